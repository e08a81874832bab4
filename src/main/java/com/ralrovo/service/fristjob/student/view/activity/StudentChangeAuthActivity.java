/*
 * Shows a screen where a student picks how to verify their identity. The personal-information
 * option opens StudentUserAuthActivity, and the online option opens StudentOnlineAuthActivity.
 * Both pass authen_status "0" as an extra. A type 1 title-bar click closes the screen through
 * ActivityAnim.endActivity.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名 学生选择身份认证
 *
 */
public class StudentChangeAuthActivity extends BaseCompatActivity implements View.OnClickListener {

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // 页面名称
        titleBar.setTitleName("身份认证");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {

            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    // Only click type 1 does anything; every other title-bar click type is
                    // ignored.
                    case 1:
                        ActivityAnim.endActivity(StudentChangeAuthActivity.this);
                        break;

                    default:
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
        // The inherited whereId is set to 2 here, as the layout id is chosen.
        whereId = 2;
        return R.layout.activity_change_auth_student;

    }

    @Override
    protected void onCreateViewContent(View mode) {
        // 线上认证
        mode.findViewById(R.id.tv_upload_verify_company).setOnClickListener(this);
        // 个人信息认证
        mode.findViewById(R.id.tv_upload_verify_msg).setOnClickListener(this);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        // A fresh map is built per branch with authen_status "0". StudentOnlineAuthActivity checks
        // this value when its fetched record arrives, and "0" makes it clear and unlock its fields
        // whatever the server returns.
        Map<String, String> map;
        switch (v.getId()) {
            case R.id.tv_upload_verify_msg:// 个人信息认证
                map = new HashMap<String, String>();
                map.put("authen_status", "0");
                ActivityAnim.intentActivity(this, StudentUserAuthActivity.class, map);
                break;
            case R.id.tv_upload_verify_company: // 线上认证
                map = new HashMap<String, String>();
                map.put("authen_status", "0");
                ActivityAnim.intentActivity(this, StudentOnlineAuthActivity.class, map);
                break;
            default:
                break;
        }
    }

}
