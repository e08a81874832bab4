/*
 * Lists the user's in-site notification messages in a pull-to-refresh, load-more list. The
 * presenter fetches pages on first load, refresh and load more, with getParamenters supplying the
 * current page number. intHandler records which list action is pending, so the success and failure
 * callbacks know whether to replace the list, append to it or roll the page back. Tapping a
 * message opens SIndexActivity with the message's extras as JSON.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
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

/*
     个人 - 站内通知
 */

public class StudentUserNotifySetActivity extends BaseCompatActivity implements View.OnClickListener, StudentUserNotifySetActView {

    private YRecycleview yrecycle_view;
    private SystemMessageAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1; reset to 1 on refresh and advanced before
     * each load more.
     */
    private int intNumberPage = 1; //当前页数
    /**
     * Pending list action: 101 for the first load or a refresh, 102 for load more; both callbacks
     * branch on it.
     */
    private int intHandler = 101; //下拉刷新
    private StudentUserNotifySetActPresenter mStudentUserNotifySetActPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Built here with this activity as its view; fromNetGetData and the list listeners call it
        // without a null check, so it must exist before they run.
        mStudentUserNotifySetActPresenter = new StudentUserNotifySetActPresenter(this);
        titleBar.setTitleName("站内消息");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(StudentUserNotifySetActivity.this);
                        break;
                    default:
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
        // A 5dp divider in the content background colour separates the rows.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 5.0F), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SystemMessageAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {//跳转到企业详情
                // The tapped row's message is taken from the adapter's list by position and
                // opened.
                jumpActyCompany((SystemMessage) mAdapter.getList().get(position));
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {//下拉刷新
                LogUtil.i("notify_dev", "下拉刷新");
                // Refresh restarts from page 1 so the success callback replaces the list rather
                // than appending.
                intNumberPage = 1;
                intHandler = 101;
                mStudentUserNotifySetActPresenter.getUserMsgJpush();
            }

            @Override
            public void onLoadMore() {//加载更多
                LogUtil.i("notify_dev", "加载更多");
                // The page is advanced before the request so getParamenters asks for the next one;
                // after page 2 it asks for page 3.
                intNumberPage = intNumberPage + 1;
                intHandler = 102;
                mStudentUserNotifySetActPresenter.getUserMsgJpush();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // The first load uses the field defaults, page 1 with mode 101, so its result is handled
        // like a refresh.
        mStudentUserNotifySetActPresenter.getUserMsgJpush();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // The page travels as a string alongside the fixed version V2.0 and the common parameters.
        map.put("page", intNumberPage + "");
        map.put("version", "V2.0");
        return map;
    }

    @Override
    public void showProgress() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing()) {
                MDialog.getInstance(StudentUserNotifySetActivity.this).showProgressDialog();
            }
        } else {
            if (!isDestroyed()) {
                MDialog.getInstance(StudentUserNotifySetActivity.this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(StudentUserNotifySetActivity.this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler) {
            case 101: //下拉刷新
                yrecycle_view.setReFreshComplete();
                break;
            case 102:  //加载数据
                // A failed load more undoes the page advance: if page 3 fails the counter drops
                // back to 2 and the next attempt asks for 3 again.
                intNumberPage = intNumberPage - 1;
                yrecycle_view.setloadMoreComplete();
                break;
            default:
                break;
        }
        MDialog.getInstance(StudentUserNotifySetActivity.this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<SystemMessage>> mCallBackVo) {
        switch (intHandler) {
            case 101: //下拉刷新
                // A non-empty refresh replaces the adapter contents and hides the empty view; a
                // null or empty result shows the empty view instead.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:  //加载数据
                // A non-empty page is appended; a null or empty one marks the list as having no
                // more data.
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

    /*
        跳转到企业详情
     */
    private void jumpActyCompany(SystemMessage message) {
        if (message != null) {
            Intent i = new Intent(mContext, SIndexActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("comeFromPushIntent", 101);
            // The message extras are passed as Gson JSON under comeFromPushIntentJSON, or an empty
            // string when the message has none, together with comeFromPushIntent 101.
            bundle.putString("comeFromPushIntentJSON", message.getExtras() != null ? new Gson().toJson(message.getExtras()) : "");
            i.putExtras(bundle);
            // NEW_TASK together with CLEAR_TOP closes any activities above an existing
            // SIndexActivity in its task instead of stacking a second one on top.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

}
