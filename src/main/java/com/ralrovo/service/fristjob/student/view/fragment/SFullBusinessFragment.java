/*
 * Shows a paged list of full-time job postings with four drop-down filter tabs: city area,
 * company, education and working years. Each filter change goes to the presenter as a fresh page-1
 * request. setListener builds the tab views through initViewData, wires pull-to-refresh and
 * load-more, registers a local location-change receiver, and asks the presenter for tab data,
 * which excuteSuccessCallBackBefor then loads into the tab adapters. The filter fields,
 * intNumberPage and intHandler are shared state: every request path sets them before calling the
 * presenter, and getParamenters reads them to build the query. excuteSuccessCallBack uses
 * intHandler to decide whether a reply replaces or extends the list.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.mode.bean.FullObjectBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewGroupOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.student.adapter.SFullPopRecyAdapter;
import com.ralrovo.service.fristjob.student.adapter.StudentFullworkAdapter;
import com.ralrovo.service.fristjob.student.presenter.SFullworkFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SCareerInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISfullworkFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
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

/**
 * Implements ISfullworkFragmentView so the presenter can read request parameters from this
 * fragment and push progress, results and failures back into it.
 */
public class SFullBusinessFragment extends BaseFragment implements ISfullworkFragmentView {

    private DropDownMenu dropDownMenu;
    private View contentView;
    private YRecycleview recycleview;
    /**
     * Adapter for the job list; a reply with no careers is shown as one placeholder item of view
     * type 101.
     */
    private StudentFullworkAdapter mAdapter;

    private ListView recycler_view_city;
    private ListView recycler_viewEDU;
    private ListView recycler_viewSX;
    private CityDropDownAdapter mAdapterPopCity;
    private CityDropDownAdapter mAdapterPopEDU;
    private CityDropDownAdapter mAdapterPopSX;

    /**
     * Tab titles in drop-down order; the tab index used by the menu listener and setTabText
     * follows this order, so 0 is city, 1 company, 2 education and 3 working years.
     */
    private String headers[] = {"城市", "公司", "学历", "工作"};

    /**
     * One type per header; with every entry set to 4, initViewData gives each tab its own custom
     * view from getCustomViewCity, getCustomView, getCustomViewEDU or getCustomViewSX.
     */
    private int types[] = new int[]{4, 4, 4, 4};

    private String[] ages;
    private String[] agesID;
    //城市
    private String[] citys;
    private String[] citysID;
    //学历
    private String[] edu;
    private String[] eduID;
    //工作年限
    private String[] working;
    private String[] workingID;
    //星座
    private String[] constellations;
    private String[] companytypes;
    //定义数据
    private List<CareerListBean.AreaListBean.SubBean> cityList = new ArrayList<>();
    private List<CareerListBean.EducationBean> eduList = new ArrayList<>();
    private List<CareerListBean.WorkingLifeBean> workingList = new ArrayList<>();
    private List<CareerListBean.CompanyindustryBean> companyindustryList = new ArrayList<>();
    private List<CareerListBean.CompanyindustryBean> companyscaleList = new ArrayList<>();
    private List<CareerListBean.CompanyindustryBean> companytypeList = new ArrayList<>();
    /**
     * Name/ID rows shown in the city list; item clicks index into this list by position, so it
     * must stay in the same order as the adapter's rows.
     */
    private List<DraBean> mapList = new ArrayList<>();
    /**
     * Name/ID rows for the education tab, cleared and refilled in place when tab data arrives.
     */
    private List<DraBean> mapListEDU = new ArrayList<>();
    /**
     * Name/ID rows for the working-years tab, cleared and refilled in place like mapListEDU.
     */
    private List<DraBean> mapListSX = new ArrayList<>();
    //当前页码
    private int intNumberPage = 1;
    //intHandler 对应刷新和加载更多
    private int intHandler = 101;
    //公司行业、融资规模、团队规模 参数
    private String industry_id = "";
    private String financ_id = "";
    private String scale_id = "";

    //区域ID
    private String area_id = "";
    //学历ID
    private String education = "";
    // 工作ID
    private String working_life = "";

    //逻辑处理
    private SFullworkFragmentPresenter mSFullworkFragmentPresenter;

    /**
     * Held so onDestroyView can unregister the same instance that setListener registered.
     */
    private BroadcastReceiver locationReceiver;

    @Override
    public void onDestroyView() {
        // The receiver exists only after setListener has run; nulling it afterwards keeps a second
        // call from unregistering it twice.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
        super.onDestroyView();
    }


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, and the request and listener callbacks that use it depend
        // on this running before them.
        mSFullworkFragmentPresenter = new SFullworkFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_full_bussiness_s;
    }

    @Override
    protected void onCreateViewContent(View view) {
        //筛选条件
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // The list content is inflated separately because DropDownMenu takes it as the body view
        // in setDropDownMenu.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view, null);
        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
    }

    @Override
    protected void fromNetGetData() {
        //请求当前界面数据，
        mSFullworkFragmentPresenter.getWorkListData(101);
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        // initViewData must run here, before getTabTitleData is called below, because it creates
        // the city, education, working-years and company adapters that excuteSuccessCallBackBefor
        // fills.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID) {
                // Only tabs 0, 2 and 3 are handled here; the company tab (index 1) collects its
                // IDs through the pop adapter and sends its request from the commit button.
                switch (index) {
                    case 0:
                        // Same rule as the city list click: an empty ID or any length other than 3
                        // is used as the area filter, while a three-character ID clears it; for
                        // example, "abc" gives area_id "".
                        if (TextUtils.isEmpty(clickstrID) || clickstrID.length() != 3) {
                            area_id = clickstrID;
                        } else {
                            area_id = "";
                        }
                        break;
                    case 2:
                        education = clickstrID;
                        break;
                    case 3:
                        working_life = clickstrID;
                        break;
                    default:
                        break;
                }
                // Any filter change restarts at page 1 and marks the reply as a replace, so old
                // results are not mixed with new ones.
                intNumberPage = 1;
                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(101);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        //设置item之间的间隔
        recycleview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5f), getResources().getColor(R.color.content_view_bg)));
        //设置Adapter
        mAdapter = new StudentFullworkAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // Skips the empty-result placeholder (view type 101), which has no career to open.
                if (mAdapter.getList().get(position).getViewType() != 101) {
                    Map<String, String> map = new HashMap<>();
                    // The clicked item's content string is passed on as the career ID, along with
                    // the fixed type label and ClickType "100", to the detail screen.
                    map.put("career_id", content);
                    map.put("career_type", "全职");
                    map.put("ClickType", "100");
                    ActivityAnim.intentActivity(getActivity(), SCareerInfoActivity.class, map);
                }
            }
        });
        recycleview.setAdapter(mAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("ListTag", "下拉刷新");
                // A refresh resets to page 1 and sets intHandler to 101, so the reply goes through
                // the replace branch and finishes with setReFreshComplete.
                intNumberPage = 1;
                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(102);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("ListTag", "加载更多");
                // Load-more advances the page before the request so getParamenters sends the next
                // page; from a fresh list, two load-mores send page 3.
                intNumberPage += 1;
                intHandler = 102;
                mSFullworkFragmentPresenter.getWorkListData(102);
            }
        });
        // 定位改变了，改变区域参数
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A location change drops the area filter, relabels tab 0 with the current city
                // name, and reloads tab data for the new location.
                if (TextUtils.equals(intent.getAction(), "sendLocationStus")) {
                    area_id = "";
                    if (dropDownMenu != null) {
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    // 定位改变，更新tab
                    mSFullworkFragmentPresenter.getTabTitleData();
                }
            }
        };
        // Registered on the local broadcast manager with the same action string checked in
        // onReceive; unregistered in onDestroyView.
        localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("sendLocationStus"));

        //初始化 tab 标题
        mSFullworkFragmentPresenter.getTabTitleData();
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the shared HTTP map and adds the current page and all filter IDs; an unset
        // filter is sent as an empty string.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());

        map.put("where_type", "2");
        map.put("page", "" + intNumberPage);
        map.put("request_num", "1");
        map.put("city_id", AppMethod.getCityName(getActivity()));
        map.put("area_id", area_id);
        map.put("company_industry", industry_id);
        // financ_id is sent as company_type; it comes from the pop group with titleId 0, which
        // holds the company type list.
        map.put("company_type", financ_id);
        map.put("company_scale", scale_id);
        map.put("career_name", "");
        map.put("working_life", working_life);
        map.put("education", education);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so older versions fall back to isFinishing
        // before showing the dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {//如果API<=16
            if (!getActivity().isFinishing()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        } else {//如果API>=17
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
    public void excuteSuccessCallBack(CallBackVo<CareerListBean> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // A null result clears the list; a non-null result with no careers shows a single
                // placeholder bean of view type 101 instead, so the adapter still has one row to
                // draw.
                if (mCallBackVo.getResult() != null) {
                    if (mCallBackVo.getResult().getCareer() != null && mCallBackVo.getResult().getCareer().size() > 0) {
                        mAdapter.onReference(mCallBackVo.getResult().getCareer());
                    } else {
                        List<CareerListBean.CareerBean> list = new ArrayList<>();
                        list.clear();
                        CareerListBean.CareerBean indexBean = new CareerListBean.CareerBean();
                        indexBean.setViewType(101);
                        list.add(indexBean);
                        mAdapter.onReference(list);
                    }
                } else {
                    mAdapter.onReference(null);
                }
                // Ends the refresh indicator on every replace reply, including the empty and null
                // cases.
                recycleview.setReFreshComplete();
                break;
            case 102:
                // On load-more an empty or missing page adds nothing, but the load-more indicator
                // is still closed.
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().getCareer() != null && mCallBackVo.getResult().getCareer().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult().getCareer());
                }
                recycleview.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackBefor(CallBackVo<CareerListBean> mCallBackVo) {
        // Only the area list is null-checked; when it is null the city tab keeps its previous rows
        // while the other tabs are still refreshed.
        if (mCallBackVo.getResult().getArea_list().getSub() != null) {
            cityList.clear();
            cityList.addAll(mCallBackVo.getResult().getArea_list().getSub());
            mapList.clear();
            // Each source list is turned into DraBean rows by copying the name and turning the ID
            // into a string with "" + value, the format the click handlers later store in area_id,
            // education and working_life.
            for (int j = 0; j < cityList.size(); j++) {
                DraBean map = new DraBean();
                map.setName(cityList.get(j).getArea_name());
                map.setId("" + cityList.get(j).getArea_id());
                mapList.add(map);
            }
            mAdapterPopCity.onReference(mapList);
        }
        eduList.clear();
        eduList.addAll(mCallBackVo.getResult().getEducation());
        mapListEDU.clear();
        for (int j = 0; j < eduList.size(); j++) {
            DraBean map = new DraBean();
            map.setName(eduList.get(j).getEducation_name());
            map.setId("" + eduList.get(j).getEducation_id());
            mapListEDU.add(map);
        }
        mAdapterPopEDU.onReference(mapListEDU);
        workingList.clear();
        workingList.addAll(mCallBackVo.getResult().getWorking_life());
        mapListSX.clear();
        for (int j = 0; j < workingList.size(); j++) {
            DraBean map = new DraBean();
            map.setName(workingList.get(j).getWorking_name());
            map.setId("" + workingList.get(j).getWorking_id());
            mapListSX.add(map);
        }
        mAdapterPopSX.onReference(mapListSX);

        // The three company lists are refilled in place before being wrapped into pop groups
        // below.
        companyindustryList.clear();
        companyindustryList.addAll(mCallBackVo.getResult().getCompanyindustry());
        companyscaleList.clear();
        companyscaleList.addAll(mCallBackVo.getResult().getCompanyscale());
        companytypeList.clear();
        companytypeList.addAll(mCallBackVo.getResult().getCompanytype());


        // A new group list is built on every call, in titleId order 0, 1, 2, and passed to the pop
        // adapter, replacing whatever the adapter held before.
        listPop = new ArrayList<>();

        FullObjectBean beanFull3 = new FullObjectBean();
        beanFull3.setTitleId(0);
        beanFull3.setTitle("融资规模");
        beanFull3.setList(companytypeList);
        listPop.add(beanFull3);

        FullObjectBean beanFull2 = new FullObjectBean();
        beanFull2.setTitleId(1);
        beanFull2.setTitle("团队规模");
        beanFull2.setList(companyscaleList);
        listPop.add(beanFull2);

        FullObjectBean beanFull = new FullObjectBean();
        beanFull.setTitleId(2);
        beanFull.setTitle("行业");
        beanFull.setList(companyindustryList);
        listPop.add(beanFull);

        // The pop adapter must already exist, which initViewData guarantees by calling
        // getCustomView for tab 1.
        mAdapterPop.onReference(listPop);
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Stops whichever indicator matches the pending request type, then shows the network error
        // view and the server's message.
        switch (intHandler) {
            case 101:
                recycleview.setReFreshComplete();
                break;
            case 102:
                recycleview.setloadMoreComplete();
                break;
        }
        showViewNetError(true);
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * 初始化数据
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        HashMap<String, Object> map;
        // One map per header, keyed by type_key; type_value carries either string arrays or a
        // ready-made view, depending on the type.
        for (int i = 0; i < headers.length; i++) {
            map = new HashMap<>();
            map.put("type_key", types[i]);
            switch (types[i]) {
                case 1:
                    if (i == 0) {
                        map.put("type_value", citys);
                        map.put("type_valueID", citysID);
                        map.put("type_position", 0);
                    } else if (i == 2) {
                        map.put("type_value", edu);
                        map.put("type_valueID", eduID);
                        map.put("type_position", 0);
                    } else if (i == 3) {
                        map.put("type_value", working);
                        map.put("type_valueID", workingID);
                        map.put("type_position", 0);
                    }
                    break;
                case 2:
                    map.put("type_value", ages);
                    map.put("type_valueID", agesID);
                    map.put("type_position", 5);
                    break;
                case 3:
                    map.put("type_value", constellations);
                    break;
                case 4:
                    if (i == 0) {
                        // Tab index i selects the view builder, so this order must match the
                        // headers array.
                        map.put("type_value", getCustomViewCity());
                    } else if (i == 1) {
                        map.put("type_value", getCustomView());
                    } else if (i == 2) {
                        map.put("type_value", getCustomViewEDU());
                    } else if (i == 3) {
                        map.put("type_value", getCustomViewSX());
                    }
                    break;
                default:
                    map.put("type_value", getCustomView());
                    break;
            }
            viewDatas.add(map);
        }
        return viewDatas;
    }

    /**
     * 公司筛选视图
     */
    private View getCustomView() {
        // Looks up the commit, reset and list widgets that initPopData wires, so it must run
        // before initPopData.
        View v = getActivity().getLayoutInflater().inflate(R.layout.xml_student_pull_work_custom, null);
        btn_commit_2 = (Button) v.findViewById(R.id.btn_commit_2);
        btn_1 = (Button) v.findViewById(R.id.btn_1);
        mYRecycleview = (RecyclerView) v.findViewById(R.id.yrecycle_view);
        initPopData();
        return v;
    }

    private Button btn_commit_2;
    private Button btn_1;
    private List<FullObjectBean> listPop;
    private SFullPopRecyAdapter mAdapterPop;
    private RecyclerView mYRecycleview;

    /**
     * 加载数据
     */
    private void initPopData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mYRecycleview.setLayoutManager(layoutManager);
        //设置item之间的间隔
        mYRecycleview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        //设置Adapter
        mAdapterPop = new SFullPopRecyAdapter(getActivity());
        mAdapterPop.setOnItemOnclickListener(new RecyclerViewGroupOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int positionChild, int ClickType, String content) {
                // The 0/1/2 cases line up with the titleIds set in excuteSuccessCallBackBefor: 0
                // fills financ_id, 1 fills scale_id and 2 fills industry_id. A selection only
                // records the ID and does not send a request.
                switch (ClickType) {
                    case 0:
                        financ_id = content;
                        break;
                    case 1:
                        scale_id = content;
                        break;
                    case 2:
                        industry_id = content;
                        break;
                    default:
                        break;
                }
            }
        });
        mYRecycleview.setAdapter(mAdapterPop);

        btn_commit_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company filter is sent only on commit, as a page-1 replace request, and then
                // the menu closes.
                intNumberPage = 1;
                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(101);
                dropDownMenu.closeMenu();
            }
        });

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the three company IDs and redraws the groups but sends no request;
                // the list changes only after the next commit or other request.
                financ_id = "";
                scale_id = "";
                industry_id = "";
                mAdapterPop.notifyDataSetChanged();
            }
        });

        // The first time this runs it passes whatever listPop holds; the groups are set again when
        // excuteSuccessCallBackBefor builds them.
        mAdapterPop.onReference(listPop);
    }

    /**
     * 城市筛选视图
     */
    private View getCustomViewCity() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view_city = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopCity = new CityDropDownAdapter(getActivity());
        recycler_view_city.setAdapter(mAdapterPopCity);
        recycler_view_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row, shows its name on tab 0 and closes the menu before the new
                // request is sent.
                mAdapterPopCity.setCheckItem(position);
                dropDownMenu.setTabText(0, mapList.get(position).getName());
                dropDownMenu.closeMenu();
                //三位长度的ID不按区域筛选
                if (TextUtils.isEmpty(mapList.get(position).getId()) || mapList.get(position).getId().length() != 3) {
                    LogUtil.i("clickstrID", "------------2----------");
                    area_id = mapList.get(position).getId();
                } else {
                    LogUtil.i("clickstrID", "------------1----------");
                    area_id = "";
                }
                intNumberPage = 1;
                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(101);
            }
        });
        // Binds mapList, which excuteSuccessCallBackBefor later refills and hands to this adapter
        // again.
        mAdapterPopCity.onReference(mapList);
        return v;
    }

    /**
     * 学历筛选视图
     */
    private View getCustomViewEDU() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_hy, null);
        recycler_viewEDU = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopEDU = new CityDropDownAdapter(getActivity());
        recycler_viewEDU.setAdapter(mAdapterPopEDU);
        recycler_viewEDU.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopEDU.setCheckItem(position);
                dropDownMenu.setTabText(2, mapListEDU.get(position).getName());
                dropDownMenu.closeMenu();
                // Stores the chosen education ID, then restarts from page 1 as a replace request.
                education = mapListEDU.get(position).getId();
                intNumberPage = 1;
                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(101);
            }
        });
        mAdapterPopEDU.onReference(mapListEDU);
        return v;
    }

    /**
     * 工作年限筛选视图
     */
    private View getCustomViewSX() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_hy, null);
        recycler_viewSX = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopSX = new CityDropDownAdapter(getActivity());
        recycler_viewSX.setAdapter(mAdapterPopSX);
        recycler_viewSX.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopSX.setCheckItem(position);
                dropDownMenu.setTabText(3, mapListSX.get(position).getName());
                dropDownMenu.closeMenu();
                // Stores the chosen working-years ID and restarts from page 1 like the education
                // tab; both tabs reuse the same layout, each with its own adapter.
                working_life = mapListSX.get(position).getId();
                intNumberPage = 1;
                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(101);
            }
        });
        mAdapterPopSX.onReference(mapListSX);
        return v;
    }
}
