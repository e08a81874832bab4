/*
 * Lists the industries handed in by the caller and returns the tapped one as this activity's
 * result. getExras reads the parcelable list from the industryList extra. setListener builds a
 * vertical RecyclerView with an IndustryChangeAdapter, attaches the click listener and then loads
 * the list through onReference. A tap marks the row with changeState, puts the row's id (the
 * content string from the adapter) and its industry_name into a result Intent, sets RESULT_OK and
 * finishes, so the caller reads both values in its result callback.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.IndustryChangeAdapter;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.List;

/**
 * 描述        修改 期望行业
 */
public class ChangeTypeIndustryActivity extends BaseCompatActivity {
    private RecyclerView recycler_view;
    private IndustryChangeAdapter mAdapter;
    /**
     * Null if the caller sent no industryList extra; the value goes to the adapter unchanged.
     */
    private List<ResumeUserBean.CompanyindustryBean> industryList;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("选择行业");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(ChangeTypeIndustryActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_change_type_industry;
    }

    @Override
    protected void onCreateViewContent(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void getExras() {
        industryList = getIntent().getParcelableArrayListExtra("industryList");
    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChangeTypeIndustryActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // 加上这一句，可以设置item之间的间隔，让分割线显示出来
        recycler_view.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 5),
                getResources().getColor(R.color.content_view_bg)));
        // The click listener is set before onReference loads the data at the end of this method,
        // so rows are clickable as soon as they appear.
        mAdapter = new IndustryChangeAdapter(this);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // The same position indexes getList() for the name below, so the name and the id
                // in content come from the same row.
                mAdapter.changeState(position);
                Intent intent = new Intent();
                intent.putExtra("industry_id", content);
                intent.putExtra("industry_name", mAdapter.getList().get(position).getIndustry_name());
                // RESULT_OK carrying industry_id and industry_name is the only result this screen
                // sets. Leaving through the title bar's type-1 click ends it without setResult, so
                // the caller gets the default cancelled result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter.onReference(industryList);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }
}
