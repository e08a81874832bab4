/*
 * Shows the student's interview invitations as one paged list whose filter is picked by three
 * radio tabs. Three fields of shared state drive the requests: offerType for the tab,
 * intNumberPage for the page and intHandler for replace or append. Each trigger (first load, tab
 * switch, refresh, load-more, fromNotMsgReference, finished row action) sets what it changes and
 * calls getOfferDate, and getParamenters reads the state back. Results arrive through the view
 * callbacks, which use intHandler to choose how to update the list and which spinner to stop.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学生端我的面试：待接受、待面试、已面试三个标签页共用一个列表（user/interview/userwaitaccept，
 * offer_type 1/2/3 同 ToBeAcceptActivity 的 offerType），切换标签时重新加载。
 * 行内按钮：拒绝（1）、取消面试（2）、接受面试（3）、评价面试（4）。
 * Extra "pageIndex" (int, default 0) picks the starting tab (push 1/14 → 0, push 3 → 2).
 */
public class SOfferActivity extends BaseCompatActivity implements ISOfferFragmentView {

    /**
     * A single list endpoint serves all three tabs; the tab is told apart only by the offer_type
     * parameter.
     */
    private static final String URL_API = "user/interview/userwaitaccept";

    private RadioGroup radioGroup;
    private RadioButton radiobutton0, radiobutton1, radiobutton2;
    private YRecycleview recyclerView;
    private SOfferAdapter mAdapter;
    private SOfferFragmentPresenter sOfferFragmentPresenter;
    /**
     * Starting tab from the intent extra; it is read in getExras and used only in setListener.
     */
    private int pageIndex;
    /**
     * offer_type of the checked tab: 1 待接受, 2 待面试, 3 已面试.
     */
    private int offerType;
    /**
     * One-based page number sent as "page". Every replacing load resets it to 1, and each
     * load-more raises it.
     */
    private int intNumberPage = 1;
    /**
     * 101 replaces the list (first load, refresh, tab switch), 102 appends (load more).
     */
    private int intHandler = 101;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("我的面试");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SOfferActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        // The presenter is created here because every later load, listener and row action calls
        // it.
        sOfferFragmentPresenter = new SOfferFragmentPresenter(this);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_offer_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_full);
        radiobutton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
        radiobutton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
        radiobutton2 = (RadioButton) view.findViewById(R.id.radiobutton2);
        recyclerView = (YRecycleview) view.findViewById(R.id.rv_offer);
    }

    @Override
    protected void getExras() {
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
    }

    @Override
    protected void setListener() {
        // The starting tab is checked before the listener exists, so it loads only once, in
        // fromNetGetData.
        if (pageIndex == 1) {
            radiobutton1.setChecked(true);
            offerType = 2;
        } else if (pageIndex == 2) {
            radiobutton2.setChecked(true);
            offerType = 3;
        } else {
            radiobutton0.setChecked(true);
            // Any pageIndex other than 1 or 2, including 0 and unexpected values, falls back to
            // the first tab with offerType 1.
            offerType = 1;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton0:
                        offerType = 1;
                        break;
                    case R.id.radiobutton1:
                        offerType = 2;
                        break;
                    case R.id.radiobutton2:
                        offerType = 3;
                        break;
                }
                // A tab switch starts a fresh replacing load from page 1. It also clears the
                // no-more-data flag, so a tab whose earlier list ran out can page again.
                intNumberPage = 1;
                intHandler = 101;
                recyclerView.setNoMoreData(false);
                sOfferFragmentPresenter.getOfferDate(URL_API);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 5dp divider in the content background color between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                , DensityUtil.dip2px(this, 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SOfferAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // For click types 1 to 3 the adapter passes the invitation id as content. Reject
                // and accept share one presenter call and differ only in inter_status, "2" versus
                // "1".
                switch (ClickType) {
                    case 1://拒绝
                        Map<String, String> mapJJ = AppMethod.getHttpMap(SOfferActivity.this);
                        mapJJ.put("invitation_id", content);
                        mapJJ.put("inter_status", "2");
                        sOfferFragmentPresenter.putUserIStatusOffer(mapJJ);
                        break;
                    case 2://取消面试
                        Map<String, String> mapCancle = AppMethod.getHttpMap(SOfferActivity.this);
                        mapCancle.put("invitation_id", content);
                        sOfferFragmentPresenter.putUserInterviewCancel(mapCancle);
                        break;
                    case 3://接受面试
                        Map<String, String> mapJS = AppMethod.getHttpMap(SOfferActivity.this);
                        mapJS.put("invitation_id", content);
                        mapJS.put("inter_status", "1");
                        sOfferFragmentPresenter.putUserIStatusOffer(mapJS);
                        break;
                    case 4://评价面试
                        // Review makes no server call here. It reads the row at the clicked
                        // position from the adapter's list and hands c_user_id and career_id in a
                        // plain map to ActivityAnim.intentActivity to open
                        // SInterviewDiscussActivity.
                        OfferInfoBean bean = mAdapter.getList().get(position);
                        Map<String, String> mapPJ = new HashMap<>();
                        mapPJ.put("c_user_id", bean.getC_user_id());
                        mapPJ.put("career_id", bean.getCareer_id());
                        ActivityAnim.intentActivity(SOfferActivity.this, SInterviewDiscussActivity.class, mapPJ);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 in replace mode for the current offerType.
                intNumberPage = 1;
                intHandler = 101;
                sOfferFragmentPresenter.getOfferDate(URL_API);
            }

            @Override
            public void onLoadMore() {
                // Load-more raises the page before the request, so getParamenters sends the next
                // page; after two load-mores the page is 3.
                intNumberPage++;
                intHandler = 102;
                sOfferFragmentPresenter.getOfferDate(URL_API);
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        // The first load uses the fields' initial values, page 1 and mode 101, together with the
        // offerType chosen in setListener.
        sOfferFragmentPresenter.getOfferDate(URL_API);
    }

    @Override
    protected void fromNotMsgReference() {
        // Back from the review screen: reload the current tab from page 1.
        intNumberPage = 1;
        intHandler = 101;
        sOfferFragmentPresenter.getOfferDate(URL_API);
    }

    @Override
    public Map<String, String> getParamenters() {
        // Combines the shared request map from AppMethod with the paging state. For example, tab
        // 待面试 after one load-more sends page 2 and offer_type 2.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("page", String.valueOf(intNumberPage));
        map.put("offer_type", String.valueOf(offerType));
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so on API 16 and below isFinishing is the liveness
        // check. The progress dialog is shown only while the activity is alive.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? !isFinishing() : !isDestroyed()) {
            MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // The mode of the failed request picks which spinner to stop. A failed load-more also sets
        // no-more-data, so scrolling stops asking for further pages.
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
        // A null result counts as empty, so neither branch touches a null list.
        boolean empty = mCallBackVo.getResult() == null || mCallBackVo.getResult().size() == 0;
        switch (intHandler) {
            case 101:
                // The list is always replaced, so switching to an empty tab clears the old rows.
                mAdapter.onReference(empty ? new ArrayList<OfferInfoBean>() : mCallBackVo.getResult());
                showEmptyView(empty);
                recyclerView.setReFreshComplete();
                break;
            case 102:
                // An empty append means the last page has been passed. The rows already shown
                // stay, and further load-more is turned off.
                if (empty) {
                    recyclerView.setNoMoreData(true);
                } else {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }
                // The load-more spinner is stopped whether or not rows were added.
                recyclerView.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessRtnCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // After an accept, reject or cancel the current tab is reloaded from page 1.
        intNumberPage = 1;
        intHandler = 101;
        sOfferFragmentPresenter.getOfferDate(URL_API);
    }
}
