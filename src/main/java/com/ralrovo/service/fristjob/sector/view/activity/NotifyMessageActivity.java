/*
 * Message-centre menu with two entries: one opens the system notification settings, and the other
 * opens user notification settings chosen by the stored user type. Clicks are wired directly in
 * onCreateViewContent, and the other lifecycle hooks are empty.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.view.activity.BUserNotifySetActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserNotifySetActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

public class NotifyMessageActivity extends BaseCompatActivity implements View.OnClickListener {
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("消息中心");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        // Type 1 from the title bar closes this screen with the exit animation.
                        ActivityAnim.endActivity(NotifyMessageActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_notify_message;
    }

    @Override
    protected void onCreateViewContent(View view) {
        view.findViewById(R.id.line_notify_system).setOnClickListener(this);
        view.findViewById(R.id.line_notify_user).setOnClickListener(this);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {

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
            case R.id.line_notify_system:
                // The system entry opens the same screen for every user type and passes no extras.
                ActivityAnim.intentActivity(this, SystemUserNotifySetActivity.class, null);
                break;
            case R.id.line_notify_user:
                // user_type 2 opens the business-side settings and 1 opens the student-side ones.
                // Any other value, including the default 0 when nothing is stored, makes the tap
                // do nothing.
                if (SharePreferenceUtil.getInt(this, "user_type", 0) == 2) {
                    ActivityAnim.intentActivity(this, BUserNotifySetActivity.class, null);
                } else if (SharePreferenceUtil.getInt(this, "user_type", 0) == 1) {
                    ActivityAnim.intentActivity(this, StudentUserNotifySetActivity.class, null);
                }
                break;
        }
    }
}
