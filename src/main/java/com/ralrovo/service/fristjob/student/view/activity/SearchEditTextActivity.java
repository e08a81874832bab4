/*
 * Searches companies by full name as the user types, and either returns a chosen match to the
 * caller or moves on with the typed name. Each text change stores the trimmed input in
 * mEditTextKey and, if it is not empty, asks a lazily created BSearchCompanyPresenter for a list,
 * with getParamenters sending the key as company_name. The success callback keeps the response in
 * ListBean and posts message 101 to uiHandler, which fills the adapter or, when nothing matched,
 * clears it and calls setRightEdit with true. Tapping a row sends that company's name back as
 * "editTextContent" with RESULT_OK. The title bar's "下一步" item instead opens AuthCompanyActivity
 * with the typed name.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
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
import com.ralrovo.service.fristjob.business.view.activity.AuthCompanyActivity;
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
import java.util.Map;

/**
 * 输入公司全称查询
 */
public class SearchEditTextActivity extends BaseCompatActivity implements ISearchCompanyView {

    private EditText et_search;
    private RecyclerView recycler_view;
    private SearchCompanyNameAdapter mAdapter;
    /**
     * Holds the latest trimmed input and is read by getParamenters and by the "下一步" action. It is
     * null before the first text change and after onDestroy.
     */
    private String mEditTextKey;
    private BSearchCompanyPresenter mBSearchCompanyPresenter;
    /**
     * Keeps the latest success response from the callback until uiHandler reads it.
     */
    private CallBackVo<ArrayList<BCompanySearchBean>> ListBean;
    /**
     * Kept so the text watcher and the handler can call setRightEdit on it later.
     */
    private TitleBar mTitleBar;

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        this.mTitleBar = mTitleBar;
        mTitleBar.setTitleName("输入公司全称");
        mTitleBar.setShowIcon(true, true, false);
        // The flag starts as false, the same value set again whenever the input becomes empty.
        mTitleBar.setRightEdit(0, "下一步", false);
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SearchEditTextActivity.this);
                        break;
                    case 2:
                        Map<String, String> map = new HashMap<>();
                        // mEditTextKey is null here if no text has been entered yet.
                        // company_status is always sent as "0".
                        map.put("companyName", mEditTextKey);
                        map.put("company_status", "0");
                        ActivityAnim.intentActivity(SearchEditTextActivity.this, AuthCompanyActivity.class, map);
                        // This screen is finished, so going back from AuthCompanyActivity does not
                        // return to it.
                        SearchEditTextActivity.this.finish();
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_sudent_search_company;
    }

    @Override
    protected void onCreateViewContent(View view) {
        et_search = (EditText) view.findViewById(R.id.et_search);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // The divider is 1dp, converted to pixels, in the content_view_bg color.
        recycler_view.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtil.dip2px(this, 1.0F), getResources().getColor(R.color.content_view_bg)));
        if (mAdapter == null) {
            mAdapter = new SearchCompanyNameAdapter(this);
        }
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String resume_id) {
                // 数据是使用Intent返回
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("editTextContent", ((BCompanySearchBean) mAdapter.getList().get(position)).getCompany_name());
                // The caller gets the tapped row's company name under "editTextContent".
                SearchEditTextActivity.this.setResult(RESULT_OK, intent);
                SearchEditTextActivity.this.finish();
            }
        });
        recycler_view.setAdapter(mAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the field and trimmed, so "  abc " becomes "abc" and input
                // made only of spaces counts as empty.
                mEditTextKey = et_search.getText().toString().trim();
                if (mBSearchCompanyPresenter == null) {
                    mBSearchCompanyPresenter = new BSearchCompanyPresenter(SearchEditTextActivity.this);
                }
                if (!TextUtils.isEmpty(mEditTextKey)) {
                    // Every change that leaves non-empty text sends one search request.
                    mBSearchCompanyPresenter.getSearchList();
                } else {
                    // Clearing the input passes null to the adapter and sets the "下一步" flag back
                    // to false.
                    mAdapter.onReference(null);
                    mTitleBar.setRightEdit(0, "下一步", false);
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
    public void excuteSuccessCallBack(CallBackVo<ArrayList<BCompanySearchBean>> mCallBackVo) {
        if (mCallBackVo != null) {
            ListBean = mCallBackVo;
            // The adapter is updated in handleMessage on the thread that created uiHandler, not in
            // the callback itself.
            uiHandler.sendEmptyMessage(101);
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // company_name is added to the common parameters from AppMethod.getHttpMap.
        map.put("company_name", mEditTextKey);
        return map;
    }

    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // A null response, a null result or an empty list all take the else branch.
                    // For example, zero matches clears the list and calls setRightEdit with true.
                    if (ListBean != null && ListBean.getResult() != null && ListBean.getResult().size() > 0) {
                        mAdapter.onReference(ListBean.getResult());
                    } else {
                        mAdapter.onReference(null);
                        mTitleBar.setRightEdit(0, "下一步", true);
                    }
                    break;
            }
        }
    };

    @Override
    public void showProgress() {
        // Unlike the resume screen, this check uses only isFinishing.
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
        // The failure message text comes from the response's rtnMsg.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These references are dropped after super.onDestroy, so later watcher or handler code
        // would see null fields.
        mBSearchCompanyPresenter = null;
        et_search = null;
        mEditTextKey = null;
        ListBean = null;
        mAdapter = null;
        recycler_view = null;
    }
}
