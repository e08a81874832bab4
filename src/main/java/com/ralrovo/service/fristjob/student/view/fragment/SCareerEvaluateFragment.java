/*
 * Shows a paged, pull-to-refresh list of discussion entries for the career whose id arrives in the
 * host activity's intent, and opens a detail screen when an entry is tapped. The presenter is
 * built in titleBarSet and reads its request parameters back through getParamenters, so the page
 * counter and career id must be set before each getCareerEventList call. The intHandler field
 * records whether the pending request is a refresh (101) or a load-more (102). The success and
 * failure callbacks branch on it to replace or append rows and to end the matching loading
 * indicator.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerDiscussInfo;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.CareerEventListAdapter;
import com.ralrovo.service.fristjob.student.presenter.SCareerEventFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SCareerEventInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCareerEventFragmentView;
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

public class SCareerEvaluateFragment extends BaseFragment implements ISCareerEventFragmentView{

    private YRecycleview recyclerView;
    private CareerEventListAdapter mAdapter;

    /**
     * Page number sent as "page". It counts from 1, is reset to 1 on refresh and is stepped back
     * on a failed load-more.
     */
    private int intNumberPage=1;
    /**
     * Request mode read by the callbacks: 101 means refresh (replace the list) and 102 means load
     * more (append). It starts at 101, so the fetch made by fromNetGetData is handled as a
     * refresh.
     */
    private int intHandler=101;

    private SCareerEventFragmentPresenter sCareerEventFragmentPresenter;
    private String career_id;

    public SCareerEvaluateFragment() {
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter must exist before fromNetGetData or the refresh listeners call it.
        // career_id is read here because getParamenters sends it with every request.
        sCareerEventFragmentPresenter=new SCareerEventFragmentPresenter(this);
        career_id=getActivity().getIntent().getStringExtra("career_id");
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_career_event;
    }

    @Override
    protected void onCreateViewContent(View mView) {
        recyclerView = (YRecycleview) mView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void fromNetGetData() {
        sCareerEventFragmentPresenter.getCareerEventList();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 1), getResources().getColor(R.color.content_view_bg)));

        mAdapter = new CareerEventListAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {

            @Override
            public void clickItem(View item, int position, int ClickType, String discuss_id) {
                Map<String,String> map=new HashMap<String, String>();
                map.put("discuss_id",discuss_id);
                // The tapped item's discuss_id reaches the detail screen as an extra under the
                // same key.
                ActivityAnim.intentActivity(getActivity(), SCareerEventInfoActivity.class,map);
            }


        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {  //设置刷新和加载更多监听
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Refresh starts over at page 1 and sets mode 101 before the request, because the
                // presenter reads the page through getParamenters and the callback reads
                // intHandler.
                intNumberPage=1;
                intHandler=101;
                sCareerEventFragmentPresenter.getCareerEventList();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is advanced before the request. For example, after pages 1 and 2 have
                // loaded this asks for page 3, and excuteFailedCallBack steps it back to 2 if the
                // request fails.
                intNumberPage+=1;
                intHandler=102;
                sCareerEventFragmentPresenter.getCareerEventList();
            }
        });


    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the shared HTTP parameter map and adds the current page as a decimal string,
        // for example "3", together with the career id.
        Map<String,String> map= AppMethod.getHttpMap(getActivity());
        map.put("page",""+intNumberPage);
        map.put("career_id",career_id);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on API 16 and below isFinishing is the
        // check. Either way no dialog is shown on an activity that is going away.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            if(!getActivity().isFinishing()){
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }else{
            if(!getActivity().isDestroyed()){
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<CareerDiscussInfo>> mCallBackVo) {
        // Any value other than 101 or 102 leaves the list and the indicators untouched.
        switch (intHandler){
            case 101:
                if(mCallBackVo.getResult()!=null&&mCallBackVo.getResult().size()>0){
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                }else{
                    // A null or empty first page shows the empty view and leaves the adapter's
                    // previous rows in place.
                    showEmptyView(true);
                }
                recyclerView.setReFreshComplete();
                break;
            case 102:
                // An empty load-more page adds nothing and does not step intNumberPage back, so
                // the next load-more asks for the page after it.
                if(mCallBackVo.getResult()!=null&&mCallBackVo.getResult().size()>0){
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }
                recyclerView.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler){
            case 101:
                recyclerView.setReFreshComplete();
                break;
            case 102:
                // Undoes the increment made in onLoadMore, so a retry requests the same page
                // again.
                intNumberPage-=1;
                recyclerView.setloadMoreComplete();
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }
}
