/*
 * Shows a company listing screen with a title bar (location and search), a four-tab filter
 * dropdown (city area, industry, financing, scale) and a list that supports pull-to-refresh and
 * load-more. titleBarSet creates the presenter and a local broadcast receiver, onCreateViewContent
 * inflates the list container, and setListener builds the four filter panels, wires the list and
 * then asks the presenter for filter options. Filter options come back through
 * excuteSuccessCallBackBefor, which refills the panel adapters. List results come back through
 * excuteSuccessCallBack or excuteFailedCallBack, which post a message to uiHandler chosen by
 * intHandler. The filter fields, intNumberPage and intHandler are shared by every request path,
 * and the presenter is created in titleBarSet, so that has to run before fromNetGetData,
 * setListener or any callback.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.view.activity.LocationActivity;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.student.adapter.SIndexAdapter;
import com.ralrovo.service.fristjob.student.presenter.SIndexFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SearchIndexActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISindexFragmentView;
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
 * 用户模块：首页标头栏
 *
 */
public class SIndexFragment extends BaseFragment implements View.OnClickListener, ISindexFragmentView {

    private DropDownMenu dropDownMenu;                // 选择条件下拉列表
    /**
     * The four panel ListViews are reassigned each time getCustomView, getCustomViewHY,
     * getCustomViewRZ or getCustomViewGM builds its panel.
     */
    private ListView recycler_view;
    private ListView recycler_viewHY;
    private ListView recycler_viewRZ;
    private ListView recycler_viewGM;
    /**
     * Sent as "page" by getParamenters; reset to 1 by refresh and by every panel selection, and
     * raised by one on load more.
     */
    private int intNumberPage = 1;                    // 页码数
    /**
     * The array order fixes the tab indexes used by setTabText and by initViewData: 0 city, 1
     * industry, 2 financing, 3 scale.
     */
    private String headers[] = {"城市", "行业", "融资", "规模"};
    // 4: 每个下拉项都使用自定义视图
    private int[] types = new int[]{4, 4, 4, 4};
    private String[] citys;
    private String[] citysID;
    private String[] constellations;
    private String[] constellationsID;
    private String[] ages;
    private String[] agesID;
    private String[] companytypes;
    private String[] companytypesID;
    /**
     * An empty value means no area filter; set by the city panel and cleared when a location
     * broadcast arrives.
     */
    private String area_id;                                        // 区域id
    private String company_industry;                            // 行业
    private String company_scale;                                // 规模
    private String company_type;                                // 融资
    private CallBackVo<IndexBean> mCallBackVo;
    /**
     * Holds the latest list response so uiHandler can read it after excuteSuccessCallBack posts
     * its message.
     */
    private CallBackVo<IndexBean> mCallBackVoList;
    private SIndexAdapter mAdapter;                        // 列表适配器
    /**
     * Mode of the pending list request: 101 replaces the list (refresh or filter change) and 102
     * appends (load more); the success and failure callbacks pick their uiHandler message from it.
     * Its initial 101 makes the first load replace.
     */
    private int intHandler = 101;                                // 首页index
    private TitleBar mTitleBar;                                    // 头标头栏
    /**
     * Created inside the getCustomView methods and refilled by excuteSuccessCallBackBefor, so
     * those methods must run before filter options arrive.
     */
    private CityDropDownAdapter mAdapterPop;
    private CityDropDownAdapter mAdapterPopHY;
    private CityDropDownAdapter mAdapterPopRZ;
    private CityDropDownAdapter mAdapterPopGM;
    private List<IndexBean.AreaListBean.SubBean> cityList = new ArrayList<>();                // 地区
    private List<IndexBean.CompanyindustryBean> companyindustryList = new ArrayList<>();    // 行业
    private List<IndexBean.CompanyscaleBean> companyscaleList = new ArrayList<>();            // 公司规模
    private List<IndexBean.CompanytypeBean> companytypeList = new ArrayList<>();            // 融资情况
    private View contentView;                        // 内容容器视图
    private YRecycleview recycleview;
    private SIndexFragmentPresenter sIndexFragmentPresenter;            // 首页编号为1的中介层

    /**
     * Name/id pairs built from the option lists; the panel click handlers read these lists by
     * click position, so their order has to match the adapter rows.
     */
    private List<DraBean> mapList = new ArrayList<>();
    private List<DraBean> mapListHY = new ArrayList<>();
    private List<DraBean> mapListGM = new ArrayList<>();
    private List<DraBean> mapListRZ = new ArrayList<>();

    /**
     * 获取实例对象
     *
     * @return
     */
    public static SIndexFragment newInstance() {
        Bundle args = new Bundle();
        SIndexFragment fragment = new SIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置头标头栏值
     */
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, so every later call that uses sIndexFragmentPresenter
        // depends on this method having run.
        mTitleBar = titleBar;
        sIndexFragmentPresenter = new SIndexFragmentPresenter(this);
        titleBar.setShowIcon(true, true, false);
        titleBar.setLeftView(R.mipmap.icon_location, AppMethod.getCityNameTitle(getActivity()));
        titleBar.setRightEdit(R.mipmap.icon_search, "");
        titleBar.setTitleName("企业");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 opens LocationActivity and type 2 opens SearchIndexActivity; any other
                // value does nothing.
                switch (titleType) {
                    case 1:
                        // 定位
                        ActivityAnim.intentActivity(getActivity(), LocationActivity.class, null);
                        break;
                    case 2:
                        // 搜索
                        ActivityAnim.intentActivity(getActivity(), SearchIndexActivity.class, null);
                        break;
                }
            }
        });
        // 消息接收器，用来接收发送的消息
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // The receiver is kept in locationReceiver so onDestroyView can unregister it. On
        // "sendLocationStus" it drops the area filter, shows the new city on tab 0 and in the
        // title, and reloads the filter options with flag 102.
        localBroadcastManager.registerReceiver(locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 接收到发送的消息更新view
                if (TextUtils.equals(intent.getAction(), "sendLocationStus")) {
                    // 重新刷新数据
                    area_id = "";
                    // dropDownMenu is assigned only in onCreateViewContent, so the check covers a
                    // broadcast that arrives before that.
                    if (dropDownMenu != null) {
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    mTitleBar.setLeftView(R.mipmap.icon_location, AppMethod.getCityNameTitle(getActivity()));
                    sIndexFragmentPresenter.getIndexDataBefor(102);
                }
            }
        }, new IntentFilter("sendLocationStus"));
    }

    private BroadcastReceiver locationReceiver;

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears down, so no broadcast reaches a fragment whose
        // view is gone.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(locationReceiver);
        super.onDestroyView();
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_student_index;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void onCreateViewContent(View view) {

        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // Inflated without a parent because setListener hands it to dropDownMenu as the menu's
        // content area; recycleview lives inside it, so this must run before setListener.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view, null);
        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
        recycleview.setReFreshEnabled(true);
        recycleview.setLoadMoreEnabled(true);
    }

    /**
     * 网络请求获取数据
     */
    @Override
    protected void fromNetGetData() {
        // intHandler still holds its initial 101 here, so the result goes to message 105 and
        // replaces the list.
        sIndexFragmentPresenter.getIndexData(101);
    }

    /**
     * 非网络请求获取数据
     */
    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 设置监听事件
     */
    @Override
    protected void setListener() {

        // initViewData builds the four panels and their adapters at this point; only after this
        // can excuteSuccessCallBackBefor refill them.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        // Tab 0 shows the current city name instead of the "城市" header.
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID) {
                switch (index) {
                    case 0:
                        // An id of exactly three characters clears the area filter, while an
                        // empty, null or longer id is stored as is. Unlike the panel click
                        // handlers, this path leaves intNumberPage and intHandler unchanged.
                        if (!TextUtils.isEmpty(clickstrID) && clickstrID.length() == 3) {
                            LogUtil.i("clickstrID", "------------1----------");
                            area_id = "";
                        } else {
                            LogUtil.i("clickstrID", "------------2----------");
                            area_id = clickstrID;
                        }
                        break;
                    case 1:
                        company_industry = clickstrID;
                        break;
                    case 2:
                        company_scale = clickstrID;
                        break;
                    case 3:
                        company_type = clickstrID;
                        break;
                }
                sIndexFragmentPresenter.getIndexData(101);
            }
        });

        // 初始化recyclerview数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        // A 5dp divider in the content_view_bg color between rows.
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SIndexAdapter(getActivity(), this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                // viewType 101 marks the placeholder row uiHandler inserts for an empty result, so
                // tapping it opens nothing. Other rows open the company page with c_user_id,
                // address and is_staff as strings.
                if (mAdapter.getList().get(position).getViewType() != 101) {
                    Map<String, String> map = new HashMap<>();
                    map.put("c_user_id", mAdapter.getList().get(position).getC_user_id() + "");
                    map.put("address", mAdapter.getList().get(position).getAddress() + "");
                    map.put("is_staff", mAdapter.getList().get(position).getIs_staff() + "");
                    ActivityAnim.intentActivity(getActivity(), SCompanyInfoActivity.class, map);
                }
            }
        });

        recycleview.setAdapter(mAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Refresh starts again from page 1 in replace mode, so the success path posts 105.
                intNumberPage = 1;
                intHandler = 101;
                sIndexFragmentPresenter.getIndexData(102);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is raised before the request so getParamenters sends the next page; for
                // example, after two load-mores the page sent is 3. Mode 102 makes the result
                // append.
                intNumberPage = intNumberPage + 1;
                intHandler = 102;
                sIndexFragmentPresenter.getIndexData(102);
            }
        });

        // Loads the filter options; they arrive in excuteSuccessCallBackBefor and fill the four
        // panels.
        sIndexFragmentPresenter.getIndexDataBefor(101);
    }

    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    /**
     * 获取请求参数
     *
     * @return 参数集map
     */
    @Override
    public Map<String, String> getParamenters() {
        // Starts from the common request map and adds fixed request_num, where_type and an empty
        // c_name. The city name goes in as city_id. Filter fields not yet chosen are put as null,
        // and the page is sent as a decimal string.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("request_num", "1");
        map.put("where_type", "2");
        map.put("c_name", "");
        map.put("city_id", AppMethod.getCityName(getActivity()));
        map.put("area_id", area_id);
        map.put("company_industry", company_industry);
        map.put("company_type", company_type);
        map.put("company_scale", company_scale);
        map.put("page", intNumberPage + "");
        return map;
    }

    /**
     * 展示进度条
     */
    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below check isFinishing
        // instead.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (!getActivity().isFinishing()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        } else {
            if (!getActivity().isDestroyed()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    /**
     * 关闭进度条
     */
    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    /**
     * 执行后台接口成功操作
     *
     * @param mCallBackVo 请求返回参数集合
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<IndexBean> mCallBackVo) {
        // The response is stored before posting so the handler finds it. Mode 101 posts 105
        // (replace) and mode 102 posts 101 (append); any other value posts nothing.
        mCallBackVoList = mCallBackVo;
        switch (intHandler) {
            case 101:
                // 刷新数据
                uiHandler.sendEmptyMessage(105);
                break;
            case 102:
                // 加载更多数据
                uiHandler.sendEmptyMessage(101);
                break;
        }
    }

    /**
     * 执行后台接口成功操作
     *
     * @param mCallBackVo 请求返回参数集合
     */
    @Override
    public void excuteSuccessCallBackBefor(int flag, CallBackVo<IndexBean> mCallBackVo) {

        // If the area sub-list is null, the city panel keeps its previous items. The industry,
        // scale and financing lists have no such check and are used directly. Each option becomes
        // a DraBean name/id pair, with the numeric area id turned into a string.
        if (mCallBackVo.getResult().getArea_list().getSub() != null) {
            cityList.clear();
            cityList.addAll(mCallBackVo.getResult().getArea_list().getSub());
            mapList.clear();
            for (int j = 0; j < cityList.size(); j++) {
                DraBean map = new DraBean();
                map.setName(cityList.get(j).getArea_name());
                map.setId(cityList.get(j).getArea_id() + "");
                mapList.add(map);
            }
            mAdapterPop.onReference(mapList);
        }

        companyindustryList.clear();
        companyindustryList.addAll(mCallBackVo.getResult().getCompanyindustry());
        mapListHY.clear();
        for (int j = 0; j < companyindustryList.size(); j++) {
            DraBean map = new DraBean();
            map.setName(companyindustryList.get(j).getIndustry_name());
            map.setId(companyindustryList.get(j).getIndustry_id());
            mapListHY.add(map);
        }
        mAdapterPopHY.onReference(mapListHY);

        companyscaleList.clear();
        companyscaleList.addAll(mCallBackVo.getResult().getCompanyscale());
        mapListGM.clear();
        for (int j = 0; j < companyscaleList.size(); j++) {
            DraBean map = new DraBean();
            map.setName(companyscaleList.get(j).getScale_name());
            map.setId(companyscaleList.get(j).getScale_id());
            mapListGM.add(map);
        }
        mAdapterPopGM.onReference(mapListGM);

        companytypeList.clear();
        companytypeList.addAll(mCallBackVo.getResult().getCompanytype());
        mapListRZ.clear();
        for (int j = 0; j < companytypeList.size(); j++) {
            DraBean map = new DraBean();
            map.setName(companytypeList.get(j).getFinanc_name());
            map.setId(companytypeList.get(j).getFinanc_id());
            mapListRZ.add(map);
        }
        mAdapterPopRZ.onReference(mapListRZ);
    }

    /**
     * 执行后台接口失败操作
     *
     * @param mCallBackVo 请求返回参数集合
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // In refresh mode 103 only ends the refresh spinner. In load-more mode 104 also marks the
        // list as having no more data, so further load-more stops. Both then show the network
        // error view and the server message.
        switch (intHandler) {
            case 101:
                // 刷新数据
                uiHandler.sendEmptyMessage(103);
                break;
            case 102:
                // 加载更多数据
                uiHandler.sendEmptyMessage(104);
                break;
        }
        showViewNetError(true);
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * 刷新数据
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // An empty or null page appends nothing, but the load-more spinner still
                    // stops.
                    if (mCallBackVoList.getResult().getCompany() != null && mCallBackVoList.getResult().getCompany().size() > 0) {
                        mAdapter.addOnReference(mCallBackVoList.getResult().getCompany());
                    }
                    recycleview.setloadMoreComplete();
                    break;
                case 103:
                    recycleview.setReFreshComplete();
                    break;
                case 104:
                    recycleview.setloadMoreComplete();
                    recycleview.setNoMoreData(true);
                    break;
                case 105:
                    // An empty or null result shows a single placeholder row of viewType 101
                    // instead of a blank list, and the item click listener ignores that row.
                    if (mCallBackVoList.getResult().getCompany() != null && mCallBackVoList.getResult().getCompany().size() > 0) {
                        mAdapter.onReference(mCallBackVoList.getResult().getCompany());
                    } else {
                        List<IndexBean.CompanyBean> list = new ArrayList<>();
                        list.clear();
                        IndexBean.CompanyBean indexBean = new IndexBean.CompanyBean();
                        indexBean.setViewType(101);
                        list.add(indexBean);
                        mAdapter.onReference(list);
                    }
                    recycleview.setReFreshComplete();
                    break;
            }
        }
    };

    /**
     * 初始化数据
     *
     * @return
     */
    private List<HashMap<String, Object>> initViewData() {
        // Builds one map per header with "type_key" from types and the panel content in
        // "type_value". With types as declared, every tab takes case 4, where i picks the panel: 0
        // city, 1 industry, 2 financing, 3 scale, each with type_position 0.
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type_key", types[i]);
            switch (types[i]) {
                case 1:
                    if (i == 0) {
                        map.put("type_value", citys);
                        map.put("type_valueID", citysID);
                        map.put("type_position", 0);
                    } else if (i == 1) {
                        map.put("type_value", constellations);
                        map.put("type_valueID", constellationsID);
                        map.put("type_position", 0);
                    } else if (i == 2) {
                        map.put("type_value", ages);
                        map.put("type_valueID", agesID);
                        map.put("type_position", 0);
                    } else if (i == 3) {
                        map.put("type_value", companytypes);
                        map.put("type_valueID", companytypesID);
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
                    map.put("type_valueID", constellationsID);
                    break;
                case 4:
                    if (i == 0) {
                        map.put("type_value", getCustomView());
                        map.put("type_position", 0);
                    } else if (i == 1) {
                        map.put("type_value", getCustomViewHY());
                        map.put("type_position", 0);
                    } else if (i == 2) {
                        map.put("type_value", getCustomViewRZ());
                        map.put("type_position", 0);
                    } else if (i == 3) {
                        map.put("type_value", getCustomViewGM());
                        map.put("type_position", 0);
                    }
                    break;
                default:
                    if (i == 0) {
                        map.put("type_value", getCustomView());
                    } else if (i == 1) {
                        map.put("type_value", getCustomViewHY());
                    } else if (i == 2) {
                        map.put("type_value", getCustomViewRZ());
                    } else if (i == 3) {
                        map.put("type_value", getCustomViewGM());
                    }
                    break;
            }
            viewDatas.add(map);
        }

        return viewDatas;
    }

    /**
     * 首页标头栏城市DropDownMenu选择View集合
     */
    private View getCustomView() {
        // Each call inflates a new panel and replaces mAdapterPop, so excuteSuccessCallBackBefor
        // fills whichever adapter was built last.
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPop = new CityDropDownAdapter(getActivity());
        recycler_view.setAdapter(mAdapterPop);
        recycler_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row, shows its name on tab 0, closes the menu, applies the area rule,
                // then reloads page 1 in replace mode.
                mAdapterPop.setCheckItem(position);
                dropDownMenu.setTabText(0, mapList.get(position).getName());
                dropDownMenu.closeMenu();
                // The same three-character rule as the default-menu listener: an id of exactly
                // three characters clears the area filter, and any other id is sent as area_id.
                if (!TextUtils.isEmpty(mapList.get(position).getId()) && mapList.get(position).getId().length() == 3) {
                    LogUtil.i("clickstrID", "------------1----------");
                    area_id = "";
                } else {
                    LogUtil.i("clickstrID", "------------2----------");
                    area_id = mapList.get(position).getId();
                }
                intNumberPage = 1;
                intHandler = 101;
                sIndexFragmentPresenter.getIndexData(101);
            }
        });
        // mapList is empty until the filter options arrive, so the panel starts with no rows.
        mAdapterPop.onReference(mapList);
        return v;
    }

    /**
     * 首页标头栏行业DropDownMenu选择View集合
     */
    private View getCustomViewHY() {
        // Industry panel: selecting a row shows its name on tab 1 and filters by its id.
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
                // Stores the industry filter, then reloads from page 1 in replace mode so the old
                // pages are dropped.
                company_industry = mapListHY.get(position).getId();
                intNumberPage = 1;
                intHandler = 101;
                sIndexFragmentPresenter.getIndexData(101);
            }
        });

        mAdapterPopHY.onReference(mapListHY);
        return v;
    }

    /**
     * 首页标头栏融资情况DropDownMenu选择View集合
     */
    private View getCustomViewRZ() {
        // Financing panel, shown at tab index 2; its rows come from mapListRZ.
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_rz, null);
        recycler_viewRZ = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopRZ = new CityDropDownAdapter(getActivity());
        recycler_viewRZ.setAdapter(mAdapterPopRZ);
        recycler_viewRZ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopRZ.setCheckItem(position);
                dropDownMenu.setTabText(2, mapListRZ.get(position).getName());
                dropDownMenu.closeMenu();
                LogUtil.i("clickstrID", "------------2----------");
                // Stores the financing filter as company_type and reloads page 1 in replace mode.
                company_type = mapListRZ.get(position).getId();
                intNumberPage = 1;
                intHandler = 101;
                sIndexFragmentPresenter.getIndexData(101);
            }
        });

        mAdapterPopRZ.onReference(mapListRZ);
        return v;
    }

    /**
     * 首页标头栏公司规模DropDownMenu选择View集合
     */
    private View getCustomViewGM() {
        // Scale panel, shown at tab index 3; its rows come from mapListGM.
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_gm, null);
        recycler_viewGM = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopGM = new CityDropDownAdapter(getActivity());
        recycler_viewGM.setAdapter(mAdapterPopGM);
        recycler_viewGM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopGM.setCheckItem(position);
                dropDownMenu.setTabText(3, mapListGM.get(position).getName());
                dropDownMenu.closeMenu();
                LogUtil.i("clickstrID", "------------2----------");
                // Stores the scale filter as company_scale and reloads page 1 in replace mode.
                company_scale = mapListGM.get(position).getId();
                intNumberPage = 1;
                intHandler = 101;
                sIndexFragmentPresenter.getIndexData(101);
            }
        });

        // Starts empty, like the other panels, until excuteSuccessCallBackBefor refills
        // mAdapterPopGM.
        mAdapterPopGM.onReference(mapListGM);
        return v;
    }
}
