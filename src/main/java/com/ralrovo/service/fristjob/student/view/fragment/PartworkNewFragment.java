/*
 * Shows a paged list of part-time jobs under a three-tab drop-down menu (area, part-time period,
 * category). Every fetch goes through the presenter, which reads the filters from getParamenters
 * and answers through the view callbacks. Two shared fields drive paging: intNumberPage is the
 * page sent in the request, and intHandler records whether the pending request is a refresh (101)
 * or a load-more (102). The success and failure callbacks use intHandler to decide whether to
 * replace the list, append to it or only stop the spinner. Filter options load separately into
 * adapters that setListener creates while building the menu, and local broadcasts can set a search
 * keyword or a new location.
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
import android.widget.ListView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.mode.bean.PartCareerNewBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.ChangeCareerPartTypeAdapter;
import com.ralrovo.service.fristjob.student.adapter.CityDropDownAdapter;
import com.ralrovo.service.fristjob.student.adapter.SPartWorkAdapter;
import com.ralrovo.service.fristjob.student.presenter.PartworkNewFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.SPartworkActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.PartworkNewFragmentView;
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

/***
 *
 * 首页 兼职
 *
 ***/

public class PartworkNewFragment extends BaseFragment implements PartworkNewFragmentView {

    private DropDownMenu dropDownMenu;
    /**
     * Filter values sent with every list request. They stay null until chosen, and area_id becomes
     * an empty string when a three-character area id is picked or a new location arrives.
     */
    private String part_time_type;
    private String area_id;
    private String industry_id;
    private RecyclerView recyclerViewThreePart;
    /**
     * The order fixes the tab indices used everywhere else: 0 is area, 1 is part-time period and 2
     * is category, both for setTabText and for the panels built in initViewData.
     */
    private String[] headers = {"城市", "兼职时间", "兼职类别"};
    private View contentView;
    private PartworkNewFragmentPresenter mPartworkNewFragmentPresenter;
    private PartCareerNewBean mPartCareerNewBean;
    private ListView recycler_view_city,recycler_viewCQ;
    /**
     * These lists are the very instances handed to the area and period adapters and are refilled
     * in place, so the click handlers can index them by the clicked position.
     */
    private List<DraBean> mapList = new ArrayList<>();
    private List<DraBean> mapListCQ = new ArrayList<>();
    private YRecycleview recycleview;
    private ChangeCareerPartTypeAdapter mAdapterZW;
    private SPartWorkAdapter mAdapter;
    private CityDropDownAdapter mAdapterPopCity,mAdapterPopCQ;
    /**
     * Page number for the next request; it is reset to 1 by every refresh or filter change and
     * incremented by load-more.
     */
    private int intNumberPage=1;
    /**
     * Mode of the pending request: 101 means refresh and replace, 102 means load-more and append.
     * This is not the same numbering as the uiHandler message codes.
     */
    private int intHandler=101;

    /**
     * The same list instance is given to the category adapter and read by its click handler, so it
     * is refilled with clear and addAll rather than replaced.
     */
    private ArrayList<PartCareerNewBean.ResultBean.PartCategoryBean> mList = new ArrayList<>();
    /**
     * Keyword taken from the last "sendMessage" broadcast and sent as the "name" request
     * parameter.
     */
    private String message;
    private CallBackValuePartWork callBackValue;
    private String career_name;
    private BroadcastReceiver mRefreshBroadcastReceiver;
    private BroadcastReceiver mRefreshBroadcast;


    public interface CallBackValuePartWork {
        void SendMessageValuePartWork(String url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // CallBackValuePartWork.
        callBackValue = (CallBackValuePartWork)getActivity();
    }

    private String url;


    /**
     * The url is kept in the arguments so it survives re-creation; titleBarSet reads it back and
     * passes it to every presenter call.
     */
    public static PartworkNewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        PartworkNewFragment fragment = new PartworkNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, so the receivers, listeners and fetches below all depend
        // on this method running first.
        mPartworkNewFragmentPresenter = new PartworkNewFragmentPresenter(this);
        titleBar.setVisibility(View.GONE);
        url = getArguments().getString("url");

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Removing the previous receivers first means a repeated call replaces them instead of
        // registering a second receiver for each action.
        localBroadcastManager.unregisterReceiver(mRefreshBroadcastReceiver);
        localBroadcastManager.unregisterReceiver(mRefreshBroadcast);
        mRefreshBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction =intent.getAction();
                // The keyword is stored and paging reset for the broadcast. The list reloads only
                // when messageFlag is 3; a missing extra reads as 0 and causes no reload.
                message  = intent.getStringExtra("message");
                intNumberPage=1;
                intHandler=101;
                if (TextUtils.equals(strAction,"sendMessage")){
                    int str=intent.getIntExtra("messageFlag",0);
                    if(str==3){
                        // The reload is posted as message 203, so the presenter call runs from
                        // uiHandler.handleMessage rather than inside onReceive.
                        uiHandler.sendEmptyMessage(203);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("sendMessage");
        localBroadcastManager.registerReceiver(mRefreshBroadcastReceiver, intentFilter);


        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(mContext);
        mRefreshBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();

                if (TextUtils.equals(strAction,"sendLocationStus")){
                    // A new location clears the area filter, and the filter options and the list
                    // are fetched again for the new city from page 1.
                    area_id="";
                    intNumberPage=1;
                    intHandler=101;
                    if (dropDownMenu!=null){
                        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));
                    }
                    // Both the filter options and the list are requested again, since the area
                    // choices depend on the current city.
                    mPartworkNewFragmentPresenter.getIndexCareerBeforPartList(url);
                    mPartworkNewFragmentPresenter.getIndexCareerPartList(url);
                }

            }
        };
        IntentFilter intentFilterCurrent = new IntentFilter("sendLocationStus");
        localBroadcast.registerReceiver(mRefreshBroadcast, intentFilterCurrent);
    }

    /**
     * Message codes: 101 appends a page, 103 ends a refresh, 104 ends load-more and marks no more
     * data, 105 replaces the list, and 203 refetches. Messages 101 and 105 read the result stored
     * by excuteSuccessCallBack.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101: // 加载更多
                    // An empty page appends nothing but still ends the load-more spinner.
                    if (mPartCareerNewBean.getResult().getCareer() != null && mPartCareerNewBean.getResult().getCareer().size() > 0) {
                        mAdapter.addOnReference(mPartCareerNewBean.getResult().getCareer());
                    }
                    recycleview.setloadMoreComplete();
                    break;
                case 103: // 刷新结束
                    recycleview.setReFreshComplete();
                    break;
                case 104: // 加载更多结束
                    recycleview.setloadMoreComplete();
                    recycleview.setNoMoreData(true);    //已经没有更多的数据了
                    break;
                case 105: // 数据处理
                    // An empty or missing result is replaced by a single item with view type 101,
                    // which acts as a placeholder row. The job-list click listener ignores that
                    // row.
                    if (mPartCareerNewBean.getResult().getCareer() != null && mPartCareerNewBean.getResult().getCareer().size() > 0) {
                        mAdapter.onReference(mPartCareerNewBean.getResult().getCareer());
                    }
                    else{
                        List<PartCareerNewBean.ResultBean.CareerBean> list=new ArrayList<PartCareerNewBean.ResultBean.CareerBean>();
                        list.clear();
                        PartCareerNewBean.ResultBean.CareerBean mCareerBean=new PartCareerNewBean.ResultBean.CareerBean();
                         mCareerBean.setViewType(101);
                         list.add(mCareerBean);
                        mAdapter.onReference(list);
                    }
                    recycleview.setReFreshComplete();
                    break;
                case 203:
                    mPartworkNewFragmentPresenter.getIndexCareerPartList(url);
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_new_part_work;
    }

    @Override
    protected void onCreateViewContent(View view) {
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // This content view is inflated on its own and handed to the drop-down menu as the area
        // below the tabs in setListener.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.content_view, null);
        recycleview = (YRecycleview) contentView.findViewById(R.id.mFilterContentView);
    }

    @Override
    protected void fromNetGetData() {
        mPartworkNewFragmentPresenter.getIndexCareerPartList(url);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mRefreshBroadcastReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mRefreshBroadcast);
        super.onDestroy();
    }

    @Override
    protected void fromNotMsgReference() {


    }

    @Override
    protected void setListener() {

        //init drop-down menu
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        dropDownMenu.setTabText(0, AppMethod.getCityName(getActivity()));

        // Only tabs 0 and 1 set a filter here; any other index just reloads with the current
        // filters. For example, an area id "abc" (three characters) clears area_id, while an empty
        // or null id is assigned as is.
        dropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr, String clickstrID) {
                switch (index) {
                    case 0:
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
                intNumberPage=1;
                intHandler=101;
                mPartworkNewFragmentPresenter.getIndexCareerPartList(url);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(),5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SPartWorkAdapter(getActivity(),this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position,int ClickType,String content) {
                // The placeholder row opens nothing. A real job opens its detail screen with the
                // clicked id as career_id and its name as title.
                if(mAdapter.getList().get(position).getViewType()!=101) {
                    Map<String, String> map = new HashMap<>();
                    map.put("career_id", content);
                    map.put("title", mAdapter.getList().get(position).getCareer_name());
                    ActivityAnim.intentActivity(getActivity(), SPartworkActivity.class, map);
                }
            }
        });

        recycleview.setAdapter(mAdapter);
        recycleview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // Pull-to-refresh restarts at page 1 in replace mode.
                intNumberPage=1;
                intHandler=101;
                mPartworkNewFragmentPresenter.getIndexCareerPartList(url);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // For example, after page 1 this sets page 2 and mode 102. On success, message 101
                // appends the new rows; on failure, message 104 stops paging.
                intNumberPage++;
                intHandler=102;
                mPartworkNewFragmentPresenter.getIndexCareerPartList(url);
            }
        });
        // The options are requested only after the menu has built the area, period and category
        // adapters that excuteSuccessCallBeforBack fills.
        mPartworkNewFragmentPresenter.getIndexCareerBeforPartList(url);
    }

    @Override
    public void excuteSuccessCallBack(PartCareerNewBean bean) {
        // The result is kept in a field because uiHandler reads it later when it handles the
        // message.
        mPartCareerNewBean  = bean ;

        // Converts the request mode into a handler message: refresh (101) posts 105 to replace the
        // list, load-more (102) posts 101 to append.
        switch (intHandler) {
            case 101: // : 下拉刷新
                uiHandler.sendEmptyMessage(105);
                break;
            case 102: //加载更多
                uiHandler.sendEmptyMessage(101);
                break;
            default:
                break;
        }

    }

    @Override
    public void excuteSuccessCallBeforBack(PartCareerNewBean mCallBackVo) {
        // The area list is replaced only when the response has sub-areas. Numeric area ids are
        // turned into strings so they can be compared and sent like the other ids.
        if (mCallBackVo.getResult().getAreaList().getSub() != null) {
            mapList.clear();
            for (int j = 0; j < mCallBackVo.getResult().getAreaList().getSub().size(); j++) {
                DraBean map = new DraBean();
                map.setName(mCallBackVo.getResult().getAreaList().getSub().get(j).getArea_name());
                map.setId(""+mCallBackVo.getResult().getAreaList().getSub().get(j).getArea_id());
                mapList.add(map);
            }
            mAdapterPopCity.onReference(mapList);
        }

        // The period list is always rebuilt from part_time, even when it comes back empty.
        mapListCQ.clear();
        for (int i=0;i<mCallBackVo.getResult().getPart_time().size();i++){
            DraBean map=new DraBean();
            map.setName(mCallBackVo.getResult().getPart_time().get(i).getCareer_type_name());
            map.setId(mCallBackVo.getResult().getPart_time().get(i).getCareer_type_id());
            mapListCQ.add(map);
        }
        mAdapterPopCQ.onReference(mapListCQ);

        // Categories are copied into mList instead of assigning a new list, because the category
        // adapter and its click handler hold mList itself.
        if(mCallBackVo.getResult().getPartCategory()!=null){
            mList.clear();
            mList.addAll(mCallBackVo.getResult().getPartCategory());
            mAdapterZW.onReference(mList);
        }

    }




    @Override
    public RequestParams getParamenters() {
        // The shared base parameters come first and the filters are added on top. The page comes
        // from intNumberPage, so paging state must be set before the presenter is called.
        RequestParams map = AppMethod.getHttpRem(getActivity());


        map.put("where_type","1");
        map.put("page",""+intNumberPage);
        map.put("request_num","1");
        map.put("name",message);
        map.put("city",AppMethod.getCityName(getActivity()));
        map.put("area_id",area_id);
        map.put("part_type",part_time_type);
        map.put("career_category",industry_id);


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
        // After a failed refresh the current list stays and only the spinner stops. After a failed
        // load-more the footer is marked as having no more data. Either way the server message is
        // shown.
        switch (intHandler) {
            case 101: // : 下拉刷新
                uiHandler.sendEmptyMessage(103);
                break;
            case 102: //加载更多
                uiHandler.sendEmptyMessage(104);
                break;
            default:
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }


    /**
     * Every tab uses type 4, so each one gets a custom panel chosen by its index in initViewData.
     */
    private int[] types = {4, 4, 4};

    /**
     * init datas 初始化筛选菜单数据
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> mViewKey = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type_key", types[i]);
            switch (types[i]) {
                case 4:
                    // The panel for each index must match the header at that position, because the
                    // tab index is what setTabText and the select listener use.
                    if (i == 0) {
                        map.put("type_value", getCustomViewCity());
                    } else if (i == 1) {
                        map.put("type_value", getCustomViewCQ());
                    }
                    else if (i == 2) {
                        map.put("type_value", getCustomView());
                    }

                    break;
            }
            mViewKey.add(map);
        }
        return mViewKey;
    }



    /**
     * Builds the category panel and, through initPopView, the adapter backed by mList.
     */
    private View getCustomView() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.xml_part_working_type_custom_new, null);
        recyclerViewThreePart = (RecyclerView) v.findViewById(R.id.recycler_view_type);
        initPopView();
        return v;
    }

    private void initPopView() {
        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(getActivity());
        layoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewThreePart.setLayoutManager(layoutManagerThree);
        recyclerViewThreePart.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.content_view_bg)));
        mAdapterZW = new ChangeCareerPartTypeAdapter(getActivity());
        recyclerViewThreePart.setAdapter(mAdapterZW);
        mAdapterZW.onReference(mList);

        mAdapterZW.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_id) {

                // The chosen category is highlighted and its name shown on tab 2. The id passed by
                // the adapter becomes industry_id, which is sent as career_category, and the list
                // reloads from page 1.
                mAdapterZW.changeState(position);
                career_name = mList.get(position).getCategory_name();
                dropDownMenu.setTabText(2, mList.get(position).getCategory_name());
                dropDownMenu.closeMenu();
                industry_id = resume_id;
                intNumberPage=1;
                intHandler=101;
                mPartworkNewFragmentPresenter.getIndexCareerPartList(url);


            }
        });
    }

    /**
     * Builds the area panel. mAdapterPopCity must exist before excuteSuccessCallBeforBack runs,
     * because that callback fills it.
     */
    private View getCustomViewCity() {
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

                // This uses the same three-character rule as the menu select listener: such an id
                // clears the area filter, and any other id is used as the area.
                if (!TextUtils.isEmpty(mapList.get(position).getId()) && mapList.get(position).getId().length() == 3) {
                    LogUtil.i("clickstrID", "------------1----------");
                    area_id = "";
                } else {
                    LogUtil.i("clickstrID", "------------2----------");
                    area_id = mapList.get(position).getId();
                }
                intNumberPage=1;
                intHandler=101;
                mPartworkNewFragmentPresenter.getIndexCareerPartList(url);

            }
        });

        mAdapterPopCity.onReference(mapList);
        return v;
    }

    /**
     * Builds the period panel. A chosen item's id becomes part_time_type, which is sent as
     * part_type.
     */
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

                part_time_type = mapListCQ.get(position).getId();

                intNumberPage=1;
                intHandler=101;
                mPartworkNewFragmentPresenter.getIndexCareerPartList(url);

            }
        });

        // The adapter is given the mapListCQ instance, which excuteSuccessCallBeforBack later
        // refills before calling onReference again.
        mAdapterPopCQ.onReference(mapListCQ);
        return v;
    }

}
