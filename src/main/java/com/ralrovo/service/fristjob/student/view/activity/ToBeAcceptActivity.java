/*
 * Shows the student's pending offers as a paged list with pull-to-refresh and load-more, and lets
 * each row be opened, accepted, rejected or cancelled. List requests go through
 * SOfferFragmentPresenter with the fixed endpoint path held in urlApi, and the presenter answers
 * through the ISOfferFragmentView callbacks at the bottom. The fields intNumberPage and intHandler
 * are shared state. Each list trigger sets them first; getParamenters then reads the page, and the
 * success and failure callbacks read intHandler to decide whether rows replace or extend the
 * adapter. An accept, reject or cancel that succeeds starts a fresh page-1 load.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.OfferInfoBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SOfferAdapter;
import com.ralrovo.service.fristjob.student.presenter.SOfferFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISOfferFragmentView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 模块：学生端我的录用页面
 * 功能描述：待接受页面
 **/


public class ToBeAcceptActivity extends BaseCompatActivity implements ISOfferFragmentView {
    private YRecycleview recyclerView;
    /**
     * Page number sent as the page parameter. It starts at 1, is reset to 1 on refresh and is
     * incremented before each load-more request.
     */
    private int intNumberPage = 1; // 代表加载更多 每页请求的头
    /**
     * Mode of the request in flight: 101 for a refresh that replaces rows, 102 for a load-more
     * that appends them. The callbacks switch on it, so it must be set before each list request;
     * the 101 default makes the first load behave as a refresh.
     */
    private int intHandler = 101;//代表顶部和底部 默认101顶部刷新
    private SOfferAdapter mAdapter;
    private SOfferFragmentPresenter sOfferFragmentPresenter;
    //offer_type 1待接受
    private int offerType;
    private String urlApi;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("待接受");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(ToBeAcceptActivity.this);
                        break;
                }
            }
        });
        // The presenter and endpoint path are prepared here, and every list request below passes
        // urlApi to this presenter.
        offerType = 1;
        urlApi = "user/interview/userwaitaccept";
        sOfferFragmentPresenter = new SOfferFragmentPresenter(this);

    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_to_be_accept;
    }

    @Override
    protected void onCreateViewContent(View view) {
        recyclerView = (YRecycleview) view.findViewById(R.id.rv_to_be_accept);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //添加分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                , DensityUtil.dip2px(this, 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SOfferAdapter(this);
        // Rows report clicks with a type code and a content string. For the accept, reject and
        // cancel codes the content is sent as invitation_id, while the detail code reads the row's
        // bean by position instead.
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                switch (ClickType) {
                /*邀请 Offer 详情*/
                    case 4:
                        // Opens the interview detail screen, passing the clicked row's c_user_id
                        // and career_id as string extras.
                        Map<String, String> mapPJ = new HashMap<>();
                        mapPJ.put("c_user_id", ((OfferInfoBean) mAdapter.getList().get(position)).getC_user_id());
                        mapPJ.put("career_id", ((OfferInfoBean) mAdapter.getList().get(position)).getCareer_id());
                        ActivityAnim.intentActivity(ToBeAcceptActivity.this, SInterviewDiscussActivity.class, mapPJ);
                        break;
                /*接受*/
                    case 3:
                        Map<String, String> mapJJ = new HashMap<>();
                        // The key is an MD5 of an MD5 of the stored account and user key joined
                        // together. Any preference that is missing falls back to its default, so
                        // user_type becomes "0" when unset.
                        mapJJ.put("key", MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_account", "") +
                                SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_key", ""))));
                        mapJJ.put("user_id", SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_id", ""));
                        mapJJ.put("user_type", SharePreferenceUtil.getInt(ToBeAcceptActivity.this, "user_type", 0) + "");
                        mapJJ.put("device_id", AppMethod.getDeviceIMEI(ToBeAcceptActivity.this));
                        mapJJ.put("page", intNumberPage + "");
                        mapJJ.put("invitation_id", content);
                        // inter_status 1 marks acceptance, while the reject branch below sends the
                        // same fields with 2.
                        mapJJ.put("inter_status", "1");
                        sOfferFragmentPresenter.putUserIStatusOffer(mapJJ);
                        break;
                /*拒绝*/
                    case 1:
                        Map<String, String> mapJS = new HashMap<>();
                        mapJS.put("key", MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_account", "") +
                                SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_key", ""))));
                        mapJS.put("user_id", SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_id", ""));
                        mapJS.put("user_type", SharePreferenceUtil.getInt(ToBeAcceptActivity.this, "user_type", 0) + "");
                        mapJS.put("device_id", AppMethod.getDeviceIMEI(ToBeAcceptActivity.this));
                        mapJS.put("page", intNumberPage + "");
                        mapJS.put("invitation_id", content);
                        mapJS.put("inter_status", "2");
                        sOfferFragmentPresenter.putUserIStatusOffer(mapJS);
                        break;
                /*取消offer*/
                    case 2:
                        // Cancelling sends the same identity fields and invitation id but no
                        // inter_status, and it goes through a separate presenter call.
                        Map<String, String> mapCancle = new HashMap<>();
                        mapCancle.put("key", MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_account", "") +
                                SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_key", ""))));
                        mapCancle.put("user_id", SharePreferenceUtil.getString(ToBeAcceptActivity.this, "user_id", ""));
                        mapCancle.put("user_type", SharePreferenceUtil.getInt(ToBeAcceptActivity.this, "user_type", 0) + "");
                        mapCancle.put("device_id", AppMethod.getDeviceIMEI(ToBeAcceptActivity.this));
                        mapCancle.put("page", intNumberPage + "");
                        mapCancle.put("invitation_id", content);
                        sOfferFragmentPresenter.putUserInterviewCancel(mapCancle);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        //设置下拉监听以及上啦刷新监听
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("ListLog", "下拉刷新");
                // Refresh resets paging so getParamenters sends page 1 and the success callback
                // replaces the adapter's rows.
                intNumberPage = 1;
                intHandler = 101;
                sOfferFragmentPresenter.getOfferDate(urlApi);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("ListLog", "加载更多");
                // Example: after the first load the page is 1, so the first load-more requests
                // page 2 and the next requests page 3, with each result appended.
                intNumberPage++;
                intHandler = 102;
                sOfferFragmentPresenter.getOfferDate(urlApi);
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // First load. On entry intHandler still holds its default 101, so the result is handled as
        // a refresh.
        sOfferFragmentPresenter.getOfferDate(urlApi);
    }

    @Override
    protected void fromNotMsgReference() {
        // Reloads with whatever page and mode the fields hold at that moment.
        sOfferFragmentPresenter.getOfferDate(urlApi);
    }

    @Override
    public Map<String, String> getParamenters() {
        // Builds the shared request map and adds the current page, read at call time, so the
        // paging fields must be updated before the presenter asks for them.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("page", String.valueOf(intNumberPage));
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so on API 16 and lower isFinishing is used instead.
        // Either way no dialog is shown on an activity that is going away.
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
        // Stops whichever indicator the failed request started. A failed load-more also marks the
        // list as having no more data, and in both cases the error text is shown as a toast.
        switch (intHandler) {
            case 101:
                recyclerView.setReFreshComplete();
                break;
            case 102:
                recyclerView.setloadMoreComplete();
                recyclerView.setNoMoreData(true);
                break;
        }
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<OfferInfoBean>> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // A refresh that returns rows replaces the list and hides the empty view. A null
                // or empty result shows the empty view instead.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                recyclerView.setReFreshComplete();
                break;
            case 102:
                // Rows from a load-more are appended. A load-more that returns none marks the list
                // as having no more data.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                } else {
                    recyclerView.setNoMoreData(true);
                }
                recyclerView.setloadMoreComplete(); //加载完毕

                break;
        }
    }

    @Override
    public void excuteSuccessRtnCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // After accept, reject or cancel, the list is reloaded from page 1, replacing its rows.
        intNumberPage = 1;
        intHandler = 101;
        sOfferFragmentPresenter.getOfferDate(urlApi);
    }
}
