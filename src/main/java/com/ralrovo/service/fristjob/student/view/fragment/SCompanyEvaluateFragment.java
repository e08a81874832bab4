/*
 * Shows a company's evaluation list in pages, with a button that opens the screen for writing a
 * new evaluation. The company id (c_user_id) and staff flag come from the host activity's intent
 * in titleBarSet, which also creates the presenter. The initial fetch, pull-to-refresh and
 * load-more all call the same presenter method. They differ only in the shared intNumberPage and
 * intHandler fields, which getParamenters and the two callbacks read. The success callback either
 * replaces or appends rows depending on intHandler, and the failure callback undoes a failed page
 * step.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyDiscussBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.DiscussEventListAdapter;
import com.ralrovo.service.fristjob.student.presenter.SCompanyInfoEventPersenter;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyEventInfoActvity;
import com.ralrovo.service.fristjob.student.view.activity.SInterviewDiscussActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCompanyEventFragmentView;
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

public class SCompanyEvaluateFragment extends BaseFragment implements ISCompanyEventFragmentView {

    /**
     * Created in titleBarSet; the initial fetch, refresh and load-more paths all go through its
     * getCompanyInfo, so it must exist before fromNetGetData or setListener runs.
     */
    private SCompanyInfoEventPersenter mSCompanyInfoEventPersenter;
    private YRecycleview recyclerView;
    private String c_user_id, is_staff;
    private Button btn_commit;
    private DiscussEventListAdapter mAdapter;
    /**
     * Page sent with each request as "page". It starts at 1, refresh resets it to 1, load-more
     * increments it, and a failed load-more decrements it: after two load-mores it is 3, and if
     * that second one fails it drops back to 2.
     */
    private int intNumberPage = 1;
    /**
     * Mode of the request in flight: 101 replaces the list (first load or refresh), 102 appends
     * (load-more). It starts at 101, so the first fetch is handled like a refresh.
     */
    private int intHandler = 101;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Both values are read from the host activity's intent and may be null if the extras are
        // missing; getParamenters sends c_user_id with every request.
        c_user_id = getActivity().getIntent().getStringExtra("c_user_id");
        is_staff = getActivity().getIntent().getStringExtra("is_staff");
        titleBar.setVisibility(View.GONE);
        mSCompanyInfoEventPersenter = new SCompanyInfoEventPersenter(this);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_company_event;
    }

    @Override
    protected void onCreateViewContent(View view) {
        recyclerView = (YRecycleview) view.findViewById(R.id.recyclerView);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
    }

    @Override
    protected void fromNetGetData() {
        mSCompanyInfoEventPersenter.getCompanyInfo();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals treats a null is_staff as unequal, so a missing flag leads to
                // the toast branch.
                if (TextUtils.equals("1", is_staff)) {
                    Map<String, String> mapPJ = new HashMap<String, String>();
                    mapPJ.put("c_user_id", c_user_id);
                    // The "100" intenttype tells the discussion screen which mode to open in;
                    // c_user_id identifies the company being evaluated.
                    mapPJ.put("intenttype", "100");
                    ActivityAnim.intentActivity(getActivity(), SInterviewDiscussActivity.class, mapPJ);
                } else {
                    // The toast tells the user that only certified employees of this company may
                    // evaluate it.
                    MDialog.getInstance(getActivity()).showToast("认证成为该企业员工方可评价");
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A 1dp horizontal divider in content_view_bg colour between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 1), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new DiscussEventListAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String discuss_id) {
                // Only the clicked row's discuss_id is forwarded to the detail activity; position
                // and ClickType are ignored.
                Map<String, String> map = new HashMap<>();
                map.put("discuss_id", discuss_id);
                ActivityAnim.intentActivity(getActivity(), SCompanyEventInfoActvity.class, map);
            }
        });
        recyclerView.setAdapter(mAdapter);

        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("SampleDev", "下拉刷新");
                // Refresh restarts from page 1 in replace mode, so the next success swaps the
                // adapter contents instead of appending.
                intNumberPage = 1;
                intHandler = 101;
                mSCompanyInfoEventPersenter.getCompanyInfo();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("SampleDev", "加载更多");
                // Advance the page before the request so getParamenters sends the next page
                // number; the failure callback undoes this step.
                intNumberPage++;
                intHandler = 102;
                mSCompanyInfoEventPersenter.getCompanyInfo();
            }
        });

    }

    @Override
    public Map<String, String> getParamenters() {
        // Extra keys are added to the common map from AppMethod; "" + intNumberPage turns page 3
        // into "3".
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("c_user_id", c_user_id);
        map.put("page", "" + intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed only exists from API 17, so JELLY_BEAN (API 16) and older fall back
        // to isFinishing before showing the dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!getActivity().isFinishing()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        } else {
            if (!getActivity().isDestroyed()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<CompanyDiscussBean>> mCallBackVo) {
        // The response is interpreted by the mode stored when the request was issued. A refresh
        // started while a load-more is pending changes how the earlier response is handled.
        switch (intHandler) {
            case 101:
                // A null or empty first page leaves the adapter untouched and only shows the empty
                // view.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                // Both branches stop the pull indicator, so the spinner ends whether or not rows
                // arrived.
                recyclerView.setReFreshComplete();
                break;
            case 102:
                // An empty load-more page appends nothing and keeps the incremented page number,
                // so the next load-more asks for the page after it.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }
                recyclerView.setloadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // On failure, the indicator matching the current request is stopped, a failed load-more
        // steps the page back, and then the server message is shown.
        switch (intHandler) {
            case 101:
                recyclerView.setReFreshComplete();
                break;
            case 102:
                intNumberPage--;
                recyclerView.setloadMoreComplete();
                break;
            default:
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }
}
