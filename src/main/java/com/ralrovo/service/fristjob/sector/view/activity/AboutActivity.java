/*
 * Shows the about screen with the app's version name and two rows that open in-app web pages.
 * BaseCompatActivity drives the hooks overridden here: it sets up the title bar, inflates the
 * layout id, binds the views, and then runs setListener and the data hooks. onClick maps each row
 * to a page title and address, which it hands to WebviewActivity.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * description：关于FirstJob
 */

public class AboutActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreateViewContent but not used afterwards in this class.
     */
    private ImageView image_logo;
    private TextView tv_user_version;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("关于FirstJob");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Title-bar type 1 is the only one handled; it closes the screen through
                // ActivityAnim, and any other type does nothing.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AboutActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreateViewContent(View view) {
        image_logo = (ImageView) view.findViewById(R.id.image_logo);
        tv_user_version = (TextView) view.findViewById(R.id.tv_user_version);
        view.findViewById(R.id.tv_app_service).setOnClickListener(this);
        view.findViewById(R.id.tv_about).setOnClickListener(this);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Runs after onCreateViewContent has bound tv_user_version, so the field is already set;
        // the text reads "version " followed by the installed version name.
        tv_user_version.setText("version " + AppMethod.getVersionName(this));
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        // Both rows open WebviewActivity with the same two keys, "title" and "loadUrl", which that
        // screen reads; a click from any other view id does nothing.
        switch (v.getId()) {
            case R.id.tv_app_service:
                Map<String, String> mapWeb = new HashMap<String, String>();
                mapWeb.put("title", "用户服务协议");
                mapWeb.put("loadUrl", "http://app.recruit-portal.example/user/agreement");
                ActivityAnim.intentActivity(this, WebviewActivity.class, mapWeb);
                break;
            case R.id.tv_about:
                Map<String, String> mapWeba = new HashMap<String, String>();
                mapWeba.put("title", "APP功能介绍");
                mapWeba.put("loadUrl", "http://app.recruit-portal.example/app/introduce");
                ActivityAnim.intentActivity(this, WebviewActivity.class, mapWeba);
                break;
        }
    }

}
