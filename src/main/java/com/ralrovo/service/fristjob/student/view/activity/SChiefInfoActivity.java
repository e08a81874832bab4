/*
 * Shows and edits a student's basic profile (avatar, name, school, major, education, school
 * status, birth date and age, sex) and submits it through SChiefInfoPresenter. On the first data
 * load the presenter fetches saved info, and excuteStudentInfoCallBack writes it into the views
 * and into the ID fields that submit reads. Education and school status share one bottom popup:
 * isState says which list it holds, the picker's select listener stores the chosen text and ID
 * into the matching pair, and confirm copies that text into the label. A cropped avatar is saved
 * as a PNG and uploaded. The returned server path replaces savePath, which submit sends as
 * user_img.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoBean;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.student.presenter.SChiefInfoPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IStudentChiefView;
import com.ralrovo.service.fristjob.utils.common.AgeUtils;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.PickerView;
import com.ralrovo.service.fristjob.utils.widget.Pickers;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SChiefInfoActivity extends BaseCompatActivity implements IStudentChiefView, View.OnClickListener{

    private static final String TAG ="SChiefInfoActivity";
    @Bind(R.id.iv_student_icon)
    ImageView icon;
    @Bind(R.id.et_student_name)
    EditText name;
    @Bind(R.id.et_student_school_name)
    EditText school;
    @Bind(R.id.et_student_domain)
    EditText domain;
    @Bind(R.id.tv_student_chief_infoxl)
    TextView edu;
    @Bind(R.id.tv_student_chief_state)
    TextView state;
    @Bind(R.id.tv_chief_age)
    TextView age;
    @Bind(R.id.radio_chief_boy)
    RadioButton sexBoy;
    @Bind(R.id.radio_chief_girl)
    RadioButton sexGirl;
    /**
     * Server-side avatar path sent as user_img. It starts empty and is then set either from the
     * loaded info or from an upload result.
     */
    private String savePath = "";
    private TimePickerView pvCustomTime;
    /**
     * Education text and ID, written by the picker while isState is true. xueliID is sent as
     * education_id, and the load callback never sets it, so the defaults go out unless the
     * education popup is used.
     */
    private String xueli = "大专";
    private String xueliID = "4";
    /**
     * School status text and ID, written by the picker while isState is false. schoolStateID is
     * also overwritten by the loaded info and is sent as school_status.
     */
    private String schoolState = "应届";
    private String schoolStateID = "0";
    private PopupWindow popupWindowEdu;
    /**
     * Popup content, inflated once and reused by every PopupWindow that initPopEdu creates.
     */
    private View pickViewEdu;
    private TextView tv_cancle_edu;
    private TextView tv_guanbi_edu;
    /**
     * One picker serves both lists. Its data is replaced before each popup is shown.
     */
    private PickerView chidfEdu;
    private List<Pickers> picDataEdu = new ArrayList<>();
    private List<Pickers> picState = new ArrayList<>();
    private TextView tv_title;
    /**
     * True while the popup lists education and false while it lists school status. s_onClick sets
     * it before the list is loaded, and both the select listener and the confirm button read it.
     */
    private boolean isState = true;
    private String eduID = "0";                              //要上传的学历ID
    private SChiefInfoPresenter presenter;
    private boolean isInfo = true;                                                          //是否进行第一次刷新数据
    private String mBirthday;                                                               //出生日期时间戳
    private String userSex;                                                                 //性别 1男  2 女
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        titleBar.setTitleName("个人信息");
        // The presenter is created here, so every presenter call in this class depends on
        // titleBarSet having run first.
        presenter = new SChiefInfoPresenter(this);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    // Title-bar event 1 closes the screen with ActivityAnim. Other event types are
                    // ignored.
                    case 1:
                        ActivityAnim.endActivity(SChiefInfoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_schief_info;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // Binding fills the @Bind fields and wires s_onClick. The popup views are looked up next,
        // and setListener needs them to be non-null.
        ButterKnife.bind(this);
        /**
         * 学历 / 在校状态选择弹框
         */
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);
        tv_guanbi_edu = (TextView) pickViewEdu
                .findViewById(R.id.tv_guanbi_edu);
        tv_cancle_edu = (TextView) pickViewEdu
                .findViewById(R.id.tv_cancle_edu);
        tv_title = (TextView) pickViewEdu.findViewById(R.id.tv_title);
        chidfEdu = (PickerView) pickViewEdu
                .findViewById(R.id.minute_pv_edu);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // The time picker is built here, before any tap can reach pvCustomTime.show in s_onClick.
        initCustomTimePicker();
        tv_guanbi_edu.setOnClickListener(this);
        tv_cancle_edu.setOnClickListener(this);
        chidfEdu.setOnSelectListener(new PickerView.onSelectListener()
        {

            @Override
            public void onSelect(Pickers pickers)
            {
                // Fires whenever the wheel selection changes, not only on confirm. The stored text
                // and ID therefore follow the wheel even if the popup is later cancelled, while
                // the labels change only on confirm.
                if (isState) {
                    xueli = pickers.getShowConetnt();
                    xueliID = pickers.getShowId();
                } else {
                    schoolState = pickers.getShowConetnt();
                    schoolStateID = pickers.getShowId();
                }
            }
        });
    }
    @OnClick({R.id.iv_student_icon,R.id.ll_chief_age,R.id.ll_student_chief_xl,R.id.bt_student_info_next,R.id.ll_student_chief_state})
    void s_onClick(View view){
        switch (view.getId()){
            case R.id.iv_student_icon:              //获取头像
                putImageLogo();
                break;
            case R.id.ll_chief_age:                 //出生日期
                pvCustomTime.show();
                break;
            case R.id.ll_student_chief_xl:          //选择学历
                isState = true;
                // Education is not shown yet. The presenter's resume reply reaches
                // excuteSuccessCallBack, which builds the list and opens the popup.
                presenter.getResumeInfoMsg();
                break;
            case R.id.ll_student_chief_state:       //在校状态
                isState = false;
                tv_title.setText("在校状态");
                // The list is cleared first so repeated taps do not add duplicate entries. Status
                // IDs 1 and 2 are the codes that submit sends as school_status.
                picState.clear();
                picState.add(new Pickers("实习", "1"));
                picState.add(new Pickers("应届", "2"));
                chidfEdu.setData(picState);
                initPopEdu();
                break;
            case R.id.bt_student_info_next:
                // String.valueOf turns each field's text into a String, and an empty field gives
                // an empty string.
                String s_name = String.valueOf(name.getText());
                String s_school = String.valueOf(school.getText());
                String s_domain = String.valueOf(domain.getText());
                // Only school status, school name and name are required, so major and birth date
                // may be empty. In each pair both tests check for emptiness.
                if ((TextUtils.isEmpty(schoolState) || schoolStateID.equals(""))
                        || (TextUtils.isEmpty(s_school) || s_school.equals(""))
                        || (TextUtils.isEmpty(s_name) || s_name.equals("")))
                {
                    MDialog.getInstance(this).showToast("请检查输入,以上内容不可为空");
                    return;
                }
                // Any state other than the boy button being checked, including neither button
                // checked, sends "2".
                if (sexBoy.isChecked()) {
                    userSex = "1";
                } else {
                    userSex = "2";
                }
                // Starts from the shared request map from AppMethod and adds type 1, the same
                // value getParamenters sends.
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("type", "1");
                // savePath is overwritten in two places: the server value on load and the server
                // path after an upload. user_img sends whichever came last.
                map.put("user_img", savePath);                                                     //当前个人头像路径
                map.put("school_status", schoolStateID);                                            //1实习2应届
                map.put("school_name", s_school);                                  //毕业学校
                map.put("user_name", s_name);
                map.put("edu_id", eduID);                               //学历ID
                map.put("education_id", xueliID);                           //学历
                map.put("specialty", s_domain);                                    //所学专业
                map.put("user_sex", userSex);
                // mBirthday stays null until a date is picked in the time picker, because the load
                // callback does not set it.
                map.put("birthday", mBirthday);
                // Age is read from the label, which holds either the loaded age or the age
                // computed when a date was picked.
                map.put("user_age", String.valueOf(age.getText()));
                presenter.submitStudentInfo(map);
                break;
        }
    }

    //格式化时间
    private static String getTime(Date date) {
        // The yyyy-MM-dd text produced here is what AgeUtils.getAgeFromBirthTime receives.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * @description
     * 自定义布局的出生日期选择器
     */
    private void initCustomTimePicker() {
        /**
         * 注意：Calendar 的月份从 0-11
         */
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,1,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stored as whole seconds since the epoch: a pick of 946684800123 ms becomes
                // "946684800". The age label is filled from the date's yyyy-MM-dd text.
                mBirthday = (date.getTime()/1000)+"";
                age.setText(AgeUtils.getAgeFromBirthTime(getTime(date))+"");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,selectedDate)
                .setLayoutRes(R.layout.xml_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.iv_title);
                        tvTitle.setText("出生日期");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current date to onTimeSelect
                                // before the picker is dismissed. Cancel only dismisses, so
                                // mBirthday and the age label keep their old values.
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
                .setDividerColor(0xFF24AD9D)
                .build();
    }
    /**
     * 弹框选择学历或在校状态
     */
    public void initPopEdu() {
        // Each call builds a new window around the same pickViewEdu. Being focusable and
        // outside-touchable, with a background drawable set, lets a touch outside close it.
        popupWindowEdu = new PopupWindow(pickViewEdu,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);
        popupWindowEdu.setOnDismissListener(new SChiefInfoActivity.poponDismissListener());
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed to half opacity while the popup shows. poponDismissListener
        // restores full opacity on every dismissal, whether by confirm, cancel or an outside
        // touch.
        backgroundAlpha(0.5f);
        popupWindowEdu.showAtLocation(rootView, Gravity.BOTTOM,
                0, 0);
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss()
        {
            backgroundAlpha(1.0f);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only closes the popup and leaves the labels unchanged.
            case R.id.tv_cancle_edu:
                if (popupWindowEdu != null) {
                    popupWindowEdu.dismiss();
                }
                break;
            case R.id.tv_guanbi_edu:
                if (popupWindowEdu != null) {
                    popupWindowEdu.dismiss();
                }
                // Confirm copies the chosen text into the label that isState selects.
                if (isState) {
                    edu.setText(xueli);
                } else {
                    state.setText(schoolState);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void fromNetGetData() {
       // Loads the saved info only once. excuteSubmitSuccessCallBack sets isInfo back to true, so
       // a later call loads it again.
       if(isInfo){
           presenter.getChiefInfoInit();
           isInfo = false;
       }
    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 添加头像
     */
    private void putImageLogo() {
        // After cropping, the bitmap is written as a PNG named t_ plus the current time to the
        // second, in a folder under external storage. Only a successful compress leads to
        // commitImage. A null bitmap or a file that cannot be opened ends without any upload.
        AndroidImagePicker.getInstance().pickAndCrop(this, true, 120,
                new AndroidImagePicker.OnImageCropCompleteListener() {

                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String pathFolder = Environment.getExternalStorageDirectory()
                                .toString() + "/sdcard/";
                        String cropPath = pathFolder + "t_" + sdf.format(new Date()) + ".png";
                        Log.e("imgcrop", "截图保存路径：" + cropPath);
                        if (bmp != null) {
                            try {
                                // Creates the folder if needed before the output stream is opened
                                // in it.
                                File file = new File(pathFolder);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                FileOutputStream fos = new FileOutputStream(new File(
                                        cropPath));
                                // b is true only if compress wrote the image. Quality 100 has no
                                // effect for PNG, which is lossless.
                                boolean b = bmp.compress(Bitmap.CompressFormat.PNG,
                                        100, fos);
                                // Flush and close are wrapped separately, so close still runs if
                                // flush throws.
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
                                    Log.e("imgcrop", "截图完成。。。");
                                    commitImage(cropPath);
                                } else {
                                    buffer.append("截屏失败 ");
                                }

                            } catch (FileNotFoundException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * 头像上传
     */
    private void commitImage(String path) {
        // The upload URL is read from the upload_img preference, with an empty default. The file
        // is attached as img with img_type 1. If the file cannot be opened, the request is still
        // sent without it.
        RequestParams files = AppMethod.getHttpRem(this);
        files.put("img_type", "1");
        File file = new File(path);
        try {
            files.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "commitImage: "+SharePreferenceUtil.getString(this,"upload_img",""));
        if(presenter!=null) {
            presenter.getUserUpload(SharePreferenceUtil.getString(this, "upload_img", ""), files);
        }
    }
    @Override
    public void excuteSuccessCallBack(CallBackVo<ResumeUserBean> mCallBackVo) {
        // Opens the education popup only when the result has a non-empty education list; otherwise
        // nothing is shown.
        if(mCallBackVo.getResult()!=null && mCallBackVo.getResult().getEducation()!=null){
            if(mCallBackVo.getResult().getEducation().size()>0){
                initWorkEdu(mCallBackVo.getResult().getEducation());
            }
        }
    }

    @Override
    public void excuteStudentInfoCallBack(CallBackVo<SChiefInfoBean> callBackVo) {
        SChiefInfoBean result = callBackVo.getResult();
        name.setText(result.getUser_name());
        school.setText(result.getSchool_name());
        domain.setText(result.getSpecialty());
        edu.setText(result.getEducation_name());
        state.setText(result.getSchool_status_name());
        // The IDs are set from the loaded data, so a submit that never touches the pickers sends
        // the saved values.
        schoolStateID = result.getSchool_status() + "";
        eduID = result.getEdu_id()+"";
        // savePath keeps the stored path (u_user_img), while the displayed image is loaded from
        // user_img.
        savePath=result.getU_user_img();
        // Sex code 1 checks the boy button, and any other value checks the girl button.
        if (result.getUser_sex()==1){
            sexBoy.setChecked(true);
        }else{
            sexGirl.setChecked(true);
        }
        age.setText(result.getUser_age()+"");
        GlideUtils.getInstance().LoadContextCircleBitmap(this,result.getUser_img(),icon,R.mipmap.default_img_03);
    }

    @Override
    public void excuteSubmitSuccessCallBack() {
        isInfo=true;
        // The current savePath is passed to the next screen as IMGPATH.
        Intent intent = new Intent(this, SIntentionJobActivity.class);
        intent.putExtra("IMGPATH", savePath);
        startActivity(intent);
    }

    @Override
    public void excuteIconCallBack(UserHeadBean.ResultBean result) {
        // The returned path replaces savePath for the next submit. show_path is used only for
        // display, and it is skipped when empty, which leaves the old image showing.
        savePath = result.getPath();
        Log.e(TAG, "excuteIconCallBack: "+result.getPath() );
        Log.e(TAG, "excuteIconCallBack: "+result.getShow_path() );
        if(!TextUtils.isEmpty(result.getShow_path())) {
            GlideUtils.getInstance().LoadContextCircleBitmap(this, result.getShow_path(), icon,R.mipmap.default_img_03);
        }
    }

    /**
     * 学历请求回调
     * @param list
     */
    private void initWorkEdu(List<ResumeUserBean.EducationBean> list){
        // Cleared first so each reply replaces the list. Each entry pairs an education name with
        // its ID as text; for example, ID 4 becomes "4".
        picDataEdu.clear();
        for (int i = 0; i < list.size(); i++)
        {
            Pickers p = new Pickers(list.get(i).getEducation_name(),list.get(i).getEducation_id()+"");
            picDataEdu.add(p);
        }
        tv_title.setText("选择学历");
        // The education label's current trimmed text is passed to setSelected before the new data
        // is loaded.
        chidfEdu.setSelected(edu.getText().toString()
                .trim());
        chidfEdu.setData(picDataEdu);
        initPopEdu();
    }
    @Override
    public Map<String, String> getParamenters() {
        // Same base map and type value that submit uses.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("type", "1");
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below check isFinishing
        // instead. Either way the dialog is shown only while the activity is still alive.
        if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing())
                MDialog.getInstance(this).showProgressDialog();
        } else {
            if (!isDestroyed())
                MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Shows the server's return message as a toast.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
}
