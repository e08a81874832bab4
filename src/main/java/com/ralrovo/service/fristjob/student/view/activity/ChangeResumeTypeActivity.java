/*
 * Shows two choices and forwards the resume_id from the launching Intent to whichever next screen
 * the user taps. getExras stores the id, and onClick wraps it in a one-entry map passed to
 * ActivityAnim.intentActivity, opening MyDreamPartResumeActivity for tv_part_career or
 * MyDreamResumeActivity for tv_pull_career. The title bar's type-1 click closes the screen through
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
 * 描述      更换求职意向
 */

public class ChangeResumeTypeActivity extends BaseCompatActivity implements View.OnClickListener{
    /**
     * Null when the launching Intent has no resume_id extra; it is then still put into the map, as
     * a null value.
     */
    private String resume_id;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("求职意向");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(ChangeResumeTypeActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        // Assigns the inherited whereId field as a side step before handing back the layout id.
        whereId = 2;
        return R.layout.activity_change_resume_type;
    }

    @Override
    protected void onCreateViewContent(View view) {
        view.findViewById(R.id.tv_part_career).setOnClickListener(this);
        view.findViewById(R.id.tv_pull_career).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        resume_id = getIntent().getStringExtra("resume_id");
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
        // A new map is built on every click. Both branches send the same resume_id entry, and a
        // click on any other view builds the map but opens nothing.
        Map<String,String> map = new HashMap<>();
        map.put("resume_id", resume_id);
        switch (v.getId()){
            case R.id.tv_part_career:
                ActivityAnim.intentActivity(ChangeResumeTypeActivity.this, MyDreamPartResumeActivity.class,map);
                break;
            case R.id.tv_pull_career:
                ActivityAnim.intentActivity(ChangeResumeTypeActivity.this, MyDreamResumeActivity.class,map);
                break;
        }
    }
}
