/*
 * Shows a paged list of BCollectPeopleBean entries in a YRecycleview, loaded through
 * BResumeActivityPresenter, and opens BWorkInfoActivity for the tapped entry. intNumberPage and
 * intHandler are shared by the refresh and load-more listeners, getParamenters and the callbacks.
 * An intHandler of 101 means refresh, where results replace the rows, and 102 means load-more,
 * where they are appended. A failed load-more steps the page back, so the next attempt asks for
 * the same page again.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.BCollectPeopleAdapter;
import com.ralrovo.service.fristjob.business.presenter.BResumeActivityPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBResumeActView;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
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
import java.util.HashMap;
import java.util.Map;

public class BResumeFragment extends BaseFragment implements View.OnClickListener,IBResumeActView{

    // 当前页数
    private int intNumberPage = 1;

    // Handler区分
    private int intHandler = 101;

    private YRecycleview yrecycle_view;
    private BCollectPeopleAdapter mAdapter;

    private BResumeActivityPresenter mBResumeActivityPresenter;

    private String urlApi,mc_type;


    /**
     * Stores the three strings in the argument Bundle; titleBarSet reads "urlApi" and "mc_type"
     * back from it.
     */
    public static Fragment newInstance(String url , String urlApi , String mc_type) {
        Bundle args = new Bundle();
        args.putString("urlApi", urlApi);
        args.putString("url", url);
        args.putString("mc_type", mc_type);
        BResumeFragment fragment = new BResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        urlApi = getArguments().getString("urlApi");
        mc_type = getArguments().getString("mc_type");
        titleBar.setVisibility(View.GONE);
        // The presenter is created here, so fromNetGetData and the list listeners depend on
        // titleBarSet having run first.
        mBResumeActivityPresenter = new BResumeActivityPresenter(this);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_resume_business;
    }

    @Override
    protected void onCreateViewContent(View view) {
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // The first fetch uses the starting values, page 1 in refresh mode.
        mBResumeActivityPresenter.getCollectPeopleData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5.0F), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new BCollectPeopleAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View v, int position, int ClickType,String resume_id) {
                    // Every click type takes the same path: extras come from the adapter row at
                    // the clicked position, delivery_id is made a string by concatenation, and
                    // isShowButton is always "YES" from this list.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("resume_id", resume_id);
                    map.put("user_name", mAdapter.getList().get(position).getUser_name());
                    map.put("isShowButton", "YES");
                    map.put("delivery_id", mAdapter.getList().get(position).getDelivery_id() + "");
                    ActivityAnim.intentActivity(getActivity(), BWorkInfoActivity.class, map);
            }
        });
        yrecycle_view.setAdapter(mAdapter);

        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Refresh resets to page 1, so the reply replaces the list rather than being
                // appended to it.
                intHandler = 101;
                intNumberPage = 1;
                mBResumeActivityPresenter.getCollectPeopleData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // Load-more raises the page before requesting, so for example page 2 becomes 3 and
                // page 3 is asked for.
                intHandler = 102;
                intNumberPage++;
                mBResumeActivityPresenter.getCollectPeopleData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String,String> map = AppMethod.getHttpMap(getActivity());
        // The page value is read at call time, after any change made by the listeners or the
        // failure callback.
        map.put("page",""+intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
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
        switch (intHandler){
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // Stepping the page back undoes the raise in onLoadMore: if page 3 fails,
                // intNumberPage returns to 2 and the next load-more asks for 3 again, and
                // setNoMoreData(false) keeps loading open for that retry.
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(false);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BCollectPeopleBean>> mCallBackVo) {
        switch (intHandler){
            case 101:
                // A null or empty refresh result shows the empty view and does not hand rows to
                // the adapter.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() >0){
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                }else{
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // An empty load-more page ends loading by flagging that there is no more data.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() >0){
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }else{
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }
}
