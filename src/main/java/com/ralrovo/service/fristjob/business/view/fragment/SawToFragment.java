/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more, and reports
 * whether there are message updates. Arguments are read and the presenter is created in
 * titleBarSet, so that must run before fromNetGetData or any refresh callback, which both use the
 * presenter. The presenter's results come back through the excuteSuccess and excuteFailed
 * callbacks. intHandler records whether the last list request was a refresh (101) or a load-more
 * (102), and the callbacks branch on it to replace or extend the list. intNumberPage is the page
 * that getParamentersSaw puts into the request parameters. The status callback sends a local
 * "messageStatus" broadcast carrying a boolean.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.MessageListAdapter;
import com.ralrovo.service.fristjob.business.presenter.BSawFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBSawFragmentView;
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
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SawToFragment extends BaseFragment implements IBSawFragmentView {

    private String urlApi;
    /**
     * intHandler is 101 for a refresh and 102 for a load-more, and the callbacks switch on it.
     * intNumberPage starts at 1, is reset to 1 on refresh and goes up by one on each load-more.
     */
    private int intHandler = 101, intNumberPage = 1;
    private YRecycleview recycleview;
    private String mc_type;
    private MessageListAdapter listAdapter;
    private BSawFragmentPresenter bSawFragmentPresenter;
    private String url;

    /**
     * The three strings go into the arguments bundle under keys that titleBarSet reads back, so
     * the key names in both places must match.
     */
    public static SawToFragment newInstance(String url, String urlApi, String mc_type) {
        Bundle args = new Bundle();
        args.putString("urlApi", urlApi);
        args.putString("url", url);
        args.putString("mc_type", mc_type);
        SawToFragment fragment = new SawToFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter field stays null until this runs, so fromNetGetData and the refresh
        // listeners depend on it having run first.
        urlApi = getArguments().getString("urlApi");
        this.mc_type = getArguments().getString("mc_type");
        this.url = getArguments().getString("url");
        bSawFragmentPresenter = new BSawFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_to_saw;
    }

    @Override
    protected void onCreateViewContent(View view) {
        recycleview = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // Three requests are sent back to back: the list for the current page, the message list
        // status from url with parameters from AppMethod.getHttpRem, and the message status.
        // intHandler still holds its initial 101 here, so the first list response is handled as a
        // refresh.
        bSawFragmentPresenter.getIndexDataSaw(urlApi);
        RequestParams mapPut = AppMethod.getHttpRem(getActivity());
        bSawFragmentPresenter.getUserMessageListStatusFromme(url,mapPut);
        bSawFragmentPresenter.getMessageStatus();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        // The divider height is 5dp, converted to pixels for this device.
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5),
                getResources().getColor(R.color.content_view_bg)));

        listAdapter = new MessageListAdapter(getActivity(),this);
        listAdapter.setOnItemCheckBoxListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resumeId) {
                // A tapped item opens BWorkInfoActivity with the resume id, isShowButton set to
                // YES, and the user name read from the adapter's list at that position.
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
                // The mode and page are set before the request, so getParamentersSaw sends page=1
                // and the success callback replaces the list instead of appending to it.
                intHandler = 101;
                intNumberPage = 1;
                bSawFragmentPresenter.getIndexDataSaw(urlApi);
                bSawFragmentPresenter.getMessageStatus();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy","加载更多");
                // The page goes up before the request. For example, after the first page is shown,
                // intNumberPage becomes 2 and the response is appended.
                intHandler = 102;
                intNumberPage++;
                bSawFragmentPresenter.getIndexDataSaw(urlApi);
                bSawFragmentPresenter.getMessageStatus();
            }
        });
    }

    @Override
    public Map<String, String> getParamentersSaw() {
        // The page and mess_type are added to the common map from AppMethod.getHttpMap. The page
        // is sent as text, so page 3 becomes "3".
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
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BMessageBean>> mCallBackVo) {
        // A refresh with a null or empty result shows the empty view; otherwise it replaces the
        // list. A load-more with a null or empty result marks that there is no more data;
        // otherwise it appends. Each branch then ends its own spinner.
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
    public void excuteSuccessCallBackIsStatus(CallBackVo<String> mCallBackVo) {
/**
 * 判断有无消息更新
 */
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        // A result of "1" sends status true. Any other value, including null, empty or "0", sends
        // false. LocalBroadcastManager delivers the broadcast only to receivers inside this app
        // process.
        Intent intent = new Intent();
        intent.setAction("messageStatus");
        if (!TextUtils.isEmpty(mCallBackVo.getResult()) && TextUtils.equals("1", mCallBackVo.getResult())) {
            intent.putExtra("status", true);
        } else if (!TextUtils.isEmpty(mCallBackVo.getResult()) && !TextUtils.equals("0", mCallBackVo.getResult())) {
            intent.putExtra("status", false);
        } else {
            intent.putExtra("status", false);
        }
        lbm.sendBroadcast(intent);
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Only the spinner for the current mode is stopped. A failed load-more also marks that
        // there is no more data, and in every case the server's rtnMsg is shown as a toast.
        switch (intHandler) {
            case 101:
                recycleview.setReFreshComplete();
                break;
            case 102:
                recycleview.setloadMoreComplete();
                recycleview.setNoMoreData(true);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
