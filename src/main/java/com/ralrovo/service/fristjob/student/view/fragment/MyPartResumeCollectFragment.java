/*
 * Shows a paged list of collect records in a pull-to-refresh list, fetched through
 * MyPartResumePresenter from the endpoint passed in the fragment arguments. titleBarSet builds the
 * presenter and reads the arguments, so it has to run before fromNetGetData or either list
 * listener fires. intHandler and intNumberPage tag each fetch: a refresh goes back to page 1 and
 * replaces the adapter rows, and a load more moves to the next page and appends. The success and
 * failure callbacks read intHandler to decide which list indicator to close and how to treat the
 * result.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.MPartCollectBean;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.MyPartResumeCollectAdapter;
import com.ralrovo.service.fristjob.student.presenter.MyPartResumePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.MyPartResumeFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.Map;

public class MyPartResumeCollectFragment extends BaseFragment implements MyPartResumeFragmentView {

    private MyPartResumeCollectAdapter mAdapter;

    private MyPartResumePresenter mMyPartResumePresenter;

    private String urlApi;

    /**
     * Sent as "page" by getParamenters. It starts at 1, is reset to 1 on refresh and goes up by
     * one on each load more, so a refresh followed by two load-mores requests page 3.
     */
    private int intNumberPage = 1;

    // 101: refresh, 102: load more
    private int intHandler = 101;

    private YRecycleview yrecycle_view;

    private int part_career_type;

    /**
     * Puts the type and endpoint in the argument bundle, and titleBarSet reads them back under the
     * same keys.
     */
    public static MyPartResumeCollectFragment newInstance(int type, String api) {
        MyPartResumeCollectFragment mMyPartResumeFragment = new MyPartResumeCollectFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("urlApi", api);
        mBundle.putInt("part_career_type", type);
        mMyPartResumeFragment.setArguments(mBundle);
        return mMyPartResumeFragment;
    }


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Created before any fetch, because fromNetGetData and both listener callbacks call it.
        mMyPartResumePresenter = new MyPartResumePresenter(this);
        urlApi = getArguments().getString("urlApi");
        part_career_type = getArguments().getInt("part_career_type");
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_part_resume;
    }

    @Override
    protected void onCreateViewContent(View v) {
        yrecycle_view = (YRecycleview) v.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        mMyPartResumePresenter.getResumePartCollectList(urlApi);
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(mManager);
        // Puts a 5 dp gap, converted to pixels, between rows and paints it in the content
        // background color.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new MyPartResumeCollectAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Page and mode are set before the request, so getParamenters and the later
                // callback both see the values for this fetch.
                intNumberPage = 1;
                intHandler = 101;
                mMyPartResumePresenter.getResumePartCollectList(urlApi);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                intNumberPage++;
                intHandler = 102;
                mMyPartResumePresenter.getResumePartCollectList(urlApi);
            }
        });
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the app's shared HTTP parameter map and adds the current page number.
        Map<String, String> mParamMap = AppMethod.getHttpMap(getActivity());
        mParamMap.put("page", "" + intNumberPage);
        return mParamMap;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed only exists from API 17, so API 16 and lower fall back to
        // isFinishing. Either way the dialog is shown only while the activity is alive.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            if(!this.getActivity().isFinishing()){
                MDialog.getInstance(this.getActivity()).showProgressDialog();
            }
        }else {
            if (!this.getActivity().isDestroyed()) {
                MDialog.getInstance(this.getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this.getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failed refresh only stops the refresh indicator. A failed load more also marks the
        // list as having no more data. In both modes the network error view is shown, followed by
        // a toast with the returned message.
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(true);
                break;
        }
        showViewNetError(true);
        MDialog.getInstance(this.getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackReceive(CallBackVo<ArrayList<MPartReceiveBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<ArrayList<MPartCollectBean>> mCallBackVo) {
        // On refresh, a non-empty result replaces the adapter rows and hides the empty view. A
        // null or empty result shows the empty view and leaves the adapter untouched. On load
        // more, a non-empty result is appended, and a null or empty one marks the end of data.
        switch (intHandler) {
            case 101:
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
                }else{
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }
}
