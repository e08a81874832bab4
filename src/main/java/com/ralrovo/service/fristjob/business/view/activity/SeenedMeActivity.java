/*
 * Shows a single SawToFragment in R.id.container under a title bar whose type-1 click ends the
 * activity. setListener adds the fragment only when the container is empty, so a re-created
 * activity whose fragment manager already restored one does not get a second. The other base-class
 * hooks do nothing on this screen.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.view.fragment.SawToFragment;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * 看过我
 */
public class SeenedMeActivity extends BaseCompatActivity{

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("看过我");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only click type 1 is handled; any other type is ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SeenedMeActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_seened_me;
    }

    @Override
    protected void onCreateViewContent(View rootView) {

    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Checking the container first keeps the fragment from being added again when the activity
        // is re-created.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, SawToFragment.newInstance("https://app.recruit.example/update/lookme/status","company/message/seeatme","2")).commit();
        }
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
