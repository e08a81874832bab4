/*
 * Lets a company send an interview invitation for one candidate's resume: it loads the candidate
 * summary, collects the position, time, address, door number, contact and remark, and submits them
 * through the presenter. Each editable row opens a picker or editor with a request code, and
 * onActivityResult writes the returned value into a field and its label. The presenter calls back
 * into this activity twice: once with the loaded candidate and their position list, and once after
 * the invitation is sent. The contact name, phone and door number are prefilled from preferences
 * keyed by the current user_id, and only the door number is saved back.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.BWorkInfoActivityPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBWorkInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LocationSelectActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 企业主动面邀职位
 */

public class SendCareerResumeActivity extends BaseCompatActivity implements IBWorkInfoActivityView, View.OnClickListener {
    private ImageView item_home_img;
    private TextView tv_age, tv_location, tv_educational, tv_user_name, tv_work, tv_school_content;
    private TextView tv_text, tv_name, tv_phone, tv_resume_address, tv_resume_address_number, tv_resume_time, tv_career_name;
    private BWorkInfoActivityPresenter mBWorkInfoActivityPresenter;
    /**
     * Position list from the loaded candidate data; it stays null until excuteSuccessCallBack runs
     * and is handed as-is to the position chooser.
     */
    private ArrayList<BCareerDetailsBean.CareerBean> project;
    private String career_name;
    /**
     * project_id is the chosen position and goes out as career_id; inter_time is the picker text
     * from getTime, and stays null until a time is picked.
     */
    private String resume_id, be_user_id, project_id, inter_time;    //《inter_time》面试开始时间
    private String inter_name = "", inter_phone = "", inter_Address_number = ""; //inter_name《联系人姓名》inter_phone《联系人电话》  inter_address《联系地址》
    private String inter_address, remarks;//remarks《面邀备注》
    private String tv_text_context;
    /**
     * Filled from the location picker's result; only snippet or locationAddress reaches the
     * request, and the rest are kept or logged.
     */
    private String pAddress, cAddress, aAddress, address, addressStr, snippet, locationAddress; //选中地理解析
    private String pAddressCode, cAddressCode, aAddressCode;//省市区代码
    /**
     * Built once in initCustomTimePicker and reused for every later tap on the time row.
     */
    private TimePickerView pvCustomTime;

    @Override
    protected void titleBarSet(TitleBar titleBar) {

        // The presenter is created here, so it must exist before fromNetGetData or the send button
        // uses it.
        mBWorkInfoActivityPresenter = new BWorkInfoActivityPresenter(this);
        titleBar.setTitleName("面试邀约");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Title click type 1 closes the screen with the shared exit animation; any other
                // type is ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SendCareerResumeActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected int onCreateViewId() {
        return R.layout.activity_send_career_resume;
    }

    @Override
    protected void onCreateViewContent(View view) {

        item_home_img = (ImageView) view.findViewById(R.id.item_home_img);
        tv_age = (TextView) view.findViewById(R.id.tv_age);//年龄
        tv_location = (TextView) view.findViewById(R.id.tv_location);//地址
        tv_educational = (TextView) view.findViewById(R.id.tv_educational);//学历
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);//会员名
        tv_work = (TextView) view.findViewById(R.id.tv_work);//从业经验
        tv_school_content = (TextView) view.findViewById(R.id.tv_school_content);//教育经历
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);//面邀职位
        tv_resume_time = (TextView) view.findViewById(R.id.tv_resume_time);//面试时间
        tv_resume_address = (TextView) view.findViewById(R.id.tv_resume_address);//面试地址
        tv_resume_address_number = (TextView) view.findViewById(R.id.tv_resume_address_number);//面试地址门牌号
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);//联系人电话
        tv_name = (TextView) view.findViewById(R.id.tv_name);//联系人姓名
        tv_text = (TextView) view.findViewById(R.id.tv_text);//备注信息

        // All eight rows and the send button share the onClick switch below, which dispatches on
        // view id.
        view.findViewById(R.id.lint_career_name).setOnClickListener(this);//面邀职位
        view.findViewById(R.id.line_resume_time).setOnClickListener(this);//面试时间
        view.findViewById(R.id.line_resume_address).setOnClickListener(this);//面试地址
        view.findViewById(R.id.line_resume_address_number).setOnClickListener(this);//面试地址门牌号
        view.findViewById(R.id.line_phone).setOnClickListener(this);//联系人电话
        view.findViewById(R.id.line_name).setOnClickListener(this);//联系人姓名
        view.findViewById(R.id.btn_commit).setOnClickListener(this);//发送邀约
        view.findViewById(R.id.line_text).setOnClickListener(this);//备注信息

    }

    @Override
    protected void getExras() {

        // All three extras are sent when the candidate data is loaded; be_user_id is replaced
        // later by the id in the server reply.
        resume_id = getIntent().getStringExtra("resume_id");
        be_user_id = getIntent().getStringExtra("be_user_id");
        career_name = getIntent().getStringExtra("career_name");

    }

    @Override
    protected void setListener() {

        // Each key has the current user_id appended, so one device keeps separate saved contact
        // data per logged-in account.
        inter_Address_number = SharePreferenceUtil.getString(this, "edit_number_company_" + SharePreferenceUtil.getString(this, "user_id", ""), "");
        inter_name = SharePreferenceUtil.getString(this, "edit_name_company_" + SharePreferenceUtil.getString(this, "user_id", ""), "");
        inter_phone = SharePreferenceUtil.getString(this, "edit_phone_company_" + SharePreferenceUtil.getString(this, "user_id", ""), "");

        // The name row only shows a filled or empty state, and it counts as filled only when both
        // name and phone are non-empty.
        if (!TextUtils.isEmpty(inter_name) && !TextUtils.isEmpty(inter_phone)) {
            tv_name.setText("已填写");
        } else {
            tv_name.setText("请填写");
        }

        if (!TextUtils.isEmpty(inter_Address_number)) {
            tv_resume_address_number.setText(inter_Address_number);
        }
        // The time picker has to be built here before the time row can call show on it.
        initCustomTimePicker();
    }

    @Override
    protected void fromNetGetData() {
        // Loads the candidate summary; the presenter reports back through excuteSuccessCallBack or
        // excuteFailedCallBack.
        mBWorkInfoActivityPresenter.getResumeInfoDataSend();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {

        // The shared base map from AppMethod gets the three identifiers taken from the intent
        // extras.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("resume_id", resume_id);
        map.put("career_name", career_name);
        map.put("be_user_id", be_user_id);
        return map;
    }

    @Override
    public Map<String, String> getParamentersToChat() {
        return null;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below fall back to
        // isFinishing; either way the dialog is skipped for a dying activity.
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
    public void excuteSuccessCallBack(CallBackVo<BCareerDetailsBean> mCallBackVo) {
        // A null result leaves the screen unchanged, with the empty view neither shown nor hidden
        // here.
        if (mCallBackVo.getResult() != null) {
            showEmptyView(false);
            GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mCallBackVo.getResult().getUser_img(), item_home_img, R.mipmap.default_img_03);
            // The numeric id is turned into a String by concatenating an empty string, and this
            // value overwrites the one from the intent for the send request.
            be_user_id = mCallBackVo.getResult().getUser_id() + "";
            tv_user_name.setText(mCallBackVo.getResult().getUser_name());
            tv_work.setText(mCallBackVo.getResult().getCareer_name());
            tv_educational.setText(mCallBackVo.getResult().getEducation());
            tv_age.setText(mCallBackVo.getResult().getUser_age() + "");
            tv_location.setText(mCallBackVo.getResult().getAddress());
            project = mCallBackVo.getResult().getCareerList();
        }
    }

    @Override
    public void excuteSuccessCallBackPut(CallBackVo mCallBackVo) {
        // Sending succeeded: the server message is shown as a toast and the screen closes, with no
        // result passed back.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        SendCareerResumeActivity.this.finish();
    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackCollectDel(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackToChat(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {

        // The server message is shown and the empty view replaces the content.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        showEmptyView(true);

    }

    @Override
    public void onClick(View v) {
        Intent intentInfo, intentPhone;
        switch (v.getId()) {
            // Name and phone are edited together; the result comes back under request code 3.
            case R.id.line_name://联系人
                intentPhone = new Intent(this, BPeopleActivity.class);
                intentPhone.putExtra("titleName", "联系人姓名");
                intentPhone.putExtra("mEditTextName", inter_name);
                intentPhone.putExtra("mEditTextPhone", inter_phone);
                ActivityAnim.startActivityForResult(this, intentPhone, 3);
                break;

            case R.id.lint_career_name:
                Intent intentCareer = new Intent(this, CareerListChangeActivity.class);
                // Passes whatever project holds at tap time, which is null if the candidate data
                // has not loaded.
                intentCareer.putParcelableArrayListExtra("careerList", project);
                ActivityAnim.startActivityForResult(this, intentCareer, 1);
                break;

            case R.id.line_resume_time://面试时间
                // Has no request code; the choice arrives through the picker's
                // OnTimeSelectListener.
                pvCustomTime.show();
                break;

            case R.id.line_resume_address://面试地址
                Intent intentAddress = new Intent(this, LocationSelectActivity.class);
                // Request code 101 brings back the province, city, district, snippet and address
                // extras handled below.
                ActivityAnim.startActivityForResult(this, intentAddress, 101);
                break;

            case R.id.line_resume_address_number://面试地址门牌号
                Intent intentAddre = new Intent(this, EditTextActivity.class);
                intentAddre.putExtra("titleName", "门牌号");
                intentAddre.putExtra("titleContent", "请准确填写公司门牌号\n例如：创业园 A栋 1202室");
                // The editor opens with the current label text trimmed; this pattern repeats for
                // phone and remark, which return under codes 2 and 5.
                intentAddre.putExtra("titleEditText", tv_resume_address_number.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentAddre, 4);
                break;

            case R.id.line_phone://联系人电话
                intentInfo = new Intent(this, EditTextActivity.class);
                intentInfo.putExtra("titleName", "联系人电话");
                intentInfo.putExtra("titleContent", "请准确填写联系人电话");
                intentInfo.putExtra("titleEditText", tv_phone.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentInfo, 2);
                break;
            case R.id.line_text://备注
                Intent intentT = new Intent(this, EditTextActivity.class);
                intentT.putExtra("titleName", "备注");
                intentT.putExtra("titleContent", "请输入备注信息");
                intentT.putExtra("titleEditText", tv_text.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentT, 5);
                break;
            case R.id.btn_commit:
                isInputSuccess();
                break;
        }
    }

    /**
     * 判断是否能成功发送
     */
    private void isInputSuccess() {                      /**判断输入的字符**/
        // The fields are checked in screen order and only the first missing one gets a toast; the
        // remark is optional and not checked.
        if (TextUtils.isEmpty(project_id)) {
            MDialog.getInstance(this).showToast("请选择面试职位");
        } else if (TextUtils.isEmpty(inter_time)) {
            MDialog.getInstance(this).showToast("请选择面试时间");
        } else if (TextUtils.isEmpty(inter_address)) {
            MDialog.getInstance(this).showToast("请填写面试地址");
        } else if (TextUtils.isEmpty(inter_Address_number)) {
            MDialog.getInstance(this).showToast("请填写面试地址门牌号");
        } else if (TextUtils.isEmpty(inter_name)) {
            MDialog.getInstance(this).showToast("请填写联系人姓名");
        } else if (TextUtils.isEmpty(inter_phone)) {
            MDialog.getInstance(this).showToast("请填写联系人电话");
        } else {
            Map<String, String> map = AppMethod.getHttpMap(this);
            map.put("be_user_id", be_user_id);
            map.put("resume_id", resume_id);
            map.put("career_id", project_id);
            // Street address and door number are joined with no separator, so a door number
            // "A1202" is simply appended to the end of the address text.
            map.put("inter_address", inter_address + inter_Address_number);
            map.put("inter_name", inter_name);
            map.put("inter_phone", inter_phone);
            map.put("inter_time", inter_time + "");
            map.put("remarks", remarks);
            // The result arrives in excuteSuccessCallBackPut, which closes the screen.
            mBWorkInfoActivityPresenter.getResumePut(map);
        }
    }

    /*点击 Intent 返回来的数据*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns are ignored, so every earlier value stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The chooser returns the position id under the "resume_id" key, and it is
                    // stored as project_id, which is sent as career_id.
                    project_id = data.getStringExtra("resume_id");
                    tv_career_name.setText(data.getStringExtra("resume_name"));
                    break;
                case 2:
                    // Only the phone changes here; the name row's filled state is updated only by
                    // code 3.
                    inter_phone = data.getStringExtra("editTextContent");
                    tv_phone.setText(data.getStringExtra("editTextContent"));
                    break;
                case 3:
                    inter_name = data.getStringExtra("mEditTextName");
                    inter_phone = data.getStringExtra("mEditTextPhone");
                    // The same rule as in setListener: the row reads filled only when both values
                    // are non-empty.
                    if (!TextUtils.isEmpty(inter_name) && !TextUtils.isEmpty(inter_phone)) {
                        tv_name.setText("已填写");
                    } else {
                        tv_name.setText("请填写");
                    }
                    break;
                case 4:
                    inter_Address_number = data.getStringExtra("editTextContent");
                    // Only the door number is saved back to preferences, so it is prefilled next
                    // time, while name and phone edits here are not saved.
                    SharePreferenceUtil.setValue(this, "edit_number_company_" + SharePreferenceUtil.getString(this, "user_id", ""), inter_Address_number);
                    tv_resume_address_number.setText(inter_Address_number);
                    break;
                case 5:
                    remarks = data.getStringExtra("editTextContent");
                    tv_text.setText(remarks);
                    break;

                case 101://地址选择
                    locationAddress = data.getStringExtra("LocationAddress");
                    pAddress = data.getStringExtra("pAddress");
                    cAddress = data.getStringExtra("cAddress");
                    aAddress = data.getStringExtra("aAddress");
                    pAddressCode = data.getStringExtra("pAddressCode");
                    cAddressCode = data.getStringExtra("cAddressCode");
                    aAddressCode = data.getStringExtra("aAddressCode");
                    snippet = data.getStringExtra("snippet");
                    address = data.getStringExtra("address");
                    // The nearby-place snippet is preferred; the raw location text is used only
                    // when the snippet is empty.
                    if (TextUtils.isEmpty(snippet)) {
                        inter_address = locationAddress;
                        tv_resume_address.setText(locationAddress);
                    } else {
                        inter_address = snippet;
                        tv_resume_address.setText(snippet);
                    }
                    // addressStr is never assigned in the shown code, so it logs as null.
                    LogUtil.i("Intent", "pAddress+" + pAddress + "\n" + "cAddress:" + cAddress + "\n" + "aAddress" + aAddress + "\n" + "addressStr:" + addressStr + "\n" + "snippet:" + snippet);
                    break;
                default:
                    break;
            }
        }
    }

    //时间修改
    private void initCustomTimePicker() {

        // The picker opens on the current time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        //设置 startDate的时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument here is one less than the month
        // the user sees.
        startDate.set(2014, 1, 23);

        //设置endDate的时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(SendCareerResumeActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                inter_time = getTime(date);
                tv_resume_time.setText(inter_time);
                LogUtil.i("inter_time", "inter_time" + inter_time);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.xml_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel views instead of
                        // the library defaults.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the current wheel values to the
                                // OnTimeSelectListener above, and the dialog is closed afterwards.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, so inter_time keeps its previous
                                // value.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
    }


    //格式化时间
    public static String getTime(Date date) {
        // Uses 24-hour hours and two-digit minutes, so 2:05 p.m. becomes "14:05" after the date
        // part; a new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

}
