/*
 * Shows a paged list of candidates beneath a four-tab drop-down filter, and opens a detail screen
 * when a row is tapped. The presenter gets its query from getParamenters and returns results
 * through excuteSuccessCallBack or excuteFailedCallBack. setListener must run before the filter
 * options arrive, because excuteSuccessCallBackBefor fills adapters that initViewData creates
 * there. The fields intHandler and intNumberPage decide whether a response replaces the list or is
 * appended to it. Every filter pick, refresh and location broadcast resets these fields before a
 * new fetch is started.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerTypeOneAdapter;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerTypeThreeAdapter;
import com.ralrovo.service.fristjob.business.adapter.BusiChangeCareerTypeTwoAdapter;
import com.ralrovo.service.fristjob.business.adapter.BusiFullworkAdapter;
import com.ralrovo.service.fristjob.business.presenter.BFullworkFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBFullworkFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BPullCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerChangeBaen;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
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

public class FullworkFragment extends BaseFragment implements View.OnClickListener, IBFullworkFragmentView {
    private View contentView;
    /**
     * Holds the four filter tabs; its panels come from initViewData, and the candidate list
     * (contentView) is shown under them.
     */
    private DropDownMenu dropDownMenu;
    private RecyclerView recycler_view;

    /**
     * The first two levels of the three-level career picker; the third level uses recycler_view.
     * All three are assigned in getCustomView.
     */
    private RecyclerView recycler_view_type, recycler_view_child;

    private BusiFullworkAdapter listAdapter;
    private BusiChangeCareerTypeOneAdapter mAdapterOne;
    private BusiChangeCareerTypeTwoAdapter mAdapterTwo;
    private BusiChangeCareerTypeThreeAdapter mAdapterThree;
    private CityDropDownAdapter mAdapterPop;
    private CityDropDownAdapter mAdapterPopEDU;
    private CityDropDownAdapter mAdapterPopHY;
    /**
     * The career tree parsed from careerlist2.json. Level-one clicks look up positions here, so it
     * must line up with mAdapterOne's rows.
     */
    private ArrayList<CareerChangeBaen> mList;

    private BFullworkFragmentPresenter bFullworkFragmentPresenter;
    /**
     * The latest list response, stored by excuteSuccessCallBack and read later by uiHandler. Only
     * the newest response is kept.
     */
    private CallBackVo<BPullCompanyIndexBean> mCallBackVoAll;
    private ListView recycler_view_custom;
    private ListView recycler_viewHY;
    private ListView recycler_viewEDU;

    /**
     * Tab titles in index order: 0 city, 1 position, 2 industry, 3 education. Both the listeners
     * and initViewData rely on this order.
     */
    private String[] headers = {"城市", "职位", "行业", "学历"};
    private String[] citys;
    private String[] citysID;

    private String[] working;
    private String[] workingID;
    private String[] edu;
    private String[] eduID;

    /**
     * Labels are paired by index with agesID. They are only used by a panel of type 2.
     */
    private String[] ages = {"不限", "18岁以下", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
    private String[] agesID = {"1", "2", "3", "4", "5", "6"};
    private String education_id;
    private String industry_id;

    /**
     * Each ID is the same string as its label. They are only used by a panel of type 3.
     */
    private String[] constellations = {"不限", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private String[] constellationsID = {"不限", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    /**
     * Sets the panel kind for each tab in initViewData. Since every entry is 4, each tab gets the
     * custom view built for its own index.
     */
    private int[] types = {4, 4, 4, 4};
    /**
     * Page number sent as "page"; it is 1-based. It goes back to 1 on every new query and goes up
     * by one on each load-more.
     */
    private int intNumberPage = 1;
    /**
     * Chooses how the next successful response is applied: 101 replaces the list, 102 appends to
     * it. It also chooses which finish call excuteFailedCallBack makes.
     */
    private int intHandler = 101;
    /**
     * Raw option lists from the index-before response. Each one is mirrored into a DraBean list
     * that its drop-down adapter shows.
     */
    private List<BPullCompanyIndexBean.AreaListBean.SubBean> cityList = new ArrayList<>();

    private List<BPullCompanyIndexBean.CompanyindustryBean> workingList = new ArrayList<>();
    private List<BPullCompanyIndexBean.EducationBean> eduList = new ArrayList<>();
    private YRecycleview recycleview;
    /**
     * Name/id rows shown by the city, industry and education panels. Click handlers read them by
     * the clicked position, so they must match the adapter contents.
     */
    private List<DraBean> mapList = new ArrayList<>();
    private List<DraBean> mapListHY = new ArrayList<>();
    private List<DraBean> mapListEDU = new ArrayList<>();

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment. List
     * updates and finish calls therefore run there, whichever thread the presenter calls back on.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Replace mode. A non-empty career list replaces the rows. An empty or null list
                // becomes a single placeholder row with viewType 101, which the item click
                // listener ignores.
                case 101:
                    if (mCallBackVoAll.getResult() != null) {
                        if (mCallBackVoAll.getResult().getCareer() != null && mCallBackVoAll.getResult().getCareer().size() > 0) {
                            listAdapter.onReference(mCallBackVoAll.getResult().getCareer());
                        } else {
                            // The placeholder is a bare CareerBean. Its only meaningful field is
                            // viewType 101, which the adapter presumably uses to draw an empty
                            // state.
                            List<BPullCompanyIndexBean.CareerBean> list = new ArrayList<>();
                            list.clear();
                            BPullCompanyIndexBean.CareerBean indexBean = new BPullCompanyIndexBean.CareerBean();
                            indexBean.setViewType(101);
                            list.add(indexBean);
                            listAdapter.onReference(list);
                        }
                    }
                    // The refresh is finished even when the result is null, so the pull indicator
                    // never stays open.
                    recycleview.setReFreshComplete();
                    break;
                // Append mode, used by load-more. An empty page leaves the rows as they are but
                // still finishes the load-more state.
                case 102:
                    if (mCallBackVoAll.getResult().getCareer() != null && mCallBackVoAll.getResult().getCareer().size() > 0) {
                        listAdapter.addOnReference(mCallBackVoAll.getResult().getCareer());
                    }
                    recycleview.setloadMoreComplete();
                    break;
            }
        }
    };


    /**
     * The presenter is created here, so it exists before fromNetGetData and setListener use it.
     * Those two methods, like several listeners, check it for null.
     */
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        bFullworkFragmentPresenter = new BFullworkFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_full_work;
    }

    /**
     * The list view lives in a separately inflated content_view. setListener later hands it to the
     * drop-down menu as its content area.
     */
    @Override
    protected void onCreateViewContent(View view) {
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view, null);
        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
    }

    /**
     * Asks for the first page with the current filter fields. Until a filter is picked they are
     * null, or 0 for career_name_id.
     */
    @Override
    protected void fromNetGetData() {
        if (bFullworkFragmentPresenter != null) {
            bFullworkFragmentPresenter.getIndexData(101);
        }
    }

    @Override
    protected void fromNotMsgReference() {


    }

    /**
     * Wires the menu, list, refresh/load-more callbacks and location receiver, then asks for the
     * filter options. The fetch comes last because excuteSuccessCallBackBefor needs the adapters
     * that initViewData makes here.
     */
    @Override
    protected void setListener() {
        // initViewData inflates all four custom panels and creates mAdapterPop, mAdapterPopHY,
        // mAdapterPopEDU and the career adapters as a side effect.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        // The city tab starts by showing the stored city name rather than its header text.
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
        // This listener handles selections from the menu's built-in list panels. It applies the
        // same area rule as the city panel's own click handler, and then refetches page 1.
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID) {
                switch (index) {
                    case 0:
                        // A 3-character area id clears the area filter; any other id is used as
                        // is. For example, "101" gives "" and "1012" gives "1012".
                        if (!TextUtils.isEmpty(clickstrID) && clickstrID.length() == 3) {
                            LogUtil.i("clickstrID", "------------1----------");
                            area_id = "";
                        } else {
                            LogUtil.i("clickstrID", "------------2----------");
                            area_id = clickstrID;
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        industry_id = clickstrID;
                        break;
                    case 3:
                        education_id = clickstrID;
                        break;
                }
                // Any selection starts a fresh query: the next response replaces the list and
                // paging restarts at page 1.
                intHandler = 101;
                intNumberPage = 1;
                bFullworkFragmentPresenter.getIndexData(101);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        // The adapter is only created when it is null, so calling setListener again keeps the
        // existing adapter and its rows.
        if (listAdapter == null) {
            listAdapter = new BusiFullworkAdapter(getActivity(), this);
        }
        listAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_Id) {
                // Taps on the empty-state placeholder (viewType 101) do nothing. Other rows open
                // the candidate detail screen.
                if (listAdapter.getList().get(position).getViewType() == 101) {

                } else {
                    // Extras for BWorkInfoActivity: the tapped resume id, the row's user name, a
                    // button flag and an intent type of "0".
                    Map<String, String> map = new HashMap<>();
                    map.put("resume_id", resume_Id);
                    map.put("isShowButton", "YES");
                    map.put("intenttype", "0");
                    map.put("user_name", listAdapter.getList().get(position).getUser_name());
                    ActivityAnim.intentActivity(getActivity(), BWorkInfoActivity.class, map);
                }
            }
        });
        recycleview.setAdapter(listAdapter);

        // Both callbacks pass 102 to the presenter. Only intHandler tells replace from append when
        // the response arrives.
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Pull-to-refresh reloads page 1 and replaces the rows.
                intHandler = 101;
                intNumberPage = 1;
                if (bFullworkFragmentPresenter != null) {
                    bFullworkFragmentPresenter.getIndexData(102);
                }
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // Load-more moves to the next page and appends. For example, from page 1 two
                // load-mores request page 3.
                intHandler = 102;
                intNumberPage = intNumberPage + 1;
                if (bFullworkFragmentPresenter != null) {
                    bFullworkFragmentPresenter.getIndexData(102);
                }
            }
        });

        // Any earlier receiver is unregistered before a new one is made, so repeated setListener
        // calls leave only one registration.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(
                mContext);
        if (locationReceiver != null) {
            localBroadcastManager.unregisterReceiver(locationReceiver);
        }
        // On a "sendLocationBusi" broadcast the area filter is cleared, the city tab shows the
        // stored city name, and the filter options are reloaded.
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "sendLocationBusi")) {
                    area_id = "";
                    if (dropDownMenu != null) {
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    if (bFullworkFragmentPresenter != null) {
                        // Only the option lists are refetched here. The candidate list keeps its
                        // current rows.
                        bFullworkFragmentPresenter.getIndexBeforData(102);
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("sendLocationBusi"));
        // Loads the city, industry and education options into the panels built above.
        if (bFullworkFragmentPresenter != null) {
            bFullworkFragmentPresenter.getIndexBeforData(101);
        }
    }

    @Override
    public void onClick(View v) {
        int im = v.getId();
        switch (im) {

        }
    }

    /**
     * Builds the query from the shared filter fields and the current page. Filters not yet picked
     * go in as null, or as "0" for the career.
     */
    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("request_num", "1");
        map.put("city_id", AppMethod.getCityName(getActivity()));
        map.put("area_id", area_id);
        map.put("industry_id", industry_id);
        map.put("education_id", education_id);
        map.put("career_name_id", "" + career_name_id);
        // The page number as a string, such as "3" after two load-mores from a fresh query.
        map.put("page", "" + intNumberPage);
        return map;
    }

    /**
     * Activity.isDestroyed exists only from API 17. At API 16 and below, the finishing check is
     * used instead, so the dialog is never shown on a dead activity.
     */
    @Override
    public void showProgress() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (getActivity().isFinishing()) {

            } else {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        } else {
            if (getActivity().isDestroyed()) {

            } else {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    /**
     * Closes the shared dialog helper's progress dialog for this activity.
     */
    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    /**
     * Saves the response and hands it to uiHandler, using the mode set by the request that started
     * it. An intHandler other than 101 or 102 drops the response.
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<BPullCompanyIndexBean> mCallBackVo) {
        mCallBackVoAll = mCallBackVo;
        switch (intHandler) {
            case 101:
                uiHandler.sendEmptyMessage(101);
                break;
            case 102:
                uiHandler.sendEmptyMessage(102);
                break;
        }
    }

    /**
     * Rebuilds the city, education and industry panels from the option response. The city list is
     * skipped when its sub-areas are null. The education and industry lists are always rebuilt.
     */
    @Override
    public void excuteSuccessCallBackBefor(int flag, CallBackVo<BPullCompanyIndexBean> mCallBackVo) {
        // Each city row stores the area name and the area id as a string. These are what the city
        // click handler puts into the tab text and area_id.
        if (mCallBackVo.getResult().getArea_list().getSub() != null) {
            cityList.clear();
            cityList.addAll(mCallBackVo.getResult().getArea_list().getSub());
            mapList.clear();
            for (int j = 0; j < cityList.size(); j++) {
                DraBean map = new DraBean();
                map.setName(cityList.get(j).getArea_name());
                map.setId("" + cityList.get(j).getArea_id());
                mapList.add(map);
            }
            mAdapterPop.onReference(mapList);
        }

        // The list is cleared before refilling, so reloading after a location broadcast replaces
        // the old options and never duplicates them.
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

        // Industry options feed mapListHY, which the industry panel reads by click position.
        workingList.clear();
        workingList.addAll(mCallBackVo.getResult().getCompanyindustry());
        mapListHY.clear();
        for (int j = 0; j < workingList.size(); j++) {
            DraBean map = new DraBean();
            map.setName(workingList.get(j).getIndustry_name());
            map.setId("" + workingList.get(j).getIndustry_id());
            mapListHY.add(map);
        }
        mAdapterPopHY.onReference(mapListHY);
    }


    /**
     * Finishes whichever indicator intHandler says is open, then shows the server's message as a
     * toast.
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler) {
            case 101:
                recycleview.setReFreshComplete();
                break;
            case 102:
                recycleview.setloadMoreComplete();
                break;
        }
        // Both version branches show the same toast through MDialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
        } else {
            MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
        }
    }


    /**
     * The area filter. It is null at first and "" once cleared; it is set by the city panel, the
     * default menu listener and the location receiver.
     */
    private String area_id;
    /**
     * The career filter. It is 0 until a third-level career is picked, and is sent as a decimal
     * string.
     */
    private int career_name_id;
    private BroadcastReceiver locationReceiver;

    /**
     * Builds one map per tab. "type_key" gives the panel kind; "type_value" holds either a string
     * array or a ready View, with optional id arrays and a start position.
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type_key", types[i]);
            // Kinds 1–3 pass arrays for the menu to show as lists. Kind 4 passes a custom View
            // chosen by tab index. Any other kind falls back to the career picker.
            switch (types[i]) {
                case 1:
                    if (i == 0) {
                        map.put("type_value", citys);
                        map.put("type_valueID", citysID);
                        map.put("type_position", 0);
                    } else if (i == 2) {
                        map.put("type_value", working);
                        map.put("type_valueID", workingID);
                        map.put("type_position", 0);
                    } else if (i == 3) {
                        map.put("type_value", edu);
                        map.put("type_valueID", eduID);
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
                // Every custom view creates its own adapters and fields. Building a tab twice
                // would replace the adapters that later callbacks fill.
                case 4:
                    if (i == 0) {
                        map.put("type_value", getCustomViewCity());
                    } else if (i == 1) {
                        map.put("type_value", getCustomView());
                    } else if (i == 2) {
                        map.put("type_value", getCustomViewHY());
                    } else if (i == 3) {
                        map.put("type_value", getCustomViewEDU());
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
     * Inflates the three-column career picker and fills it from the bundled JSON. The first column
     * shows the whole tree, the second the first entry's children, and the third that child's
     * first children.
     */
    private View getCustomView() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.xml_part_working_type_custom, null);
        recycler_view_type = (RecyclerView) v.findViewById(R.id.recycler_view_type);
        recycler_view_child = (RecyclerView) v.findViewById(R.id.recycler_view_child);
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        // initPopView must come before the onReference calls below, because it creates
        // mAdapterOne, mAdapterTwo and mAdapterThree.
        initPopView();
        // The JSON is read and parsed again each time this view is built, into a list of
        // CareerChangeBaen trees.
        String jsonData = AppMethod.initJsonData(getActivity(), "careerlist2.json");
        Gson gson = new Gson();
        mList = gson.fromJson(jsonData, new TypeToken<ArrayList<CareerChangeBaen>>() {
        }.getType());
        mAdapterOne.onReference(mList);
        // Deeper columns are filled only when the tree has entries. An empty or null parse leaves
        // columns two and three empty.
        if (mList != null && mList.size() > 0) {
            mAdapterTwo.onReference(mList.get(0).getSub());
            if (mList.get(0).getSub().size() > 0) {
                mAdapterThree.onReference(mList.get(0).getSub().get(0).getSub());
            }
        }
        return v;
    }


    /**
     * The city panel is a ListView fed from mapList. The list is empty until
     * excuteSuccessCallBackBefor fills it.
     */
    private View getCustomViewCity() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view_custom = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPop = new CityDropDownAdapter(getActivity());
        recycler_view_custom.setAdapter(mAdapterPop);

        recycler_view_custom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mAdapterPop.setCheckItem(i);
                dropDownMenu.setTabText(0, mapList.get(i).getName());
                dropDownMenu.closeMenu();
                // The same 3-character rule as the default menu listener. An id such as "101"
                // clears area_id, while longer ids are sent as they are.
                if (!TextUtils.isEmpty(mapList.get(i).getId()) && mapList.get(i).getId().length() == 3) {
                    LogUtil.i("clickstrID", "------------1----------");
                    area_id = "";
                } else {
                    LogUtil.i("clickstrID", "------------2----------");
                    area_id = mapList.get(i).getId();
                }
                // A city pick starts a fresh query: replace mode and page 1.
                intHandler = 101;
                intNumberPage = 1;
                if (bFullworkFragmentPresenter != null) {
                    bFullworkFragmentPresenter.getIndexData(101);
                }
            }
        });
        // Binds the still-empty list. Later refreshes come from excuteSuccessCallBackBefor calling
        // mAdapterPop.onReference.
        mAdapterPop.onReference(mapList);
        return v;
    }


    /**
     * Sets up the three columns as vertical lists with 1-pixel dividers, creates their adapters,
     * and chains them. Level one drives level two, level two drives level three, and level three
     * sets the filter.
     */
    private void initPopView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_type.setLayoutManager(layoutManager);
        recycler_view_type.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(getActivity());
        layoutManagerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_child.setLayoutManager(layoutManagerTwo);
        recycler_view_child.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(getActivity());
        layoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManagerThree);
        recycler_view.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        mAdapterThree = new BusiChangeCareerTypeThreeAdapter(getActivity());
        mAdapterOne = new BusiChangeCareerTypeOneAdapter(getActivity());
        mAdapterTwo = new BusiChangeCareerTypeTwoAdapter(getActivity());
        // Choosing a level-one entry fills level two with its children and level three with the
        // first child's children. If the entry has no children, both columns keep their old
        // contents.
        mAdapterOne.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_Id) {
                mAdapterOne.changeState(position);
                // Positions index mList directly, so the adapter rows must stay in the same order
                // as mList.
                if (mList.get(position).getSub() != null && mList.get(position).getSub().size() > 0) {
                    mAdapterTwo.onReference(mList.get(position).getSub());
                    if (mAdapterTwo.getList().size() > 0) {
                        if (mAdapterTwo.getList().get(0).getSub() != null && mAdapterTwo.getList().get(0).getSub().size() > 0) {
                            mAdapterThree.onReference(mAdapterTwo.getList().get(0).getSub());
                        }
                    }
                }
            }
        });
        // Choosing a level-two entry fills level three with its children, but only when there are
        // any.
        mAdapterTwo.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_Id) {
                mAdapterTwo.changeState(position);
                if (mAdapterTwo.getList().get(position).getSub() != null && mAdapterTwo.getList().get(position).getSub().size() > 0) {
                    mAdapterThree.onReference(mAdapterTwo.getList().get(position).getSub());
                }
            }
        });
        // Only a level-three pick changes the query. It sets the tab text and career_name_id,
        // closes the menu and refetches page 1.
        mAdapterThree.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_Id) {
                mAdapterThree.changeState(position);
                dropDownMenu.setTabText(1, mAdapterThree.getList().get(position).getCareer_list_name());
                dropDownMenu.closeMenu();
                // The career id is kept as an int and becomes the "career_name_id" parameter in
                // getParamenters.
                career_name_id = mAdapterThree.getList().get(position).getCareer_list_id();
                intHandler = 101;
                intNumberPage = 1;
                if (bFullworkFragmentPresenter != null) {
                    bFullworkFragmentPresenter.getIndexData(101);
                }
            }
        });
        recycler_view_type.setAdapter(mAdapterOne);
        recycler_view_child.setAdapter(mAdapterTwo);
        recycler_view.setAdapter(mAdapterThree);
    }


    /**
     * Builds the industry panel. A pick sets industry_id from mapListHY by position, shows the
     * name on tab 2 and refetches page 1.
     */
    private View getCustomViewHY() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_rz, null);
        recycler_viewHY = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopHY = new CityDropDownAdapter(getActivity());
        recycler_viewHY.setAdapter(mAdapterPopHY);

        recycler_viewHY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mAdapterPopHY.setCheckItem(i);
                dropDownMenu.setTabText(2, mapListHY.get(i).getName());
                dropDownMenu.closeMenu();
                LogUtil.i("clickstrID", "------------2----------");
                industry_id = mapListHY.get(i).getId();
                intHandler = 101;
                intNumberPage = 1;
                if (bFullworkFragmentPresenter != null) {
                    bFullworkFragmentPresenter.getIndexData(101);
                }
            }
        });
        mAdapterPopHY.onReference(mapListHY);
        return v;
    }

    /**
     * Builds the education panel. A pick sets education_id from mapListEDU by position, shows the
     * name on tab 3 and refetches page 1.
     */
    private View getCustomViewEDU() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_gm, null);
        recycler_viewEDU = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopEDU = new CityDropDownAdapter(getActivity());
        recycler_viewEDU.setAdapter(mAdapterPopEDU);

        recycler_viewEDU.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mAdapterPopEDU.setCheckItem(i);
                dropDownMenu.setTabText(3, mapListEDU.get(i).getName());
                dropDownMenu.closeMenu();
                LogUtil.i("clickstrID", "------------2----------");
                education_id = mapListEDU.get(i).getId();
                intHandler = 101;
                intNumberPage = 1;
                if (bFullworkFragmentPresenter != null) {
                    bFullworkFragmentPresenter.getIndexData(101);
                }
            }
        });
        mAdapterPopEDU.onReference(mapListEDU);
        return v;
    }


    /**
     * Unregisters the location receiver and drops the presenter and list adapter. The null checks
     * in the listeners then skip late presenter calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering means a later setListener will not try to
        // unregister it again.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
        bFullworkFragmentPresenter = null;
        listAdapter = null;
    }
}
