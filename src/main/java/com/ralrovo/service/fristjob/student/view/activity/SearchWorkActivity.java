/*
 * Job search screen built the same way as the company search. Text from the edit text becomes
 * search_info and is saved once into a history list under "searchHisWork"; the history pane shows
 * for empty text and the result list otherwise. The search key, a history tap, refresh and
 * load-more set intNumberPage and intHandler, then call getWorkListData on the presenter, and
 * getParamenters supplies career_name, city and page. The success and failure callbacks branch on
 * intHandler to replace the list, append to it or roll the page back. An empty first page is shown
 * as one placeholder row that taps ignore.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.HistoryAdapter;
import com.ralrovo.service.fristjob.student.adapter.StudentFullworkAdapter;
import com.ralrovo.service.fristjob.student.presenter.SFullworkFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISfullworkFragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.ZxSharedPre;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.ClearEditText;
import com.ralrovo.service.fristjob.utils.widget.FullyLinearLayoutManager;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//搜索（职位）页面
public class SearchWorkActivity extends BaseCompatActivity implements View.OnClickListener, ISfullworkFragmentView {

    private ClearEditText title_bar1_edt;
    private TextView tv_history;
    private YRecycleview yrecycle_view;//显示搜索出来的信息
    private RecyclerView recycler_view_history;//显示历史记录
    private ScrollView scroll_view_history;
    private List<String> listKey1s;
    private StudentFullworkAdapter mAdapterSearch;
    private HistoryAdapter mAdapter;

    /**
     * Page number sent as "page": reset to 1 for a new search or a refresh, raised by load-more,
     * and lowered again when that load-more fails.
     */
    private int intNumberPage = 1;
    /**
     * 101 means replace the results and 102 means append. Each trigger sets it, and both callbacks
     * read it to pick their branch.
     */
    private int intHandler = 101;
    /**
     * getWorkListData is called with 101 on every path, load-more included. The callbacks here
     * branch on intHandler, not on that argument.
     */
    private SFullworkFragmentPresenter mSFullworkFragmentPresenter;
    private LinearLayout line_no_msg;
    /**
     * Current query, sent as career_name. It is null until text is reported or a history row is
     * tapped.
     */
    private String search_info; //  搜索内容


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Every search path in setListener uses this presenter, so a search fired before this line
        // runs would find the field still null.
        mSFullworkFragmentPresenter = new SFullworkFragmentPresenter(this);
        // The title bar is hidden; the layout's own title_bar1_left button closes the screen
        // through onClick.
        titleBar.setVisibility(View.GONE);
        titleBar.setTitleName("搜索");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SearchWorkActivity.this);
                        break;
                }
            }
        });

    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_search_work;
    }

    @Override
    protected void onCreateViewContent(View view) {
        view.findViewById(R.id.title_bar1_left).setOnClickListener(this);
        view.findViewById(R.id.tv_history).setOnClickListener(this);
        title_bar1_edt = (ClearEditText) view.findViewById(R.id.title_bar1_edt);
        recycler_view_history = (RecyclerView) view.findViewById(R.id.recycler_view_history);
        yrecycle_view = (YRecycleview) view.findViewById(R.id.yrecycle_view);
        scroll_view_history = (ScrollView) view.findViewById(R.id.scroll_view_history);
        line_no_msg = (LinearLayout) view.findViewById(R.id.line_no_msg);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // mAdapter is only assigned later in this method, so the history list is filled by the
        // second call at the end.
        setHistoryLayout();

        title_bar1_edt.setTextChangeAfter(new ClearEditText.OnTextChangeAfter() {
            @Override
            public void onText(String text) {
                // Each change overwrites the query, so the search key and paging send the current
                // text.
                search_info = text;

                // Empty text returns to the history pane and hands the result adapter null, so
                // stale jobs do not show with the next query.
                if (TextUtils.isEmpty(search_info)) {
                    scroll_view_history.setVisibility(View.VISIBLE);
                    yrecycle_view.setVisibility(View.GONE);
                    if (mAdapterSearch != null) {
                        mAdapterSearch.onReference(null);
                    }
                    setHistoryLayout();
                } else {
                    scroll_view_history.setVisibility(View.GONE);
                    yrecycle_view.setVisibility(View.VISIBLE);
                    line_no_msg.setVisibility(View.GONE);

                    // This history is kept under its own key, apart from the company search's
                    // "searchHis". Typing "a" and then "ab" stores both entries, and an exact
                    // repeat is skipped by contains.
                    List<String> selhistoryAddlist = ZxSharedPre.getInstance(mContext).getListInfo("searchHisWork");
                    if (!selhistoryAddlist.contains(search_info)) {
                        selhistoryAddlist.add(search_info);

                        //历史记录
                        ZxSharedPre.getInstance(mContext).setListInfo(selhistoryAddlist, "searchHisWork");
                    }
                }
            }
        });

        title_bar1_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always consumed, even when the query is empty and nothing
                // is sent; other actions return false for the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(search_info)) {
                        // Page 1 in replace mode, so a new query does not carry on from a page
                        // that load-more reached.
                        intNumberPage = 1;
                        intHandler = 101;
                        mSFullworkFragmentPresenter.getWorkListData(101);
                    }

                    return true;
                }

                return false;
            }
        });

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_history.setLayoutManager(layoutManager);
        recycler_view_history.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 1.0F), getResources().getColor(R.color.content_view_bg)));

        mAdapter = new HistoryAdapter(this);
        recycler_view_history.setAdapter(mAdapter);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String skills_id) {
                // The history adapter passes the tapped text in the parameter named skills_id; it
                // becomes both the query and the edit text's content.
                search_info = skills_id;
                // 设置控件文本
                title_bar1_edt.setText(search_info);
                scroll_view_history.setVisibility(View.GONE);
                yrecycle_view.setVisibility(View.VISIBLE);

                intNumberPage = 1;
                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(101);
            }
        });

        //搜索
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(mLayoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 5.0F), getResources().getColor(R.color.content_view_bg)));
        mAdapterSearch = new StudentFullworkAdapter(this);
        mAdapterSearch.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                //101为无数据时的占位项
                if (((CareerListBean.CareerBean) mAdapterSearch.getList().get(position)).getViewType() != 101) {
                    // Real rows open SCareerInfoActivity with the adapter-supplied content as
                    // career_id, with career_type fixed to "全职" and ClickType to "100".
                    Map<String, String> map = new HashMap<>();
                    map.put("career_id", content);
                    map.put("career_type", "全职");
                    map.put("ClickType", "100");
                    ActivityAnim.intentActivity(SearchWorkActivity.this, SCareerInfoActivity.class, map);
                }
            }
        });
        yrecycle_view.setAdapter(mAdapterSearch);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // A refresh always starts again at page 1 in replace mode.
                intNumberPage = 1;

                intHandler = 101;
                mSFullworkFragmentPresenter.getWorkListData(101);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // Example: with page 1 shown, this sends page 2 in append mode. A failure lowers
                // the counter back to 1, so the next load-more asks for page 2 again.
                intNumberPage++;

                intHandler = 102;
                mSFullworkFragmentPresenter.getWorkListData(101);
            }
        });

        //搜索结束
        setHistoryLayout();
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar1_left:
                ActivityAnim.endActivity(this);
                break;
            case R.id.tv_history:
                // The stored list and the shown list are cleared together so they stay in step.
                ZxSharedPre.getInstance(mContext).setListInfo(null, "searchHisWork");
                mAdapter.onReference(null);
                break;
        }
    }

    /**
     * 历史记录
     */
    public void setHistoryLayout() {
        try {
            // Both branches show the history pane and hide line_no_msg; only a non-empty stored
            // list is pushed to the adapter. Any exception is swallowed, leaving the views as they
            // were.
            listKey1s = ZxSharedPre.getInstance(mContext).getListInfo("searchHisWork");
            if (null != listKey1s && listKey1s.size() > 0) {
                line_no_msg.setVisibility(View.GONE);
                scroll_view_history.setVisibility(View.VISIBLE);
                mAdapter.onReference(listKey1s);
            } else {
                scroll_view_history.setVisibility(View.VISIBLE);
                line_no_msg.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Part of ISfullworkFragmentView; nothing is done here before the success callback.
     */
    @Override
    public void excuteSuccessCallBackBefor(CallBackVo<CareerListBean> mCallBackVo) {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the shared request map from AppMethod.getHttpMap and adds the job-search
        // fields.
        Map<String, String> map = AppMethod.getHttpMap(this);
        // Each later put replaces the earlier value under the same key. The request therefore
        // carries where_type "1" and one page value; the "2" never goes out.
        map.put("where_type", "2");
        map.put("page", intNumberPage + "");
        map.put("where_type", "1");
        map.put("career_name", search_info);
        // The city comes from AppMethod.getCityNameTitle, so results follow the city chosen
        // elsewhere in the app.
        map.put("city_id", AppMethod.getCityNameTitle(this));
        map.put("page", intNumberPage + "");

        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below use isFinishing;
        // either way no dialog is shown on an activity that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else {
            if (!isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        switch (intHandler) {
            case 101:
                // A failed refresh only closes the indicator; the list keeps its old rows.
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                // Undoes the onLoadMore increment so a retry asks for the same page again.
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                break;
        }
        // The server's message is shown as a toast for both modes, after the list state has been
        // settled.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<CareerListBean> mCallBackVo) {
        // The mode comes from the latest trigger, so a reply that arrives after a newer trigger is
        // handled in that newer mode.
        switch (intHandler) {
            case 101:
                if (mCallBackVo.getResult() != null) {
                    if (mCallBackVo.getResult().getCareer() != null &&
                            mCallBackVo.getResult().getCareer().size() > 0) {
                        mAdapterSearch.onReference(mCallBackVo.getResult().getCareer());
                    } else {
                        // An empty or missing career list becomes a single CareerBean with
                        // viewType 101. It is handed to the adapter in place of results, and the
                        // item click handler skips it.
                        List<CareerListBean.CareerBean> list = new ArrayList<>();
                        list.clear();
                        CareerListBean.CareerBean indexBean = new CareerListBean.CareerBean();
                        indexBean.setViewType(101);
                        list.add(indexBean);

                        mAdapterSearch.onReference(list);
                    }
                } else {
                    mAdapter.onReference(null);
                }
                // The refresh indicator is closed on every 101 path so the pull gesture always
                // ends.
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                if (mCallBackVo.getResult() != null && mCallBackVo.getResult().getCareer() != null
                        && mCallBackVo.getResult().getCareer().size() > 0) {
                    // A non-empty page is appended. An empty page only closes load-more, and no
                    // no-more-data flag is set here.
                    mAdapterSearch.addOnReference(mCallBackVo.getResult().getCareer());
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

}
