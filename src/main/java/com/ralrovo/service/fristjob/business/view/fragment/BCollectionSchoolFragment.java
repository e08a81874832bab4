/*
 * Lists the schools a company user has collected. Tapping a row opens the school's detail page in
 * a web view, and a row action removes the school from the collection. The fragment shares the
 * collection presenter and view interface with the resume list, so only
 * excuteSuccessCallBackSchool does work here and the resume callback is left empty. titleBarSet
 * creates the presenter and hides the title bar, fromNetGetData requests the school list with the
 * page from getParamenters, and a successful removal reloads that list.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jinlzx.lib.swipe.SwipeMenuRecyclerView;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.BSchoolListAdapter;
import com.ralrovo.service.fristjob.business.presenter.BCollectFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBCollectPeopleFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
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

public class BCollectionSchoolFragment extends BaseFragment implements IBCollectPeopleFragmentView {

    private BSchoolListAdapter mAdapter;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static BCollectionSchoolFragment newInstance() {
        Bundle args = new Bundle();
        BCollectionSchoolFragment fragment = new BCollectionSchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SwipeMenuRecyclerView yrecycle_view;
    private BCollectFragmentPresenter mBCollectFragmentPresenter;
    private int intNumberPage = 1;
    /**
     * 0x065 replaces the list on success and 0x066 appends to it; the value starts as 0x065.
     */
    private int intHandler = 0x065;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter must exist before fromNetGetData and the row callbacks use it, which holds
        // when this method runs first.
        mBCollectFragmentPresenter = new BCollectFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_school_business;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (SwipeMenuRecyclerView) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        mBCollectFragmentPresenter.getCollectSchoolData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        // A one-span grid gives a single column; the divider height is 5 dp converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        // The adapter also receives this fragment, and row taps are reported through its check-box
        // listener hook.
        mAdapter = new BSchoolListAdapter(getActivity(), this);
        mAdapter.setOnItemCheckBoxListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String school_id) {
                Map<String, String> mapWeb;
                // Type 1 opens the detail page and type 3 removes the collection entry; the row is
                // read from the adapter list at the given position.
                switch (ClickType) {
                    case 1:
                        mapWeb = new HashMap<String, String>();
                        mapWeb.put("title", mAdapter.getList().get(position).getSchool_title());
                        // The page address carries the device id from AppMethod, a key computed as
                        // the MD5 of the MD5 of the stored account and key strings joined
                        // together, the stored user id, and the tapped school id; missing
                        // preferences become empty strings.
                        mapWeb.put("loadUrl",
                                "https://app.example/school/details" + "?device_id=" +
                                        AppMethod.getDeviceIMEI(getActivity()) + "&key=" +
                                        MD5Utils.Md5(
                                                MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(), "user_account", "") + SharePreferenceUtil.getString(getActivity(), "user_key", ""))
                                        ) + "&user_id=" + SharePreferenceUtil.getString(getActivity(), "user_id", "") +
                                        "&school_id=" + school_id);
                        // WebviewActivity receives the school title and this address through the
                        // intent map.
                        ActivityAnim.intentActivity(getActivity(), WebviewActivity.class, mapWeb);
                        break;
                    case 3:
                        Map<String, String> mapCollectDelet = AppMethod.getHttpMap(getActivity());
                        mapCollectDelet.put("collect_id", mAdapter.getList().get(position).getCollect_id());
                        // Unlike the resume list, this removal passes its endpoint path explicitly
                        // to the presenter's overload.
                        mBCollectFragmentPresenter.getResumeCompanyDeletCollect("uc/cancel/collect", mapCollectDelet);
                        break;
                }
            }
        });
        yrecycle_view.setAdapter(mAdapter);


    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        // The page number goes out as text, e.g. 1 becomes "1".
        map.put("page", "" + intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed needs API 17; on API 16 and below, isFinishing is checked instead.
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
        // Every failure falls to default and shows the server's message.
        switch (intHandler) {
            default:
                MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
                break;
        }
    }

    /**
     * Resume results are not used by this list.
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BCollectPeopleBean>> mCallBackVo) {
    }

    @Override
    public void excuteSuccessCallBackSchool(CallBackVo<ArrayList<SchoolBean>> mCallBackVo) {
        switch (intHandler) {
            case 0x065:
                // A null or empty first page shows the empty view and leaves the adapter
                // untouched; otherwise the rows are replaced and the empty view is hidden.
                if (null != mCallBackVo.getResult() && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                break;
            case 0x066:
                // Empty appended pages are skipped without changing the empty view.
                if (null != mCallBackVo.getResult() && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // Requests the school list again so the removed school drops out.
        mBCollectFragmentPresenter.getCollectSchoolData();
    }
}
