/*
 * Lists offer or interview records in a paged YRecycleview and sends per-item actions back to the
 * server through BOfferFragmentPresenter. The type and endpoint come from the newInstance
 * arguments. intNumberPage and intHandler are state shared by the pull-to-refresh and load-more
 * listeners, by getParamenters, which turns the page into the "page" request value, and by the
 * callbacks, which use intHandler to choose between replacing and appending rows and to pick which
 * indicator to stop. After an item action succeeds, excuteSuccessRtnCallBack reloads from page 1.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.BOfferManagerAdapter;
import com.ralrovo.service.fristjob.business.presenter.BOfferFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBOfferFragmentView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.OfferBeanBusiness;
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

public class BOfferFragment extends BaseFragment implements IBOfferFragmentView{

    private int viewType;
    private String urlApi;

    private YRecycleview yrecycle_view;
    private BOfferManagerAdapter mAdapter;

    // 当前页数
    private int intNumberPage = 1;

    // Handler区分
    private int intHandler = 101;

    private BOfferFragmentPresenter mBOfferFragmentPresenter;

    /**
     * Arguments travel in a Bundle so they survive the fragment being recreated; titleBarSet reads
     * them back.
     */
    public static BOfferFragment newInstance(int viewType,String urlApi){
        Bundle args = new Bundle();
        args.putInt("viewType",viewType);
        args.putString("urlApi", urlApi);
        BOfferFragment fragment = new BOfferFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
        mBOfferFragmentPresenter = new BOfferFragmentPresenter(this);
        // Arguments are read here, so they must have been set by newInstance; viewType falls back
        // to 0, and urlApi is null if the key was not supplied.
        viewType = getArguments().getInt("viewType", 0);
        urlApi = getArguments().getString("urlApi");
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_offer_business;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // Fetches with the current intNumberPage and intHandler, which start at 1 and 101, so the
        // first load is a refresh of page 1.
        mBOfferFragmentPresenter.getOfferData(urlApi);
    }

    @Override
    protected void fromNotMsgReference() {
        // Makes the same fetch as fromNetGetData, using whatever page and mode the last refresh or
        // load-more left in place.
        mBOfferFragmentPresenter.getOfferData(urlApi);
    }


    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        // The 5 dp gap is converted to pixels for the divider between rows.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5.0F), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new BOfferManagerAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View v, int position, int ClickType,String invitation_id) {
                // Each click type maps to one request keyed by the item's invitation_id: 2 and 5
                // call getCompanyInterviewStatus with inter_status "1" and "3", 3 and 6 call
                // getOfferPase with "2" and "1", and 4 calls getOfferRemind with no status; other
                // types do nothing.
                switch (ClickType) {
                    case  2:
                        Map<String,String> mapCome = AppMethod.getHttpMap(getActivity());
                        mapCome.put("invitation_id",invitation_id);
                        mapCome.put("inter_status","1");
                        mBOfferFragmentPresenter.getCompanyInterviewStatus(mapCome);
                        break;
                    case  3:
                        Map<String,String> mapNo = AppMethod.getHttpMap(getActivity());
                        mapNo.put("invitation_id",invitation_id);
                        mapNo.put("inter_status","2");
                        mBOfferFragmentPresenter.getOfferPase(mapNo);
                        break;
                    case  4:
                        Map<String,String> mapNoTy = AppMethod.getHttpMap(getActivity());
                        mapNoTy.put("invitation_id",invitation_id);
                        mBOfferFragmentPresenter.getOfferRemind(mapNoTy);
                        break;
                    case  5:
                        Map<String,String> mapEnd = AppMethod.getHttpMap(getActivity());
                        mapEnd.put("invitation_id",invitation_id);
                        mapEnd.put("inter_status","3");
                        mBOfferFragmentPresenter.getCompanyInterviewStatus(mapEnd);
                        break;
                    case  6:
                        Map<String,String> mapPase = AppMethod.getHttpMap(getActivity());
                        mapPase.put("invitation_id",invitation_id);
                        mapPase.put("inter_status","1");
                        mBOfferFragmentPresenter.getOfferPase(mapPase);
                        break;
                }
            }
        });
        yrecycle_view.setAdapter(mAdapter);

        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // 101 marks a refresh, whose results replace the rows; resetting to page 1 makes
                // getParamenters ask for the first page again.
                intHandler = 101;
                intNumberPage = 1;
                mBOfferFragmentPresenter.getOfferData(urlApi);
            }
            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // 102 marks a load-more; the page is raised before the request, so after page 1
                // the next call asks for page 2.
                intHandler = 102;
                intNumberPage++;
                mBOfferFragmentPresenter.getOfferData(urlApi);
            }
        });
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String,String> map = AppMethod.getHttpMap(getActivity());
        // The page number is read when this is called, so it reflects the last refresh or
        // load-more change.
        map.put("page",""+intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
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
        // On failure the mode decides which indicator to stop; a failed load-more also sets no
        // more data, while intNumberPage keeps its raised value.
        switch (intHandler){
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(true);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<OfferBeanBusiness>> mCallBackVo) {
        switch (intHandler){
            case 101:
                // A refresh with a null or empty result shows the empty view without handing
                // anything to the adapter, so earlier rows are not replaced.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() >0){
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                }else{
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // An empty page during load-more is taken as the end of the list, so further
                // loading is turned off.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() >0){
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }else{
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessRtnCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
        // Switching to refresh mode and page 1 makes the reload after an action replace the list
        // with the first page.
        intHandler = 101;
        intNumberPage = 1;
        mBOfferFragmentPresenter.getOfferData(urlApi);
    }
}
