/*
 * Shows a paged, pull-to-refresh list of school recruiting entries and opens a web detail page for
 * a tapped entry. fromNetGetData creates SchoolFragmentPresenter with this fragment as its view
 * and requests the first load. The presenter reads the page number through getParamenters and
 * answers through the excute callbacks. The field intHandler, set by the refresh and load-more
 * listeners, tells those callbacks whether to replace or append the list. A tap first asks the
 * presenter for the entry's collect state, and only that answer's callback launches
 * SchoolWebviewActivity.
 */
package com.ralrovo.service.fristjob.sector.view.fragment;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.sector.adapter.SchoolListAdapter;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.presenter.SchoolFragmentPresenter;
import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ISchoolRecruitFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SchoolRecruitfragment extends BaseFragment implements ISchoolRecruitFragmentView {

    private YRecycleview recycleview;
    /**
     * One-based page number sent as "page". Refresh resets it to 1 and load more increments it; a
     * failed load more steps it back so the same page is asked for again next time.
     */
    private int intNumberPage = 1;
    /**
     * Mode flag read by the result callbacks: 101 replaces the list (first load or refresh) and
     * 102 appends (load more). Both callbacks set it back to 101 after a load more, so a later
     * response with no new listener call is treated as a replace.
     */
    private int intHandler = 101;

    private SchoolListAdapter listAdapter;
    private SchoolFragmentPresenter mSchoolFragmentPresenter;
    /**
     * Title and school id of the last tapped item, kept until excuteSuccessCallBackIsCollect
     * builds the web page extras; a second tap before that response overwrites them.
     */
    private String putTitle;
    private String putSchool_id;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setShowIcon(false,
                false, false);
        titleBar.setTitleName("校招头条");
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_school_recruit;
    }

    @Override
    protected void onCreateViewContent(View view) {

        recycleview = (YRecycleview) view.findViewById(R.id.yrecycle_view);
    }

    @Override
    protected void fromNetGetData() {
        // The presenter is created only here, and the click and refresh listeners in setListener
        // call it, so this must run before any of them fire.
        mSchoolFragmentPresenter = new SchoolFragmentPresenter(this);
        mSchoolFragmentPresenter.getSchoolData(101);
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    protected void setListener() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        // Divider between rows, 5 dp converted to pixels, drawn in the content background colour.
        recycleview.addItemDecoration(
                new RecycleViewDivider(getActivity(),
                        LinearLayoutManager.HORIZONTAL,
                        DensityUtil.dip2px(getActivity(), 5),
                        getResources().getColor(R.color.content_view_bg)
                )
        );
        listAdapter = new SchoolListAdapter(getActivity(),this);
        listAdapter.setOnItemCheckBoxListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // The title comes from the adapter's list at the tapped position, while the school
                // id is the content string the adapter passes with the click.
                putTitle = listAdapter.getList().get(position).getSchool_title();
                putSchool_id = content;
                Map<String,String> map = AppMethod.getHttpMap(getActivity());
                map.put("school_id",putSchool_id);
                mSchoolFragmentPresenter.getSchoolIsCollect(map);
            }
        });
        recycleview.setAdapter(listAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy","下拉刷新");
                // Refresh starts again from page 1 in replace mode.
                intNumberPage = 1;
                intHandler = 101;
                mSchoolFragmentPresenter.getSchoolData(102);

            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy","加载更多");
                // Example: with pages 1 and 2 shown, this asks for page 3; if that request fails,
                // excuteFailedCallBack sets it back to 2.
                intNumberPage =intNumberPage+1;
                intHandler = 102;
                mSchoolFragmentPresenter.getSchoolData(102);

            }
        });


    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMapSchool(getActivity());
        // Page number as decimal text, for example "1" right after a refresh.
        map.put("page", ""+intNumberPage);
        return map;
    }

    @Override
    public void showProgress() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!getActivity().isFinishing()) {
            }
        } else {
            if (!getActivity().isDestroyed()) {
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<SchoolBean>> mCallBackVo) {

        switch (intHandler) {
            case 101:
                // A null or empty result shows the empty view instead of the list; the refresh is
                // ended either way so the header stops spinning.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    listAdapter.onReference(mCallBackVo.getResult());
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                recycleview.setReFreshComplete();
                break;
            case 102:
                // An empty page leaves the list unchanged but still ends the load-more footer.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().size() > 0) {
                    listAdapter.addOnReference(mCallBackVo.getResult());
                }
                recycleview.setloadMoreComplete();
                intHandler = 101;
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackIsCollect(CallBackVo<String> mCallBackVo) {
        // The collect id returned by the server goes to the web activity together with the title
        // and school id saved at tap time.
        String collectID = mCallBackVo.getResult();
        Map<String, String> mapWeb = new HashMap<>();
        mapWeb.put("title", putTitle);
        mapWeb.put("collectID",collectID);
        mapWeb.put("putSchool_id", putSchool_id);
        // The detail URL carries the device id, a key made by applying MD5 twice to the stored
        // account joined with the stored user key, the stored user id and the school id; each
        // stored value is read with an empty-string default.
        mapWeb.put("loadUrl", "https://app.campus-portal.example/school/details?" + "device_id=" + AppMethod.getDeviceIMEI(getActivity())
                + "&key=" + MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(), "user_account", "") + SharePreferenceUtil.getString(getActivity(), "user_key", "")))
                + "&user_id=" + SharePreferenceUtil.getString(getActivity(), "user_id", "")
                + "&school_id=" + putSchool_id );
        ActivityAnim.intentActivity(getActivity(), SchoolWebviewActivity.class, mapWeb);
    }

    @Override
    public void excuteSuccessCallBackCancleCollect(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failure ends whichever spinner was active; in load-more mode it also rolls back the
        // page counter and returns to replace mode.
        switch (intHandler) {
            case 101:
                recycleview.setReFreshComplete();
                break;
            case 102:
                intNumberPage = intNumberPage - 1;
                recycleview.setloadMoreComplete();
                intHandler = 101;
                break;
        }
        // The server's message is shown as a toast on every failure, in either mode.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }


}
