/*
 * Lets a student view and edit the part-time work intention on their resume: salary, school
 * status, work location and a personal introduction. setListener asks SMyResumeFresenter for the
 * stored resume, and excuteSuccessCallBack fills the labels, the school-status picker and the
 * location ids. Bottom popups with PickerView wheels stage choices in fields, and only their
 * confirm buttons copy those choices onto the labels. The title bar's second action reads the
 * labels, checks them and sends "user/update/partintention". excuteSuccessCallBackPart then
 * finishes the screen and broadcasts "exitApp".
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.address.CityPicker;
import com.ralrovo.service.fristjob.appsdk.other.address.ChangeAddressPopwindow;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.student.presenter.SMyResumeFresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMyResumeActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.PickerView;
import com.ralrovo.service.fristjob.utils.widget.Pickers;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 兼职意向
 */
public class MyDreamPartResumeActivity extends BaseCompatActivity implements View.OnClickListener, ISMyResumeActView {

    /**
     * Popup content views are inflated once in onCreateViewContent. Each click wraps them in a new
     * PopupWindow, so staged picker state survives between openings.
     */
    private View pickViewEdu;
    private TextView tv_cancle_edu;
    private TextView tv_guanbi_edu;
    private PopupWindow popupWindowEdu;
    private PickerView minute_pv_edu;

    private List<Pickers> picDataEdu = new ArrayList<>();
    /**
     * The staged school-status choice. The name goes to the label on confirm and the ID is what
     * the save sends. excuteSuccessCallBack and the picker's select listener both overwrite the
     * ID.
     */
    private String mSchool_Status_Name = "在校";
    private String mSchool_Status_ID = "1";
    /**
     * resume_id comes from the intent and only feeds getParamenters for loading. resume_id_get
     * comes from the loaded intention and is what the save sends.
     */
    private String resume_id;
    private SMyResumeFresenter mSMyResumeFresenter;
    private String salary_range;
    private String resume_info;
    private String resume_id_get;
    private String school_status;
    private TextView tv_dream_money_name;
    private TextView tv_dream_industry_name;
    private TextView tv_cancle_tv_title;
    /**
     * Salary popup with two wheels: amount in the first and time unit in the second.
     */
    private View doublePickViewPartMoney;
    private PopupWindow popupWindowPartMoney;
    private TextView tv_guanbi_double_part_money;
    private TextView tv_cancle_double_part_money;
    private TextView tv_title_double_part_money;
    private PickerView minute_pv_double_1_part_money, minute_pv_double_2_part_money;
    private List<Pickers> picDataListPartMoney = new ArrayList<>();
    private List<Pickers> picDataListPartDoubleMoney = new ArrayList<>();
    /**
     * These track the two salary wheels. They start at the first entries that initPartMonay and
     * initPartDoubleMoney build, so confirming without scrolling yields "10/小时".
     */
    private String part_money = "10";
    private String part_moneyDWON = "小时";
    private TextView tv_dream_career_name;
    private TextView tv_dream_city_name;
    private PopupWindow mCityPop;
    private View cityPopView;
    private CityPicker cityPicker;
    private TextView Select_Ok, Select_Cancel;
    /**
     * The cityPicker callback fills these, and only the Select_Ok handler reads them.
     */
    private String mSheng, mShi;
    private String mShengID, mShiID;
    public String city_all = "";
    private String city_id;
    private String province_id;
    /**
     * The save needs all three of province_id, city_id and area_id. They come either from the
     * loaded intention or from the ChangeAddressPopwindow callback.
     */
    private String area_id;
    private String provinceStr;
    private String cityStr;
    private String areaStr;
    private String region_id;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is built here. setListener and the confirm handler both use it without a
        // null check.
        mSMyResumeFresenter = new SMyResumeFresenter(this);
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEdit(0, "确定");
        titleBar.setTitleName("编辑兼职");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Case 1 closes the screen with its exit animation. Case 2 validates the labels
                // and submits them.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(MyDreamPartResumeActivity.this);
                        break;
                    case 2:
                        salary_range = tv_dream_money_name.getText().toString().trim();
                        resume_info = tv_dream_industry_name.getText().toString().trim();
                        // "请填写" is the placeholder label for an empty introduction. It is mapped
                        // back to "" here so the placeholder is never saved as content.
                        if (TextUtils.equals(resume_info, "请填写")) {
                            resume_info = "";
                        }
                        // Salary is empty only if the server sent none and the salary popup was
                        // never confirmed.
                        if (TextUtils.isEmpty(salary_range)) {
                            MDialog.getInstance(MyDreamPartResumeActivity.this).showToast("请填写薪资待遇");
                            return;
                        }
                        // If any one of the three location ids is missing, the save stops with a
                        // toast and no request is sent.
                        if (TextUtils.isEmpty(area_id) || TextUtils.isEmpty(city_id) || TextUtils.isEmpty(province_id)) {
                            MDialog.getInstance(MyDreamPartResumeActivity.this).showToast("请选择工作地点");
                            return;
                        }
                        // Starts from the shared request map from AppMethod and adds the edited
                        // fields. The resume id sent is resume_id_get from the loaded data, not
                        // the intent extra.
                        Map<String, String> map = AppMethod.getHttpMap(MyDreamPartResumeActivity.this);
                        map.put("resume_id", "" + resume_id_get);
                        map.put("school_status", mSchool_Status_ID);
                        map.put("salary_range", salary_range);
                        map.put("resume_info", resume_info);
                        map.put("city_id", city_id);
                        map.put("area_id", area_id);
                        map.put("province_id", province_id);
                        mSMyResumeFresenter.putPartIntention("user/update/partintention", map);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_my_part_resume_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // Inflated with a null parent, so layout params come from the PopupWindow sizes set in
        // initPopEdu and initPopPartMoney.
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);
        doublePickViewPartMoney = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_part_money, null);
        tv_guanbi_edu = (TextView) pickViewEdu.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_edu = (TextView) pickViewEdu.findViewById(R.id.tv_cancle_edu);
        // Both popup layouts use the id tv_title. Each lookup runs on its own inflated view, so
        // the two titles stay separate.
        tv_cancle_tv_title = (TextView) pickViewEdu.findViewById(R.id.tv_title);
        tv_cancle_tv_title.setText("在校状态");
        minute_pv_edu = (PickerView) pickViewEdu.findViewById(R.id.minute_pv_edu);
        view.findViewById(R.id.line_money).setOnClickListener(this);
        view.findViewById(R.id.line_dream_career).setOnClickListener(this);
        view.findViewById(R.id.line_address).setOnClickListener(this);
        view.findViewById(R.id.line_people_info).setOnClickListener(this);
        cityPopView = LayoutInflater.from(this).inflate(R.layout.select_city_pop_main_layout, null);
        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);
        tv_dream_money_name = (TextView) view.findViewById(R.id.tv_dream_money_name);
        tv_dream_industry_name = (TextView) view.findViewById(R.id.tv_dream_industry_name);
        tv_dream_career_name = (TextView) view.findViewById(R.id.tv_dream_career_name);
        tv_dream_city_name = (TextView) view.findViewById(R.id.tv_dream_city_name);
        tv_guanbi_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_guanbi_double_part_money);
        tv_cancle_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_cancle_double_part_money);
        tv_title_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_title);
        tv_title_double_part_money.setText("薪资要求（单位：元）");
        minute_pv_double_1_part_money = (PickerView) doublePickViewPartMoney.findViewById
                (R.id.minute_pv_1_part_money);
        minute_pv_double_2_part_money = (PickerView) doublePickViewPartMoney.findViewById
                (R.id.minute_pv_2_part_money);
    }

    @Override
    protected void getExras() {
        resume_id = getIntent().getStringExtra("resume_id");
    }

    @Override
    protected void setListener() {
        // Requests the stored resume. The request map this screen exposes through getParamenters
        // carries the resume_id extra.
        mSMyResumeFresenter.getResumeInfoMsg();
        tv_guanbi_double_part_money.setOnClickListener(this);
        tv_cancle_double_part_money.setOnClickListener(this);
        // Selecting only records the entry. The career label changes only when tv_guanbi_edu
        // confirms, while the save sends whatever mSchool_Status_ID holds.
        minute_pv_edu.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                mSchool_Status_Name = pickers.getShowConetnt();
                mSchool_Status_ID = pickers.getShowId();
            }
        });
        tv_guanbi_edu.setOnClickListener(this);
        tv_cancle_edu.setOnClickListener(this);
        // Amount and unit are stored separately and joined only on confirm.
        minute_pv_double_1_part_money.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                part_money = pickers.getShowConetnt();
            }
        });
        minute_pv_double_2_part_money.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                part_moneyDWON = pickers.getShowConetnt();
            }
        });
        // Stores the province and city names and ids for the Select_Ok handler to turn into a
        // label.
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String sheng, String sheng_id, String shi, String shi_id) {
                mSheng = sheng;
                mShi = shi;
                mShengID = sheng_id;
                mShiID = shi_id;
                LogUtil.i("setCity", "mSheng:" + mSheng + "\n" + "mShi:" + mShi + "\n" + "mShengID" + mShengID + "\n" +
                        "mShiID" + mShiID);
            }
        });
        Select_Ok.setOnClickListener(this);
        Select_Cancel.setOnClickListener(this);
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
            case R.id.line_address:
                changeCity(v);
                break;
            case R.id.line_dream_career:
                // Preselects by the visible label text. This only matches when the label equals
                // one of the picker's shown names.
                minute_pv_edu.setSelected(tv_dream_career_name.getText().toString().trim());
                initPopEdu();
                break;
            case R.id.line_money:
                // The wheel lists are rebuilt on every opening, and the current staged values are
                // reselected before the popup shows.
                initPartMonay();
                minute_pv_double_1_part_money.setSelected(part_money);
                initPartDoubleMoney("1");
                minute_pv_double_2_part_money.setSelected(part_moneyDWON);
                initPopPartMoney();
                break;
            case R.id.line_people_info:
                Intent intentPeople = new Intent(this, EditTextActivity.class);
                intentPeople.putExtra("titleName", "个人简介");
                intentPeople.putExtra("titleContent", "请填写");
                intentPeople.putExtra("titleEditText", tv_dream_industry_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentPeople, 1);
                break;
            case R.id.Select_City_Cancel:
                // Cancel clears the staged combined text but leaves the location ids and the label
                // untouched.
                city_all = "";
                if (mCityPop != null) {
                    mCityPop.dismiss();
                }
                break;
            case R.id.Select_City_Ok:
                if (mCityPop != null) {
                    mCityPop.dismiss();
                }
                // Joins the names with two spaces. Province "P" and city "C" give "P  C".
                city_all = "" + mSheng + "  " + mShi;
                tv_dream_city_name.setText("" + city_all);
                break;
            case R.id.tv_cancle_edu:
                if (popupWindowEdu != null) {
                    popupWindowEdu.dismiss();
                }
                break;
            case R.id.tv_guanbi_edu:
                if (popupWindowEdu != null) {
                    popupWindowEdu.dismiss();
                }
                tv_dream_career_name.setText(mSchool_Status_Name);
                break;
            case R.id.tv_cancle_double_part_money:
                if (popupWindowPartMoney != null) {
                    popupWindowPartMoney.dismiss();
                }
                break;
            case R.id.tv_guanbi_double_part_money:
                if (popupWindowPartMoney != null) {
                    popupWindowPartMoney.dismiss();
                }
                // Amount 50 and unit 天 give "50/天". The save reads this label text back as
                // salary_range.
                salary_range = part_money + "/" + part_moneyDWON;
                tv_dream_money_name.setText(salary_range);
                break;
        }
    }

    /**
     * Opens the province/city/district chooser that supplies the three location ids the save
     * requires.
     */
    private void changeCity(View view) {
        InputMethodManager imm = (InputMethodManager)
                this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so it does not cover the bottom popup.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
        // Seeds the chooser's starting selection.
        mChangeAddressPopwindow.setAddress
                ("北京市", "北京市", "东城区");
        mChangeAddressPopwindow.showAtLocation(tv_dream_city_name, Gravity.BOTTOM, 0, 0);
        mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String area, String
                    idpPovince, String idCity, String idArea) {
                // Ids feed the save check. The concatenated names replace the location label
                // without any separator.
                province_id = idpPovince;
                city_id = idCity;
                area_id = idArea;
                tv_dream_city_name.setText(province + city + area);
                provinceStr = province;
                cityStr = city;
                areaStr = area;
                Log.i("MLingTag", "idpPovince:" + idpPovince + ",idCity:" + idCity + ",idArea:" + idArea);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are used. Request 1 is the introduction editor launched from
        // line_people_info, and request 0 writes straight into the salary label.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tv_dream_money_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 1:
                    tv_dream_industry_name.setText(data.getStringExtra("editTextContent"));
                    // An empty edit result falls back to the placeholder, which the save turns
                    // back into "".
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_dream_industry_name.setText("请填写");
                    } else {
                        tv_dream_industry_name.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
            }
        }
    }

    /**
     * Builds the city popup the same way as the other popups: dimming the window, restoring it on
     * dismiss, and anchoring at the bottom of rootView.
     */
    public void initPop() {
        mCityPop = new PopupWindow(cityPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
        mCityPop.setOutsideTouchable(true);
        mCityPop.setOnDismissListener(new poponDismissListener());
        // A non-null background drawable on the PopupWindow lets outside touches dismiss it.
        mCityPop.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        mCityPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * ////////////////////////////////////////////////////////////////
     * 以下为接口回调
     */
    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("resume_id", resume_id);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so older devices fall back to isFinishing.
        // Either check keeps the progress dialog off an activity that is going away.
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
        // Shows the server's return message as a toast.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ResumeUserBean> mCallBackVo) {
        // A null result leaves the screen as it was.
        if (mCallBackVo.getResult() != null) {
            if (mCallBackVo.getResult().getSchoolStatus() != null) {
                // Refills the school-status wheel from the server's list of statuses.
                initWorkEdu(mCallBackVo.getResult().getSchoolStatus());
            }
            if (mCallBackVo.getResult().getPart_intention() != null) {
                // An empty introduction shows the placeholder, so the save path can map it back to
                // "".
                if (TextUtils.isEmpty(mCallBackVo.getResult().getPart_intention().getResume_info())) {
                    tv_dream_industry_name.setText("请填写");
                } else {
                    tv_dream_industry_name.setText(mCallBackVo.getResult().getPart_intention().getResume_info());
                }
                tv_dream_money_name.setText(mCallBackVo.getResult().getPart_intention().getSalary_range());
                school_status = mCallBackVo.getResult().getPart_intention().getSchool_status();
                // The loaded status ID is kept for the save even if the user never opens the
                // status picker.
                mSchool_Status_ID = "" + mCallBackVo.getResult().getPart_intention().getSchool_status();
                resume_id_get = mCallBackVo.getResult().getPart_intention().getResume_id();
                // "2" shows as 毕业 and "1" as 校生. Any other value, including empty or null, shows
                // 未公开.
                if (!TextUtils.isEmpty(school_status) && TextUtils.equals(school_status, "2")) {
                    tv_dream_career_name.setText("毕业");
                } else if (!TextUtils.isEmpty(school_status) && TextUtils.equals(school_status, "1")) {
                    tv_dream_career_name.setText("校生");
                } else {
                    tv_dream_career_name.setText("未公开");
                }
                tv_dream_city_name.setText(mCallBackVo.getResult().getPart_intention().getCity());
                // Loading the ids lets a save pass the location check without reopening the
                // address chooser.
                area_id = mCallBackVo.getResult().getPart_intention().getArea_id();
                province_id = mCallBackVo.getResult().getPart_intention().getProvince_id();
                city_id = mCallBackVo.getResult().getPart_intention().getCity_id();
            }
        }
    }

    @Override
    public void excuteSuccessCallBackPart(CallBackVo mCallBackVo) {
        // Toasts, then closes this screen and sends a local, in-process "exitApp" broadcast
        // carrying goWhere 2 for receivers elsewhere in the app.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere", 2);
        lbm.sendBroadcast(intent);
        finish();
    }

    /**
     * Creates a new focusable window each time around the shared pickViewEdu, dims the screen to
     * half opacity, and shows it at the bottom.
     */
    public void initPopEdu() {
        popupWindowEdu = new PopupWindow(pickViewEdu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);
        popupWindowEdu.setOnDismissListener(new poponDismissListener());
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowEdu.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化在校状态
     *
     * @param bean
     */
    private void initWorkEdu(List<ResumeUserBean.SchoolStatusBean> bean) {
        // Cleared first so a repeated load replaces the entries instead of appending duplicates.
        picDataEdu.clear();
        for (int i = 0; i < bean.size(); i++) {
            // The status id is turned into text so it can serve as the Pickers id and later as
            // mSchool_Status_ID.
            Pickers picker = new Pickers(bean.get(i).getSc_status_name(), bean.get(i)
                    .getSc_status_id() + "");
            picDataEdu.add(picker);
        }
        minute_pv_edu.setData(picDataEdu);
    }

    /**
     * Sets the whole activity window's alpha (0.0 to 1.0). Popups call it with 0.5 to dim and with
     * 1 to restore.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by every popup, so any dismissal restores full opacity, including an outside touch.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private void initPartMonay() {
        picDataListPartMoney.clear();
        // Walks 10 to 300 and keeps multiples of ten, giving 30 entries (10, 20, … 300) whose
        // label and id are the same text.
        for (int i = 10; i < 301; i++) {
            if (i % 10 == 0) {
                Pickers picker = new Pickers(i + "", i + "");
                picDataListPartMoney.add(picker);
            }
        }
        minute_pv_double_1_part_money.setData(picDataListPartMoney);
    }

    private void initPartDoubleMoney(String bean) {
        picDataListPartDoubleMoney.clear();
        // Two fixed units, hour and day, with ids "0" and "1". Only the label text is used when
        // building salary_range.
        Pickers ph = new Pickers("小时", "0");
        Pickers pd = new Pickers("天", "1");
        picDataListPartDoubleMoney.add(ph);
        picDataListPartDoubleMoney.add(pd);
        minute_pv_double_2_part_money.setData(picDataListPartDoubleMoney);
    }

    /**
     * Same popup setup as initPopEdu, wrapping the salary view with its two wheels.
     */
    private void initPopPartMoney() {
        popupWindowPartMoney = new PopupWindow(doublePickViewPartMoney, ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPartMoney.setTouchable(true);
        popupWindowPartMoney.setFocusable(true);
        popupWindowPartMoney.setOutsideTouchable(true);
        popupWindowPartMoney.setOnDismissListener(new poponDismissListener());
        popupWindowPartMoney.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowPartMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

}
