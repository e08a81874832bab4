/*
 * Shows a paged list of a company's positions, requested with fixed filter values, and opens the
 * matching detail screen when one is tapped. Pull-to-refresh and load-more set one request tag and
 * the page, then ask the presenter for the "company/career/list" list. The presenter's callbacks
 * come back here, where that tag decides between replacing the list, appending to it, or rolling
 * the page back. getParamenters builds each request from the current page. A title-bar action
 * opens a dialog explaining why positions are revoked.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.CareerMananerListAdapter;
import com.ralrovo.service.fristjob.business.presenter.BDirectChildFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBDirectFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BDirectBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomSingoButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 已关闭职位
 */
public class BCareerDirectActivity extends BaseCompatActivity implements
        View.OnClickListener,IBDirectFragmentView {
    /**
     * List view with pull-to-refresh and a load-more footer. It is assigned in onCreateViewContent
     * and used by setListener and both callbacks.
     */
    private YRecycleview yrecycle_view;

    /**
     * Tag of the request in flight: 101 is the first load or a refresh, and 102 is load-more. The
     * success and failure callbacks both switch on it, so it is set before each presenter call;
     * the first load relies on the initial 101.
     */
    private int intHandler = 101;
    /**
     * Page sent as "page". It starts at 1 and is reset to 1 on refresh. It is incremented before
     * load-more and decremented again if that load-more fails.
     */
    private int intNumberPage = 1;
    private String career_status;
    private BDirectChildFragmentPresenter mBDirectChildFragmentPresenter;
    private CareerMananerListAdapter mAdapter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created only here, so the first load in fromNetGetData and both list
        // listeners rely on this having run.
        mBDirectChildFragmentPresenter = new BDirectChildFragmentPresenter(this);
        titleBar.setShowIcon(true,true,false,true);
        titleBar.setTitleName("已关闭职位");
        titleBar.setNotDate("职位撤销说明");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 closes the screen and type 8 opens the revocation explanation; other
                // types are ignored.
                switch (titleType){
                    case 1:
                        ActivityAnim.endActivity(BCareerDirectActivity.this);
                        break;
                    case 8:
                        final CustomSingoButtonDialog dialog = new CustomSingoButtonDialog(BCareerDirectActivity.this);
                        dialog.setText("职位撤销说明");
                        dialog.setTextContext("撤销职位说明："+"1.企业用户所发布的职位被举报次数过多，经FirstJob审查人员核实我们会撤销该职位。" +
                                "2.企业用户选择重新认证公司信息时，之前发布的所有职位都会变为撤销状态且无法恢复。" +
                                "所有被撤销的职位用户都无法查看和编辑，如果有疑问可以联系我们。");
                        dialog.setLeftButtonText("我知道了");
                        dialog.setLeftButtonTextColor(R.color.colorAccent);
                        // Both button callbacks cancel the same dialog, so it closes whichever
                        // button event the dialog reports.
                        dialog.setButtonListener(new CustomSingoButtonDialog.OnButtonListener() {
                            @Override
                            public void onLeftButtonClick(CustomSingoButtonDialog customDialog) {
                                dialog.cancel();
                            }

                            @Override
                            public void onRightButtonClick(CustomSingoButtonDialog customDialog) {
                                dialog.cancel();
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_direct;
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
                BCareerDirectActivity.this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this,5),
                getResources().getColor(R.color.content_view_bg)));
        mAdapter = new CareerMananerListAdapter(this);

        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener<String>(){

            @Override
            public void clickItem(View view, int position,
                                  int ClickType, String career_id) {
                // The position indexes the adapter's current list to read the position type, while
                // career_id comes from the click itself. Type 1 opens the full-time detail screen
                // and type 2 the part-time one, each passing ClickType "100". Any other type does
                // nothing.
                if(mAdapter.getList().get(position).getCareer_type() == 1){
                    final Map<String,String> map = new HashMap<String, String>();
                    map.put("career_id", career_id);
                    map.put("career_type", "全职");
                    map.put("ClickType", "100");
                    ActivityAnim.intentActivity(BCareerDirectActivity.this,CareerInfoMainActivity.class,map);
                }else if(mAdapter.getList().get(position).getCareer_type() == 2){
                    final Map<String,String> map = new HashMap<String, String>();
                    map.put("career_id", career_id);
                    map.put("career_type", "兼职");
                    map.put("ClickType", "100");
                    ActivityAnim.intentActivity(BCareerDirectActivity.this,BPartCareerMainActivity.class,map);
                }
            }
        });
        yrecycle_view.setAdapter(mAdapter);


        // 下拉刷新和加载更多
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy","下拉刷新");
                intHandler = 101;
                intNumberPage = 1;
                // The first load, refresh and load-more all call the same path; only intHandler
                // and the page differ between them.
                mBDirectChildFragmentPresenter.getDirectList("company/career/list");
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy","加载更多");
                intHandler = 102;
                intNumberPage = intNumberPage + 1;
                mBDirectChildFragmentPresenter.getDirectList("company/career/list");
            }
        });
    }

    @Override
    protected void fromNetGetData() {

        mBDirectChildFragmentPresenter.getDirectList("company/career/list");
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * career_entrust and career_status are the same fixed values on every request, so the page is
     * the only parameter that varies between refresh and load-more.
     */
    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_entrust", "1");
        map.put("page", intNumberPage + "");
        map.put("career_status", "3");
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
        // Only the list requests set this tag, so every failure here belongs to a first load,
        // refresh or load-more; the message is toasted in every case.
        switch (intHandler){
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, page 2 fails, the page becomes 1, and the next scroll requests 2 again.
                // setNoMoreData(false) keeps load-more available for that retry.
                intNumberPage = intNumberPage - 1;
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(false);
                break;
        }
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BDirectBean>> mCallBackVo) {
        switch (intHandler){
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
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {

    }
}
