/*
 * Drives phone-and-password sign-in. It checks the two fields and the device id locally, then
 * hands off to LoginActivityPresenter, which reads the request body back through getParamenters
 * and answers through the ILoginActivityView callbacks. A successful login stores the user's
 * fields with SharePreferenceUtil and starts a second presenter call for the authentication
 * status. That callback picks the student or company path from the stored user_type. Each path
 * logs into the Hyphenate chat service with an account built from the user id, sets JPush alias
 * and tags, and moves to a home screen; location lookup starts last and saves the city.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class PasswordLoginActivity extends BaseCompatActivity implements ILoginActivityView,View.OnClickListener{
    //手机号码
    private EditText edt_phone;
    //密码框
    private EditText edt_password;
    //登录按钮
    private Button btn_login;
    /**
     * Assigned in titleBarSet; verifyLogin and the success callbacks call it with no null check.
     */
    private LoginActivityPresenter loginActivityPresenter;
    /**
     * Captured by verifyLogin and read back by getParamenters, so both must be set before
     * getLoginData runs.
     */
    private String mUserPhone;
    private String mUserPassword;
    /**
     * Set only in excuteSuccessCallBack; toLoginHYB and toLoginHYS read its user id, so they must
     * run after that callback.
     */
    private UserVo userVo;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        loginActivityPresenter = new LoginActivityPresenter(PasswordLoginActivity.this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only title type 1 is handled, and it closes the screen; any other type does
                // nothing.
                switch (titleType){
                    case 1:
                        ActivityAnim.endActivity(PasswordLoginActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void onCreateViewContent(View view) {
        edt_phone = (EditText) view.findViewById(R.id.edt_phone);
        edt_password = (EditText) view.findViewById(R.id.edt_password);
        btn_login = (Button) view.findViewById(R.id.btn_login);
        // These views share this activity's onClick; the login button is wired later, in
        // setListener.
        view.findViewById(R.id.line_user_ceasefire_agreement).setOnClickListener(this);
        view.findViewById(R.id.tv_find_password).setOnClickListener(this);
        view.findViewById(R.id.tv_set_password).setOnClickListener(this);
        view.findViewById(R.id.title_bar_back).setOnClickListener(this);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        btn_login.setOnClickListener(this);
        // Prefills the phone field with the account that excuteSuccessCallBack saved under
        // user_account; the empty default means no earlier login, so the field is left alone.
        if(!TextUtils.isEmpty(SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_account",""))){
            edt_phone.setText(SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_account",""));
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
        // Each case either closes the screen, opens another activity with string extras, or starts
        // verifyLogin.
        switch (v.getId()){
            case R.id.title_bar_back:
                ActivityAnim.endActivity(PasswordLoginActivity.this);
                break;
            case R.id.line_user_ceasefire_agreement:
                Map<String,String> mapWallet = new HashMap<>();
                mapWallet.put("title","用户协议");
                mapWallet.put("loadUrl","http://app.example/user/agreement");
                ActivityAnim.intentActivity(PasswordLoginActivity.this,WebviewActivity.class,mapWallet);
                break;
            case R.id.tv_find_password:
                Map<String,String> mapLoginFind = new HashMap<>();
                // Finding and setting a password open the same FindPasswordActivity; only this
                // loginType extra tells them apart, "2" here and "1" below.
                mapLoginFind.put("loginType","2");
                ActivityAnim.intentActivity(
                        this,FindPasswordActivity.class,mapLoginFind
                );
                break;
            case R.id.btn_login:
                verifyLogin();
                break;
            case R.id.tv_set_password:
                Map<String,String> mapLogin = new HashMap<>();
                mapLogin.put("loginType","1");
                ActivityAnim.intentActivity(
                        this,FindPasswordActivity.class,mapLogin
                );
                break;
        }
    }
    /**
     * Checks run in order: phone, then password, then device IMEI. The first failure shows its
     * message and stops, so the presenter is called only when all three are non-empty.
     */
    private void verifyLogin(){
        mUserPhone = edt_phone.getText().toString();
        mUserPassword = edt_password.getText().toString();
        if(TextUtils.isEmpty(mUserPhone)){
            MDialog.getInstance(this).showToast("请输入手机号");
        }else if(TextUtils.isEmpty(mUserPassword)){
            MDialog.getInstance(this).showToast("请输入密码");
        }else if(TextUtils.isEmpty(AppMethod.getDeviceIMEI(this))){
            final CustomButtonDialog dialog =new CustomButtonDialog(this);
            dialog.setText("提示信息?\n"+"当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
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
                    dialog.cancel();
                    // Opens the app settings page, then sends a local "exitApp" broadcast with
                    // goWhere 1 to whatever receivers are registered for it.
                    MainPermissionsUtils.startAppSettings(PasswordLoginActivity.this);
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
                    Intent intent = new Intent();
                    intent.setAction("exitApp");
                    intent.putExtra("goWhere",1);
                    lbm.sendBroadcast(intent);
                }
            });
            dialog.show();
        }else{
            // The presenter pulls its request body from getParamenters and reports through
            // excuteSuccessCallBack or excuteFailedCallBack.
            loginActivityPresenter.getLoginData();
        }

    }

    @Override
    public Map<String, String> getParamenters() {
        // user_type comes from preferences with default 0. For example, a stored type 2 is sent as
        // "2", while a first-ever login sends "0". login_type is always "2" for this screen.
        Map<String, String> map = new HashMap<>();
        map.put("user_account", mUserPhone);
        map.put("user_type",SharePreferenceUtil.getInt(this,"user_type",0)+"");
        map.put("login_type","2");
        map.put("password",mUserPassword);
        map.put("device_id",AppMethod.getDeviceIMEI(PasswordLoginActivity.this));
        return map;
    }

    @Override
    public Map<String, String> getSendSMSParamenters() {
        return null;
    }

    @Override
    public Map<String, String> getSendSMSParamentersAuthType() {
        // The authentication lookup sends only the common map that AppMethod.getHttpMap builds.
        Map<String,String> map=AppMethod.getHttpMap(this);
        return map;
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
        // Every field is written before the auth lookup, so excuteSuccessCallBackAuthType and the
        // chat login can read user_type, user_id, user_nick_name and user_avatar back from
        // preferences.
        userVo=mCallBackVo.getResult();
        SharePreferenceUtil.setValue(this,"isLoginUser",true);
        //用户信息
        SharePreferenceUtil.setValue(this, "user_account",userVo.getUser_account());
        SharePreferenceUtil.setValue(this, "user_id",userVo.getUser_id());
        SharePreferenceUtil.setValue(this, "user_type",userVo.getUser_type());
        SharePreferenceUtil.setValue(this, "user_key",userVo.getUser_key());
        SharePreferenceUtil.setValue(this, "user_nick_name",userVo.getUser_name());
        SharePreferenceUtil.setValue(this, "user_avatar",userVo.getUser_img());
        SharePreferenceUtil.setValue(this, "upload_img",userVo.getUpload_path());

        //显示地址
        SharePreferenceUtil.setValue(this, "company_show_img",userVo.getGet_file_path());
        SharePreferenceUtil.setValue(this, "company_show_img_old",userVo.getGet_old_file_path());
        // The type is turned into a string for comparison. A type of 1 queries "user/authen";
        // every other value, such as 2, queries "company/authen".
        if(TextUtils.equals("1",userVo.getUser_type()+"")){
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
        mCallBackVo.getResult().getUser_name();
        //激活后可在注册完成回调中调用reportRegister统计来源
        OpenInstall.reportRegister();
        // authen_type is written under two keys; the status branches below may later overwrite
        // student_authen_type with the status.
        SharePreferenceUtil.setValue(this, "authen_type",mCallBackVo.getResult().getAuthen_type());
        //认证状态
        SharePreferenceUtil.setValue(this, "authen_status",mCallBackVo.getResult().getAuthen_status());
        SharePreferenceUtil.setValue(this,"student_authen_type",mCallBackVo.getResult().getAuthen_type());
        // Status "2" routes home with no toast. Status "1" shows an under-review toast and routes
        // the same way. Any other status shows a not-verified toast and routes without writing the
        // per-type keys. For example, user_type 2 with status "1" gives the toast, sets
        // company_authen_type to authen_type, and calls goBusinessHome.
        if(!TextUtils.isEmpty(mCallBackVo.getResult().getAuthen_status()+"")&&TextUtils.equals("2",mCallBackVo.getResult().getAuthen_status()+"")){
            // Uses the user_type saved in excuteSuccessCallBack; a value other than 1 or 2 matches
            // no case and no navigation happens.
            switch (SharePreferenceUtil.getInt(this,"user_type",0)){
                case 1:
                    SharePreferenceUtil.setValue(this,"student_authen_type",mCallBackVo.getResult().getAuthen_status());
                    goStudentHome();
                    break;
                case 2:
                    SharePreferenceUtil.setValue(this,"company_authen_type",mCallBackVo.getResult().getAuthen_type());
                    goBusinessHome();
                    break;
            }
        }else if(TextUtils.equals("1",mCallBackVo.getResult().getAuthen_status()+"")){
            MDialog.getInstance(PasswordLoginActivity.this).showToast("该用户认证审核中");
            switch (SharePreferenceUtil.getInt(this,"user_type",0)){
                case 1:
                    SharePreferenceUtil.setValue(this,"student_authen_type",mCallBackVo.getResult().getAuthen_status());
                    goStudentHome();
                    break;
                case 2:
                    SharePreferenceUtil.setValue(this,"company_authen_type",mCallBackVo.getResult().getAuthen_type());
                    goBusinessHome();
                    break;
            }
        }else {
            MDialog.getInstance(PasswordLoginActivity.this).showToast("该用户尚未认证");
            switch (SharePreferenceUtil.getInt(this,"user_type",0)){
                case 1:
                    goStudentHome();
                    break;
                case 2:
                    goBusinessHome();
                    break;
            }
        }
        // Location lookup starts after routing; its result goes to mLocationListener.
        FirstJobLocation.getInstance(this).InitLocation(mLocationListener);
    }


    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failures show only the server's return message; the fields keep their text for another
        // try.
        MDialog.getInstance(PasswordLoginActivity.this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSendSMSSuccessCallBack(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSendSMSFailedCallBack(CallBackVo mCallBackVo) {

    }

    /**
     * 是否需要先完善信息
     * @param resume_status
     */
    @Override
    public void isChiefInfoState(int resume_status) {
        // A resume_status of 1 opens the profile-completion screen and leaves this activity open.
        // Any other value goes to the student index and finishes this screen.
        if (resume_status==1){
                ActivityAnim.intentActivity(PasswordLoginActivity.this,SChiefInfoActivity.class,null);
        }else{
            Navigation.getInstance().startSIndexActivityNothing(PasswordLoginActivity.this);
            PasswordLoginActivity.this.finish();

        }

    }

    @Override
    public void chiefError() {
        // When the completion check fails, the user goes to the student index as if no completion
        // were needed.
        Navigation.getInstance().startSIndexActivityNothing(PasswordLoginActivity.this);
        PasswordLoginActivity.this.finish();
    }

    /**
     * 返回学生而登录成功
     */
    private  void goStudentHome(){
        // The chat login is started but not awaited, so push setup and the completion check go
        // ahead whether it succeeds or not.
        toLoginHYS();
        //用户推送设置 cn.jpush.android.api
        JPushInterface.setAlias(PasswordLoginActivity.this,1, AppMethod.setAlias(PasswordLoginActivity.this));
        JPushInterface.setTags(PasswordLoginActivity.this,1, AppMethod.setStudentTags());
        // The presenter answers through isChiefInfoState or chiefError, and those two make the
        // final navigation.
        loginActivityPresenter.isNeedChiefInfo(AppMethod.getHttpMap(this));

    }

    /**
     * 返回企业而登录成功
     */
    private  void goBusinessHome(){
        toLoginHYB();
        JPushInterface.setAlias(PasswordLoginActivity.this,1, AppMethod.setAlias(PasswordLoginActivity.this));
        JPushInterface.setTags(PasswordLoginActivity.this,1, AppMethod.setCompanyTags());
        // Finishing after the start call keeps Back from returning to the login form.
        Navigation.getInstance().startBIndexActivityNothing(this);
        this.finish();
    }
    private void toLoginHYB(){

        // Closes the local chat database before logging in, so the next account's data is opened
        // fresh.
        DemoDBManager.getInstance().closeDB();
        Log.d("EMClient",  "EMClient.getInstance().login");


        // 调用sdk登陆方法登陆聊天服务
        String username="first_job_"+userVo.getUser_id()+"_2";
        // Company accounts end in "_2" and students in "_1". For user id 57 this gives
        // "first_job_57_2" here, so the same id maps to two different chat accounts. The chat
        // password is the MD5 of that name and depends only on the id and suffix.
        DemoHelper.getInstance().setCurrentUserName(username);
        Log.d("EMClient",  "EMClient.getInstance().login"+username);
        EMClient.getInstance().login(username,MD5Utils.Md5(username),new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("EMClient", "login: onSuccess");
                // Stores true under a key equal to the saved user id string, then copies the saved
                // nickname and avatar into the chat profile.
                SharePreferenceUtil.setValue( PasswordLoginActivity.this,SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_id",""),true);
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_nick_name",""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_avatar",""));


            }
            @Override
            public void onProgress(int progress, String status) {
                Log.i("EMClient", "login: onProgress");
            }
            @Override
            public void onError(final int code, final String message) {
                // Chat login errors are only logged; the app login and navigation have already
                // gone ahead.
                Log.i("EMClient", "login: onError: " + code);
            }
        });

    }

    /**
     * Same steps as toLoginHYB, but with the student suffix "_1".
     */
    private void toLoginHYS() {
        DemoDBManager.getInstance().closeDB();
        Log.d("EMClient",  "EMClient.getInstance().login");
        // 调用sdk登陆方法登陆聊天服务
        String username="first_job_"+userVo.getUser_id()+"_1";
        DemoHelper.getInstance().setCurrentUserName(username);
        Log.d("EMClient",  "EMClient.getInstance().login"+username);
        EMClient.getInstance().login(username,MD5Utils.Md5(username),new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("EMClient", "login: onSuccess");
                SharePreferenceUtil.setValue( PasswordLoginActivity.this,SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_id",""),true);

                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_nick_name",""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SharePreferenceUtil.getString(PasswordLoginActivity.this,"user_avatar",""));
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

    /**
     * 定位回调
     */

    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A non-null result saves its city under "location", the key other screens read. A
            // null result shows a toast asking for location permission.
            if (null != amapLocation) {
                String city = amapLocation.getCity();
                SharePreferenceUtil.setValue(mContext, "location", city);
                Log.e("devlog", "當前经度" + amapLocation.getLongitude() + "当前维度：" + amapLocation.getLatitude() + "城市：" + city);
            } else {
                Toast.makeText(mContext, "定位失败，请打开位置权限", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
