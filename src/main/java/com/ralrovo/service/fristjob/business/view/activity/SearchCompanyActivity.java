/*
 * Searches companies by name as the user types, then routes either to a chosen result or to a
 * screen for a new company. Each text change stores the trimmed text in mEditTextKey and, if it is
 * non-empty, asks a lazily created presenter for results. The presenter reads the query back
 * through getParamenters and reports through the ISearchCompanyView callbacks. A success stores
 * the response in ListBean and sends message 101, which uiHandler uses to refresh the adapter.
 * Tapping a row opens CompanyAuthShopActivity with that row's id. When a search finds nothing, the
 * right title-bar item is re-set with its flag true, and click type 2 opens AuthCompanyActivity
 * with the typed name.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.adapter.SearchCompanyNameAdapter;
import com.ralrovo.service.fristjob.business.presenter.BSearchCompanyPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.ISearchCompanyView;
import com.ralrovo.service.fristjob.mode.bean.BCompanySearchBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCompanyActivity extends BaseCompatActivity implements ISearchCompanyView {
    private TitleBar mTitleBar;
    private EditText et_search;
    private RecyclerView recycler_view;
    /**
     * Created on the first text change, not at startup, and cleared in onDestroy.
     */
    private BSearchCompanyPresenter mBSearchCompanyPresenter=null;
    /**
     * Latest trimmed query; shared by getParamenters for the request and by the type-2 click for
     * the next screen.
     */
    private String mEditTextKey;
    /**
     * Last successful response; written by excuteSuccessCallBack and read later when uiHandler
     * handles message 101, so a newer response overwrites an older one before it is shown.
     */
    private CallBackVo<ArrayList<BCompanySearchBean>> ListBean;
    private SearchCompanyNameAdapter mAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity; 101 is
     * the only message it acts on.
     */
    private Handler uiHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // mAdapter is nulled in onDestroy, so a message handled after that is dropped
                    // here.
                    if (mAdapter==null) {
                        break;
                    }
                    // A null response result and an empty list both take the else branch, which
                    // clears the list and sets the right item's flag to true.
                    if (ListBean!=null&&ListBean.getResult()!=null&&((ArrayList)ListBean.getResult()).size()>0){
                        mAdapter.onReference((List)ListBean.getResult());
                    }else {
                        mAdapter.onReference(null);
                        mTitleBar.setRightEdit(0,"下一步", true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Kept so the handler and the text watcher can re-set the right item later.
        mTitleBar=titleBar;
        titleBar.setTitleName("输入公司全称");
        titleBar.setShowIcon(true, true, false);
        // The flag starts false; it turns true only after an empty search result and goes back to
        // false when the query is cleared.
        titleBar.setRightEdit(0,"下一步", false);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SearchCompanyActivity.this);
                        break;
                    case 2:
                        Map<String,String> map=new HashMap<String,String>();
                        map.put("companyName",mEditTextKey);
                        map.put("company_status","0");
                        ActivityAnim.intentActivity(SearchCompanyActivity.this, AuthCompanyActivity.class,map);
                        // In both routes, the search screen is finished after the next one is
                        // started.
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_search_company;
    }

    @Override
    protected void onCreateViewContent(View rootView) {
        et_search=(EditText)rootView.findViewById(R.id.et_search);
        recycler_view=(RecyclerView)rootView.findViewById(R.id.recycler_view) ;
    }

    @Override
    protected void getExras() {
    }

    @Override
    protected void setListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The divider is 1 dp converted to pixels for this device.
        recycler_view.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 1), getResources().getColor(R.color.content_view_bg)));
        // The adapter must exist before any message 101 arrives, since the handler returns early
        // without it.
        if (mAdapter==null){
            mAdapter = new SearchCompanyNameAdapter(this);
        }
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View v, int position,int type,String resume_id) {
                Map<String,String> map=new HashMap<String,String>();
                map.put("company_id", resume_id);
                map.put("company_status","0");
                ActivityAnim.intentActivity(SearchCompanyActivity.this, CompanyAuthShopActivity.class,map);
                finish();
            }
        });
        recycler_view.setAdapter(mAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the EditText itself, and trims it, so input of only spaces counts as
                // empty.
                mEditTextKey=et_search.getText().toString().trim();
                if (mBSearchCompanyPresenter==null){
                    mBSearchCompanyPresenter=new BSearchCompanyPresenter(SearchCompanyActivity.this);
                }
                // Every change that leaves non-empty text sends a new request; there is no delay
                // or check against a pending one.
                if(!TextUtils.isEmpty(mEditTextKey)){
                    mBSearchCompanyPresenter.getSearchList();
                }else {
                    // Clearing the query empties the list right away, without a request.
                    mAdapter.onReference(null);
                    mTitleBar.setRightEdit(0,"下一步", false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void fromNetGetData() {
        
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Adds company_name to the common request map built by AppMethod.getHttpMap.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("company_name", mEditTextKey);
        return map;
    }

    @Override
    public void showProgress() {
        // Skips showing the dialog while the activity is finishing.
        if (!isFinishing()) {
            MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BCompanySearchBean>> mCallBackVo) {
       // A null response is ignored, so the previous list stays on screen.
       if (mCallBackVo!=null){
           ListBean=mCallBackVo;
           uiHandler.sendEmptyMessage(101);
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBSearchCompanyPresenter=null;
        et_search=null;
        mEditTextKey=null;
        ListBean=null;
        mAdapter=null;
        recycler_view=null;
    }
}
