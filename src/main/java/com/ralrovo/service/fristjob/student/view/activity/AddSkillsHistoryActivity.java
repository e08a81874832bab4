/*
 * Lets the user add, edit or delete one skill certificate on a resume. The name is typed in
 * EditTextActivity and comes back through onActivityResult, and the date comes from a year-month
 * TimePickerView. Commit and delete go through AddWorkHistoryActPresenter, whose success callbacks
 * close the screen. getExras must run before setListener, because setListener uses skills_id to
 * decide whether the delete button shows and preloads the name and date from the extras. mTime
 * holds the date as numeric text after that preload and after a picker selection, and
 * getParamenters sends it as start_time.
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
 * 添加证书经验
 */
public class AddSkillsHistoryActivity extends BaseCompatActivity implements View.OnClickListener, AddWorkHistoryActView {

    /**
     * Shows the certificate name; commit validates and sends this label's text, and text equal to
     * 请填写 counts as empty.
     */
    private TextView tv_project_name;
    /**
     * Shows the chosen date as year-month text; the value actually sent is held in mTime.
     */
    private TextView tv_career_name;

    /**
     * Visible only when a skills_id arrived in the intent.
     */
    private Button btn_delete;

    /**
     * Built once in initCustomTimePicker; the custom layout's buttons refer back to this field, so
     * it must be assigned before either button is tapped.
     */
    private TimePickerView pvCustomTime;
    /**
     * Created in titleBarSet with this activity as its AddWorkHistoryActView; onClick relies on it
     * being non-null.
     */
    private AddWorkHistoryActPresenter mAddWorkHistoryActPresenter;

    private String resume_id;

    /**
     * Null or empty when no id came in the intent; the delete button is then hidden, but
     * getParamenters still puts the value into skills_id.
     */
    private String skills_id;

    /**
     * Date as numeric text, either the intent's start_time rewritten through AppMethod.mGetTime or
     * epoch seconds from the picker; if empty, commit is blocked.
     */
    private String mTime;
    //证书名字
    private String skills_name;

    /**
     * Parsed form of the incoming start_time, used only to format the label and rebuild mTime.
     */
    private long mTimeLong;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mAddWorkHistoryActPresenter = new AddWorkHistoryActPresenter(this);
        titleBar.setTitleName("专业技能");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // The title bar reports the tapped element as an int; only type 1 is handled,
                // ending the activity through ActivityAnim.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AddSkillsHistoryActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_history_skills_add;
    }

    @Override
    protected void onCreateViewContent(View view) {
        view.findViewById(R.id.line_project_name).setOnClickListener(this);
        view.findViewById(R.id.line_career_name).setOnClickListener(this);
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
        btn_delete = (Button) view.findViewById(R.id.btn_delete);
        tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
    }

    @Override
    protected void getExras() {
        resume_id = getIntent().getStringExtra("resume_id");
        skills_id = getIntent().getStringExtra("skills_id");
        skills_name = getIntent().getStringExtra("skills_name");
        mTime = getIntent().getStringExtra("start_time");
    }

    @Override
    protected void setListener() {
        // Delete needs an existing id, so the button appears only when skills_id is non-empty.
        if (TextUtils.isEmpty(skills_id)) {
            btn_delete.setVisibility(View.GONE);
        } else {
            btn_delete.setVisibility(View.VISIBLE);
        }

        btn_delete.setOnClickListener(this);

        // Built here so pvCustomTime is non-null by the time the date row can be tapped.
        initCustomTimePicker();

        // A missing name leaves the label empty, and commit then rejects it.
        tv_project_name.setText(skills_name);

        if(!TextUtils.isEmpty(mTime)){
           // Converts the incoming start_time with AppMethod.mGetTime and overwrites mTime with
           // that number as text, so mTime is numeric text whether it was preloaded or picked.
           mTimeLong= AppMethod.mGetTime(mTime);
            tv_career_name.setText(AppMethod.getStrNewTime(mTimeLong));

            mTime = mTimeLong + "";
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
        switch (v.getId()) {
            case R.id.btn_commit:
                // Reads the label rather than skills_name so a name returned from EditTextActivity
                // is included; the trimmed text is stored back for getParamenters.
                skills_name = tv_project_name.getText().toString().trim();
                if (TextUtils.isEmpty(skills_name) || TextUtils.equals("请填写", skills_name)) {
                    MDialog.getInstance(this).showToast("请填写证书名称");
                    return;
                }
                if (TextUtils.isEmpty(mTime)) {
                    MDialog.getInstance(this).showToast("请选择时间");
                    return;
                }
                // Only the endpoint path is passed here; the form fields come from getParamenters.
                mAddWorkHistoryActPresenter.getEditMyResumeInfo("user/handle/skills");
                break;
            case R.id.line_project_name:
                //证书
                Intent intentProject = new Intent(this, EditTextActivity.class);
                intentProject.putExtra("titleName", "证书");
                intentProject.putExtra("titleContent", "证书名称");
                // Passes the current text so the editor opens prefilled; request code 0 must match
                // the case in onActivityResult.
                intentProject.putExtra("titleEditText", tv_project_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentProject, 0);
                break;
            case R.id.line_career_name:
                pvCustomTime.show();

                break;
            case R.id.btn_delete:
                //删除
                Map<String, String> map = AppMethod.getHttpMap(this);
                // Uses the base map from AppMethod.getHttpMap plus the entry id and a fixed
                // exp_type of "3"; skills_id is not checked here because the button is hidden when
                // it is empty.
                map.put("exp_id", skills_id);
                map.put("exp_type", "3");

                mAddWorkHistoryActPresenter.getDeleteMyResumeInfo(map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Labels change only on RESULT_OK, so a cancelled edit leaves the name as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tv_project_name.setText(data.getStringExtra("editTextContent"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void excuteSuccessCallBackEdie(CallBackVo mCallBackVo) {
        // Edit and delete success both show the server message and close the screen, while failure
        // only shows the message and leaves the form open.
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
        Map<String, String> map = new HashMap<>();
        // key is MD5 applied twice to the stored user_account and user_key joined together;
        // missing preferences default to empty strings, and user_type defaults to 0.
        map.put("key", MD5Utils.Md5(MD5Utils.Md5(SharePreferenceUtil.getString(this, "user_account", "") + SharePreferenceUtil.getString(this, "user_key", ""))));
        map.put("user_id", SharePreferenceUtil.getString(this, "user_id", ""));
        map.put("user_type", SharePreferenceUtil.getInt(this, "user_type", 0) + "");
        map.put("device_id", AppMethod.getDeviceIMEI(this));
        // resume_id and skills_id pass through unchanged from the intent.
        map.put("resume_id", resume_id);
        map.put("skills_id", skills_id);
        map.put("skills_name", skills_name);
        map.put("start_time", mTime);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on JELLY_BEAN and older the isFinishing
        // check is used before showing the dialog.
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
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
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
            // Runs when the finish button calls returnData; date.getTime() is in milliseconds, so
            // dividing by 1000 stores epoch seconds, for example 1588291200000 ms becomes
            // "1588291200".
            @Override
            public void onTimeSelect(Date date, View v) {
                //获得时间(秒)
                mTime = date.getTime() / 1000 + "";
                // setType shows only year and month columns, and the label likewise shows
                // year-month text such as "2020-05", while mTime keeps the full seconds value.
                tv_career_name.setText(AddSkillsHistoryActivity.getTime(date));
            }
        })
                .setDate(selectedDate)//定位当前日期时间
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .setLayoutRes(R.layout.xml_pickerview_custom_time, new CustomListener() {
                    // The custom layout supplies its own title and buttons, so its finish button
                    // must call returnData or a selection never reaches onTimeSelect.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView ivTitle = (TextView) v.findViewById(R.id.iv_title);
                        ivTitle.setText("获得时间");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to the listener above,
                                // and dismiss then closes the picker.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without returnData, so mTime and the
                                // label keep their previous values.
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
     * Formats as year-month in the default locale and time zone, for example a Date in May 2020
     * gives "2020-05"; a new formatter is created on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}
