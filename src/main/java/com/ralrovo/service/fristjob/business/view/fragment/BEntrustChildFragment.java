/*
 * Shows the entrusted variant of the career list. It uses the same presenter, adapter and paging
 * scheme as the direct list, but sends career_entrust "2", and tapping a row does nothing.
 * newInstance stores the API path and career_status in the arguments, and titleBarSet reads them
 * back and creates the presenter. Refresh resets to page 1 and load-more advances the page, while
 * intHandler tells the callbacks whether to replace or append. onDestroyView drops the presenter
 * and adapter and closes the progress dialog, and the null checks in the fetch, scroll and success
 * paths skip any work that arrives after that.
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
import com.ralrovo.service.fristjob.business.view.iactivityview.IBDirectFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BDirectBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.Map;

public class BEntrustChildFragment extends BaseFragment implements IBDirectFragmentView {
    private BDirectChildFragmentPresenter mBDirectChildFragmentPresenter;

    /**
     * 101 marks a refresh or first load and 102 a load-more. Because of this starting value, the
     * first fetch is handled as a refresh.
     */
    private int intHandler = 101;
    /**
     * One-based page number sent as "page".
     */
    private int intNumberPage = 1;

    private YRecycleview yrecycle_view;

    private CareerMananerListAdapter mAdapter;

    private String career_status;

    private String urlApi;

    public static BEntrustChildFragment newInstance(String urlApi, String career_status) {
        Bundle args = new Bundle();
        args.putString("career_status", career_status);
        args.putString("urlApi", urlApi);
        BEntrustChildFragment fragment = new BEntrustChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mBDirectChildFragmentPresenter = new BDirectChildFragmentPresenter(this);
        // Absent arguments fall back to empty strings, which are then sent as is.
        career_status = getArguments().getString("career_status", "");
        urlApi = getArguments().getString("urlApi", "");
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_entrust_child;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // The presenter is null once onDestroyView has run, so a fetch at that point is skipped
        // rather than failing.
        if (mBDirectChildFragmentPresenter != null) {
            mBDirectChildFragmentPresenter.getDirectList(urlApi);
        }
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        // An adapter kept from earlier is reused. After onDestroyView has cleared it, a fresh one
        // is built when the view is set up again.
        if (mAdapter == null) {
            mAdapter = new CareerMananerListAdapter(getActivity());
        }
        // The listener is set, but its body is empty, so tapping a row has no effect on this list.
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_id) {
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                intHandler = 101;
                intNumberPage = 1;
                if (mBDirectChildFragmentPresenter != null) {
                    mBDirectChildFragmentPresenter.getDirectList(urlApi);
                }
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                intHandler = 102;
                // The page advances before the request and is stepped back in excuteFailedCallBack
                // if the request fails. For example, a failed request for page 2 returns the
                // counter to 1.
                intNumberPage++;
                if (mBDirectChildFragmentPresenter != null) {
                    mBDirectChildFragmentPresenter.getDirectList(urlApi);
                }
            }
        });
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        // This value is the only difference from the direct list's parameters; page and
        // career_status are filled in the same way.
        map.put("career_entrust", "2");
        map.put("page", "" + intNumberPage);
        map.put("career_status", career_status);
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed needs API 17, so older versions check isFinishing instead.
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
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(false);
                break;
        }
        // Makes the same API-level choice as showProgress in one expression, so the toast is not
        // shown on an activity that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? !getActivity().isFinishing() : !getActivity().isDestroyed()) {
            MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
        }
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BDirectBean>> mCallBackVo) {
        // A response that arrives after onDestroyView finds no adapter and is dropped without
        // touching the list.
        if (mAdapter == null) {
            return;
        }
        switch (intHandler) {
            case 101:
                // On refresh, a non-empty result replaces the rows and hides the empty view, while
                // a null or empty one shows it. On load-more, a non-empty result is appended,
                // while a null or empty one marks the list as having no more data.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks elsewhere test the presenter and adapter cleared here. The progress
        // dialog is closed so it does not stay on screen after this view is gone.
        mBDirectChildFragmentPresenter = null;
        MDialog.getInstance(getActivity()).closeProgressDialog();
        mAdapter = null;
    }
}
