/*
 * Screen that lets a user either set a first password or change an existing one, depending on the
 * "modifyType" intent extra. The base class drives setup through the overridden hooks: titleBarSet
 * keeps the title bar and builds the presenter, onCreateViewContent binds the inputs, getExras
 * reads the mode, and setListener relabels the UI for that mode. A button tap validates the inputs
 * into the m*Password fields and, if they pass, asks the presenter to submit. getParamenters turns
 * those fields into the request map, and the callbacks show the server's message.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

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
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.Map;

public class ModifyPasswordActivity extends BaseCompatActivity implements ILoginActivityView, View.OnClickListener {
    private Button set_password;
    private EditText old_password;
    private EditText new_password;
    private EditText again_password;
    private TitleBar mTitleBar;
    /**
     * "1" means change an existing password; any other value, including a missing extra, means set
     * a new one.
     */
    private String modifyType;
    /**
     * These hold the last input read by a verify method, and getParamenters sends them, so they
     * must be filled before the presenter is asked to submit.
     */
    private String mOldPassword;
    private String mNewPassword;
    private String mAgainPassword;
    private LoginActivityPresenter loginActivityPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        // The presenter gets this activity as its view, so the callback methods below are where
        // its results arrive.
        loginActivityPresenter = new LoginActivityPresenter(this);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        // Title bar click type 1 closes the screen with the exit animation; other
                        // types are ignored.
                        ActivityAnim.endActivity(ModifyPasswordActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onCreateViewContent(View view) {
        set_password = (Button) view.findViewById(R.id.set_password);
        old_password = (EditText) view.findViewById(R.id.old_password);
        new_password = (EditText) view.findViewById(R.id.new_password);
        again_password = (EditText) view.findViewById(R.id.again_password);
    }

    @Override
    protected void getExras() {
        modifyType = getIntent().getStringExtra("modifyType");
    }

    @Override
    protected void setListener() {
        set_password.setOnClickListener(this);
        // mTitleBar is only assigned in titleBarSet, so that hook must run before this one or the
        // next call throws NullPointerException. Change mode shows the old password field; set
        // mode hides it.
        if (!TextUtils.isEmpty(modifyType) && TextUtils.equals("1", modifyType)) {
            mTitleBar.setTitleName("修改密码");
            old_password.setVisibility(View.VISIBLE);
            set_password.setText("确认修改");
        } else {
            mTitleBar.setTitleName("设置密码");
            old_password.setVisibility(View.GONE);
            set_password.setText("设置密码");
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
            case R.id.set_password:
                if (!TextUtils.isEmpty(modifyType) && TextUtils.equals("1", modifyType)) {
                    verifyResPassword();
                } else {
                    verifySetPassword();
                }
                break;
        }
    }

    private void verifySetPassword() {
        // Set mode has no old password, so the field is cleared rather than left holding a value
        // from an earlier change-mode attempt.
        mOldPassword = "";
        mNewPassword = new_password.getText().toString();
        mAgainPassword = again_password.getText().toString();
        if (TextUtils.isEmpty(mNewPassword)) {
            MDialog.getInstance(this).showToast("请输入新密码");
        } else if (TextUtils.isEmpty(mAgainPassword)) {
            MDialog.getInstance(this).showToast("请再次输入新密码");
        } else if (!TextUtils.equals(mNewPassword, mAgainPassword)) {
            MDialog.getInstance(this).showToast("两次密码输入不一致");
        } else if (mNewPassword.length() > 5 && mNewPassword.length() < 21) {
            loginActivityPresenter.getXGPassword();
        } else {
            MDialog.getInstance(this).showToast("密码长度在6到20位之间的字母或数字");
        }
    }

    private void verifyResPassword() {
        // These are the same checks as verifySetPassword, with a non-empty old password tested
        // first; the order decides which single toast appears when several fields are wrong.
        mOldPassword = old_password.getText().toString();
        mNewPassword = new_password.getText().toString();
        mAgainPassword = again_password.getText().toString();
        if (TextUtils.isEmpty(mOldPassword)) {
            MDialog.getInstance(this).showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(mNewPassword)) {
            MDialog.getInstance(this).showToast("请输入新密码");
        } else if (TextUtils.isEmpty(mAgainPassword)) {
            MDialog.getInstance(this).showToast("请再次输入新密码");
        } else if (!TextUtils.equals(mNewPassword, mAgainPassword)) {
            MDialog.getInstance(this).showToast("两次密码输入不一致");
        } else if (mNewPassword.length() > 5 && mNewPassword.length() < 21) {
            loginActivityPresenter.getXGPassword();
        } else {
            MDialog.getInstance(this).showToast("密码长度在6到20位之间的字母或数字");
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the app's shared HTTP map and adds both passwords; in set mode old_password
        // carries the value cleared by verifySetPassword.
        Map<String, String> mapPass = AppMethod.getHttpMap(this);
        mapPass.put("password", mNewPassword);
        mapPass.put("old_password", mOldPassword);
        return mapPass;
    }

    @Override
    public Map<String, String> getSendSMSParamenters() {
        // This screen has no SMS step, so both SMS parameter providers return null.
        return null;
    }

    @Override
    public Map<String, String> getSendSMSParamentersAuthType() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<UserVo> mCallBackVo) {

    }

    @Override
    public void excuteSuccessSetPasswordCallBack(CallBackVo<String> mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // On success the server message is shown and the screen closes. On failure the screen
        // stays open so the user can try again.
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

}
