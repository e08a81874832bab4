/*
 * Shows a list of industries passed in through the "changeList" parcelable extra and returns the
 * one that is tapped to the caller. getExras reads the list, and setListener builds a vertical
 * RecyclerView with 1dp dividers and fills CompanyIndustryAdapter with it. A tap sets RESULT_OK
 * with industry_id and industry_name and finishes; the title bar's back action leaves through
 * ActivityAnim.endActivity without setting a result.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.CompanyIndustryAdapter;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * @Title:选择行业
 */
public class CompanyIndustryActivity extends BaseCompatActivity {


    private CompanyIndustryAdapter mAdapter;
    private RecyclerView recycler_view;
    /**
     * Passed to the adapter as it is; null if the caller sent no such extra.
     */
    private ArrayList<CompanyInfoBeanMsg.CompanyIndustryBean> changeList;
    /**标题栏设置*/
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        //设置标题
        titleBar.setTitleName("选择行业");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType){
                    case 1://返回

                        ActivityAnim.endActivity(CompanyIndustryActivity.this);

                        break;

                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_industry_company;
    }

    @Override
    protected void onCreateViewContent(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
    }
    /**获取界面跳转过来所有数据*/
    protected void getExras() {
        changeList = getIntent().getParcelableArrayListExtra("changeList");
    }
    /**界面数据Adapter监听*/
    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // The 1dp divider is converted to pixels for the screen density and drawn in the page
        // background color.
        recycler_view.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtil.dip2px(this, 1.0F), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new CompanyIndustryAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String industry_id) {
                // The id comes from the listener and the name from the adapter's list at the same
                // position, so both have to describe the same row.
                Intent intent=new Intent();
                //把返回数据存入Intent
                intent.putExtra("industry_id",industry_id);
                intent.putExtra("industry_name",mAdapter.getList().get(position).getIndustry_name());
                //设置返回数据
                CompanyIndustryActivity.this.setResult(RESULT_OK, intent);
                //关闭Activity
                finish();
            }
        });
        recycler_view.setAdapter(mAdapter);
        mAdapter.onReference(changeList);
    }
    /**网络请求之前操作*/
    @Override
    protected void fromNetGetData() {

    }
    /**没有数据操作*/
    @Override
    protected void fromNotMsgReference() {

    }
}
