/*
 * Settings screen that opens the about, account, help, update and contact pages and handles
 * switching or leaving the user role. The role switch and the cache clear both show a progress
 * dialog, then finish later in uiHandler through delayed messages 102 and 101. The user_type
 * preference decides the role label and forms part of the help URL.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.presenter.SettingActivityPresenter;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ISettingActivityView;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:设置的主界面
 */

public class SettingActivity extends BaseCompatActivity implements  View.OnClickListener, ISettingActivityView{

    /**
     * Bound to the looper of the thread that builds the activity. It receives only the delayed
     * messages posted from onClick, 101 and 102.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // After the 1.5-second delay this only closes the progress dialog and shows the
                // success toast.
                case 101:
                    MDialog.getInstance(SettingActivity.this).closeProgressDialog();
                    MDialog.getInstance(SettingActivity.this).showToast("清除成功");
                    break;

                // Runs one second after the switch click. It logs out of the chat client, clears
                // the login flag and moves to role selection. Unlike line_ext, it keeps the stored
                // user_type.
                case 102:
                    //切换身份的
                    logout();
                    MDialog.getInstance(SettingActivity.this).closeProgressDialog();
                    SharePreferenceUtil.setValue(SettingActivity.this, "isLoginUser", false);
                    ActivityAnim.intentActivity(SettingActivity.this, ChangeUserTypeActivity.class, null);
                    finish();
                    break;
            }
        }
    };
    /**
     * Filled by ButterKnife.bind in titleBarSet and used in setListener.
     */
    @Bind(R.id.line_switch)
    LinearLayout line_switch;
    @Bind(R.id.line_ext)
    LinearLayout line_ext;
    @Bind(R.id.tv_user_type)
    TextView tv_user_type;
    /**
     * Read from the intent and passed unchanged to AccountMangerActivity. It is null when the
     * intent has no such extra.
     */
    private String modifyType;//要修改的类型。
    private SettingActivityPresenter settingActivityPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        settingActivityPresenter=new SettingActivityPresenter(this);
        // setListener dereferences the bound fields, so binding has to happen before it runs.
        ButterKnife.bind(this);
          titleBar.setTitleName("设置");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {

            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SettingActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_business_setting;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // All six entries share this activity as their click listener, and onClick tells them
        // apart by view id.
        view.findViewById(R.id.tv_account_manager).setOnClickListener(this);
        view.findViewById(R.id.tv_about).setOnClickListener(this);
        view.findViewById(R.id.tv_clear).setOnClickListener(this);
        view.findViewById(R.id.tv_set_system_helper).setOnClickListener(this);
        view.findViewById(R.id.app_set_update).setOnClickListener(this);
        view.findViewById(R.id.tv_set_chart_phone).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        modifyType = getIntent().getStringExtra("modifyType");
    }

    @Override
    protected void setListener() {
        line_switch.setOnClickListener(this);
        line_ext.setOnClickListener(this);
        // User type 1 and 2 get a label. For 0 or any other value the text keeps its layout
        // default.
        switch (SharePreferenceUtil.getInt(this, "user_type", 0)) {
            case 1:
                tv_user_type.setText("人材");
                break;
            case 2:
                tv_user_type.setText("企业");
                break;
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
        Map<String, String> map;
        switch (v.getId()) {
            case R.id.tv_about:
                ActivityAnim.intentActivity(this, AboutActivity.class, null);
                break;
            case R.id.line_ext:
                // Exits immediately, with no progress dialog or chat logout. It clears both the
                // login flag and user_type, so role selection starts from no role.
                SharePreferenceUtil.setValue(this, "isLoginUser", false);
                SharePreferenceUtil.setValue(this, "user_type", 0);
                ActivityAnim.intentActivity(this, ChangeUserTypeActivity.class, null);
                finish();
                break;
            case R.id.tv_account_manager:
                map = new HashMap<String, String>();
                map.put("modifyType", modifyType);
                ActivityAnim.intentActivity(this, AccountMangerActivity.class, map);
                break;
            case R.id.tv_clear:
                MDialog.getInstance(this).showProgressDialog();
                uiHandler.sendEmptyMessageDelayed(101, 1500);
                break;
            case R.id.tv_set_system_helper:
                Map<String, String> maphelper = new HashMap<>();
                maphelper.put("title", "帮助与反馈");
                // The help URL carries the device id, a key made by hashing the stored account
                // plus user key with MD5 twice, the user id and the user type. Missing preferences
                // add an empty string, or 0 for the type.
                maphelper.put("loadUrl", "https://app.example/help/feedback?device_id=" + SharePreferenceUtil.getString(this, "user_device_imei", "") + "&key=" + MD5Utils.Md5(MD5Utils.Md5(
                        SharePreferenceUtil.getString(this, "user_account", "") + SharePreferenceUtil.getString(this, "user_key", "")
                )) + "&user_id=" + SharePreferenceUtil.getString(this, "user_id", "")+"&user_type="+SharePreferenceUtil.getInt(this,"user_type",0));
                ActivityAnim.intentActivity(this, WebviewActivity.class, maphelper);
                break;
            case R.id.app_set_update:
                ActivityAnim.intentActivity(this, UpdetaAppActivity.class, null);
                break;
            case R.id.tv_set_chart_phone://联系我们
                callPhoneService("010-12345678");
                break;
            case R.id.line_switch://切换身份
                // The switch itself happens in uiHandler message 102 after a one-second delay.
                MDialog.getInstance(this).showProgressDialog();
                uiHandler.sendEmptyMessageDelayed(102, 1000);
                break;


        }
    }
    private void callPhoneService(final String phoneNumber){
        // Builds a confirm dialog that shows the number. The left button only cancels, and the
        // right button opens the dialer.
        final CustomButtonDialog dialog = new CustomButtonDialog(this);
        dialog.setText(phoneNumber);
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                dialog.cancel();

            }

            @Override
            public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                dialog.cancel();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data=Uri.parse("tel:"+phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * 注销账号
     */
    void logout() {
        // The callbacks only log. uiHandler goes on with the role switch as soon as this call
        // returns, without waiting for a result.
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("EMClient", "logout: onSuccess");
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("EMClient", "logout: onProgress");
            }

            @Override
            public void onError(int code, String message) {
                Log.d("EMClient", "logout: onError");
            }
        });
    }

    @Override
    public Map<String, String> getParamenters() {
        // No parameters are supplied to the presenter from this screen.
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
}
