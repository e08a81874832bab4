/*
 * Shows the company authentication screen with two entries: one opens the company search, the
 * other opens the company's own authentication screen. Both pass company_status "0" as an extra.
 * Nothing is loaded from the network here.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.view.View;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业认证
 */
public class CompanyAuthChangeActivity extends BaseCompatActivity implements View.OnClickListener {


    private TextView tv_message;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("认证信息");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(CompanyAuthChangeActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        whereId = 2;
        return R.layout.activity_company_auth_change;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // Both clickable views are wired here rather than in setListener, which stays empty.
        view.findViewById(R.id.tv_upload_verify_company).setOnClickListener(this);
        view.findViewById(R.id.tv_upload_verify_msg).setOnClickListener(this);

        tv_message = (TextView) view.findViewById(R.id.tv_message);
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
            case R.id.tv_upload_verify_msg://选择公司
                // Each branch builds its own extras map. Both send company_status "0", so the two
                // entries differ only in the activity they open.
                Map<String, String> mapB = new HashMap<String, String>();
                mapB.put("company_status", "0");
                ActivityAnim.intentActivity(CompanyAuthChangeActivity.this, SearchCompanyActivity.class, mapB);
                break;
            case R.id.tv_upload_verify_company://开始认证
                Map<String, String> mapA = new HashMap<String, String>();
                mapA.put("company_status", "0");
                ActivityAnim.intentActivity(CompanyAuthChangeActivity.this, CompanyAuthMineActivity.class, mapA);
                break;
        }
    }
}
