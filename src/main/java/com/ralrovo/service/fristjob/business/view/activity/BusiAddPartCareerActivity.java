/*
 * Drives a company's job-posting form with a full-time section and a part-time section, chosen by
 * the titleSelected string; the mode checks compare it with "发布全职". Setup inflates the bottom
 * picker layouts, routes clicks to onClick and asks BusiAddCareerPresenter for option data. That
 * data returns through excuteSuccessCallBack, which fills the PickerView lists and the default
 * company and address fields. Free-text and address fields are edited in EditTextActivity or
 * LocationSelectActivity and come back through onActivityResult by request code. Wheel pickers
 * store each selection in fields, and only a confirm tap copies it to the screen; submit validates
 * the active section and then calls the presenter, while getParamenters and getParamentersPart
 * expose the form as request maps.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.PickerView;
import com.ralrovo.service.fristjob.utils.widget.Pickers;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 企业发布兼职
 */

public class BusiAddPartCareerActivity extends BaseCompatActivity implements View.OnClickListener, IBusiAddCareerActView {
    /**
     * Views of the full-time section; their text is both what the user sees and what
     * getParamenters sends, so validation in putData reads these views directly.
     */
    private TextView title_bar_back, title_bar_name, tv_put_name, tv_career_type, tv_company_info, tv_career_name,
            tv_career_info, tv_resume, tv_career_money, tv_educational, tv_work_history;
    private TextView tv_career_people_number, tv_address;
    //兼职要用
    private LinearLayout line_career_type;
    /**
     * Views of the part-time section, shown inside line_part_work; getParamentersPart reads
     * several of them as request values.
     */
    private TextView tv_company_info_part, tv_career_info_part, tv_career_type_part;
    private TextView tv_career_name_part, tv_resume_part, tv_career_money_part, tv_time_type_part
            , tv_work_time_part, tv_address_part, tv_panment_type_part;
    /**
     * Part-time category id returned with request code 2; putDataPart refuses to submit while it
     * is null or empty.
     */
    private String partWorkTypeID;
    /**
     * Part-time job name returned with request code 3; it stays empty when the editor returns no
     * text, which keeps putDataPart from submitting.
     */
    private String partWorkName;
    private String partWorkNameType;
    //剪职的
    private LinearLayout line_pull_work, line_part_work;
    /**
     * Header and button views found inside the detached picker layouts rather than the activity
     * layout; tv_guanbi* views confirm a choice, tv_cancle* views only dismiss.
     */
    private TextView tv_title, tv_guanbi, tv_cancle, tv_title_edu, tv_guanbi_edu, tv_cancle_edu,
            tv_title_number, tv_guanbi_number, tv_cancle_number, tv_title_panment, tv_guanbi_panment, tv_cancle_panment;
    private TextView tv_title_double, tv_title_double_part_money;

    /**
     * Created in titleBarSet; the initial fetch in setListener and both submit paths call it, so
     * it must be non-null by then.
     */
    private BusiAddCareerPresenter mBusiAddCareerPresenter;
    /**
     * minute_pv is shared by both modes: it lists experience levels in full-time mode and
     * part-time types in part-time mode, and its listener writes to different fields per mode.
     */
    private PickerView minute_pv, minute_pv_double_1, minute_pv_double_2, minute_pv_edu, minute_pv_number, minute_pv_panment;
    private PickerView minute_pv_double_1_part_money, minute_pv_double_2_part_money;
    /**
     * Backing lists for the wheels; each init method clears its list before refilling, so repeated
     * opens do not duplicate entries.
     */
    private List<Pickers> picDataEdu = new ArrayList<>();
    private List<Pickers> picDataNumber = new ArrayList<>();
    /**
     * Filled by both initWorkHisTory and initWorkHisToryPART, so it holds whichever mode's options
     * were loaded last.
     */
    private List<Pickers> picDataList = new ArrayList<>();
    private List<Pickers> picDataListMoney = new ArrayList<>();
    private List<Pickers> picDataListDoubleMoney = new ArrayList<>();
    private List<Pickers> picDataListPartMoney = new ArrayList<>();
    private List<Pickers> picDataListPartDoubleMoney = new ArrayList<>();
    private String[] histortStr = {"不限", "1年以内", "1-3年", "3-5年", "5-10年", "10年以上"};
    private String[] eduStr = {"不限", "中专及以下", "高中", "大专", "本科", "硕士", "博士"};
    /**
     * Labels for the recruit-count wheel; initWorkNumber pairs each with its index as id, but only
     * the label is ever copied out.
     */
    private String[] NumberStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10+"};
    /**
     * Each open of a picker builds a new PopupWindow and stores it here, replacing the previous
     * one; the close and onDestroy paths dismiss only the window currently referenced.
     */
    private PopupWindow popupWindow, popupWindowEdu, popupWindowNumber;
    private PopupWindow popupWindowMoney;
    /**
     * Picker content views inflated once in onCreateViewContent and reused as the content of every
     * PopupWindow built later.
     */
    private View pickView, pickViewEdu, pickViewNumber, doublePickView;
    private View pickViewPanment;

    /**
     * Hint text passed as titleContent to EditTextActivity for the job description; the same text
     * is reused for the part-time description.
     */
    private String workContent = "填写详细、清晰的职位描述，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.工作内容...\n2.任务要求...\n3.特别说明...";
    private String workCareerName = "填写详细、清晰的职位名称，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.Php研发工程师...\n2.项目经理...\n3.销售经理...";
    /**
     * Full-time category id from request code 0; sent as career_category and required by putData.
     */
    private String resume_id;
    /**
     * Education label and id start at these defaults; the wheel listener replaces both, and
     * xueliID is what getParamenters sends.
     */
    private String xueli = "本科";
    private String xueliID = "5";
    /**
     * Label of the last selected count, copied into the full-time or part-time count view on
     * confirm depending on mode.
     */
    private String peopleNumber = "1";
    /**
     * Experience label shown on confirm; its paired id showId is what getParamenters sends as
     * working_life.
     */
    private String jingyanyaoqiu = "实习";
    /**
     * Upper salary wheel value in full-time mode; "面议" means no range, and the confirm handler
     * then shows it alone instead of "low-highk".
     */
    private String xinzifwUP = "面议";
    /**
     * Second salary wheel value; reset to the first entry of the rebuilt second list whenever the
     * first wheel changes.
     */
    private String xinzifwDWON = "";

    /**
     * Experience id sent as working_life; updated together with jingyanyaoqiu by the minute_pv
     * listener in full-time mode.
     */
    private String showId = "1";
    /**
     * Mode switch for the whole screen: anything other than "发布全职" runs the part-time path, so
     * with this default the activity starts in part-time mode.
     */
    private String titleSelected = "发布兼职";
    /**
     * Part-time type label and id; the label is shown on confirm and timeTypeId is sent as
     * part_type.
     */
    private String showConetnt = "长期";
    private String timeTypeId = "3";
    /**
     * Hint strings handed to EditTextActivity as titleContent for the part-time name, work time,
     * skills and salary editors.
     */
    private String titleWorkinfoContent = "填写准确的职位名称有助于您更准确的展开招聘需求，字体请控制在10字以内\n\n\n例如：\n超市促销员...\n酒店服务员...";
    private String titleContentTime = "填写准确的工作时间有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n每周六9：00-18：00...\n每天18：00-21：00...";
    private String workContentResume = "填写详细、清晰的技能要求，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.php开发...\n2.javaWeb...\n3.javascript...";
    private String titlePartMoneyContent = "填写准确薪资以及结算方式有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n100/d 周结...\n10/h 日结...\n1000/m 月结";

    /**
     * Payment label and id from the payment wheel; the label is shown on confirm and panmentID is
     * sent as payment.
     */
    private String panmentContent = "月结";
    private String panmentID = "1";
    /**
     * Province, city and area codes for each section; set from the server defaults in
     * excuteSuccessCallBack and overwritten by location results 101 and 102.
     */
    private String aAddressCode, pAddressCode, cAddressCode, aAddressCodePart, cAddressCodePart, pAddressCodePart;
    /**
     * City names; getParamenters and getParamentersPart send these names, not the city codes,
     * under city_id.
     */
    private String cAddress, cAddressPart;
    /**
     * Address text chosen from the location result; only the log lines read it, while the request
     * takes the address view's text.
     */
    private String addressStr, addressStrPart;
    private String snippet, snippetPart;
    private TextView tv_guanbi_double_part_money, tv_cancle_double_part_money;
    private TextView tv_guanbi_double, tv_cancle_double;
    //结算方式
    private ArrayList<Pickers> picDataListPayment = new ArrayList<>();
    //兼职项目
    private ArrayList<GetFullCareerBean.PartCategoryBean> PartCategory;
    //兼职行业
    private ArrayList<GetFullCareerBean.CareerPartTypeBean> careerPartType;
    /**
     * Default part-time amount and unit match the first entries built by initPartMonay and
     * initPartDoubleMoney; salary_range is built from them only when the part salary popup is
     * confirmed, so it stays null until then and blocks putDataPart.
     */
    private String part_money = "10";
    private String part_moneyDWON = "小时";
    //薪资范围
    private String salary_range;

    /**
     * Content view and window of the two-wheel part-time salary picker (amount and time unit).
     */
    private View doublePickViewPartMoney;
    private PopupWindow popupWindowPartMoney;


    /**
     * Hides the shared title bar because this layout has its own back button and title, and
     * creates the presenter that every network call here goes through.
     */
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mBusiAddCareerPresenter = new BusiAddCareerPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        // Layout holding both the line_pull_work and line_part_work sections; only one is made
        // visible at a time.
        return R.layout.activity_add_part_career_busi;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // The whole description row opens the description editor, not just its text view.
        view.findViewById(R.id.line_input_work_info).setOnClickListener(this);
        // Picker layouts are inflated without a parent because they become PopupWindow content,
        // not part of the activity's view tree.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order, null);
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);
        pickViewPanment = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_panment, null);
        pickViewNumber = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_number, null);
        doublePickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_double, null);
        //兼职薪资
        doublePickViewPartMoney = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_part_money, null);
        tv_guanbi = (TextView) pickView.findViewById(R.id.tv_guanbi);
        tv_cancle = (TextView) pickView.findViewById(R.id.tv_cancle);
        tv_title = (TextView) pickView.findViewById(R.id.tv_title);
        // Sets the shared picker's title from the mode at creation; SpinnerSelectedListener
        // updates it again when the mode changes.
        tv_title.setText(TextUtils.equals("发布全职", titleSelected) ? "经验要求" : "兼职类型");
        minute_pv = (PickerView) pickView.findViewById(R.id.minute_pv);


        tv_guanbi_edu = (TextView) pickViewEdu.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_edu = (TextView) pickViewEdu.findViewById(R.id.tv_cancle_edu);
        tv_title_edu = (TextView) pickViewEdu.findViewById(R.id.tv_title);
        tv_title_edu.setText("学历要求");
        minute_pv_edu = (PickerView) pickViewEdu.findViewById(R.id.minute_pv_edu);
        //结算方式
        tv_guanbi_panment = (TextView) pickViewPanment.findViewById(R.id.tv_guanbi_panment);
        tv_cancle_panment = (TextView) pickViewPanment.findViewById(R.id.tv_cancle_panment);
        tv_title_panment = (TextView) pickViewPanment.findViewById(R.id.tv_title);
        tv_title_panment.setText("结算方式");
        minute_pv_panment = (PickerView) pickViewPanment.findViewById(R.id.minute_pv_panment);
        //招聘人数
        tv_guanbi_number = (TextView) pickViewNumber.findViewById(R.id.tv_guanbi_number);
        tv_cancle_number = (TextView) pickViewNumber.findViewById(R.id.tv_cancle_number);
        minute_pv_number = (PickerView) pickViewNumber.findViewById(R.id.minute_pv_number);
        tv_title_number = (TextView) pickViewNumber.findViewById(R.id.tv_title);
        tv_title_number.setText("招聘人数");

        tv_guanbi_double = (TextView) doublePickView.findViewById(R.id.tv_guanbi_double);
        tv_cancle_double = (TextView) doublePickView.findViewById(R.id.tv_cancle_double);
        tv_title_double = (TextView) doublePickView.findViewById(R.id.tv_title);
        // Full-time salary wheels are in thousands, which is why the confirm handler appends "k"
        // to the range.
        tv_title_double.setText("期望薪水（单位：千元）");
        minute_pv_double_1 = (PickerView) doublePickView.findViewById(R.id.minute_pv_1);
        minute_pv_double_2 = (PickerView) doublePickView.findViewById(R.id.minute_pv_2);

        //兼职薪资
        tv_guanbi_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_guanbi_double_part_money);
        tv_cancle_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_cancle_double_part_money);
        tv_title_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_title);
        // Part-time salary amounts are in plain units; together with the unit wheel they form text
        // such as "10/小时".
        tv_title_double_part_money.setText("薪资要求（单位：元）");
        minute_pv_double_1_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_1_part_money);
        minute_pv_double_2_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_2_part_money);

        title_bar_back = (TextView) view.findViewById(R.id.title_bar_back);
        tv_company_info = (TextView) view.findViewById(R.id.tv_company_info);
        title_bar_name = (TextView) view.findViewById(R.id.title_bar_name);
        tv_put_name = (TextView) view.findViewById(R.id.tv_put_name);
        tv_career_type = (TextView) view.findViewById(R.id.tv_career_type);
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
        tv_career_info = (TextView) view.findViewById(R.id.tv_career_info);
        tv_resume = (TextView) view.findViewById(R.id.tv_resume);
        tv_career_money = (TextView) view.findViewById(R.id.tv_career_money);
        tv_educational = (TextView) view.findViewById(R.id.tv_educational);
        tv_work_history = (TextView) view.findViewById(R.id.tv_work_history);
        tv_career_people_number = (TextView) view.findViewById(R.id.tv_career_people_number);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        line_career_type = (LinearLayout) view.findViewById(R.id.line_career_type);

        //兼职
        line_pull_work = (LinearLayout) view.findViewById(R.id.line_pull_work);
        line_part_work = (LinearLayout) view.findViewById(R.id.line_part_work);
        tv_company_info_part = (TextView) view.findViewById(R.id.tv_company_info_part);
        tv_career_info_part = (TextView) view.findViewById(R.id.tv_career_info_part);
        tv_career_type_part = (TextView) view.findViewById(R.id.tv_career_type_part);
        tv_career_name_part = (TextView) view.findViewById(R.id.tv_career_name_part);
        tv_resume_part = (TextView) view.findViewById(R.id.tv_resume_part);
        tv_career_money_part = (TextView) view.findViewById(R.id.tv_career_money_part);
        tv_time_type_part = (TextView) view.findViewById(R.id.tv_time_type_part);
        tv_work_time_part = (TextView) view.findViewById(R.id.tv_work_time_part);
        tv_address_part = (TextView) view.findViewById(R.id.tv_address_part);
        tv_panment_type_part = (TextView) view.findViewById(R.id.tv_panment_type_part);

        // Submit button; onClick dispatches it to putData or putDataPart by mode.
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
        view.findViewById(R.id.title_bar_edt_company).setOnClickListener(this);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Both buttons of every picker popup route to onClick: confirm copies the stored selection
        // to a view, cancel only closes the window.
        tv_guanbi.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_guanbi_number.setOnClickListener(this);
        tv_cancle_number.setOnClickListener(this);
        tv_guanbi_double.setOnClickListener(this);
        tv_cancle_double.setOnClickListener(this);

        tv_guanbi_double_part_money.setOnClickListener(this);
        tv_cancle_double_part_money.setOnClickListener(this);

        tv_guanbi_edu.setOnClickListener(this);
        tv_cancle_edu.setOnClickListener(this);
        tv_guanbi_panment.setOnClickListener(this);
        tv_cancle_panment.setOnClickListener(this);

        tv_company_info.setOnClickListener(this);
        tv_career_type.setOnClickListener(this);
        tv_career_name.setOnClickListener(this);
        tv_resume.setOnClickListener(this);
        tv_career_money.setOnClickListener(this);
        tv_educational.setOnClickListener(this);
        tv_work_history.setOnClickListener(this);
        tv_career_info_part.setOnClickListener(this);
        tv_career_people_number.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);

        //兼职
        tv_company_info_part.setOnClickListener(this);
        tv_career_type_part.setOnClickListener(this);
        tv_career_name_part.setOnClickListener(this);
        tv_resume_part.setOnClickListener(this);
        tv_career_money_part.setOnClickListener(this);
        tv_time_type_part.setOnClickListener(this);
        tv_work_time_part.setOnClickListener(this);
        tv_address_part.setOnClickListener(this);
        tv_panment_type_part.setOnClickListener(this);

        // The title view is forced visible even though the shared title bar was hidden in
        // titleBarSet.
        title_bar_name.setVisibility(View.VISIBLE);

        //全职工作经验、兼职工作类型
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                // The same wheel stores different values per mode: experience label and id in
                // full-time mode, part-time type label and id in part-time mode.
                if (TextUtils.equals("发布全职", titleSelected)) {
                    jingyanyaoqiu = pickers.getShowConetnt();
                    showId = pickers.getShowId();
                } else {
                    showConetnt = pickers.getShowConetnt();
                    timeTypeId = pickers.getShowId();
                }
            }
        });
        // Changing the first salary wheel rebuilds the second wheel's choices from it, so the
        // upper bound always starts above the chosen lower bound.
        minute_pv_double_1.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                xinzifwUP = pickers.getShowConetnt();
                initDoubleMoney(pickers.getShowConetnt());
                // Index 0 always exists here: for any numeric label from initMonay the loop in
                // initDoubleMoney adds at least one entry, and "面议" adds one blank entry.
                xinzifwDWON = picDataListDoubleMoney.get(0).getShowConetnt();
                // Moves the second wheel back to its first entry so what is shown matches the
                // value just stored in xinzifwDWON.
                minute_pv_double_2.setSelected(0);
            }
        });
        minute_pv_double_2.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                xinzifwDWON = pickers.getShowConetnt();
            }
        });
        //兼职薪资
        minute_pv_double_1_part_money.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                // Amount and unit are stored separately on each selection; they are joined into
                // salary_range only when the popup is confirmed.
                part_money = pickers.getShowConetnt();
            }
        });
        minute_pv_double_2_part_money.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                part_moneyDWON = pickers.getShowConetnt();
            }
        });

        // Stores both label and id; the label is shown on confirm and the id is sent as education.
        minute_pv_edu.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                xueli = pickers.getShowConetnt();
                xueliID = pickers.getShowId();
            }
        });

        // Payment options come from the server list loaded by initWorkPayment, so ids are the
        // server's payment ids.
        minute_pv_panment.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {

                panmentContent = pickers.getShowConetnt();
                panmentID = pickers.getShowId();
            }
        });

        // Stores the label, for example "10+", not the index id, and that label is what is shown
        // and later sent as recruit_number.
        minute_pv_number.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                peopleNumber = pickers.getShowConetnt();
            }
        });
        // Loads option lists for the current mode once listeners are in place, so results can fill
        // wheels that already have handlers.
        fromNetGetDataA();
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * Requests the option data for the current mode: career_type is "1" for full-time and "2"
     * otherwise, and authen_type is the stored company authentication type, 0 when none is saved.
     */
    private void fromNetGetDataA() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        if (TextUtils.equals("发布全职", titleSelected)) {
            map.put("career_type", "1");
        } else {
            map.put("career_type", "2");
        }
        map.put("authen_type", SharePreferenceUtil.getInt(this, "company_authen_type", 0) + "");
        mBusiAddCareerPresenter.getInfoData(map);
    }

    /**
     * Dispatches every click in the screen and in the picker popups by view id; pickers open with
     * the current text preselected and copy values back only on confirm.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                ActivityAnim.endActivity(this);
                break;
            // Request code 0; onActivityResult reads resume_id and resume_name from the result.
            case R.id.tv_career_type:
                Intent intent = new Intent(this, BCareerTypeChangeActivity.class);
                ActivityAnim.startActivityForResult(this, intent, 0);
                break;
            case R.id.tv_career_name:
                // The editor gets the current text so it opens pre-filled; the result returns
                // under request code 109.
                Intent intentCareerName = new Intent(this, EditTextActivity.class);
                intentCareerName.putExtra("titleName", "职位名称");
                intentCareerName.putExtra("titleContent", workCareerName);
                intentCareerName.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentCareerName, 109);
                break;
            case R.id.line_input_work_info:
                //跳转到输入职位描述
                Intent intentContent = new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName", "职位描述");
                intentContent.putExtra("titleContent", workContent);
                intentContent.putExtra("titleContentNumber", 500);
                intentContent.putExtra("titleEditText", tv_career_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentContent, 1);
                break;
            case R.id.tv_resume:
                // Request code 6 carries the skills text back into tv_resume.
                Intent intentResume = new Intent(this, EditTextActivity.class);
                intentResume.putExtra("titleName", "技能要求");
                intentResume.putExtra("titleContent", workContentResume);
                intentResume.putExtra("titleContentNumber", 500);
                intentResume.putExtra("titleEditText", tv_resume.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentResume, 6);
                break;
            case R.id.tv_career_money:
                // Rebuilds the first salary list, selects its first entry "面议" and builds the
                // matching single blank second entry, so the picker always opens at "面议"; this
                // path does not itself reset xinzifwUP or xinzifwDWON.
                initMonay();
                minute_pv_double_1.setSelected(0);
                initDoubleMoney("面议");
                minute_pv_double_2.setSelected(0);
                initPopMoney();
                break;
            case R.id.tv_educational:
                // Preselects the wheel entry whose label equals the text currently shown, so
                // reopening starts at the last confirmed choice.
                minute_pv_edu.setSelected(tv_educational.getText().toString().trim());
                initPopEdu();
                break;
            case R.id.tv_work_history:
                minute_pv.setSelected(tv_work_history.getText().toString().trim());
                initPop();
                break;
            case R.id.tv_career_people_number:
                // The count list is rebuilt before preselecting, since selecting by label needs
                // the data already set.
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_people_number.getText().toString().trim());
                initPopNumber();
                break;
            case R.id.tv_address:
                // Request code 101 marks the full-time address; part-time uses 102 so the two
                // results update separate fields.
                Intent intentAddress = new Intent(this, LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(this, intentAddress, 101);
                break;

            //兼职所选项目
            case R.id.tv_career_type_part:
                // Passes the server's part category list loaded in excuteSuccessCallBack; before
                // that callback it is still null. The result returns under request code 2.
                Intent intentList = new Intent(this, BCareerTypePartChangeNewActivity.class);
                intentList.putParcelableArrayListExtra("changeList", PartCategory);
                ActivityAnim.startActivityForResult(this, intentList, 2);
                break;
            //工作名称
            case R.id.tv_career_name_part:
                // Request code 3; its result also sets partWorkName, which putDataPart checks.
                Intent intentName = new Intent(this, EditTextActivity.class);
                intentName.putExtra("titleName", "职位名称");
                intentName.putExtra("titleContent", titleWorkinfoContent);
                intentName.putExtra("titleEditText", tv_career_name_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentName, 3);
                break;
            //工作描述
            case R.id.tv_career_info_part:
                // Request code 4 fills the part-time description; "请填写" is shown for an empty
                // result and counts as missing at submit.
                Intent intentInfo = new Intent(this, EditTextActivity.class);
                intentInfo.putExtra("titleName", "职位描述");
                intentInfo.putExtra("titleContent", workContent);
                intentInfo.putExtra("titleContentNumber", 500);
                intentInfo.putExtra("titleEditText", tv_career_info_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentInfo, 4);
                break;
            //薪资
            case R.id.tv_resume_part:
                // Opens the part-time salary picker at the stored amount and unit, so reopening
                // shows the last choice even before it was confirmed.
                initPartMonay();
                minute_pv_double_1_part_money.setSelected(part_money);
                initPartDoubleMoney("1");
                minute_pv_double_2_part_money.setSelected(part_moneyDWON);
                initPopPartMoney();
                break;
            //结算方式
            case R.id.tv_panment_type_part:
                // Preselects by the displayed payment label; the wheel holds the server's payment
                // names.
                minute_pv_panment.setSelected(tv_panment_type_part.getText().toString());
                initPopPayment();
                break;
            //招聘人数
            case R.id.tv_career_money_part:
                // In part-time mode tv_career_money_part holds the recruit count; it shares the
                // count picker with the full-time count field, and the confirm handler picks the
                // target view by mode.
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_money_part.getText().toString().trim());
                initPopNumber();
                break;
            //兼职类型
            case R.id.tv_time_type_part:
                // Same wheel as experience; in part-time mode it lists the part-time types from
                // initWorkHisToryPART.
                minute_pv.setSelected(tv_time_type_part.getText().toString().trim());
                initPop();
                break;
            //工作时间
            case R.id.tv_work_time_part:
                // Request code 5 fills the part-time work time shown in tv_work_time_part.
                Intent intentTime = new Intent(this, EditTextActivity.class);
                intentTime.putExtra("titleName", "工作时间");
                intentTime.putExtra("titleContent", titleContentTime);
                intentTime.putExtra("titleEditText", tv_work_time_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentTime, 5);
                break;
            case R.id.tv_address_part:
                Intent intentAddressPart = new Intent(this, LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(this, intentAddressPart, 102);
                break;
            // Submits only the visible section; each submit method validates first and reaches the
            // presenter only when every check passes.
            case R.id.btn_commit:
                if (TextUtils.equals("发布全职", titleSelected)) {
                    putData();
                } else {
                    putDataPart();
                }
                break;
            case R.id.tv_cancle_double:
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                break;
            // Confirms the full-time range: with xinzifwUP "30" and xinzifwDWON "50" the view
            // reads "30-50k"; with "面议" it shows just that word and the second value is ignored.
            case R.id.tv_guanbi_double:
                //期望薪资
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                if (TextUtils.equals("面议", xinzifwUP)) {
                    tv_career_money.setText(xinzifwUP);
                } else {
                    tv_career_money.setText(xinzifwUP + "-" + xinzifwDWON + "k");
                }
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
                tv_educational.setText(xueli);
                break;

            case R.id.tv_cancle_number:
                if (popupWindowNumber != null) {
                    popupWindowNumber.dismiss();
                }
                break;
            // Confirm writes the stored count into the count view of the current mode; cancel
            // leaves the previous text.
            case R.id.tv_guanbi_number:
                if (popupWindowNumber != null) {
                    popupWindowNumber.dismiss();
                }
                if (TextUtils.equals("发布全职", titleSelected)) {
                    tv_career_people_number.setText(peopleNumber);
                } else {
                    tv_career_money_part.setText(peopleNumber);
                }
                break;
            case R.id.tv_cancle:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // Confirm shows the experience label in full-time mode or the part-time type label
            // otherwise, matching what the shared wheel's listener stored.
            case R.id.tv_guanbi:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (TextUtils.equals("发布全职", titleSelected)) {
                    tv_work_history.setText(jingyanyaoqiu);
                } else {
                    tv_time_type_part.setText(showConetnt);
                }
                break;
            //结算方式
            case R.id.tv_cancle_panment:
                // Payment popup is created lazily, so it may still be null if the picker was never
                // opened.
                if (popupWindowPayment != null) {
                    popupWindowPayment.dismiss();
                }
                break;
            case R.id.tv_guanbi_panment:
                if (popupWindowPayment != null) {
                    popupWindowPayment.dismiss();
                }
                tv_panment_type_part.setText(panmentContent);
                break;
            //兼职
            case R.id.tv_cancle_double_part_money:
                //兼职薪资
                if (popupWindowPartMoney != null) {
                    popupWindowPartMoney.dismiss();
                }
                break;
            // Joins amount and unit, for example "20" and "天" give "20/天"; this is the only place
            // salary_range is set, and it is sent as salary_range.
            case R.id.tv_guanbi_double_part_money:
                //兼职薪资
                if (popupWindowPartMoney != null) {
                    popupWindowPartMoney.dismiss();
                }
                salary_range = part_money + "/" + part_moneyDWON;
                tv_resume_part.setText(salary_range);
                break;
        }
    }

    //兼职薪资
    private void initPopPartMoney() {
        // Builds a new focusable popup each time the part salary picker opens; focusable lets it
        // receive key events such as back.
        popupWindowPartMoney = new PopupWindow(doublePickViewPartMoney,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPartMoney.setTouchable(true);
        popupWindowPartMoney.setFocusable(true);
        popupWindowPartMoney.setOutsideTouchable(true);
        poponDismissListener poponDismissListener = new poponDismissListener();
        popupWindowPartMoney.setOnDismissListener(poponDismissListener);
        // 设置弹出窗体的背景 返回键消失
        popupWindowPartMoney.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window while the popup is open; the shared dismiss listener sets it
        // back to 1 however the popup closes.
        backgroundAlpha(0.5f);
        popupWindowPartMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Validates the part-time form in a fixed order and reports only the first problem; "请填写"
     * placeholders and the unset salary_range count as missing, and only when all checks pass does
     * it call the presenter.
     */
    private void putDataPart() {

        // Category id is set only by request code 2, so this fails until a category has been
        // picked.
        if (TextUtils.isEmpty(partWorkTypeID)) {
            MDialog.getInstance(this).showToast("请选择职位类别");
        } else if (TextUtils.isEmpty(partWorkName) || TextUtils.equals("请选择", partWorkName)) {
            MDialog.getInstance(this).showToast("请填写职位名称");
        } else if (TextUtils.isEmpty(tv_career_info_part.getText().toString()) ||
                TextUtils.equals("请填写", tv_career_info_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写职位描述");
        } else if (TextUtils.isEmpty(salary_range) ||
                TextUtils.equals("请填写", salary_range)) {
            MDialog.getInstance(this).showToast("请填写职位薪资");
        } else if (TextUtils.isEmpty(tv_panment_type_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请选择结算方式");
        } else if (TextUtils.isEmpty(tv_work_time_part.getText().toString()) ||
                TextUtils.equals("请填写", tv_work_time_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写工作时间");
        } else if (TextUtils.isEmpty(tv_address_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写工作地点");
        } else {
            mBusiAddCareerPresenter.pustWorkPartInfo();
        }
    }

    /**
     * Copies each editor or picker result into the matching field; -1 is Activity.RESULT_OK, so
     * cancelled screens change nothing, and data is read without a null check on the OK path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            switch (requestCode) {
                //选择行业
                case 0:
                    // Stores the chosen category id for the request and shows its name.
                    resume_id = data.getStringExtra("resume_id");
                    tv_career_type.setText(data.getStringExtra("resume_name"));
                    break;
                //职位描述
                case 1:
                    // An empty editor result puts back the "请填写" placeholder, which the submit
                    // checks treat as unfilled.
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_career_info.setText("请填写");
                    } else {
                        tv_career_info.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                //兼职公司类别
                case 2:
                    // Keeps both id and name; the id goes to the request as career_category and
                    // the name is only shown.
                    partWorkTypeID = data.getStringExtra("resume_id");
                    partWorkNameType = data.getStringExtra("resume_name");
                    tv_career_type_part.setText(partWorkNameType);
                    break;
                //兼职职位名称
                case 3:
                    // partWorkName keeps the raw result, possibly empty or null, so the submit
                    // check fails while the view shows "请填写".
                    partWorkName = data.getStringExtra("editTextContent");
                    if (TextUtils.isEmpty(partWorkName)) {
                        tv_career_name_part.setText("请填写");
                    } else {
                        tv_career_name_part.setText(partWorkName);
                    }
                    break;
                //兼职公司工作内容
                case 4:
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_career_info_part.setText("请填写");
                    } else {
                        tv_career_info_part.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                //兼职公司工作时间
                case 5:
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_work_time_part.setText("请填写");
                    } else {
                        tv_work_time_part.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                //技能要求
                case 6:
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_resume.setText("请填写");
                    } else {
                        tv_resume.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                //兼职薪资
                case 7:
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_resume_part.setText("请填写");
                    } else {
                        tv_resume_part.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                // Full-time address result: codes and names overwrite the server defaults from
                // excuteSuccessCallBack.
                case 101:
                    /**
                     * 全职地址信息
                     *
                     * pAddressCode 省份ID
                     * cAddressCode  城市ID
                     * aAddressCode  区县ID
                     */
                    String locationAddress = data.getStringExtra("LocationAddress");
                    String pAddress = data.getStringExtra("pAddress");
                    cAddress = data.getStringExtra("cAddress");
                    String aAddress = data.getStringExtra("aAddress");
                    pAddressCode = data.getStringExtra("pAddressCode");
                    cAddressCode = data.getStringExtra("cAddressCode");
                    aAddressCode = data.getStringExtra("aAddressCode");
                    snippet = data.getStringExtra("snippet");
                    // A non-empty LocationAddress is used as is; otherwise the shown text is built
                    // from city, area and the address extra.
                    if (!TextUtils.isEmpty(locationAddress)) {
                        //判断是否存在
                        addressStr = locationAddress;
                        tv_address.setText(locationAddress);
                    } else {
                        String address = data.getStringExtra("address");
                        // In the fallback addressStr keeps only the area name, while the view
                        // shows the full concatenated text that is sent.
                        addressStr = aAddress;
                        tv_address.setText(cAddress + aAddress + address);
                    }
                    LogUtil.i("Intent", pAddress + cAddress + aAddress + addressStr);
                    break;
                // Part-time address result, stored in the separate *Part fields so the full-time
                // values are not touched.
                case 102:
                    /**
                     * 兼职地址信息
                     *
                     * pAddressCodePart 省份ID
                     * cAddressCodePart  城市ID
                     * aAddressCodePart  区县ID
                     */
                    String locationAddressPart = data.getStringExtra("LocationAddress");
                    String pAddressPart = data.getStringExtra("pAddress");
                    cAddressPart = data.getStringExtra("cAddress");
                    String aAddressPart = data.getStringExtra("aAddress");
                    pAddressCodePart = data.getStringExtra("pAddressCode");
                    cAddressCodePart = data.getStringExtra("cAddressCode");
                    snippetPart = data.getStringExtra("snippet");
                    aAddressCodePart = data.getStringExtra("aAddressCode");
                    // Part-time prefers the snippet when present and falls back to
                    // LocationAddress, the reverse of the full-time preference.
                    if (TextUtils.isEmpty(snippetPart)) {
                        //兼职
                        addressStrPart = locationAddressPart;
                        tv_address_part.setText(addressStrPart);
                    } else {
                        addressStrPart = snippetPart;
                        tv_address_part.setText(addressStrPart);
                    }
                    LogUtil.i("Intent", pAddressPart + cAddressPart + aAddressPart + addressStrPart);
                    break;
                // Request code 109 carries the full-time job name; an empty result shows the "请填写"
                // placeholder.
                case 109:
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_career_name.setText("请填写");
                    } else {
                        tv_career_name.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //选择期望薪资
    private void initPopMoney() {
        // Opens the two-wheel full-time salary picker; the caller must have filled both wheels
        // first, as the tv_career_money case does.
        popupWindowMoney = new PopupWindow(doublePickView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowMoney.setTouchable(true);
        popupWindowMoney.setFocusable(true);
        popupWindowMoney.setOutsideTouchable(true);
        poponDismissListener poponDismissListener = new poponDismissListener();
        popupWindowMoney.setOnDismissListener(poponDismissListener);
        // 设置弹出窗体的背景 返回键消失
        popupWindowMoney.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the full-time request from stored ids and the visible texts, so shown placeholders
     * are sent unless putData rejected them first; salary_range is the displayed text such as
     * "30-50k" or "面议".
     */
    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_category", resume_id);//职位行业,如：建筑，互联网
        map.put("career_name", tv_career_name.getText().toString());//职位名称，如：java开发工程师，产品运营
        map.put("job_responsibilities", tv_career_info.getText().toString());//职位描述，如：工作内容，任务要求
        map.put("qualification", tv_resume.getText().toString());//技能要求，如：技术，美工，销售等，无：写选填
        map.put("salary_range", tv_career_money.getText().toString());//期望薪资，面议，超出范围定制
        map.put("education", xueliID);//学历要求
        map.put("working_life", showId);//经验要求
        map.put("recruit_number", tv_career_people_number.getText().toString());//招聘人数
        map.put("province_id", pAddressCode);//getProvince
        // city_id carries the city name string held in cAddress, from the location result or the
        // server's city_name.
        map.put("city_id", cAddress);//getCity
        map.put("area_id", aAddressCode);//getDistrict
        map.put("address", tv_address.getText().toString());//getAddress
        return map;
    }

    /**
     * Validates the full-time form in order and stops at the first problem; skills text reading
     * "选填" counts as missing, and passing all checks calls the presenter.
     */
    private void putData() {
        if (TextUtils.isEmpty(resume_id)) {
            MDialog.getInstance(this).showToast("请选择职位行业");
        } else if (TextUtils.isEmpty(tv_career_name.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写职位名称");
        } else if (TextUtils.isEmpty(tv_career_info.getText().toString()) ||
                TextUtils.equals("请填写", tv_career_info.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写职位描述");
        } else if (TextUtils.isEmpty(tv_resume.getText().toString()) ||
                TextUtils.equals("选填", tv_resume.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写技能要求");
        } else if (TextUtils.isEmpty(tv_address.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写工作地点");
        } else {
            mBusiAddCareerPresenter.pustWorkInfo();
        }
    }

    /**
     * Shows the progress dialog only while the activity is alive: isDestroyed exists from API 17,
     * so older versions check isFinishing instead.
     */
    @Override
    public void showProgress() {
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

    /**
     * Failure path: reports the server's message from the callback object.
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * Builds the part-time request; salary_range and the part codes are the stored strings, and
     * the count comes from tv_career_money_part.
     */
    @Override
    public Map<String, String> getParamentersPart() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_category", partWorkTypeID);//兼职类型id
        map.put("career_name", partWorkName);//兼职名称
        map.put("job_responsibilities", tv_career_info_part.getText().toString());//职位描述
        map.put("salary_range", salary_range);//薪资要求
        map.put("part_type", timeTypeId);//兼职性质
        map.put("payment", panmentID);//结算方式
        map.put("work_time", tv_work_time_part.getText().toString());//工作时间
        map.put("recruit_number", tv_career_money_part.getText().toString());//招聘人数
        map.put("province_id", pAddressCodePart);//getProvince
        map.put("city_id", cAddressPart);//getCity
        map.put("area_id", aAddressCodePart);//getDistrict
        map.put("address", tv_address_part.getText().toString());//getAddress
        return map;
    }

    /**
     * Applies the option data for the current mode: full-time fills the education and experience
     * wheels, part-time keeps the category lists and fills payment and type wheels; both set
     * company name, address and default location codes.
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<GetFullCareerBean> mCallBackVo) {
        if (TextUtils.equals("发布全职", titleSelected)) {
            initWorkEdu(mCallBackVo.getResult().getEducation());
            initWorkHisTory(mCallBackVo.getResult().getWorking());
            tv_address.setText(mCallBackVo.getResult().getAddress());
            tv_company_info.setText(mCallBackVo.getResult().getCompany_name());
            // Numeric ids are turned into strings with "" + so they can go straight into the
            // request maps.
            pAddressCode = "" + mCallBackVo.getResult().getProvince_id();
            aAddressCode = "" + mCallBackVo.getResult().getArea_id();
            cAddress = mCallBackVo.getResult().getCity_name();
        } else {
            //兼职所选项目
            careerPartType = mCallBackVo.getResult().getCareerPartType();
            // Kept for the part category screen opened from tv_career_type_part, which receives it
            // as the changeList extra.
            PartCategory = mCallBackVo.getResult().getPartCategory();
            initWorkPayment(mCallBackVo.getResult().getCareerPayment());
            initWorkHisToryPART(mCallBackVo.getResult().getCareerPartTime());
            tv_address_part.setText(mCallBackVo.getResult().getAddress());
            tv_company_info_part.setText(mCallBackVo.getResult().getCompany_name());
            // Server defaults for the part-time location, overwritten if the user picks a new
            // address through request code 102.
            pAddressCodePart = "" + mCallBackVo.getResult().getProvince_id();
            aAddressCodePart = "" + mCallBackVo.getResult().getArea_id();
            cAddressPart = mCallBackVo.getResult().getCity_name();
        }
    }

    /**
     * Publish success prompt: the left button closes this screen, the right one opens a fresh copy
     * of the form.
     */
    @Override
    public void excuteSuccessCallBackDail(CallBackVo mCallBackVo) {
        final CustomButtonDialog dialog = new CustomButtonDialog(BusiAddPartCareerActivity.this);
        dialog.setText(mCallBackVo.getRtnMsg());
        dialog.setLeftButtonText("返回查看");
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonText("继续发布");
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog clickedDialog) {
                dialog.cancel();
                finish();
            }

            // Starts a new instance so every field and picker begins from its defaults instead of
            // clearing them by hand.
            @Override
            public void onRightButtonClick(CustomButtonDialog clickedDialog) {
                dialog.cancel();
                //重新加载当前页面
                ActivityAnim.intentActivity(BusiAddPartCareerActivity.this, BusiAddPartCareerActivity.class, null);
                // Finishing after the relaunch leaves only the new copy of the form open.
                finish();
            }
        });
    }

    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {
    }

    /**
     * Shared picker for experience or part-time type; the same popup setup as the other pickers,
     * anchored at the bottom of rootView.
     */
    public void initPop() {
        popupWindow = new PopupWindow(pickView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        poponDismissListener poponDismissListener = new poponDismissListener();
        popupWindow.setOnDismissListener(poponDismissListener);
        // 设置弹出窗体的背景 返回键消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Education picker popup; a new window is built on each open and its dismiss restores the
     * window alpha.
     */
    public void initPopEdu() {
        popupWindowEdu = new PopupWindow(pickViewEdu,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);
        poponDismissListener poponDismissListener = new poponDismissListener();
        popupWindowEdu.setOnDismissListener(poponDismissListener);
        // 设置弹出窗体的背景 返回键消失
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowEdu.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Count picker popup, used by both the full-time and part-time count fields.
     */
    public void initPopNumber() {
        popupWindowNumber = new PopupWindow(pickViewNumber,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowNumber.setTouchable(true);
        popupWindowNumber.setFocusable(true);
        popupWindowNumber.setOutsideTouchable(true);
        poponDismissListener poponDismissListener = new poponDismissListener();
        popupWindowNumber.setOnDismissListener(poponDismissListener);
        // 设置弹出窗体的背景 返回键消失
        popupWindowNumber.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowNumber.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    //工作结算方式
    private PopupWindow popupWindowPayment;

    /**
     * Payment picker popup; its window reference is checked for null before dismissal because it
     * exists only after the first open.
     */
    public void initPopPayment() {
        popupWindowPayment = new PopupWindow(pickViewPanment,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPayment.setTouchable(true);
        popupWindowPayment.setFocusable(true);
        popupWindowPayment.setOutsideTouchable(true);
        poponDismissListener poponDismissListener = new poponDismissListener();
        popupWindowPayment.setOnDismissListener(poponDismissListener);
        // 设置弹出窗体的背景 返回键消失
        popupWindowPayment.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowPayment.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while a picker is open, 1 when the
        // dismiss listener runs.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Dismisses any picker still open so no popup outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popupWindowPayment != null) {
            popupWindowPayment.dismiss();
        }
        if (popupWindowMoney != null) {
            popupWindowMoney.dismiss();
        }
        if (popupWindowEdu != null) {
            popupWindowEdu.dismiss();
        }
        if (popupWindowNumber != null) {
            popupWindowNumber.dismiss();
        }
        if (popupWindowPartMoney != null) {
            popupWindowPartMoney.dismiss();
        }
    }

    //弹出窗口关闭时，将背景透明度改回来
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Shared by every picker popup, so a dismiss by confirm, cancel, outside touch or back key
         * all restore full opacity.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Switches the form mode from a spinner selection: the label at the chosen position of
     * workArray becomes titleSelected, and only an exact "发布全职" selects full-time.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            titleSelected = getResources().getStringArray(R.array.workArray)[position];
            if (TextUtils.equals("发布全职", titleSelected)) {
                line_pull_work.setVisibility(View.VISIBLE);
                line_part_work.setVisibility(View.GONE);
                // The shared picker's title follows the mode because the same wheel serves
                // experience and part-time type.
                tv_title.setText("经验要求");

            } else {
                line_pull_work.setVisibility(View.GONE);
                line_part_work.setVisibility(View.VISIBLE);
                tv_title.setText("兼职类型");
            }

            // Reloads option data for the new mode, since the two modes use different lists and
            // defaults.
            fromNetGetDataA();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    //结算方式
    private void initWorkPayment(List<GetFullCareerBean.CareerPaymentBean> list) {
        // Rebuilds payment options from the server list: label payment_name, id payment_id as a
        // string.
        picDataListPayment.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getPayment_name(), list.get(i).getPayment_id() + "");
            picDataListPayment.add(p);
        }
        minute_pv_panment.setData(picDataListPayment);
    }


    /**
     * Full-time experience options into the shared list; calling the part-time version afterwards
     * replaces them.
     */
    private void initWorkHisTory(List<GetFullCareerBean.WorkingBean> list) {
        picDataList.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getWorking_name(), list.get(i).getWorking_id() + "");
            picDataList.add(p);
        }
        minute_pv.setData(picDataList);
    }

    /**
     * Part-time type options into the same list and wheel as experience, labelled with
     * career_type_name and keyed by career_type_id.
     */
    private void initWorkHisToryPART(List<GetFullCareerBean.CareerPartTimeBean> list) {
        picDataList.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getCareer_type_name(), list.get(i).getCareer_type_id() + "");
            picDataList.add(p);
        }
        minute_pv.setData(picDataList);
    }

    /**
     * Education options from the server; the wheel selection stores the id that is sent as
     * education.
     */
    private void initWorkEdu(List<GetFullCareerBean.EducationBean> list) {
        picDataEdu.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getEducation_name(), list.get(i).getEducation_id() + "");
            picDataEdu.add(p);
        }
        minute_pv_edu.setData(picDataEdu);
    }

    /**
     * Fixed count options: ten entries, labels "1" to "10+" with ids "0" to "9".
     */
    private void initWorkNumber() {
        picDataNumber.clear();
        for (int i = 0; i < NumberStr.length; i++) {
            Pickers p = new Pickers(NumberStr[i], i + "");
            picDataNumber.add(p);
        }
        minute_pv_number.setData(picDataNumber);
    }

    //选择薪资的时候
    private void initMonay() {
        // First salary list: "面议" first, then every value from 1 to 49, then every multiple of 10
        // from 50 to 250, 71 entries in all.
        picDataListMoney.clear();
        Pickers pa = new Pickers("面议", "1222200");
        picDataListMoney.add(pa);
        // Below 50 each step is 1, from 50 on only multiples of 10 are added, so the wheel stays
        // short at high values.
        for (int i = 1; i < 251; i++) {
            if (i < 50) {
                int m = i;
                Pickers p = new Pickers(m + "", i + "");
                picDataListMoney.add(p);
            } else if (i % 10 == 0) {
                int m = i;
                Pickers p = new Pickers(m + "", i + "");
                picDataListMoney.add(p);
            }
        }
        minute_pv_double_1.setData(picDataListMoney);
    }

    /**
     * Builds the second salary wheel from the first wheel's label; "面议" gives one blank entry, and
     * any other value must be a numeric label from initMonay or parseInt throws.
     */
    private void initDoubleMoney(String money) {
        picDataListDoubleMoney.clear();
        if (TextUtils.equals("面议", money)) {
            Pickers p = new Pickers("", "1222201");
            picDataListDoubleMoney.add(p);
        } else {
            // Example: "30" gives a loop over 30 to 59; values below 50 add labels one higher, 31
            // to 50, and 50 adds label 60, so the upper bound always exceeds the lower.
            int moneyStr = Integer.parseInt(money);
            int doubleMoney = moneyStr * 2;
            // The span is capped at 260: "200" loops 200 to 259 and adds labels 210 to 260; "250"
            // yields only label 260.
            if (doubleMoney > 260) {
                doubleMoney = 260;
            }
            for (int i = moneyStr; i < doubleMoney; i++) {
                if (i < 50) {
                    int m = i;
                    m = m + 1;
                    Pickers p = new Pickers(m + "", i + "");
                    picDataListDoubleMoney.add(p);
                } else if (i % 10 == 0) {
                    int m = i;
                    m = m + 10;
                    Pickers p = new Pickers(m + "", i + "");
                    picDataListDoubleMoney.add(p);
                }
            }
        }
        minute_pv_double_2.setData(picDataListDoubleMoney);
    }

    /**
     * Fixed time units for the part-time salary: "小时" with id "0" and "天" with id "1"; the label
     * becomes the text after "/" in salary_range.
     */
    private void initPartDoubleMoney(String s) {
        picDataListPartDoubleMoney.clear();
        Pickers p = new Pickers("小时", "0");
        Pickers p2 = new Pickers("天", "1");
        picDataListPartDoubleMoney.add(p);
        picDataListPartDoubleMoney.add(p2);
        minute_pv_double_2_part_money.setData(picDataListPartDoubleMoney);


    }

    /**
     * Part-time amounts from 10 to 300 in steps of 10, 30 entries, so the default part_money "10"
     * is the first one.
     */
    private void initPartMonay() {
        picDataListPartMoney.clear();
        for (int i = 10; i < 301; i++) {
            if (i % 10 == 0) {
                Pickers p = new Pickers(i + "", i + "");
                picDataListPartMoney.add(p);
            }
        }
        minute_pv_double_1_part_money.setData(picDataListPartMoney);
    }
}
