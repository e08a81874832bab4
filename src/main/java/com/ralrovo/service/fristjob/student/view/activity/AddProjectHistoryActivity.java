/*
 * Lets the user create or edit one project-experience entry of a resume and then submit or delete
 * it through AddWorkHistoryActPresenter. getExras stores the intent extras in fields, and
 * setListener shows them, putting the placeholder "请填写" in empty text rows, and builds the month
 * picker. Text rows open EditTextActivity for a result, and onActivityResult writes the returned
 * text back into the matching TextView. The two time rows share one picker, and changeType tells
 * its callback which time to fill. On commit the TextViews are copied back into the fields that
 * getParamenters sends, and a successful edit or delete toasts the server message and closes the
 * screen.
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
import com.ralrovo.service.fristjob.utils.common.MD5Utils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * $description 项目经验
 */
public class AddProjectHistoryActivity extends BaseCompatActivity
        implements View.OnClickListener, AddWorkHistoryActView {
    private TextView tv_project_name;
    private TextView tv_career_name;
    private TextView tv_project_info;
    private TextView tv_time_start;
    private TextView tv_time_end;

    /**
     * Created in titleBarSet; both the submit and the delete actions in onClick go through it, and
     * it gets this activity as its view.
     */
    private AddWorkHistoryActPresenter mAddWorkHistoryActPresenter;

    /**
     * These fields mirror the request parameters: they start from the intent extras, and the three
     * text ones are overwritten from the TextViews on commit.
     */
    private String resume_id;
    private String project_id;
    private String project_name;
    private String career_name;
    private String project_info;
    /**
     * Start and end times as the text sent as start_time and stop_time; after a picker selection
     * they hold epoch seconds, e.g. a date of 1420070400000 ms is stored as "1420070400".
     */
    private String timeStart, timeEnd;
    /**
     * Parsed values of the times that came in the intent; only setListener assigns them.
     */
    private long timeStartLong, timeEndLong;
    private Button btn_delete;

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        // The presenter used by onClick is created here.
        mAddWorkHistoryActPresenter = new AddWorkHistoryActPresenter(this);
        mTitleBar.setTitleName("项目经验");
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 is the back action; other title types are ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AddProjectHistoryActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_history_project_add;
    }

    @Override
    protected void onCreateViewContent(View pContentView) {
        pContentView.findViewById(R.id.line_project_name).setOnClickListener(this);
        pContentView.findViewById(R.id.line_career_name).setOnClickListener(this);
        pContentView.findViewById(R.id.line_project_info).setOnClickListener(this);
        pContentView.findViewById(R.id.line_time_start).setOnClickListener(this);
        pContentView.findViewById(R.id.line_time_end).setOnClickListener(this);
        btn_delete = (Button) pContentView.findViewById(R.id.btn_delete);
        pContentView.findViewById(R.id.btn_commit).setOnClickListener(this);

        tv_project_name = (TextView) pContentView.findViewById(R.id.tv_project_name);
        tv_career_name = (TextView) pContentView.findViewById(R.id.tv_career_name);
        tv_project_info = (TextView) pContentView.findViewById(R.id.tv_project_info);
        tv_time_start = (TextView) pContentView.findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) pContentView.findViewById(R.id.tv_time_end);
    }

    @Override
    protected void getExras() {
        resume_id = getIntent().getStringExtra("resume_id");
        project_id = getIntent().getStringExtra("project_id");
        project_name = getIntent().getStringExtra("project_name");
        career_name = getIntent().getStringExtra("career_name");
        project_info = getIntent().getStringExtra("project_info");
        timeStart = getIntent().getStringExtra("start_time");
        timeEnd = getIntent().getStringExtra("stop_time");
    }

    @Override
    protected void setListener() {
        // Builds pvCustomTime and captures pickerTitle, both of which the time-row clicks in
        // onClick use.
        initCustomTimePicker();
        // A missing project_id means a new entry, so there is nothing to delete and the button is
        // hidden.
        if (TextUtils.isEmpty(project_id)) {
            btn_delete.setVisibility(View.GONE);
        } else {
            btn_delete.setVisibility(View.VISIBLE);
        }
        btn_delete.setOnClickListener(this);
        tv_project_name.setText(project_name);
        tv_career_name.setText(career_name);
        tv_project_info.setText(project_info);

        // Empty values show the placeholder "请填写", which the commit checks in onClick treat as not
        // filled in.
        if (TextUtils.isEmpty(project_name)) {
            tv_project_name.setText("请填写");
        }
        if (TextUtils.isEmpty(career_name)) {
            tv_career_name.setText("请填写");
        }
        if (TextUtils.isEmpty(project_info)) {
            tv_project_info.setText("请填写");
        }

        // An incoming time is parsed to a long for display and then stored back as that number's
        // string, the form getParamenters sends.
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
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Map<String, String> map;
        switch (v.getId()) {
            case R.id.btn_commit:
                // The TextViews hold the current text, either from the extras or from
                // EditTextActivity results, so it is copied into the fields that getParamenters
                // reads before anything is submitted.
                project_name = tv_project_name.getText().toString().trim();
                career_name = tv_career_name.getText().toString().trim();
                project_info = tv_project_info.getText().toString().trim();
                // Checks run in order and only the first failure is reported; a row still showing
                // the placeholder counts as empty.
                if (TextUtils.isEmpty(project_name) || TextUtils.equals("请填写", project_name)) {
                    MDialog.getInstance(this).showToast("请填写项目名称");
                } else if (TextUtils.isEmpty(career_name) || TextUtils.equals("请填写", career_name)) {
                    MDialog.getInstance(this).showToast("请填写担任职务");
                } else if (TextUtils.isEmpty(project_info) || TextUtils.equals("请填写", project_info)) {
                    MDialog.getInstance(this).showToast("请填写项目说明");
                } else if (TextUtils.isEmpty(timeStart)) {
                    MDialog.getInstance(this).showToast("请选择开始时间");
                } else if (TextUtils.isEmpty(timeEnd)) {
                    MDialog.getInstance(this).showToast("请填写结束时间");
                } else {
                    // All five checks passed, so the edit request goes to the presenter with this
                    // path.
                    mAddWorkHistoryActPresenter.getEditMyResumeInfo("user/handle/project");
                }
                break;
            case R.id.line_project_name:
                // Opens the shared text editor preloaded with the current text; request code 0
                // routes its result to the project name in onActivityResult.
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("titleName", "项目名称");
                intent.putExtra("titleContent", "项目名称");
                intent.putExtra("titleEditText", tv_project_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intent, 0);
                break;
            case R.id.line_career_name:
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("titleName", "职位名称");
                intent.putExtra("titleContent", "职位名称");
                intent.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(AddProjectHistoryActivity.this, intent, 1);
                break;
            case R.id.line_project_info:
                intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("titleName", "项目说明");
                intent.putExtra("titleContent", "项目说明");
                // Only the description editor is passed 500 as titleContentNumber.
                intent.putExtra("titleContentNumber", 500);
                intent.putExtra("titleEditText", tv_project_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(AddProjectHistoryActivity.this, intent, 2);
                break;
            case R.id.line_time_start:
                // changeType tells the shared picker's callback which time to fill, and the title
                // is reset here because one picker serves both rows.
                changeType = 1;
                pickerTitle.setText("开始时间");
                pvCustomTime.show();
                break;
            case R.id.line_time_end:
                changeType = 2;
                pickerTitle.setText("结束时间");
                pvCustomTime.show();
                break;
            case R.id.btn_delete:
                // Delete uses the common request map plus this entry's id, with exp_type "2"
                // passed alongside exp_id.
                map = AppMethod.getHttpMap(this);
                map.put("exp_id", project_id);
                map.put("exp_type", "2");
                mAddWorkHistoryActPresenter.getDeleteMyResumeInfo(map);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits leave the row unchanged; request codes 0, 1 and 2 match the three editor
        // launches in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tv_project_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 1:
                    tv_career_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 2:
                    tv_project_info.setText(data.getStringExtra("editTextContent"));
                    break;
            }
        }
    }

    @Override
    public void excuteSuccessCallBackEdie(CallBackVo mCallBackVo) {
        // Both success callbacks toast the server's message and close the screen.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }

    @Override
    public Map<String, String> getParamenters() {
        // key is MD5 applied twice to the stored account followed by the stored user key, each
        // read with an empty-string default.
        Map<String, String> mapCollect = new HashMap<>();
        mapCollect.put("key",
                MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(AddProjectHistoryActivity.this, "user_account", "")
                        + SharePreferenceUtil.getString(AddProjectHistoryActivity.this, "user_key", ""))));
        mapCollect.put("user_id",
                SharePreferenceUtil.getString(AddProjectHistoryActivity.this, "user_id", ""));
        // user_type is stored as an int and sent as text, "0" when absent.
        mapCollect.put("user_type", SharePreferenceUtil.getInt(this, "user_type", 0) + "");
        mapCollect.put("device_id", AppMethod.getDeviceIMEI(AddProjectHistoryActivity.this));
        mapCollect.put("resume_id", resume_id);
        // project_id is null when the intent carried none.
        mapCollect.put("project_id", project_id);
        mapCollect.put("project_name", project_name);
        mapCollect.put("career_name", career_name);
        mapCollect.put("project_info", project_info);
        // Times are sent in whatever numeric form setListener or the picker left them in; onClick
        // requires both to be non-empty before submitting.
        mapCollect.put("start_time", timeStart);
        mapCollect.put("stop_time", timeEnd);
        return mapCollect;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so older devices fall back to isFinishing;
        // either way no dialog is shown on an activity that is going away.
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

    }


    /**
     * 选择时间
     */
    private TimePickerView pvCustomTime;
    private TextView pickerTitle;
    /**
     * Which time the picker fills: 1 for start, 2 for end; it is 0 until a time row is tapped, and
     * then the callback stores nothing.
     */
    private double changeType;

    /**
     * 月份控件
     */
    private void initCustomTimePicker() {

        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 23 February 2000.
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // The callback converts the chosen Date from milliseconds to seconds before storing it,
        // and shows it as year and month.
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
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
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.xml_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView ivTitle = (TextView) v.findViewById(R.id.iv_title);
                        // Keeps the title view so onClick can retitle the shared picker for each
                        // row.
                        pickerTitle = ivTitle;
                        if (changeType == 1) {
                            ivTitle.setText("开始时间");
                        } else if (changeType == 2) {
                            ivTitle.setText("结束时间");
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm pushes the selection to onTimeSelect before closing;
                                // cancel only closes, so the stored time stays as it was.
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
                .setDividerColor(0xff24ad9d)
                .build();
    }

    /**
     * Formats year and month only, dropping the day, e.g. a date in March 2015 gives "2015-03".
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}
