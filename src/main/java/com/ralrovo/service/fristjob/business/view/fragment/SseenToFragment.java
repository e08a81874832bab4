/*
 * Shows another category of messages as a paged list with pull-to-refresh and load-more, fetching
 * only the list and no status. titleBarSet reads the arguments and creates the presenter, and
 * fromNetGetData and the listeners depend on both. intHandler (101 for refresh, 102 for load-more)
 * decides how each response changes the list. intNumberPage feeds getParamentersSeen. A failed
 * load-more rolls the page back so the user can try the same page again.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.MessageListAdapter;
import com.ralrovo.service.fristjob.business.presenter.BSeenFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBSseenFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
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

public class SseenToFragment extends BaseFragment implements IBSseenFragmentView {

    private String urlApi;
    private int intHandler = 101, intNumberPage = 1;
    private YRecycleview recycleview;
    private String mc_type;
    private MessageListAdapter listAdapter;
    /**
     * Created in titleBarSet. Every list request in this fragment goes through it.
     */
    private BSeenFragmentPresenter bSawFragmentPresenter;

    public static SseenToFragment newInstance(String url,String urlApi, String mc_type) {
        Bundle args = new Bundle();
        args.putString("urlApi", urlApi);
        args.putString("url",url);
        args.putString("mc_type", mc_type);
        SseenToFragment fragment = new SseenToFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Unlike the arguments bundle, only urlApi and mc_type are read here.
        urlApi = getArguments().getString("urlApi");
        this.mc_type = getArguments().getString("mc_type");
        bSawFragmentPresenter = new BSeenFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_to_seen;
    }

    @Override
    protected void onCreateViewContent(View view) {
        recycleview = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // The current parameters are logged, then a single list request is sent. intHandler starts
        // at 101, so the first response replaces the list.
        LogUtil.i("TAG",getParamentersSeen().toString());
        bSawFragmentPresenter.getIndexDataSeen(urlApi);
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5),
                getResources().getColor(R.color.content_view_bg)));

        listAdapter = new MessageListAdapter(getActivity(),this);
        listAdapter.setOnItemCheckBoxListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resumeId) {
                // A tapped item opens BWorkInfoActivity with the resume id, isShowButton set to
                // YES, and the user name from the adapter's list at that position.
                Map<String,String> map = new HashMap<>();
                map.put("resume_id",resumeId);
                map.put("isShowButton","YES");
                map.put("user_name",listAdapter.getList().get(position).getUser_name());
                ActivityAnim.intentActivity(getActivity(),BWorkInfoActivity.class,map);
            }
        });
        recycleview.setAdapter(listAdapter);

        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy","下拉刷新");
                // Setting page 1 and mode 101 before the request makes the response replace the
                // list.
                intHandler = 101;
                intNumberPage = 1;
                bSawFragmentPresenter.getIndexDataSeen(urlApi);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy","加载更多");
                // The page is raised before the request and is lowered again in
                // excuteFailedCallBack if the request fails.
                intHandler = 102;
                intNumberPage++;
                bSawFragmentPresenter.getIndexDataSeen(urlApi);
            }
        });
    }

    @Override
    public Map<String, String> getParamentersSeen() {
        // Adds the current page as text and the mess_type argument to the common parameter map
        // from AppMethod.getHttpMap.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("page", intNumberPage + "");
        map.put("mess_type",mc_type);
        return map;
    }

    @Override
    public void showProgress() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!getActivity().isFinishing()) {
            }
        } else {
            if (!getActivity().isDestroyed()) {
            }
        }
    }

    @Override
    public void closeProgress() {
        // Closes the progress dialog held by the MDialog instance for this activity.
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BMessageBean>> mCallBackVo) {
        // A refresh replaces the list or shows the empty view when the result is null or empty. A
        // load-more appends, or marks that there is no more data when the result is null or empty.
        switch (intHandler) {
            case 101:
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    listAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                recycleview.setReFreshComplete();
                break;
            case 102:
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    listAdapter.addOnReference(mCallBackVo.getResult());
                } else {
                    recycleview.setNoMoreData(true);
                }
                recycleview.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // On a failed load-more the page is taken back by one, so a failure at page 3 leaves
        // intNumberPage at 2 and the next load-more asks for page 3 again. Clearing the
        // no-more-data flag keeps load-more available for that retry.
        switch (intHandler) {
            case 101:
                recycleview.setReFreshComplete();
                break;
            case 102:
                intNumberPage--;
                recycleview.setloadMoreComplete();
                recycleview.setNoMoreData(false);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }
}
