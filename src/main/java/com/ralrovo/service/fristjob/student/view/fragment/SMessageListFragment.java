/*
 * Shows the student's own messages as a paged, pull-to-refresh list with no row taps handled.
 * titleBarSet reads the url argument and creates SMessageListPresenter with this fragment as its
 * view, so it must run before fromNetGetData or any gesture. The refresh and load-more listeners
 * set intNumberPage and intHandler before each getUserMessageList call. getParamenters builds its
 * own request map from stored account values and the page, and excuteSuccessMessageCallBack uses
 * intHandler to replace or append rows. Progress dialogs are guarded against a finishing or
 * destroyed activity.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.UserMessageBean;
import com.ralrovo.service.fristjob.student.adapter.SMessageListAdapter;
import com.ralrovo.service.fristjob.student.presenter.SMessageListPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMessageFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SMessageListFragment extends BaseFragment implements ISMessageFragmentView {
    private YRecycleview yrecycle_view;
    private SMessageListAdapter mAdapter;
    /**
     * Page sent in getParamenters. It starts at 1 and is reset, raised or stepped back by refresh,
     * load-more and failed load-more.
     */
    private int intNumberPage = 1;
    /**
     * 101 replaces the list with the next result and 102 appends it. The starting value 101 makes
     * the first load act as a refresh.
     */
    private int intHandler = 101;
    /**
     * Read from the arguments in titleBarSet; only the status request in fromNetGetData uses it.
     */
    private String url;
    private SMessageListPresenter sMessageListPresenter;


    public static SMessageListFragment newInstance(String pFragmentUrl) {
        Bundle args = new Bundle();
        args.putString("url", pFragmentUrl);
        SMessageListFragment fragment = new SMessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        // getArguments() is null unless newInstance set a bundle, so the fragment must be created
        // through newInstance.
        url = getArguments().getString("url");
        sMessageListPresenter = new SMessageListPresenter(this);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_message_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // This first list request runs with page 1 and mode 101, so its result is treated like a
        // refresh; the status request that follows carries the url and common params.
        sMessageListPresenter.getUserMessageList();

        RequestParams mapPut = AppMethod.getHttpRem(getActivity());
        sMessageListPresenter.getUserMessageListStatus(url, mapPut);
    }

    @Override
    protected void fromNotMsgReference() {


    }

    @Override
    protected void setListener() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(mLayoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                getActivity(), 0, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        // No item click listener is registered on this adapter.
        mAdapter = new SMessageListAdapter(getActivity(), this);

        yrecycle_view.setAdapter(mAdapter);
        //下拉刷新，加载更多
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Page and mode are set before the call so getParamenters sends page 1 and the
                // callback replaces the rows.
                intNumberPage = 1;
                intHandler = 101; //下来加载
                sMessageListPresenter.getUserMessageList();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // For example, with one page shown this asks for page 2 and appends its rows; if
                // that fails the counter returns to 1.
                intNumberPage++;
                intHandler = 102;//上拉加载
                sMessageListPresenter.getUserMessageList();
            }

        });
    }

    @Override
    public Map<String, String> getParamenters() {
        // The map is built here rather than taken from AppMethod.getHttpMap. key is MD5 applied
        // twice to the stored user_account followed by user_key. Missing preferences fall back to
        // an empty string, or to 0 for user_type.
        Map<String, String> map = new HashMap<>();
        map.put("key", MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(), "user_account", "") + SharePreferenceUtil.getString(getActivity(), "user_key", ""))));
        map.put("user_id", SharePreferenceUtil.getString(getActivity(), "user_id", ""));
        map.put("user_type", SharePreferenceUtil.getInt(getActivity(), "user_type", 0) + "");
        // Device identifier comes from AppMethod.getDeviceIMEI.
        map.put("device_id", AppMethod.getDeviceIMEI(getActivity()));
        // Current page as a string, e.g. "2" after one load-more.
        map.put("page", intNumberPage + "");
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed is only available from API 17, so older devices check isFinishing
        // instead before a dialog is shown.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
        // Closes the dialog without the activity-state checks that showProgress makes.
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failed load-more steps the page back and keeps load-more on; a failed refresh only stops the
        // spinner.
        switch (intHandler) {
            case 101://下拉刷新
                yrecycle_view.setReFreshComplete();//刷新
                break;
            case 102://上拉加载
                // For example, a failed request for page 5 returns the counter to 4, so the next
                // load-more asks for page 5 again.
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(false);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessForMeCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCollectCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessToLookCallBack(CallBackVo<ArrayList<CareerListBean.CareerBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessMessageCallBack(CallBackVo<ArrayList<UserMessageBean>> mCallBackVo) {
        switch (intHandler) {
            case 101://下拉刷新
                // A non-empty result replaces the messages and hides the empty view; a null or
                // empty result shows the empty view instead. The refresh indicator stops in both
                // cases.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();//刷新
                break;
            case 102://上拉加载
                // A null or empty page ends paging by turning load-more off. Otherwise the
                // messages are appended, and the load-more indicator stops either way.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                } else {
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }
}
