/*
 * Shows the student's saved companies in a one-column swipe list, where a row can be opened as a
 * company detail screen or removed from the saved set. A SCollcetFragmentPresenter is built in
 * titleBarSet. fromNetGetData asks it for the list, and it takes its request map from
 * getParamenters. Results come back through the ISCollectFragmentView callbacks, and only the
 * company, failure and delete callbacks do work here. After a successful removal the whole list is
 * fetched again, so the rows follow the server rather than being edited in place.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jinlzx.lib.swipe.SwipeMenuRecyclerView;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SCollectionCompanyAdapter;
import com.ralrovo.service.fristjob.student.presenter.SCollcetFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCollectFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SCollectionCompanyFragment extends BaseFragment implements ISCollectFragmentView {
    private SwipeMenuRecyclerView yrecycle_view;
    private SCollectionCompanyAdapter mAdapterCompany;
    private SCollcetFragmentPresenter sCollcetFragmentPresenter;
    /**
     * Sent as the page parameter by getParamenters; it starts at 1, the first page.
     */
    private int intNumberPage = 1;
    /**
     * Chooses how a company result is applied: 101 replaces the adapter rows and sets the empty
     * view, 102 appends rows. Failures ignore it.
     */
    private int intHandler = 101;

    /**
     * The fragment gets an empty argument Bundle, so no state comes in through arguments.
     */
    public static SCollectionCompanyFragment newInstance() {
        Bundle args = new Bundle();
        SCollectionCompanyFragment fragment = new SCollectionCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar mTtileBar) {
        // fromNetGetData and excuteSuccessCallBackDelete both call this presenter, so this method
        // must run before either of them.
        sCollcetFragmentPresenter = new SCollcetFragmentPresenter(this);
        mTtileBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void onCreateViewContent(View mMainView) {
        yrecycle_view = (SwipeMenuRecyclerView) mMainView.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void setListener() {
        // A grid with a span count of 1 lays items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        yrecycle_view.setLayoutManager(layoutManager);
        //分割线
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));

        // The company callback fills this adapter, so setListener must have run before the first
        // result arrives.
        mAdapterCompany = new SCollectionCompanyAdapter(getActivity());

        mAdapterCompany.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String strId) {
                // position indexes the adapter's current list. ClickType 1 opens the company, 3
                // removes the saved entry, and any other value is ignored.
                switch (ClickType) {
                    case 1://点击
                        Map<String, String> mapWork = new HashMap<String, String>();
                        // The detail screen receives the adapter-supplied id as c_user_id and the
                        // row's address.
                        mapWork.put("c_user_id", strId);
                        mapWork.put("address", mAdapterCompany.getList().get(position).getAddress());
                        ActivityAnim.intentActivity(getActivity(), SCompanyInfoActivity.class, mapWork);

                        break;
                    case 3://取消收藏
                        // The removal request starts from the common base parameters and adds the
                        // row's collect_id, which names the saved record rather than the company
                        // id in strId.
                        Map<String, String> mapDelete = AppMethod.getHttpMap(getActivity());
                        mapDelete.put("collect_id", mAdapterCompany.getList().get(position).getCollect_id());
                        sCollcetFragmentPresenter.getResumeDeletCollect(mapDelete);
                        break;
                }
            }
        });
        yrecycle_view.setAdapter(mAdapterCompany);
    }

    @Override
    protected void fromNetGetData() {
        // Loads the list afresh; the same call is reused after a removal.
        sCollcetFragmentPresenter.getCollectCompanyList();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // The page goes in as a decimal string, so page 1 is sent as "1".
        Map<String, String> mapCompany = AppMethod.getHttpMap(getActivity());
        mapCompany.put("page", "" + intNumberPage);
        return mapCompany;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on API 16 and below the check falls
        // back to isFinishing; on either path no dialog is shown for an activity that is gone.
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
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Every failure, whatever intHandler holds, shows the server's rtnMsg as a toast.
        switch (intHandler) {
            default:
                MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
                break;
        }
    }

    @Override
    public void excuteSuccessWorkCallBack(CallBackVo<ArrayList<CareerListBean.CareerBean>> mCallBackVo) {
    }

    @Override
    public void excuteSuccessSchoolCallBack(CallBackVo<ArrayList<SchoolBean>> mCallBackVo) {
    }

    @Override
    public void excuteSuccessCompanyCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // In mode 101 a null or empty result shows the empty view; for example, if the
                // reload after removing the last saved company returns no rows, the empty view
                // appears. A non-empty result replaces the rows and hides the empty view.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapterCompany.onReferenceCompany(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                break;
            case 102:
                // Appending skips a null or empty page and leaves the empty view as it is.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapterCompany.addOnReferenceCompany(mCallBackVo.getResult());
                }
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // The removed row is not dropped locally; the fresh list arrives in
        // excuteSuccessCompanyCallBack and replaces the rows.
        sCollcetFragmentPresenter.getCollectCompanyList();
    }
}
