/*
 * Shows a filterable, paged list of part-time job postings under a drop-down filter menu with
 * three tabs: area, part-time period and job category. The presenter created in titleBarSet drives
 * two requests. getPartTabTitleData fills the area and period tab lists through
 * excuteSuccessCallBackBefor. getPartWorkListData fetches postings built from getParamenters and
 * answers through excuteSuccessCallBack or excuteFailedCallBack. Any filter change goes back to
 * page 1 and sets intHandler to 101 so the result replaces the list, while load-more sets 102 so
 * results are appended; a local location-change broadcast clears the area filter and reloads the
 * tabs.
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
import android.widget.ListView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.mode.bean.PartCareerNewBean;
import com.ralrovo.service.fristjob.mode.bean.PartWorkListBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.ChangeCareerPartTypeAdapter;
import com.ralrovo.service.fristjob.student.adapter.ChangeCareerPartTypeTwoAdapter;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.student.adapter.SParterworkAdapter;
import com.ralrovo.service.fristjob.student.presenter.SFullworkFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SPartworkActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISPartWorkFragmentView;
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

public class SPartBusinessFragment extends BaseFragment implements ISPartWorkFragmentView {
    private DropDownMenu dropDownMenu;
    private View contentView;
    private YRecycleview recycleview;
    /**
     * Adapters for the area and period panels; they are created only when setListener builds the
     * menu views, so excuteSuccessCallBackBefor can fill them only after that.
     */
    private CityDropDownAdapter mAdapterPopCity, mAdapterPopCQ;
    private ListView recycler_view_city;//城市分类
    private ListView recycler_viewCQ;//是否兼职
    private SFullworkFragmentPresenter sFullworkFragmentPresenter;
    /**
     * Tab labels; their order fixes the tab index used by setTabText and by the menu listener,
     * with 0 for area, 1 for period and 2 for category.
     */
    private String[] headers = {"城市", "兼职时间", "兼职类别"};
    /**
     * Every tab has type 4, so initViewData builds a custom view for each tab rather than using
     * the plain label and id arrays.
     */
    private int[] types = {4, 4, 4};
    private String[] citys;
    private String[] citysID;

    private String[] working;
    private String[] workingID;

    private String[] ages = {"不限", "18岁以下", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
    private String[] agesID = {"1", "2", "3", "4", "5", "6"};
    private String[] constellations = {"不限", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    /**
     * Filter values copied into every list request by getParamenters; each stays null until a
     * selection sets it, and area_id is emptied again by a location-change broadcast.
     */
    private String area_id;
    private String part_time_type;
    private String industry_id;
    private String education;
    private String career_name;
    private List<PartWorkListBean.AreaListBean.SubBean> cityList = new ArrayList<>();
    private List<PartWorkListBean.PartTimeBean> workingList = new ArrayList<>();

    /**
     * Page number sent with each list request; filter changes and pull-to-refresh put it back to 1
     * and each load-more adds one, so after two load-mores the request asks for page 3.
     */
    private int intNumberPage = 1;
    /**
     * Tells the result callbacks how to treat a response: 101 replaces the list and ends the
     * refresh, 102 appends and ends load-more. The callbacks read this field, not the number
     * passed to getPartWorkListData.
     */
    private int intHandler = 101;
    private SParterworkAdapter mAdapter;
    private ArrayList<PartWorkListBean.PartTypeBean> mList = new ArrayList<>();
    /**
     * 初始化公用  兼职类别  适配器
     */
    private RecyclerView recyclerViewThreePart;//二级
    private ChangeCareerPartTypeAdapter mAdapterZW;
    private RecyclerView recyclerViewPart;//三级
    private ChangeCareerPartTypeTwoAdapter mAdapterZWPart;

    /**
     * Rows of the area panel; this same list object is handed to mAdapterPopCity and clicks read
     * it by position, so it is cleared and refilled in place to stay in step with the adapter.
     */
    private List<DraBean> mapList = new ArrayList<>();
    /**
     * Rows of the period panel, kept in step with mAdapterPopCQ the same way as mapList.
     */
    private List<DraBean> mapListCQ = new ArrayList<>();
    private List<PartWorkListBean.PartTypeBean> mapListZW = new ArrayList<>();

    /**
     * Kept in fields so onDestroyView can unregister the receiver it registered in setListener.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver emptyReceiver;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, so this must run before fromNetGetData and setListener,
        // which both call it.
        sFullworkFragmentPresenter = new SFullworkFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Both are set only in setListener; nulling the receiver afterwards keeps a second call
        // from unregistering it twice.
        if (mLocalBroadcastManager != null && emptyReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(emptyReceiver);
            emptyReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_prat_businress_s;
    }

    @Override
    protected void onCreateViewContent(View view) {
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // Inflated without a parent because DropDownMenu takes it as the content shown under the
        // tabs; the job list lives in this view, not in the fragment layout.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view, null);

        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
    }

    @Override
    protected void fromNetGetData() {
        // The first load runs with intHandler still at its initial 101, so the result replaces the
        // list.
        sFullworkFragmentPresenter.getPartWorkListData(101);
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        // initViewData runs here and creates the area and period adapters, which must exist before
        // getPartTabTitleData at the end of this method returns data.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        //根据定位信息显示定位城市
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID) {
                // Only tabs 0 and 1 are handled here; the category tab sets its filter in the
                // click listener built by initPopView.
                switch (index) {
                    case 0:
                        // An id of exactly three characters clears the area filter and sends an
                        // empty area_id; for example "101" gives "" while "10105" is sent
                        // unchanged.
                        if (!TextUtils.isEmpty(clickstrID) && clickstrID.length() == 3) {
                            area_id = "";
                        } else {
                            area_id = clickstrID;
                        }
                        break;
                    case 1:
                        part_time_type = clickstrID;
                        break;
                }
                // Every filter change restarts at page 1 in replace mode.
                intNumberPage = 1;
                intHandler = 101;
                sFullworkFragmentPresenter.getPartWorkListData(intHandler);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(), RecyclerView.HORIZONTAL, DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SParterworkAdapter(getActivity());
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String career_id) {
                // Ignores the placeholder row of view type 101 that excuteSuccessCallBack inserts
                // for an empty result, so that row opens nothing.
                if (((PartWorkListBean.CareerBean) mAdapter.getList().get(position)).getViewType() != 101) {
                    Map<String, String> map = new HashMap<>();
                    map.put("career_id", career_id);
                    map.put("title", ((PartWorkListBean.CareerBean) mAdapter.getList().get(position)).getCareer_name());
                    // Opens the detail screen with the posting id and its career name as the
                    // title.
                    ActivityAnim.intentActivity(getActivity(), SPartworkActivity.class, map);
                }
            }
        });

        recycleview.setAdapter(mAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                intNumberPage = 1;
                intHandler = 101;
                // Resets to page 1 in replace mode; which callback branch runs is decided by
                // intHandler, not by the 102 passed here.
                sFullworkFragmentPresenter.getPartWorkListData(102);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // The page is advanced before the request so getParamenters sends the next page
                // number.
                intNumberPage++;
                intHandler = 102;
                sFullworkFragmentPresenter.getPartWorkListData(102);
            }
        });

        /**
         * 定位信息改变  接受消息
         */
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        emptyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Clears the area filter, shows the new city name on the first tab and fetches the
                // tab lists again; the job list itself is not requested here.
                if (TextUtils.equals(intent.getAction(), "sendLocationStus")) {
                    area_id = "";
                    //更换定位城市
                    if (dropDownMenu != null) {
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    sFullworkFragmentPresenter.getPartTabTitleData();
                }
            }
        };

        mLocalBroadcastManager.registerReceiver(emptyReceiver, new IntentFilter("sendLocationStus"));
        // Requested only after the menu views exist, so mAdapterPopCity and mAdapterPopCQ are
        // ready when excuteSuccessCallBackBefor fills them.
        sFullworkFragmentPresenter.getPartTabTitleData();
    }

    /**
     * Builds one map per header for DropDownMenu: "type_key" holds the tab type and "type_value"
     * its content, which for type 4 is a View chosen by tab index; the other types also carry id
     * arrays and a preselected position.
     */
    private List<HashMap<String, Object>> initViewData() {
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
                    map.put("type_valueID", constellations);
                    break;
                case 4:
                    if (i == 0) {
                        map.put("type_value", getCustomViewCity());
                    } else if (i == 1) {
                        map.put("type_value", getCustomViewCQ());
                    } else if (i == 2) {
                        map.put("type_value", getCustomView());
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
     * 兼职类型  显示自定义View
     * 三级联动
     *
     * @return
     */
    private View getCustomView() {
        // The two lists are stored in fields before initPopView runs, because initPopView
        // configures them through those fields.
        View v = getActivity().getLayoutInflater().inflate(R.layout.xml_part_working_type_custom_new, null);
        recyclerViewThreePart = (RecyclerView) v.findViewById(R.id.recycler_view_type);
        recyclerViewPart = (RecyclerView) v.findViewById(R.id.recycler_view_child);
        initPopView();

        return v;
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the common map of AppMethod.getHttpMap and adds paging and filter fields;
        // city_id takes the same AppMethod.getCityName value that the area tab shows.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("where_type", "2");
        map.put("page", "" + intNumberPage);
        map.put("request_num", "1");
        map.put("city_id", AppMethod.getCityName(getActivity()));
        map.put("area_id", area_id);
        map.put("part_time_type", part_time_type);
        map.put("industry_id", industry_id);
        map.put("education", education);
        map.put("career_name", career_name);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so older versions check isFinishing
        // instead; either way no dialog is shown for an activity that is going away.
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
        // Ends whichever animation the failed request started; a failed load-more also marks the
        // list as having no more data before the server message is shown.
        switch (intHandler) {
            case 101:
                recycleview.setReFreshComplete();
                break;
            case 102:
                recycleview.setloadMoreComplete();
                recycleview.setNoMoreData(true);
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<PartWorkListBean> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // In replace mode, a non-empty result replaces the list, while a null or empty one
                // replaces it with a single placeholder item of view type 101.
                if (mCallBackVo.getResult().getCareer() != null && mCallBackVo.getResult().getCareer().size() > 0) {
                    mAdapter.onReference(mCallBackVo.getResult().getCareer());
                } else {
                    List<PartWorkListBean.CareerBean> list = new ArrayList<>();
                    list.clear();
                    PartWorkListBean.CareerBean indexBean = new PartWorkListBean.CareerBean();
                    indexBean.setViewType(101);
                    list.add(indexBean);
                    mAdapter.onReference(list);
                }

                recycleview.setReFreshComplete();
                break;
            case 102:
                // In append mode, an empty or null page marks the list as having no more data
                // instead of adding rows.
                if (mCallBackVo.getResult().getCareer() != null && mCallBackVo.getResult().getCareer().size() > 0) {
                    mAdapter.addOnReference(mCallBackVo.getResult().getCareer());
                } else {
                    recycleview.setNoMoreData(true);
                }
                recycleview.setloadMoreComplete();
                break;
        }
    }

    @Override
    public void excuteSuccessCallBackBefor(CallBackVo<PartWorkListBean> mCallBackVo) {
        // The area rows are rebuilt only when sub-areas come back, otherwise the previous rows
        // stay; the period rows below are rebuilt on every call.
        if (mCallBackVo.getResult().getArea_list().getSub() != null) {
            cityList.clear();
            cityList.addAll(mCallBackVo.getResult().getArea_list().getSub());
            mapList.clear();
            for (int j = 0; j < cityList.size(); j++) {
                DraBean map = new DraBean();
                map.setName(cityList.get(j).getArea_name());
                // Area ids become strings so the area click handlers can test their length.
                map.setId("" + cityList.get(j).getArea_id());
                mapList.add(map);
            }
            mAdapterPopCity.onReference(mapList);
        }

        workingList.clear();
        workingList.addAll(mCallBackVo.getResult().getPart_time());
        mapListCQ.clear();
        for (int i = 0; i < workingList.size(); i++) {
            DraBean map = new DraBean();
            map.setName(workingList.get(i).getCareer_type_name());
            map.setId(workingList.get(i).getCareer_type_id());
            mapListCQ.add(map);
        }
        // Re-sent to the adapter after the in-place refill so the period panel shows the new rows.
        mAdapterPopCQ.onReference(mapListCQ);
    }

    /**
     * 初始化 三级联动
     */
    private void initPopView() {
        // Both category lists are vertical with thin dividers; only the child list gets a click
        // listener here, and neither adapter is filled with data in this class.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewPart.setLayoutManager(layoutManager);
        recyclerViewPart.addItemDecoration(new RecycleViewDivider(getActivity(), RecyclerView.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(getActivity());
        layoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewThreePart.setLayoutManager(layoutManagerThree);
        recyclerViewThreePart.addItemDecoration(new RecycleViewDivider(getActivity(), RecyclerView.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));

        mAdapterZWPart = new ChangeCareerPartTypeTwoAdapter(getActivity());
        mAdapterZW = new ChangeCareerPartTypeAdapter(getActivity());
        recyclerViewThreePart.setAdapter(mAdapterZW);
        recyclerViewPart.setAdapter(mAdapterZWPart);
        mAdapterZWPart.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String industry) {
                // A child click marks the row, uses its industry name as the career_name filter
                // and as the third tab's label, stores the id passed by the adapter as
                // industry_id, then reloads page 1.
                mAdapterZWPart.changeState(position);
                career_name = ((PartCareerNewBean.ResultBean.PartTypeBean.SubBeanX) mAdapterZWPart.getList().get(position)).getIndustry_name();
                dropDownMenu.setTabText(2, ((PartCareerNewBean.ResultBean.PartTypeBean.SubBeanX) mAdapterZWPart.getList().get(position)).getIndustry_name());
                dropDownMenu.closeMenu();
                industry_id = industry;
                intNumberPage = 1;
                intHandler = 101;
                sFullworkFragmentPresenter.getPartWorkListData(intHandler);
            }
        });
    }

    /**
     * 城市分类点击
     *
     * @return
     */
    private View getCustomViewCity() {
        // The area panel's clicks update the first tab text, the area filter and then reload page
        // 1.
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view_city = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopCity = new CityDropDownAdapter(getActivity());
        recycler_view_city.setAdapter(mAdapterPopCity);
        recycler_view_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopCity.setCheckItem(position);
                dropDownMenu.setTabText(0, mapList.get(position).getName());
                dropDownMenu.closeMenu();
                // Same three-character rule as the default menu listener: such an id clears
                // area_id instead of being sent.
                if (!TextUtils.isEmpty(mapList.get(position).getId()) && mapList.get(position).getId().length() == 3) {
                    LogUtil.i("clickstrID", "------------1----------");
                    area_id = "";
                } else {
                    LogUtil.i("clickstrID", "------------2----------");
                    area_id = mapList.get(position).getId();
                }
                intNumberPage = 1;
                intHandler = 101;
                sFullworkFragmentPresenter.getPartWorkListData(intHandler);
            }
        });
        // Hands over mapList while it is still empty; excuteSuccessCallBackBefor fills this same
        // list later and calls onReference again.
        mAdapterPopCity.onReference(mapList);
        return v;
    }

    private View getCustomViewCQ() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_hy, null);
        recycler_viewCQ = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopCQ = new CityDropDownAdapter(getActivity());
        recycler_viewCQ.setAdapter(mAdapterPopCQ);
        recycler_viewCQ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapterPopCQ.setCheckItem(position);
                dropDownMenu.setTabText(1, mapListCQ.get(position).getName());
                dropDownMenu.closeMenu();
                // The chosen row's id becomes part_time_type for the next request.
                part_time_type = mapListCQ.get(position).getId();
                intNumberPage = 1;
                intHandler = 101;
                sFullworkFragmentPresenter.getPartWorkListData(intHandler);
            }
        });
        mAdapterPopCQ.onReference(mapListCQ);
        return v;
    }
}
