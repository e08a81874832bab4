/*
 * Shows a form for adding, editing or deleting one education entry of a resume, filled from intent
 * extras and sent through AddWorkHistoryActPresenter. School, major and experience text are edited
 * in EditTextActivity and come back through onActivityResult. The degree comes from a bottom
 * PopupWindow whose choices are loaded by SMyResumeFresenter's resume fetch. Start and end months
 * come from a TimePickerView shared by both fields, with changeType recording which field is being
 * picked. On commit, the field texts are copied back into the fields, checked against their
 * placeholders, and read by getParamenters. setListener needs the views from onCreateViewContent
 * and the values from getExras to be in place before it runs.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.student.presenter.AddWorkHistoryActPresenter;
import com.ralrovo.service.fristjob.student.presenter.SMyResumeFresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.AddWorkHistoryActView;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMyResumeActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.PickerView;
import com.ralrovo.service.fristjob.utils.widget.Pickers;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AddEduHistoryActivity extends BaseCompatActivity implements View.OnClickListener, AddWorkHistoryActView, ISMyResumeActView {
    private TextView tv_project_name;
    private TextView tv_career_name;
    private TextView tv_project_info;
    private TextView tv_edu_info;
    private TextView tv_time_start;
    private TextView tv_time_end;

    private String timeStart;
    private String timeEnd;
    /**
     * Flag for the shared time picker: 1 means the start field, 2 means the end field. It stays 0
     * until a time row is tapped, and onTimeSelect ignores any other value.
     */
    private double changeType;

    private AddWorkHistoryActPresenter mAddWorkHistoryActPresenter;
    private SMyResumeFresenter mSMyResumeFresenter;
    private Button btn_commit;
    private Button btn_delete;
    private PopupWindow popupWindowEdu;
    private View pickViewEdu;
    private TextView tv_guanbi_edu;
    private TextView tv_cancle_edu;
    private TextView tv_title;
    private PickerView minute_pv_edu;
    /**
     * Degree options shown by minute_pv_edu; initWorkEdu rebuilds this list from the fetched
     * resume data.
     */
    private List<Pickers> picDataEdu = new ArrayList<>();
    private String state;
    private String resume_id;
    private String educational_id;//	教育经历id
    private String school_name;//	学校名称
    private String specialty;//	专业名称
    /**
     * getExras overwrites this default and xueliID's with the intent extras, which are null when
     * the extras are absent.
     */
    private String xueli = "大专";//	学历名称
    private String xueliID = "4";//	学历ID
    private String experience;//	在校经历

    private long timeStartLong;
    private long timeEndLong;
    private TimePickerView pvCustomTime;
    private TextView pickerTitle;
    /**
     * Pending degree choice from the picker; it is copied into xueli and xueliID only when
     * tv_guanbi_edu is tapped.
     */
    private String pickXueli;
    private String pickXueliID;


    public AddEduHistoryActivity() {
        educational_id = "";
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Both presenters receive this activity as their view, so their results come back through
        // the callback methods below.
        mAddWorkHistoryActPresenter = new AddWorkHistoryActPresenter(this);
        mSMyResumeFresenter = new SMyResumeFresenter(this);
        titleBar.setTitleName("教育经历");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Title type 1 closes the screen with ActivityAnim's transition; other types are
                // ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AddEduHistoryActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_history_edu_add;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // The popup content is inflated once here, and every PopupWindow that initPopEdu creates
        // reuses this same view.
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);

        tv_guanbi_edu = (TextView) pickViewEdu.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_edu = (TextView) pickViewEdu.findViewById(R.id.tv_cancle_edu);
        tv_title = (TextView) pickViewEdu.findViewById(R.id.tv_title);
        tv_title.setText("选择学历");
        minute_pv_edu = (PickerView) pickViewEdu.findViewById(R.id.minute_pv_edu);

        view.findViewById(R.id.line_project_name).setOnClickListener(this);
        view.findViewById(R.id.line_career_name).setOnClickListener(this);
        view.findViewById(R.id.line_project_info).setOnClickListener(this);
        view.findViewById(R.id.line_time_start).setOnClickListener(this);
        view.findViewById(R.id.line_time_end).setOnClickListener(this);
        view.findViewById(R.id.line_edu_info).setOnClickListener(this);
        btn_delete = (Button) view.findViewById(R.id.btn_delete);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);

        tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
        tv_project_info = (TextView) view.findViewById(R.id.tv_project_info);
        tv_edu_info = (TextView) view.findViewById(R.id.tv_edu_info);
        tv_time_start = (TextView) view.findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) view.findViewById(R.id.tv_time_end);

    }

    @Override
    protected void getExras() {
        state = getIntent().getStringExtra("state");
        resume_id = getIntent().getStringExtra("resume_id");
        educational_id = getIntent().getStringExtra("educational_id");
        school_name = getIntent().getStringExtra("school_name");
        specialty = getIntent().getStringExtra("specialty");
        // education holds the degree ID sent to the server, and education_name holds the label
        // shown in tv_project_info.
        xueliID = getIntent().getStringExtra("education");
        xueli = getIntent().getStringExtra("education_name");
        experience = getIntent().getStringExtra("experience");

        // Stored as raw strings here; setListener converts them before they are displayed or
        // submitted.
        timeStart = getIntent().getStringExtra("start_time");
        timeEnd = getIntent().getStringExtra("stop_time");
    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(this);//提交
        initCustomTimePicker();
        // Delete is shown only for an existing entry (non-empty educational_id) when state is not
        // "1".
        if (TextUtils.isEmpty(educational_id) || state.equals("1")) {
            btn_delete.setVisibility(View.GONE);
        } else {
            btn_delete.setVisibility(View.VISIBLE);
        }
        btn_delete.setOnClickListener(this);//删除
        tv_guanbi_edu.setOnClickListener(this);
        tv_cancle_edu.setOnClickListener(this);

        tv_project_name.setText(school_name);
        tv_career_name.setText(specialty);
        tv_project_info.setText(xueli);
        tv_edu_info.setText(experience);
        if (TextUtils.isEmpty(school_name)) {
            tv_project_name.setText("请填写");
        }
        if (TextUtils.isEmpty(specialty)) {
            tv_career_name.setText("请填写");
        }
        // The placeholder is used only when both the degree ID and its name are empty; a name
        // alone still shows.
        if (TextUtils.isEmpty(xueliID) && TextUtils.isEmpty(xueli)) {
            tv_project_info.setText("请选择");
        }
        if (TextUtils.isEmpty(experience)) {
            tv_edu_info.setText("请填写");
        }
        // The incoming time is converted by AppMethod.mGetTime, and timeStart is replaced with
        // that number as a string. An unchanged field is therefore submitted in mGetTime's form,
        // while a picked one uses the seconds written by onTimeSelect.
        if (!TextUtils.isEmpty(timeStart)) {
            timeStartLong = AppMethod.mGetTime(timeStart);
            tv_time_start.setText(AppMethod.getStrNewTime(timeStartLong));
            timeStart = timeStartLong + "";
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            timeEndLong = AppMethod.mGetTime(timeEnd);
            tv_time_end.setText(AppMethod.getStrNewTime(timeEndLong));
            timeEnd = timeEndLong + "";
        }

        minute_pv_edu.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                // The picker only stores the pending selection. xueli, xueliID and tv_project_info
                // take it only when tv_guanbi_edu is tapped; any other dismissal drops it.
                pickXueli = pickers.getShowConetnt();
                pickXueliID = pickers.getShowId();
            }
        });


    }

    @Override
    protected void fromNetGetData() {
        // A successful fetch reaches excuteSuccessCallBack, which loads the degree options into
        // the picker.
        mSMyResumeFresenter.getResumeInfoMsg();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_commit://提交
                // Values are read from the TextViews, which hold the results of EditTextActivity
                // and the degree picker. The fields set in getExras are only refreshed here.
                school_name = tv_project_name.getText().toString().trim();
                specialty = tv_career_name.getText().toString().trim();
                xueli = tv_project_info.getText().toString().trim();
                experience = tv_edu_info.getText().toString().trim();
                // Placeholder texts count as empty, so an untouched row fails validation just like
                // blank text.
                if (TextUtils.isEmpty(school_name) || TextUtils.equals("请填写", school_name)) {
                    MDialog.getInstance(this).showToast("请填写学校名称");
                    return;
                }
                if (TextUtils.isEmpty(specialty) || TextUtils.equals("请填写", specialty)) {
                    MDialog.getInstance(this).showToast("请填写专业名称");
                    return;
                }
                if (TextUtils.isEmpty(xueli) || TextUtils.equals("请选择", xueli)) {
                    MDialog.getInstance(this).showToast("请选择学历");
                    return;
                }
                if (TextUtils.isEmpty(experience) || TextUtils.equals("请填写", experience)) {
                    MDialog.getInstance(this).showToast("请选择在校经历");
                    return;
                }
                // Times are not read from the TextViews; a set timeStart or timeEnd is enough.
                if (TextUtils.isEmpty(timeStart)) {
                    MDialog.getInstance(this).showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(timeEnd)) {
                    MDialog.getInstance(this).showToast("请填写结束时间");
                    return;
                }
                // Disabling commit blocks duplicate submits until excuteSuccessCallBackEdie or
                // excuteFailedCallBack turns it back on.
                btn_commit.setEnabled(false);
                mAddWorkHistoryActPresenter.getEditMyResumeInfo("user/handle/educational");
                break;
            case R.id.line_project_name://学校名称
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("titleName", "学校");
                intent.putExtra("titleContent", "学校名称");
                intent.putExtra("titleEditText", tv_project_name.getText().toString().trim());
                // Request codes 0, 1 and 2 tell onActivityResult which TextView receives the
                // edited text.
                ActivityAnim.startActivityForResult(this, intent, 0);
                break;
            case R.id.line_career_name://专业
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("titleName", "专业");
                intent.putExtra("titleContent", "专业名称");
                intent.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intent, 1);
                break;
            case R.id.line_project_info://学历
                // Preselects the shown label and seeds the pending choice with the current values,
                // so closing without scrolling keeps the current degree.
                minute_pv_edu.setSelected(tv_project_info.getText().toString().trim());
                pickXueli = xueli;
                pickXueliID = xueliID;
                initPopEdu();
                break;
            case R.id.line_edu_info://在校经历
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("titleName", "在校经历");
                intent.putExtra("titleContent", "在校经历");
                // Only this editor is given a length value of 500.
                intent.putExtra("titleContentNumber", 500);
                intent.putExtra("titleEditText", tv_edu_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intent, 2);
                break;
            case R.id.line_time_start://开始时间
                // Sets changeType before show() so onTimeSelect writes into the start field. The
                // title is set here because customLayout only sees changeType as it was when the
                // picker was built.
                changeType = 1;
                if (pickerTitle != null) {
                    pickerTitle.setText("开始时间");
                }
                pvCustomTime.show();
                break;
            case R.id.line_time_end://结束时间
                changeType = 2;
                if (pickerTitle != null) {
                    pickerTitle.setText("结束时间");
                }
                pvCustomTime.show();
                break;
            case R.id.btn_delete:
                // Delete sends only the common HTTP map plus the entry ID and a fixed type "4";
                // the form fields are not included.
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("exp_id", educational_id);
                map.put("exp_type", "4");//	经历类型

                mAddWorkHistoryActPresenter.getDeleteMyResumeInfo(map);
                break;
            case R.id.tv_cancle_edu://取消
                // Cancel only closes the popup, so the pending choice is dropped and xueli and
                // xueliID stay unchanged.
                if (popupWindowEdu != null) {
                    popupWindowEdu.dismiss();
                }
                break;
            case R.id.tv_guanbi_edu://关闭
                if (popupWindowEdu != null) {
                    popupWindowEdu.dismiss();
                }
                // Confirm commits the pending choice. Example: scrolling to an option whose ID is
                // "5" sets pickXueliID to "5", and tapping here makes xueliID "5" for the next
                // submit.
                xueli = pickXueli;
                xueliID = pickXueliID;
                tv_project_info.setText(xueli);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled editors leave the rows unchanged. On RESULT_OK the returned text replaces the
        // row's text, even when it is empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tv_project_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 1:
                    tv_career_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 2:
                    tv_edu_info.setText(data.getStringExtra("editTextContent"));
                    break;
            }
        }
    }

    @Override
    public void excuteSuccessCallBackEdie(CallBackVo mCallBackVo) {
        // Success re-enables commit and closes the screen, returning to the caller.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        btn_commit.setEnabled(true);
        finish();
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // After deletion the screen closes without touching btn_commit.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }

    @Override
    public Map<String, String> getParamenters() {
        // Builds the edit request on top of AppMethod's common map. An empty educational_id is
        // sent for a new entry, and times go in whatever string form timeStart and timeEnd
        // currently hold.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("resume_id", resume_id);//	简历ID
        map.put("educational_id", educational_id);//	教育经历id
        map.put("school_name", school_name);//	学校名称
        map.put("specialty", specialty);//	专业名称
        map.put("education", xueliID);//	学历ID
        map.put("experience", experience);//	在校经历
        map.put("start_time", timeStart);//	开始时间
        map.put("stop_time", timeEnd);//	结束时间
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so API 16 and below check isFinishing instead.
        // Either way, the dialog is not shown on a window that is going away.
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
        // Only commit is re-enabled so the user can retry; the screen and its entered values stay
        // as they are.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        btn_commit.setEnabled(true);
    }

    /**
     * 自定义时间选择器
     */
    private void initCustomTimePicker() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is the second month and month 2 is the third;
        // these bounds limit what can be picked.
        startDate.set(2000, 1, 23);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // Only the year and month wheels are enabled, matching the yyyy-MM text that getTime
        // shows.
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The selected Date's milliseconds are divided by 1000, so a date of 1500000000000
                // ms is stored as "1500000000".
                if (changeType == 1) {
                    timeStart = date.getTime() / 1000 + "";
                    tv_time_start.setText(getTime(date));
                } else if (changeType == 2) {
                    timeEnd = date.getTime() / 1000 + "";
                    tv_time_end.setText(getTime(date));
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.xml_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // This callback keeps a reference to the title view so onClick can retitle
                        // the single picker before each show().
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView ivTitle = (TextView) v.findViewById(R.id.iv_title);
                        pickerTitle = ivTitle;

                        // When the picker is built changeType is still 0, so neither title is set
                        // here; onClick provides it later.
                        if (changeType == 1) {
                            ivTitle.setText("开始时间");
                        } else if (changeType == 2) {
                            ivTitle.setText("结束时间");
                        }
                        // Finish makes the picker deliver the selection to onTimeSelect through
                        // returnData() before it closes. Cancel only dismisses, so nothing
                        // changes.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Formats the picked date as a four-digit year and two-digit month for display only; the
     * request uses the seconds value.
     */
    private static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ResumeUserBean> mCallBackVo) {

        // Any null or empty level of the response leaves the picker data as it was.
        if (mCallBackVo.getResult() == null) {
            return;
        }
        if (mCallBackVo.getResult().getEducation() == null) {
            return;
        }
        if (mCallBackVo.getResult().getEducation().size() <= 0) {
            return;
        }
        initWorkEdu(mCallBackVo.getResult().getEducation());
    }

    @Override
    public void excuteSuccessCallBackPart(CallBackVo mCallBackVo) {

    }

    /**
     * The popup dims the window when shown, and this listener restores full opacity however it is
     * closed.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void initPopEdu() {
        // A new PopupWindow is created on every tap and holds the shared pickViewEdu; focusable
        // and outside-touchable let taps outside close it.
        popupWindowEdu = new PopupWindow(pickViewEdu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);
        popupWindowEdu.setOnDismissListener(new poponDismissListener());
        // A background drawable is set so that outside touches can close the popup on older
        // platform versions.
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());

        // Dims the whole activity window to half opacity while the popup is open.
        backgroundAlpha(0.5f);
        popupWindowEdu.showAtLocation(rootView,
                Gravity.BOTTOM, 0, 0);

    }


    /**
     * Changes the alpha of the entire window, where 0.0 is transparent and 1.0 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void initWorkEdu(List<ResumeUserBean.EducationBean> list) {
        // Cleared first so that a repeated fetch replaces the options instead of appending
        // duplicates.
        picDataEdu.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each option pairs the education name with its ID, made a String by concatenation,
            // which getShowId later returns.
            Pickers p = new Pickers(list.get(i).getEducation_name(), list.get(i).getEducation_id()+"");
            picDataEdu.add(p);
        }
        minute_pv_edu.setData(picDataEdu);
    }
}
