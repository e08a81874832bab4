/*
 * Shows a fullscreen splash screen, gathers permissions and then sends the user to the next screen
 * after a fixed delay. On API 23 exactly, titleBarSet first opens the write-settings page, and
 * onActivityResult resumes from there. On every other level it calls requestPermissions straight
 * away. Both permission callbacks end in jumpAty, which reads stored preferences and posts one
 * delayed message to Jump_Handler. The handler calls one navigation method, which starts the next
 * screen and in most cases finishes this one. OpenInstall wake-up and install data are read, and
 * the JPush registration ID is logged.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.runtimepermissions.PermissionsManager;
import com.ralrovo.service.fristjob.appsdk.chatsdk.runtimepermissions.PermissionsResultAction;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoStateBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.view.iactivityview.IStartActivityView;
import com.ralrovo.service.fristjob.student.view.activity.SChiefInfoActivity;
import com.ralrovo.service.fristjob.utils.Navigation;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.FirstJobLocation;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartActivity extends BaseCompatActivity implements IStartActivityView{
    /**
     * Delay in milliseconds between jumpAty and the navigation message, so the splash stays
     * visible for 1.5 seconds.
     */
    private static final int TIME = 1500;
    /**
     * Created in titleBarSet and used by jumpAty, so jumpAty must not run before titleBarSet.
     * onDestroy removes any message it still holds.
     */
    private Jump_Handler handler;
    private static final String TAG = "StartActivity";
    /**
     * Message codes posted by jumpAty. Jump_Handler maps GO_LOGIN to Login, GO_GUIDE to goGuide,
     * GO_HOME_S to goStudentHome and GO_HOME_B to goBusinessHome.
     */
    private static final int GO_LOGIN = 1001;
    private static final int GO_GUIDE = 1002;
    private static final int GO_HOME_S= 1003;
    private static final int GO_HOME_B=1004;


    /**
     * Hides the title bar, creates the handler and starts the permission chain. The write-settings
     * check runs only when SDK_INT equals API 23. When canWrite is false, the user gets a toast
     * and the system write-settings screen, and the flow continues in onActivityResult with
     * request code 1009.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void titleBarSet(TitleBar titleBar) {

        titleBar.setVisibility(View.GONE);
        handler = new Jump_Handler();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
            if (!Settings.System.canWrite(this)) {
                Toast.makeText(this, "为了更好的体验，请允许悬浮窗权限", Toast.LENGTH_LONG).show();
                // The package URI opens the write-settings page for this app rather than a general
                // list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1009);
            }else {
                requestPermissions();
            }
        }else {
            requestPermissions();
        }


    }

    /**
     * Requests every permission declared in the manifest through PermissionsManager. Both
     * callbacks finish with jumpAty, so routing happens whether permissions are granted or denied.
     * onGranted also saves the device identifier under "user_device_imei" and starts location
     * updates that feed mLocationListener.
     */
    @TargetApi(23)
    private void requestPermissions() {

        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {

                Log.e(TAG, "onGranted: ");
                SharePreferenceUtil.setValue(StartActivity.this,"user_device_imei", AppMethod.getDeviceIMEIOnley(StartActivity.this));
                FirstJobLocation.getInstance(StartActivity.this).InitLocation(mLocationListener);
               jumpAty();

            }

            @Override
            public void onDenied(String permission) {
                // A denial does not stop start-up. This callback skips the identifier and location
                // steps and routes at once.
                Log.e(TAG, "onDenied: ");
                jumpAty();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @TargetApi(23)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: "+Settings.System.canWrite(this) );
        // Only a granted write-settings result goes on to the permission request. Any other result
        // routes directly.
        if (requestCode == 1009) {
            // The decision reads canWrite again instead of looking at resultCode.
            if (Settings.System.canWrite(StartActivity.this)) {
                requestPermissions();
            } else {
                jumpAty();
            }
        }
    }

    /**
     * Chooses the next screen from preferences and posts one delayed message. If "is_first_in" is
     * false or unset, it posts GO_GUIDE. If it is true, a logged-in user ("isLoginUser") with
     * "user_type" 2 gets GO_HOME_B, one with type 1 gets GO_HOME_S, and every other case gets
     * GO_LOGIN. Example: is_first_in true, isLoginUser true and user_type unset (read as 0) lead
     * to GO_LOGIN.
     */
    private void jumpAty(){
        Log.e(TAG, "jumpAty: ");
        // 判断是否是第一次开启应用
        boolean isFirstOpen = SharePreferenceUtil.getBoolean(this, "is_first_in", false);
        if (isFirstOpen) {
            boolean isLogin = SharePreferenceUtil.getBoolean(this,"isLoginUser",false);
            if (isLogin&&SharePreferenceUtil.getInt(this,"user_type",0)==2) {//B 类型直接去B端界面
                handler.sendEmptyMessageDelayed(GO_HOME_B, TIME);
                //B端用户也加载环信会话和群组
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (SharePreferenceUtil.getBoolean(StartActivity.this,SharePreferenceUtil.getString(StartActivity.this,"user_id",""),false)){
                            EMClient.getInstance().chatManager().loadAllConversations();
                            EMClient.getInstance().groupManager().loadAllGroups();
                        }

                    }
                }).start();

            } else if (isLogin&&SharePreferenceUtil.getInt(this,"user_type",0)==1) {
                handler.sendEmptyMessageDelayed(GO_HOME_S, TIME);
                // Same conditional chat load as the business branch, here for student users.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (SharePreferenceUtil.getBoolean(StartActivity.this,SharePreferenceUtil.getString(StartActivity.this,"user_id",""),false)){
                            EMClient.getInstance().chatManager().loadAllConversations();
                            EMClient.getInstance().groupManager().loadAllGroups();
                        }
                    }
                }).start();

            }else{ //未登录或者身份没选择，都去身份选择界面
                // 延迟跳转到登录页面
                handler.sendEmptyMessageDelayed(GO_LOGIN, TIME);
            }
        } else {
            // 如果是第一次开启，就延迟跳转到欢迎页面
            handler.sendEmptyMessageDelayed(GO_GUIDE, TIME);
        }
    }

    @Override
    protected int onCreateViewId() {
        // Sets fullscreen window flags and returns the splash layout id.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_start;
    }
    /**
     * Receives the location updates started after permission handling. Each non-null result
     * overwrites the "location" preference with the city name. A null result shows a toast asking
     * for location permission.
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                String  city = amapLocation.getCity();
                SharePreferenceUtil.setValue(mContext, "location", city);
                Log.e("yufs", "當前经度" + amapLocation.getLongitude() + "当前维度：" + amapLocation.getLatitude() + "城市：" + city);
            } else {
                Toast.makeText(mContext, "定位失败，请打开位置权限", Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    protected void getExras() {

    }
    /**
     * Handles wake-up data for the launching intent and for later intents. It reads the channel
     * and custom data and logs the whole AppData. onDestroy sets the field to null.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取自定义数据
            String bindData = appData.getData();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };

    @Override
    protected void onCreateViewContent(View view) {
        // 获取Intent中的参数
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        // The "openinstall" flag defaults to true, so getInstall is requested on the first launch.
        // The flag is written false right afterwards, so later launches skip it.
        boolean needInstall = SharePreferenceUtil.getBoolean(this, "openinstall", true);
        if (needInstall) {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    //获取渠道数据
                    String channelCode = appData.getChannel();
                    //获取自定义数据
                    String bindData = appData.getData();
                }
            });
            SharePreferenceUtil.setValue(this, "openinstall", false);
        }
    }
    // Activity 已存在时处理新的唤醒参数
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent, because getIntent() still returns the intent that first created
        // the activity.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
        // Dropping pending messages stops a queued navigation from firing after the activity is
        // gone, for example when the user leaves within the 1.5 second delay.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Log.e(TAG, "onDestroy: ");
    }

    @Override
    protected void setListener() {
        // An empty registration ID is logged as a failed JPush registration. Otherwise the ID
        // itself is logged.
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!rid.isEmpty()) {
            LogUtil.i("MyReceiver ID", rid);
        } else {
            LogUtil.i("MyReceiver ID", "Get registration fail, JPush init failed!");
        }
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {

    }

    /**
     * Built with the no-argument constructor on the main thread in titleBarSet, so messages are
     * handled on the main thread. Codes it does not know are ignored.
     */
    class Jump_Handler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               case GO_LOGIN:
                   Login();
                   break;
                case GO_GUIDE:
                    goGuide();
                    break;
               case GO_HOME_S:
                   goStudentHome();
                   break;
                case GO_HOME_B:
                    goBusinessHome();
                    break;
            }
        }

    }

    /**
     * 进入学生端主页面
     */
    private void goStudentHome() {
        // Return code 200 checks the resume status. Resume status 1 opens SChiefInfoActivity and leaves this
        // screen open. Any other status opens the student index and finishes. A non-200 reply
        // also opens the student index.
        Map<String,String> map = AppMethod.getHttpMap(StartActivity.this);
        // 请求简历状态
        HttpManager.getHttpManager().getHttpService().getSChiefInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<SChiefInfoStateBean>>(){
                    // subscribeOn(io) runs the request off the main thread, and
                    // observeOn(mainThread) delivers onNext and onError on it, so these callbacks
                    // can safely touch this activity.
                    @Override
                    public void onNext(CallBackVo<SChiefInfoStateBean> callBackVo) {
                        if (callBackVo.getRtnCode()==200){
                            if (callBackVo.getResult().getResume_status() ==1 ){
                                ActivityAnim.intentActivity(StartActivity.this, SChiefInfoActivity.class,null);
                            }else {
                                Navigation.getInstance().startSIndexActivityNothing(StartActivity.this);
                                finish();
                            }
                        } else {
                            Navigation.getInstance().startSIndexActivityNothing(StartActivity.this);
                            finish();
                        }
                    }
                    // A failed request falls back to the student index and finishes, so a failed
                    // resume check never leaves the user on the splash screen.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Navigation.getInstance().startSIndexActivityNothing(StartActivity.this);
                        finish();
                    }
                });
    }

    /**
     * B 端进入主页面
     */
    private void goBusinessHome(){
        // Finishing removes the splash screen from the back stack, so Back from the home screen
        // does not return here.
        Navigation.getInstance().startBIndexActivityNothing(StartActivity.this);
        finish();
    }

    /**
     *  登录
     */
    private void Login() {
        // Opens ChangeUserTypeActivity and finishes this screen.
        ActivityAnim.intentActivity(this, ChangeUserTypeActivity.class, null);
        finish();
    }

    /**
     * 进入应用新特性欢迎页面
     */
    private void goGuide() {
        // Opens WelcomeActivity and finishes this screen.
        ActivityAnim.intentActivity(this, WelcomeActivity.class, null);
        finish();
    }

    /**
     * Hands the result to PermissionsManager, whose PermissionsResultAction callbacks call jumpAty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult: ");
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        // Runs after every permission result, whatever the outcome, so the identifier and location
        // steps here do not depend on a grant.
        SharePreferenceUtil.setValue(this,"user_device_imei", AppMethod.getDeviceIMEIOnley(this));
        FirstJobLocation.getInstance(StartActivity.this).InitLocation(mLocationListener);
    }

}
