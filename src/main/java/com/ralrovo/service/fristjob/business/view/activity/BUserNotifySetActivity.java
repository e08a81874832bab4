/*
 * Shows the user's in-site messages in a pull-to-refresh, load-more list, and opens the home
 * screen with a tapped message's extras. The refresh and load-more listeners set the page number
 * and the mode in intHandler, then ask the presenter for data. getParamenters supplies that page.
 * The success or failure callback reads intHandler to decide whether to replace the list, append
 * to it or roll the page back. The first load from fromNetGetData runs with the initial values,
 * page 1 and mode 101, so it is handled like a refresh.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SystemMessage;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SystemMessageAdapter;
import com.ralrovo.service.fristjob.student.presenter.StudentUserNotifySetActPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.StudentUserNotifySetActView;
import com.ralrovo.service.fristjob.utils.Navigation;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.Map;

public class BUserNotifySetActivity extends BaseCompatActivity implements View.OnClickListener, StudentUserNotifySetActView {


    private SystemMessageAdapter mAdapter;
    private YRecycleview yrecycle_view;
    private StudentUserNotifySetActPresenter mStudentUserNotifySetActPresenter;
    /**
     * Page number sent to the server as text. It starts at 1, is reset to 1 on refresh, goes up by
     * one for each load-more and goes back down when a load-more fails.
     */
    private int intNumberPage = 1;
    /**
     * Set by the list listeners before each request and read by both callbacks, so a response is
     * handled according to the last request that was started.
     */
    private int intHandler = 101;//101 刷新，102 加载更多

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Created with this activity as its view; every request in this class goes through this
        // one instance.
        mStudentUserNotifySetActPresenter = new StudentUserNotifySetActPresenter(this);
        titleBar.setTitleName("站内消息");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    // Title bar event 1 closes the screen with the app's exit animation; other
                    // events are ignored.
                    case 1:
                        ActivityAnim.endActivity(BUserNotifySetActivity.this);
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
        // Puts a 5dp gap in the content background colour between rows; dip2px converts it to
        // pixels for the screen density.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SystemMessageAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String staff_id) {
                // Opens the message at the tapped position in the adapter's current list; the
                // click type and id arguments are not used here.
                jumpActyCompany(mAdapter.getList().get(position));
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("NotifyList", "下拉刷新");
                // Refresh always goes back to page 1 so that the response replaces the list.
                intNumberPage = 1;
                intHandler = 101;
                mStudentUserNotifySetActPresenter.getUserMsgJpush();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("NotifyList", "加载更多");
                // The page is raised before the request so getParamenters sends the next one. For
                // example, after pages 1 and 2 have loaded, this sends page 3; if that fails, the
                // failure callback steps it back to 2.
                intNumberPage++;
                intHandler = 102;
                mStudentUserNotifySetActPresenter.getUserMsgJpush();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        mStudentUserNotifySetActPresenter.getUserMsgJpush();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the app's common HTTP parameters and adds the current page and a fixed API
        // version string.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("page", intNumberPage + "");
        map.put("version", "V2.0");
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so API 16 and lower fall back to isFinishing.
        // Either way, no dialog is shown for a screen that is going away.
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
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Only the indicator of the running mode is stopped, and a failed load-more steps the page
        // back so the same page is asked for again. Any other value just shows the message.
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                break;
            default:
                break;
        }
        // The server's message is shown for every failure, whatever the mode.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<SystemMessage>> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // A null or empty first page shows the empty view and does not call the adapter,
                // so whatever rows the adapter held stay in it.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // A null or empty page on load-more marks the end of the data instead of
                // appending. The page counter is not stepped back in this case.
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
    public void onClick(View v) {

    }

    /***
     * 以推送消息的内容打开首页
     *
     * @param systemMessage
     */
    private void jumpActyCompany(SystemMessage systemMessage) {
        if (systemMessage != null) {
            // A null message opens nothing. Otherwise the message's extras go to the home screen
            // as JSON, or as an empty string when the message has none.
            Bundle bundle = new Bundle();
            bundle.putInt("comeFromPushIntent", 101);
            bundle.putString("comeFromPushIntentJSON", systemMessage.getExtras() != null ? new Gson().toJson(systemMessage.getExtras()) : "");
            Navigation.getInstance().startBIndexActivity(mContext, bundle);
        }
    }
}
