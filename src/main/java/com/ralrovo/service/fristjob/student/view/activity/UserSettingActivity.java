/*
 * Lets a student pick one of three privacy modes and, in the company mode, keep a list of
 * companies that can be added and removed. Each user action stores its input in a field and then
 * calls a SUserSettingActPresenter method. A matching getParamenters* method builds the request
 * from that field, and a matching excuteSuccessCallBack* method updates the screen. The current
 * settings are loaded at the end of setListener and decide which radio is checked and whether the
 * company list shows. deletePending and positionIndex keep deletes to one at a time.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SUserSetBean;
import com.ralrovo.service.fristjob.sector.interfaces.RecyclerViewOnItemOnclickListener;
import com.ralrovo.service.fristjob.student.adapter.SUserSetCompanyAdapter;
import com.ralrovo.service.fristjob.student.presenter.SUserSettingActPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SUserSettingActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.DensityUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.RecycleViewDivider;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.Map;

public class UserSettingActivity extends BaseCompatActivity implements SUserSettingActView {

    private SUserSettingActPresenter mSUserSettingActPresenter;
    private RadioGroup radio_group;
    private RadioButton radio_all_show;
    private RadioButton radio_offer_show;
    private RadioButton radio_next_company;
    private RecyclerView recycler_view;
    private TextView tv_add_item;
    private SUserSetCompanyAdapter mAdapter;
    /**
     * Row index of the pending delete. The delete callback removes this index, so only one delete
     * is sent at a time.
     */
    private int positionIndex;
    /**
     * True from a delete click until its success callback or any failure callback; further delete
     * clicks are ignored while it is set.
     */
    private boolean deletePending;
    /**
     * Privacy code sent by getParamentersEdit: "0" for the all-show option, "2" for the offer
     * option and "1" for the company option.
     */
    private String user_private = "";
    /**
     * Id of the row being deleted, read by getParamentersDelete.
     */
    private String shield_id = "";
    /**
     * Name entered on the text-entry screen. getParamentersAdd sends it, and the add success
     * callback reuses it to build the new row.
     */
    private String company_name = "";

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Every request method in this activity goes through the presenter created here.
        mSUserSettingActPresenter = new SUserSettingActPresenter(this);
        titleBar.setTitleName("隐私设置");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(UserSettingActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_setting_user_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        radio_all_show = (RadioButton) view.findViewById(R.id.radio_all_show);
        radio_offer_show = (RadioButton) view.findViewById(R.id.radio_offer_show);
        radio_next_company = (RadioButton) view.findViewById(R.id.radio_next_company);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_add_item = (TextView) view.findViewById(R.id.tv_add_item);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        //添加分割线
        recycler_view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                , DensityUtil.dip2px(this, 5), getResources().getColor(R.color.content_view_bg)));
        mAdapter = new SUserSetCompanyAdapter(this);
        mAdapter.setOnItemOnclickListener(new RecyclerViewOnItemOnclickListener() {
            @Override
            public void clickItem(View view, int position, int ClickType, String content) {
                switch (ClickType) {
                    case 1:
                        // A second delete click before the first one is answered is dropped, so
                        // positionIndex and shield_id still describe the row the pending request
                        // is for.
                        if (deletePending) {
                            break;
                        }
                        deletePending = true;
                        positionIndex = position;
                        shield_id = ((SUserSetBean.PrivateListBean) mAdapter.getList().get(position)).getShield_id();
                        mSUserSettingActPresenter.getUserDeleteCompanySet();
                        break;
                    default:
                        break;
                }
            }
        });
        recycler_view.setAdapter(mAdapter);
        tv_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a text-entry screen with request code 0, and the entered text comes back
                // in onActivityResult.
                Intent intentContent = new Intent(UserSettingActivity.this, SearchEditTextActivity.class);
                intentContent.putExtra("titleName", "企业名称");
                intentContent.putExtra("titleContent", "请输入企业名称");
                intentContent.putExtra("titleEditText", "");
                ActivityAnim.startActivityForResult(UserSettingActivity.this, intentContent, 0);
            }
        });
        radio_all_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option stores its code and sends it at once. Visibility changes right away
                // rather than on the server's answer, and only the company option shows the list
                // and the add button.
                user_private = "0";
                mSUserSettingActPresenter.getUserEditSet();
                recycler_view.setVisibility(View.GONE);
                tv_add_item.setVisibility(View.GONE);
            }
        });
        radio_offer_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_private = "2";
                mSUserSettingActPresenter.getUserEditSet();
                recycler_view.setVisibility(View.GONE);
                tv_add_item.setVisibility(View.GONE);
            }
        });
        radio_next_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_private = "1";
                mSUserSettingActPresenter.getUserEditSet();
                recycler_view.setVisibility(View.VISIBLE);
                tv_add_item.setVisibility(View.VISIBLE);
            }
        });
        // Loads the current settings once the adapter and listeners exist, so
        // excuteSuccessCallBack can fill the adapter and check a radio.
        mSUserSettingActPresenter.getUserSetMsg();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 0 is handled. An empty entry shows a toast and sends
        // nothing; otherwise the name is stored in company_name before the add request, so
        // getParamentersAdd picks it up.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    LogUtil.i("editTextContent", data.getStringExtra("editTextContent"));
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        MDialog.getInstance(this).showToast("添加失败请输入企业名称");
                    } else {
                        company_name = data.getStringExtra("editTextContent");
                        mSUserSettingActPresenter.getUserAddCompanySet();
                    }
                    break;
            }
        }
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Each getParamenters* variant starts from the same base map and adds one field read from
        // the activity's current state; this one adds nothing.
        Map<String, String> params = AppMethod.getHttpMap(this);
        return params;
    }

    @Override
    public Map<String, String> getParamentersEdit() {
        Map<String, String> params = AppMethod.getHttpMap(this);
        params.put("user_private", user_private);
        return params;
    }

    @Override
    public Map<String, String> getParamentersAdd() {
        Map<String, String> params = AppMethod.getHttpMap(this);
        params.put("company_name", company_name);
        return params;
    }

    @Override
    public Map<String, String> getParamentersDelete() {
        Map<String, String> params = AppMethod.getHttpMap(this);
        params.put("shield_id", shield_id);
        return params;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // This failure callback is shared by every request, so any failure clears the delete guard
        // and lets the user try the delete again.
        deletePending = false;
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<SUserSetBean> mCallBackVo) {
        if (mCallBackVo.getResult() != null) {
            // Maps the server code to a radio: "0" is all-show, "1" is company mode with the list
            // and add button shown, and "2" is offer mode. Any other value leaves the radios and
            // visibility as they are.
            if (TextUtils.equals("0", mCallBackVo.getResult().getPrivateX())) {
                radio_all_show.setChecked(true);
                tv_add_item.setVisibility(View.GONE);
                recycler_view.setVisibility(View.GONE);
            } else if (TextUtils.equals("1", mCallBackVo.getResult().getPrivateX())) {
                radio_next_company.setChecked(true);
                tv_add_item.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", mCallBackVo.getResult().getPrivateX())) {
                radio_offer_show.setChecked(true);
                tv_add_item.setVisibility(View.GONE);
                recycler_view.setVisibility(View.GONE);
            }
            // The adapter is only filled when the list has rows; a null or empty list leaves it
            // unchanged.
            if (mCallBackVo.getResult().getPrivate_list() != null && mCallBackVo.getResult().getPrivate_list().size() > 0) {
                mAdapter.onReference(mCallBackVo.getResult().getPrivate_list());
            }
        }
    }

    @Override
    public void excuteSuccessCallBackEdit(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackAdd(CallBackVo<String> mCallBackVo) {
        // Builds the new row locally from the returned result, used as its shield_id, and the
        // stored name, so it can be deleted later without a reload.
        SUserSetBean.PrivateListBean bean = new SUserSetBean.PrivateListBean();
        bean.setShield_id(mCallBackVo.getResult());
        bean.setCompany_name(company_name);
        mAdapter.addOnReference(bean);
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // Removes the row recorded at click time and then clears the guard. Further delete clicks
        // were blocked in the meantime, so the index still points to the same row.
        mAdapter.getList().remove(positionIndex);
        deletePending = false;
        mAdapter.notifyDataSetChanged();
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
}
