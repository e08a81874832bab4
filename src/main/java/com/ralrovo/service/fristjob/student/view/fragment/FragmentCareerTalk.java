/*
 * Lists campus career talks in a pull-to-refresh, load-more list, filtered by a school drop-down,
 * a time-range drop-down, the current city and a search text. Every request goes through
 * FragmentCareerTalkPresenter, which reads the query from getParamenters and answers through the
 * excute callbacks. The fields intNumberPage and intHandler are shared state: each trigger sets
 * the page, and sets the mode to refresh (101) or append (102). Success and failure callbacks turn
 * that mode into a uiHandler message code that replaces or appends rows and ends the list's
 * loading state. Local broadcasts for a new search text or a new city reset paging and reload.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.mode.bean.SchoolNewBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.student.adapter.CareerTalkNewAdapter;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.student.presenter.FragmentCareerTalkPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.FragmentCareerTalkView;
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
import com.zxl.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCareerTalk extends BaseFragment implements FragmentCareerTalkView {
    private DropDownMenu dropDownMenu;
    private String[] headers = {"举办学校", "举办时间"};
    private View contentView;
    /**
     * One drop-down type per header; initViewData only builds a custom view for type 4, at header
     * index 0 or 1.
     */
    private int[] types = {4, 4};
    private YRecycleview recycleview;
    private ListView recycler_view, recycler_viewHY;
    /**
     * Page sent to the server; every filter change, refresh and broadcast resets it to 1, and
     * load-more adds 1.
     */
    private int intNumberPage = 1; // 获取第几页
    private CityDropDownAdapter mAdapterPop;
    private CityDropDownAdapter mAdapterPopHY;
    private String message, url;
    private String school_name, start_time, stop_time, putTitle, putSchool_id;
    private CareerTalkNewAdapter mAdapter;
    /**
     * Read by both result callbacks to choose the UI message: on success 101 maps to 105 (replace)
     * and 102 to 101 (append); on failure 101 maps to 103 and 102 to 104.
     */
    private int intHandler = 101;  // 处理标记 101 下拉刷新，102 代表上啦加载更多
    private List<DraBean> mapList = new ArrayList<>();
    private List<DraBean> mapListHY = new ArrayList<>();
    /**
     * Latest successful response, kept so uiHandler can read it when it handles the message posted
     * by excuteSuccessCallBack.
     */
    private CallBackVo<SchoolNewBean> mCareerPartTalkBean;
    private FragmentCareerTalkPresenter mFragmentCareerTalkPresenter;
    private CallBackValueTalk callBackValue;
    private BroadcastReceiver messageReceiver, locationReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host activity must implement CallBackValueTalk, or a
        // ClassCastException is thrown when the fragment attaches.
        callBackValue = (CallBackValueTalk) getActivity();
    }

    public interface CallBackValueTalk {  // 声明接口
        public void SendMessageValueTalk(String content);  // 声明方法
    }

    /**
     * The url argument is read back in titleBarSet and passed to every presenter request.
     */
    public static FragmentCareerTalk newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        FragmentCareerTalk fragment = new FragmentCareerTalk();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        url = getArguments().getString("url");
        titleBar.setVisibility(View.GONE);
        mFragmentCareerTalkPresenter = new FragmentCareerTalkPresenter(this);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Unregistering the receivers held from an earlier call before registering new ones means
        // a repeated call does not leave two of each listening.
        localBroadcastManager.unregisterReceiver(messageReceiver);
        localBroadcastManager.unregisterReceiver(locationReceiver);
        localBroadcastManager.registerReceiver(messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                // The paging reset and the stored search text happen for any intent delivered
                // here, before the action and flag checks. Only action "sendMessage" with
                // messageFlag 4 triggers a reload, through uiHandler message 204.
                message = intent.getStringExtra("message");
                intNumberPage = 1;
                intHandler = 101;
                if (TextUtils.equals(strAction, "sendMessage") && intent.getIntExtra("messageFlag", 0) == 4) {
                    uiHandler.sendEmptyMessage(204);
                }
            }
        }, new IntentFilter("sendMessage"));
        // A new city has its own schools: the school filter is cleared and the schools and talks
        // are loaded again for it.
        localBroadcastManager.registerReceiver(locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                school_name = "";
                intNumberPage = 1;
                intHandler = 101;
                if (dropDownMenu != null) {
                    dropDownMenu.setTabText(0, "举办学校");
                }
                // School options are fetched again for the new city, and the talk list reloads as
                // a refresh from page 1.
                mFragmentCareerTalkPresenter.getCareerTalkListBefor(url);
                mFragmentCareerTalkPresenter.getCareerTalkList(url);
            }
        }, new IntentFilter("sendLocationStus"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Receivers are registered with LocalBroadcastManager in titleBarSet, so they are removed
        // from it here, before the base class finishes destroying the fragment.
        localBroadcastManager.unregisterReceiver(messageReceiver);
        localBroadcastManager.unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fargment_career_talk;
    }

    @Override
    protected void onCreateViewContent(View view) {
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // Inflated without a parent because setListener hands it to the drop-down menu as the
        // content area under the tabs.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view, null);
        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
        recycleview.setReFreshEnabled(true);
        recycleview.setLoadMoreEnabled(true);
    }

    @Override
    protected void fromNetGetData() {
        mFragmentCareerTalkPresenter.getCareerTalkList(url);
    }

    @Override
    protected void fromNotMsgReference() {
        mFragmentCareerTalkPresenter.getCareerTalkList(url);
    }

    @Override
    protected void setListener() {
        // initViewData has to run here, after the adapters it creates exist, because
        // excuteSuccessCallBeforBack feeds mapList and mapListHY into those adapters.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        dropDownMenu.setTabText(0, "举办学校");
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int tabPosition, int menuPosition, String menuValue, String id_value) {
                switch (tabPosition) {
                    case 0:
                        // For the school tab this only logs whether id_value is three characters
                        // long; neither tab changes a filter here.
                        if (TextUtils.isEmpty(id_value) || id_value.length() != 3) {
                            LogUtil.i("clickstrID", "------------2----------");
                        } else LogUtil.i("clickstrID", "------------1----------");
                        break;
                    case 1:

                        break;
                }
                // Reloads with whatever page and mode were last set, since this listener resets
                // neither.
                mFragmentCareerTalkPresenter.getCareerTalkList(url);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new CareerTalkNewAdapter(getActivity(), this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View v, int viewType, int postion, String putNull) {

                // Rows with viewType 101 are the empty-result placeholder built in uiHandler case
                // 105, so clicking one opens nothing.
                if (mAdapter.getList().get(viewType).getViewType() != 101) {
                    Map<String, String> mapWeb = new HashMap<>();
                    mapWeb.put("title", mAdapter.getList().get(viewType).getSchool_title());
                    mapWeb.put("collectID", mAdapter.getList().get(viewType).getCollect_id() + "");
                    mapWeb.put("putSchool_id", mAdapter.getList().get(viewType).getSchool_id() + "");
                    // The detail URL carries the device IMEI, a key that is the MD5 of the MD5 of
                    // the stored account joined with the stored user key, the user id, and the
                    // school id of the clicked row.
                    mapWeb.put("loadUrl", "https://app.jobportal.example/school/details?device_id=" + AppMethod.getDeviceIMEI(getActivity()) + "&key=" + MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(), "user_account", "") + SharePreferenceUtil.getString(getActivity(), "user_key", ""))) + "&user_id=" + SharePreferenceUtil.getString(getActivity(), "user_id", "") + "&school_id=" + mAdapter.getList().get(viewType).getSchool_id());
                    ActivityAnim.intentActivity(getActivity(), SchoolWebviewActivity.class, mapWeb);
                }

            }
        });
        recycleview.setAdapter(mAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Refresh restarts at page 1 in mode 101, so a successful reply replaces the list.
                intNumberPage = 1;
                intHandler = 101;
                mFragmentCareerTalkPresenter.getCareerTalkList(url);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // Load-more requests the next page in mode 102, so a successful reply is appended;
                // for example, after two load-mores the request carries page 3.
                intNumberPage += 1;
                intHandler = 102;
                mFragmentCareerTalkPresenter.getCareerTalkList(url);
            }
        });
        // Loads the school and time options for both drop-downs once the listeners and adapters
        // are in place.
        mFragmentCareerTalkPresenter.getCareerTalkListBefor(url);
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<SchoolNewBean> mCallBackVo) {
        mCareerPartTalkBean = mCallBackVo;
        // Only modes 101 and 102 are handled; for any other value the response is stored but the
        // list is left unchanged.
        switch (intHandler) {
            case 101:
                uiHandler.sendEmptyMessage(105); // 下拉刷新
                break;
            case 102:
                uiHandler.sendEmptyMessage(101); // 加载更多
                break;
        }
    }

    @Override
    public void excuteSuccessCallBeforBack(CallBackVo<SchoolNewBean> mCallBackVo) {
        // The school list is rebuilt only when the response has a direct_school list; otherwise
        // the previous options stay. The time list below is rebuilt on every call.
        if (mCallBackVo.getResult().getDirect_school() != null) {
            mapList.clear();
            // The loop counter reuses the name intHandler but is local, so the paging mode field
            // is left as it was.
            for (int intHandler = 0; intHandler < mCallBackVo.getResult().getDirect_school().size(); intHandler++) {
                DraBean map = new DraBean();
                map.setName(mCallBackVo.getResult().getDirect_school().get(intHandler).getSchool_name());
                // The id also holds the school name; the click handler only reads getName.
                map.setId("" + mCallBackVo.getResult().getDirect_school().get(intHandler).getSchool_name());
                mapList.add(map);

            }
            mAdapterPop.onReference(mapList);
        }
        mapListHY.clear();
        for (int intHandler = 0; intHandler < mCallBackVo.getResult().getDirect_time().size(); intHandler++) {
            DraBean map = new DraBean();
            // Each time option keeps its start time as the displayed name and its stop time as the
            // id, and the click handler splits them back into start_time and stop_time.
            map.setName(mCallBackVo.getResult().getDirect_time().get(intHandler).getStart_time());
            map.setId("" + mCallBackVo.getResult().getDirect_time().get(intHandler).getStop_time());
            mapListHY.add(map);
        }

        mAdapterPopHY.onReference(mapListHY);
    }

    @Override
    public Map<String, String> getParamenters() {
        // Builds the request from the common HTTP map plus the filters; school_name is the empty
        // string when "不限" is picked or after a city change.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("request_num", "1");
        map.put("where_type", "1");
        map.put("city", AppMethod.getCityName(getActivity()));
        map.put("start_time", start_time);
        map.put("stop_time", stop_time);
        map.put("name", message);
        map.put("school_name", school_name);
        map.put("page", intNumberPage + "");
        return map;
    }

    @Override
    public void showProgress() {
        MDialog.getInstance(getContext()).showProgressDialog();
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getContext()).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failure ends the spinner that matches the mode and then shows the server's message as a
        // toast.
        switch (intHandler) {
            case 101:
                uiHandler.sendEmptyMessage(103); // 下拉刷新
                break;
            case 102:
                uiHandler.sendEmptyMessage(104); // 加载更多
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * Message codes: 101 appends the stored result, 105 replaces it, 103 and 104 end a failed
     * refresh or load-more, and 204 starts a new request.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104:
                    recycleview.setloadMoreComplete();
                    // A failed load-more also marks the list as having no more data.
                    recycleview.setNoMoreData(true);
                    break;
                case 103:
                    recycleview.setReFreshComplete();
                    break;
                case 101:
                    // Only a non-empty school list is appended; an empty page just ends the
                    // load-more spinner.
                    if (mCareerPartTalkBean.getResult().getSchool() != null && mCareerPartTalkBean.getResult().getSchool().size() > 0) {
                        mAdapter.addOnReference(mCareerPartTalkBean.getResult().getSchool());
                    }
                    recycleview.setloadMoreComplete();
                    break;
                case 105: // 第一次进来下拉刷新
                    if (mCareerPartTalkBean.getResult().getSchool() != null && mCareerPartTalkBean.getResult().getSchool().size() > 0) {
                        mAdapter.onReference(mCareerPartTalkBean.getResult().getSchool());
                    } else {
                        // With no schools returned, a single placeholder row of viewType 101
                        // replaces the list, so the adapter can show its empty state instead of
                        // keeping stale rows.
                        List<SchoolNewBean.SchoolBean> list = new ArrayList<>();
                        list.clear();
                        SchoolNewBean.SchoolBean indexBean = new SchoolNewBean.SchoolBean();
                        indexBean.setViewType(101);
                        list.add(indexBean);
                        mAdapter.onReference(list);
                    }
                    recycleview.setReFreshComplete();
                    break;
                case 204:
                    mFragmentCareerTalkPresenter.getCareerTalkList(url);
                    break;
            }
        }
    };

    /**
     * Builds one map per header: type_key holds the type, and type_value holds the school view at
     * index 0 and the time view at index 1. The break inside each if leaves the switch, so every
     * map is still added.
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type_key", types[i]);
            switch (types[i]) {
                case 4:
                    if (i == 0) {
                        map.put("type_value", getCustomView());
                        break;
                    } else if (i == 1) {
                        map.put("type_value", getCustomViewHY());
                        break;
                    }
            }
            viewDatas.add(map);
        }
        return viewDatas;
    }

    /**
     * Creates mAdapterPop and the school list view; a choice sets the tab text, closes the menu,
     * and reloads as a refresh from page 1.
     */
    private View getCustomView() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPop = new CityDropDownAdapter(getActivity());
        recycler_view.setAdapter(mAdapterPop);
        recycler_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                mAdapterPop.setCheckItem(postion);
                dropDownMenu.setTabText(0, mapList.get(postion).getName());
                dropDownMenu.closeMenu();
                school_name = mapList.get(postion).getName();
                // Picking the "不限" entry clears the school filter by sending an empty school_name.
                if (TextUtils.equals("不限", school_name)) school_name = "";
                intNumberPage = 1;
                intHandler = 101;
                mFragmentCareerTalkPresenter.getCareerTalkList(url);
            }
        });
        mAdapterPop.onReference(mapList);
        return v;
    }

    /**
     * Creates mAdapterPopHY and the time list view; picking an option sets both time bounds and
     * reloads as a refresh from page 1.
     */
    private View getCustomViewHY() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_hy, null);
        recycler_viewHY = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopHY = new CityDropDownAdapter(getActivity());
        recycler_viewHY.setAdapter(mAdapterPopHY);
        recycler_viewHY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {


                mAdapterPopHY.setCheckItem(postion);
                dropDownMenu.setTabText(1, mapListHY.get(postion).getName());
                dropDownMenu.closeMenu();
                // For an option built from a start_time of A and a stop_time of B, this sets
                // stop_time to B and start_time to A before the reload.
                stop_time = mapListHY.get(postion).getId();
                start_time = mapListHY.get(postion).getName();
                intNumberPage = 1;
                intHandler = 101;
                mFragmentCareerTalkPresenter.getCareerTalkList(url);
            }
        });
        mAdapterPopHY.onReference(mapListHY);
        return v;
    }
}
