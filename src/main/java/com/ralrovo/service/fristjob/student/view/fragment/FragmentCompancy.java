/*
 * Shows a paged list of companies under a three-tab drop-down filter for area, industry and scale,
 * and fetches both the filter options and the list rows through a presenter. getParamenters builds
 * each list request from fields shared by every trigger: the search text from a broadcast, the
 * three filter ids, and the page number. intHandler records whether the pending request refreshes
 * (101) or loads more (102). The success and failure callbacks turn that mode into a uiHandler
 * message, which replaces or appends rows and ends the refresh or load-more state.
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
import com.ralrovo.service.fristjob.mode.bean.CompancyBeanList;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.student.adapter.SCompancyListAdapter;
import com.ralrovo.service.fristjob.student.presenter.FragmentCompancyPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.FragmentCompancyView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;
import com.loopj.android.http.RequestParams;
import com.zxl.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for FragmentCompancyPresenter, which calls back into the excute* methods below.
 */
public class FragmentCompancy extends BaseFragment implements FragmentCompancyView{

    private FragmentCompancyPresenter mFragmentCompancyPresenter;
    private CallBackValueCompancy callBackValue;
    /**
     * Both receivers are registered in titleBarSet and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver, gpsResumeBroadcastReceiver;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // CallBackValueCompancy, so every host must implement it.
        callBackValue = (CallBackValueCompancy) getActivity();
    }
    // 定义一个传递数值的接口
    public interface CallBackValueCompancy {
        /**
         * The host activity implements this; onAttach keeps it in callBackValue.
         */
        void SendMessageValueCompancy(String strValue);
    }

    private DropDownMenu dropDownMenu;

    private SCompancyListAdapter mAdapter;

    /**
     * Tab index 0, 1 and 2 here matches the index into types, indexMenu in the menu listener, and
     * the tab index passed to setTabText.
     */
    private String[] headers = {"城市", "行业", "规模"};
    private String message;
    private View contentView;
    private CityDropDownAdapter mAdapterPop, mAdapterPopHY, mAdapterPopGM;
    private ListView recycler_view, recycler_viewHY, recycler_viewGM;
    private YRecycleview recycleview;
    /**
     * Type 4 for every tab makes initViewData supply a custom list view for each of the three
     * tabs.
     */
    private int[] types={4,4,4};
    //接收的网址
    private String url, area_id, industry_id, scale_id;

    /**
     * Stores url in the arguments, where titleBarSet reads it back, so instances should be built
     * here rather than with the bare constructor.
     */
    public static FragmentCompancy newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        FragmentCompancy fragment = new FragmentCompancy();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, so every later presenter call depends on this method
        // having run first.
        mFragmentCompancyPresenter = new FragmentCompancyPresenter(this);
        titleBar.setVisibility(View.GONE);
        url = getArguments().getString("url");
        //刷新企业列表
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Unregistering any earlier receiver first means a second call to this method leaves one
        // receiver, not two, so each broadcast is handled once.
        if (mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                // The text becomes the "name" parameter of every later list request, and it stays
                // set until another broadcast replaces it.
                message=intent.getStringExtra("message");
                // The page and intHandler are reset here. intHandler decides whether the result
                // replaces the list (101) or is appended (102).
                intNumberPage=1;
                intHandler=101;
                if (TextUtils.equals(strAction, "sendMessage")) {
                    int goWhere = intent.getIntExtra("messageFlag", 0);
                    // The list is reloaded only when messageFlag is 1; with any other flag, only
                    // the text, page and mode are updated and they take effect on the next
                    // request.
                    if (goWhere == 1) {
                        uiHandler.sendEmptyMessage(201);
                    }
                }
            }
        };
        // A local broadcast reaches receivers in this process only, through the action string
        // "sendMessage".
        IntentFilter mIntentFilter = new IntentFilter("sendMessage");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);

        //刷新城市状态
        LocalBroadcastManager gpsLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        if (gpsResumeBroadcastReceiver != null) {
            gpsLocalBroadcastManager.unregisterReceiver(gpsResumeBroadcastReceiver);
        }
        gpsResumeBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                if (TextUtils.equals(strAction, "sendLocationStus")) {
                    // Location changed: the area filter is cleared, the tab shows the current city
                    // again, and the filter lists and the rows are requested again for that city.
                    area_id="";
                    intNumberPage=1;
                    intHandler=101;
                    if (dropDownMenu!=null){
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    // The filter options and the rows are requested again, both with the now-empty
                    // area_id.
                    mFragmentCompancyPresenter.getIndexCompancyBeforList(url);
                    mFragmentCompancyPresenter.getIndexCompancyList(url);
                }
            }
        };
        IntentFilter gpsResumeIntentFilter = new IntentFilter("sendLocationStus");
        gpsLocalBroadcastManager.registerReceiver(gpsResumeBroadcastReceiver, gpsResumeIntentFilter);
    }

    @Override
    public void onDestroy() {
        // Both receivers are unregistered and nulled before the fragment goes, so no broadcast
        // runs against a destroyed fragment.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        if (mBroadcastReceiver != null) {
            manager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        if (gpsResumeBroadcastReceiver != null) {
            manager.unregisterReceiver(gpsResumeBroadcastReceiver);
            gpsResumeBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_compancy;
    }

    @Override
    protected void onCreateViewContent(View view) {
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // The list is inflated with no parent because setDropDownMenu takes it as the content
        // shown under the tabs.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view, null);
        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
        recycleview.setReFreshEnabled(true);
        recycleview.setLoadMoreEnabled(true);

    }

    @Override
    protected void fromNetGetData() {
        // Uses whatever page, mode and filters the fields hold now; on the first load these are
        // page 1 and mode 101.
        mFragmentCompancyPresenter.getIndexCompancyList(url);
    }

    @Override
    protected void fromNotMsgReference() {
        // Performs the same request as fromNetGetData, built from the current fields.
        mFragmentCompancyPresenter.getIndexCompancyList(url);
    }

    @Override
    protected void setListener() {
        //初始化下拉菜单
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        // Tab 0 starts as the current city name, not the header text.
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int indexMenu, int pos, String clickstr, String clickstrID) {

                switch (indexMenu) {
                    case 0:
                        // An id of exactly three characters clears the area filter. For example,
                        // "123" sends an empty area_id, "" also ends up empty through the else
                        // branch, and "1234" is sent unchanged.
                        if (!TextUtils.isEmpty(clickstrID)&&clickstrID.length()==3){
                            LogUtil.i("clickstrID", "------------1----------");
                           area_id="";
                        }else{
                            LogUtil.i("clickstrID", "------------2----------");
                            area_id=clickstrID;
                        }
                        break;
                    case 1:
                        industry_id=clickstrID;
                        break;
                    case 2:
                        scale_id=clickstrID;
                        break;
                }
                // This path leaves intNumberPage and intHandler as they are, so the result is
                // paged and handled by whatever the last request set.
                mFragmentCompancyPresenter.getIndexCompancyList(url);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        // Puts a 5 dp gap in the background colour between rows.
        recycleview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        //为recycleview设置适配器
        mAdapter = new SCompancyListAdapter(getActivity(),this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // A row of view type 101 is the placeholder added when a refresh returns no
                // companies, so clicking it does nothing.
                if (mAdapter.getList().get(position).getViewType()==101){
                }else {
                    Map<String, String> map = new HashMap<>();
                    // Each value is concatenated with "" so it is passed as a String; a null field
                    // becomes the text "null".
                    map.put("c_user_id", "" + mAdapter.getList().get(position).getCompany_id());
                    map.put("address", ""+ mAdapter.getList().get(position).getAddress());
                    map.put("is_staff", ""+ mAdapter.getList().get(position).getIs_staff());
                    ActivityAnim.intentActivity(getActivity(), SCompanyInfoActivity.class, map);
                }
            }
        });

        recycleview.setAdapter(mAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // A pull to refresh restarts at page 1 in mode 101, so the result replaces the
                // list.
                intNumberPage = 1;
                intHandler = 101;
                mFragmentCompancyPresenter.getIndexCompancyList(url);

            }
            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // Each load more asks for the next page in mode 102, so the result is appended.
                // For example, page 1 becomes 2, and a refresh sets it back to 1.
                intNumberPage = intNumberPage + 1;
                intHandler = 102;
                mFragmentCompancyPresenter.getIndexCompancyList(url);
            }
        });

        // Only the filter options are fetched here; the rows come from fromNetGetData or
        // fromNotMsgReference.
        mFragmentCompancyPresenter.getIndexCompancyBeforList(url);
    }


    /**
     * 判断API调用返回的条件
     */
    private int intNumberPage = 1;
    /**
     * Set to 101 for refresh and 102 for load more before each request, and read when the response
     * arrives to choose the uiHandler message.
     */
    private int intHandler = 101;

    @Override
    public void excuteSuccessCallBack(CompancyBeanList mCallBackVo) {
        // The response is stored before the message is posted because handleMessage reads it later
        // from mCallBackVoList.
        this.mCallBackVoList = mCallBackVo;
        switch (intHandler) {
            case 101://下拉刷新成功
                uiHandler.sendEmptyMessage(105);
                break;
            case 102://加载更多成功
                uiHandler.sendEmptyMessage(101);
                break;
        }
    }

    @Override
    public void excuteSuccessCallBeforBack(CompancyBeanList mCallBackVo) {
        // The area list is rebuilt only when the response has sub-areas; otherwise the previous
        // area entries stay shown.
        if (mCallBackVo.getResult().getAreaList().getSub()!=null){
            mapList.clear();
            for (int j=0;j<mCallBackVo.getResult().getAreaList().getSub().size();j++){
                DraBean map=new DraBean();
                map.setName(mCallBackVo.getResult().getAreaList().getSub().get(j).getArea_name());
                map.setId(""+mCallBackVo.getResult().getAreaList().getSub().get(j).getArea_id());
                mapList.add(map);
            }
            mAdapterPop.onReference(mapList);
        }

        // The industry and scale lists are always cleared and rebuilt, which replaces rather than
        // duplicates entries on repeated calls.
        mapListHY.clear();
        for (int j=0;j<mCallBackVo.getResult().getCompanyindustry().size();j++){
            DraBean map=new DraBean();
            map.setName(mCallBackVo.getResult().getCompanyindustry().get(j).getIndustry_name());
            map.setId(mCallBackVo.getResult().getCompanyindustry().get(j).getIndustry_id());
            mapListHY.add(map);
        }
        mAdapterPopHY.onReference(mapListHY);

        mapListGM.clear();
        for (int j=0;j<mCallBackVo.getResult().getCompanyscale().size();j++){
            DraBean map=new DraBean();
            map.setName(mCallBackVo.getResult().getCompanyscale().get(j).getScale_name());
            map.setId(mCallBackVo.getResult().getCompanyscale().get(j).getScale_id());
            mapListGM.add(map);
        }
        mAdapterPopGM.onReference(mapListGM);

    }

    @Override
    public RequestParams getParamenters() {
        // Starts from the common parameters that AppMethod.getHttpRem builds, then adds the list
        // query.
        RequestParams map = AppMethod.getHttpRem(getActivity());
        map.put("request_num", "1");
        map.put("where_type", "1");
        // message, area_id, industry_id and scale_id stay null until a broadcast or a menu choice
        // sets them, and are passed as they are.
        map.put("name", message);
        map.put("city",AppMethod.getCityName(getActivity()));
        map.put("area_id", area_id);
        map.put("industry_id", industry_id);
        map.put("scale_id", scale_id);
        // Only the page number is sent; the page size is not set here.
        map.put("page", ""+intNumberPage);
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
        // A failed refresh just ends the refresh animation (103). A failed load more ends loading
        // and marks the list as having no more data (104), so further load more is stopped.
        switch (intHandler) {
            case 101://下拉刷新
                uiHandler.sendEmptyMessage(103);
                break;
            case 102://加载更多
                uiHandler.sendEmptyMessage(104);
                break;
        }
        // The server's message is shown as a toast after either failure.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * Holds the latest list response between excuteSuccessCallBack and uiHandler; handleMessage
     * reads it for messages 101 and 105.
     */
    private CompancyBeanList mCallBackVoList;


    /**
     * Builds one map per header, keyed "type_key" and "type_value", which setDropDownMenu turns
     * into the tab panels. Only type 4 adds a view, chosen by index: 0 area, 1 industry, 2 scale.
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type_key",types[i]);
            switch (types[i]){
                case 4:
                    if (i==0){
                        map.put("type_value",getCustomView());
                    }
                    else  if (i==1){
                        map.put("type_value",getCustomViewHY());
                    }else  if (i==2){
                        map.put("type_value",getCustomViewGM());
                    }
                    break;
            }
            viewDatas.add(map);
        }
        return viewDatas;
    }

    /**
     * Builds the area panel and keeps its adapter in mAdapterPop, which excuteSuccessCallBeforBack
     * later fills.
     */
    private View getCustomView() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPop = new CityDropDownAdapter(getActivity());
        recycler_view.setAdapter(mAdapterPop);
        recycler_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPop.setCheckItem(position);
                dropDownMenu.setTabText(0,mapList.get(position).getName());
                dropDownMenu.closeMenu();
                // Applies the same three-character rule as the menu listener, so a three-character
                // id clears the area filter.
                if (!TextUtils.isEmpty(mapList.get(position).getId())&&mapList.get(position).getId().length()==3){
                    LogUtil.i("clickstrID", "------------1----------");
                    area_id="";
                }else{
                    LogUtil.i("clickstrID", "------------2----------");
                    area_id=mapList.get(position).getId();
                }
                intNumberPage=1;
                intHandler=101;
                mFragmentCompancyPresenter.getIndexCompancyList(url);
            }
        });
        // mapList is still empty here unless the options were already loaded, so the panel starts
        // empty.
        mAdapterPop.onReference(mapList);
        return v;
    }

    private View getCustomViewHY() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_hy, null);
        recycler_viewHY = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopHY = new CityDropDownAdapter(getActivity());
        recycler_viewHY.setAdapter(mAdapterPopHY);
        recycler_viewHY.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopHY.setCheckItem(position);
                dropDownMenu.setTabText(1, mapListHY.get(position).getName());
                dropDownMenu.closeMenu();
                // Unlike the area panel, industry and scale ids are used as given, with no length
                // check.
                industry_id=mapListHY.get(position).getId();
                intNumberPage=1;
                intHandler=101;
                mFragmentCompancyPresenter.getIndexCompancyList(url);
            }
        });
        mAdapterPopHY.onReference(mapListHY);
        return v;
    }
    private View getCustomViewGM() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_gm, null);
        recycler_viewGM = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopGM = new CityDropDownAdapter(getActivity());
        recycler_viewGM.setAdapter(mAdapterPopGM);
        recycler_viewGM.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopGM.setCheckItem(position);
                dropDownMenu.setTabText(2, mapListGM.get(position).getName());
                dropDownMenu.closeMenu();
                LogUtil.i("clickstrID", "------------2----------");
                // Choosing a scale resets to page 1 in refresh mode, so the new result replaces
                // the list.
                scale_id=mapListGM.get(position).getId();
                intNumberPage=1;
                intHandler=101;
                mFragmentCompancyPresenter.getIndexCompancyList(url);
            }
        });
        mAdapterPopGM.onReference(mapListGM);
        return v;
    }
    /**
     * These back the three panels and are filled by excuteSuccessCallBeforBack; item clicks index
     * into them by position.
     */
    private List<DraBean> mapList=new ArrayList<>();
    private List<DraBean> mapListHY=new ArrayList<>();
    private List<DraBean> mapListGM=new ArrayList<>();


    /**
     * UIHandler
     */

    private Handler uiHandler = new Handler() {
        // Created with the no-argument Handler constructor, so it runs messages on the looper of
        // the thread that created the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://加载更多
                    // An empty page appends nothing, but load more is still ended, and
                    // no-more-data is not set on this path.
                    if (mCallBackVoList.getResult().getCompany() != null
                            && mCallBackVoList.getResult().getCompany().size() > 0) {
                        mAdapter.addOnReference(mCallBackVoList.getResult().getCompany());
                    }
                    recycleview.setloadMoreComplete();
                    break;
                case 103://下拉刷新失败
                    recycleview.setReFreshComplete();
                    break;
                case 104://没有更多数据了
                    // Sent only after a load-more failure; it disables further load more until the
                    // state is reset.
                    recycleview.setloadMoreComplete();
                    recycleview.setNoMoreData(true);
                    break;
                case 105://下拉刷新成功
                    if (mCallBackVoList.getResult().getCompany() != null
                            && mCallBackVoList.getResult().getCompany().size() > 0) {
                        mAdapter.onReference(mCallBackVoList.getResult().getCompany());
                    } else {
                        // An empty refresh shows one placeholder row of view type 101 instead of
                        // an empty list, and row clicks ignore that type.
                        List<CompancyBeanList.ResultBean.CompanyBean> list = new ArrayList<>();
                        list.clear();
                        CompancyBeanList.ResultBean.CompanyBean indexBean = new CompancyBeanList.ResultBean.CompanyBean();
                        indexBean.setViewType(101);
                        list.add(indexBean);
                        mAdapter.onReference(list);
                    }
                    recycleview.setReFreshComplete();
                    break;
                case 201:

                    // Posted by the "sendMessage" receiver with messageFlag 1, after it has set
                    // page 1, mode 101 and the new search text.
                    mFragmentCompancyPresenter.getIndexCompancyList(url);
                    break;
            }
        }
    };
}
