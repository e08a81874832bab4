/*
 * Shows a paged list of receive records in a pull-to-refresh list, fetched through
 * MyPartResumePresenter from the endpoint and type passed in the fragment arguments. titleBarSet
 * builds the presenter and reads the arguments, so it must run before fromNetGetData, the
 * listeners or getParamenters. intHandler and intNumberPage tag each fetch: refresh goes back to
 * page 1 and replaces the rows, and load more moves to the next page and appends. Row clicks
 * either open a confirm-then-dial dialog for a phone number or open a dialog listing the clicked
 * row's part list.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.MPartCollectBean;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.MyPartResumeReciveAdapter;
import com.ralrovo.service.fristjob.student.presenter.MyPartResumePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.MyPartResumeFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.CustomChangeButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.Map;

public class MyPartResumeReceiveFragment extends BaseFragment implements MyPartResumeFragmentView {

    private MyPartResumeReciveAdapter mAdapter;

    private MyPartResumePresenter mMyPartResumePresenter;

    private String urlApi;

    /**
     * Sent as "page" by getParamenters. It starts at 1, is reset to 1 on refresh and goes up by
     * one on each load more, so a refresh then three load-mores requests page 4.
     */
    private int intNumberPage = 1;

    // 101: refresh, 102: load more
    private int intHandler = 101;

    private YRecycleview yrecycle_view;

    private int part_career_type;

    /**
     * Puts the type and endpoint in the argument bundle, and titleBarSet reads them back under the
     * same keys.
     */
    public static MyPartResumeReceiveFragment newInstance(int type, String api) {
        MyPartResumeReceiveFragment mMyPartResumeFragment = new MyPartResumeReceiveFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("urlApi", api);
        mBundle.putInt("part_career_type", type);
        mMyPartResumeFragment.setArguments(mBundle);
        return mMyPartResumeFragment;
    }


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Created before any fetch, because fromNetGetData and both listener callbacks call it.
        mMyPartResumePresenter = new MyPartResumePresenter(this);
        urlApi = getArguments().getString("urlApi");
        part_career_type = getArguments().getInt("part_career_type");
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_part_resume;
    }

    @Override
    protected void onCreateViewContent(View v) {
        yrecycle_view = (YRecycleview) v.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        mMyPartResumePresenter.getResumePartReviceList(urlApi);
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {


        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(mManager);
        // Puts a 5 dp gap, converted to pixels, between rows and paints it in the content
        // background color.
        yrecycle_view.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new MyPartResumeReciveAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, final int position, int ClickType, final String content) {
                final CustomChangeButtonDialog changeDialog;
                // The adapter passes the click type together with a string: type 1 carries a phone
                // number, and type 2 carries a name used as the dialog heading. Any other type is
                // ignored.
                switch (ClickType) {

                    case 1:
                        callPhoneService(content);
                        break;
                    case 2:
                        changeDialog = new CustomChangeButtonDialog(getActivity());
                        changeDialog.setText(content + "发布的所有职位");
                        changeDialog.setLeftButtonText("关闭");
                        // Reads the row at the clicked position from the adapter's current list.
                        // The position therefore has to match that list, which refresh and load
                        // more change.
                        changeDialog.initRecyclerView(mAdapter.getList().get(position).getPartList());

                        changeDialog.setLeftButtonTextColor(R.color.colorAccent);
                        // Both buttons only cancel the dialog, so the list is there to be viewed
                        // and offers no action.
                        changeDialog.setButtonListener(new CustomChangeButtonDialog.OnButtonListener() {
                            @Override
                            public void onLeftButtonClick(CustomChangeButtonDialog customDialog) {
                                changeDialog.cancel();
                            }

                            @Override
                            public void onRightButtonClick(CustomChangeButtonDialog customDialog) {
                                changeDialog.cancel();
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Page and mode are set before the request, so getParamenters and the later
                // callback both see the values for this fetch.
                intNumberPage = 1;
                intHandler = 101;
                mMyPartResumePresenter.getResumePartReviceList(urlApi);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                intNumberPage++;
                intHandler = 102;
                mMyPartResumePresenter.getResumePartReviceList(urlApi);
            }
        });
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the app's shared HTTP parameter map and adds the current page and the type
        // from the arguments, both as decimal strings.
        Map<String, String> mParamMap = AppMethod.getHttpMap(getActivity());
        mParamMap.put("page", "" + intNumberPage);
        mParamMap.put("part_career_type", "" + part_career_type);
        return mParamMap;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed only exists from API 17, so API 16 and lower fall back to
        // isFinishing. Either way the dialog is shown only while the activity is alive.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            if(!this.getActivity().isFinishing()){
                MDialog.getInstance(this.getActivity()).showProgressDialog();
            }
        }else {
            if (!this.getActivity().isDestroyed()) {
                MDialog.getInstance(this.getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this.getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failed refresh only stops the refresh indicator. A failed load more also marks the
        // list as having no more data. In both modes the network error view is shown, followed by
        // a toast with the returned message.
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                yrecycle_view.setloadMoreComplete();
                yrecycle_view.setNoMoreData(true);
                break;
        }
        showViewNetError(true);
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackReceive(CallBackVo<ArrayList<MPartReceiveBean>> mCallBackVo) {
        // On refresh, a non-empty result replaces the adapter rows and hides the empty view. A
        // null or empty result shows the empty view and leaves the adapter untouched. On load
        // more, a non-empty result is appended, and a null or empty one marks the end of data.
        switch (intHandler) {
            case 101:
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult());
                }else{
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<ArrayList<MPartCollectBean>> mCallBackVo) {

    }

    /**
     * Shows the number in a two-button dialog. The left button only cancels, and the right button
     * cancels and then dials.
     */
    private void callPhoneService(final String phoneNumber){
        final CustomButtonDialog dialog = new CustomButtonDialog(getActivity());
        dialog.setText(phoneNumber);
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call. For example, "12345" becomes "tel:12345".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                getActivity().startActivity(intent);
            }
        });
    }
}
