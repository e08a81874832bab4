/*
 * Edits a student's full-time job intention: status in school, city, expected monthly salary,
 * position, industry and a personal introduction. Setup loads the existing intention through
 * SMyResumeFresenter, and excuteSuccessCallBack fills the labels, the committed ids and the status
 * and industry lists. Each bottom popup (city, status, salary) writes its picker's current choice
 * into pending fields, and its confirm button copies them into the committed fields and labels;
 * its cancel button only dismisses. The position, industry and introduction come back from other
 * screens through onActivityResult. The title bar's confirm button checks the required fields and
 * sends everything to the update endpoint; success broadcasts "exitApp" and closes the screen.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.appsdk.address.CityPicker;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.view.activity.BCareerTypeChangeActivity;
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
 * 编辑全职，求职意向
 */

public class MyDreamResumeActivity extends BaseCompatActivity implements View.OnClickListener,ISMyResumeActView {

    /**
     * Labels that show the committed values; the money label's text is also what gets submitted as
     * salary_range.
     */
    private TextView tv_dream_resume_status,tv_dream_city_name,tv_dream_money_name,tv_dream_career_name,tv_dream_industry_name,tv_dream_people_info;
    private PopupWindow mCityPop;                //城市选择
    private PopupWindow popupWindowEdu, popupWindowMoney;                //求职状态、期望薪水选择
    private View cityPopView,pickViewEdu,doublePickView;
    private TextView Select_Cancel, Select_Ok,tv_guanbi_double, tv_cancle_double, tv_guanbi_edu, tv_cancle_edu, tv_title_edu, minute_pv_title;
    private CityPicker cityPicker;
    public String city_all = "";                        //所选的城市
    /**
     * Province and city names last reported by the city picker; they feed the label text built on
     * city confirm.
     */
    private String mSheng;
    private String mShi;
    /**
     * Committed province and city ids sent on submit; set from the loaded intention or copied from
     * the pick ids on city confirm.
     */
    private String mShengID;
    private String mShiID;
    /**
     * Ids reported by the city picker callback, held until Select_City_Ok commits them, so
     * cancelling the city popup keeps the committed ids.
     */
    private String mPickShengID, mPickShiID;
    /**
     * Resume id passed in by the caller through the intent; sent both when loading and when
     * updating.
     */
    private String resume_id;
    private SMyResumeFresenter mSMyResumeFresenter;
    private String career_id;
    private String industry_id;
    private String salary_range;
    private String peopleInfo;

    /**
     * First salary wheel (lower bound in thousands), the second wheel (upper bound, rebuilt
     * whenever the lower bound changes) and the status wheel.
     */
    private List<Pickers> picDataListMoney = new ArrayList<>();                        //月薪联动数据
    private List<Pickers> picDataListDoubleMoney = new ArrayList<>();
    private List<Pickers> picDataEdu = new ArrayList<>();                                //学历等数据

    private PickerView  minute_pv_double_1,minute_pv_double_2,minute_pv_edu;
    /**
     * Pending salary bounds as shown on the two wheels; "面议" in the lower bound means no range,
     * and the upper bound is then empty.
     */
    private String xinzifwUP = "面议",xinzifwDWON = "";
    private int school_status;
    /**
     * Committed status id and name, defaulting to id "1" / "在校" until the loaded intention or the
     * status popup replaces them.
     */
    private String mSchool_Status_ID = "1",mSchool_Status_Name = "在校";
    /**
     * Status chosen on the wheel but not yet confirmed; copied into the committed pair by
     * tv_guanbi_edu.
     */
    private String mPick_Status_ID, mPick_Status_Name;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
           // The presenter is created here and used later in setListener and on submit.
           mSMyResumeFresenter = new SMyResumeFresenter(this);

           titleBar.setShowIcon(true, true, false);
           titleBar.setRightEdit(0,"确定");
           titleBar.setTitleName("编辑全职");

        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // titleType 1 is the back icon and 2 the right-hand "确定" text.
                switch (titleType){
                    case 1:
                        ActivityAnim.endActivity(MyDreamResumeActivity.this);
                        break;

                    case 2: //确定

                        // The shown salary: the loaded one, or the one confirmed in the picker.
                        salary_range = tv_dream_money_name.getText().toString().trim();
                        // Checks run in order: position, industry, then salary, and only the first
                        // missing one is reported. City, status and introduction are not checked,
                        // so the map carries whatever those fields hold at this moment.
                        if (TextUtils.isEmpty(career_id)){
                            MDialog.getInstance(MyDreamResumeActivity.this).showToast("请选择职位");

                        }else if (TextUtils.isEmpty(industry_id)) {
                            MDialog.getInstance(MyDreamResumeActivity.this).showToast("请选择行业");

                        } else if (TextUtils.isEmpty(salary_range)){
                            MDialog.getInstance(MyDreamResumeActivity.this).showToast("请填写薪资待遇");

                        }else {
                            // Starts from the app's common HTTP parameters and adds every
                            // intention field; the response arrives in excuteSuccessCallBackPart
                            // on success.
                            Map<String,String> map = AppMethod.getHttpMap(MyDreamResumeActivity.this);
                            map.put("resume_id",resume_id);
                            map.put("career_name_id",career_id);
                            map.put("salary_range",salary_range);
                            map.put("industry_id",industry_id);
                            map.put("city_id",mShiID);
                            map.put("province_id",mShengID);
                            map.put("school_status",mSchool_Status_ID);
                            map.put("resume_info",peopleInfo);
                            mSMyResumeFresenter.putPartIntention("user/update/intention",map);
                        }

                        break;
                }
            }
        });
    }


    @Override
    protected int onCreateViewId() {
        return R.layout.activity_edit_my_resume;
    }

    @Override
    protected void onCreateViewContent(View view) {
        view.findViewById(R.id.line_address).setOnClickListener(this);

        // The three popup contents are inflated once here and reused; each open wraps the same
        // view in a new PopupWindow.
        doublePickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_double,null);
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu,null);
        tv_guanbi_edu = (TextView) pickViewEdu.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_edu = (TextView) pickViewEdu.findViewById(R.id.tv_cancle_edu);
        tv_title_edu = (TextView) pickViewEdu.findViewById(R.id.tv_title);
        tv_title_edu.setText("求职状态");

        minute_pv_edu = (PickerView) pickViewEdu.findViewById(R.id.minute_pv_edu);

        minute_pv_double_1 = (PickerView) doublePickView.findViewById(R.id.minute_pv_1);
        minute_pv_double_2 = (PickerView) doublePickView.findViewById(R.id.minute_pv_2);
        minute_pv_title = (TextView) doublePickView.findViewById(R.id.tv_title);

        // The salary wheels count in thousands, which is why the confirmed text ends in "k".
        minute_pv_title.setText("期望薪水（单位：千元）");
        tv_guanbi_double = (TextView) doublePickView.findViewById(R.id.tv_guanbi_double);
        tv_cancle_double = (TextView) doublePickView.findViewById(R.id.tv_cancle_double);

        cityPopView = LayoutInflater.from(this).inflate(R.layout.select_city_pop_main_layout, null);
        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);


        tv_dream_resume_status = (TextView) view.findViewById(R.id.tv_dream_resume_status);
        tv_dream_city_name = (TextView) view.findViewById(R.id.tv_dream_city_name);
        tv_dream_money_name = (TextView) view.findViewById(R.id.tv_dream_money_name);
        tv_dream_career_name = (TextView) view.findViewById(R.id.tv_dream_career_name);
        tv_dream_industry_name = (TextView) view.findViewById(R.id.tv_dream_industry_name);
        tv_dream_people_info = (TextView) view.findViewById(R.id.tv_dream_people_info);

        view.findViewById(R.id.line_money).setOnClickListener(this);
        view.findViewById(R.id.line_dream_career).setOnClickListener(this);
        view.findViewById(R.id.line_resume_status).setOnClickListener(this);
        view.findViewById(R.id.line_int).setOnClickListener(this);
        view.findViewById(R.id.line_people).setOnClickListener(this);
    }

    public void initPop(){
        // A fresh focusable popup is built on every open; the transparent background together with
        // outside-touchable lets a tap outside dismiss it, and the dismiss listener undoes the
        // dimming applied just below.
        mCityPop = new PopupWindow(cityPopView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
        mCityPop.setOutsideTouchable(true);
        mCityPop.setOnDismissListener(new poponDismissListener());
        mCityPop.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);

        mCityPop.showAtLocation(rootView, Gravity.BOTTOM,0,0);
    }



    @Override
    protected void getExras() {
        resume_id = getIntent().getStringExtra("resume_id");
    }


    @Override
    protected void setListener() {
        // Requests the existing resume data; this relies on the presenter already having been
        // created in titleBarSet.
        mSMyResumeFresenter.getResumeInfoMsg();

        //省份地区选择
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String sheng,String sheng_id ,String shi,String shi_id ) {
                mSheng = sheng;
                mShi = shi;
                mPickShengID = sheng_id;
                mPickShiID = shi_id;
                LogUtil.i("setCity","mSheng:"+mSheng+"\nmShi:"+mShi+"\nmShengID"+mPickShengID+"\nmShiID"+mPickShiID);
            }
        });
        Select_Ok.setOnClickListener(this);
        Select_Cancel.setOnClickListener(this);


        //期望薪水单位选择
        minute_pv_double_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xinzifwUP = pickers.getShowConetnt();
                initDoubleMoney(pickers.getShowConetnt());

                // Resets the upper bound to the first entry of the rebuilt list so it always
                // matches what the second wheel shows. Every lower value on the first wheel yields
                // at least one entry, so index 0 exists.
                xinzifwDWON = picDataListDoubleMoney.get(0).getShowConetnt();
                minute_pv_double_2.setSelected(0);
            }
        });
        minute_pv_double_2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xinzifwDWON = pickers.getShowConetnt();

            }
        });




        //学校状态选择
        minute_pv_edu.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                mPick_Status_Name = pickers.getShowConetnt();
                mPick_Status_ID = pickers.getShowId();
            }
        });


        // Each popup has a confirm view (tv_guanbi_*) and a cancel view (tv_cancle_*), both routed
        // to onClick.
        tv_guanbi_double.setOnClickListener(this);
        tv_cancle_double.setOnClickListener(this);
        tv_guanbi_edu.setOnClickListener(this);
        tv_cancle_edu.setOnClickListener(this);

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
                initPop();
                break;
            case R.id.line_resume_status:           //学校状态  在校 毕业
                // Seeds the pending status with the committed one and preselects the wheel by the
                // label text, so confirming without scrolling keeps the current status.
                mPick_Status_ID = mSchool_Status_ID;
                mPick_Status_Name = tv_dream_resume_status.getText().toString().trim();
                minute_pv_edu.setSelected(tv_dream_resume_status.getText().toString().trim());
                initPopEdu();
                break;

            case R.id.line_dream_career:                //选择职位
                Intent intent = new Intent(MyDreamResumeActivity.this,BCareerTypeChangeActivity.class);
                ActivityAnim.startActivityForResult(this,intent,0);
                break;
            case R.id.line_int:                            //选择行业
                Intent intentIndustry = new Intent(MyDreamResumeActivity.this,ChangeTypeIndustryActivity.class);
                // industryList is filled from the loaded resume data, so it is empty if this runs
                // before that load succeeds.
                intentIndustry.putParcelableArrayListExtra("industryList",industryList);
                ActivityAnim.startActivityForResult(this,intentIndustry,1);
                break;
            case R.id.line_money:                    //期望月薪
                // Each opening resets both wheels to "面议" instead of the salary already shown, and
                // rebuilds the first wheel's data.
                initMonay();
                minute_pv_double_1.setSelected(0);
                xinzifwUP = "面议";
                xinzifwDWON = "";

                initDoubleMoney("面议");
                minute_pv_double_2.setSelected(0);

                initPopMoney();
                break;
            case R.id.line_people:
                Intent intentResume = new Intent(MyDreamResumeActivity.this, EditTextActivity.class);
                intentResume.putExtra("titleName","个人简介");
                intentResume.putExtra("titleContent", "请填写");
                // The editor gets its title, a placeholder, a 500-character limit and the current
                // introduction text.
                intentResume.putExtra("titleContentNumber",500);
                intentResume.putExtra("titleEditText",tv_dream_people_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentResume, 2);
                break;

            case R.id.Select_City_Cancel:
                // Only the text is cleared. Ids reported by the picker callback are applied only
                // on Select_City_Ok.
                city_all = "";
                if (mCityPop!=null)
                    mCityPop.dismiss();
                break;
            case R.id.Select_City_Ok:
                if (mCityPop!=null)
                    mCityPop.dismiss();


                // If the picker never reported a value, a fixed default province and city with
                // their ids is used, so confirming always commits a non-empty pair.
                if (TextUtils.isEmpty(mSheng)){
                    mSheng = "北京市";
                    mPickShengID = "110000";
                }
                if (TextUtils.isEmpty(mShi)){
                    mShi = "东城区";
                    mPickShiID = "110101";
                }
                mShengID = mPickShengID;
                mShiID = mPickShiID;
                // Label text is the province and city names separated by two spaces.
                city_all = mSheng + "  " + mShi;
                tv_dream_city_name.setText(""+ city_all);
                break;

            case R.id.tv_cancle_double:
                if (popupWindowMoney!=null)
                    popupWindowMoney.dismiss();
                break;
            case R.id.tv_guanbi_double:
                if (popupWindowMoney!=null)
                    popupWindowMoney.dismiss();
                // With "面议" the label shows just that word; otherwise it shows a range, e.g. lower
                // 5 and upper 8 give "5-8k".
                if (TextUtils.equals(xinzifwUP,"面议")){
                    tv_dream_money_name.setText(xinzifwUP);
                }else {
                    tv_dream_money_name.setText(xinzifwUP + "-" + xinzifwDWON +"k");
                }
                break;

            case R.id.tv_cancle_edu:
                if (popupWindowEdu!=null)
                    popupWindowEdu.dismiss();
                break;
            case R.id.tv_guanbi_edu:
                if (popupWindowEdu!=null)
                    popupWindowEdu.dismiss();
                // Commits the pending status; the label is updated here, and mSchool_Status_ID is
                // what submit sends.
                mSchool_Status_ID = mPick_Status_ID;
                mSchool_Status_Name = mPick_Status_Name;
                tv_dream_resume_status.setText(mSchool_Status_Name);

                break;

        }
    }

    private String industry_name = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens change nothing. Request codes: 0 position, 1 industry,
        // 2 introduction.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The position screen returns the chosen position id under the key
                    // "resume_id".
                    career_id = data.getStringExtra("resume_id");
                    tv_dream_career_name.setText(data.getStringExtra("resume_name"));
                    break;
                case 1:

                    industry_id = data.getStringExtra("industry_id");
                    industry_name = data.getStringExtra("industry_name");
                    tv_dream_industry_name.setText(industry_name);
                    break;
                case 2:
                    peopleInfo = data.getStringExtra("editTextContent");
                    tv_dream_people_info.setText(peopleInfo);
                    break;
            }
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        // Parameters for the resume load: the common HTTP map plus this screen's resume id.
        Map<String,String> map = AppMethod.getHttpMap(this);
        map.put("resume_id",resume_id);

        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so older versions fall back to
        // isFinishing; either way no dialog is shown on a closing screen.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (isFinishing()) {  //activity正在进行finish操作
                return;
            } else {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else {
            if (isDestroyed()) {
                return;
            } else {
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
        // Failures of both the load and the update are reported as a toast with the server
        // message.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }


    private ArrayList<ResumeUserBean.CompanyindustryBean> industryList = new ArrayList<>();
    @Override
    public void excuteSuccessCallBack(CallBackVo<ResumeUserBean> mCallBackVo) {
        // Without an intention, the labels and ids keep their defaults, while the status list and
        // industry list are still loaded.
        if (mCallBackVo.getResult()!=null) {
            if (mCallBackVo.getResult().getIntention() != null) {
                career_id = mCallBackVo.getResult().getIntention().getCareer_name_id();
                industry_id = mCallBackVo.getResult().getIntention().getIndustry_id();
                industry_name = mCallBackVo.getResult().getIntention().getIndustry_name();
                tv_dream_industry_name.setText(industry_name);
                tv_dream_career_name.setText(mCallBackVo.getResult().getIntention().getCareer_name());

                tv_dream_city_name.setText(mCallBackVo.getResult().getIntention().getCity());
                tv_dream_money_name.setText(mCallBackVo.getResult().getIntention().getSalary_range());

                mShengID = mCallBackVo.getResult().getIntention().getProvince_id();
                mShiID = mCallBackVo.getResult().getIntention().getCity_id();
                school_status = mCallBackVo.getResult().getIntention().getSchool_status();
                mSchool_Status_ID = ""+mCallBackVo.getResult().getIntention().getSchool_status();
                // Status 2 maps to "毕业", 1 to "在校", and any other value is committed as "0" with
                // "不限".
                if (school_status == 2){
                    mSchool_Status_ID = "2";
                    tv_dream_resume_status.setText("毕业");
                }else if (school_status == 1){
                    mSchool_Status_ID = "1";
                    tv_dream_resume_status.setText("在校");
                }else {
                    mSchool_Status_ID = "0";
                    tv_dream_resume_status.setText("不限");
                }
            }

            // The status wheel's entries come from the server's status list, each keeping the
            // server id so tv_guanbi_edu commits it.
            initWorkEdu(mCallBackVo.getResult().getSchoolStatus());
            // The list is replaced, not appended to, so a repeated load does not duplicate
            // industries.
            industryList.clear();
            industryList.addAll(mCallBackVo.getResult().getCompanyindustry());
        }

    }

    @Override
    public void excuteSuccessCallBackPart(CallBackVo mCallBackVo) {
        MDialog.getInstance(MyDreamResumeActivity.this).showToast(mCallBackVo.getRtnMsg());
        finish();
        //发送广播
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere", 2);
        lbm.sendBroadcast(intent);
        finish();
    }

    /**
     * Shared by all three popups; restores full window opacity when any of them closes.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = MyDreamResumeActivity.this.getWindow().getAttributes();
        // Window alpha ranges from 0.0 (transparent) to 1.0 (opaque); 0.5 dims the screen behind
        // an open popup.
        lp.alpha = bgAlpha; //0.0-1.0
        MyDreamResumeActivity.this.getWindow().setAttributes(lp);
    }


    public void initPopEdu(){
        // Built the same way as the city popup, around the status picker view.
        popupWindowEdu = new PopupWindow(pickViewEdu,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);
        popupWindowEdu.setOnDismissListener(new poponDismissListener());
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowEdu.showAtLocation(rootView, Gravity.BOTTOM,0,0);
    }

    private void initPopMoney(){
        // Built the same way as the city popup, around the two-wheel salary view.
        popupWindowMoney = new PopupWindow(doublePickView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        popupWindowMoney.setTouchable(true);
        popupWindowMoney.setFocusable(true);
        popupWindowMoney.setOutsideTouchable(true);
        popupWindowMoney.setOnDismissListener(new poponDismissListener());
        popupWindowMoney.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowMoney.showAtLocation(rootView, Gravity.BOTTOM,0,0);
    }

    private void initMonay(){
        // Builds 71 entries: "面议", every value from 1 to 49, then 50, 60 … 250. Each numeric entry
        // uses its value as both label and id.
        picDataListMoney.clear();

        Pickers pa = new Pickers("面议","1222200");
        picDataListMoney.add(pa);

        for (int i = 1; i < 251; i++) {
            if (i<50){
                Pickers p = new Pickers(""+i,""+i);
                picDataListMoney.add(p);
            }else {
                if (i%10==0){
                    Pickers p = new Pickers(""+i,""+i);
                    picDataListMoney.add(p);
                }
            }
        }
        minute_pv_double_1.setData(picDataListMoney);
    }

    private void initDoubleMoney(String money){
        picDataListDoubleMoney.clear();
        // "面议" has no range, so the second wheel gets a single blank entry.
        if (TextUtils.equals("面议",money)){

            Pickers p = new Pickers("","1222201");
            picDataListDoubleMoney.add(p);
        }else {

            // Only labels from the first wheel reach here, so the text is either "面议" or a whole
            // number from 1 to 250.
            int moneyStr = Integer.parseInt(money);
            int doubleMoney  = moneyStr*2;
            // The upper bound runs up to twice the lower bound, capped at 260; for example, 250
            // gives 500, capped to 260.
            if (doubleMoney>260)
                doubleMoney = 260;

            // Below 50 each step adds one: lower 5 loops i = 5…9 and shows labels 6…10. From 50
            // on, only multiples of 10 are kept and labelled i+10: lower 60 loops 60…119 and shows
            // 70…120, and lower 250 shows only 260.
            for (int i = moneyStr; i < doubleMoney; i++) {
                if (i<50){
                    Pickers p = new Pickers(""+(i+1),""+i);
                    picDataListDoubleMoney.add(p);
                }else {
                    if (i%10==0){
                        Pickers p = new Pickers(""+(i+10),""+i);
                        picDataListDoubleMoney.add(p);
                    }
                }
            }
        }
        minute_pv_double_2.setData(picDataListDoubleMoney);
    }

    /**
     * The list must be non-null, since its size is read directly; an empty list leaves the status
     * wheel with no entries.
     */
    private void initWorkEdu(List<ResumeUserBean.SchoolStatusBean>  list){
        picDataEdu.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getSc_status_name(),""+list.get(i).getSc_status_id());
            picDataEdu.add(p);
        }
        minute_pv_edu.setData(picDataEdu);
    }
}
