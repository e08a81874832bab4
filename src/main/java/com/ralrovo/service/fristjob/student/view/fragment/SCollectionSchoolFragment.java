/*
 * Shows the student's saved schools in a one-column swipe list. Tapping a row opens the school's
 * detail page in a web view, and the swipe action removes the row from the saved set. A
 * SCollcetFragmentPresenter is built in titleBarSet and loads the list in fromNetGetData with the
 * map from getParamenters. Schools come back through excuteSuccessSchoolCallBack, which fills the
 * adapter built in setListener. A successful removal triggers a full reload, so the rows always
 * come from the server's latest reply.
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
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.adapter.SCollectionSchoolAdapter;
import com.ralrovo.service.fristjob.student.presenter.SCollcetFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCollectFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SCollectionSchoolFragment extends BaseFragment implements ISCollectFragmentView {
    private SwipeMenuRecyclerView yrecycle_view;
    private SCollectionSchoolAdapter mAdapterSchool;
    private SCollcetFragmentPresenter sCollcetFragmentPresenter;
    /**
     * Page number put into the request map by getParamenters, starting at 1.
     */
    private int intNumberPage = 1;
    /**
     * 101 makes a school result replace the rows and set the empty view, and 102 appends; the
     * failure path does not look at it.
     */
    private int intHandler = 101;
    /**
     * Title of the school last tapped, kept after the click and used as the web view title.
     */
    private String putTitle;
    /**
     * Set from the tapped row's strId just before the detail URL is built.
     */
    private String putSchool_id;//院校id

    /**
     * Built with an empty argument Bundle, so no arguments are read later.
     */
    public static SCollectionSchoolFragment newInstance() {
        Bundle args = new Bundle();
        SCollectionSchoolFragment fragment = new SCollectionSchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar mTtileBar) {
        // Created here because fromNetGetData and the delete callback both use it; it must exist
        // before either runs.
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
        // A span count of 1 turns the grid into a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        yrecycle_view.setLayoutManager(layoutManager);
        //分割线
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));

        // excuteSuccessSchoolCallBack writes into this adapter, so setListener must run before a
        // result comes back.
        mAdapterSchool = new SCollectionSchoolAdapter(getActivity());

        mAdapterSchool.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String strId) {
                // position indexes the adapter's current list. Type 1 opens the detail page, 3
                // removes the entry, and other types do nothing.
                switch (ClickType) {
                    case 1://点击
                        putTitle = mAdapterSchool.getList().get(position).getSchool_title();
                        putSchool_id=strId;
                        Map<String, String> mapWeb = new HashMap<String, String>();
                        mapWeb.put("title", putTitle);
                        // The URL carries the device IMEI, a key made by applying MD5Utils.Md5
                        // twice to the stored user_account joined with user_key, the stored
                        // user_id and the tapped school id. A missing preference is read as an
                        // empty string.
                        mapWeb.put("loadUrl", "https://app.campus-portal.example/school/details?device_id="+AppMethod.getDeviceIMEI(getActivity())+"&key="+MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(),"user_account","") +
                                SharePreferenceUtil.getString(getActivity(),"user_key",""))) + "&user_id="+SharePreferenceUtil.getString(getActivity(),"user_id","")+"&school_id="+putSchool_id);


                        // WebviewActivity receives the page address under loadUrl and the page
                        // title under title.
                        ActivityAnim.intentActivity(getActivity(), WebviewActivity.class, mapWeb);
                        break;
                    case 3://取消收藏
                        // The removal map starts from the common base parameters and adds the
                        // row's collect_id, not the school id.
                        Map<String, String> mapCollectDelet = AppMethod.getHttpMap(getActivity());
                        mapCollectDelet.put("collect_id", mAdapterSchool.getList().get(position).getCollect_id());
                        // Unlike the company and work lists, removal here names the
                        // uc/cancel/collect path explicitly and uses getResumeCompanyDeletCollect.
                        sCollcetFragmentPresenter.getResumeCompanyDeletCollect("uc/cancel/collect",mapCollectDelet);
                        break;
                }
            }
        });
        yrecycle_view.setAdapter(mAdapterSchool);
    }

    @Override
    protected void fromNetGetData() {
        // Fetches the full saved-school list; it is called again after each removal.
        sCollcetFragmentPresenter.getCollectSchoolList();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // The page is added as text, so page 1 becomes "1".
        Map<String, String> mapCompany = AppMethod.getHttpMap(getActivity());
        mapCompany.put("page", "" + intNumberPage);
        return mapCompany;
    }

    @Override
    public void showProgress() {
        // isDestroyed was added in API 17, so API 16 and lower check isFinishing instead before
        // showing the progress dialog.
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
        // Any failure shows rtnMsg from the reply as a toast, with no branch on intHandler.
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
        switch (intHandler) {
            case 101:
                // A null or empty list in mode 101 shows the empty view. For example, a reload
                // with zero schools hides the list, while three schools replace the rows and hide
                // the empty view.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapterSchool.onReferenceSchool(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                break;
            case 102:
                // Appending ignores a null or empty page and leaves the empty view unchanged.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapterSchool.addOnReferenceSchool(mCallBackVo.getResult());
                }
                break;
        }
    }

    @Override
    public void excuteSuccessCompanyCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> mCallBackVo) {
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // The list is fetched again, so the removed school disappears only when the new result
        // replaces the rows.
        sCollcetFragmentPresenter.getCollectSchoolList();
    }
}
