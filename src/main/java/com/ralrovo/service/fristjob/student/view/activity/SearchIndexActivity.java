/*
 * Company search screen. Text reported by the edit text becomes search_info and is saved once into
 * a stored history list under "searchHis". The history pane shows while the text is empty and the
 * result list shows otherwise. A search starts from the keyboard search key, a history tap,
 * pull-to-refresh or load-more; each sets intNumberPage and intHandler before calling getIndexData
 * on the presenter. getParamenters turns search_info and intNumberPage into request fields, and
 * the success and failure callbacks read intHandler to replace the list, append to it or roll the
 * page back. Tapping a result opens the company detail screen.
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
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.HistoryAdapter;
import com.ralrovo.service.fristjob.student.adapter.SSearchAdapter;
import com.ralrovo.service.fristjob.student.presenter.SearchIndexPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SearchIndexActView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//首页搜索页面
public class SearchIndexActivity extends BaseCompatActivity implements View.OnClickListener, SearchIndexActView {

    private ClearEditText title_bar1_edt;
    private TextView tv_history;
    private YRecycleview yrecycle_view;//显示搜索出来的企业
    private RecyclerView recycler_view_history;//显示历史记录
    private ScrollView scroll_view_history;
    private List<String> listKey1s;
    private SSearchAdapter mAdapterSearch;
    private HistoryAdapter mAdapter;

    /**
     * Page number sent as "page". It is 1 for a new search or a refresh, goes up by one on
     * load-more, and goes back down if that load-more fails.
     */
    private int intNumberPage = 1;
    /**
     * 101 replaces the result list and 102 appends to it. The refresh and load-more listeners and
     * each new search change this value. Both callbacks read it to pick a branch.
     */
    private int intHandler = 101;
    private SearchIndexPresenter mSearchIndexPresenter;
    private LinearLayout line_no_msg;
    /**
     * Current query, sent as c_name. It is null until the edit text reports text or a history row
     * is tapped.
     */
    private String search_info; //  搜索内容


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Every search path in setListener calls this presenter, so a search fired before this
        // line runs would find the field still null.
        mSearchIndexPresenter = new SearchIndexPresenter(this);
        // The title bar is hidden; the layout's own title_bar1_left button closes the screen
        // through onClick instead.
        titleBar.setVisibility(View.GONE);
        titleBar.setTitleName("搜索");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    // Only type 1 does anything: it ends the activity through ActivityAnim.
                    case 1:
                        ActivityAnim.endActivity(SearchIndexActivity.this);
                        break;
                }
            }
        });

    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_search_index;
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
        // mAdapter is only assigned further down this method, so the stored history reaches the
        // list through the second call at the end.
        setHistoryLayout();

        title_bar1_edt.setTextChangeAfter(new ClearEditText.OnTextChangeAfter() {
            @Override
            public void onText(String text) {
                // Each change overwrites the query, so the search key and paging always send the
                // text as it stands now, not the last query that was searched.
                search_info = text;

                // Empty text returns to the history pane and hands the result adapter null, so old
                // results do not flash up before the next query's reply.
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

                    // Each non-empty value reported here is added once, and contains keeps out
                    // exact duplicates. Typing "a" and then "ab" leaves both "a" and "ab" in the
                    // stored list.
                    List<String> selhistoryAddlist = ZxSharedPre.getInstance(mContext).getListInfo("searchHis");
                    if (!selhistoryAddlist.contains(search_info)) {
                        selhistoryAddlist.add(search_info);

                        //历史记录
                        ZxSharedPre.getInstance(mContext).setListInfo(selhistoryAddlist, "searchHis");
                    }
                }
            }
        });

        title_bar1_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. It returns true even when the query is empty
                // and no request goes out; other actions return false and get the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(search_info)) {
                        // Resetting to page 1 keeps a new query from continuing at a page number
                        // that earlier load-more calls had raised.
                        intNumberPage = 1;
                        intHandler = 101;
                        mSearchIndexPresenter.getIndexData();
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
        // The tapped history text becomes the query and the edit text. The request then goes out
        // for the first page and replaces the result list.
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String skills_id) {
                search_info = skills_id;
                // 设置控件文本
                title_bar1_edt.setText(search_info);
                scroll_view_history.setVisibility(View.GONE);
                yrecycle_view.setVisibility(View.VISIBLE);

                intNumberPage = 1;
                intHandler = 101;
                mSearchIndexPresenter.getIndexData();
            }
        });

        //搜索
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecycle_view.setLayoutManager(mLayoutManager);
        yrecycle_view.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 5.0F), getResources().getColor(R.color.content_view_bg)));
        mAdapterSearch = new SSearchAdapter(this);
        mAdapterSearch.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                Map<String, String> map = new HashMap<>();
                // position indexes the adapter's current list, cast to IndexBean.CompanyBean.
                // Joining with "" turns a null user id or address into the text "null".
                map.put("c_user_id", "" + ((IndexBean.CompanyBean) mAdapterSearch.getList().get(position)).getC_user_id());
                map.put("address", "" + ((IndexBean.CompanyBean) mAdapterSearch.getList().get(position)).getAddress());
                // The map entries are passed to SCompanyInfoActivity through
                // ActivityAnim.intentActivity.
                ActivityAnim.intentActivity(SearchIndexActivity.this, SCompanyInfoActivity.class, map);
            }
        });
        yrecycle_view.setAdapter(mAdapterSearch);
        yrecycle_view.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("MissCandy", "下拉刷新");
                // A refresh always starts again at page 1 in replace mode, whatever page load-more
                // had reached.
                intNumberPage = 1;

                intHandler = 101;
                mSearchIndexPresenter.getIndexData();
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("MissCandy", "加载更多");
                // Example: with page 1 shown, load-more sends page 2 in append mode. If that
                // fails, excuteFailedCallBack lowers the counter back to 1, so the next load-more
                // asks for page 2 again.
                intNumberPage++;

                intHandler = 102;
                mSearchIndexPresenter.getIndexData();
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
                // The stored list and the shown list are cleared together so they stay in step
                // until the next typed query adds an entry.
                ZxSharedPre.getInstance(mContext).setListInfo(null, "searchHis");
                mAdapter.onReference(null);
                break;
        }
    }

    /**
     * 历史记录
     */
    public void setHistoryLayout() {
        try {
            // Both branches show the history pane and hide line_no_msg. Only a non-empty stored
            // list is pushed to the adapter. Any exception is swallowed, leaving the views as they
            // were.
            listKey1s = ZxSharedPre.getInstance(mContext).getListInfo("searchHis");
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

    @Override
    public void excuteSuccessCallBack(CallBackVo<IndexBean> mCallBackVo) {

        // The value read here is whatever the latest trigger set. If a new trigger fires before
        // this reply arrives, the reply is handled in the new trigger's mode.
        switch (intHandler) {
            case 101:
                // A non-empty company list replaces the results. A null or empty list hides both
                // panes and shows line_no_msg instead.
                if (mCallBackVo.getResult().getCompany() != null && mCallBackVo.getResult().getCompany().size() > 0) {
                    mAdapterSearch.onReference(mCallBackVo.getResult().getCompany());
                    scroll_view_history.setVisibility(View.GONE);
                    line_no_msg.setVisibility(View.GONE);
                    yrecycle_view.setVisibility(View.VISIBLE);
                } else {
                    yrecycle_view.setVisibility(View.GONE);
                    scroll_view_history.setVisibility(View.GONE);
                    line_no_msg.setVisibility(View.VISIBLE);
                }
                // The refresh indicator is closed in both branches so the pull gesture always
                // ends.
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                if (mCallBackVo.getResult().getCompany() != null && mCallBackVo.getResult().getCompany().size() > 0) {
                    // A non-empty page is appended. An empty page marks the list as having no more
                    // data; excuteFailedCallBack sets that flag back to false after a failed
                    // load-more.
                    mAdapterSearch.addOnReference(mCallBackVo.getResult().getCompany());
                } else {
                    yrecycle_view.setNoMoreData(true);
                }
                yrecycle_view.setloadMoreComplete();
                break;
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the shared request map from AppMethod.getHttpMap and adds the company-search
        // fields; where_type is always "1".
        Map<String, String> map = AppMethod.getHttpMap(this);

        map.put("where_type", "1");
        map.put("c_name", search_info);
        map.put("city_id", AppMethod.getCityNameTitle(this));
        // Read at call time, so the page carries whatever the trigger set just before
        // getIndexData.
        map.put("page", intNumberPage + "");

        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below fall back to
        // isFinishing; in both cases the dialog is not shown on an activity that is going away.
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
                // A failed refresh only closes the indicator; the list keeps the rows it already
                // had.
                yrecycle_view.setReFreshComplete();
                break;
            case 102:
                intNumberPage--;
                yrecycle_view.setloadMoreComplete();
                // A failed load-more steps the page back and keeps load-more on for a retry.
                yrecycle_view.setNoMoreData(false);
                break;
        }
        // The server's message is shown as a toast for both modes, after the list state has been
        // settled.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }


}
