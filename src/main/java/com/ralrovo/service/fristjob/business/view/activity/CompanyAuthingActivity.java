/*
 * Shows the screen telling the user that their authentication materials were submitted and are
 * waiting for review. The base class hooks supply the layout, bind the views, read the intent
 * extra and then, in setListener, pick the status text from that extra. setListener therefore
 * relies on btn_commit and authen_type having been set by the earlier hooks. Both the title bar
 * click and the button only close the screen, and nothing is loaded from the network.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

/**
 * 认证审核中（authen_status == 1）：资料已提交，等待审核
 */
public class CompanyAuthingActivity extends BaseCompatActivity implements View.OnClickListener {
    private TextView tv_auth_status;
    private Button btn_commit;
    /**
     * Holds "1" or "2" to choose the personal or company wording. It is null when the extra is
     * absent, and then the generic text is shown.
     */
    private String authen_type;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("认证审核");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Title click type 1 closes the screen through ActivityAnim; every other type is
                // ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(CompanyAuthingActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_authing;
    }

    @Override
    protected void onCreateViewContent(View view) {
        tv_auth_status = (TextView) view.findViewById(R.id.tv_auth_status);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
    }

    @Override
    protected void getExras() {
        // 从个人中心进入时带 authen_type（1 个人，2 企业）；提交认证后进入时没有
        authen_type = getIntent().getStringExtra("authen_type");
    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(this);
        // TextUtils.equals accepts a null authen_type without throwing. An intent with no extra,
        // such as the one used after submitting, falls through to the final else and shows
        // busi_authing.
        if (TextUtils.equals("1", authen_type)) {
            tv_auth_status.setText(R.string.busi_authing_mine);
        } else if (TextUtils.equals("2", authen_type)) {
            tv_auth_status.setText(R.string.busi_authing_company);
        } else {
            tv_auth_status.setText(R.string.busi_authing);
        }
    }

    /**
     * The page is static text, so there is nothing to fetch.
     */
    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pressing the button only ends the activity; it sends nothing again.
            case R.id.btn_commit:
                ActivityAnim.endActivity(this);
                break;
        }
    }
}
