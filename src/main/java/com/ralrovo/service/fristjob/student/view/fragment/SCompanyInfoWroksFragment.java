/*
 * Lists a company's hot jobs from a parcelable list passed in through newInstance; the fragment
 * makes no network request of its own. setListener reads the list, sets up the RecyclerView and
 * adapter, and shows the empty view when the list is null or empty. Tapping a row routes on the
 * job's career type: full-time jobs go to the career detail screen and all others to the part-time
 * screen.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.HotWorkAdapter;
import com.ralrovo.service.fristjob.student.view.activity.SCareerInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SPartworkActivity;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SCompanyInfoWroksFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private HotWorkAdapter mAdapter;
    /**
     * The list is read from the arguments in setListener and handed to the adapter; it may be
     * null.
     */
    private ArrayList<CompanyInfoBean.HotCareerBean> info;


    public SCompanyInfoWroksFragment() {
    }

    /**
     * A null list is stored as-is, and getParcelableArrayList then returns null, which leads to
     * the empty view.
     */
    public static SCompanyInfoWroksFragment newInstance(ArrayList<CompanyInfoBean.HotCareerBean> list) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", list);
        SCompanyInfoWroksFragment fragment = new SCompanyInfoWroksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_company_info_work;
    }

    @Override
    protected void onCreateViewContent(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.refresh_recycle_view);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    protected void setListener() {
        info = getArguments().getParcelableArrayList("list");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // A 5dp horizontal divider in content_view_bg colour between job rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new HotWorkAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // full-time jobs open the career detail page, others open the part-time page
                if (TextUtils.equals("全职", mAdapter.getList().get(position).getCareer_type())) {
                    Map<String, String> map = new HashMap<>();
                    // The clicked row's content string is used as the career id. ClickType "100"
                    // and the career type are passed on to the detail screen.
                    map.put("career_id", content);
                    map.put("career_type", mAdapter.getList().get(position).getCareer_type());
                    map.put("ClickType", "100");
                    ActivityAnim.intentActivity(getActivity(), SCareerInfoActivity.class, map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("career_id", content);
                    // The part-time screen gets the job name as its title instead of the career
                    // type.
                    map.put("title", mAdapter.getList().get(position).getCareer_name());
                    ActivityAnim.intentActivity(getActivity(), SPartworkActivity.class, map);
                }
            }
        });
        // Rows are set only when at least one job exists; otherwise the adapter stays empty and
        // the empty view shows.
        if (info != null && info.size() > 0) {
            showEmptyView(false);
            mAdapter.setmList(info);
        } else {
            showEmptyView(true);
        }
    }
}
