/*
 * Shows a paged list of staff authentication entries and lets the user change one entry's status.
 * Item clicks, pull-to-refresh and load-more set the page and request tags, then call the
 * presenter. The presenter's callbacks come back into this activity, which reads the tags to
 * replace the list, append to it, or roll back the page. getParamenters supplies the page for list
 * requests, and getParamentersAuth supplies the clicked staff id and chosen status for edits. A
 * successful edit resets to page 1 and reloads the list.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.AuthCompanyListAdapter;
import com.ralrovo.service.fristjob.business.presenter.AuthListUserPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.AuthListUserActView;
import com.ralrovo.service.fristjob.mode.bean.AuthUserBean;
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
import java.util.Map;

/**
 * 员工认证列表
 */

public class AuthListUserActivity extends BaseCompatActivity implements
        AuthListUserActView{
    /**
     * List view with pull-to-refresh and a load-more footer. It is assigned in
     * onCreateViewContent, and setListener and the callbacks use it.
     */
    private YRecycleview yrecycle_view;

    private AuthListUserPresenter mAuthListUserPresenter;

    /**
     * Tags which request the next callback answers: 101 is the first load or a refresh, 102 is
     * load-more and 100 is a status edit. The failure callback switches on it, so set it before
     * each presenter call.
     */
    private int intHandler = 101;
    /**
     * Tag of the last list request, 101 or 102. The list success callback switches on it, so an
     * edit does not overwrite it.
     */
    private int intListHandler = 101;
    /**
     * Page number sent as "page". It starts at 1 and is reset to 1 on refresh and after an edit.
     * It is incremented before each load-more and decremented again if that load-more fails.
     */
    private int intNumberPage = 1;
    private AuthCompanyListAdapter mAdapter;

    /**
     * Staff id and status captured by the last item click and read back by getParamentersAuth.
     * Both are null until the first click.
     */
    private String staff_id_mine;
    private String staff_status;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created only here, so every later call to it, including the first load
        // in fromNetGetData, relies on this having run.
        mAuthListUserPresenter = new AuthListUserPresenter(this);

        titleBar.setTitleName("员工认证列表");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only type 1 (back) is handled; any other title tap does nothing.
                switch (titleType){
                    case 1:
                        ActivityAnim.endActivity(AuthListUserActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_auth_list;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview)view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                AuthListUserActivity.this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,5),
                getResources().getColor(R.color.content_view_bg)));
        mAdapter = new AuthCompanyListAdapter(this);

        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener<String>(){

            @Override
            public void clickItem(View view, int position,
                                  int ClickType, String id) {
                // Every click records the id. Click type 1 requests status "2", type 2 requests
                // status "1", and other types stop here. Tag 100 makes a failed edit skip both
                // refresh branches in excuteFailedCallBack and only show the toast.
                staff_id_mine = id;
                switch (ClickType){
                    case 1:
                        intHandler = 100;
                        staff_status = "2";
                        mAuthListUserPresenter.getListUserEdit();
                        break;
                    case 2:
                        intHandler = 100;
                        staff_status = "1";
                        mAuthListUserPresenter.getListUserEdit();
                        break;
                }
            }
        });

        // 下拉刷新和加载更多
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy","下拉刷新");
                intHandler = 101;
                intListHandler = 101;
                intNumberPage = 1;
                mAuthListUserPresenter.getListUser();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy","加载更多");
                intHandler = 102;
                intListHandler = 102;
                intNumberPage = intNumberPage + 1;
                mAuthListUserPresenter.getListUser();
            }
        });
        yrecycle_view.setAdapter(mAdapter);
    }

    @Override
    protected void fromNetGetData() {
        mAuthListUserPresenter.getListUser();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("page", "" + intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so Jelly Bean (API 16) and older fall back to
        // isFinishing before showing the dialog.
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
        // Tag 100 (an edit) matches neither case, so a failed edit only shows the message.
        switch (intHandler){
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, page 3 fails, the page becomes 2, and the next scroll requests 3 again.
                // setNoMoreData(false) keeps load-more available for that retry.
                intNumberPage = intNumberPage - 1;
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(false);
                break;
        }
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<AuthUserBean>> mCallBackVo) {
        switch (intListHandler){
            case 101:
                // A null or empty first page shows the empty view; the adapter is replaced only
                // when rows arrive.
                if(mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0){
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                }else{
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // A null or empty page on load-more is treated as the end of the list, so the
                // footer switches to no-more-data instead of appending.
                if(mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0){
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }else{
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public Map<String, String> getParamentersAuth() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("staff_id",staff_id_mine);
        map.put("staff_status",staff_status);
        return map;
    }

    @Override
    public void excuteSuccessCallBackaAuth(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // Both tags and the page are reset before reloading, so the new list takes the 101 branch
        // and replaces the current rows with ones showing the changed status.
        intHandler = 101;
        intListHandler = 101;
        intNumberPage = 1;
        mAuthListUserPresenter.getListUser();
    }
}
