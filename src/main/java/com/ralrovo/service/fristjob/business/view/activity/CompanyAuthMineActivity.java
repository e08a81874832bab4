/*
 * Lets the user upload front and back identity-card photos and submit them for verification, and
 * shows a read-only view when the status passed in the intent and the server both report "2".
 * titleBarSet creates the presenter and setListener then asks it for the current authentication
 * data, which lands in the AuthenBean callback and decides whether the two image views can be
 * tapped. Tapping an image view checks permissions, opens a single-image picker, previews the pick
 * and starts an upload. The upload result is stored in the slot named by intChangeType. The title
 * bar's submit action sends both stored paths through getParamentersPut, and the success callback
 * moves on and finishes this screen.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.CompanyAuthMinePresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.CompanyAuthMineActView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.ImageLoaderUtils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImgLoader;
import com.pizidea.imagepicker.UilImgLoader;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

public class CompanyAuthMineActivity extends BaseCompatActivity implements View.OnClickListener, CompanyAuthMineActView {
    /**
     * Extra passed in the intent under "company_status"; "2" shows the status text and the
     * re-verify button, and any value other than "0" lets the server status decide whether the
     * images are locked.
     */
    private String company_status;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    /**
     * All three permissions are checked and requested together before either picker opens, since
     * the picker may use the camera or storage.
     */
    private static final String[] requestPermissions = new String[]{PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_CAMERA};
    private ImageView image_verify_life, image_verify_right;
    private TextView tv_verify_status;
    private Button btn_go;
    /**
     * imageUrlLife and imageUrlRight hold the server paths returned by uploads and stay null until
     * one succeeds; imagePath is the local file of the most recent pick and is read when the
     * upload parameters are built.
     */
    private String imageUrlLife, imageUrlRight, imagePath;
    /**
     * Records which slot the pending upload belongs to: 101 for the front image, 102 for the back.
     * Both pickers share this field, so a new pick is refused until the pending upload's result
     * arrives.
     */
    private int intChangeType;
    /**
     * True from the moment an upload starts until a success or failure callback clears it; while
     * set, a new pick is refused with a toast so intChangeType and imagePath cannot be overwritten
     * mid-upload.
     */
    private boolean isUploading;
    /**
     * Image loader used only to draw a picked local file into its preview view; it is not the MVP
     * presenter.
     */
    private ImgLoader presenter = new UilImgLoader();

    private CompanyAuthMinePresenter mCompanyAuthMinePresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, and setListener calls it, so this method has to run
        // before setListener or that call meets a null reference.
        mCompanyAuthMinePresenter = new CompanyAuthMinePresenter(this);
        // company_status is read here, so the title bar's icons follow whatever value the field
        // holds when this runs.
        if (TextUtils.equals("2", company_status)) {
            titleBar.setShowIcon(true, false, true);
        } else {
            titleBar.setShowIcon(true, true, false);
        }
        titleBar.setTitleName("个人认证");
        titleBar.setRightEdit(0, "确定");
        titleBar.setRightSet(R.mipmap.icon_geren, "");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Click types: 1 closes the screen with its animation, 2 submits, and 3 opens
                // AuthListUserActivity.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(CompanyAuthMineActivity.this);
                        break;
                    case 2:
                        // Submitting needs both uploads to have succeeded; if either path is null
                        // or empty, the request is not sent and a toast is shown instead.
                        if (!TextUtils.isEmpty(imageUrlLife) && !TextUtils.isEmpty(imageUrlRight)) {
                            mCompanyAuthMinePresenter.getAuthEditMsg();
                        } else {
                            MDialog.getInstance(CompanyAuthMineActivity.this).showToast("请选择证明材料");
                        }
                        break;
                    case 3:
                        ActivityAnim.intentActivity(CompanyAuthMineActivity.this, AuthListUserActivity.class, null);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_auth_mine;
    }

    @Override
    protected void onCreateViewContent(View view) {
        image_verify_life = (ImageView) view.findViewById(R.id.image_verify_life);
        image_verify_right = (ImageView) view.findViewById(R.id.image_verify_right);

        tv_verify_status = (TextView) view.findViewById(R.id.tv_verify_status);
        btn_go = (Button) view.findViewById(R.id.btn_go);


    }

    @Override
    protected void getExras() {
        Intent intent = getIntent();
        company_status = intent.getStringExtra("company_status");
    }

    @Override
    protected void setListener() {
        image_verify_life.setOnClickListener(this);
        image_verify_right.setOnClickListener(this);
        btn_go.setOnClickListener(this);

        // Only status "2" shows the status line and the button that starts re-verification; any
        // other status, including null, hides both.
        if (TextUtils.equals("2", company_status)) {
            tv_verify_status.setVisibility(View.VISIBLE);
            btn_go.setVisibility(View.VISIBLE);
        } else {
            tv_verify_status.setVisibility(View.GONE);
            btn_go.setVisibility(View.GONE);
        }


        // Fetches the current authentication record, which
        // excuteSuccessCallBack(CallBackVo<AuthenBean>) uses to fill and lock or unlock the two
        // image views.
        mCompanyAuthMinePresenter.getAuthMsg();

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
            case R.id.image_verify_life:
                // If the permissions are already held, the picker opens at once; otherwise the
                // request code 101 or 102 records which slot asked, so the result can reopen the
                // matching picker.
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    putImageLift();
                } else {
                    requestPermission(requestPermissions, 101);
                }

                break;
            case R.id.image_verify_right:
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    putImageRight();
                } else {
                    requestPermission(requestPermissions, 102);
                }

                break;
            case R.id.btn_go:
                // Asks for confirmation before re-verification; only the right button calls
                // getAuthReturnWarning, and the left button just closes the dialog.
                final CustomButtonDialog dialog = new CustomButtonDialog(this);
                dialog.setText("如果选择重新认证，您的认证状态将会被撤消，应聘者将无法看到您的招聘信息，确定要继续？");

                dialog.setLeftButtonText("取消");
                dialog.setLeftButtonTextColor(R.color.colorAccent);
                dialog.setRightButtonText("确定");
                dialog.setRightButtonTextColor(R.color.colorAccent);

                dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                    @Override
                    public void onLeftButtonClick(CustomButtonDialog customButtonDialog) {
                        dialog.cancel();

                    }

                    @Override
                    public void onRightButtonClick(CustomButtonDialog customButtonDialog) {
                        dialog.cancel();
                        mCompanyAuthMinePresenter.getAuthReturnWarning();
                    }
                });

                break;


        }
    }

    /**
     * Opens the picker for the front image; the callback ignores an empty or null selection and
     * never touches intChangeType in that case.
     */
    private void putImageLift() {
        AndroidImagePicker.getInstance().pickSingle(CompanyAuthMineActivity.this, true,
                new AndroidImagePicker.OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(List<ImageItem> items) {
                        if (items != null && items.size() > 0) {
                            // The busy check comes before any field is written, so a pending
                            // upload keeps its slot and file path.
                            if (isUploading) {
                                MDialog.getInstance(CompanyAuthMineActivity.this).showToast("图片上传中，请稍候");
                                return;
                            }
                            intChangeType = 101;
                            imagePath = items.get(0).path;
                            // The preview is drawn from the local file right away, before the
                            // upload has returned a server path.
                            presenter.onPresentImage(image_verify_life, items.get(0).path, image_verify_life.getMaxWidth());
                            isUploading = true;
                            // The upload target is the "upload_img" value from shared preferences,
                            // or an empty string if it was never stored.
                            mCompanyAuthMinePresenter.getUserUpload(SharePreferenceUtil.getString(CompanyAuthMineActivity.this, "upload_img", ""));
                        }
                    }
                });
    }

    /**
     * Same flow as putImageLift, but the pick is tied to slot 102 and previewed in the back image
     * view.
     */
    private void putImageRight() {
        AndroidImagePicker.getInstance().pickSingle(CompanyAuthMineActivity.this, true,
                new AndroidImagePicker.OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(List<ImageItem> items) {
                        if (items != null && items.size() > 0) {
                            if (isUploading) {
                                MDialog.getInstance(CompanyAuthMineActivity.this).showToast("图片上传中，请稍候");
                                return;
                            }
                            intChangeType = 102;
                            imagePath = items.get(0).path;
                            presenter.onPresentImage(image_verify_right, items.get(0).path, image_verify_right.getMaxWidth());
                            isUploading = true;
                            mCompanyAuthMinePresenter.getUserUpload(SharePreferenceUtil.getString(CompanyAuthMineActivity.this, "upload_img", ""));
                        }
                    }
                });
    }

    /**
     * action on request permission
     */
    public void requestPermission(final String[] permissions, int requestCode) {
        // Checks again before prompting, so a call made once the permissions are already granted
        // goes straight to the picker for 101 or 102, and any other code does nothing.
        if (MainPermissionsUtils.checkPermissions(this, permissions)) {
            if (requestCode == 101) {
                putImageLift();
            }
            if (requestCode == 102) {
                putImageRight();
            }

        } else {
            // The system prompt's answer comes back through onRequestPermissionsResult with the
            // same request code.
            ActivityCompat.requestPermissions(CompanyAuthMineActivity.this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Only a result in which every requested permission was granted reopens the front
                // picker; otherwise a dialog offers to open the app's settings screen.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageLift();
                } else {
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n" +
                            "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");

                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);

                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog customButtonDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog customButtonDialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(CompanyAuthMineActivity.this);
                        }
                    });
                }
                break;
            case 102:
                // Same handling as 101, but a grant reopens the back-image picker.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageRight();
                } else {
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n" +
                            "当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");

                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);

                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog customButtonDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog customButtonDialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(CompanyAuthMineActivity.this);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void excuteSuccessCallBack(String result, String rtnMsg) {

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<AuthenBean> mCallBackVo) {
        // Status "0" always shows the blank placeholders and leaves both views tappable, whatever
        // the server returns.
        if (!TextUtils.equals("0", company_status)) {
            // The server status is turned into a string before comparing, so a numeric 2 becomes
            // "2" and matches; then the stored card images are loaded and both views are disabled
            // so they cannot be replaced.
            if (TextUtils.equals("2", mCallBackVo.getResult().getAuthen_status() + "")) {
                ImageLoaderUtils.loadImage(image_verify_life, mCallBackVo.getResult().getId_card_front());
                ImageLoaderUtils.loadImage(image_verify_right, mCallBackVo.getResult().getId_card_back());
                image_verify_life.setEnabled(false);
                image_verify_right.setEnabled(false);
            } else {
                image_verify_life.setImageResource(R.mipmap.id_zheng);
                image_verify_right.setImageResource(R.mipmap.id_fan);
                image_verify_life.setEnabled(true);
                image_verify_right.setEnabled(true);
            }
        } else {
            image_verify_life.setImageResource(R.mipmap.id_zheng);
            image_verify_right.setImageResource(R.mipmap.id_fan);
            image_verify_life.setEnabled(true);
            image_verify_right.setEnabled(true);
        }

    }

    @Override
    public void excuteSuccessCallBackEdit(CallBackVo mCallBackVo) {
        // After a successful submit, the server message is shown, the next screen is opened, a
        // local broadcast with action "exitApp" and goWhere 2 is sent, and this activity finishes.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        ActivityAnim.intentActivity(this, CompanyAuthingActivity.class, null);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere", 2);
        lbm.sendBroadcast(intent);

        CompanyAuthMineActivity.this.finish();

    }

    @Override
    public void excuteSuccessCallBackWarning(CallBackVo mCallBackVo) {
        // Opens CompanyAuthChangeActivity and finishes this screen.
        ActivityAnim.intentActivity(this, CompanyAuthChangeActivity.class, null);
        CompanyAuthMineActivity.this.finish();
    }

    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result) {
        // Clears the busy flag first, then files the returned path under the slot recorded when
        // the upload began; for example, after a back-image pick, intChangeType is 102, so
        // imageUrlRight receives result.getPath().
        isUploading = false;
        // Any intChangeType other than 101 or 102 stores nothing, which is what happens if no pick
        // has set it yet (value 0).
        switch (intChangeType) {
            case 101:
                imageUrlLife = result.getPath();
                break;
            case 102:
                imageUrlRight = result.getPath();
                break;

        }
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Clearing the busy flag on failure lets the user pick again; the slot's previous server
        // path, if any, is kept.
        isUploading = false;
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public Map<String, String> getParamenters() {
        // Common request parameters supplied by AppMethod, with nothing added for this screen.
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public Map<String, String> getParamentersPut() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // Submission body: authen_type "1" plus the two uploaded server paths, which the submit
        // click has already checked are non-empty.
        map.put("authen_type", "1");
        map.put("id_card_front", imageUrlLife);
        map.put("id_card_back", imageUrlRight);
        return map;
    }

    @Override
    public RequestParams getParamentersImage() {
        // Multipart body for the upload, with img_type "2" and the file at imagePath.
        RequestParams files = AppMethod.getHttpRem(this);
        files.put("img_type", "2");
        File file = new File(imagePath);
        try {
            // If the file cannot be found, the stack trace is printed and the parameters are
            // returned without an "img" entry.
            files.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return files;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed only exists from API 17, so API 16 and lower fall back to
        // isFinishing before showing the dialog on this activity.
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
}
