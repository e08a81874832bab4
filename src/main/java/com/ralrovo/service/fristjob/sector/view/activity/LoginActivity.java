/*
 * Phone and SMS-code login screen that drives a presenter and receives results through
 * ILoginActivityView callbacks. A send-code press validates the phone and asks the presenter for
 * an SMS; success starts a 120-second resend countdown. A login press validates the phone, code
 * and device IMEI and asks for login data. The success callback saves the user to shared
 * preferences and requests authentication status. The status result routes students through a
 * resume check and businesses to their home. Each home method logs into Hyphenate chat, sets JPush
 * alias and tags, navigates and finishes.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fm.openinstall.OpenInstall;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;
import com.ralrovo.service.fristjob.appsdk.chatsdk.db.DemoDBManager;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.sector.presenter.LoginActivityPresenter;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ILoginActivityView;
import com.ralrovo.service.fristjob.student.view.activity.SChiefInfoActivity;
import com.ralrovo.service.fristjob.utils.Navigation;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.FirstJobLocation;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */

public class LoginActivity extends BaseCompatActivity implements ILoginActivityView,View.OnClickListener {

    private static final String TAG = "LoginActivity";



    /**
     * Filled when ButterKnife.bind runs in titleBarSet, through the generated binder; any use
     * before that call sees null.
     */
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.button_sendsms)
    Button button_sendsms;
    @Bind(R.id.line_user_ceasefire_agreement)
    TextView line_user_ceasefire_agreement;
    @Bind(R.id.edt_phone)
    EditText edt_phone;
    @Bind(R.id.edt_verify_code)
    EditText edt_verify_code;
    @Bind(R.id.password_login)
    TextView password_login;

    // 定时器
    private TimeCount time;


    /**
     * Copies of the two input fields taken at the last button press; the request-map builders read
     * these rather than the EditTexts.
     */
    private String mUserPhone;
    private String mUserVerifyCode;

    /**
     * Set only in excuteSuccessCallBack; toLoginHYB and toLoginHYS read its user id, so they must
     * run after a login success.
     */
    private UserVo userVo;
    private AuthenBean authenBean;


    /**
     * Created in fromNetGetData; verifyPhone, verifyCode and the success callbacks all dereference
     * it.
     */
    LoginActivityPresenter loginActivityPresenter;
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);

        // Binds every @Bind field in this activity; setListener and the timer callbacks rely on
        // these fields being non-null.
        ButterKnife.bind(this);
        titleBar.setTitleName("");
        titleBar.setShowIcon(true, false, false);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int case_) {
                switch (case_) {
                    // 左侧按钮被点击
                    case 1:
                        ActivityAnim.endActivity(LoginActivity.this);
                        break;
                }
            }
        });
    }



    @Override
    protected void getExras() {

    }

    @Override
    protected int onCreateViewId() {
        return R.layout.actvivity_login;
    }

    @Override
    protected void onCreateViewContent(View view) {

        // Both views share onClick, which dispatches on view id; password_login is registered
        // again in setListener with the same listener.
        view.findViewById(R.id.title_bar_back).setOnClickListener(this);
        view.findViewById(R.id.password_login).setOnClickListener(this);
    }

    @Override
    protected void setListener() {

        // Every clickable view routes to onClick. The countdown is created here with 120000 ms
        // total and 1000 ms ticks but only starts after an SMS request succeeds.
        btn_login.setOnClickListener(this);
        button_sendsms.setOnClickListener(this);
        line_user_ceasefire_agreement.setOnClickListener(this);
        password_login.setOnClickListener(this);

        /**
         * 倒计时
         */
        time = new TimeCount(120000, 1000);
        /**
         * 缓存中读取账号
         */
        if(!TextUtils.isEmpty(SharePreferenceUtil.getString(this,"user_account",""))){
            // Prefills the phone field with the account saved on the previous successful login; an
            // absent or empty value leaves the field as the layout set it.
            edt_phone.setText(SharePreferenceUtil.getString(this,"user_account",""));
        }

    }

    @Override
    protected void fromNetGetData() {
        loginActivityPresenter=new LoginActivityPresenter(this);
    }

    @Override
    protected void fromNotMsgReference() {

    }



    @Override
    public Map<String, String> getParamenters() {

        // Login request body: the account and code come from the last verifyCode call. user_type
        // falls back to 0 when none is stored, so a first login sends "0". device_id is the IMEI,
        // which verifyCode has already checked to be non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("user_account", mUserPhone);
        map.put("user_type",""+ SharePreferenceUtil.getInt(this,"user_type",0));
        map.put("code",mUserVerifyCode);
        map.put("device_id",AppMethod.getDeviceIMEI(this));
        return map;
    }

    @Override
    public Map<String, String> getSendSMSParamenters() {
        // The SMS request carries only the account and stored user type, with no code.
        Map<String, String> map = new HashMap<>();
        map.put("user_account", mUserPhone);
        map.put("user_type",""+ SharePreferenceUtil.getInt(this,"user_type",0));

        return map;
    }

    @Override
    public Map<String, String> getSendSMSParamentersAuthType() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public  void showProgress() {
        MDialog.getInstance(this).showProgressDialog();
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }


    @Override
    public void excuteSuccessCallBack(CallBackVo<UserVo> mCallBackVo) {
        // The user_type stored here is the value excuteSuccessCallBackAuthType later switches on
        // to pick the student or business route.
        userVo = mCallBackVo.getResult();
        SharePreferenceUtil.setValue(this,"isLoginUser",true);
        SharePreferenceUtil.setValue(this,"user_account",userVo.getUser_account());
        SharePreferenceUtil.setValue(this,"user_id",userVo.getUser_id());
        SharePreferenceUtil.setValue(this,"user_type",userVo.getUser_type());
        SharePreferenceUtil.setValue(this,"user_key",userVo.getUser_key());
        SharePreferenceUtil.setValue(this,"user_nick_name",userVo.getUser_name());
        SharePreferenceUtil.setValue(this,"user_avatar",userVo.getUser_img());

        SharePreferenceUtil.setValue(this,"upload_img",userVo.getUpload_path());
        SharePreferenceUtil.setValue(this,"company_show_img",userVo.getGet_file_path());
        SharePreferenceUtil.setValue(this,"company_show_img_old",userVo.getGet_old_file_path());
        //查询当前用户的认证状态
        if(TextUtils.equals("1",""+userVo.getUser_type())){
            // The type is turned into text before comparing, so an int 1 or a string "1" both take
            // the user path; any other type, including 2, uses the company path.
            loginActivityPresenter.getUserAuthType("user/authen");
        }else {
            loginActivityPresenter.getUserAuthType("company/authen");
        }
    }


    @Override
    public void excuteSuccessSetPasswordCallBack(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {
        authenBean = mCallBackVo.getResult();
        // The authentication type is written under both authen_type and student_authen_type; for
        // students the second key is later overwritten with the status in the first two branches.
        SharePreferenceUtil.setValue(this,"authen_type",mCallBackVo.getResult().getAuthen_type());
        SharePreferenceUtil.setValue(this,"authen_status",mCallBackVo.getResult().getAuthen_status());
        SharePreferenceUtil.setValue(this,"student_authen_type",mCallBackVo.getResult().getAuthen_type());

        // Reported for every authentication result, before any routing.
        OpenInstall.reportRegister();

        // The status is compared as text. "2" takes the first branch; "1" toasts that review is
        // pending; anything else, including null (which becomes "null"), toasts that the user is
        // unverified. All three route students to the resume check and businesses to their home.
        // Only the first two also write the student or company preference.
        if(!TextUtils.isEmpty(mCallBackVo.getResult().getAuthen_status()+"")&&TextUtils.equals("2",mCallBackVo.getResult().getAuthen_status()+"")){
            // Reads the type saved in excuteSuccessCallBack: 1 is student and 2 is business. Any
            // other value routes nowhere and leaves this screen open.
            switch (SharePreferenceUtil.getInt(this,"user_type",0)) {
                // 学生端
                case 1:
                    SharePreferenceUtil.setValue(this,"student_authen_type",mCallBackVo.getResult().getAuthen_status());
                    loginActivityPresenter.isNeedChiefInfo(AppMethod.getHttpMap(this)) ;
                    break;

                // 商家端
                case 2:
                    SharePreferenceUtil.setValue(this,"company_authen_type",mCallBackVo.getResult().getAuthen_type());
                    //调环信进入应用
                    goBusinessHome();
                    break;

                default:
                    break;
            }

        }else {
            if(TextUtils.equals("1",mCallBackVo.getResult().getAuthen_status()+"")){
                MDialog.getInstance(this).showToast(rootView, "该用户认证审核中");
                switch (SharePreferenceUtil.getInt(this,"user_type",0)) {
                    // 学生端
                    case 1:
                        SharePreferenceUtil.setValue(this,"student_authen_type",mCallBackVo.getResult().getAuthen_status());
                        loginActivityPresenter.isNeedChiefInfo(AppMethod.getHttpMap(this)) ;
                        break;

                    // 商家端
                    case 2:
                        SharePreferenceUtil.setValue(this,"company_authen_type",mCallBackVo.getResult().getAuthen_type());

                        //调环信进入应用
                        goBusinessHome();
                        break;

                    default:
                        break;
                }
            }else {
                MDialog.getInstance(this).showToast(rootView, "该用户尚未认证");

                switch (SharePreferenceUtil.getInt(this,"user_type",0)) {
                    // 学生端
                    case 1:
                        loginActivityPresenter.isNeedChiefInfo(AppMethod.getHttpMap(this)) ;
                        break;

                    // 商家端
                    case 2:
                        //调环信进入应用
                        goBusinessHome();
                        break;

                    default:
                        break;
                }
            }
        }

        // Runs after routing, whatever the status; the listener below only stores the city in
        // preferences.
        FirstJobLocation.getInstance(this).InitLocation(mLocationListener);
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(rootView,mCallBackVo.getRtnMsg());
    }


    @Override
    public void excuteSendSMSSuccessCallBack(CallBackVo mCallBackVo) {
        // The countdown starts only once the server accepts the SMS request, so a failed request
        // leaves the button clickable.
        time.start();
    }

    @Override
    public void excuteSendSMSFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void isChiefInfoState(int resume_status) {
        // A resume_status of 1 opens the resume-info screen without chat login or finishing this
        // activity; any other value goes to the student home.
        if (resume_status==1){
            ActivityAnim.intentActivity(this, SChiefInfoActivity.class, null);
        }else {
            goStudentHome();
        }
    }

    @Override
    public void chiefError() {
        // A failed resume check still completes login into the student home.
        goStudentHome();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_back:
                ActivityAnim.endActivity(LoginActivity.this);
                break;

            case R.id.button_sendsms://发送短信验证码

                verifyPhone();

                break;

            case R.id.line_user_ceasefire_agreement://跳转协议服务

                Map<String, String> mapWallet = new HashMap<>();
                mapWallet.put("title", "用户协议");
                mapWallet.put("loadUrl", "http://app.sample-portal.example/user/agreement");
                // Opens the agreement page in WebviewActivity, passing the page title and URL
                // under the keys "title" and "loadUrl".
                ActivityAnim.intentActivity(LoginActivity.this, WebviewActivity.class, mapWallet);

                break;
            case R.id.password_login://密码登录

                ActivityAnim.intentActivity(LoginActivity.this, PasswordLoginActivity.class, null);
                break;
            case R.id.btn_login://登录

                verifyCode();
                break;


        }
    }



    /**
     * 验证手机号
     */
    private void verifyPhone(){
        // Both fields are captured, but only the phone is validated here: it must be non-empty,
        // then match AppMethod.isMobileNO. Either failure shows a toast and sends no request.
        mUserPhone = edt_phone.getText().toString();
        mUserVerifyCode = edt_verify_code.getText().toString();

        if (TextUtils.isEmpty(mUserPhone)) {
            MDialog.getInstance(this).showToast(rootView,"请输入手机号");
            return;
        }

        if (!AppMethod.isMobileNO(mUserPhone)) {
            MDialog.getInstance(this).showToast(rootView,"请输入正确的手机号");
            return;
        }
        loginActivityPresenter.getSendSMS();
    }


    /**
     * 验证手机号和验证码
     */
    private void verifyCode(){
        mUserPhone = edt_phone.getText().toString();
        mUserVerifyCode = edt_verify_code.getText().toString();

        if (TextUtils.isEmpty(mUserPhone)) {
            MDialog.getInstance(this).showToast(rootView,"请输入手机号");
            return;
        }

        if (!AppMethod.isMobileNO(mUserPhone)) {
            MDialog.getInstance(this).showToast(rootView,"请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(mUserVerifyCode)) {
            MDialog.getInstance(this).showToast(rootView,"请输入验证码");
            return;
        }

        // An empty IMEI blocks login, because getParamenters sends it as device_id; the dialog
        // offers the app settings instead.
        if(TextUtils.isEmpty(AppMethod.getDeviceIMEI(this))){
            final CustomButtonDialog dialog = new CustomButtonDialog(LoginActivity.this);

            dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
            dialog.setLeftButtonText("取消");
            dialog.setLeftButtonTextColor(R.color.colorAccent);
            dialog.setRightButtonText("确定");
            dialog.setRightButtonTextColor(R.color.colorAccent);
            dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                @Override
                public void onLeftButtonClick(CustomButtonDialog customDialog) {
                    dialog.cancel();
                }

                @Override
                public void onRightButtonClick(CustomButtonDialog customDialog) {
                    // After opening app settings, this sends the same local exitApp broadcast with
                    // goWhere=1 that onBackPressed sends; only receivers registered with
                    // LocalBroadcastManager in this process get it.
                    dialog.cancel();
                    MainPermissionsUtils.startAppSettings(LoginActivity.this);
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
                    Intent intent = new Intent();
                    intent.setAction("exitApp");
                    intent.putExtra("goWhere",1);
                    lbm.sendBroadcast(intent);
                }

            });
        }else {
            // Reached only when the phone, format, code and IMEI checks all pass.
            loginActivityPresenter.getLoginData();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to button_sendsms after the activity is
        // gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 短信定时器
     */
    class TimeCount extends CountDownTimer {

        /**
         * With 120000 and 1000 from setListener, onTick fires about once a second for two minutes.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button so a new code can be requested; onTick had made it unclickable.
            button_sendsms.setText("重新获取");
            button_sendsms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            button_sendsms.setClickable(false);
            // Integer division truncates the remaining time, e.g. 119500 ms shows as 119 seconds.
            button_sendsms.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    /**
     * 跳转学生端应用主界面
     */
    private void goStudentHome(){
        //调环信进入应用
        toLoginHYS();
        //设置别名、tag
        JPushInterface.setAlias(this, 1, AppMethod.setAlias(this));
        // Both calls use sequence 1; students get AppMethod.setStudentTags, businesses get
        // setCompanyTags.
        JPushInterface.setTags(this, 1, AppMethod.setStudentTags());

        // Finishing after navigation removes the login screen from the back stack.
        Navigation.getInstance().startSIndexActivityNothing(this);
        finish();
    }




    /**
     * 跳转商家端应用主界面
     */
    private void goBusinessHome(){


        //调环信进入应用
        toLoginHYB();
        //设置别名、tag
        JPushInterface.setAlias(this, 1, AppMethod.setAlias(this));
        JPushInterface.setTags(this, 1, AppMethod.setCompanyTags());
        // The chat login in toLoginHYB is asynchronous, so navigation here does not wait for its
        // result.
        Navigation.getInstance().startBIndexActivityNothing(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super or finish this activity directly; it only sends the exitApp
        // local broadcast.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere",1);
        lbm.sendBroadcast(intent);
    }

    private void toLoginHYB() {
        // Closes the chat helper's local database before a new user's login.
        DemoDBManager.getInstance().closeDB();
        Log.d("EMClient", "EMClient.getInstance().login");
        // The chat username joins the user id with a role suffix, e.g. user id 42 gives
        // "first_job_42_2" here and "first_job_42_1" in toLoginHYS; the password is MD5Utils.Md5
        // of that same name.
        final String username = "first_job_"+userVo.getUser_id()+"_2";
        DemoHelper.getInstance().setCurrentUserName(username);
        Log.d("EMClient", "EMClient.getInstance().login"+ username);
        EMClient.getInstance().login(username, MD5Utils.Md5(username), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("EMClient", "login: onSuccess");


                // On success this stores a true flag under the user id as the preference key, then
                // pushes the saved nickname and avatar to the chat profile.
                SharePreferenceUtil.setValue(LoginActivity.this,SharePreferenceUtil.getString(LoginActivity.this,"user_id",""),true);
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(SharePreferenceUtil.getString(LoginActivity.this,"user_nick_name",""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SharePreferenceUtil.getString(LoginActivity.this,"user_avatar",""));
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("EMClient", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                // A chat login failure is only logged; the caller has already navigated to the
                // home screen.
                Log.i("EMClient", "login: onError: " + code);
            }
        });
    }


    private void toLoginHYS() {
        DemoDBManager.getInstance().closeDB();
        Log.d("EMClient", "EMClient.getInstance().login");
        // Same flow as toLoginHYB, with suffix 1 for the student role.
        final String username = "first_job_"+userVo.getUser_id()+"_1";
        DemoHelper.getInstance().setCurrentUserName(username);
        Log.d("EMClient", "EMClient.getInstance().login"+ username);

        EMClient.getInstance().login(username, MD5Utils.Md5(username), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("EMClient", "login: onSuccess");


                SharePreferenceUtil.setValue(LoginActivity.this,SharePreferenceUtil.getString(LoginActivity.this,"user_id",""),true);
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(SharePreferenceUtil.getString(LoginActivity.this,"user_nick_name",""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SharePreferenceUtil.getString(LoginActivity.this,"user_avatar",""));
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("EMClient", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.i("EMClient", "login: onError: " + code);
            }
        });
    }


    //定位回调
    AMapLocationListener mLocationListener = new AMapLocationListener() {


        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result shows a toast asking for location permission; otherwise the city is
            // saved under the "location" key.
            if (null != loc) {
                String city=loc.getCity();

                SharePreferenceUtil.setValue(mContext, "location",city);
                //解析定位结果
                Log.e("yufs", "當前经度" + loc.getLongitude() +
                        "当前维度：" + loc.getLatitude() +
                        "城市："+city);
            } else {
                MDialog.getInstance(LoginActivity.this).showToast(rootView,"定位失败，请打开位置权限");
            }
        }
    };

}
