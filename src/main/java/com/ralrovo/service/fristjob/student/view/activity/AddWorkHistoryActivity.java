/*
 * Lets the user add, edit or delete one work-history entry on a resume. Company, position and
 * duties are edited in EditTextActivity and come back through onActivityResult by request code,
 * while the start and end dates share one year-month TimePickerView. changeType records which date
 * row opened the picker, so onTimeSelect knows whether to write timeStart or timeEnd;
 * tv_picker_title, captured when the picker layout is set up, lets onClick retitle it. Commit
 * validates all five values and passes the endpoint to AddWorkHistoryActPresenter, getParamenters
 * supplies the fields, and the success callbacks close the screen. getExras must run before
 * setListener, which preloads the form from the extras.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.student.presenter.AddWorkHistoryActPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.AddWorkHistoryActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 添加工作经验
 */
public class AddWorkHistoryActivity extends BaseCompatActivity implements View.OnClickListener, AddWorkHistoryActView {
    private TextView tv_project_name;
    private TextView tv_career_name;
    /**
     * Duties text; when the extra is empty it shows the 请填写 placeholder, which commit treats as
     * missing.
     */
    private TextView tv_work_zhize;
    /**
     * Start date shown as year-month text; the value sent is held in timeStart.
     */
    private TextView tv_time_start;
    private TextView tv_time_end;

    /**
     * Visible only when a work_id arrived in the intent.
     */
    private Button btn_delete;

    /**
     * One picker serves both date rows, and changeType decides which value a selection updates.
     */
    private TimePickerView pvCustomTime;
    /**
     * Title view of the picker's custom layout, assigned inside customLayout; it stays null until
     * that has run, and the date-row clicks write to it.
     */
    private TextView tv_picker_title;
    private AddWorkHistoryActPresenter mAddWorkHistoryActPresenter;

    private String resume_id;

    /**
     * Null or empty when no id came in the intent; it is still sent as work_id, and it is used as
     * exp_id on delete.
     */
    private String work_id;

    private String company_name;

    private String career_name;

    private String work_info;

    /**
     * Start date as numeric text, either the intent's start_time rewritten through
     * AppMethod.mGetTime or epoch seconds from the picker; if empty, commit is blocked.
     */
    private String timeStart;

    /**
     * End date in the same form as timeStart, sent as stop_time.
     */
    private String timeEnd;

    /**
     * Parsed forms of the incoming dates, used only to set the labels and rebuild the strings.
     */
    private long timeStartLong;

    private long timeEndLong;

    /**
     * A value of 1 means the picker edits the start date and 2 the end date; it starts at 0, and
     * at 0 a selection changes neither date.
     */
    private double changeType;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Created with this activity as its AddWorkHistoryActView; onClick relies on it being
        // non-null.
        mAddWorkHistoryActPresenter = new AddWorkHistoryActPresenter(this);
        titleBar.setTitleName("工作经历");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only title-bar type 1 is handled; it ends the activity through ActivityAnim.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AddWorkHistoryActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_history_work_add;
    }

    @Override
    protected void onCreateViewContent(View view) {
        view.findViewById(R.id.line_project_name).setOnClickListener(this);
        view.findViewById(R.id.line_career_name).setOnClickListener(this);
        view.findViewById(R.id.line_work_zhize).setOnClickListener(this);
        view.findViewById(R.id.line_time_start).setOnClickListener(this);
        view.findViewById(R.id.line_time_end).setOnClickListener(this);
        btn_delete = (Button) view.findViewById(R.id.btn_delete);
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
        tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
        tv_work_zhize = (TextView) view.findViewById(R.id.tv_work_zhize);
        tv_time_start = (TextView) view.findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) view.findViewById(R.id.tv_time_end);
    }

    @Override
    protected void getExras() {
        resume_id = getIntent().getStringExtra("resume_id");
        work_id = getIntent().getStringExtra("work_id");
        company_name = getIntent().getStringExtra("company_name");
        career_name = getIntent().getStringExtra("career_name");
        work_info = getIntent().getStringExtra("work_info");
        timeStart = getIntent().getStringExtra("start_time");
        timeEnd = getIntent().getStringExtra("stop_time");
    }

    @Override
    protected void setListener() {
        btn_delete.setOnClickListener(this);

        tv_project_name.setText(company_name);
        tv_career_name.setText(career_name);
        tv_work_zhize.setText(work_info);

        // Delete needs an existing id, so the button appears only when work_id is non-empty.
        if (TextUtils.isEmpty(work_id)) {
            btn_delete.setVisibility(View.GONE);
        } else {
            btn_delete.setVisibility(View.VISIBLE);
        }

        // Missing extras get the 请填写 placeholder, so commit rejects these rows until they are
        // edited.
        if (TextUtils.isEmpty(company_name)) {
            tv_project_name.setText("请填写");
        }
        if (TextUtils.isEmpty(career_name)) {
            tv_career_name.setText("请填写");
        }
        if (TextUtils.isEmpty(work_info)) {
            tv_work_zhize.setText("请填写");
        }

        if(!TextUtils.isEmpty(timeStart)){
            // Converts the incoming start_time with AppMethod.mGetTime and rewrites timeStart as
            // that number's text, so the date is numeric text whether it was preloaded or picked.
            timeStartLong=AppMethod.mGetTime(timeStart);
            tv_time_start.setText(AppMethod.getStrNewTime(timeStartLong));

            timeStart = timeStartLong + "";
        }

        if(!TextUtils.isEmpty(timeEnd)){
            // Applies the same conversion to stop_time, storing the result in timeEnd.
            timeEndLong=AppMethod.mGetTime(timeEnd);
            tv_time_end.setText(AppMethod.getStrNewTime(timeEndLong));

            timeEnd = timeEndLong + "";
        }

        // Called last so that pvCustomTime, and tv_picker_title through customLayout, are set
        // before the date rows can be tapped.
        initCustomTimePicker();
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
            case R.id.btn_commit:
                // Reads the labels rather than the fields so values returned from EditTextActivity
                // are included; the trimmed results are stored back for getParamenters.
                company_name = tv_project_name.getText().toString().trim();
                career_name = tv_career_name.getText().toString().trim();
                work_info = tv_work_zhize.getText().toString().trim();
                // Checks run in screen order and stop at the first failure, each rejecting empty
                // text or the placeholder; for example, a filled company with a placeholder
                // position shows only the position toast.
                if (TextUtils.isEmpty(company_name) || TextUtils.equals("请填写", company_name)) {
                    MDialog.getInstance(this).showToast("请填写公司名称");
                    return;
                }
                if (TextUtils.isEmpty(career_name) || TextUtils.equals("请填写", career_name)) {
                    MDialog.getInstance(this).showToast("请填写职位名称");
                    return;
                }
                if (TextUtils.isEmpty(work_info) || TextUtils.equals("请填写", work_info)) {
                    MDialog.getInstance(this).showToast("请填写工作职责");
                    return;
                }
                // Dates are read from the fields, not the labels, so they are checked only for
                // emptiness.
                if (TextUtils.isEmpty(timeStart)) {
                    MDialog.getInstance(this).showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(timeEnd)) {
                    MDialog.getInstance(this).showToast("请填写结束时间");
                    return;
                }
                // Only the endpoint path is passed here; the fields come from getParamenters.
                mAddWorkHistoryActPresenter.getEditMyResumeInfo("user/handle/working");
                break;
            case R.id.line_project_name:
                //公司名称
                Intent intentProject = new Intent(this, EditTextActivity.class);
                intentProject.putExtra("titleName", "公司名称");
                intentProject.putExtra("titleContent", "公司名称");
                // Request codes 0, 1 and 2 for company, position and duties must match the cases
                // in onActivityResult.
                intentProject.putExtra("titleEditText", tv_project_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentProject, 0);
                break;
            case R.id.line_career_name:
                //职位名称
                Intent intentCareer = new Intent(this, EditTextActivity.class);
                intentCareer.putExtra("titleName", "职位名称");
                intentCareer.putExtra("titleContent", "职位名称");
                intentCareer.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentCareer, 1);
                break;
            case R.id.line_time_start:
                //开始时间
                changeType = 1;
                tv_picker_title.setText("开始时间");
                pvCustomTime.show();
                break;
            case R.id.line_time_end:
                //结束时间
                changeType = 2;
                tv_picker_title.setText("结束时间");
                pvCustomTime.show();
                break;
            case R.id.btn_delete:
                //删除
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("exp_id", work_id);
                map.put("exp_type", "1");

                mAddWorkHistoryActPresenter.getDeleteMyResumeInfo(map);
                break;
            case R.id.line_work_zhize:
                //工作职责 详细描述
                Intent intentWork = new Intent(this, EditTextActivity.class);
                intentWork.putExtra("titleName", "工作职责");
                intentWork.putExtra("titleContent", "工作职责");
                // Only the duties editor also receives 500 as titleContentNumber.
                intentWork.putExtra("titleContentNumber", 500);
                intentWork.putExtra("titleEditText", tv_work_zhize.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentWork, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Labels change only on RESULT_OK, and the request code picks which label is updated.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tv_project_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 1:
                    tv_career_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 2:
                    tv_work_zhize.setText(data.getStringExtra("editTextContent"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the shared fields in AppMethod.getHttpMap and adds the entry; work_id may be
        // null when no id came in the intent.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("resume_id", resume_id);
        map.put("work_id", work_id);
        map.put("company_name", company_name);
        map.put("career_name", career_name);
        map.put("work_info", work_info);
        map.put("start_time", timeStart);
        map.put("stop_time", timeEnd);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so JELLY_BEAN and older use isFinishing
        // before showing the dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!this.isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else {
            if (!this.isDestroyed()) {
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
        // Failure only shows the server message and leaves the form and its values as they are.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackEdie(CallBackVo mCallBackVo) {
        // Edit and delete success both show the server message and close the screen.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }

    /**
     * 全自定义效果
     */
    private void initCustomTimePicker() {
        //重置时间(默认为当前系统时间)
        Calendar selectedDate = Calendar.getInstance();
        //设置可以选择的时间范围-以2000.2.23这天作为开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 is February; setRangDate below limits the picker
        // from this date up to the current time.
        startDate.set(2000, 1, 23);
        //截止日期(未用于范围设定，范围截止为当前时间)
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // Runs when the finish button calls returnData; getTime() is in milliseconds, so
            // dividing by 1000 gives epoch seconds, for example 1588291200000 ms becomes
            // "1588291200".
            @Override
            public void onTimeSelect(Date date, View v) {
                //获得时间(秒)
                if (changeType == 1) {
                    //开始时间
                    timeStart = date.getTime() / 1000 + "";
                    // setType shows only year and month columns, and the label likewise shows text
                    // such as "2020-05", while the field keeps the full seconds value.
                    tv_time_start.setText(AddWorkHistoryActivity.getTime(date));
                } else if (changeType == 2) {
                    //结束时间
                    timeEnd = date.getTime() / 1000 + "";
                    tv_time_end.setText(AddWorkHistoryActivity.getTime(date));
                }

            }
        })
                .setDate(selectedDate)//定位当前日期时间
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .setLayoutRes(R.layout.xml_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView ivTitle = (TextView) v.findViewById(R.id.iv_title);
                        // Kept so onClick can retitle the picker each time it opens; if this runs
                        // while changeType is still 0, neither branch below sets a title and
                        // onClick sets it instead.
                        tv_picker_title = ivTitle;
                        if (changeType == 1) {
                            ivTitle.setText("开始时间");
                        } else if (changeType == 2) {
                            ivTitle.setText("结束时间");
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current date to onTimeSelect, and
                                // dismiss then closes the picker.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without returnData, leaving both dates
                                // and labels unchanged.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
    }

    /**
     * Formats as year-month in the default locale and time zone, for example "2020-05"; a new
     * formatter is created on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}
