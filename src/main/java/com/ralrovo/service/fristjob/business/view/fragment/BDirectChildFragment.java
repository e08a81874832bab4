/*
 * Shows one page-by-page list of careers for a single career_status, fetched from the API path
 * given at creation, and opens a detail screen when a row is tapped. newInstance packs the path
 * and status into the fragment arguments, and titleBarSet reads them back and builds the
 * presenter, so it must run before any fetch. Refresh and load-more both call the same presenter
 * method, and getParamenters supplies the page and status to send. The intHandler and
 * intNumberPage fields are set just before each request, and they tell the callbacks whether to
 * replace or append rows and which page to roll back.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.CareerMananerListAdapter;
import com.ralrovo.service.fristjob.business.presenter.BDirectChildFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BPartCareerMainActivity;
import com.ralrovo.service.fristjob.business.view.activity.CareerInfoMainActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBDirectFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BDirectBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BDirectChildFragment extends BaseFragment implements IBDirectFragmentView {


    private BDirectChildFragmentPresenter mBDirectChildFragmentPresenter;

    /**
     * Tells the callbacks which request is in flight: 101 for a first load or pull-to-refresh, 102
     * for load-more. It starts at 101, so the first fetch is handled as a refresh.
     */
    private int intHandler = 101;
    /**
     * One-based page number sent as "page". Refresh resets it to 1, and load-more advances it
     * before the request is made.
     */
    private int intNumberPage = 1;

    private YRecycleview yrecycle_view;

    private CareerMananerListAdapter mAdapter;

    private String career_status;

    private String urlApi;

    /**
     * Both values travel in the fragment arguments rather than in fields, so they are still there
     * when titleBarSet reads them after Android recreates the fragment.
     */
    public static BDirectChildFragment newInstance(String urlApi, String career_status) {
        Bundle args = new Bundle();
        args.putString("career_status", career_status);
        args.putString("urlApi", urlApi);
        BDirectChildFragment fragment = new BDirectChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mBDirectChildFragmentPresenter = new BDirectChildFragmentPresenter(this);
        // A missing argument falls back to an empty string, and that empty string is then sent as
        // career_status.
        career_status = getArguments().getString("career_status", "");
        urlApi = getArguments().getString("urlApi", "");
        titleBar.setVisibility(View.GONE);
        LogUtil.i("HttpManager", "career_status" + career_status);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_direct_child;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        mBDirectChildFragmentPresenter.getDirectList(urlApi);
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        // Draws a divider 5 dp thick, converted to pixels for the screen density and painted in
        // the page background colour.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new CareerMananerListAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String career_id) {
                // The row's career_type picks the target screen: 1 opens CareerInfoMainActivity
                // and 2 opens BPartCareerMainActivity, and any other value does nothing. Each
                // screen gets the career_id from the callback plus the matching type label. The
                // ClickType argument is ignored, and "100" is always passed instead.
                if (mAdapter.getList().get(position).getCareer_type() == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("career_id", career_id);
                    map.put("career_type", "全职");
                    map.put("ClickType", "100");
                    ActivityAnim.intentActivity(getActivity(), CareerInfoMainActivity.class, map);
                } else if (mAdapter.getList().get(position).getCareer_type() == 2) { //兼职
                    Map<String, String> map = new HashMap<>();
                    map.put("career_id", career_id);
                    map.put("career_type", "兼职");
                    map.put("ClickType", "100");
                    ActivityAnim.intentActivity(getActivity(), BPartCareerMainActivity.class, map);
                }
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Both fields are reset before the request, so the success callback replaces the
                // list with page 1.
                intHandler = 101;
                intNumberPage = 1;
                mBDirectChildFragmentPresenter.getDirectList(urlApi);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is advanced before the request is sent, and excuteFailedCallBack steps
                // it back if the request fails.
                intHandler = 102;
                intNumberPage++;
                mBDirectChildFragmentPresenter.getDirectList(urlApi);
            }
        });
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the shared base request map and adds this list's filters. career_entrust is
        // fixed at "1", page is the current intNumberPage, and career_status comes from the
        // arguments.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("career_entrust", "1");
        map.put("page", "" + intNumberPage);
        map.put("career_status", career_status);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed only exists from API 17, so API 16 and older check isFinishing
        // instead. Either way, no dialog is shown on an activity that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!getActivity().isFinishing()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        } else {
            if (!getActivity().isDestroyed()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // Rolls back the page advanced in onLoadMore. For example, a failed request for
                // page 3 leaves the counter at 2, and the next load-more asks for page 3 again.
                // No-more-data is cleared so that load-more can be tried again.
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(false);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BDirectBean>> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // On refresh, a non-empty result replaces the adapter contents and hides the empty
                // view. A null or empty result shows the empty view instead.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // On load-more, a non-empty page is appended to the rows already shown. A null or
                // empty page marks the list as having no more data.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                } else {
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
    }
}
