/*
 * Runs a student's identity verification screen: tapping the image picks a proof photo, which is
 * previewed and handed to the presenter for upload, and the title bar's confirm action submits the
 * verification. The activity implements the presenter's view interface, so the presenter reads
 * request parameters from getParamentersImage, getParamentersGetMsg and getParamenters and reports
 * back through the excute… callbacks. State is kept in fields: imagePath holds the local picked
 * file, imagePathUrl the path returned by the upload callback, and authen_status the status passed
 * in by the launching intent. The presenter is created in titleBarSet and first used in
 * setListener, so titleBarSet has to run before setListener.
 */
package com.ralrovo.service.fristjob.student.view.activity;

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
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.student.presenter.SStudentUserAuthActPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SStudentUserAuthActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.ImageLoaderUtils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.PermissionUtils;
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

public class StudentUserAuthActivity extends BaseCompatActivity implements SStudentUserAuthActView {


    private static final String TAG = "StudentUserAuthActivity";
    /**
     * Loader that draws the freshly picked local image into image_verify as a preview.
     */
    ImgLoader imgLoader = new UilImgLoader();
    /**
     * Local path of the last picked image; null until a pick completes, and the confirm action
     * refuses to submit while it is empty.
     */
    private String imagePath;
    private Button btn_go;
    private ImageView image_verify;
    private TextView tv_verify_status;
    /**
     * Status from the launching intent: "2" shows the change-verification controls, and "0" forces
     * the placeholder image whatever the server reports.
     */
    private String authen_status;
    /**
     * Server-side path set by the upload callback and sent as legal_img; it stays null until an
     * upload has succeeded.
     */
    private String imagePathUrl;
    private SStudentUserAuthActPresenter mSStudentUserAuthActPresenter;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE =
            Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE =
            Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_CAMERA =
            Manifest.permission.CAMERA;
    /**
     * All three must be granted before the picker opens; they are requested together under request
     * code 102.
     */
    private static final String[] requestPermissions = {
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_CAMERA
    };
    /**
     * Grant handler for request code 4 that does the same single-image pick, preview and upload as
     * puImageAuth; other codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    AndroidImagePicker.getInstance().pickSingle(StudentUserAuthActivity.this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
                        @Override
                        public void onImagePickComplete(List<ImageItem> items) {
                            if (items != null && items.size()>0) {
                                imagePath = items.get(0).path;
                                imgLoader.onPresentImage(image_verify, items.get(0).path, image_verify.getMaxWidth());
                                mSStudentUserAuthActPresenter.verifyUser(SharePreferenceUtil.getString(StudentUserAuthActivity.this, "upload_img", ""));
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Created here because setListener calls verifyUserGet on it later in setup.
        mSStudentUserAuthActPresenter = new SStudentUserAuthActPresenter(this);
        titleBar.setTitleName("身份认证");
        titleBar.setShowIcon(true,true,false);
        titleBar.setRightEdit(0,"确定");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int TitleType) {
                switch (TitleType) {
                    // Type 2 submits only once an image has been picked locally; type 1 closes the
                    // screen with the exit animation.
                    case 2:
                        if(TextUtils.isEmpty(imagePath)) {
                            MDialog.getInstance(StudentUserAuthActivity.this).showToast("请选择证明材料");
                        }else {
                            mSStudentUserAuthActPresenter.verifyUserPut();
                        }
                        break;
                    case 1:
                        ActivityAnim.endActivity(StudentUserAuthActivity.this);
                        break;
                }
            }
        });
    }
    @Override
    protected int onCreateViewId() {
        return R.layout.activity_user_auth_student;
    }
    @Override
    protected void onCreateViewContent(View view) {
         tv_verify_status = (TextView) view.findViewById(R.id.tv_verify_status);
         image_verify = (ImageView) view.findViewById(R.id.image_verify);
         btn_go = (Button) view.findViewById(R.id.btn_go);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void getExras() {
        authen_status = getIntent().getStringExtra("authen_status");
    }

    @Override
    protected void setListener() {
        // TextUtils.equals accepts null, so a missing extra simply hides the status text and the
        // change button.
        if (TextUtils.equals("2",authen_status)){
            tv_verify_status.setVisibility(View.VISIBLE);
            btn_go.setVisibility(View.VISIBLE);
        }else {
            tv_verify_status.setVisibility(View.GONE);
            btn_go.setVisibility(View.GONE);
        }
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAnim.intentActivity(StudentUserAuthActivity.this,StudentChangeAuthActivity.class,null);
            }
        });
        image_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When every permission is already held, the picker opens at once; otherwise the
                // request goes through requestPermission with code 102.
                if (MainPermissionsUtils.checkPermissions(StudentUserAuthActivity.this,requestPermissions)){
                    puImageAuth();
                }else {
                    requestPermission(requestPermissions, 102);
                }

            }
        });
        mSStudentUserAuthActPresenter.verifyUserGet();
    }

    public void requestPermission(String[] permissions, int requestCode) {
        // Checks again before asking, so an already granted set with code 102 opens the picker
        // directly; a granted set with any other code does nothing.
        if (MainPermissionsUtils.checkPermissions(this, permissions)) {
            switch (requestCode){
                case 102:
                    puImageAuth();
                    break;
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                // Any denied entry shows a dialog: the left button only closes it, the right one
                // closes it and opens this app's system settings page.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    puImageAuth();
                } else {
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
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
                            MainPermissionsUtils.startAppSettings(StudentUserAuthActivity.this);
                        }
                    });
                }
                break;

            default:
        }
    }
    /**
     * Opens the picker for one image; a non-empty result stores the first item's path, previews it
     * at the view's max width and asks the presenter to upload, passing the string saved under
     * "upload_img" in shared preferences (empty if absent). A null or empty result leaves
     * everything unchanged.
     */
    private void puImageAuth() {
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                if (items != null && items.size()>0) {
                    imagePath = items.get(0).path;

                    /**展示选中的图片**/
                    imgLoader.onPresentImage(image_verify, items.get(0).path, image_verify.getMaxWidth());
                    mSStudentUserAuthActPresenter.verifyUser(SharePreferenceUtil.getString(StudentUserAuthActivity.this, "upload_img", ""));
                }
            }
        });

    }
    /**
     * 上传图片
     */
    @Override
    public RequestParams getParamentersImage() {
        // Upload parameters are the common ones from AppMethod plus img_type "2" and the picked
        // file.
        RequestParams map = AppMethod.getHttpRem(this);
        map.put("img_type", "2");
        File file = new File(imagePath);
        // If the file cannot be found the exception is only logged and the parameters go out
        // without an img entry.
        try {
            map.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获得认证状态
     */
    @Override
    public Map<String, String> getParamentersGetMsg() {
        // The status query sends only the common parameters, with nothing extra added.
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public void excuteSuccessCallBack(String result, String mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo mCallBackVo) {
        // Runs after the submission succeeds: it shows the server message, opens the
        // pending-verification screen, sends a local "exitApp" broadcast with goWhere 2 to
        // receivers in this app, and finishes this screen.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        ActivityAnim.intentActivity(StudentUserAuthActivity.this,StudentAuthingActivity.class,null);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere",2);
        lbm.sendBroadcast(intent);
        StudentUserAuthActivity.this.finish();
    }

    @Override
    public void excuteSuccessCallBackGetMag(CallBackVo<AuthenBean> mCallBackVo) {
        // The intent's status "0" takes priority over the server result and always shows the
        // tappable placeholder.
        if (TextUtils.equals("0",authen_status)){//未认证
            image_verify.setEnabled(true);
            image_verify.setImageResource(R.mipmap.xiangguanzhengjian);

        }else {
            // The server status is joined with "" so that a number such as 2 compares as "2"; in
            // that case the stored legal image is shown and tapping is disabled so it cannot be
            // replaced here, while any other status re-enables picking with the placeholder.
            if (TextUtils.equals("2",mCallBackVo.getResult().getAuthen_status()+"")) {
                ImageLoaderUtils.loadImage(image_verify, mCallBackVo.getResult().getLegal_img());
                image_verify.setEnabled(false);
            }else {
                image_verify.setEnabled(true);
                image_verify.setImageResource(R.mipmap.xiangguanzhengjian);
            }
        }
    }

    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result) {
        // The returned path is what getParamenters later sends as legal_img.
        imagePathUrl = result.getPath();
    }

    /**认证参数**/
    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // Verification request: authen_type "1" plus the uploaded image path, which is null if no
        // upload has reported back yet.
        map.put("authen_type","1");
        map.put("legal_img",imagePathUrl);
        return map;
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below fall back to
        // isFinishing; both branches skip the dialog for an activity that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            if(!this.isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }else {
            if(!this.isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }

    }

    /**
     * 关闭进度条
     */
    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo callBackVo) {
            // A failure only shows the server message; imagePath and imagePathUrl stay as they
            // are, so the user can pick again or resubmit.
            MDialog.getInstance(this).showToast(callBackVo.getRtnMsg());
    }

    @Override
    protected void fromNotMsgReference() {

    }
}
