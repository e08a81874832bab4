/*
 * Lists the companies returned by the presenter's getMessageList call in pages, with
 * pull-to-refresh, load-more and a tap that opens the company detail screen. titleBarSet reads the
 * url argument and builds SMessageListPresenter with this fragment as its view, so it must run
 * before fromNetGetData or any gesture. Each gesture updates intNumberPage and intHandler first,
 * and excuteSuccessForMeCallBack uses intHandler to replace or append rows. A progress dialog is
 * guarded against a finishing or destroyed activity, and the other success callbacks are left
 * empty.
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
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SMessageFormeAdapter;
import com.ralrovo.service.fristjob.student.presenter.SMessageListPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMessageFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SMessageFormeFragment extends BaseFragment implements ISMessageFragmentView {
    private YRecycleview yrecycle_view;
    private SMessageFormeAdapter mAdapter;
    /**
     * Current page number. Refresh sets it to 1, each load-more adds 1, and a failed load-more
     * takes 1 away.
     */
    private int intNumberPage = 1;
    /**
     * 101 means the next result replaces the list and 102 means it is appended. The default 101
     * makes the initial load behave like a refresh.
     */
    private int intHandler = 101;
    private String url;
    private SMessageListPresenter sMessageListPresenter;


    /**
     * The url travels in the fragment arguments and is read back in titleBarSet, so it survives
     * recreation by the system.
     */
    public static SMessageFormeFragment newInstance(String pFragmentUrl) {
        Bundle args = new Bundle();
        args.putString("url", pFragmentUrl);
        SMessageFormeFragment fragment = new SMessageFormeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        // Throws if the fragment was built without newInstance, since getArguments() is then null.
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
        // The first list call runs with page 1 and mode 101, so its result fills the list the same
        // way a refresh does; the second call sends the url with AppMethod's common request
        // params.
        sMessageListPresenter.getMessageList();

        RequestParams mapPut = AppMethod.getHttpRem(getActivity());
        sMessageListPresenter.getUserMessageListStatusFromme(url, mapPut);
    }

    @Override
    protected void fromNotMsgReference() {


    }

    @Override
    protected void setListener() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(mLayoutManager);
        // Rows are separated by a 5 dp gap in the content background colour.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                getActivity(), 0, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SMessageFormeAdapter(getActivity(), this);

        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String Content) {
                // The tapped row's Content is passed as c_user_id, and its address is taken from
                // the adapter list at that position before the detail activity is started.
                Map<String, String> mapWork = new HashMap<>();
                mapWork.put("c_user_id", Content);
                mapWork.put("address", mAdapter.getList().get(position).getAddress());
                ActivityAnim.intentActivity(getActivity(), SCompanyInfoActivity.class, mapWork);
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        //下拉刷新，加载更多
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Resetting to page 1 and mode 101 before the call makes getParamenters send page
                // 1 and the callback replace the rows.
                intNumberPage = 1;
                intHandler = 101; //下来加载
                sMessageListPresenter.getMessageList();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is raised before the request. For example, after page 2 this asks for
                // page 3, and a failure puts it back to 2.
                intNumberPage++;
                intHandler = 102;//上拉加载
                sMessageListPresenter.getMessageList();
            }

        });
    }

    @Override
    public Map<String, String> getParamenters() {
        // The shared request map from AppMethod, with the page number added as a string.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("page", intNumberPage + "");// 第几页
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so at API 16 and below the check falls
        // back to isFinishing. In both cases no dialog opens over an activity that is going away.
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
        // Unlike showProgress, this closes the dialog without checking the activity's state.
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failed load-more steps the page back and keeps load-more on. A failed refresh only stops the
        // spinner. The server message is shown in both cases.
        switch (intHandler) {
            case 101://下拉刷新
                yrecycle_view.setReFreshComplete();//刷新
                break;
            case 102://上拉加载
                // For example, if page 4 fails the counter returns to 3, so the next load-more
                // retries page 4.
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(false);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessForMeCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {
        switch (intHandler) {
            case 101://下拉刷新
                // On refresh, a non-empty result replaces the rows and hides the empty view, while
                // null or empty shows it. The refresh indicator stops either way.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();//刷新
                break;
            case 102://上拉加载
                // On load-more, an empty or null page turns further load-more off instead of
                // appending; the page counter is not stepped back.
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
    public void excuteSuccessCollectCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessToLookCallBack(CallBackVo<ArrayList<CareerListBean.CareerBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessMessageCallBack(CallBackVo<ArrayList<UserMessageBean>> mCallBackVo) {

    }
}
