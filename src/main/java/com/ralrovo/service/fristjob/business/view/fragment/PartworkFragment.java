/*
 * Shows a paged list of part-time candidate rows under a two-tab drop-down filter (area and school
 * status), with pull-to-refresh, load-more and a flow to submit a candidate's resume for a chosen
 * job. setListener builds the menu and list, registers a location broadcast receiver and asks for
 * the filter options, which excuteSuccessCallBackBefor turns into DraBean rows for the two
 * drop-down adapters. Each filter change, refresh, load-more or submit sets intHandler and
 * intNumberPage before calling getIndexData, and getParamenters turns that state plus area_id and
 * shcool_status into the request map. excuteSuccessCallBack and excuteFailedCallBack read
 * intHandler to decide whether a response replaces or extends the list. A row click leads to
 * showDialog, then to the authentication check in excuteSuccessCallBackAuthType and then to the
 * resume submit, whose success reloads page one.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.adapter.BusiPartworkAdapter;
import com.ralrovo.service.fristjob.business.presenter.BPartworkFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBPartworkFragmentView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BPartCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.BSelectJobDialog;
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
 * 类名：  PartworkFragment
 * 功能描述：学生--兼职员工界面
 */
public class PartworkFragment extends BaseFragment implements IBPartworkFragmentView {

    private DropDownMenu dropDownMenu;
    private View contentView;//中间的列表页
    /**
     * Tab labels, one per drop-down tab; initViewData looks up types[i] for each header, so types
     * must be at least as long as headers. Type 4 makes a tab show a custom list view.
     */
    private String[] headers = {"城市", "在校"};
    private int[] types = {4, 4};
    private BusiPartworkAdapter listAdapter;
    /**
     * Value and id arrays used only by a type 2 tab in initViewData, which preselects position 5.
     */
    private String[] ages = {"不限", "18岁以下", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
    private String[] agesID = {"不限", "18岁以下", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
    private String[] citys;
    private String[] citysID;
    private String[] school;
    private String[] schoolcitysID;
    private YRecycleview recycleview;
    private String[] constellations = new String[]{"不限", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private BPartworkFragmentPresenter bPartworkFragmentPresenter;
    /**
     * Tells the result callbacks what the next response is for. 101 replaces the list and ends
     * pull-to-refresh, and 102 appends and ends load-more. It is set separately from the int
     * passed to getIndexData.
     */
    private int intHandler = 101;
    /**
     * One-based page number sent as "page". Filter changes, refresh and submit reset it to 1, and
     * load-more adds 1.
     */
    private int intNumberPage = 1;
    private ListView recycler_view_custom;
    private CityDropDownAdapter mAdapterPop;
    private ListView recycler_viewEDU;
    private CityDropDownAdapter mAdapterPopEDU;
    /**
     * Raw area and school entries from the last filter-options response, kept so they can be
     * rebuilt into the DraBean rows below.
     */
    private List<BPartCompanyIndexBean.AreaListBean.SubBean> cityList = new ArrayList<>();//市区县获取
    private List<BPartCompanyIndexBean.SchoolBean> schoolList = new ArrayList<>();
    /**
     * Name/id rows shown by the area drop-down (mapList) and the education drop-down (mapListEDU).
     * The click handlers index them by the clicked position.
     */
    private List<DraBean> mapList = new ArrayList<>();//展示
    private List<DraBean> mapListEDU = new ArrayList<>();//展示
    /**
     * Area filter sent as "area_id". It is set to "" when the chosen id is three characters long;
     * otherwise it holds the chosen id.
     */
    private String area_id;//地区id
    private String shcool_status;//受教育id
    /**
     * Values for the resume submit: mContent is the name string passed from the clicked row and is
     * sent as be_user_id, resume_id comes from that row, and part_id is the job id picked in the
     * dialog.
     */
    private String mContent;
    private int resume_id;
    private int part_id;
    /**
     * Kept in a field so onDestroyView can unregister the same instance it registered.
     */
    private BroadcastReceiver locationReceiver;

    /**
     * 设置顶部导航栏
     *
     * @param titleBar
     */
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, so this must run before fromNetGetData, setListener or
        // any callback that uses it.
        bPartworkFragmentPresenter = new BPartworkFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 设置布局文件Id
     *
     * @return
     */
    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_part_work;
    }

    /**
     * 初始化布局文件
     *
     * @param view
     */
    @Override
    protected void onCreateViewContent(View view) {
        // contentView is inflated without a parent and later passed to dropDownMenu as the content
        // shown beneath the tabs.
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        //init context view
        contentView = (View) getActivity().getLayoutInflater().inflate(R.layout.content_view, null);
        //init menu items
        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
    }

    /**
     * 初始化网络得到数据
     */
    @Override
    protected void fromNetGetData() {
//        网络请求初始化数据--第一页
        bPartworkFragmentPresenter.getIndexData(101);
    }

    /**
     * 未传递参数时-- 参考信息
     */
    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check together with the reset below means a second onDestroyView does not
        // unregister again.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    /**
     * 事件监听
     */
    @Override
    protected void setListener() {
        // initViewData creates mAdapterPop and mAdapterPopEDU. Those must exist before
        // excuteSuccessCallBackBefor runs, which is why getIndexBeforData is only requested at the
        // end of this method.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        // Tab 0 starts out showing the current city name instead of its header label.
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {

            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID) {
                switch (index) {
                    case 0:
                        // Same id rule as the area list click: id "110" is three characters, so
                        // area_id becomes "", while "110101" is kept as area_id.
                        if (!TextUtils.isEmpty(clickstrID) && clickstrID.length() == 3) {
                            LogUtil.i("clickstrID", "------------1----------");
                            area_id = "";
                        } else {
                            LogUtil.i("clickstrID", "------------2----------");
                            area_id = clickstrID;
                        }
                        break;
                    case 1:
                        shcool_status = clickstrID;
                        break;
                }
//                网络请求初始化数据--第一页
                intHandler = 101;
                intNumberPage = 1;
                bPartworkFragmentPresenter.getIndexData(101);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(getActivity(), 5), getResources().getColor(R.color.content_view_bg)));
//适配器
        listAdapter = new BusiPartworkAdapter(getActivity(), this);
        listAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View v, int Position, int type, String name) {
                // The row with view type 101 is the placeholder for an empty first page, so it has
                // no resume. For it, no dialog opens.
                if (((BPartCompanyIndexBean.CareerBean) listAdapter.getList().get(Position)).getViewType() != 101) {
                    mContent = name;
                    // The row's resume_id is kept, together with the name passed by the adapter,
                    // for the submit request built after the authentication check.
                    resume_id = ((BPartCompanyIndexBean.CareerBean) listAdapter.getList().get(Position)).getResume_id();
                } else {
                    return;
                }
                //对话框选择工作
                showDialog();
            }
        });
        recycleview.setAdapter(listAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("PartworkLog", "下拉刷新");
                // Refresh passes 102 to getIndexData, but intHandler is 101, so the callbacks
                // still treat the response as a first page that replaces the list.
                intHandler = 101;
                intNumberPage = 1;
                bPartworkFragmentPresenter.getIndexData(102);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("PartworkLog", "加载更多");
                intHandler = 102;
                // The page is advanced before the request. If the request fails,
                // excuteFailedCallBack turns off further loading and the page stays advanced until
                // the next reset.
                intNumberPage += 1;
                bPartworkFragmentPresenter.getIndexData(102);
            }
        });
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On a location broadcast, the area filter is cleared, tab 0 shows the city again,
                // and the filter options are reloaded with flag 102. The result list and page
                // number are left as they are.
                if (TextUtils.equals(intent.getAction(), "sendLocationBusi")) {
                    area_id = "";
                    if (dropDownMenu != null) {
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    bPartworkFragmentPresenter.getIndexBeforData(102);
                }
            }
        };
        // Registered through LocalBroadcastManager, so only broadcasts sent inside the app with
        // this action reach it. It is unregistered in onDestroyView.
        localBroadcastManager.registerReceiver(locationReceiver, new IntentFilter("sendLocationBusi"));
//        城市信息刷新
        bPartworkFragmentPresenter.getIndexBeforData(101);
    }

    /**
     * 选择职位对话框
     **/
    private void showDialog() {
        // submitId supplies the chosen job id. The resume is not sent here: the id is stored and
        // the authentication status is fetched first, and the submit is decided in
        // excuteSuccessCallBackAuthType.
        BSelectJobDialog dialog = new BSelectJobDialog(getActivity()) {
            @Override
            public void submitId(int id) {
                part_id = id;
                Map<String, String> map = AppMethod.getHttpMap(getActivity());
                bPartworkFragmentPresenter.getUserAuthType("company/authen", map);
            }
        };
        dialog.setText("选择职位");
        dialog.initRecyclerView();
    }


    /**
     * 传送请求参数
     *
     * @return
     */
    @Override
    public Map<String, String> getParamenters() {
        // city_id carries the city name. area_id and shcool_status are put in as they stand, so
        // they are null until they are first set, career_name_id is always empty, and page is sent
        // as a decimal string.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("request_num", "1");
        map.put("city_id", AppMethod.getCityName(getActivity()));
        map.put("area_id", area_id);
        map.put("shcool_status", shcool_status);
        map.put("career_name_id", "");
        map.put("page", intNumberPage + "");
        return map;
    }


    /**
     * 网络请求中的动画--开始
     **/
    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on API 16 and below isFinishing is
        // checked instead before showing the dialog.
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

    /**
     * 网络请求中的动画--结束
     **/
    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    /**
     * 网络请求-成功回调
     **/
    @Override
    public void excuteSuccessCallBack(CallBackVo<BPartCompanyIndexBean> mCallBackVo) {
        switch (intHandler) {
            case 101:
                // When a first-page result is null or empty, the list is replaced by a single
                // placeholder row with view type 101. The row click handler ignores that row.
                if (mCallBackVo.getResult().getCareer() != null && mCallBackVo.getResult().getCareer().size() > 0) {
                    listAdapter.onReference(mCallBackVo.getResult().getCareer());
                } else {
                    List<BPartCompanyIndexBean.CareerBean> list = new ArrayList<>();
                    list.clear();
                    BPartCompanyIndexBean.CareerBean indexBean = new BPartCompanyIndexBean.CareerBean();
                    indexBean.setViewType(101);
                    list.add(indexBean);
                    listAdapter.onReference(list);
                }
                recycleview.setReFreshComplete();
                break;
            case 102:
                // When a load-more page comes back empty, loading more is turned off. Non-empty
                // pages are appended after the existing rows.
                if (mCallBackVo.getResult().getCareer() != null && mCallBackVo.getResult().getCareer().size() > 0) {
                    listAdapter.addOnReference(mCallBackVo.getResult().getCareer());
                } else {
                    recycleview.setNoMoreData(true);
                }
                recycleview.setloadMoreComplete();
                break;
        }
    }

    /**
     * 网络请求-成功回调
     **/
    @Override
    public void excuteSuccessCallBackBefor(int flag, CallBackVo<BPartCompanyIndexBean> mCallBackVo) {
        //城市
        if (mCallBackVo.getResult().getArea_list().getSub() != null) {
            // The area rows are rebuilt only when the response has a sub list; otherwise the
            // previous rows stay. For example, an area with id 5 becomes a DraBean with id "5".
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

        //学校列表
        schoolList.clear();
        // The school rows are always rebuilt from the response. Each status id is turned into a
        // string, which the education click handler then stores in shcool_status.
        schoolList.addAll(mCallBackVo.getResult().getSchool());
        mapListEDU.clear();
        for (int i = 0; i < schoolList.size(); i++) {
            DraBean map = new DraBean();
            map.setName(schoolList.get(i).getSc_status_name());
            map.setId(schoolList.get(i).getSc_status_id() + "");
            mapListEDU.add(map);
        }
        mAdapterPopEDU.onReference(mapListEDU);
    }

    /**
     * 网络请求-检査认证--成功回调
     **/
    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {
        // The status is saved to preferences and then read back. With 2, the resume is submitted
        // with be_user_id, resume_id and career_id. With 1, one dialog is shown. Any other value,
        // including the default 0 when nothing is stored, shows the other dialog.
        SharePreferenceUtil.setValue(getActivity(), "authen_status", mCallBackVo.getResult().getAuthen_status());
        if (SharePreferenceUtil.getInt(getActivity(), "authen_status", 0) == 2) {
            Map<String, String> map = AppMethod.getHttpMap(getActivity());
            map.put("be_user_id", mContent);
            map.put("resume_id", resume_id + "");
            map.put("career_id", part_id + "");
            bPartworkFragmentPresenter.getCommitResume(map);
        } else if (SharePreferenceUtil.getInt(getActivity(), "authen_status", 0) == 1) {
            AppMethod.authStutasTowShowDialogPeople(getActivity());
        } else {
            AppMethod.authStutasOneShowDialogPeople(getActivity());
        }
    }

    /**
     * 网络请求-提交简历--成功回调
     **/
    @Override
    public void excuteSuccessCommitCallBack(CallBackVo mCallBackVo) {
        // The server's message is shown, then page one is requested with intHandler 101.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
        // Reloads the first page after a successful submit. The result replaces the list.
        intHandler = 101;
        intNumberPage = 1;
        bPartworkFragmentPresenter.getIndexData(101);
    }

    /**
     * 网络请求-失败回调
     **/
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failure ends whichever spinner is running, as chosen by intHandler; a failed load-more
        // also stops further loading. The server message is shown in every case.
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


    /**
     * 分类条件选择
     **/
    private List<HashMap<String, Object>> initViewData() {
        // Builds one map per header. Each map holds the tab type under "type_key" and its content
        // under "type_value": arrays with ids and a start position for types 1 and 2, or a custom
        // view for type 4. With types {4, 4}, index 0 gets the city view and index 1 the education
        // view.
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type_key", types[i]);
            switch (types[i]) {
                case 1:
                    if (i == 0) {
                        map.put("type_value", citys);
                        map.put("type_valueID", citysID);
                        map.put("type_position", 0);
                    } else if (i == 1) {
                        map.put("type_value", school);
                        map.put("type_valueID", schoolcitysID);
                        map.put("type_position", 0);
                    }
                    break;
                case 2:
                    map.put("type_value", ages);
                    map.put("type_valueID", agesID);
                    map.put("type_position", 5);
                    break;
                case 4:
                    if (i == 0) {
                        map.put("type_value", getCustomViewCity());
                    } else if (i == 1) {
                        map.put("type_value", getCustomViewEDU());
                    }
                    break;
                default:
                    map.put("type_value", getCustomViewCity());
                    break;
            }

            viewDatas.add(map);
        }
        return viewDatas;
    }

    private View getCustomView() {
        View v = (View) getActivity().getLayoutInflater().inflate(R.layout.custom, null);
        TextView btn = (TextView) v.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownMenu.setTabText(2, "自定义");
                dropDownMenu.closeMenu();
            }
        });
        return v;
    }

    /**
     * 城市选择
     *
     * @return
     */
    private View getCustomViewCity() {
        // Creates the area adapter and binds it to mapList, which stays empty until
        // excuteSuccessCallBackBefor fills it and refreshes the adapter.
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city, null);
        recycler_view_custom = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPop = new CityDropDownAdapter(getActivity());
        recycler_view_custom.setAdapter(mAdapterPop);
        recycler_view_custom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A click marks the row, shows its name on tab 0, closes the menu, applies the
                // same three-character id rule to area_id, and reloads page one.
                mAdapterPop.setCheckItem(i);
                dropDownMenu.setTabText(0, mapList.get(i).getName());
                dropDownMenu.closeMenu();
                if (!TextUtils.isEmpty(mapList.get(i).getId()) && mapList.get(i).getId().length() == 3) {
                    LogUtil.i("clickstrID", "------------1----------");
                    area_id = "";
                } else {
                    LogUtil.i("clickstrID", "------------2----------");
                    area_id = mapList.get(i).getId();
                }
                //通知后台--请求网络
                intHandler = 101;
                intNumberPage = 1;
                bPartworkFragmentPresenter.getIndexData(101);
            }
        });
        mAdapterPop.onReference(mapList);
        return v;
    }

    /**
     * 教育展现
     *
     * @return
     */
    private View getCustomViewEDU() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_city_gm, null);
        recycler_viewEDU = (ListView) v.findViewById(R.id.recycler_view);
        mAdapterPopEDU = new CityDropDownAdapter(getActivity());
        recycler_viewEDU.setAdapter(mAdapterPopEDU);
        recycler_viewEDU.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A click marks the row, shows its name on tab 1, closes the menu, and stores its
                // id in shcool_status without any length rule, then reloads page one.
                mAdapterPopEDU.setCheckItem(i);
                dropDownMenu.setTabText(1, mapListEDU.get(i).getName());
                dropDownMenu.closeMenu();
                LogUtil.i("clickstrID", "------------2----------");
                shcool_status = mapListEDU.get(i).getId();
                //通知后台--请求网络
                intHandler = 101;
                intNumberPage = 1;
                bPartworkFragmentPresenter.getIndexData(101);
            }
        });
        mAdapterPopEDU.onReference(mapListEDU);
        return v;
    }

}
