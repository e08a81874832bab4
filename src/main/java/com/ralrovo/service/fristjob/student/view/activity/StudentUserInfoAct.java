/*
 * Shows and edits a student's profile, with the presenter created in titleBarSet loading the
 * current data and excuteSuccessCallBack filling the avatar, name, age, sex, email and phone
 * views. Name, phone and email are edited in EditTextActivity and come back through
 * onActivityResult. The birth date comes from a year-month-day picker that stores it in seconds
 * and shows the derived age. A new avatar is picked, cropped, saved as PNG and uploaded, and the
 * returned path is kept in resultImageUrlPath. The title bar's confirm button copies the views
 * into fields that getParamentersEditMsg later puts into the save request.
 */
package com.ralrovo.service.fristjob.student.view.activity;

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
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.student.presenter.SSUserInfoPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SSuerInfoActView;
import com.ralrovo.service.fristjob.utils.common.AgeUtils;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class StudentUserInfoAct extends BaseCompatActivity implements View.OnClickListener, SSuerInfoActView {
    /**
     * Runtime permission names checked before the image picker opens; storage and camera access
     * are requested together under request code 102.
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    private static final String TAG = "StudentUserInfoAct";
    private static final String[] requestPermissions = {
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_CAMERA

    };
    /**
     * Full path of the last cropped avatar written to external storage; rebuilt with a fresh
     * timestamp for every crop.
     */
    private String savePath;
    private ImageView user_info_logo;//头像
    private RadioButton radio_boy, radio_girl;//性别
    private TextView tv_user_name, tv_age, tv_phone, tv_email;//姓名、年龄、手机号、邮箱
    private TimePickerView pvCustomTime;//时间选择
    private String timeStart; //开始时间
    /**
     * Birth date in whole seconds since the epoch, as a decimal string; null until a date is
     * confirmed in the picker, and sent as birthday on save.
     */
    private String mBirthday; //出生日期（秒）
    /**
     * These fields are filled only by isEditSuccessful from the views and read by
     * getParamentersEditMsg, so they hold what was on screen at the last confirm.
     */
    private String userName = "";  //用户名
    private String userAge;  //年龄
    private String userSex; //性别
    private String userPhone; //移动号
    private String userEmail; //邮箱
    /**
     * Server-side path from the avatar upload; stays null until an upload callback with a result
     * arrives, and is sent as user_img on save.
     */
    private String resultImageUrlPath;//上传图片的路径
    private SSUserInfoPresenter mSSUserInfoPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is built here with this activity as its view; setListener, commitImage and
        // isEditSuccessful skip their requests while it is null.
        mSSUserInfoPresenter = new SSUserInfoPresenter(this);
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEdit(0, "确定");
        titleBar.setTitleName("个人资料");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 is the back icon and closes the screen with its animation; type 2 is the
                // right-hand 确定 text, which gathers the form and asks to save.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(StudentUserInfoAct.this);
                        break;
                    case 2:
                        isEditSuccessful();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_user_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        user_info_logo = (ImageView) view.findViewById(R.id.user_info_logo);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_age = (TextView) view.findViewById(R.id.tv_age);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_email = (TextView) view.findViewById(R.id.tv_email);
        radio_boy = (RadioButton) view.findViewById(R.id.radio_boy);
        radio_girl = (RadioButton) view.findViewById(R.id.radio_girl);
        view.findViewById(R.id.image_logo).setOnClickListener(this);
        view.findViewById(R.id.line_user_name).setOnClickListener(this);
        view.findViewById(R.id.line_tv_age).setOnClickListener(this);
        view.findViewById(R.id.line_tv_phone).setOnClickListener(this);
        view.findViewById(R.id.line_email).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
    }

    @Override
    protected void setListener() {
        // The picker must exist before any click on the age row shows it; only then is the current
        // profile requested.
        initCustomTimePicker();
        if (mSSUserInfoPresenter != null) {
            mSSUserInfoPresenter.getUserMsg();
        }
    }

    @Override
    protected void fromNetGetData() {
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public void onClick(View v) {
        // Each text row opens the shared EditTextActivity with its title, hint and current value;
        // the request code (0 name, 3 phone, 1 email) picks which view onActivityResult updates.
        switch (v.getId()) {
            case R.id.image_logo://头像
                // With all three permissions held the picker opens at once; otherwise the request
                // goes through requestPermission and resumes in onRequestPermissionsResult with
                // code 102.
                if (MainPermissionsUtils.checkPermissions(StudentUserInfoAct.this, requestPermissions)) {
                    putImageLogo();
                } else {
                    requestPermission(requestPermissions, 102);
                }
                break;
            case R.id.line_user_name://姓名
                Intent intentContent = new Intent(StudentUserInfoAct.this, EditTextActivity.class);
                intentContent.putExtra("titleName", "姓名");
                intentContent.putExtra("titleContent", "请填写姓名");
                intentContent.putExtra("titleEditText", tv_user_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(StudentUserInfoAct.this, intentContent, 0);
                break;
            case R.id.line_tv_age://年龄
                pvCustomTime.show();
                break;
            case R.id.line_tv_phone://手机号
                Intent intentPhone = new Intent(StudentUserInfoAct.this, EditTextActivity.class);
                intentPhone.putExtra("titleName", "手机号");
                intentPhone.putExtra("titleContent", "请填写手机号");
                intentPhone.putExtra("titleEditText", tv_phone.getText().toString().trim());
                ActivityAnim.startActivityForResult(StudentUserInfoAct.this, intentPhone, 3);
                break;
            case R.id.line_email://邮箱
                Intent intentEmail = new Intent(StudentUserInfoAct.this, EditTextActivity.class);
                intentEmail.putExtra("titleName", "邮箱");
                intentEmail.putExtra("titleContent", "请填写邮箱");
                intentEmail.putExtra("titleEditText", tv_email.getText().toString().trim());
                ActivityAnim.startActivityForResult(StudentUserInfoAct.this, intentEmail, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 选择出生年月
     */
    private void initCustomTimePicker() {
        // Calendar months count from 0, so month index 1 in startDate means February. The picker
        // opens on today and its range ends at today, so no future birth date can be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Milliseconds are cut to whole seconds by integer division, e.g. 946684800123
                // becomes "946684800"; the age text is computed from the same date formatted as
                // yyyy-MM-dd.
                mBirthday = date.getTime() / 1000 + "";
                timeStart = date.getTime() / 1000 + "";
                tv_age.setText(AgeUtils.getAgeFromBirthTime(StudentUserInfoAct.getTime(date)) + "");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.xml_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tv_title = (TextView) v.findViewById(R.id.iv_title);
                        tv_title.setText("出生日期");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheels' current date to the
                                // OnTimeSelectListener above before the dialog closes; cancel only
                                // dismisses, leaving the birthday and age unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

    }

    /**
     * 时间格式
     */
    private static String getTime(Date date) {//可根据需要自行截取数据显示
        // Uses the device's default locale and time zone; a new formatter per call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 请求的功能是否实现
     *
     * @param requestPermissions
     * @param requestCode
     */
    public void requestPermission(String[] requestPermissions, int requestCode) {

        // Permissions are checked again, so a caller whose permissions are already granted goes
        // straight to the action for its code, and only code 102 has one; otherwise the system
        // dialog is shown and the answer arrives in onRequestPermissionsResult.
        if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
            switch (requestCode) {
                case 102:
                    putImageLogo();
                    break;
                default:
                    break;
            }
        } else {
            ActivityCompat.requestPermissions(this, requestPermissions, requestCode);
        }
    }

    private void putImageLogo() {
        // The picker crops the chosen image and returns a Bitmap, which is written as PNG under
        // the external storage directory plus "/sdcard/", named t_ followed by a 14-digit
        // yyyyMMddHHmmss stamp.
        AndroidImagePicker.getInstance().pickAndCrop(StudentUserInfoAct.this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {

            @Override
            public void onImageCropComplete(Bitmap bmp, float ratio) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String pathFolder = Environment.getExternalStorageDirectory().toString() + "/sdcard/";
                savePath = pathFolder + "t_" + sdf.format(new Date()) + ".png";
                Log.e("picker_dev", "截图保存路径：" + savePath);
                // A null bitmap ends the callback without saving or uploading.
                if (bmp != null) {
                    try {
                        File file = new File(pathFolder);
                        // Creates the folder on first use so the FileOutputStream below can open
                        // the file.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(new File(savePath));
                        boolean b = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // Flush and close sit in separate try blocks so a failing flush still lets
                        // close run; only a successful compress starts the upload.
                        try {
                            fos.flush();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        StringBuffer buffer = new StringBuffer();
                        if (b) {
                            buffer.append("截屏成功 ");
                            Log.e("picker_dev", "截图完成。。。");
                            commitImage(savePath);
                        } else {
                            buffer.append("截屏失败 ");
                        }
                    } catch (FileNotFoundException e1) {
                        // A file that cannot be opened stops the upload and the user gets a toast
                        // instead.
                        e1.printStackTrace();
                        MDialog.getInstance(StudentUserInfoAct.this).showToast("头像保存失败");
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102: {
                // Every grant result must be granted to open the picker; any refusal leads to the
                // explanation dialog, whose right button opens the app's settings page and whose
                // left button only closes it.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageLogo();
                } else {
                    // 提示用户如果想要正常使用，要手动去设置中心开启权限
                    CustomButtonDialog dialog = new CustomButtonDialog(this);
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
                            MainPermissionsUtils.startAppSettings(StudentUserInfoAct.this);
                        }
                    });
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits leave the views untouched; on RESULT_OK the returned intent is read
        // without a null check, so it must carry editTextContent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: //姓名
                    tv_user_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 1: //邮箱
                    tv_email.setText(data.getStringExtra("editTextContent"));
                    break;
                case 2://年龄
                    tv_age.setText(data.getStringExtra("editTextContent"));
                    break;
                case 3://手机号
                    tv_phone.setText(data.getStringExtra("editTextContent"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传开始
     *
     * @param path
     */
    private void commitImage(String path) {
        // Starts from the common request parameters, marks the upload as image type 1 and attaches
        // the saved file; if the file has vanished the error is only printed and the request still
        // goes out without it.
        RequestParams files = AppMethod.getHttpRem(this);
        files.put("img_type", "1");
        File file = new File(path);
        try {
            files.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (mSSUserInfoPresenter != null) {
            // The upload URL is read from shared preferences under the key upload_img.
            mSSUserInfoPresenter.getUserUpload(SharePreferenceUtil.getString(this, "upload_img", ""), files);
        }
    }

    @Override
    public Map<String, String> getParamentersEditMsg() {
        // Values are the fields set by isEditSuccessful, plus resultImageUrlPath and mBirthday,
        // which remain null when no avatar was uploaded or no date was picked on this screen.
        Map<String, String> params = AppMethod.getHttpMap(this);
        params.put("user_name", userName);//用户名
        params.put("user_age", userAge);
        params.put("user_sex", userSex);
        params.put("user_phone", userPhone);
        params.put("user_img", resultImageUrlPath);
        params.put("user_email", userEmail);
        params.put("birthday", mBirthday);
        return params;
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<UserVo> bean) {
        // Fills the form from the loaded profile; the avatar is drawn as a circle with
        // default_img_03 as placeholder.
        GlideUtils.getInstance().LoadContextCircleBitmap(this, bean.getResult().getUser_img(), user_info_logo, R.mipmap.default_img_03);
        tv_user_name.setText(bean.getResult().getUser_name());
        tv_age.setText(bean.getResult().getUser_age());
        // Sex code 1 selects the boy button; any other value selects girl.
        if (bean.getResult().getUser_sex() == 1) {
            radio_boy.setChecked(true);
        } else {
            radio_girl.setChecked(true);
        }
        tv_email.setText(bean.getResult().getUser_email());
        tv_phone.setText(bean.getResult().getUser_phone());
    }

    @Override
    public void excuteSuccessCallBack(String rtnMsg) {
        MDialog.getInstance(this).showToast(rtnMsg);
    }

    @Override
    public void excuteUpLoadCallBack(UserHeadBean.ResultBean result) {
        // The storage path is kept for the next save, while show_path is used only to redraw the
        // avatar and is skipped when empty.
        if (result != null) {
            resultImageUrlPath = result.getPath();
            if (!TextUtils.isEmpty(result.getShow_path())) {
                GlideUtils.getInstance().LoadContextCircleBitmap(this, result.getShow_path(), user_info_logo, R.mipmap.default_img_03);
            }
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> params = AppMethod.getHttpMap(this);
        return params;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on API 16 and below the finishing state
        // is checked instead before a dialog is shown.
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
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    //点击确定
    public void isEditSuccessful() {
        // Copies the on-screen values into the fields getParamentersEditMsg sends; sex becomes "1"
        // when the boy button is checked and "2" otherwise.
        userName = tv_user_name.getText().toString();
        if (radio_boy.isChecked()) {
            userSex = "1";
        } else {
            userSex = "2";
        }
        userAge = tv_age.getText().toString();
        userPhone = tv_phone.getText().toString();
        userEmail = tv_email.getText().toString();
        if (mSSUserInfoPresenter != null) {
            mSSUserInfoPresenter.getEditUserMsg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the presenter turns any later null-checked request from this screen into a
        // no-op.
        mSSUserInfoPresenter = null;
    }
}
