/*
 * Lists the student's delivered applications in a paged pull-to-refresh list and opens a career
 * detail screen when an item is tapped. Refresh and load-more both call the same presenter
 * request. They differ only in intNumberPage, which getParamenters sends as page, and in
 * intHandler, which tells the success and failure callbacks whether to replace or append the list.
 * The first load from fromNetGetData uses the starting values, page 1 and mode 101, so it behaves
 * as a refresh.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SDeliverBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SDeliverAdapter;
import com.ralrovo.service.fristjob.student.presenter.SDeliverActivityPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISDeliverActView;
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

public class SDeliverActivity extends BaseCompatActivity implements ISDeliverActView{

    private int intNumberPage = 1;//当前页面

    private YRecycleview yrecycle_view;
    private SDeliverActivityPresenter mSDeliverActivityPresenter;
    private SDeliverAdapter mAdapter;
    /**
     * 101 marks the pending request as a refresh and 102 as a load-more. It is set before each
     * request and read in both callbacks.
     */
    private int intHandler = 101;
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mSDeliverActivityPresenter = new SDeliverActivityPresenter(this);
        titleBar.setTitleName("已投递");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SDeliverActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_deliver_student;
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
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(this,5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SDeliverAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                Map<String,String> map = new HashMap<>();
                map.put("career_id",content);
                // The detail screen gets the item's career id from the adapter, plus a fixed
                // career type and a ClickType of 101.
                map.put("career_type","全职");
                map.put("ClickType","101");
                ActivityAnim.intentActivity(SDeliverActivity.this,SCareerInfoActivity.class,map);
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Refresh restarts at page 1, and its result replaces the list.
                intNumberPage = 1;
                intHandler = 101;
                mSDeliverActivityPresenter.getDeliverData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is advanced first so that getParamenters sends the next page. Example:
                // after pages 1 and 2 are shown, this asks for page 3.
                intNumberPage = intNumberPage +1;
                intHandler = 102;
                mSDeliverActivityPresenter.getDeliverData();
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        mSDeliverActivityPresenter.getDeliverData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Common request fields from AppMethod, plus the current page number as a string.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("page","" + intNumberPage);
        return map;
    }
    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so older devices fall back to isFinishing to avoid
        // showing a dialog over a closing activity.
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
    public void excuteSuccessCallBack(CallBackVo<ArrayList<SDeliverBean>> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // A non-empty first page replaces the adapter data; a null or empty result shows
                // the empty view instead.
                if (null != mCallBackVo.getResult() && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                }else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;

            case 102:
                // An empty further page marks the end, so the list stops asking for more.
                if (null != mCallBackVo.getResult() && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }else {
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;

            case 102:
                // Steps back from the page that failed so the next load-more asks for it again.
                // Example: page 3 fails, intNumberPage returns to 2, and the next scroll requests
                // page 3.
                intNumberPage = intNumberPage - 1;
                yrecycle_view.setloadMoreComplete();
                break;
            default:
                break;
        }
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
}
