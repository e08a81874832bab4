/*
 * Password set-or-reset screen driven by a phone number, an SMS code and a new password.
 * verifyPhone and verifySetPassword read the inputs into fields, validate them and call the
 * presenter. getSendSMSParamenters and getParamenters build request maps from those same fields,
 * so they hold only what the last verify call captured. A successful SMS send starts a two-minute
 * countdown on the send button. A successful password change shows the server message and closes
 * the screen. The loginType extra only chooses the title.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.sector.presenter.LoginActivityPresenter;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ILoginActivityView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseCompatActivity implements ILoginActivityView, View.OnClickListener {

    private TitleBar mTitleBar;
    private EditText edt_phone, edt_verify_code, edt_password;
    private Button button_sendsms, set_psw;
    private LoginActivityPresenter loginActivityPresenter;

    private String mUserPhone, mUserVerifyCode, mUserPassword;
    private String loginType;

    /**
     * Created in setListener, started only after a successful SMS send, cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        // The presenter is the login one; this screen calls only its getSendSMS and
        // getSetPassword.
        loginActivityPresenter = new LoginActivityPresenter(this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 closes the screen; other title bar click types are ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(FindPasswordActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_password_find;
    }

    @Override
    protected void onCreateViewContent(View view) {
        edt_phone = (EditText) view.findViewById(R.id.edt_phone);
        edt_verify_code = (EditText) view.findViewById(R.id.edt_verify_code);
        edt_password = (EditText) view.findViewById(R.id.edt_password);
        set_psw = (Button) view.findViewById(R.id.set_psw);
        button_sendsms = (Button) view.findViewById(R.id.button_sendsms);
        // The back view also routes through onClick, which closes the screen the same way as title
        // type 1.
        view.findViewById(R.id.title_bar_back).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        // setListener uses this to pick the title; a missing extra gives null and leaves the title
        // as it is.
        loginType = getIntent().getStringExtra("loginType");
    }

    @Override
    protected void setListener() {

        set_psw.setOnClickListener(this);
        button_sendsms.setOnClickListener(this);
        // 120000 ms in total with a 1000 ms tick: the send button is locked for two minutes and
        // relabelled each second.
        time = new TimeCount(120000, 1000);
        // "1" titles the screen "Set password" and "2" titles it "Reset password"; any other value
        // keeps the default title.
        if (!TextUtils.isEmpty(loginType) && TextUtils.equals("1", loginType)) {
            mTitleBar.setTitleName("设置密码");
        } else if (!TextUtils.isEmpty(loginType) && TextUtils.equals("2", loginType)){
            mTitleBar.setTitleName("重置密码");
        }
        // Prefills the phone field from the stored account when one exists.
        if(!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "user_account", ""))){
            edt_phone.setText(SharePreferenceUtil.getString(this, "user_account", ""));
        }
    }

    @Override
    protected void fromNetGetData() {
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                ActivityAnim.endActivity(this);
                break;

            case R.id.button_sendsms:
                verifyPhone();
                break;
            case R.id.set_psw:
                verifySetPassword();
                break;
        }
    }

    /**
     * Stops at the first failure with a toast. Only a non-empty number accepted by
     * AppMethod.isMobileNO reaches the presenter, and it is stored in mUserPhone first for
     * getSendSMSParamenters.
     */
    private void verifyPhone() {
        mUserPhone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(mUserPhone)) {
            MDialog.getInstance(this).showToast("请输入手机号");
        } else if (!AppMethod.isMobileNO(mUserPhone)) {
            MDialog.getInstance(this).showToast("请输入正确的手机号");
        } else {
            loginActivityPresenter.getSendSMS();
        }
    }

    /**
     * Checks phone, then code, then password, showing one toast for the first problem only.
     */
    private void verifySetPassword() {
        mUserPhone = edt_phone.getText().toString();
        mUserVerifyCode = edt_verify_code.getText().toString();
        mUserPassword = edt_password.getText().toString();
        if (TextUtils.isEmpty(mUserPhone)) {
            MDialog.getInstance(this).showToast("请输入手机号");
        } else if (TextUtils.isEmpty(mUserVerifyCode)) {
            MDialog.getInstance(this).showToast("请输入验证码");
        } else if (TextUtils.isEmpty(mUserPassword)) {
            MDialog.getInstance(this).showToast("请输入密码");
        } else if (mUserPassword.length() > 5 && mUserPassword.length() < 21) {
            loginActivityPresenter.getSetPassword();
        } else {
            MDialog.getInstance(this).showToast("密码长度在6到20位之间的字母或数字");
        }

    }


    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = new HashMap<>();
        map.put("user_account", mUserPhone);
        map.put("code", mUserVerifyCode);
        map.put("password", mUserPassword);
        // The stored user_type defaults to 0 and is sent as text; for example, 1 becomes "1".
        map.put("user_type",SharePreferenceUtil.getInt(this, "user_type",0)+"");

        return map;
    }

    @Override
    public Map<String, String> getSendSMSParamenters() {
        Map<String, String> map = new HashMap<>();
        map.put("user_account", mUserPhone);
        map.put("code_type", "2");
        map.put("user_type",SharePreferenceUtil.getInt(this, "user_type",0)+"");
        return map;
    }

    @Override
    public Map<String, String> getSendSMSParamentersAuthType() {
        return null;
    }

    @Override
    public void showProgress() {
        MDialog.getInstance(this).showProgressDialog();
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<UserVo> mCallBackVo) {

    }

    @Override
    public void excuteSuccessSetPasswordCallBack(CallBackVo<String> mCallBackVo) {
        // Appends "please log in again" to the server message, then closes this screen.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg() + "，请重新登录");
        finish();
    }

    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSendSMSSuccessCallBack(CallBackVo mCallBackVo) {
        // The countdown starts only after the server accepts the send, so a failed send leaves the
        // button usable.
        time.start();

    }

    @Override
    public void excuteSendSMSFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void isChiefInfoState(int resume_status) {

    }

    @Override
    public void chiefError() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the buttons after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class, so its callbacks can update button_sendsms directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            button_sendsms.setText("重新获取");
            // Unlocks the button and relabels it "get again" once the two minutes end.
            button_sendsms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            button_sendsms.setClickable(false);
            // Whole seconds left, so 45500 ms shows 45; clickable is reset to false on every tick.
            button_sendsms.setText(millisUntilFinished / 1000 + "秒后重发");
        }

    }
}
