/*
 * Fragment that shows a paged list of message entries in a pull-to-refresh recycler view, fetching
 * through BMessageCollectFragmentPresenter and receiving results through the IBCollectFragmentView
 * callbacks. newInstance stores three strings as arguments; titleBarSet reads them back and
 * creates the presenter, so the list requests can be made only after it has run. Refresh and
 * load-more set the shared intHandler mode and page number, and the list callbacks read that mode
 * to either replace or append adapter data. A separate status result is turned into a local
 * broadcast with action "messageStatus".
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
import com.ralrovo.service.fristjob.business.presenter.BMessageCollectFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBCollectFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageCollectFragment extends BaseFragment implements IBCollectFragmentView{

    private BMessageCollectFragmentPresenter bSawFragmentPresenter;
    private YRecycleview recycleview;//自定义Recycleview
    private MessageListAdapter listAdapter;//适配器
    private String urlApi;
    private String url;
    private String mc_type;
    /**
     * Request mode shared by both callbacks: 101 means refresh and replace the list, 102 means
     * load more and append. Only the mode of the most recently started request is kept, so it
     * decides how any later response is handled.
     */
    private int intHandler = 101;//数据刷新判断
    /**
     * Page sent as "page" by getParamentersCollect; for example two load-more gestures after a
     * refresh raise it from 1 to 3, and the next refresh resets it to 1.
     */
    private int intNumberPage = 1;//页数

    /**
     * @param urlApi ： getCollectData 里面的
     */
    public static MessageCollectFragment newInstance(String url, String urlApi, String mc_type) {
        // The keys written here must match the ones titleBarSet reads, or those fields end up
        // null.
        Bundle args = new Bundle();
        args.putString("urlApi", urlApi);
        args.putString("url", url);
        args.putString("mc_type", mc_type);
        MessageCollectFragment toFragment = new MessageCollectFragment();
        toFragment.setArguments(args);
        return toFragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // getArguments is null when the fragment was not built through newInstance, so the
        // fragment must be created that way.
        urlApi = getArguments().getString("urlApi");
        url = getArguments().getString("url");
        mc_type = getArguments().getString("mc_type");
        bSawFragmentPresenter = new BMessageCollectFragmentPresenter(this);
        // The shared title bar from BaseFragment is hidden for this fragment.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_to_saw;
    }

    @Override
    protected void onCreateViewContent(View rootView) {
        recycleview = (YRecycleview) rootView.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // Logs the same parameter map that getParamentersCollect builds for the current type and
        // page.
        LogUtil.i("TAG",getParamentersCollect().toString());
        bSawFragmentPresenter.getCollectData(urlApi);
        // Request parameters come from AppMethod and are paired with url for the collect-me status
        // request.
        RequestParams mapPut = AppMethod.getHttpRem(getActivity());
        bSawFragmentPresenter.getUserMessageListStatusCollectMe(url, mapPut);
        bSawFragmentPresenter.getMessageStatus();
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    protected void setListener() {
        LinearLayoutManager linerLayoutmanager = new LinearLayoutManager(getActivity());
        linerLayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linerLayoutmanager);//布局
        // Adds a 5dp divider between rows, converted to pixels and drawn in the content background
        // color.
        recycleview.addItemDecoration(new RecycleViewDivider(
                getActivity(), 0, DensityUtil.dip2px(getActivity(), 5) ,getResources().getColor(R.color.content_view_bg)));
        //适配器
        listAdapter = new MessageListAdapter(getActivity(), this);
        //点击事件
        listAdapter.setOnItemCheckBoxListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View item_view, int position, int ClickType, String resume_id) {
                Map<String, String> map = new HashMap<>();
                map.put("resume_id", resume_id);
                map.put("isShowButton", "YES");
                map.put("user_name",((BMessageBean) listAdapter.getList().get(position)).getUser_name());
            }
        });
        recycleview.setAdapter(listAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("ListTag", "下拉刷新");
                // Pull-to-refresh switches to replace mode and restarts from page 1 before asking
                // for the list and status again.
                intHandler = 101;
                intNumberPage = 1;
                bSawFragmentPresenter.getCollectData(urlApi);
                bSawFragmentPresenter.getMessageStatus();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("ListTag", "加载更多");
                // Load-more switches to append mode and moves to the next page; the page is raised
                // even if that request later fails.
                intHandler = 102;
                intNumberPage++;
                bSawFragmentPresenter.getCollectData(urlApi);
                bSawFragmentPresenter.getMessageStatus();
            }
        });
    }

    @Override
    public Map<String, String> getParamentersCollect() {
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        // Builds on the common HTTP map from AppMethod, adding the message type and the current
        // page as a string.
        map.put("mess_type", mc_type);
        map.put("page", intNumberPage + "");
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
        switch (intHandler) {
            case 101:
                // A null or empty result in refresh mode shows the empty view instead of replacing
                // the adapter contents.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    listAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                // Ends the refresh indicator whichever branch ran.
                recycleview.setReFreshComplete();
                break;
            case 102:
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    listAdapter.addOnReference(mCallBackVo.getResult());
                } else {
                    // An empty page in load-more mode marks the list as having no more data, so
                    // further load-more stops.
                    recycleview.setNoMoreData(true);
                }
                recycleview.setloadMoreComplete();
                break;
        }
    }


    @Override
    public void excuteSuccessCallBackIsStatus(CallBackVo<String> mCallBackVo) {

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent1 = new Intent();
        intent1.setAction("messageStatus");

        // Only the exact string "1" gives status true; "0", any other text, empty or null all give
        // false.
        if (!TextUtils.isEmpty(mCallBackVo.getResult()) && TextUtils.equals("1", mCallBackVo.getResult())) {
            intent1.putExtra("status", true);
        } else if (!TextUtils.isEmpty(mCallBackVo.getResult()) && TextUtils.equals("0", mCallBackVo.getResult())) {
            intent1.putExtra("status", false);
        } else if (!TextUtils.isEmpty(mCallBackVo.getResult()) && !TextUtils.equals("0", mCallBackVo.getResult())) {
            intent1.putExtra("status", false);
        } else {
            intent1.putExtra("status", false);
        }

        // Sent through LocalBroadcastManager, so only receivers in this app registered for
        // "messageStatus" get it.
        lbm.sendBroadcast(intent1);
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // On failure, ends whichever indicator matches the current mode; a failed load-more also
        // marks no more data.
        switch (intHandler) {
            case 101:
                recycleview.setReFreshComplete();
                break;
            case 102:
                recycleview.setloadMoreComplete();
                recycleview.setNoMoreData(true);
                break;
        }
        // Shows the server's return message as a toast in both modes.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }
}
