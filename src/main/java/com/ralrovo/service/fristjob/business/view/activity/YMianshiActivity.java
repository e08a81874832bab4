/*
 * Shows the list of completed interviews by placing one BOfferFragment inside the screen's
 * container, built with a fixed type value and request path. The title bar's back action closes
 * the activity, and every other lifecycle hook is left empty.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.view.fragment.BOfferFragment;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * 已面试
 */

public class YMianshiActivity extends BaseCompatActivity {
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("已面试");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(YMianshiActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_mianshi_y;
    }

    @Override
    protected void onCreateViewContent(View view) {

    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // The check stops a second fragment from being stacked when the activity is recreated and
        // the manager has already restored the first one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, BOfferFragment.newInstance(3,"company/interview/companyinterviewcomplete")).commit();
        }
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
