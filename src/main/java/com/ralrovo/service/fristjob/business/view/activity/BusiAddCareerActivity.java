/*
 * Lets a company compose and submit one job posting in either full-time or part-time mode; the
 * mode is the titleSelected string set by the Spinner, and it decides which layout section is
 * visible, which fields the shared pickers write, which validation runs and which parameter map is
 * built. setListener, and every Spinner change, call fromNetGetDataA to ask the presenter for
 * option lists; excuteSuccessCallBack then fills the pickers and pre-fills the company name and
 * address for the current mode. Free-text fields are edited in EditTextActivity or
 * LocationSelectActivity and come back through onActivityResult by request code. List fields use
 * bottom popups: picker listeners stage a value in a field, and a confirm TextView copies it into
 * the visible label. Submit validates the form and calls the presenter; getParamenters and
 * getParamentersPart read the labels and staged ids into request maps.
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
import android.widget.Spinner;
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
 * Implements both the click listener and the view interface, so a single onClick switch handles
 * every popup button and form row, and the presenter reports back through the excute* and progress
 * methods.
 */
public class BusiAddCareerActivity extends BaseCompatActivity implements View.OnClickListener, IBusiAddCareerActView {
    /**
     * Popup content views, inflated once and reused. pickView is shared by full-time experience
     * and part-time time type, so its list and title change with the mode.
     */
    private View pickView, doublePickView, pickViewEdu, pickViewNumber;
    private TextView tv_title, tv_title_double, tv_title_edu, tv_title_number;
    /**
     * minute_pv belongs to pickView and serves both modes; its listener decides by titleSelected
     * which pair of fields receives the pick.
     */
    private PickerView minute_pv, minute_pv_double_1, minute_pv_double_2, minute_pv_edu, minute_pv_number;
    private PickerView minute_pv_double_1_part_money, minute_pv_double_2_part_money;
    private View doublePickViewPartMoney;
    private TextView tv_guanbi_double_part_money, tv_cancle_double_part_money, tv_title_double_part_money;
    private PickerView minute_pv_panment;
    private TextView tv_guanbi_panment, tv_cancle_panment, tv_title_panment;
    private View pickViewPanment;
    private TextView tv_educational, tv_company_info, tv_career_type, tv_career_name, tv_guanbi, tv_guanbi_edu, tv_guanbi_number;
    private TextView tv_cancle, tv_career_info, tv_resume, tv_career_money, tv_work_history, tv_cancle_edu, tv_cancle_number;
    /**
     * A new PopupWindow is assigned to these fields each time a popup opens. They stay null until
     * the first opening, which is why every dismiss call is null-checked.
     */
    private PopupWindow popupWindow, popupWindowEdu, popupWindowNumber, popupWindowPayment, popupWindowMoney, popupWindowPartMoney;
    private TextView tv_guanbi_double, tv_cancle_double;
    private BusiAddCareerPresenter mBusiAddCareerPresenter;
    private TextView tv_career_people_number, tv_address, tv_put_name, title_bar_back;
    /**
     * Part-time description label; its row is opened directly, while the full-time description
     * opens through the line_input_work_info row.
     */
    private TextView tv_career_info_part;

    /**
     * 兼职数据
     */
    private LinearLayout line_pull_work, line_part_work;
    private TextView tv_company_info_part, tv_career_type_part, tv_career_name_part, tv_resume_part;
    private TextView tv_career_money_part, tv_time_type_part, tv_work_time_part, tv_address_part, tv_panment_type_part;

    private LinearLayout line_career_type;
    private Spinner title_bar_name;

    /**
     * Shown text of the part-time address, taken from the location result. It is not read when
     * building the request map.
     */
    private String addressStrPart;
    /**
     * 地址相关数据
     */
    private String pAddressCode, cAddressCode, aAddressCode, snippet;
    /**
     * excuteSuccessCallBack first fills the full-time address codes and cAddress, and the Part
     * variants, from the company defaults; a location result with request code 101 or 102 then
     * overwrites them. getParamenters and getParamentersPart submit these values.
     */
    private String cAddress, addressStr, pAddressCodePart, cAddressCodePart, snippetPart, cAddressPart, aAddressCodePart;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter has to exist before setListener runs, because setListener ends with
        // fromNetGetDataA, which calls it.
        mBusiAddCareerPresenter = new BusiAddCareerPresenter(this);
        // The base title bar is hidden; the layout's own title_bar_back and the Spinner take its
        // place.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        // The layout holds both the line_pull_work and line_part_work sections; the Spinner
        // listener shows one of them.
        return R.layout.activity_add_career_busi;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // The full-time description is opened from the whole line_input_work_info row, so
        // tv_career_info itself gets no listener.
        view.findViewById(R.id.line_input_work_info).setOnClickListener(this);
        // Inflated with no parent. Each view becomes the content of a fresh PopupWindow on every
        // opening, so the picker inside keeps its data and position between openings.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order, null);//获取布局
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);//获取布局
        pickViewPanment = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_panment, null);//获取布局
        pickViewNumber = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_number, null);//获取布局
        doublePickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_double, null);//获取布局
        doublePickViewPartMoney = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_part_money, null);//获取布局

        tv_guanbi = (TextView) pickView.findViewById(R.id.tv_guanbi);
        tv_cancle = (TextView) pickView.findViewById(R.id.tv_cancle);
        tv_title = (TextView) pickView.findViewById(R.id.tv_title);
        // Start title for the full-time experience picker; the Spinner listener swaps it to the
        // part-time title and back.
        tv_title.setText("经验要求");
        minute_pv = (PickerView) pickView.findViewById(R.id.minute_pv);

        tv_guanbi_edu = (TextView) pickViewEdu.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_edu = (TextView) pickViewEdu.findViewById(R.id.tv_cancle_edu);
        tv_title_edu = (TextView) pickViewEdu.findViewById(R.id.tv_title);
        tv_title_edu.setText("学历要求");
        minute_pv_edu = (PickerView) pickViewEdu.findViewById(R.id.minute_pv_edu);

        tv_guanbi_panment = (TextView) pickViewPanment.findViewById(R.id.tv_guanbi_panment);
        tv_cancle_panment = (TextView) pickViewPanment.findViewById(R.id.tv_cancle_panment);
        tv_title_panment = (TextView) pickViewPanment.findViewById(R.id.tv_title);
        tv_title_panment.setText("结算方式");
        minute_pv_panment = (PickerView) pickViewPanment.findViewById(R.id.minute_pv_panment);

        tv_guanbi_number = (TextView) pickViewNumber.findViewById(R.id.tv_guanbi_number);
        tv_cancle_number = (TextView) pickViewNumber.findViewById(R.id.tv_cancle_number);
        minute_pv_number = (PickerView) pickViewNumber.findViewById(R.id.minute_pv_number);
        tv_title_number = (TextView) pickViewNumber.findViewById(R.id.tv_title);
        tv_title_number.setText("招聘人数");

        tv_guanbi_double = (TextView) doublePickView.findViewById(R.id.tv_guanbi_double);
        tv_cancle_double = (TextView) doublePickView.findViewById(R.id.tv_cancle_double);
        tv_title_double = (TextView) doublePickView.findViewById(R.id.tv_title);
        // The header gives the unit as thousands; the confirm handler adds a "k" to both bounds to
        // match.
        tv_title_double.setText("期望薪水（单位：千元）");
        minute_pv_double_1 = (PickerView) doublePickView.findViewById(R.id.minute_pv_1);
        minute_pv_double_2 = (PickerView) doublePickView.findViewById(R.id.minute_pv_2);

        tv_guanbi_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_guanbi_double_part_money);
        tv_cancle_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_cancle_double_part_money);
        tv_title_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_title);
        // Part-time pay is in plain yuan, per amount and time unit, shown as "amount/unit".
        tv_title_double_part_money.setText("薪资要求（单位：元）");
        minute_pv_double_1_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_1_part_money);
        minute_pv_double_2_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_2_part_money);


        // These views belong to the activity layout, unlike the popup views above, which come from
        // the separately inflated pickers.
        title_bar_back = (TextView) view.findViewById(R.id.title_bar_back);
        tv_company_info = (TextView) view.findViewById(R.id.tv_company_info);
        title_bar_name = (Spinner) view.findViewById(R.id.title_bar_name);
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

        /**
         * 兼职模块
         */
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

        // Submit button. onClick sends it to putData or putDataPart by mode.
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
        view.findViewById(R.id.title_bar_edt_company).setOnClickListener(this);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Each popup has a confirm and a cancel TextView. Both dismiss the popup; only the
        // tv_guanbi* confirm ones write the staged value into a label.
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
        tv_address.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);
        tv_company_info_part.setOnClickListener(this);
        tv_career_type_part.setOnClickListener(this);
        tv_career_name_part.setOnClickListener(this);
        tv_resume_part.setOnClickListener(this);
        tv_career_money_part.setOnClickListener(this);
        tv_time_type_part.setOnClickListener(this);
        tv_work_time_part.setOnClickListener(this);
        tv_address_part.setOnClickListener(this);
        tv_panment_type_part.setOnClickListener(this);
        // Changing the mode reruns the option request through SpinnerSelectedListener.
        title_bar_name.setOnItemSelectedListener(new SpinnerSelectedListener());
        title_bar_name.setVisibility(View.VISIBLE);

        // In full-time mode the pick is staged as experience (jingyanyaoqiu, with id showId).
        // Otherwise it is staged as part-time type (showConetnt, with id timeTypeId). Nothing is
        // shown until tv_guanbi is clicked.
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                if (TextUtils.equals("发布全职", titleSelected)) {
                    jingyanyaoqiu = pickers.getShowConetnt();
                    showId = pickers.getShowId();
                } else {
                    showConetnt = pickers.getShowConetnt();
                    timeTypeId = pickers.getShowId();

                }

            }
        });

        // A new lower bound rebuilds the upper list from it and resets the upper picker to its
        // first entry. Picking "5" builds upper labels 6 to 10, so xinzifwDWON becomes "6".
        // Picking "面议" builds a single blank entry, so xinzifwDWON becomes "".
        minute_pv_double_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xinzifwUP = pickers.getShowConetnt();
                initDoubleMoney(pickers.getShowConetnt());
                xinzifwDWON = picDataListDoubleMoney.get(0).getShowConetnt();
                minute_pv_double_2.setSelected(0);
            }
        });
        // Overrides the default upper bound that the lower-bound listener set.
        minute_pv_double_2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xinzifwDWON = pickers.getShowConetnt();
            }
        });

        // Amount and unit are staged separately; tv_guanbi_double_part_money joins them into
        // salary_range.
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
        // The label goes into tv_educational on confirm, and the id xueliID goes into the
        // "education" parameter.
        minute_pv_edu.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                xueli = pickers.getShowConetnt();
                xueliID = pickers.getShowId();
            }
        });


        // The label goes into tv_panment_type_part on confirm, and panmentID becomes the "payment"
        // parameter.
        minute_pv_panment.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                panmentContent = pickers.getShowConetnt();
                panmentID = pickers.getShowId();
            }
        });
        // One staged count serves both modes; the confirm handler picks the target label by
        // titleSelected.
        minute_pv_number.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                peopleNumber = pickers.getShowConetnt();
            }
        });
        // First option request, sent with the default mode "发布全职", so career_type is "1".
        fromNetGetDataA();

    }

    /**
     * Left empty: data loading happens in fromNetGetDataA, which setListener and the Spinner
     * listener call.
     */
    @Override
    protected void fromNetGetData() {
    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 获取数据
     */
    private void fromNetGetDataA() {
        // Starts from the common map given by AppMethod.getHttpMap. career_type is "1" for the
        // full-time label and "2" for any other Spinner entry. authen_type is read from shared
        // preferences and sent as "0" when nothing is stored.
        Map<String, String> map = AppMethod.getHttpMap(BusiAddCareerActivity.this);
        if (TextUtils.equals("发布全职", titleSelected)) {
            map.put("career_type", "1");
        } else {
            map.put("career_type", "2");
        }
        map.put("authen_type", SharePreferenceUtil.getInt(BusiAddCareerActivity.this, "company_authen_type", 0) + "");
        mBusiAddCareerPresenter.getInfoData(map);
    }

    /**
     * The prompt texts below are passed as titleContent to EditTextActivity; each editor opening
     * states its own limit in that text or through titleContentNumber.
     */
    private String workContent = "填写详细、清晰的职位描述，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.工作内容...\n2.任务要求...\n3.特别说明...";
    private String workCareerName = "填写详细、清晰的职位名称，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.Php研发工程师...\n2.项目经理...\n3.销售经理...";
    /**
     * Part-time type defaults, submitted as part_type "3" when minute_pv is never moved in
     * part-time mode.
     */
    private String showConetnt = "长期";
    private String timeTypeId = "3";
    private String titleWorkinfoContent = "填写准确的职位名称有助于您更准确的展开招聘需求，字体请控制在10字以内\n\n\n例如：\n超市促销员...\n酒店服务员...";
    private String titleContentTime = "填写准确的工作时间有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n每周六9：00-18：00...\n每天18：00-21：00...";
    private String workContentResume = "填写详细、清晰的技能要求，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.php开发...\n2.javaWeb...\n3.javascript...";
    private String titlePartMoneyContent = "填写准确薪资以及结算方式有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n100/d 周结...\n10/h 日结...\n1000/m 月结";

    /**
     * Each editor is started for a result with its own request code, and onActivityResult maps the
     * code back to its field: 0 full-time category, 109 name, 1 description, 6 skills, 101 and 102
     * locations, 2 to 5 part-time category, name, description and work time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                ActivityAnim.endActivity(this);
                break;
            case R.id.tv_career_type:
                Intent intent = new Intent(this, BCareerTypeChangeActivity.class);
                ActivityAnim.startActivityForResult(this, intent, 0);
                break;
            case R.id.tv_career_name:
                Intent intentCareerName = new Intent(this, EditTextActivity.class);
                intentCareerName.putExtra("titleName", "职位名称");
                intentCareerName.putExtra("titleContent", workCareerName);
                // The current label is passed as titleEditText, so the editor opens with the
                // existing text, including the placeholder if nothing was entered yet.
                intentCareerName.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentCareerName, 109);
                break;
            case R.id.line_input_work_info:
                Intent intentContent = new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName", "职位描述");
                intentContent.putExtra("titleContent", workContent);
                // 500 is passed as the editor's titleContentNumber for the description.
                intentContent.putExtra("titleContentNumber", 500);
                intentContent.putExtra("titleEditText", tv_career_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentContent, 1);
                break;
            case R.id.tv_resume:
                Intent intentResume = new Intent(this, EditTextActivity.class);
                intentResume.putExtra("titleName", "技能要求");
                intentResume.putExtra("titleContent", workContentResume);
                intentResume.putExtra("titleContentNumber", 500);
                intentResume.putExtra("titleEditText", tv_resume.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentResume, 6);

                break;
            case R.id.tv_career_money:

                // Every opening rebuilds both salary lists and moves both pickers to index 0: the
                // "面议" entry, and the single blank upper entry that initDoubleMoney("面议") builds.
                // The staged xinzifwUP and xinzifwDWON are not cleared here.
                initMonay();
                minute_pv_double_1.setSelected(0);
                initDoubleMoney("面议");
                minute_pv_double_2.setSelected(0);
                initPopMoney();
                break;
            case R.id.tv_educational:
                // The picker is handed the label's current text; the list itself comes from the
                // server through initWorkEdu.
                minute_pv_edu.setSelected(tv_educational.getText().toString().trim());
                initPopEdu();
                break;
            case R.id.tv_work_history:
                minute_pv.setSelected(tv_work_history.getText().toString().trim());
                initPop();
                break;
            case R.id.tv_career_people_number:
                // The count list is rebuilt from NumberStr on every opening; the part-time branch
                // below reuses the same picker and popup.
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_people_number.getText().toString().trim());
                initPopNumber();
                break;
            case R.id.tv_address:
                Intent intentAddress = new Intent(this, LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(this, intentAddress, 101);
                break;
            case R.id.tv_career_type_part:
                Intent intentList = new Intent(this, BCareerTypePartChangeNewActivity.class);
                // PartCategory holds the category list from the latest part-time response; the
                // chooser returns its pick under request code 2.
                intentList.putParcelableArrayListExtra("changeList", PartCategory);
                ActivityAnim.startActivityForResult(this, intentList, 2);
                break;
            case R.id.tv_career_name_part:
                Intent intentName = new Intent(this, EditTextActivity.class);
                intentName.putExtra("titleName", "职位名称");
                intentName.putExtra("titleContent", titleWorkinfoContent);
                intentName.putExtra("titleEditText", tv_career_name_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentName, 3);
                break;
            case R.id.tv_career_info_part:
                Intent intentInfo = new Intent(this, EditTextActivity.class);
                intentInfo.putExtra("titleName", "职位描述");
                intentInfo.putExtra("titleContent", workContent);
                intentInfo.putExtra("titleContentNumber", 500);
                intentInfo.putExtra("titleEditText", tv_career_info_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentInfo, 4);
                break;
            case R.id.tv_resume_part:
                // Both pay lists are rebuilt, and the pickers are handed the last staged amount
                // and unit (defaults "10" and "小时").
                initPartMonay();
                minute_pv_double_1_part_money.setSelected(part_money);
                initPartDoubleMoney("1");
                minute_pv_double_2_part_money.setSelected(part_moneyDWON);
                initPopPartMoney();
                break;
            case R.id.tv_panment_type_part:
                minute_pv_panment.setSelected(tv_panment_type_part.getText().toString());
                initPopPayment();
                break;
            // In part-time mode the recruit-count picker fills tv_career_money_part;
            // tv_guanbi_number chooses this label because titleSelected is not the full-time
            // label.
            case R.id.tv_career_money_part:
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_money_part.getText().toString().trim());
                initPopNumber();
                break;
            // Reuses minute_pv and pickView. In part-time mode initWorkHisToryPART has loaded the
            // part-time types into it, and the Spinner listener has changed its title.
            case R.id.tv_time_type_part:
                minute_pv.setSelected(tv_time_type_part.getText().toString().trim());
                initPop();
                break;
            case R.id.tv_work_time_part:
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
            // Only the section that matches the current mode is validated and submitted; fields
            // typed in the other section are ignored.
            case R.id.btn_commit:
                if (TextUtils.equals("发布全职", titleSelected)) {
                    putData();
                } else {
                    putDataPart();
                }
                break;
            // Cancel only dismisses the popup. Values staged by the picker listeners stay in their
            // fields and are used by the next confirm.
            case R.id.tv_cancle_double:
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                break;
            case R.id.tv_guanbi_double:
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                // "面議"-style choice "面议" is shown alone. Any other choice is shown as a range:
                // lower "5" and upper "6" give "5k-6k", and this text is later sent as
                // salary_range.
                if (TextUtils.equals("面议", xinzifwUP)) {
                    tv_career_money.setText(xinzifwUP);
                } else {
                    tv_career_money.setText(xinzifwUP + "k-" + xinzifwDWON + "k");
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
                // Shows the label only; the id staged with it in xueliID is what gets submitted.
                tv_educational.setText(xueli);
                break;
            case R.id.tv_cancle_number:
                if (popupWindowNumber != null) {
                    popupWindowNumber.dismiss();
                }
                break;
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

            case R.id.tv_guanbi:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Same popup, different target: the experience label in full-time mode, the
                // part-time type label otherwise.
                if (TextUtils.equals("发布全职", titleSelected)) {
                    tv_work_history.setText(jingyanyaoqiu);
                } else {
                    tv_time_type_part.setText(showConetnt);
                }
                break;
            case R.id.tv_cancle_panment:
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
            case R.id.tv_cancle_double_part_money:
                if (popupWindowPartMoney != null) {
                    popupWindowPartMoney.dismiss();
                }
                break;
            case R.id.tv_guanbi_double_part_money:
                if (popupWindowPartMoney != null) {
                    popupWindowPartMoney.dismiss();
                }
                // salary_range is assigned only here, so putDataPart rejects the form until this
                // confirm has been clicked once. With untouched pickers the result is "10/小时".
                salary_range = part_money + "/" + part_moneyDWON;
                tv_resume_part.setText(salary_range);
                break;
        }
    }

    /**
     * A new PopupWindow is built around the shared content view on each call. Being focusable and
     * outside-touchable, with a background drawable set, lets taps outside close it. The window is
     * dimmed to half alpha until poponDismissListener restores it. rootView comes from the base
     * activity.
     */
    private void initPopPartMoney() {
        popupWindowPartMoney = new PopupWindow(doublePickViewPartMoney, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPartMoney.setTouchable(true);
        popupWindowPartMoney.setFocusable(true);
        popupWindowPartMoney.setOutsideTouchable(true);
        //添加按键事件监听
        popupWindowPartMoney.setOnDismissListener(new poponDismissListener());
        popupWindowPartMoney.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        //设置菜单显示的位置
        popupWindowPartMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Attached to all six popups, so the dim is lifted on any dismissal: confirm, cancel, outside
     * tap or back key.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }


    /**
     * partWorkTypeID comes from request code 2. partWorkName keeps the raw editor text, unlike the
     * label, which shows the placeholder when the text is empty.
     */
    private String partWorkTypeID;
    private String partWorkName, salary_range;


    /**
     * 提交数据
     */
    private void putDataPart() {
        if (TextUtils.isEmpty(partWorkTypeID)) {
            MDialog.getInstance(this).showToast("请选择职位类别");
            return;
        }

        if (TextUtils.isEmpty(partWorkName) || TextUtils.equals("请选择", partWorkName) || TextUtils.equals("请填写", partWorkName)) {
            MDialog.getInstance(this).showToast("请填写职位名称");
            return;
        }

        if (TextUtils.isEmpty(tv_career_info_part.getText().toString()) || TextUtils.equals("请填写", tv_career_info_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写职位描述");
            return;
        }
        if (TextUtils.isEmpty(salary_range) || TextUtils.equals("请填写", salary_range)) {
            MDialog.getInstance(this).showToast("请填写职位薪资");
            return;
        }


        if (TextUtils.isEmpty(tv_panment_type_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请选择结算方式");
            return;
        }
        if (TextUtils.isEmpty(tv_work_time_part.getText().toString()) || TextUtils.equals("请填写", tv_work_time_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写工作时间");
            return;
        }
        // The presenter receives no arguments here; the part-time values reach it through
        // getParamentersPart.
        mBusiAddCareerPresenter.pustWorkPartInfo();
    }

    /**
     * The mode string is the workArray entry at the chosen position. Only the exact "发布全职" entry
     * counts as full-time; any other entry shows the part-time section.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            titleSelected = getResources().getStringArray(R.array.workArray)[position];
            if (TextUtils.equals("发布全职", titleSelected)) {
                line_pull_work.setVisibility(View.VISIBLE);
                line_part_work.setVisibility(View.GONE);
                tv_title.setText("经验要求");
            } else {
                line_pull_work.setVisibility(View.GONE);
                line_part_work.setVisibility(View.VISIBLE);
                tv_title.setText("兼职类型");
            }
            // Refetching replaces the shared minute_pv list with the new mode's options, so the
            // previous mode's list is not kept.
            fromNetGetDataA();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * The full-time category id from request code 0, checked first by putData and sent as
     * career_category.
     */
    private String resume_id;
    private String titleSelected = "发布全职";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so backing out of an editor or chooser leaves the field
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://标题简历类型
                    resume_id = data.getStringExtra("resume_id");
                    tv_career_type.setText(data.getStringExtra("resume_name"));
                    break;
                case 1://职责描述
                    // Empty text brings back the placeholder "请填写", which putData rejects, so
                    // clearing the text counts as not filled.
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_career_info.setText("请填写");
                    } else {
                        tv_career_info.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                case 2://工作类型
                    // Unlike the full-time category, the name is stored as well as shown; the id
                    // is what putDataPart checks.
                    partWorkTypeID = data.getStringExtra("resume_id");
                    partWorkNameType = data.getStringExtra("resume_name");
                    tv_career_type_part.setText(partWorkNameType);
                    break;
                case 3://工作名称
                    // The raw value is kept even when empty; putDataPart checks this field rather
                    // than the label.
                    partWorkName = data.getStringExtra("editTextContent");
                    if (TextUtils.isEmpty(partWorkName)) {
                        tv_career_name_part.setText("请填写");
                    } else {
                        tv_career_name_part.setText(partWorkName);
                    }
                    break;
                case 4://工作职责
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_career_info_part.setText("请填写");
                    } else {
                        tv_career_info_part.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                case 5://工作时间
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_work_time_part.setText("请填写");
                    } else {
                        tv_work_time_part.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                case 6://技能要求
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_resume.setText("请填写");
                    } else {
                        tv_resume.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                case 7:
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_resume_part.setText("请填写");
                    } else {
                        tv_resume_part.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
                // Full-time address: a non-empty LocationAddress is shown as is and stored in
                // addressStr. Otherwise the label joins city, area and street, while addressStr
                // holds only the area. The codes and the city name that getParamenters sends are
                // overwritten in both cases.
                case 101://全职获取地址
                    String locationAddress = data.getStringExtra("LocationAddress");
                    String pAddress = data.getStringExtra("pAddress");
                    //address市
                    cAddress = data.getStringExtra("cAddress");
                    String aAddress = data.getStringExtra("aAddress");
                    pAddressCode = data.getStringExtra("pAddressCode");
                    cAddressCode = data.getStringExtra("cAddressCode");
                    aAddressCode = data.getStringExtra("aAddressCode");
                    snippet = data.getStringExtra("snippet");

                    if (!TextUtils.isEmpty(locationAddress)) {

                        addressStr = locationAddress;
                        tv_address.setText(locationAddress);
                    } else {
                        String address = data.getStringExtra("address");
                        addressStr = aAddress;
                        tv_address.setText(cAddress + aAddress + address);
                    }
                    LogUtil.i("Intent", "" + pAddress + cAddress + aAddress + addressStr + "///aAddressCode:" + aAddressCode + "///cAddressCode:" + cAddressCode + "///pAddressCode:" + pAddressCode);
                    break;
                // Part-time address prefers snippet and falls back to LocationAddress, the reverse
                // of the full-time case. The area code here comes from aAddressCode.
                case 102://兼职获取地址

                    String locationAddressPart = data.getStringExtra("LocationAddress");
                    String pAddressPart = data.getStringExtra("pAddress");
                    //address市
                    cAddressPart = data.getStringExtra("cAddress");
                    String aAddressPart = data.getStringExtra("aAddress");
                    pAddressCodePart = data.getStringExtra("pAddressCode");
                    cAddressCodePart = data.getStringExtra("cAddressCode");
                    snippetPart = data.getStringExtra("snippet");
                    aAddressCodePart = data.getStringExtra("aAddressCode");
                    if (TextUtils.isEmpty(snippetPart)) {
                        addressStrPart = locationAddressPart;
                        tv_address_part.setText(addressStrPart);
                    } else {
                        addressStrPart = snippetPart;
                        tv_address_part.setText(addressStrPart);
                    }
                    LogUtil.i("Intent", "" + pAddressPart + cAddressPart + aAddressPart + addressStrPart);
                    break;
                // Full-time job name. Its request code 109 keeps it apart from the part-time codes
                // 2 to 5.
                case 109://标注职位名称
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_career_name.setText("请填写");
                    } else {
                        tv_career_name.setText(data.getStringExtra("editTextContent"));
                    }
                    break;
            }
        }
    }

    /**
     * 显示弹出层
     */
    private void initPopMoney() {
        // Same construction as the other popups; the content is the two-column salary picker,
        // whose lists the tv_career_money click has just rebuilt.
        popupWindowMoney = new PopupWindow(doublePickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowMoney.setTouchable(true);
        popupWindowMoney.setFocusable(true);
        popupWindowMoney.setOutsideTouchable(true);
        //添加按键事件监听
        popupWindowMoney.setOnDismissListener(new poponDismissListener());
        popupWindowMoney.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        //设置菜单显示的位置
        popupWindowMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_category", resume_id);
        map.put("career_name", tv_career_name.getText().toString());
        map.put("job_responsibilities", tv_career_info.getText().toString());
        map.put("qualification", tv_resume.getText().toString());
        map.put("salary_range", tv_career_money.getText().toString());
        map.put("education", xueliID);
        map.put("working_life", showId);
        map.put("recruit_number", tv_career_people_number.getText().toString());
        map.put("province_id", pAddressCode);
        map.put("city_id", cAddress);
        map.put("area_id", aAddressCode);
        map.put("address", tv_address.getText().toString());
        return map;
    }

    /**
     * 提交数据
     */
    private void putData() {
        if (TextUtils.isEmpty(resume_id)) {
            MDialog.getInstance(this).showToast("请选择职位行业");
            return;
        }
        if (TextUtils.isEmpty(tv_career_name.getText().toString()) || TextUtils.equals("请填写", tv_career_name.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写职位名称");
            return;
        }
        if (TextUtils.isEmpty(tv_career_info.getText().toString()) || TextUtils.equals("请填写", tv_career_info.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写职位描述");
            return;
        }
        if (TextUtils.isEmpty(tv_resume.getText().toString()) || TextUtils.equals("选填", tv_resume.getText().toString()) || TextUtils.equals("请填写", tv_resume.getText().toString())) {
            MDialog.getInstance(this).showToast("请填写技能要求");
            return;
        }
        mBusiAddCareerPresenter.pustWorkInfo();

    }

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

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public Map<String, String> getParamentersPart() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_category", partWorkTypeID);
        map.put("career_name", partWorkName);
        map.put("job_responsibilities", tv_career_info_part.getText().toString());
        map.put("salary_range", salary_range);
        map.put("part_type", timeTypeId);
        map.put("payment", panmentID);
        map.put("work_time", tv_work_time_part.getText().toString());
        map.put("recruit_number", tv_career_money_part.getText().toString());
        map.put("province_id", pAddressCodePart);
        map.put("city_id", cAddressPart);
        map.put("area_id", aAddressCodePart);
        map.put("address", tv_address_part.getText().toString());
        return map;
    }

    private ArrayList<GetFullCareerBean.CareerPartTypeBean> careerPartType;
    /**
     * Category list from the latest part-time response, handed to the category chooser at
     * tv_career_type_part.
     */
    private ArrayList<GetFullCareerBean.PartCategoryBean> PartCategory;

    @Override
    public void excuteSuccessCallBack(CallBackVo<GetFullCareerBean> mCallBackVo) {
        if (mCallBackVo.getResult() != null) {
            if (TextUtils.equals("发布全职", titleSelected)) {
                if (mCallBackVo.getResult().getEducation() != null && mCallBackVo.getResult().getEducation().size() > 0) {
                    initWorkEdu(mCallBackVo.getResult().getEducation());
                }
                if (mCallBackVo.getResult().getWorking() != null && mCallBackVo.getResult().getWorking().size() > 0) {
                    initWorkHisTory(mCallBackVo.getResult().getWorking());
                }
                tv_address.setText(mCallBackVo.getResult().getAddress());
                tv_company_info.setText(mCallBackVo.getResult().getCompany_name());
                pAddressCode = mCallBackVo.getResult().getProvince_id() + "";
                aAddressCode = mCallBackVo.getResult().getArea_id() + "";
                cAddress = mCallBackVo.getResult().getCity_name();
                LogUtil.i("获取数据省市区 省id：" + pAddressCode + "市：" + cAddress + "区id：" + aAddressCode);
            } else {
                careerPartType = mCallBackVo.getResult().getCareerPartType();
                PartCategory = mCallBackVo.getResult().getPartCategory();
                if (mCallBackVo.getResult().getCareerPayment() != null && mCallBackVo.getResult().getCareerPayment().size() > 0) {
                    initWorkPayment(mCallBackVo.getResult().getCareerPayment());
                }
                if (mCallBackVo.getResult().getCareerPartTime() != null && mCallBackVo.getResult().getCareerPartTime().size() > 0) {
                    initWorkHisToryPART(mCallBackVo.getResult().getCareerPartTime());
                }
                tv_address_part.setText(mCallBackVo.getResult().getAddress());
                tv_company_info_part.setText(mCallBackVo.getResult().getCompany_name());
                pAddressCodePart = mCallBackVo.getResult().getProvince_id() + "";
                aAddressCodePart = mCallBackVo.getResult().getArea_id() + "";
                cAddressPart = mCallBackVo.getResult().getCity_name();
                LogUtil.i("获取数据省市区 省id：" + pAddressCodePart + "市：" + cAddressPart + "区id：" + aAddressCodePart);
            }

        }

    }

    @Override
    public void excuteSuccessCallBackDail(CallBackVo mCallBackVo) {
        final CustomButtonDialog dialog = new CustomButtonDialog(this);
        // 设置dialog内容
        dialog.setText(mCallBackVo.getRtnMsg());

        // 左按钮
        // 1.设置左按钮名称
        dialog.setLeftButtonText("返回查看");
        // 2.设置左按钮文字颜色
        dialog.setLeftButtonTextColor(R.color.colorAccent);

        // 右按钮
        // 1.设置右按钮名称
        dialog.setRightButtonText("继续发布");
        // 2.设置右按钮文字颜色
        dialog.setRightButtonTextColor(R.color.colorAccent);


        // 添加操作结果回调监听。
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                // 取消按钮时，都调用dialog.cancel()，此项不要省略
                dialog.cancel();
                BusiAddCareerActivity.this.finish();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                // 取消按钮时，都调用dialog.cancel()，此项不要省略
                dialog.cancel();
                /**
                 * 继续发布 跳转到当前页面
                 */
                ActivityAnim.intentActivity(BusiAddCareerActivity.this, BusiAddCareerActivity.class, null);
                BusiAddCareerActivity.this.finish();
            }
        });
    }

    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {

    }

    /**
     * Shared popup for minute_pv; its title and list depend on the current mode.
     */
    public void initPop() {
        popupWindow = new PopupWindow(pickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //添加按键事件监听
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        //设置菜单显示的位置
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Education popup, built like the others on each opening.
     */
    public void initPopEdu() {
        popupWindowEdu = new PopupWindow(pickViewEdu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);
        //添加按键事件监听
        popupWindowEdu.setOnDismissListener(new poponDismissListener());
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        //设置菜单显示的位置
        popupWindowEdu.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Recruit-count popup, used by both modes.
     */
    public void initPopNumber() {
        popupWindowNumber = new PopupWindow(pickViewNumber, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowNumber.setTouchable(true);
        popupWindowNumber.setFocusable(true);
        popupWindowNumber.setOutsideTouchable(true);
        //添加按键事件监听
        popupWindowNumber.setOnDismissListener(new poponDismissListener());
        popupWindowNumber.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        //设置菜单显示的位置
        popupWindowNumber.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Payment popup for part-time mode; its list comes from initWorkPayment.
     */
    public void initPopPayment() {
        popupWindowPayment = new PopupWindow(pickViewPanment, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPayment.setTouchable(true);
        popupWindowPayment.setFocusable(true);
        popupWindowPayment.setOutsideTouchable(true);
        //添加按键事件监听
        popupWindowPayment.setOnDismissListener(new poponDismissListener());
        popupWindowPayment.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        //设置菜单显示的位置
        popupWindowPayment.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * @param bgAlpha 1是不透明 0是透明
     *                设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {

        // Changes alpha on this activity's own window attributes; 0.5 dims the screen behind a
        // popup, and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);

    }

    private List<Pickers> picDataEdu = new ArrayList<Pickers>();
    private List<Pickers> picDataNumber = new ArrayList<Pickers>();
    private List<Pickers> picDataList = new ArrayList<Pickers>();
    private String[] histortStr = new String[]{"不限", "1年以内", "1-3年", "3-5年", "5-10年", "10年以上"};
    private String[] eduStr = new String[]{"不限", "中专及以下", "高中", "大专", "本科", "硕士", "博士"};
    /**
     * Ids are indexes, so "1" gets id "0" and "10+" gets id "9". Only the label text is submitted.
     */
    private String[] NumberStr = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10+"};

    private List<Pickers> picDataListMoney = new ArrayList<Pickers>();
    private List<Pickers> picDataListDoubleMoney = new ArrayList<Pickers>();

    /**
     * 兼职
     */
    private List<Pickers> picDataListPartMoney = new ArrayList<Pickers>();
    private List<Pickers> picDataListPartDoubleMoney = new ArrayList<Pickers>();

    /**
     * Staged values used when a picker is never moved. The ids xueliID "5" and showId "1" are
     * submitted as is; the labels appear only after a confirm.
     */
    private String xueli = "本科", xueliID = "5", peopleNumber = "1", jingyanyaoqiu = "实习", xinzifwUP = "面议", xinzifwDWON = "", showId = "1";
    private String partWorkNameType;

    /**
     * Turns each server entry into a label plus a string id and replaces the payment picker's
     * data; the list object is reused across responses.
     */
    private void initWorkPayment(List<GetFullCareerBean.CareerPaymentBean> list) {
        picDataListPayment.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getPayment_name(), list.get(i).getPayment_id() + "");
            picDataListPayment.add(p);
        }
        minute_pv_panment.setData(picDataListPayment);
    }

    /**
     * Full-time experience options go into picDataList and minute_pv, the same list and picker
     * that initWorkHisToryPART fills, so the latest response decides what the picker holds.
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
     * Part-time time types, labelled by career type name and id, replace the experience options in
     * the shared list.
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
     * Education options from the server; the tv_guanbi_edu confirm shows the label and submits the
     * staged id.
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
     * Clears the list before refilling, so reopening the popup does not duplicate entries.
     */
    private void initWorkNumber() {
        picDataNumber.clear();
        for (int i = 0; i < NumberStr.length; i++) {
            Pickers p = new Pickers(NumberStr[i], i + "");
            picDataNumber.add(p);
        }
        minute_pv_number.setData(picDataNumber);
    }


    /**
     * 全职
     */
    private void initMonay() {
        picDataListMoney.clear();
        Pickers pa = new Pickers("面议", "1222200");
        picDataListMoney.add(pa);
        for (int i = 1; i < 251; i++) {
            if (i < 50) {
                int m = i;
                Pickers p = new Pickers(m + "", i + "");
                picDataListMoney.add(p);
            } else {
                if (i % 10 == 0) {
                    int m = i;
                    Pickers p = new Pickers(m + "", i + "");
                    picDataListMoney.add(p);
                }
            }
        }
        minute_pv_double_1.setData(picDataListMoney);
    }

    /**
     * Part-time pay defaults; they are used both for the first opening and when building
     * salary_range without moving the pickers.
     */
    private String part_money = "10", part_moneyDWON = "小时";

    /**
     * 全职
     */
    private void initDoubleMoney(String s) {
        picDataListDoubleMoney.clear();
        if (TextUtils.equals("面议", s)) {
            Pickers p = new Pickers("", 1222201 + "");
            picDataListDoubleMoney.add(p);
        } else {
            int d = Integer.parseInt(s);
            int m = d * 2;
            if (m > 260) {
                m = 260;
            }
            for (int i = d; i < m; i++) {
                if (i < 50) {
                    int g = i + 1;
                    Pickers p = new Pickers(g + "", i + "");
                    picDataListDoubleMoney.add(p);
                } else {
                    if (i % 10 == 0) {
                        int g = i + 10;
                        Pickers p = new Pickers(g + "", i + "");
                        picDataListDoubleMoney.add(p);
                    }
                }
            }
        }

        minute_pv_double_2.setData(picDataListDoubleMoney);
    }

    /**
     * 兼职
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
     * 兼职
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

    /**
     * 付款方式
     */
    private String panmentContent = "月结", panmentID = "1";
    private ArrayList<Pickers> picDataListPayment = new ArrayList<Pickers>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null)
            popupWindow.dismiss();
        if (popupWindowPayment != null)
            popupWindowPayment.dismiss();
        if (popupWindowMoney != null)
            popupWindowMoney.dismiss();
        if (popupWindowEdu != null)
            popupWindowEdu.dismiss();
        if (popupWindowNumber != null)
            popupWindowNumber.dismiss();
        if (popupWindowPartMoney != null)
            popupWindowPartMoney.dismiss();
    }
}
