/*
 * Builds the student home screen as one pull-to-refresh list whose rows are ViewBean entries told
 * apart by view type, and routes taps on those rows to other screens. The presenter created in
 * titleBarSet fetches the index data on first load, on retry and on pull-to-refresh, then calls
 * back into excuteSuccessCallBack or excuteFailedCallBack. intHandler records the kind of the last
 * request (101 refresh, 102 load more), so the callbacks know which indicator to close and whether
 * to rebuild the rows. mList is shared by the success callback, which fills it, and the click
 * listener, which reads carousel and icon data back out of it by row position.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.IconBannerBean;
import com.ralrovo.service.fristjob.mode.bean.IndexStuBean;
import com.ralrovo.service.fristjob.mode.bean.ViewBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewGroupOnItemOnclickListener;
import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.adapter.HomeFragmentAdapter;
import com.ralrovo.service.fristjob.student.presenter.HomeFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.CompancyWorksActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCareerInfoActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.HomeFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeNewFragment extends BaseFragment implements HomeFragmentView, View.OnClickListener {
    private static final String TAG = "HomeNewFragment";
    private HomeFragmentPresenter mHomeFragmentPresenter;
    private LinearLayout line_search;
    private YRecycleview yrecycle_view;
    private LinearLayoutManager layoutManager;
    private List<ViewBean> mList = new ArrayList<>();
    private HomeFragmentAdapter mAdapter;

    /**
     * Request kind read by both callbacks: 101 means a refresh that rebuilds the rows, and 102
     * means load more, which only closes the footer. It is set before each presenter call in the
     * refresh listener.
     */
    private int intHandler = 101;
    /**
     * Reset to 1 on refresh and raised by one on each load more.
     */
    private int intNumberPage = 1;//当前页数

    /**
     * The three arrays are read by index in parallel: entry i of each becomes the icon, title and
     * content of the i-th icon card. They must therefore keep at least the three entries that the
     * loop in excuteSuccessCallBack reads.
     */
    private int iconBanner[] = {
            R.mipmap.bg_blue, R.mipmap.bg_green, R.mipmap.bg_purple,
    };

    private String iconTitle[] = {
            "最新资讯", "职业测评", "简历模板",
    };
    private String iconContent[] = {
            "互联网的流量被收割，区块链要来收割巨头？", "MBTI、DISC、霍兰德、卡特尔16PF测验", "海量简历模板免费下载，助力找到好工作",
    };

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
        // The presenter is created here, so this must run before fromNetGetData,
        // fromNotMsgReference or the refresh listener, all of which call it without a null check.
        mHomeFragmentPresenter = new HomeFragmentPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void onCreateViewContent(View view) {
        line_search = (LinearLayout) view.findViewById(R.id.line_search);//开始搜索
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
        yrecycle_view.setLoadMoreEnabled(false);
        yrecycle_view.setReFreshEnabled(true);
    }

    @Override
    protected void fromNetGetData() {
        mHomeFragmentPresenter.getIndexList();
    }

    @Override
    protected void fromNotMsgReference() {
        mHomeFragmentPresenter.getIndexList();
    }

    @Override
    protected void setListener() {
        line_search.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        yrecycle_view.setLayoutManager(layoutManager);

        // setListener must run before the first success callback, because that callback hands its
        // rows to this adapter.
        mAdapter = new HomeFragmentAdapter(getActivity());
        yrecycle_view.setAdapter(mAdapter);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("LazyOtter", "下拉刷新");
                // Refresh rewinds to page 1 and marks the request as 101 before fetching, so the
                // success callback rebuilds every row from scratch.
                intNumberPage = 1;
                intHandler = 101;
                mHomeFragmentPresenter.getIndexList();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("LazyOtter", "加载更多");
                // Load more advances the page, for example from 1 to 2, and marks the request as
                // 102, whose success only closes the load-more footer.
                intNumberPage = intNumberPage + 1;
                intHandler = 102;
                mHomeFragmentPresenter.getIndexList();
            }
        });

        mAdapter.setOnItemOnclickListener(new RecyclerViewGroupOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int positionChild, int ClickType, String content) {
                // ClickType picks the row kind: 0 is the all entry, 1 a carousel page, 2 a
                // recruitment tab, 3 an icon card and 5 a career row; any other value does
                // nothing. position indexes mList, and positionChild indexes an entry inside that
                // row.
                switch (ClickType) {
                    case 0://全部
                        Log.e(TAG, "clickItem: 0");
                        Intent intentS = new Intent(getActivity(), CompancyWorksActivity.class);
                        intentS.putExtra("pageIndex", 0);
                        ActivityAnim.intentActivity(getActivity(), intentS);
                        break;
                    case 1://轮播
                        Log.e(TAG, "clickItem: 1");
                        // Reads the carousel back from the row at position, so the adapter's row
                        // order must match mList.
                        List<IndexStuBean.ResultBean.CarouselBean> carousel = mList.get(position).getCarousel();
                        // The carousel item type picks the target: types 1 and 2 open the school
                        // detail page, type 5 opens its jump address, and any other type is
                        // ignored.
                        switch (carousel.get(positionChild).getType()) {

                            case 1://1 入驻学校
                            case 2://2 入驻公司
                                Intent intent = new Intent(mContext, SchoolWebviewActivity.class);
                                intent.putExtra("title", carousel.get(positionChild).getTitle());
                                intent.putExtra("collectID", carousel.get(positionChild).getCollect_id());
                                intent.putExtra("putSchool_id", carousel.get(positionChild).getId() + "");
                                // The page address carries the device IMEI, a key made by
                                // MD5-hashing twice the stored user_account followed by user_key,
                                // the stored user_id and the carousel id. Missing preferences fall
                                // back to empty strings.
                                intent.putExtra("loadUrl", "https://mobile.campus-hire.example/school/details?device_id="
                                        + AppMethod.getDeviceIMEI(mContext)
                                        + "&key=" + MD5Utils.Md5(MD5Utils.Md5(
                                        SharePreferenceUtil.getString(mContext, "user_account", "") + SharePreferenceUtil.getString(mContext, "user_key", "")))
                                        + "&user_id=" + SharePreferenceUtil.getString(mContext, "user_id", "")
                                        + "&school_id=" + carousel.get(positionChild).getId());
                                mContext.startActivity(intent);
                                break;
                            case 5://5 外链
                                Intent web = new Intent(mContext, WebviewActivity.class);
                                web.putExtra("title", carousel.get(positionChild).getTitle());
                                // '&type=1' is appended directly, so the jump address is expected
                                // to already contain a query string.
                                web.putExtra("loadUrl", carousel.get(positionChild).getJump_address() + "&type=1");
                                startActivity(web);
                                break;
                        }
                        break;
                    case 2://企业招聘
                        Log.e(TAG, "clickItem: 2");
                        Intent intentQY = new Intent(getActivity(), CompancyWorksActivity.class);
                        // Passes the tapped child index as pageIndex, where the all row and the
                        // search bar pass 0.
                        intentQY.putExtra("pageIndex", positionChild);
                        ActivityAnim.intentActivity(getActivity(), intentQY);

                        break;
                    case 3://3.icon
                        Log.e(TAG, "clickItem: 3");

                        Intent intentWeb = new Intent(mContext, WebviewActivity.class);

                        intentWeb.putExtra("title", mList.get(position).getIconbanner().get(positionChild).getTitle());
                        // The address is chosen by matching the card title against the titles
                        // built from iconTitle; a title that matches none leaves the intent
                        // without a loadUrl extra.
                        if (TextUtils.equals(mList.get(position).getIconbanner().get(positionChild).getTitle(), "最新资讯")) {
                            intentWeb.putExtra("loadUrl", "https://mobile.campus-hire.example/new/list?device_id=" + AppMethod.getDeviceIMEI(mContext)
                                    + "&key=" + MD5Utils.Md5(MD5Utils.Md5(
                                    SharePreferenceUtil.getString(mContext, "user_account", "") + SharePreferenceUtil.getString(mContext, "user_key", "")))
                                    + "&user_id=" + SharePreferenceUtil.getString(mContext, "user_id", "")
                                    + "&user_type=" + SharePreferenceUtil.getInt(mContext, "user_type", 0));
                        } else if (TextUtils.equals(mList.get(position).getIconbanner().get(positionChild).getTitle(), "简历模板")) {
                            intentWeb.putExtra("loadUrl", "https://mobile.campus-hire.example/template/list?device_id=" + AppMethod.getDeviceIMEI(mContext)
                                    + "&key=" + MD5Utils.Md5(MD5Utils.Md5(
                                    SharePreferenceUtil.getString(mContext, "user_account", "") + SharePreferenceUtil.getString(mContext, "user_key", "")))
                                    + "&user_id=" + SharePreferenceUtil.getString(mContext, "user_id", "")
                                    + "&user_type=" + SharePreferenceUtil.getInt(mContext, "user_type", 0));

                        } else if (TextUtils.equals(mList.get(position).getIconbanner().get(positionChild).getTitle(), "职业测评")) {
                            // Unlike the other two icon pages, this one sends only user_id and
                            // user_type, with no device id or key.
                            intentWeb.putExtra("loadUrl", "http://assess.campus-hire.example/?user_id=" + SharePreferenceUtil.getString(mContext, "user_id", "")
                                    + "&user_type=" + SharePreferenceUtil.getInt(mContext, "user_type", 0)
                            );
                        }

                        ActivityAnim.intentActivity(getActivity(), intentWeb);

                        break;
                    case 5://热门推荐，全职
                        Log.e(TAG, "clickItem: 5");
                        // The career detail gets content as the career id plus fixed type values;
                        // the map is passed with the activity class to
                        // ActivityAnim.intentActivity.
                        Map<String, String> map = new HashMap<>();
                        map.put("career_id", content);
                        map.put("career_type", "全职");
                        map.put("ClickType", "100");//进入页面的类型
                        map.put("intenttype", "0");
                        ActivityAnim.intentActivity(getActivity(), SCareerInfoActivity.class, map);
                        break;
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {
    }

    @Override
    public RequestParams getParamenters() {
        RequestParams map = AppMethod.getHttpRem(getActivity());
        return map;
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Only a failed refresh (101) stops the pull-to-refresh indicator; the server message in
        // mCallBackVo is shown as a toast for either request kind.
        switch (intHandler) {
            case 101:
                yrecycle_view.setReFreshComplete();
                break;
        }
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());

    }

    @Override
    public void excuteSuccessCallBack(IndexStuBean bean) {
        ViewBean item;
        // mList is emptied on every success; only the 101 branch refills it and passes it to the
        // adapter.
        mList.clear();
        switch (intHandler) {
            case 101:
                mList.clear();
                // A null body or null result shows the empty view and pushes the empty list, so no
                // stale rows stay on screen.
                if (bean == null || bean.getResult() == null) {
                    showEmptyView(true);
                    mAdapter.onReference(mList);
                    yrecycle_view.setReFreshComplete();
                    break;
                }
                showEmptyView(false);
                // Row order is fixed: the carousel (type 1, only when non-empty), the all row (2),
                // the icon cards (3), a heading (4), then one type-5 row per career. For example,
                // 2 carousel images and 3 careers give 1+1+1+1+3 = 7 rows; with no carousel the
                // same data gives 6.
                if (bean.getResult().getCarousel() != null && bean.getResult().getCarousel().size() > 0) {//轮播
                    item = new ViewBean();
                    item.setViewType(1);
                    item.setCarousel(bean.getResult().getCarousel());
                    mList.add(item);
                }
                item = new ViewBean();//全部
                item.setViewType(2);
                mList.add(item);
                item = new ViewBean();
                //ICON+banner
                item.setViewType(3);
                List<IconBannerBean> mListBanner = new ArrayList<>();
                // Builds three cards from the parallel arrays; iconId is 1-based, so the cards get
                // ids 1, 2 and 3.
                for (int i = 0; i < 3; i++) {
                    IconBannerBean iconBannerBean = new IconBannerBean();
                    iconBannerBean.setIcon(iconBanner[i]);
                    iconBannerBean.setTitle(iconTitle[i]);
                    iconBannerBean.setContent(iconContent[i]);
                    iconBannerBean.setIconId(i + 1);
                    mListBanner.add(iconBannerBean);
                }
                item.setIconbanner(mListBanner);
                mList.add(item);
                item = new ViewBean();
                item.setViewType(4);
                mList.add(item);//标题4


                // Only a non-null, non-empty career list adds rows; otherwise the list ends at the
                // type-4 heading.
                if (bean.getResult().getCareer() != null && bean.getResult().getCareer().size() > 0) {//数据5
                    for (int i = 0; i < bean.getResult().getCareer().size(); i++) {
                        item = new ViewBean();
                        item.setViewType(5);
                        item.setAdd_time(bean.getResult().getCareer().get(i).getAdd_time());
                        item.setAddress(bean.getResult().getCareer().get(i).getAddress());
                        item.setCareer_id(bean.getResult().getCareer().get(i).getCareer_id());
                        item.setCareer_name(bean.getResult().getCareer().get(i).getCareer_name());
                        item.setCompany_name(bean.getResult().getCareer().get(i).getCompany_name());
                        item.setCompany_score(bean.getResult().getCareer().get(i).getCompany_score());
                        item.setEducation(bean.getResult().getCareer().get(i).getEducation());
                        item.setIs_recommend(bean.getResult().getCareer().get(i).getIs_recommend());
                        item.setSalary_range(bean.getResult().getCareer().get(i).getSalary_range());
                        item.setWorking_life(bean.getResult().getCareer().get(i).getWorking_life());
                        mList.add(item);
                    }
                }
                mAdapter.onReference(mList);
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // A load-more success only closes the footer and adds no rows.
                yrecycle_view.setloadMoreComplete();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search opens the job list at pageIndex 0, the same target as the all row.
            case R.id.line_search://搜索
                Intent intentS = new Intent(getActivity(), CompancyWorksActivity.class);
                intentS.putExtra("pageIndex", 0);
                ActivityAnim.intentActivity(getActivity(), intentS);
                break;
        }
    }
}
