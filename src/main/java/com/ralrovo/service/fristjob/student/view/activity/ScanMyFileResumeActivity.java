/*
 * Shows the signed-in user's attachment resume and offers a camera scan to add one. When data
 * loads, and when the title bar's refresh item is tapped, a single lazily created
 * ScanMyFileResumeActPresenter is asked for the resume. The activity supplies request parameters
 * through getParamenters and gets results through the IScanMyFileResumeActView callbacks. A
 * successful result sets accessory_id and chooses between the resume summary and the empty-state
 * view. A tap on the summary later puts accessory_id into the preview address. The scan button
 * checks the storage and camera permissions first and, if they are missing, requests them with
 * code 102, finishing the flow in onRequestPermissionsResult.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.BFileResume;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.view.activity.CameraScanActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.presenter.ScanMyFileResumeActPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IScanMyFileResumeActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描我的附件简历_扫描附件简历
 */
public class ScanMyFileResumeActivity extends BaseCompatActivity implements View.OnClickListener, IScanMyFileResumeActView {

    /**
     * Full manifest permission names, grouped below for the scan button.
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";


    /**
     * The three permissions are checked and requested together as one group under request code
     * 102.
     */
    private static final String[] requestPermissions = new String[]{
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_CAMERA
    };
    private RelativeLayout info_resume;
    private LinearLayout line_d_view;
    private TextView resume_name;
    private TextView resume_time;
    private ScanMyFileResumeActPresenter mScanMyFileResumeActPresenter;
    /**
     * Stays null until a successful fetch returns a result. An empty value or "0" means no
     * attachment resume, and any other value is sent as the accessory_id query parameter of the
     * preview page.
     */
    private String accessory_id;

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        mTitleBar.setTitleName("附件简历");
        mTitleBar.setShowIcon(true, true, false);
        // The right item shows a refresh icon with no text, and tapping it arrives as titleType 2.
        mTitleBar.setRightEdit(R.mipmap.icon_refresh, "");
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(ScanMyFileResumeActivity.this);
                        break;
                    case 2:
                        // The presenter is created here or in fromNetGetData, whichever runs
                        // first, so both paths share one instance.
                        if (mScanMyFileResumeActPresenter == null) {
                            mScanMyFileResumeActPresenter = new ScanMyFileResumeActPresenter(ScanMyFileResumeActivity.this);
                        }
                        mScanMyFileResumeActPresenter.getFileResumeShow();
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_my_file_resume;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // info_resume and line_d_view are shown as alternatives by excuteSuccessCallBack, one
        // visible and the other gone.
        info_resume = (RelativeLayout) view.findViewById(R.id.info_resume);
        line_d_view = (LinearLayout) view.findViewById(R.id.line_d_view);
        // The scan button gets its listener here, and info_resume gets its listener in
        // setListener. Both lead to onClick.
        view.findViewById(R.id.button_scan).setOnClickListener(this);
        resume_name = (TextView) view.findViewById(R.id.resume_name);
        resume_time = (TextView) view.findViewById(R.id.resume_time);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        info_resume.setOnClickListener(this);
    }

    @Override
    protected void fromNetGetData() {
        if (mScanMyFileResumeActPresenter == null) {
            mScanMyFileResumeActPresenter = new ScanMyFileResumeActPresenter(this);
        }
        mScanMyFileResumeActPresenter.getFileResumeShow();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 获取权限，目的为相机权限申请
     */
    public void requestPermission(String[] permissions, int requestCode) {
        // When the permissions are already granted, only request code 102 opens the scan screen,
        // and other codes do nothing. Otherwise the system is asked, and its answer arrives in
        // onRequestPermissionsResult.
        if (MainPermissionsUtils.checkPermissions(this, permissions)) {
            if (requestCode == 102) {
                ActivityAnim.intentActivity(ScanMyFileResumeActivity.this, CameraScanActivity.class, null);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_resume:
                // WebviewActivity receives its page title and address as string extras under
                // "title" and "loadUrl".
                Map<String,String> modelMap = new HashMap<>();
                modelMap.put("title","我的附件简历");
                // The query carries the device IMEI, a key made by applying MD5 twice to the
                // stored user_account followed by the stored user_key, user_id, user_type (0 if
                // not stored) and the accessory_id from the last successful fetch.
                modelMap.put("loadUrl","https://www.careerportal.example/user/resume/accessory/preview?device_id="+AppMethod.getDeviceIMEI(this)+"&key="+MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(this, "user_account", "")+SharePreferenceUtil.getString(this, "user_key", "")))+"&user_id="+SharePreferenceUtil.getString(this, "user_id", "")+ "&user_type="+SharePreferenceUtil.getInt(this, "user_type", 0)+"&accessory_id="+accessory_id);
                ActivityAnim.intentActivity(ScanMyFileResumeActivity.this, WebviewActivity.class,modelMap);
                break;
            case R.id.button_scan:
                // A granted group opens the scan screen directly. A missing one goes through
                // requestPermission with code 102, whose answer is handled in
                // onRequestPermissionsResult.
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    ActivityAnim.intentActivity(ScanMyFileResumeActivity.this, CameraScanActivity.class, null);
                } else {
                    requestPermission(requestPermissions, 102);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                // The result is judged by verifyPermissions on the grant array. On acceptance the
                // same scan screen opens as on a direct tap, and otherwise a two-button prompt is
                // configured.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {//允许权限
                    ActivityAnim.intentActivity(ScanMyFileResumeActivity.this, CameraScanActivity.class, null);
                } else {
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?" + "\n" + "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog clickedDialog) {
                            // Both buttons cancel the captured dialog instead of using
                            // clickedDialog, and only the right button goes on to the app settings
                            // page.
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog clickedDialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(ScanMyFileResumeActivity.this);//去应用设置打开权限
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<BFileResume> mCallBackVo) {
        // A null result leaves both views and the earlier accessory_id unchanged.
        if (mCallBackVo.getResult()!= null) {
            accessory_id=mCallBackVo.getResult().getAccessory_id();
            // For example, "" or "0" hides the summary and shows line_d_view, while "15" shows the
            // summary filled with the result's name and time.
            if (TextUtils.isEmpty(accessory_id)||TextUtils.equals("0",accessory_id)) {
                info_resume.setVisibility(View.GONE);
                line_d_view.setVisibility(View.VISIBLE);
            } else {
                info_resume.setVisibility(View.VISIBLE);
                line_d_view.setVisibility(View.GONE);
                resume_name.setText(mCallBackVo.getResult().getName());
                resume_time.setText(mCallBackVo.getResult().getTime());
            }
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        // Only the common parameters from AppMethod.getHttpMap are sent, because the resume fetch
        // adds no fields of its own.
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on API 16 (JELLY_BEAN) and below the
        // check falls back to isFinishing before showing the dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }else {
            if (!isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        // Closing is not guarded by the lifecycle checks that showProgress uses.
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // The failure message text comes from the response's rtnMsg and is shown as a toast.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
}
