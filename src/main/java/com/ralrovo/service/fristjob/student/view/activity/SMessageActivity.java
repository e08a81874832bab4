/*
 * Shows the signed-in student's message list in a recycler with pull-to-refresh and load-more,
 * paging through SMessageListPresenter. The paging state lives in two fields. intNumberPage is
 * sent as "page" by getParamenters, and intHandler records whether the pending request is a
 * refresh (101) or a load-more (102). The shared success and failure callbacks use it to decide
 * whether to replace the list, append to it or roll the page back. The first load also asks the
 * presenter to update the messages' seen status.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.UserMessageBean;
import com.ralrovo.service.fristjob.student.adapter.SMessageListAdapter;
import com.ralrovo.service.fristjob.student.presenter.SMessageListPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMessageFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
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

/**
 * 学生消息
 */
public class SMessageActivity extends BaseCompatActivity implements ISMessageFragmentView{


    private YRecycleview yrecycle_view;

    

    /**
     * 适配器
     */
    private SMessageListAdapter mAdapter;
    /**
     * Page to request; starts at 1, is reset to 1 on refresh and is incremented before each
     * load-more.
     */
    private int intNumberPage = 1;
    private SMessageListPresenter sMessageListPresenter;

    /**
     * Handler以及恳求网络的状态
     */
    private int intHandler = 101;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        sMessageListPresenter=new SMessageListPresenter(this);



        titleBar.setTitleName("消息");

        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only type 1, the back icon, is handled; it closes the screen with the activity
                // animation.
                switch (titleType) {

                    case 1:
                        ActivityAnim.endActivity(SMessageActivity.this);

                        break;
                }
            }
        });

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
    protected void getExras() {

    }

    @Override
    protected void setListener() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        // Items are separated by a 5dp gap, converted to pixels by DensityUtil and drawn in the
        // content_view_bg colour.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,5), getResources().getColor(R.color.content_view_bg)));
        // The adapter starts with no data; the first successful response fills it through
        // onReference.
        mAdapter = new SMessageListAdapter(this, null);
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("AppTag", "下拉刷新");
                // Refresh returns to page 1 and marks the request 101 so its result replaces the
                // list.
                intNumberPage = 1;
                intHandler = 101;
                sMessageListPresenter.getUserMessageList();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("AppTag", "加载更多");
                // The page is advanced before the request, and excuteFailedCallBack steps it back
                // on failure. For example, page 2 becomes 3, the request fails, and the page
                // returns to 2, so the next load-more asks for page 3 again.
                intNumberPage++;
                intHandler=102;
                sMessageListPresenter.getUserMessageList();
            }
        });
    }

    @Override
    protected void fromNetGetData() {

        // The initial fetch relies on the field defaults, page 1 and intHandler 101, so its result
        // is handled like a refresh.
        sMessageListPresenter.getUserMessageList();

        // A separate request, built from AppMethod.getHttpRem parameters, updates the messages'
        // seen status.
        RequestParams mapPut= AppMethod.getHttpRem(this);
        sMessageListPresenter.getUserMessageListStatus("https://app.jobportal.example/user/message/update/see/status",mapPut);


    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = new HashMap<>();
        // The key is an MD5 of an MD5 over the stored user_account and user_key joined together.
        // Missing preferences fall back to empty strings, and user_type falls back to 0.
        map.put("key", MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(this, "user_account", "") + SharePreferenceUtil.getString(this, "user_key", ""))));
        map.put("user_id", SharePreferenceUtil.getString(this, "user_id", ""));
        map.put("user_type", "" + SharePreferenceUtil.getInt(this, "user_type", 0));
        map.put("device_id", AppMethod.getDeviceIMEI(this));
        map.put("page", "" + intNumberPage);
        return map;
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Ends whichever spinner the pending request started and, for load-more, undoes the page
        // increment; the failure toast is shown in every case.
        switch (intHandler) {
            case 101: //首次恳求
                yrecycle_view.setReFreshComplete();
                break;
            case 102://加载更多
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                break;
        }
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void excuteSuccessForMeCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCollectCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessToLookCallBack(CallBackVo<ArrayList<CareerListBean.CareerBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessMessageCallBack(CallBackVo<ArrayList<UserMessageBean>> mCallBackVo) {
        // For 101, a non-empty result replaces the adapter data and hides the empty view, while a
        // null or empty result shows it. For 102, a non-empty result is appended and an empty one
        // sets the no-more-data state. The matching spinner is stopped in each branch.
        switch (intHandler) {
            case 101: //首次恳求
                if (mCallBackVo.getResult() != null&&mCallBackVo.getResult().size()>0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102://加载更多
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
    public void showProgress() {
        // isDestroyed is available only from API 17, so API 16 and below fall back to isFinishing;
        // either way no dialog is shown on a dying activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {   //android 4.1==API 16，17 是4.2，18是4.3
            if (!this.isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else if (!this.isDestroyed()) {
            MDialog.getInstance(this).showProgressDialog();
        }

    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }


}
