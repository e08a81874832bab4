/*
 * Lets the user pick one career from a list passed in by the caller and returns the choice as the
 * activity result. The list arrives as a Parcelable array list under careerList; it decides
 * whether the empty view shows and backs the adapter. A row tap puts that row's id and career name
 * into the result intent with RESULT_OK and closes the screen. No network request is made.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.CareerAdapterList;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;

/**
 * 职位列表
 */
public class CareerListChangeActivity extends BaseCompatActivity {
    private RecyclerView yrecycle_view;
    private CareerAdapterList mAdapter;
    /**
     * Set from the intent in getExras; it stays null when the careerList extra is missing.
     */
    private ArrayList<BCareerDetailsBean.CareerBean> project;//职位

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("职位列表");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(CareerListChangeActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_career_list_change;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (RecyclerView) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void getExras() {
        project = this.getIntent().getParcelableArrayListExtra("careerList");
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        // A null or empty list shows the empty view, but the adapter is still built with that same
        // list.
        if (project != null && project.size() > 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new CareerAdapterList(project, this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String staff_id) {
                Intent intent = new Intent();
                // The id comes from the adapter's click callback and the name from the row at that
                // position; they are returned under the resume_id and resume_name keys.
                intent.putExtra("resume_id", staff_id);
                intent.putExtra("resume_name", mAdapter.getList().get(position).getCareer_name());
                // The result is set before finish so the caller receives RESULT_OK with this
                // intent.
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
        yrecycle_view.setAdapter(mAdapter);

    }
}
