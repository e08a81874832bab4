/*
 * Shows the student's personal-centre page and routes its taps to other screens. The presenter is
 * created in titleBarSet, and the refresh hooks (fromNetGetData, fromNotMsgReference,
 * onHiddenChanged) all call its getUserMsg, so titleBarSet must have run before any of them. The
 * presenter reports back through excuteSuccessCallBack, which fills the header, counters and
 * resume progress and caches profile values in shared preferences. The verify entry asks the
 * presenter for the authentication state and opens one of four screens from the reply. The scan
 * icon goes through a runtime-permission check that uses request code 102 from request to result.
 */
package com.ralrovo.service.fristjob.student.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.sector.view.activity.CameraScanActivity;
import com.ralrovo.service.fristjob.sector.view.activity.NotifyMessageActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SettingActivity;
import com.ralrovo.service.fristjob.sector.view.activity.UpdetaAppActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.presenter.SUserFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.activity.MyPartResumeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCollectionActivity;
import com.ralrovo.service.fristjob.student.view.activity.SDeliverActivity;
import com.ralrovo.service.fristjob.student.view.activity.SMessageActivity;
import com.ralrovo.service.fristjob.student.view.activity.SMyResumeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SOfferActivity;
import com.ralrovo.service.fristjob.student.view.activity.SWannerActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentAuthingActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentChangeAuthActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentOnlineAuthActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserAuthActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserInfoAct;
import com.ralrovo.service.fristjob.student.view.activity.ToBeAcceptActivity;
import com.ralrovo.service.fristjob.student.view.activity.UserSettingActivity;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISUserFragmentView;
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

public class SUserFragment extends BaseFragment implements View.OnClickListener, ISUserFragmentView {

    private ImageView user_info_logo;
    private TextView tv_user_status, tv_user_name, tv_come_status, tv_update_status, tv_message_status_sys;
    private SUserFragmentPresenter mSUserFragmentPresenter;
    /**
     * Set from each profile reply; user_status and authen_type are only stored here and not read
     * elsewhere in this class.
     */
    private String user_status, authen_type;
    private TextView mDeliver, interiview, wanner, accept, wannerState, acceptStatus, pbNumber;
    private ProgressBar progress_bar;

    /**
     * These stay null until the first profile reply arrives, so taps before then pass null to the
     * resume and settings screens.
     */
    private String resume_id, is_set_password, school_status;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    /**
     * Storage and camera permissions that must all be granted before the scanner screen opens;
     * they are checked and requested together as one group.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here rather than in a constructor, so every later call to
        // mSUserFragmentPresenter depends on this method having run first.
        mSUserFragmentPresenter = new SUserFragmentPresenter(this);
        titleBar.setShowIcon(true, false, true);
        titleBar.setRightSet(R.mipmap.icon_set, "");
        titleBar.setLeftView(R.mipmap.icon_saoma, "");
        titleBar.setTitleName("个人中心");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // The title bar reports 1 for the left scan icon and 3 for the right settings
                // icon; any other value is ignored.
                switch (titleType) {
                    case 1:
                        // If every permission is already granted, the scanner opens at once;
                        // otherwise the request goes out under code 102, which
                        // onRequestPermissionsResult matches.
                        if (MainPermissionsUtils.checkPermissions(getActivity(), requestPermissions)) {
                            ActivityAnim.intentActivity(getActivity(), CameraScanActivity.class, null);
                        } else {
                            requestPermission(requestPermissions, 102);
                        }
                        break;
                    case 3:
                        // Passes the password flag from the last profile reply; before any reply
                        // it is null.
                        Map<String, String> map = new HashMap<>();
                        map.put("modifyType", is_set_password);
                        ActivityAnim.intentActivity(getActivity(), SettingActivity.class, map);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_user_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        user_info_logo = (ImageView) view.findViewById(R.id.user_info_logo);
        tv_user_status = (TextView) view.findViewById(R.id.tv_user_status);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        mDeliver = (TextView) view.findViewById(R.id.tv_student_offer_number);
        interiview = (TextView) view.findViewById(R.id.tv_interview_number);
        wanner = (TextView) view.findViewById(R.id.tv_wanner_num);
        wannerState = (TextView) view.findViewById(R.id.tv_wanner_status);
        tv_come_status = (TextView) view.findViewById(R.id.tv_come_status);
        tv_update_status = (TextView) view.findViewById(R.id.tv_update_status);
        tv_message_status_sys = (TextView) view.findViewById(R.id.tv_message_status_sys);

        pbNumber = (TextView) view.findViewById(R.id.tv_student_pb_number);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        acceptStatus = (TextView) view.findViewById(R.id.tv_accept_status);
        // Caps the bar at 100, so the resume percentage from the server can be set on it directly.
        progress_bar.setMax(100);
        accept = (TextView) view.findViewById(R.id.tv_accept_num);


        // Each clickable row shares this fragment as its listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.line_offer).setOnClickListener(this);
        view.findViewById(R.id.line_collection).setOnClickListener(this);
        view.findViewById(R.id.line_message).setOnClickListener(this);
        view.findViewById(R.id.line_deliver).setOnClickListener(this);
        view.findViewById(R.id.tv_system_helper).setOnClickListener(this);
        view.findViewById(R.id.tv_my_resume).setOnClickListener(this);
        view.findViewById(R.id.user_set).setOnClickListener(this);
        view.findViewById(R.id.tv_user_info_content).setOnClickListener(this);
        view.findViewById(R.id.app_update).setOnClickListener(this);
        view.findViewById(R.id.tv_notify_system).setOnClickListener(this);
        view.findViewById(R.id.user_info_logo).setOnClickListener(this);
        view.findViewById(R.id.tv_user_verify).setOnClickListener(this);
        view.findViewById(R.id.tv_notify_system).setOnClickListener(this);
        view.findViewById(R.id.tv_my_resume_part).setOnClickListener(this);

        view.findViewById(R.id.tv_my_integral).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_wallet).setOnClickListener(this);
        view.findViewById(R.id.tv_update_phone).setOnClickListener(this);
        view.findViewById(R.id.ll_to_be_accept).setOnClickListener(this);
        view.findViewById(R.id.ll_wanner_me).setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible again, not when it is hidden, so
        // switching back to this tab reloads the profile.
        if (!hidden) {
            mSUserFragmentPresenter.getUserMsg();
        }
    }

    @Override
    protected void fromNetGetData() {
        mSUserFragmentPresenter.getUserMsg();
    }

    @Override
    protected void fromNotMsgReference() {
        mSUserFragmentPresenter.getUserMsg();
    }

    @Override
    protected void setListener() {
        tv_update_status.setOnClickListener(this);
        // The badge is shown only when the upgrade API reports pending upgrade info; a null result
        // hides it with GONE, so it takes no space.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            tv_update_status.setVisibility(View.VISIBLE);
        } else {
            tv_update_status.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Most branches open an activity with no extras; the web pages, resume and verify branches
        // build parameters first.
        switch (v.getId()) {
            case R.id.tv_notify_system:
                ActivityAnim.intentActivity(getActivity(), NotifyMessageActivity.class, null);
                break;
            case R.id.tv_my_resume://我的简历
                Map<String, String> mapResume = new HashMap<>();
                mapResume.put("resume_id", resume_id);
                ActivityAnim.intentActivity(getActivity(), SMyResumeActivity.class, mapResume);
                break;
            case R.id.user_info_logo:
            case R.id.tv_user_info_content:
                ActivityAnim.intentActivity(getActivity(), StudentUserInfoAct.class, null);
                break;
            case R.id.line_collection://我的收藏
                ActivityAnim.intentActivity(getActivity(), SCollectionActivity.class, null);
                break;
            case R.id.tv_mine_wallet://钱包
                Map<String, String> mapWallet = new HashMap<>();
                mapWallet.put("title", "我的钱包");
                // The web URL carries a device id, a key made by hashing the stored user_account
                // and user_key strings together with MD5 twice, the stored user_id and the
                // user_type (0 when none is stored).
                mapWallet.put("loadUrl", "https://portal.example/user/money?" + "device_id=" + AppMethod.getDeviceIMEI(getActivity()) +
                        "&key=" + MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(), "user_account", "") + SharePreferenceUtil.getString(getActivity(), "user_key", ""))) +
                        "&user_id=" + SharePreferenceUtil.getString(getActivity(), "user_id", "") + "&user_type=" + SharePreferenceUtil.getInt(getActivity(), "user_type", 0));
                ActivityAnim.intentActivity(getActivity(), WebviewActivity.class, mapWallet);
                break;
            case R.id.tv_system_helper:
                Map<String, String> maphelper = new HashMap<>();
                maphelper.put("title", "帮助与反馈");
                // This URL takes its device id from the stored user_device_imei value instead of
                // calling AppMethod.getDeviceIMEI as the wallet and points branches do.
                maphelper.put("loadUrl", "https://portal.example/help/feedback?" + "device_id=" + SharePreferenceUtil.getString(getActivity(), "user_device_imei", "") +
                        "&key=" + MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(), "user_account", "") + SharePreferenceUtil.getString(getActivity(), "user_key", ""))) +
                        "&user_id=" + SharePreferenceUtil.getString(getActivity(), "user_id", "") + "&user_type=" + SharePreferenceUtil.getInt(getActivity(), "user_type", 0));
                ActivityAnim.intentActivity(getActivity(), WebviewActivity.class, maphelper);
                break;
            case R.id.app_update:
                ActivityAnim.intentActivity(getActivity(), UpdetaAppActivity.class, null);
                break;
            case R.id.tv_update_phone:
                callPhoneService("000-0000-0000");
                break;
            case R.id.line_deliver:
                ActivityAnim.intentActivity(getActivity(), SDeliverActivity.class, null);
                break;
            case R.id.ll_to_be_accept:
                ActivityAnim.intentActivity(getActivity(), ToBeAcceptActivity.class, null);
                break;
            case R.id.line_offer:
                ActivityAnim.intentActivity(getActivity(), SOfferActivity.class, null);
                break;
            case R.id.ll_wanner_me:
                ActivityAnim.intentActivity(getActivity(), SWannerActivity.class, null);
                break;
            case R.id.line_message:
                ActivityAnim.intentActivity(getActivity(), SMessageActivity.class, null);
                break;
            case R.id.tv_my_resume_part:
                ActivityAnim.intentActivity(getActivity(), MyPartResumeActivity.class, null);
                break;
            case R.id.tv_my_integral:
                Map<String, String> mapWeb = new HashMap<>();
                mapWeb.put("title", "我的积分");
                mapWeb.put("loadUrl", "https://portal.example/user/integral?" + "device_id=" + AppMethod.getDeviceIMEI(getActivity()) +
                        "&key=" + MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(getActivity(), "user_account", "") + SharePreferenceUtil.getString(getActivity(), "user_key", ""))) +
                        "&user_id=" + SharePreferenceUtil.getString(getActivity(), "user_id", "") + "&user_type=" + SharePreferenceUtil.getInt(getActivity(), "user_type", 0));
                ActivityAnim.intentActivity(getActivity(), WebviewActivity.class, mapWeb);
                break;
            case R.id.tv_user_verify:
                // No screen opens here yet; the presenter fetches the authentication state and
                // excuteSuccessCallBackAuthType chooses the screen when the reply arrives.
                Map<String, String> mapAuth = AppMethod.getHttpMap(getActivity());
                mSUserFragmentPresenter.getUserAuthType("user/authen", mapAuth);
                break;
            case R.id.user_set:
                ActivityAnim.intentActivity(getActivity(), UserSettingActivity.class, null);
                break;
        }

    }

    /**
     * Builds a two-button confirmation dialog showing the number; the left button closes it, and
     * the right one closes it and hands the number to the dialer.
     */
    private void callPhoneService(final String phoneNumber) {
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
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                getActivity().startActivity(intent);
            }
        });


    }


    /**
     * Rechecks the permissions before asking, because the state may have changed; when they are
     * already granted and the code is 102 it opens the scanner directly.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        if (MainPermissionsUtils.checkPermissions(getActivity(), permissions)) {
            if (requestCode == 102) {
                ActivityAnim.intentActivity(getActivity(), CameraScanActivity.class, null);
            }
        } else {
            // The fragment's own requestPermissions is used, so the answer comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(permissions, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                // The scanner opens only if every requested permission was granted; a single
                // denial leads to the explanation dialog.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {

                    ActivityAnim.intentActivity(getActivity(), CameraScanActivity.class, null);

                } else {
                    // 提示用户开启权限
                    final CustomButtonDialog dialog = new CustomButtonDialog(getActivity());
                    // The message says a required permission is missing and that Confirm leads to
                    // the settings page to grant it.
                    dialog.setText("提示信息?" + "\n" + "当前应用缺少必要权限，该功能暂时无法使用。" + "如若需要，请单击【确定】按钮" + "前往设置中心进行权限授权。");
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
                            // Sends the user to the app's settings page, since the system prompt
                            // may no longer appear after repeated denials.
                            MainPermissionsUtils.startAppSettings(getActivity());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /*获取个人信息*/
    @Override
    public void excuteSuccessCallBack(CallBackVo<UserVo> mCallBackVo) {
        // Assumes the reply always carries a result object; the fields read from it are stored for
        // later taps or written straight into the views.
        UserVo result = mCallBackVo.getResult();
        user_status = result.getUser_status();
        authen_type = result.getAuthen_type();
        resume_id = result.getResume_id();
        tv_user_name.setText(result.getUser_name());

        // The system-message dot shows for any non-empty value other than "0"; for example "3"
        // shows it, while "0", null or an empty string hide it.
        if (!TextUtils.isEmpty(result.getSystem_is_read()) && !TextUtils.equals("0", result.getSystem_is_read())) {
            tv_message_status_sys.setVisibility(View.VISIBLE);
        } else {
            tv_message_status_sys.setVisibility(View.GONE);
        }
        // Caches the nickname, avatar and file-path values so other screens can read them from
        // shared preferences without a new request.
        SharePreferenceUtil.setValue(getContext(), "user_nick_name", result.getUser_name());
        SharePreferenceUtil.setValue(getContext(), "user_avatar", result.getUser_img());
        SharePreferenceUtil.setValue(getContext(), "upload_img", result.getUpload_path());
        SharePreferenceUtil.setValue(getActivity(), "company_show_img", result.getGet_file_path());
        SharePreferenceUtil.setValue(getActivity(), "company_show_img_old", result.getGet_old_file_path());
        // Loads the avatar as a circle through this fragment's lifecycle, falling back to the
        // default image when the URL is missing or fails.
        GlideUtils.getInstance().LoadfragmentCircleBitmap(this, result.getUser_img(), user_info_logo, R.mipmap.default_img_03);
        school_status = result.getWork_status();
        is_set_password = result.getIs_set_password();
        // Work status "2" shows graduate, "1" shows current student, and any other value, null
        // included, shows not public.
        if (TextUtils.equals("2", school_status)) {
            tv_user_status.setText("毕业生");
        } else if (TextUtils.equals("1", school_status)) {
            tv_user_status.setText("在校生");
        } else {
            tv_user_status.setText("未公开");
        }
        // Appending "" turns the value into text so it can be compared with "0"; only an exact "0"
        // hides the accepted badge, and INVISIBLE keeps its space so the layout does not shift.
        if (TextUtils.equals("0", result.getAccepted_is_read() + "")) {
            acceptStatus.setVisibility(View.INVISIBLE);
        } else {
            acceptStatus.setVisibility(View.VISIBLE);
        }
        // The same complete value drives both this badge and the interview counter below, so a
        // count of 0 hides the badge and shows "0".
        if (TextUtils.equals("0", result.getComplete() + "")) {
            tv_come_status.setVisibility(View.INVISIBLE);
        } else {
            tv_come_status.setVisibility(View.VISIBLE);
        }

        mDeliver.setText(result.getDelivery_total() + "");
        accept.setText(result.getAccepted_count() + "");
        interiview.setText(result.getComplete() + "");
        wanner.setText(result.getInterested_count() + "");
        // The resume percentage appears both as text and on the bar; for example 65 shows "65%"
        // and fills 65 of the 100 steps.
        pbNumber.setText(result.getResumenum() + "%");
        progress_bar.setProgress(result.getResumenum());
    }

    /*获取用户认证类型*/
    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> bean) {
        // Both values go to the next screen as strings, whichever screen is chosen.
        Map<String, String> map = new HashMap<>();
        map.put("authen_type", bean.getResult().getAuthen_type() + "");
        map.put("authen_status", bean.getResult().getAuthen_status() + "");
        // Status is checked before type: status 0 opens the change screen and status 1 the
        // in-progress screen; for any other status, type 1 opens the user-auth screen and any
        // other type the online-auth screen. For example, status 2 with type 1 opens
        // StudentUserAuthActivity, and status 2 with type 2 opens StudentOnlineAuthActivity.
        if (bean.getResult().getAuthen_status() == 0) {
            ActivityAnim.intentActivity(getActivity(), StudentChangeAuthActivity.class, map);
        } else if (bean.getResult().getAuthen_status() == 1) {
            ActivityAnim.intentActivity(getActivity(), StudentAuthingActivity.class, map);
        } else if (bean.getResult().getAuthen_type() == 1) {
            ActivityAnim.intentActivity(getActivity(), StudentUserAuthActivity.class, map);
        } else {
            ActivityAnim.intentActivity(getActivity(), StudentOnlineAuthActivity.class, map);
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the common request map built by AppMethod and adds version "3" on top of it.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("version", "3");
        return map;
    }


    /**
     * Failures are ignored here, so the views keep whatever the last successful reply put in them.
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
    }

    /**
     * No loading indicator is shown or hidden, so requests run without visible progress in this
     * fragment.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void closeProgress() {
    }
}
