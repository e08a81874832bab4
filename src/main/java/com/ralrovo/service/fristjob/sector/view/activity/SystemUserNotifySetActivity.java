/*
 * Shows the system message list in a YRecycleview with pull-to-refresh and load-more paging. The
 * presenter builds each request from getParamenters, and replies come back through
 * excuteSuccessCallBack or excuteFailedCallBack. intNumberPage holds the page to request.
 * intHandler records whether the request in flight is a refresh (101) or a load-more (102), which
 * decides whether results replace or extend the list. Tapping a row opens MessageInfoActivity with
 * that row's message id.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SystemMessage;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SystemMessageAdapter;
import com.ralrovo.service.fristjob.student.presenter.StudentUserNotifySetActPresenter;
import com.ralrovo.service.fristjob.student.view.activity.MessageInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.StudentUserNotifySetActView;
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

/**
 * 系统消息
 */

public class SystemUserNotifySetActivity extends BaseCompatActivity implements View.OnClickListener,StudentUserNotifySetActView {

    private YRecycleview yrecycle_view;
    private SystemMessageAdapter mAdapter;
    /**
     * One-based page number sent as "page". It is reset to 1 on refresh, raised before a load-more
     * and lowered again if that load-more fails.
     */
    private int intNumberPage = 1;
    /**
     * Request mode read by the callbacks: 101 replaces the list and 102 appends to it. It starts
     * at 101, so the first fetch from fromNetGetData is handled like a refresh.
     */
    private int intHandler = 101;
    /**
     * Created in titleBarSet, so titleBarSet must run before setListener or fromNetGetData use it.
     */
    private StudentUserNotifySetActPresenter mStudentUserNotifySetActPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mStudentUserNotifySetActPresenter = new StudentUserNotifySetActPresenter(this);
        titleBar.setTitleName("系统消息");
        // Title click type 1 closes the screen with the ActivityAnim exit. Other types are
        // ignored.
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SystemUserNotifySetActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_user_notify;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        // Adds a 5 dp divider in the content background colour between rows. dip2px converts the 5
        // dp to pixels for the screen density.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 5), getResources().getColor(R.color.content_view_bg)));

        mAdapter = new SystemMessageAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("message_id", content);
                ActivityAnim.intentActivity(SystemUserNotifySetActivity.this, MessageInfoActivity.class, map);
            }
        });
        yrecycle_view.setAdapter(mAdapter);

        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Resetting both fields before the request makes the reply replace the list,
                // starting from page 1.
                intNumberPage = 1;
                intHandler = 101;
                mStudentUserNotifySetActPresenter.getUserMsg();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is advanced before the request. A failed load-more steps it back.
                intNumberPage++;
                intHandler = 102;
                mStudentUserNotifySetActPresenter.getUserMsg();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        mStudentUserNotifySetActPresenter.getUserMsg();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Adds the current page and a fixed "V2.0" version to the common request map. After a
        // refresh and then two load-mores, page is "3".
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("page", intNumberPage + "");
        map.put("version", "V2.0");
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so API 16 and below check isFinishing before
        // showing the dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else {
            if (!isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<SystemMessage>> mCallBackVo) {
        // Branches on the mode set when the request was sent. For 101, a non-empty list replaces
        // the adapter data and hides the empty view, while a null or empty list shows the empty
        // view. For 102, a non-empty page is appended, and an empty one marks the list as having
        // no more data. Each branch ends its own loading indicator.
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
                } else {
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackInfo(CallBackVo<SystemMessage> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // Example: a failed request for page 3 sets the page back to 2, so the next
                // load-more asks for page 3 again.
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                break;
            default:
                break;
        }
        // The server message is shown for every failure, whether it came from a refresh or a
        // load-more.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void onClick(View v){

    }
}
