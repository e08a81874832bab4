/*
 * Shows a paged list of resumes with pull-to-refresh and load-more, and opens BWorkInfoActivity
 * for a tapped item. The presenter is created in titleBarSet and asked for data from
 * fromNetGetData, onRefresh and onLoadMore. It reads the page through getParamenters and reports
 * back through excuteSuccessCallBack or excuteFailedCallBack. intHandler and intNumberPage are the
 * shared state that ties a request to its response: intHandler records whether the pending call
 * was a refresh or a load-more, and the callbacks decide how to apply the result from it.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.BCollectPeopleAdapter;
import com.ralrovo.service.fristjob.business.presenter.BResumeActivityPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBResumeActView;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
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

public class BResumeActivity extends BaseCompatActivity implements IBResumeActView {

    private YRecycleview yrecycle_view;
    /**
     * Pages start at 1, and intHandler starts at 101, so the first load from fromNetGetData is
     * handled like a refresh.
     */
    private int intNumberPage = 1;
    private int intHandler = 101;
    private BCollectPeopleAdapter mAdapter;
    private BResumeActivityPresenter mBResumeActivityPresenter;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter must exist before any of the three data requests, since they all call
        // through it.
        mBResumeActivityPresenter = new BResumeActivityPresenter(this);
        titleBar.setTitleName("简历库");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BResumeActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_resume_business;
    }

    @Override
    protected void onCreateViewContent(View mContentView) {
        yrecycle_view = (YRecycleview) mContentView.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        //设置RecyclerView管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        // Items are spaced by a 5dp gap converted to pixels, drawn in the content background
        // colour.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtil.dip2px(this, 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new BCollectPeopleAdapter(this);
        //Item点击
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {

            @Override
            public void clickItem(View view, int position, int ClickType, String resume_id) {
                Map<String, String> map = new HashMap<>();
                map.put("resume_id", resume_id);
                // The extras come from the adapter's list at the clicked position. delivery_id is
                // turned into a string by appending an empty string, and isShowButton is sent as
                // YES.
                map.put("user_name", mAdapter.getList().get(position).getUser_name());
                map.put("isShowButton", "YES");
                map.put("delivery_id", mAdapter.getList().get(position).getDelivery_id() + "");
                ActivityAnim.intentActivity(BResumeActivity.this, BWorkInfoActivity.class, map);
            }
        });
        yrecycle_view.setAdapter(mAdapter);


        //监听刷新和加载更多刷新
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // A refresh resets to page 1, while a load-more advances first, so getParamenters
                // sends the new page, for example 2 after the first page.
                intHandler = 101;
                intNumberPage = 1;
                mBResumeActivityPresenter.getCollectPeopleData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                intHandler = 102;
                intNumberPage++;
                mBResumeActivityPresenter.getCollectPeopleData();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        mBResumeActivityPresenter.getCollectPeopleData();
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public Map<String, String> getParamenters() {
        // Adds the current page, as a string, to the common request map from AppMethod.
        Map<String, String> maps = AppMethod.getHttpMap(this);
        maps.put("page", "" + intNumberPage);
        return maps;
    }

    @Override
    public void showProgress() {
        // isDestroyed only exists from API 17, so API 16 and below fall back to isFinishing.
        // Either check keeps the dialog from being shown on an activity that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing())
                MDialog.getInstance(this).showProgressDialog();
        } else {
            if (!isDestroyed())
                MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler) {
            case 101://下拉刷新
                yrecycle_view.setReFreshComplete();
                break;
            case 102://加载更多
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                // A failed load more steps the page back and keeps load-more on, so the same
                // page is asked for again.
                yrecycle_view.setNoMoreData(false);
                break;
        }
        // The callback's return message is shown as a toast on every failure, whichever mode was
        // pending.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BCollectPeopleBean>> mCallBackVo) {
        switch (intHandler) {
            case 101://下拉刷新
                // A non-empty result replaces the list. A null or empty result shows the empty
                // view without calling onReference, so the adapter's existing items are left as
                // they are.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102://加载更多
                // A non-empty page is appended. An empty or null page turns on no-more-data, and
                // the page number stays advanced, for example at 4 if page 4 came back empty.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0)
                    mAdapter.addOnReference(mCallBackVo.getResult());
                else {
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }
}
