/*
 * Shows a paged, filterable list of full-time job postings inside a drop-down filter menu, and
 * opens the detail screen for a tapped posting. Filter choices from the four menu tabs, the search
 * text and the selected city arrive by clicks or local broadcasts and are stored in fields. Each
 * change resets to page 1 and asks the presenter to reload, and getParamenters turns those fields
 * into request parameters. The presenter's callbacks choose a uiHandler message from intHandler,
 * and the handler either replaces or appends the adapter rows. A separate request,
 * getIndexCareerBeforList, fills the option lists of the city, company, education and working-life
 * panels.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerNewListBean;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.mode.bean.FullNewObjectBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewGroupOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.student.adapter.FullWorkNewAdapter;
import com.ralrovo.service.fristjob.student.adapter.SFullNewPopRecyAdapter;
import com.ralrovo.service.fristjob.student.presenter.FullworkNewFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SCareerInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.FullworkNewFragmentView;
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
 * 描述职位列表页面Fragment
 *
 */

public class FullworkNewFragment extends BaseFragment implements FullworkNewFragmentView {

    /**
     * Host activity cast in onAttach; no other member of this class reads it.
     */
    private CallBackValueFullWork callBackValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // CallBackValueFullWork, so any activity hosting this fragment must implement it.
        callBackValue = (CallBackValueFullWork) getActivity();
    }
    /**
     * Stores the endpoint under the "url" argument key; titleBarSet reads it back, so creating the
     * fragment without this factory leaves getArguments() null there.
     */
    public static FullworkNewFragment newInstance(String urlStr) {

        Bundle args = new Bundle();
        args.putString("url", urlStr);
        FullworkNewFragment fragment = new FullworkNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置TitleBar
     * @param titleBar
     */
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
        // The url and presenter are set up here, so every later request and menu handler depends
        // on this running first.
        url =  getArguments().getString("url");
        mFullworkNewFragmentPresenter= new FullworkNewFragmentPresenter(this);
//        接收Activity发送过来的message板块的数据
        unregisterReceivers();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.registerReceiver(mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();

                // The search text and the page are reset for any action this receiver gets, before
                // the action and flag are checked. Only messageFlag 2 triggers a reload.
                // intHandler is set to 101, so the result replaces the list.
                message = intent.getStringExtra("message");
                intNumberPage=1;
                intHandler=101;
                if (TextUtils.equals(strAction,"sendMessage")){
                    int intFlag = intent.getIntExtra("messageFlag", 0);
                    if (intFlag==2){
                        // Message 202 makes uiHandler call getIndexCareerList, so the reload runs
                        // on the handler's thread.
                        uiHandler.sendEmptyMessage(202);
                    }
                }
            }
        },new IntentFilter("sendMessage"));
        //接收城市选择
        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(mContext);
        localBroadcast.registerReceiver(mLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                if (TextUtils.equals(strAction,"sendLocationStus")){
                    // A city change drops the area filter and reloads the filter options and the
                    // job list from page 1.
                    area_id="";
                    intNumberPage=1;
                    intHandler=101;
                    // The menu may not be built yet when the broadcast arrives, so the tab label
                    // is updated only if it exists.
                    if (dropDownMenu!=null){
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    // Both the filter options (the areas change with the city) and the job list
                    // are fetched again.
                    mFullworkNewFragmentPresenter.getIndexCareerBeforList(url);
                    mFullworkNewFragmentPresenter.getIndexCareerList(url);
                }
            }
        },new IntentFilter("sendLocationStus"));

    }

    /**
     * Kept so unregisterReceivers can remove exactly the instances registered in titleBarSet.
     */
    private BroadcastReceiver mMessageReceiver;
    private BroadcastReceiver mLocationReceiver;

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so neither receiver can call the presenter after the
        // fragment is gone.
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * Each receiver is nulled after removal, so calling this twice, or before any registration,
     * does nothing.
     */
    private void unregisterReceivers() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
        if (mMessageReceiver != null) {
            manager.unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        if (mLocationReceiver != null) {
            manager.unregisterReceiver(mLocationReceiver);
            mLocationReceiver = null;
        }
    }

    /**
     * The filter fields below stay null until a choice is made, and getParamenters sends whatever
     * they hold at request time.
     */
    private String industry_id;
    private String scale_id;
    private String url;
    private String education;
    private String working_life;
    private String message;
    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_full_new_work;
    }

    private DropDownMenu dropDownMenu;
    /**
     * Empty string means no area filter, that is, the whole current city.
     */
    private String area_id;

    /**
     * 动态设置内容
     * @param view
     */
    @Override
    protected void onCreateViewContent(View view) {
        // The job list lives in a separately inflated content_view, which setListener later hands
        // to the drop-down menu as its content.
        dropDownMenu = (DropDownMenu)view. findViewById(R.id.dropDownMenu);
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view,null);
        recycleview = (YRecycleview)contentView. findViewById(R.id.mFilterContentView);
    }

    /**
     * 获取网络数据
     */
    @Override
    protected void fromNetGetData() {
        // Only the job list is loaded here; the filter options are requested at the end of
        // setListener.
        mFullworkNewFragmentPresenter.getIndexCareerList(url);
    }

    @Override
    protected void fromNotMsgReference() {
        mFullworkNewFragmentPresenter.getIndexCareerList(url);
    }
    private YRecycleview recycleview;
    private ListView recycler_view_city;
    private CityDropDownAdapter mAdapterPopCity;
    private ListView recycler_viewEDU;
    private CityDropDownAdapter mAdapterPopEDU;
    private ListView recycler_viewSX;
    private CityDropDownAdapter mAdapterPopSX;
    private RecyclerView mYRecycleview;
    private Button btn_commit_2;
    private Button btn_1;

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        // The menu takes the four header labels, the four custom panels from initViewData in the
        // same order, and the list view below them.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override

            public void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID) {
                // Tab 1, the company panel, has no case, so a selection there only resets the page
                // and reloads with the current scale and industry.
                switch (index){
                    case 3:
                        working_life=clickstrID;
                        break;
                    case 2:
                        education=clickstrID;
                        break;
                    case 0:
                        // 三位的地区编号表示整个城市，不按地区筛选
                        if (!TextUtils.isEmpty(clickstrID)&&clickstrID.length()==3){
                            area_id="";
                        }else{
                            area_id=clickstrID;
                        }
                        break;
                }
                // Every filter change restarts from page 1 with intHandler 101, so the result
                // replaces the list instead of being appended.
                intNumberPage=1;
                intHandler=101;
                mFullworkNewFragmentPresenter.getIndexCareerList(url);
            }


        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(),5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new FullWorkNewAdapter(getActivity(),this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // A row of view type 101 is the placeholder added by uiHandler for an empty
                // result, so tapping it opens nothing.
                if (mAdapter.getList().get(position).getViewType()!=101){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("career_id",content);
                    map.put("career_type","全职");
                    map.put("ClickType","100");
                    map.put("intenttype", "0");
                    // The detail screen gets the tapped row's id as career_id, and ClickType "100"
                    // and intenttype "0" are fixed for this list.
                    ActivityAnim.intentActivity(getActivity(), SCareerInfoActivity.class, map);
                }
            }
        });
        recycleview.setAdapter(mAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("PageLoad", "下拉刷新");
                intNumberPage=1;
                intHandler=101;
                mFullworkNewFragmentPresenter.getIndexCareerList(url);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("PageLoad", "加载更多");
                // Example: after page 1, load more requests page 2, and intHandler 102 makes a
                // success append the rows instead of replacing them.
                intNumberPage++;
                intHandler=102;
                mFullworkNewFragmentPresenter.getIndexCareerList(url);
            }
        });
        // Called last, after initViewData has created mAdapterPopCity, mAdapterPopEDU,
        // mAdapterPopSX and mAdapterPop, which excuteSuccessCallBeforBack fills.
        mFullworkNewFragmentPresenter.getIndexCareerBeforList(url);
    }

    /**
     * 设置网络请求参数
     *
     * @return
     */
    @Override
    public RequestParams getParamenters() {
        // Starts from the common parameters built by AppMethod.getHttpRem and adds the current
        // search text, city, filters and page.
        RequestParams map = AppMethod.getHttpRem(getActivity());
        map.put("request_num", "1");
        map.put("where_type", "1");
        map.put("name", message);
        map.put("city",AppMethod.getCityName(getActivity()));
        map.put("area_id",area_id);
        map.put("industry_id", industry_id);
        map.put("scale_id", scale_id);
        map.put("education", education);
        map.put("working_life", working_life);
        // Page is sent as text, for example "3" after two load-more calls following a refresh.
        map.put("page", "" + intNumberPage);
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

    /**
     * 请求失败的数据
     * @param mCallBackVo
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Maps the request kind to a handler message: a failed refresh (101) just ends the refresh
        // animation (103), while a failed load more (102) ends loading and marks the list as
        // having no more data (104).
        switch (intHandler){
            case 101:
                uiHandler.sendEmptyMessage(103);
                break;
            case 102:
                uiHandler.sendEmptyMessage(104);
                break;
        }
        // The server's or client's failure message is shown as a toast in every case.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());

    }

    /**
     *  请求成功的数据
     * @param bean
     */
    @Override
    public void excuteSuccessCallBack(CareerNewListBean bean) {
        // The response is kept in a field because uiHandler reads it when it handles the message
        // sent below.
        mFullNewObjectBean=bean;
        // The message codes differ from intHandler's: a refresh (101) posts 105 to replace the
        // rows, and a load more (102) posts 101 to append them.
        switch (intHandler){
            case 101:
                //下拉刷新
                uiHandler.sendEmptyMessage(105);
                break;
            case 102:
                //加载更多
                uiHandler.sendEmptyMessage(101);
                break;
        }
    }
    private List<DraBean> mapList=new ArrayList<>();
    private List<DraBean> mapListEDU=new ArrayList<>();
    private List<DraBean> mapListSX=new ArrayList<>();
    private List<CareerNewListBean.ResultBean.CompanyindustryBean> companyindustryList=new ArrayList<>();
    private List<CareerNewListBean.ResultBean.CompanyindustryBean> companyscaleList=new ArrayList<>();
    /**
     * Converts each option group of the response into the id and name pairs the panels show, with
     * numeric ids turned into strings.
     */
    @Override
    public void excuteSuccessCallBeforBack(CareerNewListBean mCallBackVo) {
        // The area list is optional; when it is null the city panel keeps its previous entries,
        // whereas education and working life are always rebuilt.
        if (mCallBackVo.getResult().getAreaList().getSub()!=null){
            mapList.clear();
            for (int j = 0; j < mCallBackVo.getResult().getAreaList().getSub().size(); j++) {
                DraBean map = new DraBean();
                map.setName(mCallBackVo.getResult().getAreaList().getSub().get(j).getArea_name());
                map.setId(""+mCallBackVo.getResult().getAreaList().getSub().get(j).getArea_id());
                mapList.add(map);
            }

            mAdapterPopCity.onReference(mapList);
        }
        mapListEDU.clear();
        for (int j = 0; j < mCallBackVo.getResult().getEducation().size(); j++) {
            DraBean map = new DraBean();
            map.setName(mCallBackVo.getResult().getEducation().get(j).getEducation_name());
            map.setId(""+mCallBackVo.getResult().getEducation().get(j).getEducation_id());
            mapListEDU.add(map);
        }
        mAdapterPopEDU.onReference(mapListEDU);

        mapListSX.clear();
        for (int j = 0; j < mCallBackVo.getResult().getWorking_life().size(); j++) {
            DraBean map = new DraBean();
            map.setName(mCallBackVo.getResult().getWorking_life().get(j).getWorking_name());
            map.setId(""+mCallBackVo.getResult().getWorking_life().get(j).getWorking_id());
            mapListSX.add(map);
        }
        mAdapterPopSX.onReference(mapListSX);

        // Copied into the existing lists, so the FullNewObjectBean groups created below share
        // these same list objects.
        companyindustryList.clear();
        companyindustryList.addAll(mCallBackVo.getResult().getCompanyindustry());
        companyscaleList.clear();
        companyscaleList.addAll(mCallBackVo.getResult().getCompanyscale());

        // A new list with two groups is built on each call: title id 1 for company size, then
        // title id 2 for industry. These ids are the same numbers initPopData's listener maps as
        // ClickType 1 to scale_id and 2 to industry_id.
        listPop=new ArrayList<>();
        FullNewObjectBean beanFull2 = new FullNewObjectBean();
        beanFull2.setTitleId(1);
        beanFull2.setTitle("团队规模");
        beanFull2.setList(companyscaleList);
        listPop.add(beanFull2);
        FullNewObjectBean beanFull = new FullNewObjectBean();
        beanFull.setTitleId(2);
        beanFull.setTitle("行业");
        beanFull.setList(companyindustryList);
        listPop.add(beanFull);
        mAdapterPop.onReference(listPop);
    }

    /**
     * The labels must stay in the same order as the panels in initViewData and the tab indexes
     * used by setTabText and the menu listener: 0 city, 1 company, 2 education, 3 working life.
     */
    private String[] headers = {"城市","公司", "学历","工作"};
    private SFullNewPopRecyAdapter mAdapterPop;
    private FullWorkNewAdapter mAdapter;
    private CareerNewListBean mFullNewObjectBean;
    /**
     * One type per header; type 4 is the only case initViewData handles, and each tab gets a
     * custom view.
     */
    private int[] types={4,4,4,4};
    private View contentView;
    /**
     * Current page, reset to 1 on refresh or any filter change, and incremented only by load more.
     */
    private int intNumberPage=1;
    /**
     * Tells the response callbacks which request is in flight: 101 refresh or new query, 102 load
     * more.
     */
    private int intHandler=101;
    private FullworkNewFragmentPresenter mFullworkNewFragmentPresenter;
    private List<FullNewObjectBean> listPop;
    /**
     * 初始化自定义视图数据
     * @return
     */
	private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        // Each entry pairs the type under "type_key" with the panel view under "type_value",
        // chosen by tab index.
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type_key", types[i]);
            switch (types[i]) {
                case 4:
                    if (i == 0) {
                        map.put("type_value", getCustomViewCity());
                    }else if (i == 1) {
                        map.put("type_value", getCustomView());
                    }else if (i==2){
                        map.put("type_value", getCustomViewEDU());
                    }else if (i==3){
                        map.put("type_value", getCustomViewSX());
                    }
                    break;
            }
            viewDatas.add(map);
        }
        return viewDatas;
    }
    /**
     * 初始化自定义视图
     * @return
     */
    private View getCustomView(){
        View v = getActivity().getLayoutInflater().inflate(R.layout.xml_student_pull_work_custom, null);
        // The buttons and the recycler must be found before initPopData, which attaches their
        // listeners and adapter.
        btn_commit_2 = (Button) v.findViewById(R.id.btn_commit_2);
        btn_1 = (Button) v.findViewById(R.id.btn_1);
        mYRecycleview= (RecyclerView) v.findViewById(R.id.yrecycle_view);
        initPopData();
        return v;
    }

    /**
     * 公司频道
     */
    private void initPopData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mYRecycleview.setLayoutManager(layoutManager);
        mYRecycleview.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        mAdapterPop= new SFullNewPopRecyAdapter(getActivity());
        // A choice only stores scale_id or industry_id; no request is made until the commit button
        // is pressed.
        mAdapterPop.setOnItemOnclickListener(new RecyclerViewGroupOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int positionChild, int ClickType, String content) {
                switch (ClickType){
                    case 1:
                        scale_id=content;
                        break;
                    case 2:
                        industry_id=content;
                        break;
                }
            }
        });
        mYRecycleview.setAdapter(mAdapterPop);
        btn_commit_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the stored company filters by reloading from page 1, then closes the
                // panel.
                intNumberPage=1;
                intHandler=101;
                mFullworkNewFragmentPresenter.getIndexCareerList(url);
                dropDownMenu.closeMenu();
            }
        });
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both company filters and redraws the panel, but the job list is not
                // reloaded until another request is made.
                scale_id="";
                industry_id="";
               mAdapterPop.notifyDataSetChanged();
            }
        });
        // On the first build listPop has not been set, since excuteSuccessCallBeforBack fills it
        // later.
        mAdapterPop.onReference(listPop);

    }


    /**
     * 初始化自定义视图
     * @return
     */
    private View getCustomViewCity(){
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view_city=(ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopCity=new CityDropDownAdapter(getActivity());
        recycler_view_city.setAdapter(mAdapterPopCity);
        recycler_view_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row, shows its name on tab 0 and closes the menu before reloading the
                // list.
                mAdapterPopCity.setCheckItem(position);
                dropDownMenu.setTabText(0,mapList.get(position).getName());
                dropDownMenu.closeMenu();
                // Same whole-city rule as the menu listener: a three-character id such as "110"
                // clears area_id.
                if (!TextUtils.isEmpty(mapList.get(position).getId())&&mapList.get(position).getId().length()==3){
                    LogUtil.i("clickstrID","------------1----------");
                    area_id="";
                }else{
                    LogUtil.i("clickstrID","------------2----------");
                    area_id=mapList.get(position).getId();
                }
                intNumberPage=1;
                intHandler=101;
                mFullworkNewFragmentPresenter.getIndexCareerList(url);

            }
        });
        // mapList may still be empty here; excuteSuccessCallBeforBack refreshes this adapter once
        // the area options arrive.
        mAdapterPopCity.onReference(mapList);
        return v;
    }
    /**
     * 初始化自定义视图
     * @return
     */
    private View getCustomViewEDU(){
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_hy, null);
        recycler_viewEDU=(ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopEDU=new CityDropDownAdapter(getActivity());
        recycler_viewEDU.setAdapter(mAdapterPopEDU);
        recycler_viewEDU.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopEDU.setCheckItem(position);
                dropDownMenu.setTabText(2,mapListEDU.get(position).getName());
                dropDownMenu.closeMenu();
                // The chosen id replaces any earlier education filter, and the list reloads from
                // page 1.
                education=mapListEDU.get(position).getId();
                intNumberPage=1;
                intHandler=101;
                mFullworkNewFragmentPresenter.getIndexCareerList(url);
            }
        });
        mAdapterPopEDU.onReference(mapListEDU);
        return v;
    }
    /**
     * 初始化自定义视图
     * @return
     */
    private View getCustomViewSX(){
        // Uses the same layout as the education panel, but with its own ListView, adapter and
        // option list.
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_hy, null);
        recycler_viewSX=(ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopSX=new CityDropDownAdapter(getActivity());
        recycler_viewSX.setAdapter(mAdapterPopSX);
        recycler_viewSX.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopSX.setCheckItem(position);
                dropDownMenu.setTabText(3,mapListSX.get(position).getName());
                dropDownMenu.closeMenu();
                // The chosen id replaces any earlier working-life filter, and the list reloads
                // from page 1.
                working_life=mapListSX.get(position).getId();
                intNumberPage=1;
                intHandler=101;
                mFullworkNewFragmentPresenter.getIndexCareerList(url);


            }
        });
        mAdapterPopSX.onReference(mapListSX);
        return v;
    }


    /**
     * Created on the thread that builds the fragment, and handles the messages sent by the
     * callbacks and the message receiver.
     */
    private Handler uiHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    //加载更多
                    if (mFullNewObjectBean.getResult().getCareer()!=null && mFullNewObjectBean.getResult().getCareer().size()>0){
                        mAdapter.addOnReference(mFullNewObjectBean.getResult().getCareer());
                    }
                    recycleview.setloadMoreComplete();
                    break;
                case 103:
                    recycleview.setReFreshComplete();
                    break;
                case 104:
                    recycleview.setloadMoreComplete();
                    // Sent only after a failed load more; the list is then marked as having no
                    // more data.
                    recycleview.setNoMoreData(true);
                    break;
                case 105:
                    //下拉刷新
                    if (mFullNewObjectBean.getResult().getCareer()!=null && mFullNewObjectBean.getResult().getCareer().size()>0){
                        mAdapter.onReference(mFullNewObjectBean.getResult().getCareer());
                    }else{
                        List<CareerNewListBean.ResultBean.CareerBean> list=new ArrayList<>();
                        list.clear();
                        CareerNewListBean.ResultBean.CareerBean indexBean=new CareerNewListBean.ResultBean.CareerBean();
                        indexBean.setViewType(101);
                        list.add(indexBean);
                        mAdapter.onReference(list);
                    }

                    recycleview.setReFreshComplete();
                    break;
                case 202:
                    // Reload requested by the message receiver for messageFlag 2, using the search
                    // text and page 1 it set.
                    mFullworkNewFragmentPresenter.getIndexCareerList(url);
                    break;
            }
        }
    };

    /**
     * 回调方法，传递数据
     */
    public interface CallBackValueFullWork {
         /**
          * Single method taking a string value.
          */
         public void SendMessageValueFullWork(String strValue);
    }
}
