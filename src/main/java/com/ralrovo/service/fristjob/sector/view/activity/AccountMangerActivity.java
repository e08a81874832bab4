/*
 * Account-management screen that shows the masked login phone number, offers to set or change the
 * password, and logs the user out. The "modifyType" extra read in getExras decides both the
 * password row's label and the mode passed on to ModifyPasswordActivity. Logout signs out of the
 * chat SDK, clears the stored login flag, opens the user-type chooser and then closes this screen.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * description：账户管理
 */
public class AccountMangerActivity extends BaseCompatActivity implements View.OnClickListener {

    private TextView tv_user_phone, tv_user_pass;
    /**
     * Holds the "modifyType" extra; only the exact string "1" means a password already exists,
     * while null, empty, "0" or any other value means it must be set.
     */
    private String isHavePassword;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("账户管理");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AccountMangerActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void onCreateViewContent(View view) {
        tv_user_phone = (TextView) view.findViewById(R.id.tv_user_phone);
        tv_user_pass = (TextView) view.findViewById(R.id.tv_user_pass);
        view.findViewById(R.id.line_ext).setOnClickListener(this);
        view.findViewById(R.id.modify_password).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        isHavePassword = getIntent().getStringExtra("modifyType");
    }

    @Override
    protected void setListener() {
        // The stored account is read with an empty default, so a missing value gives starPhone an
        // empty string rather than null.
        tv_user_phone.setText(AppMethod.starPhone(SharePreferenceUtil.getString(this, "user_account", "")));
        // For example, an extra of "1" shows the change-password label, and a missing extra shows
        // the set-password label.
        if (!TextUtils.isEmpty(isHavePassword) && TextUtils.equals("1", isHavePassword)) {
            tv_user_pass.setText("修改密码");
        } else {
            tv_user_pass.setText("设置密码");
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
        Map map;
        switch (v.getId()) {
            case R.id.modify_password:
                // Passes on a normalised "1" or "0", so ModifyPasswordActivity never receives an
                // unexpected value, even when the incoming extra was missing.
                if (!TextUtils.isEmpty(isHavePassword) && TextUtils.equals("1", isHavePassword)) {
                    map = new HashMap();
                    map.put("modifyType", "1");
                    ActivityAnim.intentActivity(this, ModifyPasswordActivity.class, map);
                } else {
                    map = new HashMap();
                    map.put("modifyType", "0");
                    ActivityAnim.intentActivity(this, ModifyPasswordActivity.class, map);
                }
                break;
            case R.id.line_ext:
                // The chat logout is asynchronous and its callbacks only log, so the local
                // sign-out below goes ahead without waiting, whether the SDK logout succeeds or
                // fails.
                logout();
                // Clearing isLoginUser before switching screens makes later launches treat the
                // user as signed out.
                SharePreferenceUtil.setValue(this, "isLoginUser", false);
                ActivityAnim.intentActivity(this, ChangeUserTypeActivity.class, null);
                // finish removes this screen, so going back from the chooser does not return to a
                // signed-out account page.
                finish();
                break;
        }
    }

    /**
     * Every callback only writes a debug log; nothing on screen depends on the outcome.
     */
    void logout() {
        DemoHelper.getInstance().logout(true,new EMCallBack() {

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
}
