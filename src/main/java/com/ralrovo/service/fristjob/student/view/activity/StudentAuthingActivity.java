/*
 * Shows the pending identity-check screen and, when the intent names a verification route, which
 * route was used.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * 学生身份认证审核中。打开自个人中心（authen_status 1，带 authen_type）或刚提交认证之后（无 extra）。
 */
public class StudentAuthingActivity extends BaseCompatActivity {

    private TextView tv_authing_type;
    /**
     * Route taken from the "authen_type" extra; it is null when the screen is opened without that
     * extra.
     */
    private String authen_type;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("身份认证");
        // Title click type 1 closes the screen with the ActivityAnim transition; other types do
        // nothing.
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(StudentAuthingActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_authing_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // The route label is the only view this screen fills.
        tv_authing_type = (TextView) view.findViewById(R.id.tv_authing_type);
    }

    @Override
    protected void getExras() {
        authen_type = getIntent().getStringExtra("authen_type");
    }

    @Override
    protected void setListener() {
        // authen_type 1 is the document route, 2 the online route; without it only the status shows.
        if (TextUtils.equals("1", authen_type)) {
            tv_authing_type.setText("认证方式：个人信息认证");
        } else if (TextUtils.equals("2", authen_type)) {
            tv_authing_type.setText("认证方式：线上认证");
        } else {
            // Any other value, including null from a missing extra, hides the line.
            // TextUtils.equals accepts null without failing.
            tv_authing_type.setVisibility(View.GONE);
        }
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
