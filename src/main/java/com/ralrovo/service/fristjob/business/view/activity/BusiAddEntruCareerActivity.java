/*
 * A company fills in this form to post a delegated full-time job. fromNetGetData asks the
 * presenter for the starting data, and excuteSuccessCallBack uses it to fill the education and
 * experience choices, the company name and the default address. Text fields are edited on
 * EditTextActivity, and the category and address come from their own picker screens; each result
 * returns through onActivityResult, routed by request code. Education, experience and head count
 * are picked from dialogs. putData checks the required fields before asking the presenter to
 * submit, getParamenters gathers the fields for the post, and a successful post shows the server
 * message and closes the screen.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.BusiAddCareerPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBusiAddCareerActView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.GetFullCareerBean;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LocationSelectActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布委托职位：全职职位表单（同 BusiAddCareerActivity 的全职部分），以 career_entrust=2 提交到 company/pushcareer，
 * 之后出现在"委托"列表（company/career/list，career_entrust=2）
 */
public class BusiAddEntruCareerActivity extends BaseCompatActivity implements View.OnClickListener, IBusiAddCareerActView {
    private TextView tv_company_info, tv_career_type, tv_career_name, tv_career_info, tv_resume, tv_career_money;
    private TextView tv_educational, tv_work_history, tv_career_people_number, tv_address;
    private BusiAddCareerPresenter mBusiAddCareerPresenter;

    private String career_category;                     // 职位类别id
    private String pAddressCode, cAddress, aAddressCode;   // 省id、市名、区id
    private String xueliID = "5", showId = "1";          // 学历、经验默认值，同全职发布
    /**
     * Names and ids are filled together, so dialog index i picks name i and id i. Both lists stay
     * empty until the starting data arrives, and a dialog opened before then shows no items.
     */
    private List<String> eduNames = new ArrayList<>(), eduIds = new ArrayList<>();
    private List<String> workNames = new ArrayList<>(), workIds = new ArrayList<>();
    /**
     * The chosen text, including "10+", is sent as recruit_number exactly as shown.
     */
    private String[] numberStr = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10+"};

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here because the base class calls titleBarSet before
        // fromNetGetData, which needs it.
        mBusiAddCareerPresenter = new BusiAddCareerPresenter(this);
        titleBar.setTitleName("发布委托职位");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BusiAddEntruCareerActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_add_entru_career_busi;
    }

    @Override
    protected void onCreateViewContent(View view) {
        tv_company_info = (TextView) view.findViewById(R.id.tv_company_info);
        tv_career_type = (TextView) view.findViewById(R.id.tv_career_type);
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
        tv_career_info = (TextView) view.findViewById(R.id.tv_career_info);
        tv_resume = (TextView) view.findViewById(R.id.tv_resume);
        tv_career_money = (TextView) view.findViewById(R.id.tv_career_money);
        tv_educational = (TextView) view.findViewById(R.id.tv_educational);
        tv_work_history = (TextView) view.findViewById(R.id.tv_work_history);
        tv_career_people_number = (TextView) view.findViewById(R.id.tv_career_people_number);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        tv_career_type.setOnClickListener(this);
        tv_career_name.setOnClickListener(this);
        tv_career_info.setOnClickListener(this);
        tv_resume.setOnClickListener(this);
        tv_career_money.setOnClickListener(this);
        tv_educational.setOnClickListener(this);
        tv_work_history.setOnClickListener(this);
        tv_career_people_number.setOnClickListener(this);
        tv_address.setOnClickListener(this);
    }

    @Override
    protected void fromNetGetData() {
        // career_type is sent as 1. authen_type is the stored company_authen_type, or 0 when none
        // is stored.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_type", "1");
        map.put("authen_type", SharePreferenceUtil.getInt(this, "company_authen_type", 0) + "");
        mBusiAddCareerPresenter.getInfoData(map);
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_career_type:
                // Request code 0 brings the chosen category id and name back through
                // onActivityResult.
                ActivityAnim.startActivityForResult(this, new Intent(this, BCareerTypeChangeActivity.class), 0);
                break;
            case R.id.tv_career_name:
                // Each text field has its own request code (109, 1, 6, 7), so onActivityResult can
                // route the edited text back to the view that opened the editor.
                editText("职位名称", tv_career_name, 109);
                break;
            case R.id.tv_career_info:
                editText("职位描述", tv_career_info, 1);
                break;
            case R.id.tv_resume:
                editText("技能要求", tv_resume, 6);
                break;
            case R.id.tv_career_money:
                editText("薪资范围", tv_career_money, 7);
                break;
            case R.id.tv_educational:
                pick("学历要求", eduNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        xueliID = eduIds.get(which);
                        tv_educational.setText(eduNames.get(which));
                    }
                });
                break;
            case R.id.tv_work_history:
                pick("经验要求", workNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showId = workIds.get(which);
                        tv_work_history.setText(workNames.get(which));
                    }
                });
                break;
            case R.id.tv_career_people_number:
                new AlertDialog.Builder(this).setTitle("招聘人数").setItems(numberStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_career_people_number.setText(numberStr[which]);
                    }
                }).show();
                break;
            case R.id.tv_address:
                ActivityAnim.startActivityForResult(this, new Intent(this, LocationSelectActivity.class), 101);
                break;
            case R.id.btn_commit:
                putData();
                break;
        }
    }

    private void editText(String titleName, TextView textView, int requestCode) {
        Intent intent = new Intent(this, EditTextActivity.class);
        intent.putExtra("titleName", titleName);
        // A placeholder such as "请填写" is not passed as the starting text, so the editor opens
        // empty instead of showing the prompt.
        intent.putExtra("titleEditText", isFilled(textView) ? textView.getText().toString().trim() : "");
        ActivityAnim.startActivityForResult(this, intent, requestCode);
    }

    /**
     * Builds a list dialog from the current names. The listener uses the tapped index on the
     * matching id list.
     */
    private void pick(String title, List<String> names, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title)
                .setItems(names.toArray(new String[names.size()]), listener).show();
    }

    /**
     * A field counts as filled only when its trimmed text is non-empty and is neither placeholder;
     * for example, " 请选择 " is not filled.
     */
    private boolean isFilled(TextView textView) {
        String text = textView.getText().toString().trim();
        return !TextUtils.isEmpty(text) && !TextUtils.equals("请填写", text) && !TextUtils.equals("请选择", text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent leaves every field as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 0://职位类别
                career_category = data.getStringExtra("resume_id");
                tv_career_type.setText(data.getStringExtra("resume_name"));
                break;
            case 109://职位名称
                setEditResult(tv_career_name, data);
                break;
            case 1://职位描述
                setEditResult(tv_career_info, data);
                break;
            case 6://技能要求
                setEditResult(tv_resume, data);
                break;
            case 7://薪资
                setEditResult(tv_career_money, data);
                break;
            case 101://地址
                // These codes and the city name replace the ones from the starting data and are
                // what getParamenters sends.
                pAddressCode = data.getStringExtra("pAddressCode");
                cAddress = data.getStringExtra("cAddress");
                aAddressCode = data.getStringExtra("aAddressCode");
                String locationAddress = data.getStringExtra("LocationAddress");
                // A located address is used as it is. Otherwise the city name, area name and
                // street are joined with no separators between them.
                if (!TextUtils.isEmpty(locationAddress)) {
                    tv_address.setText(locationAddress);
                } else {
                    tv_address.setText(cAddress + data.getStringExtra("aAddress") + data.getStringExtra("address"));
                }
                break;
        }
    }

    private void setEditResult(TextView textView, Intent data) {
        String content = data.getStringExtra("editTextContent");
        // An empty result puts the placeholder back, so isFilled treats the field as unfilled
        // again.
        textView.setText(TextUtils.isEmpty(content) ? "请填写" : content);
    }

    private void putData() {
        // The checks run in this order: category, name, description, salary. The first missing
        // field shows its toast and stops the post. Skills, education, experience, head count and
        // address are not required.
        if (TextUtils.isEmpty(career_category)) {
            MDialog.getInstance(this).showToast("请选择职位类别");
            return;
        }
        if (!isFilled(tv_career_name)) {
            MDialog.getInstance(this).showToast("请填写职位名称");
            return;
        }
        if (!isFilled(tv_career_info)) {
            MDialog.getInstance(this).showToast("请填写职位描述");
            return;
        }
        if (!isFilled(tv_career_money)) {
            MDialog.getInstance(this).showToast("请填写薪资范围");
            return;
        }
        // pustWorkInfo takes no arguments; the values for the post come from getParamenters.
        mBusiAddCareerPresenter.pustWorkInfo();
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // The value 2 marks this post as delegated rather than ordinary.
        map.put("career_entrust", "2");
        map.put("career_category", career_category);
        map.put("career_name", tv_career_name.getText().toString());
        map.put("job_responsibilities", tv_career_info.getText().toString());
        // Skills are optional, and an unfilled field is sent as an empty string instead of its
        // prompt text.
        map.put("qualification", isFilled(tv_resume) ? tv_resume.getText().toString() : "");
        map.put("salary_range", tv_career_money.getText().toString());
        // These are the defaults (5 and 1) unless the user picked another choice from the dialogs.
        map.put("education", xueliID);
        map.put("working_life", showId);
        // If no count was picked, this sends whatever text the view started with.
        map.put("recruit_number", tv_career_people_number.getText().toString());
        // The region codes come from the starting data or from the location picker, whichever set
        // them last; they stay null if neither has arrived.
        map.put("province_id", pAddressCode);
        // 同其它发布页：city_id 传城市名
        map.put("city_id", cAddress);
        map.put("area_id", aAddressCode);
        map.put("address", tv_address.getText().toString());
        return map;
    }

    @Override
    public Map<String, String> getParamentersPart() {
        // This screen uses no second parameter set, so it returns null.
        return null;
    }

    @Override
    public void showProgress() {
        // Skips the dialog once the screen is finishing, so no progress dialog is put over a
        // closing screen.
        if (!isFinishing()) {
            MDialog.getInstance(this).showProgressDialog();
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
     * 初始数据：学历、经验选项，公司名与默认地址
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<GetFullCareerBean> mCallBackVo) {
        // A null result leaves the choice lists empty and keeps the default education and
        // experience ids.
        GetFullCareerBean bean = mCallBackVo.getResult();
        if (bean == null) {
            return;
        }
        // Both pairs of lists are cleared first, so loading the data again does not add duplicate
        // choices.
        eduNames.clear();
        eduIds.clear();
        if (bean.getEducation() != null) {
            for (GetFullCareerBean.EducationBean edu : bean.getEducation()) {
                eduNames.add(edu.getEducation_name());
                eduIds.add(edu.getEducation_id() + "");
            }
        }
        workNames.clear();
        workIds.clear();
        if (bean.getWorking() != null) {
            for (GetFullCareerBean.WorkingBean work : bean.getWorking()) {
                workNames.add(work.getWorking_name());
                workIds.add(work.getWorking_id() + "");
            }
        }
        tv_company_info.setText(bean.getCompany_name());
        tv_address.setText(bean.getAddress());
        // Ids become text by appending an empty string. These defaults are sent unless the
        // location picker replaces them.
        pAddressCode = bean.getProvince_id() + "";
        aAddressCode = bean.getArea_id() + "";
        cAddress = bean.getCity_name();
    }

    /**
     * 发布成功
     */
    @Override
    public void excuteSuccessCallBackDail(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // Closes the form after the post succeeds, so the same job is not posted twice from this
        // screen.
        ActivityAnim.endActivity(this);
    }

    /**
     * This screen deletes no jobs, so this callback does nothing.
     */
    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {

    }
}
