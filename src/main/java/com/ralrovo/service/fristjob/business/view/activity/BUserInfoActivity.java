/*
 * Shows a business user's profile and lets each field and the avatar be edited. The activity acts
 * as the view for BUserActivityPresenter: it is created in titleBarSet, setListener asks it for
 * the profile, and excuteSuccessCallBack fills the screen and keeps relevance and company_status
 * for authIsIntent. Text rows open EditTextActivity with request codes 0 to 4, and
 * onActivityResult sends the returned text as a one-key edit request. Avatar taps check storage
 * and camera permissions, then putImageLogo crops a picture, writes it as a PNG and calls
 * commitImage. The upload callback shows the new image and saves its path to the profile with a
 * second edit request.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.BUserActivityPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBUserInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.PermissionUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 类描述：商家个人中心
 */
public class BUserInfoActivity extends BaseCompatActivity implements IBUserInfoActivityView, View.OnClickListener {
    /**
     * Literal strings that match Android's manifest permission names. Together they make up
     * requestPermissions, the set checked under request code 102 before the avatar picker opens.
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    private ImageView user_info_logo;
    private TextView tv_user_name, tv_email, tv_career_name, tv_company_name;
    private LinearLayout line_business_info;
    private TextView tv_auth_status;
    /**
     * Holds the presenter behind every network call. onDestroy sets it to null, so each call site
     * checks it first and skips the request once the screen is gone.
     */
    private BUserActivityPresenter bUserActivtyPresenter;
    private TextView tv_team, tv_team_msg;
    /**
     * Path of the most recent cropped avatar PNG. Each crop overwrites it before the bitmap is
     * checked, and commitImage receives it.
     */
    private String savePath;
    /**
     * Status label from the "status_name" extra, shown unchanged in tv_auth_status. It is null
     * when the extra is absent, and TextView then shows empty text.
     */
    private String authName;
    /**
     * relevance and company_status are copied from the latest profile result and read only by
     * authIsIntent. Both stay null until the first load succeeds, so tapping the business row
     * before then ends in the not-certified toast.
     */
    private String relevance;
    private String company_status;
    private static final String TAG = "BUserInfoActivity";
    /**
     * Requested and checked as one group. Every permission in it must be granted before
     * putImageLogo runs.
     */
    private static final String[] requestPermissions = new String[]{
            PERMISSION_READ_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_CAMERA
    };

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Creates the presenter with this activity as its view, so results arrive through the
        // excute callbacks below.
        bUserActivtyPresenter = new BUserActivityPresenter(this);
        titleBar.setTitleName("个人资料");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Title type 1 closes the screen through ActivityAnim. Other title types are
                // ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BUserInfoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_user_info_business;
    }

    @Override
    protected void onCreateViewContent(View viewRoot) {
        // Binds the views that excuteSuccessCallBack fills. Rows get their click listeners here,
        // while user_info_logo and line_business_info get theirs in setListener.
        user_info_logo = (ImageView) findViewById(R.id.user_info_logo);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_career_name = (TextView) findViewById(R.id.tv_career_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_auth_status = (TextView) findViewById(R.id.tv_auth_status);
        tv_team = (TextView) findViewById(R.id.tv_team);
        tv_team_msg = (TextView) findViewById(R.id.tv_team_msg);
        // realt_image and user_info_logo fall into the same onClick branch, so either one starts
        // the avatar flow.
        viewRoot.findViewById(R.id.realt_image).setOnClickListener(this);
        viewRoot.findViewById(R.id.line_user_name).setOnClickListener(this);
        viewRoot.findViewById(R.id.line_company_email).setOnClickListener(this);
        viewRoot.findViewById(R.id.line_mine_career).setOnClickListener(this);
        line_business_info = (LinearLayout) viewRoot.findViewById(R.id.line_business_info);
        viewRoot.findViewById(R.id.line_user_auth).setOnClickListener(this);
        viewRoot.findViewById(R.id.line_tv_team_msg).setOnClickListener(this);
        viewRoot.findViewById(R.id.line_tv_team).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        authName = getIntent().getStringExtra("status_name");
    }

    @Override
    protected void setListener() {
        // The profile request starts here. Until excuteSuccessCallBack runs, only tv_auth_status
        // has text.
        user_info_logo.setOnClickListener(this);
        line_business_info.setOnClickListener(this);
        if (bUserActivtyPresenter != null) {
            bUserActivtyPresenter.getUserInfoData();
        }
        tv_auth_status.setText(authName);
    }


    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 获取参数
     *
     * @return
     */
    @Override
    public Map<String, String> getParamenters() {
        // Returns the shared request map from AppMethod.getHttpMap and adds no keys for this
        // screen.
        Map<String, String> map = AppMethod.getHttpMap(BUserInfoActivity.this);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17. On API 16 and lower, isFinishing is used
        // instead, so the dialog is not shown on a window that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!BUserInfoActivity.this.isFinishing()) {
                MDialog.getInstance(BUserInfoActivity.this).showProgressDialog();
            }
        } else {
            if (!BUserInfoActivity.this.isDestroyed()) {
                MDialog.getInstance(BUserInfoActivity.this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        // Not guarded like showProgress, so it also runs while the activity is finishing.
        // onDestroy relies on this.
        MDialog.getInstance(BUserInfoActivity.this).closeProgressDialog();
    }

    /**
     * @param mCallBackVo 回调对象
     *                    更新UI根据标记符
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<UserVo> mCallBackVo) {
        // Fills each profile view from a single result. getResult() is used with no null check, so
        // the presenter must pass a non-null result.
        UserVo result = mCallBackVo.getResult();
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, result.getUser_img(), user_info_logo, R.mipmap.default_img_03);
        tv_user_name.setText(result.getUser_name());
        tv_email.setText(result.getCompany_email());
        tv_career_name.setText(result.getCareer_name());
        tv_company_name.setText(result.getCompany_name());
        tv_team_msg.setText(result.getTeam_introduce());
        tv_team.setText(result.getTeam_highlights());
        // Kept for authIsIntent, which decides from these two values where the business row leads.
        relevance = result.getRelevance();
        company_status = result.getCompany_status();
        // The business-info row is shown only when authen_type is exactly "2". Null, empty or any
        // other value hides it.
        if (!TextUtils.isEmpty(result.getAuthen_type()) && TextUtils.equals("2", result.getAuthen_type())) {
            line_business_info.setVisibility(View.VISIBLE);
        } else {
            line_business_info.setVisibility(View.GONE);
        }

    }

    /**
     * @param mCallBackVo 回调对象
     */
    @Override
    public void excuteSuccessCallBackStatus(CallBackVo mCallBackVo) {
        // The same API-level guard as showProgress, written as a ternary. It shows the server's
        // getRtnMsg text as a toast.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? !BUserInfoActivity.this.isFinishing() : !BUserInfoActivity.this.isDestroyed()) {
            MDialog.getInstance(BUserInfoActivity.this).showToast(mCallBackVo.getRtnMsg());
        }
    }

    /**
     * @param mCallBackVo 回调对象
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failures are reported the same way as status results: only the server message is
        // toasted, and no view is reset.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? !BUserInfoActivity.this.isFinishing() : !BUserInfoActivity.this.isDestroyed()) {
            MDialog.getInstance(BUserInfoActivity.this).showToast(mCallBackVo.getRtnMsg());
        }
    }

    /**
     * 上传头像成功之后的回调
     *
     * @param result
     */
    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result) {
        // Two paths come back from the upload. show_path is loaded into the avatar view, and path
        // is what gets stored on the profile.
        Log.e(TAG, "excuteSuccessCallBack: " + result.getShow_path());
        Log.e(TAG, "excuteSuccessCallBack: " + result.getPath());
        // A fresh base map carrying only "user_img" goes to getUserEditInfoData. Without this
        // second call, the uploaded file would not be linked to the profile.
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, result.getShow_path(), user_info_logo, R.mipmap.default_img_03);
        Map<String, String> mapImage = AppMethod.getHttpMap(BUserInfoActivity.this);
        mapImage.put("user_img", result.getPath());
        if (bUserActivtyPresenter != null) {
            bUserActivtyPresenter.getUserEditInfoData(mapImage);
        }
    }

    @Override
    public void onClick(View v) {
        // Each edit row passes its request code to EditTextActivity, and onActivityResult maps it
        // back: 0 name, 1 company email, 2 career, 3 team highlights (tv_team), 4 team
        // introduction (tv_team_msg).
        switch (v.getId()) {
            case R.id.realt_image:
            case R.id.user_info_logo:
                // If any permission in the set is missing, requestPermission asks for the whole
                // set under code 102. Otherwise the picker opens at once.
                if (!MainPermissionsUtils.checkPermissions(BUserInfoActivity.this, BUserInfoActivity.requestPermissions)) {
                    requestPermission(BUserInfoActivity.requestPermissions, 102);
                } else {
                    putImageLogo();
                }
                break;
            case R.id.line_user_name:
                Intent intentContent = new Intent(BUserInfoActivity.this, EditTextActivity.class);
                intentContent.putExtra("titleName", "姓名");
                intentContent.putExtra("titleContent", "请填写姓名");
                // The current text is trimmed and passed as "titleEditText", so the editor opens
                // pre-filled with the shown value.
                intentContent.putExtra("titleEditText", tv_user_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(BUserInfoActivity.this, intentContent, 0);
                break;
            case R.id.line_company_email:
                Intent intentEmail = new Intent(BUserInfoActivity.this, EditTextActivity.class);
                intentEmail.putExtra("titleName", "公司邮箱");
                intentEmail.putExtra("titleContent", "请填写公司邮箱");
                intentEmail.putExtra("titleEditText", tv_email.getText().toString().trim());
                ActivityAnim.startActivityForResult(BUserInfoActivity.this, intentEmail, 1);
                break;
            case R.id.line_mine_career:
                Intent intentCareer = new Intent(BUserInfoActivity.this, EditTextActivity.class);
                intentCareer.putExtra("titleName", "所在职位");
                intentCareer.putExtra("titleContent", "请填写所在职位");
                intentCareer.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(BUserInfoActivity.this, intentCareer, 2);
                break;
            case R.id.line_business_info:
                authIsIntent();
                break;
            case R.id.line_tv_team_msg:
                Intent intentTeamMsg = new Intent(BUserInfoActivity.this, EditTextActivity.class);
                intentTeamMsg.putExtra("titleName", "公司简介");
                intentTeamMsg.putExtra("titleContent", "请填写公司简介");
                // Only the two long text rows, codes 4 and 3, send "titleContentNumber" with 500.
                // The other rows leave it out.
                intentTeamMsg.putExtra("titleContentNumber", 500);
                intentTeamMsg.putExtra("titleEditText", tv_team_msg.getText().toString().trim());
                ActivityAnim.startActivityForResult(BUserInfoActivity.this, intentTeamMsg, 4);
                break;
            case R.id.line_tv_team:
                Intent intentTeam = new Intent(BUserInfoActivity.this, EditTextActivity.class);
                intentTeam.putExtra("titleName", "团队亮点");
                intentTeam.putExtra("titleContent", "请填写团队亮点");
                intentTeam.putExtra("titleContentNumber", 500);
                intentTeam.putExtra("titleEditText", tv_team.getText().toString().trim());
                ActivityAnim.startActivityForResult(BUserInfoActivity.this, intentTeam, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 动态权限检测方法
     *
     * @param permissions 权限数组
     * @param requestCode 请求码
     */
    public void requestPermission(final String[] permissions, final int requestCode) {
        // Checks again before asking. If everything is already granted, code 102 opens the picker
        // and any other code does nothing. If not, the system prompt appears and its answer
        // arrives in onRequestPermissionsResult.
        if (MainPermissionsUtils.checkPermissions(BUserInfoActivity.this, permissions)) {
            switch (requestCode) {
                case 102:
                    putImageLogo();
                    break;
            }
        } else {
            ActivityCompat.requestPermissions(BUserInfoActivity.this, permissions, requestCode);
        }
    }

    /**
     * 选取并裁剪头像，保存后上传
     */
    private void putImageLogo() {
        // The crop listener names the file from a yyyyMMddHHmmss timestamp. Two crops in the same
        // second get the same name, and FileOutputStream overwrites the earlier file.
        AndroidImagePicker.getInstance().pickAndCrop(BUserInfoActivity.this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
            @Override
            public void onImageCropComplete(Bitmap bmp, float ratio) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The folder is the external storage root followed by "/sdcard/". mkdirs creates
                // it when it does not exist yet.
                String pathFolder = Environment.getExternalStorageDirectory().toString() + "/sdcard/";
                savePath = pathFolder + "t_" + sdf.format(new Date()) + ".png";
                Log.e("jdoe", "截图保存路径：" + savePath);
                // With a null bitmap nothing is saved or uploaded, though savePath has already
                // been set to the new name.
                if (bmp != null) {
                    // The cropped bitmap is shown right away, before saving or uploading succeeds.
                    // A later failure leaves this preview in place.
                    user_info_logo.setImageBitmap(bmp);
                    try {
                        File file = new File(pathFolder);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // If the file cannot be opened, the catch below shows "头像保存失败" (avatar
                        // save failed) and no upload happens.
                        FileOutputStream fos = new FileOutputStream(new File(savePath));
                        // The return value of compress alone decides whether to upload. Errors
                        // from flush and close are only printed and do not stop commitImage.
                        boolean b = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        StringBuffer buffer = new StringBuffer();
                        if (b) {
                            buffer.append("截屏成功 ");
                            Log.e("jdoe", "截图完成。。。");
                            commitImage(savePath);
                        } else {
                            buffer.append("截屏失败 ");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        MDialog.getInstance(BUserInfoActivity.this).showToast("头像保存失败");
                    }
                }
            }
        });
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 权限对应结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only code 102. verifyPermissions judges grantResults: if it passes, the picker
        // opens; otherwise a dialog is built whose left button cancels it and whose right button
        // cancels it and opens the app's settings page.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageLogo();
                } else {
                    CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog clickedDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog clickedDialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(BUserInfoActivity.this);
                        }
                    });
                }
                break;
        }
    }

    /**
     * For request code 4 it runs the same pick, crop, save and upload sequence as putImageLogo,
     * writing to the same savePath field. Any other code does nothing.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    AndroidImagePicker.getInstance().pickAndCrop(BUserInfoActivity.this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                        @Override
                        public void onImageCropComplete(Bitmap bmp, float ratio) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                            String pathFolder = Environment.getExternalStorageDirectory().toString() + "/sdcard/";
                            savePath = pathFolder + "t_" + sdf.format(new Date()) + ".png";
                            Log.e("jdoe", "截图保存路径：" + savePath);
                            if (bmp != null) {
                                user_info_logo.setImageBitmap(bmp);
                                try {
                                    File file = new File(pathFolder);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    FileOutputStream fos = new FileOutputStream(new File(savePath));
                                    boolean b = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    try {
                                        fos.flush();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    StringBuffer buffer = new StringBuffer();
                                    if (b) {
                                        buffer.append("截屏成功 ");
                                        Log.e("jdoe", "截图完成。。。");
                                        commitImage(savePath);
                                    } else {
                                        buffer.append("截屏失败 ");
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    MDialog.getInstance(BUserInfoActivity.this).showToast("头像保存失败");
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 回传方法
     *
     * @param requestCode 请求码
     * @param resultCode  回传码
     * @param data        回传数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits are ignored. Each case reads "editTextContent", puts it on the view
        // first, and sends a request only when the text is non-empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // For the name, empty text is still placed on the view, then rejected with the
                    // "修改失败，姓名不能为空" (name cannot be empty) toast and no request.
                    tv_user_name.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        // Each edit sends a new base map with one changed key, here "user_name".
                        // The server answers through excuteSuccessCallBackStatus or
                        // excuteFailedCallBack.
                        Map<String, String> mapUserName = AppMethod.getHttpMap(BUserInfoActivity.this);
                        mapUserName.put("user_name", data.getStringExtra("editTextContent"));
                        if (bUserActivtyPresenter != null) {
                            bUserActivtyPresenter.getUserEditInfoData(mapUserName);
                        }
                    } else {
                        MDialog.getInstance(BUserInfoActivity.this).showToast("修改失败，姓名不能为空");
                    }
                    break;
                case 1:
                    // Unlike the name case, an empty email clears the view without a request or a
                    // toast. Cases 2 to 4 behave the same way.
                    tv_email.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(BUserInfoActivity.this);
                        mapUserName.put("company_email", data.getStringExtra("editTextContent"));
                        if (bUserActivtyPresenter != null) {
                            bUserActivtyPresenter.getUserEditInfoData(mapUserName);
                        }
                    }
                    break;
                case 2:
                    tv_career_name.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(BUserInfoActivity.this);
                        mapUserName.put("career_name", data.getStringExtra("editTextContent"));
                        if (bUserActivtyPresenter != null) {
                            bUserActivtyPresenter.getUserEditInfoData(mapUserName);
                        }
                    }
                    break;
                case 3:
                    tv_team.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(BUserInfoActivity.this);
                        mapUserName.put("team_highlights", data.getStringExtra("editTextContent"));
                        if (bUserActivtyPresenter != null) {
                            bUserActivtyPresenter.getUserEditInfoData(mapUserName);
                        }
                    }
                    break;
                case 4:
                    tv_team_msg.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(BUserInfoActivity.this);
                        mapUserName.put("team_introduce", data.getStringExtra("editTextContent"));
                        if (bUserActivtyPresenter != null) {
                            bUserActivtyPresenter.getUserEditInfoData(mapUserName);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * @param path 图片地址
     *             上传图片封装参数
     */
    private void commitImage(String path) {
        // Builds a multipart request: base params, "img_type" set to "1", and the file under
        // "img". If the file cannot be found, the exception is printed and the request is still
        // sent without "img".
        RequestParams files = AppMethod.getHttpRem(BUserInfoActivity.this);
        files.put("img_type", "1");
        File file = new File(path);
        try {
            files.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bUserActivtyPresenter != null) {
            // The upload address comes from shared preferences under "upload_img", with "" as the
            // default.
            bUserActivtyPresenter.getUserUpload(SharePreferenceUtil.getString(this, "upload_img", ""), files);
        }
    }

    /**
     * 内存泄露解绑presenter
     */
    @Override
    protected void onDestroy() {
        // Clearing the presenter makes later code paths skip their requests, such as a crop that
        // finishes after the screen closes. Closing the progress dialog keeps it from outliving
        // the window.
        super.onDestroy();
        bUserActivtyPresenter = null;
        MDialog.getInstance(BUserInfoActivity.this).closeProgressDialog();
    }

    /**
     * 判断是否 跳转
     */
    private void authIsIntent() {
        // company_status "2" with relevance "0" opens BBusinessInfoActivity. "2" with any other
        // relevance, including null, offers a view-only dialog that leads to
        // BBusinessShowInfoActivity. "1" shows "认证审核中" (under review), and any other value,
        // including null, shows "尚未认证" (not certified).
        if (TextUtils.equals("2", company_status)) {
            if (!TextUtils.isEmpty(relevance) && TextUtils.equals("0", relevance)) {
                ActivityAnim.intentActivity(BUserInfoActivity.this, BBusinessInfoActivity.class, null);
            } else {
                // The dialog explains that the user is not the company's administrator and can
                // only view company information. Its right button opens the read-only screen.
                CustomButtonDialog dialog = new CustomButtonDialog(this);
                dialog.setText("提示信息?\n您不是公司的管理员，只能查看公司信息。");
                dialog.setLeftButtonText("取消");
                dialog.setLeftButtonTextColor(R.color.colorAccent);
                dialog.setRightButtonText("查看");
                dialog.setRightButtonTextColor(R.color.colorAccent);
                dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                    @Override
                    public void onLeftButtonClick(CustomButtonDialog clickedDialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void onRightButtonClick(CustomButtonDialog clickedDialog) {
                        dialog.cancel();
                        ActivityAnim.intentActivity(BUserInfoActivity.this, BBusinessShowInfoActivity.class, null);
                    }
                });
            }
        } else if (TextUtils.equals("1", company_status)) {
            MDialog.getInstance(BUserInfoActivity.this).showToast("认证审核中");
        } else {
            MDialog.getInstance(BUserInfoActivity.this).showToast("尚未认证");
        }
    }
}
