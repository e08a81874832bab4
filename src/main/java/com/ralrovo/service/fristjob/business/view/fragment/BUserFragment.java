/*
 * Runs the business user's personal center: it builds the title bar and the rows, asks
 * BUserFragmentPresenter for the center data, and shows the result in the views. The presenter's
 * success callback stores the UserVo payload and posts message 101 to uiHandler, which caches
 * several values in SharePreferenceUtil and fills the labels, avatar and badges. Clicks on rows
 * either open an activity directly, open WebviewActivity with a query string built from stored
 * account values, or, for company auth, make a presenter request whose callback picks the screen.
 * Scanning depends on a permission check answered under request code 102. Because company_status,
 * authen_type and is_set_password are only set by the 101 handler, a click before the first load
 * passes null for them.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.presenter.BUserFragmentPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BCareerManagerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BOfferManagerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BResumeCollectActivity;
import com.ralrovo.service.fristjob.business.view.activity.BUserInfoActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthChangeActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthMineActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthShopActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthingActivity;
import com.ralrovo.service.fristjob.business.view.activity.SeenedMeActivity;
import com.ralrovo.service.fristjob.business.view.activity.YMianshiActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.BUserFragmentView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.sector.view.activity.CameraScanActivity;
import com.ralrovo.service.fristjob.sector.view.activity.NotifyMessageActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SettingActivity;
import com.ralrovo.service.fristjob.sector.view.activity.UpdetaAppActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.HashMap;
import java.util.Map;

public class BUserFragment extends BaseFragment implements View.OnClickListener, BUserFragmentView {
    /**
     * Header row around avatar and name; its click listener is attached in setListener rather than
     * onCreateViewContent, and it opens BUserInfoActivity.
     */
    private RelativeLayout relative_user_info;
    private ImageView user_info_logo;
    /**
     * Counters and markers filled by the 101 handler, except tv_update_status, whose visibility
     * setListener sets from the upgrade check; tv_update_status_1 and tv_message_status_sys are
     * unread badges.
     */
    private TextView tv_user_name, tv_user_status, tv_work_number, tv_offer_number, tv_collect_number, tv_mianshi_number, tv_update_status, tv_update_status_1, tv_message_status_sys;
    /**
     * Raw status strings from the center response, null until the first successful load;
     * company_status chooses the status_name label sent to BUserInfoActivity.
     */
    private String company_status, authen_type;
    /**
     * Sent unchanged to SettingActivity as "modifyType"; null if settings are opened before the
     * center data arrives.
     */
    private String is_set_password;
    private BUserFragmentPresenter mBUserFragmentPresenter;
    /**
     * Last successful center payload, written in excuteSuccessCallBack and read later by the 101
     * handler.
     */
    private CallBackVo<UserVo> userVoCallBackVo;

    public static final String PERMISSION_CAMERA = android.Manifest.permission.CAMERA;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = android.Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_PHONE = "android.permission.CALL_PHONE";
    /**
     * The scanner opens only when all three are granted; both scan entry points check this array
     * and use request code 102.
     */
    private static final String[] requestPermissions = {PERMISSION_READ_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_CAMERA};

    /**
     * Also creates the presenter, so fromNetGetData and the company auth click rely on this method
     * having run first.
     */
    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        mBUserFragmentPresenter = new BUserFragmentPresenter(this);
        mTitleBar.setShowIcon(true, false, true);
        mTitleBar.setRightSet(R.mipmap.icon_set, "");
        mTitleBar.setLeftView(R.mipmap.icon_saoma, "");
        mTitleBar.setTitleName("个人中心");
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int type) {
                // Type 1 is the left scan icon and type 3 the right settings icon; any other type
                // does nothing.
                switch (type) {
                    case 1://左侧扫码
                        // If all three permissions are already granted the scanner opens at once;
                        // otherwise requestPermission asks for them and the answer comes back in
                        // onRequestPermissionsResult under code 102.
                        if (MainPermissionsUtils.checkPermissions(getActivity(), requestPermissions)) {
                            ActivityAnim.intentActivity(getActivity(), CameraScanActivity.class, null);
                        } else {
                            requestPermission(requestPermissions, 102);
                        }
                        break;
                    case 3://右侧设置
                        Map<String, String> map = new HashMap<>();
                        // HashMap accepts a null value, so before the first load SettingActivity
                        // receives a null "modifyType".
                        map.put("modifyType", is_set_password);
                        ActivityAnim.intentActivity(getActivity(), SettingActivity.class, map);
                        break;
                }
            }
        });
    }

    /**
     * A no-argument Handler is bound to the Looper of the thread that creates the fragment, so
     * excuteSuccessCallBack can post from whatever thread it runs on and the view updates still
     * run on that thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 101 handles is defined; other values are ignored.
            switch (msg.what) {
                case 101://获取个人信息
                    if (userVoCallBackVo != null) {
                        // A null result leaves the views, the cached preferences and the three
                        // status fields as they were.
                        if (userVoCallBackVo.getResult() != null) {
                            company_status = userVoCallBackVo.getResult().getCompany_status();
                            authen_type = userVoCallBackVo.getResult().getAuthen_type();
                            SharePreferenceUtil.setValue(getContext(), "user_nick_name", userVoCallBackVo.getResult().getUser_name());
                            SharePreferenceUtil.setValue(getContext(), "user_avatar", userVoCallBackVo.getResult().getUser_img());
                            // An empty or null status is stored as 0, otherwise it is parsed, so
                            // "2" is stored as the int 2; excuteSuccessCallBackAuthType later
                            // writes the same two keys from its own response.
                            SharePreferenceUtil.setValue(getActivity(), "authen_status", TextUtils.isEmpty(company_status)?0:Integer.parseInt(company_status));
                            SharePreferenceUtil.setValue(getActivity(), "company_authen_type", TextUtils.isEmpty(authen_type)?0:Integer.parseInt(authen_type));
                            SharePreferenceUtil.setValue(getActivity(), "upload_img", userVoCallBackVo.getResult().getUpload_path());
                            SharePreferenceUtil.setValue(getActivity(), "company_show_img", userVoCallBackVo.getResult().getGet_file_path());
                            SharePreferenceUtil.setValue(getActivity(), "company_show_img_old", userVoCallBackVo.getResult().getGet_old_file_path());
                            // Kept for the settings icon in the title bar.
                            is_set_password = userVoCallBackVo.getResult().getIs_set_password();
                            // Loads the avatar as a circle bound to this fragment, showing
                            // default_img_03 as the fallback image.
                            GlideUtils.getInstance().LoadfragmentCircleBitmap(BUserFragment.this, userVoCallBackVo.getResult().getUser_img(), user_info_logo, R.mipmap.default_img_03);
                            tv_user_name.setText(userVoCallBackVo.getResult().getUser_name());
                            tv_user_status.setText(userVoCallBackVo.getResult().getCompany_status_name());
                            // The counters take their values from these fields: tv_offer_number
                            // from interview_wait, tv_collect_number from interview_complete and
                            // tv_mianshi_number from resume_all_total.
                            tv_work_number.setText(userVoCallBackVo.getResult().getCareer_total());
                            tv_offer_number.setText(userVoCallBackVo.getResult().getInterview_wait());
                            tv_collect_number.setText(userVoCallBackVo.getResult().getInterview_complete());
                            tv_mianshi_number.setText(userVoCallBackVo.getResult().getResume_all_total());
                            // The system message badge is hidden when the flag is empty or "0";
                            // any other value, such as "1", shows it.
                            if (TextUtils.isEmpty(userVoCallBackVo.getResult().getSystem_is_read()) || TextUtils.equals("0", userVoCallBackVo.getResult().getSystem_is_read())) {
                                tv_message_status_sys.setVisibility(View.GONE);
                            } else {
                                tv_message_status_sys.setVisibility(View.VISIBLE);
                            }
                            // Same rule for the resume badge: empty or "0" hides
                            // tv_update_status_1, any other value shows it.
                            if (TextUtils.isEmpty(userVoCallBackVo.getResult().getResumes_is_read()) || TextUtils.equals("0", userVoCallBackVo.getResult().getResumes_is_read())) {
                                tv_update_status_1.setVisibility(View.GONE);
                            } else {
                                tv_update_status_1.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_user_business;
    }

    /**
     * Every row below shares this fragment as its click listener, and onClick dispatches on the
     * view id.
     */
    @Override
    protected void onCreateViewContent(View mFView) {
        relative_user_info = (RelativeLayout) mFView.findViewById(R.id.relative_user_info);
        user_info_logo = (ImageView) mFView.findViewById(R.id.user_info_logo);
        tv_user_name = (TextView) mFView.findViewById(R.id.tv_user_name);
        tv_user_status = (TextView) mFView.findViewById(R.id.tv_user_status);
        tv_work_number = (TextView) mFView.findViewById(R.id.tv_work_number);
        tv_offer_number = (TextView) mFView.findViewById(R.id.tv_offer_number);
        tv_collect_number = (TextView) mFView.findViewById(R.id.tv_collect_number);
        tv_mianshi_number = (TextView) mFView.findViewById(R.id.tv_mianshi_number);
        tv_update_status = (TextView) mFView.findViewById(R.id.tv_update_status);
        tv_update_status_1 = (TextView) mFView.findViewById(R.id.tv_update_status_1);
        tv_message_status_sys = (TextView) mFView.findViewById(R.id.tv_message_status_sys);

        mFView.findViewById(R.id.line_career_manager).setOnClickListener(this);
        mFView.findViewById(R.id.app_update_scan).setOnClickListener(this);
        mFView.findViewById(R.id.line_offer_list).setOnClickListener(this);
        mFView.findViewById(R.id.line_collection).setOnClickListener(this);
        mFView.findViewById(R.id.line_resume).setOnClickListener(this);
        mFView.findViewById(R.id.tv_mine_together).setOnClickListener(this);
        mFView.findViewById(R.id.tv_company_auth).setOnClickListener(this);
        mFView.findViewById(R.id.tv_company_mes).setOnClickListener(this);
        mFView.findViewById(R.id.tv_system_helper).setOnClickListener(this);
        mFView.findViewById(R.id.app_update).setOnClickListener(this);
        mFView.findViewById(R.id.tv_mine_wallet).setOnClickListener(this);
        mFView.findViewById(R.id.tv_accumulate_number).setOnClickListener(this);
        mFView.findViewById(R.id.tv_system_notify).setOnClickListener(this);
        mFView.findViewById(R.id.tv_company_auth_weituo).setOnClickListener(this);
        mFView.findViewById(R.id.tv_update_phone).setOnClickListener(this);
    }

    /**
     * Starts the center info request; the data reaches the views only through
     * excuteSuccessCallBack and the 101 message.
     */
    @Override
    protected void fromNetGetData() {
        mBUserFragmentPresenter.getCompanyCenterInfo();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * Attaches the header and update marker clicks, then reads the upgrade state once from Bugly's
     * Beta.
     */
    @Override
    protected void setListener() {
        relative_user_info.setOnClickListener(this);
        tv_update_status.setOnClickListener(this);
        //检测应用更新
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // Non-null upgrade info shows the update marker and null hides it; the check is not
        // repeated later, so the marker reflects the state at the time this runs.
        if (upgradeInfo != null) {
            tv_update_status.setVisibility(View.VISIBLE);
        } else {
            tv_update_status.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // BUserInfoActivity gets the raw company_status plus a display label derived from it.
            case R.id.relative_user_info://个人信息
                Map<String, String> mapAuth = new HashMap<>();
                mapAuth.put("company_status", company_status);
                // "2" gives the certified label, "1" the pending review label, and anything else,
                // including null or empty, gives the prompt to get certified.
                if (!TextUtils.isEmpty(company_status)&&TextUtils.equals("2",company_status)){
                    mapAuth.put("status_name", "已认证");
                } else if (!TextUtils.isEmpty(company_status)&&TextUtils.equals("1",company_status)){
                    mapAuth.put("status_name", "待审核");
                } else {
                    mapAuth.put("status_name", "认证获取更多权限");
                }
                ActivityAnim.intentActivity(getActivity(), BUserInfoActivity.class, mapAuth);
                break;
            case R.id.app_update://应用更新
                ActivityAnim.intentActivity(getActivity(), UpdetaAppActivity.class, null);
                break;
            // Same permission path as the title bar scan icon.
            case R.id.app_update_scan://扫一扫
                if (MainPermissionsUtils.checkPermissions(getActivity(), requestPermissions)) {
                    ActivityAnim.intentActivity(getActivity(), CameraScanActivity.class, null);
                } else {
                    requestPermission(requestPermissions, 102);
                }
                break;
            case R.id.line_career_manager://职位管理
                ActivityAnim.intentActivity(getActivity(), BCareerManagerActivity.class, null);
                break;
            case R.id.line_offer_list://offer信息
                ActivityAnim.intentActivity(getActivity(), BOfferManagerActivity.class, null);
                break;
            case R.id.line_collection://面试
                ActivityAnim.intentActivity(getActivity(), YMianshiActivity.class, null);
                break;
            case R.id.line_resume://简历收藏
                ActivityAnim.intentActivity(getActivity(), BResumeCollectActivity.class, null);
                break;
            case R.id.tv_company_mes:
                ActivityAnim.intentActivity(getActivity(), SeenedMeActivity.class, null);
                break;
            case R.id.tv_company_auth://企业认证
                // Instead of opening a screen here, this asks the server for the current auth
                // state; excuteSuccessCallBackAuthType then chooses the activity.
                Map<String,String> mapAuthS = AppMethod.getHttpMap(getActivity());
                mBUserFragmentPresenter.getUserAuthType("company/authen",mapAuthS);
                break;
            case R.id.tv_company_auth_weituo://委托
                Map<String,String> mapWebWT = new HashMap<>();
                mapWebWT.put("title", "委托");
                // The page receives the device id, a key computed as MD5 applied twice to the
                // stored account followed by the stored user key (for account "a" and key "b",
                // Md5(Md5("ab"))), the user id, and user_type with a default of 0.
                mapWebWT.put("loadUrl","https://app.hiring.example/company/entrust/propagate?device_id="+ AppMethod.getDeviceIMEI(getActivity())
                        +"&key="+MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(),"user_account","")
                        +SharePreferenceUtil.getString(getActivity(),"user_key","")))
                        +"&user_id="+SharePreferenceUtil.getString(getActivity(),"user_id","")
                        +"&user_type="+SharePreferenceUtil.getInt(getActivity(),"user_type",0));
                ActivityAnim.intentActivity(getActivity(),WebviewActivity.class,mapWebWT);
                break;
            case R.id.tv_mine_wallet:
                Map<String,String> mapWallet = new HashMap<>();
                mapWallet.put("title", "我的钱包");
                // Built the same way as the entrust page, with only the title and the path
                // different.
                mapWallet.put("loadUrl","https://app.hiring.example/user/money?device_id="+ AppMethod.getDeviceIMEI(getActivity())
                        +"&key="+MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(),"user_account","")
                        +SharePreferenceUtil.getString(getActivity(),"user_key","")))
                        +"&user_id="+SharePreferenceUtil.getString(getActivity(),"user_id","")
                        +"&user_type="+SharePreferenceUtil.getInt(getActivity(),"user_type",0));
                ActivityAnim.intentActivity(getActivity(),WebviewActivity.class,mapWallet);
                break;
            case R.id.tv_accumulate_number:
                Map<String,String> mapWeb = new HashMap<>();
                mapWeb.put("title", "积分");
                // Same query parameters as the wallet page.
                mapWeb.put("loadUrl","https://app.hiring.example/user/integral?device_id="+AppMethod.getDeviceIMEI(getActivity())
                        +"&key="+MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(),"user_account","")
                        +SharePreferenceUtil.getString(getActivity(),"user_key","")))
                        +"&user_id="+SharePreferenceUtil.getString(getActivity(),"user_id","")
                        +"&user_type="+SharePreferenceUtil.getInt(getActivity(),"user_type",0));
                ActivityAnim.intentActivity(getActivity(),WebviewActivity.class,mapWeb);
                break;
            case R.id.tv_system_notify:
                ActivityAnim.intentActivity(getActivity(), NotifyMessageActivity.class, null);
                break;
            case R.id.tv_system_helper:
                Map<String,String> maphelper = new HashMap<>();
                maphelper.put("title", "帮助与反馈");
                // Unlike the other web rows, the device_id here comes from the cached
                // "user_device_imei" preference and not from AppMethod.getDeviceIMEI.
                maphelper.put("loadUrl","https://app.hiring.example/help/feedback?device_id="
                        +SharePreferenceUtil.getString(getActivity(),"user_device_imei","")
                        +"&key="+MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(),"user_account","")
                        +SharePreferenceUtil.getString(getActivity(),"user_key","")))
                        +"&user_id="+SharePreferenceUtil.getString(getActivity(),"user_id","")
                        +"&user_type="+SharePreferenceUtil.getInt(getActivity(),"user_type",0));
                ActivityAnim.intentActivity(getActivity(),WebviewActivity.class,maphelper);
                break;
            case R.id.tv_update_phone:
                // Goes through a confirmation dialog instead of dialing straight away.
                callPhoneService("000-00000000");
                break;
        }
    }

    /**
     * Sets up a two-button dialog showing the number: the left button only cancels, and the right
     * one cancels and then starts ACTION_DIAL.
     */
    private void callPhoneService(final String phoneNumber) {
        //创建Dialog
        final CustomButtonDialog dialog = new CustomButtonDialog(getActivity());
        dialog.setText(phoneNumber);
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                dialog.cancel();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                dialog.cancel();
                // ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE
                // permission, because the user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Checks again before asking, so a permission granted in the meantime goes straight to the
     * scanner; when granted, only code 102 does anything.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        if (MainPermissionsUtils.checkPermissions(getActivity(), permissions)) {
            if (requestCode == 102) {
                ActivityAnim.intentActivity(getActivity(), CameraScanActivity.class, null);
            }
        } else {
            // The fragment's own requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult with the same code.
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE; when that is not granted, the
     * request goes through ActivityCompat on the hosting activity instead of through the fragment.
     */
    public void requestPermissionPhone(String[] permissions, int requestCode) {
        if (MainPermissionsUtils.checkPermissions(getActivity(), permissions)) {
            if (requestCode == 103) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                Uri data = Uri.parse("tel:" + "000-00000000");
                intent.setData(data);
                startActivity(intent);
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    permissions, requestCode);
        }
    }

    /**
     * Each known code follows the same pattern: if verifyPermissions approves grantResults the
     * action runs, otherwise a dialog is built whose right button leads to the app's settings
     * page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Answer to the scan request; approval opens CameraScanActivity.
            case 102:
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    ActivityAnim.intentActivity(getActivity(), CameraScanActivity.class, null);
                } else {
                    final CustomButtonDialog dialog = new CustomButtonDialog(getActivity());
                    // Dialog text explains that a required permission is missing and that the
                    // confirm button leads to the settings page to grant it.
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                            // The user has to grant the permission by hand in settings; returning
                            // from there does not call this method again.
                            MainPermissionsUtils.startAppSettings(getActivity());
                        }
                    });
                }
                break;

            // Answer to the call request; approval places the call directly with ACTION_CALL.
            case 103:
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    Uri data = Uri.parse("tel:" + "000-00000000");
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    final CustomButtonDialog dialog = new CustomButtonDialog(getActivity());
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(getActivity());
                        }
                    });
                }
                break;
        }
    }

    /**
     * The presenter calls this to get the common request parameters, and a new map is built from
     * AppMethod.getHttpMap on each call.
     */
    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        return map;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    /**
     * A failed request changes nothing here, so the views and cached fields keep their previous
     * values.
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
    }

    /**
     * Only the reference is stored here; the handler reads it when message 101 runs, so if a
     * second success arrives before the first message is handled, both messages render the newer
     * payload.
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<UserVo> mCallBackVo) {
        userVoCallBackVo = mCallBackVo;
        uiHandler.sendEmptyMessage(101);
    }

    /**
     * Stores the fresh status and type first, then navigates by them: status 0 opens
     * CompanyAuthChangeActivity, 1 opens CompanyAuthingActivity, and 2 with type 1 or 2 opens the
     * Mine or Shop screen.
     */
    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {
        int status = mCallBackVo.getResult().getAuthen_status();
        int statusType = mCallBackVo.getResult().getAuthen_type();
        SharePreferenceUtil.setValue(getActivity(), "authen_status", status);
        SharePreferenceUtil.setValue(getActivity(), "company_authen_type", statusType);
        Map<String, String> map = new HashMap<>();
        map.put("company_status", status + "");
        map.put("authen_type", statusType + "");
        // Both values are also passed on as strings, for example status 2 and type 1 become "2"
        // and "1".
        if (status == 0) {
            ActivityAnim.intentActivity(getActivity(), CompanyAuthChangeActivity.class, map);
        } else if (status == 1) {
            ActivityAnim.intentActivity(getActivity(), CompanyAuthingActivity.class, map);
        } else if (status == 2) {
            if (statusType == 1) {
                ActivityAnim.intentActivity(getActivity(), CompanyAuthMineActivity.class, map);
            } else if (statusType == 2) {
                ActivityAnim.intentActivity(getActivity(), CompanyAuthShopActivity.class, map);
            }
        }
    }
}
