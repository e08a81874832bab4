/*
 * Screen where a user picks between the two user types or switches from one to the other; the
 * choice is stored as user_type 1 or 2. setListener shows one or both radio buttons, depending on
 * the login flag and the stored type. A click saves the new type and then either opens
 * LoginActivity or asks the presenter for the matching authentication type. The success callback
 * stores the authentication fields, starts a chat-server login under a type-specific account name
 * and opens that type's index screen; the failure callback only navigates. A location listener
 * started with the screen saves the current city.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;
import com.ralrovo.service.fristjob.appsdk.chatsdk.db.DemoDBManager;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.presenter.SChangeUserTypePresenter;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ISChangeUserTypeActView;
import com.ralrovo.service.fristjob.utils.Navigation;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.FirstJobLocation;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.Map;

/**
 * 用户交互界面
 */

public class ChangeUserTypeActivity extends BaseCompatActivity implements View.OnClickListener,ISChangeUserTypeActView{
    /**
     * Selects user_type 2 and the company/authen request in onClick; filled by ButterKnife.bind.
     */
    @Bind(R.id.btn_zhao)
    RadioButton btn_zhao;
    /**
     * Selects user_type 1 and the user/authen request in onClick; filled by ButterKnife.bind.
     */
    @Bind(R.id.btn_qiu)
    RadioButton btn_qiu;

    /**
     * Created in titleBarSet with this activity as its view; onClick calls it only when the login
     * flag is set.
     */
    private SChangeUserTypePresenter mSChangeUserTypePresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mSChangeUserTypePresenter=new SChangeUserTypePresenter(this);
        // btn_zhao and btn_qiu stay null until this call, so nothing may touch them before it.
        ButterKnife.bind(this);
        titleBar.setVisibility(View.GONE);


        // Location results arrive in mLocationListener at the end of this class.
        FirstJobLocation.getInstance(this).InitLocation(mLocationListener);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_change_user_type;
    }

    @Override
    protected void onCreateViewContent(View view) {

    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        btn_zhao.setOnClickListener(this);
        btn_qiu.setOnClickListener(this);

        //该用户已经登录 而且是企业用户
        if(SharePreferenceUtil.getBoolean(this,"isLoginUser",false)&&SharePreferenceUtil.getInt(this, "user_type",0)==2){
            // Only the opposite-type button is shown, relabelled "switch to student user", so the
            // one available click changes the type.
            btn_qiu.setText("切换至学生用户");
            btn_zhao.setVisibility(View.GONE);
            btn_qiu.setVisibility(View.VISIBLE);
            btn_qiu.setChecked(true);
            //该用户已经登录 而且是学生用户
        }else if(SharePreferenceUtil.getBoolean(this,"isLoginUser",false)&&SharePreferenceUtil.getInt(this, "user_type",0)==1){
            btn_zhao.setText("切换至企业用户");
            btn_zhao.setVisibility(View.VISIBLE);
            btn_zhao.setChecked(true);
            btn_qiu.setVisibility(View.GONE);
        }else {
            // Reached when the login flag is unset or the stored type is neither 1 nor 2 (default
            // 0): both choices are shown, with btn_zhao preselected.
            btn_zhao.setVisibility(View.VISIBLE);
            btn_qiu.setVisibility(View.VISIBLE);
            btn_zhao.setChecked(true);
            btn_qiu.setChecked(false);
        }

        // Registered after the preselection above, so those setChecked calls do not fire it. It
        // keeps btn_zhao the inverse of btn_qiu: qiu checked unchecks zhao, and qiu unchecked
        // checks zhao.
        btn_qiu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    btn_qiu.setChecked(isChecked?true:false);
                    btn_zhao.setChecked(isChecked?false:true);
                }else{
                    btn_qiu.setChecked(isChecked?true:false);
                    btn_zhao.setChecked(isChecked?false:true);
                }
            }
        });
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_zhao:
                // The type is stored before the login check, so the login screen and the later
                // callbacks both see the new choice; excuteSuccessCallBack and
                // excuteFailedCallBack branch on it.
                SharePreferenceUtil.setValue(this, "user_type",2);
                if(SharePreferenceUtil.getBoolean(this,"isLoginUser",false)){
                    mSChangeUserTypePresenter.getUserAuthType("company/authen");
                }else{
                    // Not logged in: only the type is saved and LoginActivity is opened; this
                    // screen is not finished.
                    ActivityAnim.intentActivity(this, LoginActivity.class,null);
                }
                break;
            case R.id.btn_qiu:
                // Same pattern as btn_zhao, storing 1 and requesting user/authen.
                SharePreferenceUtil.setValue(this, "user_type",1);
                if(SharePreferenceUtil.getBoolean(this, "isLoginUser",false)){
                    mSChangeUserTypePresenter.getUserAuthType("user/authen");
                }else{
                    ActivityAnim.intentActivity(this, LoginActivity.class,null);
                }
                break;
        }
    }

    /**
     * Empty override that does not call super, so pressing back neither closes this screen nor
     * does anything else.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Returns the AppMethod.getHttpMap result unchanged; no type-specific keys are added here.
        Map<String,String> map= AppMethod.getHttpMap(this);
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
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {

        // Failure skips storing the authen fields and the chat login. User_type 1 goes to the S
        // index, and anything else (2, or the default 0) goes to the B index.
        if(SharePreferenceUtil.getInt(this, "user_type",0)==1){
            Navigation.getInstance().startSIndexActivityNothing(this);
        }else{
            Navigation.getInstance().startBIndexActivityNothing(this);
        }

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<AuthenBean> mCallBackVo) {
        // Authentication type and status are saved to preferences before navigating, so later
        // screens can read them there.
        SharePreferenceUtil.setValue(this, "authen_type",mCallBackVo.getResult().getAuthen_type());         //认证类型
        SharePreferenceUtil.setValue(this, "authen_status",mCallBackVo.getResult().getAuthen_status());
        // toLoginHYS and toLoginHYB only start an asynchronous chat login; navigation follows at
        // once without waiting for its callback.
        if(SharePreferenceUtil.getInt(this, "user_type",0)==1){
            toLoginHYS();
            Navigation.getInstance().startSIndexActivityNothing(this);
        }else{
            toLoginHYB();
            Navigation.getInstance().startBIndexActivityNothing(this);
        }

    }

    /**
     * Chat login for type-2 accounts: it closes the previous chat database, then logs in as
     * first_job_<user_id>_2; for example, user_id 42 gives first_job_42_2.
     */
    private void  toLoginHYB(){
        //关掉之前的数据库
        DemoDBManager.getInstance().closeDB();
        Log.d("EMClient", "EMClient.getInstance().login");
        String currentUsername = "first_job_" + SharePreferenceUtil.getString(mContext, "user_id", "") + "_2";
        DemoHelper.getInstance().setCurrentUserName(currentUsername);
        Log.d("EMClient", "EMClient.getInstance().login" + currentUsername);


        //调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(currentUsername, MD5Utils.Md5(currentUsername), new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.i("EMClient", "login: onSuccess");

                // Sets a true flag stored under the user_id itself as the key, only once the chat
                // login succeeds.
                SharePreferenceUtil.setValue(ChangeUserTypeActivity.this, SharePreferenceUtil.getString(ChangeUserTypeActivity.this, "user_id", ""), true);
                // Unlike toLoginHYS, this path also pushes the stored nickname and avatar to the
                // chat profile.
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(SharePreferenceUtil.getString(ChangeUserTypeActivity.this, "user_nick_name", ""));
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SharePreferenceUtil.getString(ChangeUserTypeActivity.this, "user_avatar", ""));
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("EMClient", "login: onProgress");
            }



            @Override
            public void onError(final int code, final String message) {
                // Errors are only logged; the user has already been sent to the index screen, so
                // nothing is retried or shown.
                Log.i("EMClient", "login: onError: " + code);
            }
        });
    }

    /**
     * Same steps as toLoginHYB for type 1, with the _1 suffix (user_id 42 gives first_job_42_1)
     * and without the profile update on success.
     */
    private void  toLoginHYS(){
        //关掉之前的数据库
        DemoDBManager.getInstance().closeDB();
        Log.d("EMClient", "EMClient.getInstance().login");
        String currentUsername = "first_job_" + SharePreferenceUtil.getString(mContext, "user_id", "") + "_1";
        DemoHelper.getInstance().setCurrentUserName(currentUsername);
        Log.d("EMClient", "EMClient.getInstance().login" + currentUsername);


        //调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(currentUsername, MD5Utils.Md5(currentUsername), new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.i("EMClient", "login: onSuccess");

                SharePreferenceUtil.setValue(ChangeUserTypeActivity.this, SharePreferenceUtil.getString(ChangeUserTypeActivity.this, "user_id", ""), true);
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
     * 声明定位回调监听器
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A non-null result overwrites the stored "location" with its city; a null result only
            // shows a toast asking for the location permission.
            if (amapLocation != null ) {
                //如果定位成功
                String city = amapLocation.getCity();
                SharePreferenceUtil.setValue(mContext,"location",city);
                Log.e("yufs",
                        "當前经度" + amapLocation.getLongitude()+ "当前维度：" +  amapLocation.getLatitude()+"城市："+city);
            }else {
                //如果定位失败
                Toast.makeText(mContext,"定位失败，请打开位置权限",Toast.LENGTH_SHORT).show();
            }
        }
    };

}
