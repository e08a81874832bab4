/*
 * Lists the resumes a company user has collected; each row can open the resume or remove it from
 * the collection. titleBarSet hides the title bar and creates the presenter, which fromNetGetData
 * and the row callbacks then use, and setListener wires up the single-column list and its adapter.
 * The presenter reads the page number through getParamenters and hands results to
 * excuteSuccessCallBack, which fills the adapter or shows the empty view. A successful removal
 * triggers a full reload through the same path.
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
import com.ralrovo.service.fristjob.business.adapter.BCollectPeopleSmipAdapter;
import com.ralrovo.service.fristjob.business.presenter.BCollectFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBCollectPeopleFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BCollectionPeopleFragment extends BaseFragment implements IBCollectPeopleFragmentView {

    private BCollectPeopleSmipAdapter mAdapter;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static BCollectionPeopleFragment newInstance() {
        Bundle args = new Bundle();
        BCollectionPeopleFragment fragment = new BCollectionPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private SwipeMenuRecyclerView yrecycle_view;

    private BCollectFragmentPresenter mBCollectFragmentPresenter;
    /**
     * Page number sent as the page parameter; starts at 1.
     */
    private int intNumberPage = 1;
    /**
     * Selects how a success result is applied: 0x065 replaces the adapter's list, 0x066 appends to
     * it.
     */
    private int intHandler = 0x065;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Created here, so this method must run before fromNetGetData or any row click reaches the
        // presenter.
        mBCollectFragmentPresenter = new BCollectFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_people_business;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (SwipeMenuRecyclerView) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        mBCollectFragmentPresenter.getCollectPeopleData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        // A grid with one span lays the rows out as a single column; the divider is 5 dp converted
        // to pixels, drawn in the content background colour.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new BCollectPeopleSmipAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_id) {
                Map<String, String> map;
                // Type 1 opens the resume detail screen and type 3 removes the collection entry.
                // The row's data is looked up in the adapter list by position, so that position
                // must still be valid there.
                switch (ClickType) {
                    case 1:
                        map = new HashMap<String, String>();
                        map.put("resume_id", resume_id);
                        // The detail screen is told to show its buttons and gets the user name of
                        // the chosen row.
                        map.put("isShowButton", "YES");
                        map.put("user_name" ,mAdapter.getList().get(position).getUser_name());
                        ActivityAnim.intentActivity(getActivity(), BWorkInfoActivity.class, map);
                        break;
                    case 3:
                        Map<String, String> mapCollectDelet = AppMethod.getHttpMap(getActivity());
                        mapCollectDelet.put("collect_id", mAdapter.getList().get(position).getCollect_id());
                        // On success, excuteSuccessCallBackDelete reloads the whole list.
                        mBCollectFragmentPresenter.getResumeCompanyDeletCollect(mapCollectDelet);
                        break;
                }
            }
        });
        yrecycle_view.setAdapter(mAdapter);
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        // The page is sent as text, e.g. page 1 becomes "1".
        map.put("page", "" + intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed needs API 17, so devices on API 16 and older check isFinishing instead.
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
        // Only a default branch exists, so every failure shows the server's message.
        switch (intHandler) {
            default:
                MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
                break;
        }
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BCollectPeopleBean>> mCallBackVo) {
        switch (intHandler) {
            case 0x065:
                // A null or empty result leaves the adapter as it was and shows the empty view; a
                // non-empty one replaces the rows and hides the empty view.
                if (null != mCallBackVo.getResult() && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                break;
            case 0x066:
                // Appending skips empty pages and never toggles the empty view.
                if (null != mCallBackVo.getResult() && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }
                break;
            default:
                break;
        }
    }

    /**
     * School results are handled by the school fragment, which shares this view interface; they
     * are ignored here.
     */
    @Override
    public void excuteSuccessCallBackSchool(CallBackVo<ArrayList<SchoolBean>> mCallBackVo) {
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // Reloads using the page in intNumberPage, so the removed entry disappears from the list.
        mBCollectFragmentPresenter.getCollectPeopleData();
    }
}
