/*
 * Runs a job-posting form with a full-time section and a part-time section, switched by a spinner
 * whose label is kept in titleSelected and steers every later branch. Text fields open
 * EditTextActivity or a chooser with a request code, and the results come back as
 * BIndexReleaseJobBean events to resultActivit. List fields fill a PickerView and show it in a
 * bottom PopupWindow; picker listeners hold the highlighted value until the popup's confirm button
 * copies it onto the form. Each mode change calls fromNetGetDataA, and excuteSuccessCallBack fills
 * pickers, company name and address from a GetFullCareerBean. On submit, putData or putDataPart
 * checks the form and calls the presenter, and getParamenters and getParamentersPart build the
 * request maps from stored ids and displayed texts.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.presenter.BusiAddCareerPresenter;
import com.ralrovo.service.fristjob.business.view.activity.BCareerManagerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BCareerTypeChangeActivity;
import com.ralrovo.service.fristjob.business.view.activity.BCareerTypePartChangeNewActivity;
import com.ralrovo.service.fristjob.business.view.activity.BusiAddCareerActivity;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBusiAddCareerActView;
import com.ralrovo.service.fristjob.mode.bean.BIndexReleaseJobBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the one click handler for every field, confirm and cancel button. It also implements
 * IBusiAddCareerActView, so the presenter can read the form maps and report progress, failures and
 * results back to it.
 */
public class BReleaseJobFragment extends BaseFragment implements View.OnClickListener,IBusiAddCareerActView {
    /**
     * Full-time views sit inside line_pull_work and part-time views inside line_part_work.
     * tv_career_money_part shows the part-time recruit count and tv_resume_part shows the
     * part-time salary, as onClick and getParamentersPart use them.
     */
    private TextView tv_company_info,tv_put_name,tv_career_type,tv_career_name,tv_career_info,
            tv_resume,tv_career_money,tv_educational,tv_work_history,tv_career_people_number,tv_address,tv_guanbi,tv_cancle,tv_panment_type_part,
            tv_cancle_double,tv_guanbi_double,tv_cancle_edu,tv_guanbi_edu,tv_title,tv_title_edu,tv_title_double,
            tv_career_money_part,tv_guanbi_number,tv_cancle_number,tv_title_number,
            tv_company_info_part,tv_career_type_part,tv_career_name_part, tv_guanbi_double_part_money,tv_cancle_double_part_money,tv_title_double_part_money,
            tv_career_info_part,tv_resume_part,tv_time_type_part,tv_work_time_part,tv_guanbi_panment,tv_cancle_panment,tv_title_panment,tv_address_part;
    /**
     * Each picker layout is inflated once and kept. A new PopupWindow wraps the same view every
     * time its field is tapped.
     */
    private View pickView,doublePickView,doublePickViewPartMoney,pickViewEdu,pickViewPanment,pickViewNumber;
    /**
     * These lists back the pickers. Each is cleared and refilled before setData, so a reload never
     * appends duplicates. picDataList is shared by the full-time experience list and the part-time
     * time-type list.
     */
    private List<Pickers> picDataEdu=new ArrayList<>();
    private List<Pickers> picDataNumber=new ArrayList<>();
    private List<Pickers> picDataList =new ArrayList<>();
    private List<Pickers> picDataListMoney =new ArrayList<>();
    private List<Pickers> picDataListDoubleMoney =new ArrayList<>();
    private List<Pickers> picDataListPartMoney =new ArrayList<>();
    private List<Pickers> picDataListPartDoubleMoney =new ArrayList<>();
    private String[] histortStr={"不限","1年以内","1-3年","3-5年","5-10年","10年以上"};
    private String[] eduStr={"不限","中专及以下","高中","大专","本科","硕士","博士"};
    /**
     * Labels for the recruit-count picker. initWorkNumber gives them ids "0" to "9" by position.
     */
    private String[] NumberStr={"1","2","3","4","5","6","7","8","9","10+"};

    /**
     * titleSelected holds the spinner's current label. Every full-time/part-time branch compares
     * it with "发布全职", so any other label counts as part-time.
     */
    private String resume_id,titleSelected="发布全职";
    /**
     * xueliID "5" is sent as education if the education picker is never moved. peopleNumber only
     * reaches the form through the number popup's confirm button.
     */
    private String xueli ="本科", xueliID = "5", peopleNumber = "1",jingyanyaoqiu="实习";
    private PopupWindow popupWindow,popupWindowMoney,popupWindowEdu,popupWindowNumber,popupWindowPartMoney,popupWindowPayment;

    private PickerView minute_pv,minute_pv_double_1,minute_pv_double_2,minute_pv_edu,
            minute_pv_number,minute_pv_double_1_part_money,minute_pv_double_2_part_money,minute_pv_panment;
    private LinearLayout line_pull_work,line_part_work,line_career_type;
    /**
     * xinzifwUP holds the first salary picker's label and xinzifwDWON the second's. "面议" with an
     * empty second value stands for no numeric range.
     */
    private String xinzifwUP="面议",xinzifwDWON="";
    /**
     * showId is the full-time working-life id. showConetnt and timeTypeId are the part-time type
     * label and id. partWorkTypeID and partWorkName are filled by the type chooser and the name
     * editor, and putDataPart checks both.
     */
    private String showId="1",showConetnt="长期",timeTypeId="3",partWorkID,partWorkTypeID,partWorkNameType,partWorkName;
    /**
     * Prompt texts passed as titleContent to EditTextActivity. workContent serves both the
     * full-time and the part-time description editors.
     */
    private String workContent = "填写详细、清晰的职位描述，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.工作内容...\n2.任务要求...\n3.特别说明...",
            workCareerName="填写详细、清晰的职位名称，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.Php研发工程师...\n2.项目经理...\n3.销售经理...";
    private String workContentResume="填写详细、清晰的技能要求，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n例如：\n1.php开发...\n2.javaWeb...\n3.javascript...";
    private String snippet,snippetPart;
    //兼职
    private String titleWorkinfoContent="填写准确的职位名称有助于您更准确的展开招聘需求，字体请控制在10字以内\n\n\n例如：\n超市促销员...\n酒店服务员...";
    private String titleContentTime="填写准确的工作时间有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n每周六9：00-18：00...\n每天18：00-21：00...";
    /**
     * Set only when the part-time salary popup is confirmed, as part_money + "/" + part_moneyDWON.
     * putDataPart refuses to submit while it is empty.
     */
    private String salary_range;
    private String titlePartMoneyContent="填写准确薪资以及结算方式有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n100/d 周结...\n10/h 日结...\n1000/m 月结";

    /**
     * Location values for the full-time form (no suffix) and the part-time form (Part suffix).
     * excuteSuccessCallBack fills them first from the loaded company data, and a location chooser
     * result overwrites them.
     */
    private String panmentContent="月结",panmentID="1",cAddress,cAddressPart,pAddressCode,aAddressCode,addressStr,addressStrPart,
    cAddressCode,cAddressCodePart,pAddressCodePart,aAddressCodePart;
    private ArrayList<Pickers> picDataListPayment =new ArrayList<>();

    /**
     * Part-time salary amount and unit. The defaults match the first entries built by
     * initPartMonay and initPartDoubleMoney, so the popup can preselect them the first time it
     * opens.
     */
    private String part_money="10",part_moneyDWON ="小时";
    private BusiAddCareerPresenter mBusiAddCareerPresenter;
    /**
     * Lists from the part-time load. PartCategory is handed to BCareerTypePartChangeNewActivity as
     * "changeList" and stays null until a part-time load has filled it.
     */
    private ArrayList<GetFullCareerBean.CareerPartTypeBean> careerPartType;
    private ArrayList<GetFullCareerBean.PartCategoryBean> PartCategory;

    private TextView title_bar_back;
    private Spinner title_bar_name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. resultActivit receives events only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // fromNetGetDataA and both submit paths dereference this presenter, so it has to exist
        // before setListener runs.
        mBusiAddCareerPresenter=new BusiAddCareerPresenter(this);
        // The base title bar is hidden; the layout's own title_bar_name spinner acts as the
        // header.
        titleBar.setVisibility(View.GONE);
    }
    @Override
    protected int onCreateViewId() {
        return R.layout.activity_add_career_busi;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // The description row, not tv_career_info itself, opens the full-time description editor
        // with request code 1.
        view.findViewById(R.id.line_input_work_info).setOnClickListener(this);
        // Picker layouts are inflated with no parent because they are shown in PopupWindows rather
        // than added to this fragment's view tree.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order, null);
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);//学历
        pickViewPanment = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_panment, null);
        pickViewNumber = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_number, null);
        doublePickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_double, null);
        //兼职薪资
        doublePickViewPartMoney = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_part_money, null);


        tv_guanbi = (TextView) pickView.findViewById(R.id.tv_guanbi);
        tv_cancle = (TextView) pickView.findViewById(R.id.tv_cancle);
        // Each picker layout has its own R.id.tv_title, so every lookup is scoped to its inflated
        // view. SpinnerSelectedListener retitles this one, because the same picker serves the
        // experience list and the part-time type list.
        tv_title = (TextView) pickView.findViewById(R.id.tv_title);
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
        // The full-time salary pickers count in thousands; the confirm handler appends "k" to both
        // bounds.
        tv_title_double.setText("期望薪水（单位：千元）");
        minute_pv_double_1 = (PickerView) doublePickView.findViewById(R.id.minute_pv_1);
        minute_pv_double_2 = (PickerView) doublePickView.findViewById(R.id.minute_pv_2);


        tv_guanbi_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_guanbi_double_part_money);
        tv_cancle_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_cancle_double_part_money);
        tv_title_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_title);
        tv_title_double_part_money.setText("薪资要求（单位：元）");
        minute_pv_double_1_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_1_part_money);
        minute_pv_double_2_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_2_part_money);

        title_bar_back = (TextView) view.findViewById(R.id.title_bar_back);
        // The back view is hidden; its click case would still end the host activity through
        // ActivityAnim.endActivity.
        title_bar_back.setVisibility(view.GONE);
        //全职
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
        line_pull_work = (LinearLayout) view.findViewById(R.id.line_pull_work);
        line_part_work = (LinearLayout) view.findViewById(R.id.line_part_work);
        //兼职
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
        // The submit button runs putData or putDataPart depending on titleSelected.
        view.findViewById(R.id.btn_commit).setOnClickListener(this);

        view.findViewById(R.id.title_bar_edt_company).setOnClickListener(this);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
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
        // Each selection sets titleSelected, switches sections and reloads data; see
        // SpinnerSelectedListener.
        title_bar_name.setOnItemSelectedListener(new SpinnerSelectedListener());
        title_bar_name.setVisibility(View.VISIBLE);

        // One picker with two meanings. In full-time mode it sets the experience label and the id
        // sent as working_life; otherwise it sets the part-time type label and the id sent as
        // part_type.
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                if (TextUtils.equals("发布全职",titleSelected)){
                    jingyanyaoqiu=pickers.getShowConetnt();
                    showId=pickers.getShowId();
                }else {
                    showConetnt=pickers.getShowConetnt();
                    timeTypeId =pickers.getShowId();
                }

            }
        });
        // Changing the lower salary rebuilds the upper list from it and snaps the upper picker and
        // xinzifwDWON to its first entry, so the upper value is always above the new lower one.
        // Example: picking 30 gives upper options 31 to 50, then 60, and xinzifwDWON becomes "31".
        minute_pv_double_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xinzifwUP = pickers.getShowConetnt();

                initDoubleMoney(pickers.getShowConetnt());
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

        // Stores the amount label; it is joined with the unit only on confirm.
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

        // The id, not the label, is what getParamenters sends as education.
        minute_pv_edu.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xueli = pickers.getShowConetnt();
                xueliID=pickers.getShowId();
            }
        });
        // panmentID is sent as payment, and panmentContent is shown on confirm.
        minute_pv_panment.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                panmentContent = pickers.getShowConetnt();
                panmentID=pickers.getShowId();
            }
        });
        // Shared by both modes; the confirm handler decides whether tv_career_people_number or
        // tv_career_money_part gets peopleNumber.
        minute_pv_number.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                peopleNumber = pickers.getShowConetnt();
            }
        });
        // First load for the default full-time mode.
        fromNetGetDataA();
    }

    /**
     * Builds the shared HTTP map and adds career_type "1" for full-time or "2" for part-time. It
     * also adds the stored company_authen_type, then asks the presenter to load.
     */
    private void fromNetGetDataA() {
        Map<String, String> map= AppMethod.getHttpMap(getActivity());
        if (TextUtils.equals("发布全职",titleSelected)) {
            map.put("career_type", "1");
        }else {
            map.put("career_type", "2");
        }
        // Concatenating with "" turns the stored int into the string the map needs.
        map.put("authen_type",""+SharePreferenceUtil.getInt(getContext(),"company_authen_type",0));
        mBusiAddCareerPresenter.getInfoData(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_back:
                ActivityAnim.endActivity(getActivity());
                break;
            //全职
            case R.id.tv_career_type:
                Intent intent=new Intent(getActivity(),BCareerTypeChangeActivity.class);
                // Request code 0; resultActivit's case 0 stores the category id in resume_id and
                // shows its name.
                ActivityAnim.startActivityForResult(getActivity(),intent,0);
                break;
            case R.id.tv_career_name:
                // Request code 109 returns the full-time job name to resultActivit.
                Intent intentCareerName=new Intent(getActivity(),EditTextActivity.class);
                intentCareerName.putExtra("titleName","职位名称");
                intentCareerName.putExtra("titleContent", workCareerName);
                intentCareerName.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(getActivity(),intentCareerName, 109);
                break;
            case R.id.line_input_work_info:
                Intent intentContent=new Intent(getActivity(),EditTextActivity.class);
                intentContent.putExtra("titleName","职位描述");
                intentContent.putExtra("titleContent", workContent);
                // Description and skill editors pass 500 as titleContentNumber; the name and time
                // editors pass none.
                intentContent.putExtra("titleContentNumber", 500);
                intentContent.putExtra("titleEditText", tv_career_info.getText().toString().trim());
                ActivityAnim.startActivityForResult(getActivity(),intentContent,1);
                break;
            case R.id.tv_resume:
                //装载Intent
                Intent intentResume=new Intent(getActivity(),EditTextActivity.class);
                intentResume.putExtra("titleName","技能要求");
                intentResume.putExtra("titleContent", workContentResume);
                intentResume.putExtra("titleContentNumber", 500);
                intentResume.putExtra("titleEditText", tv_resume.getText().toString().trim());
                ActivityAnim.startActivityForResult(getActivity(),intentResume, 6);
                break;
            // Rebuilds both salary lists and resets the selection and stored values to "面议" every
            // time, so the previous range is not preselected. Confirming without scrolling sets
            // the field to "面议".
            case R.id.tv_career_money:
                initMonay();
                minute_pv_double_1.setSelected(0);
                initDoubleMoney("面议");
                minute_pv_double_2.setSelected(0);
                xinzifwUP="面议";xinzifwDWON="";
                initPopMoney();
                break;
            case R.id.tv_educational:
                // Preselects by the label currently shown, so reopening the popup starts at the
                // confirmed value.
                minute_pv_edu.setSelected(tv_educational.getText().toString().trim());
                initPopEdu();
                break;
            case R.id.tv_work_history:
                minute_pv.setSelected(tv_work_history.getText().toString().trim());
                initPop();
                break;
            case R.id.tv_career_people_number:
                // Refills the shared number picker and preselects it from the full-time count
                // field.
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_people_number.getText().toString().trim());
                initPopNumber();
                break;
            case R.id.tv_address:
                Intent intentAddress=new Intent(getActivity(), LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(getActivity(),intentAddress,101);
                break;
            case R.id.tv_career_type_part:
                Intent intentList=new Intent(getActivity(),BCareerTypePartChangeNewActivity.class);
                // Passes the part-time categories from the last part-time load; this is null if no
                // part-time load has filled PartCategory yet.
                intentList.putParcelableArrayListExtra("changeList", PartCategory);
                ActivityAnim.startActivityForResult(getActivity(),intentList,2);
                break;
            case R.id.tv_career_name_part:
                Intent intentName=new Intent(getActivity(),EditTextActivity.class);
                intentName.putExtra("titleName","职位名称");
                intentName.putExtra("titleContent", titleWorkinfoContent);
                intentName.putExtra("titleEditText", tv_career_name_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(getActivity(),intentName, 3);
                break;
            case R.id.tv_career_info_part:
                Intent intentInfo=new Intent(getActivity(),EditTextActivity.class);
                intentInfo.putExtra("titleName","职位描述");
                intentInfo.putExtra("titleContent", workContent);
                intentInfo.putExtra("titleContentNumber", 500);
                intentInfo.putExtra("titleEditText", tv_career_info_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(getActivity(),intentInfo, 4);
                break;
            case R.id.tv_resume_part:
                // Refills amounts 10 to 300 and the two units, then preselects part_money and
                // part_moneyDWON, so the popup opens on the last picked values.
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
            // tv_career_money_part shows the part-time recruit count and shares the number popup
            // with the full-time count.
            case R.id.tv_career_money_part:
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_money_part.getText().toString().trim());
                initPopNumber();
                break;
            // Uses the same picker as the experience field; its list holds part-time types only
            // after a part-time load.
            case R.id.tv_time_type_part:
                minute_pv.setSelected(tv_time_type_part.getText().toString().trim());
                initPop();
                break;
            case R.id.tv_work_time_part:
                Intent intentTime=new Intent(getActivity(),EditTextActivity.class);
                intentTime.putExtra("titleName","工作时间");
                intentTime.putExtra("titleContent", titleContentTime);
                intentTime.putExtra("titleEditText", tv_work_time_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(getActivity(),intentTime, 5);
                break;
            case R.id.tv_address_part:
                Intent intentAddressPart=new Intent(getActivity(), LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(getActivity(),intentAddressPart,102);

                break;
            case R.id.btn_commit:
                // Validation and submission follow the section that is visible.
                if (TextUtils.equals("发布全职",titleSelected)){
                    putData();
                }else {
                    putDataPart();
                }
                break;
            case R.id.tv_cancle_double:
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                break;
            case R.id.tv_guanbi_double:
                if (popupWindowMoney != null) {
                    popupWindowMoney.dismiss();
                }
                // Example: lower 5 and upper 8 show "5k-8k". "面议" is shown alone because its upper
                // entry is empty.
                if (TextUtils.equals("面议",xinzifwUP)){
                    tv_career_money.setText(xinzifwUP);
                }else {
                    tv_career_money.setText(xinzifwUP + "k" + "-" +  xinzifwDWON + "k");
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
            case R.id.tv_guanbi_number:
                if (popupWindowNumber != null) {
                    popupWindowNumber.dismiss();
                }
                // The confirmed count goes to whichever section is active.
                if (TextUtils.equals("发布全职",titleSelected)){
                    tv_career_people_number.setText(peopleNumber);
                }else {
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
                // The shared picker's confirmed value goes to the experience field or the
                // part-time type field, by mode.
                if (TextUtils.equals("发布全职",titleSelected)) {
                    tv_work_history.setText(jingyanyaoqiu);
                }else {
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
                // Example: 20 and "天" give "20/天". That string is both shown here and sent later
                // as salary_range.
                salary_range = part_money + "/" + part_moneyDWON;
                tv_resume_part.setText(salary_range);
                break;
        }
    }

    /**
     * Same popup setup as initPop, around the part-time salary picker.
     */
    private void initPopPartMoney() {
        popupWindowPartMoney = new PopupWindow(doublePickViewPartMoney, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPartMoney.setTouchable(true);
        popupWindowPartMoney.setFocusable(true);
        popupWindowPartMoney.setOutsideTouchable(true);
        popupWindowPartMoney.setOnDismissListener(new poponDismissListener());
        popupWindowPartMoney.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口的背景色
        backgroundAlpha(0.5f);
        //设置窗口的显示位置
        popupWindowPartMoney.showAtLocation(mViewFragment, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Checks the part-time fields in a fixed order and toasts the first one missing; the
     * placeholders "请选择" and "请填写" count as empty where they are compared. Only when every check
     * passes does it call pustWorkPartInfo. getParamentersPart builds its map from these same
     * fields.
     */
    private void putDataPart() {
        if (TextUtils.isEmpty(partWorkTypeID)) {
            MDialog.getInstance(getActivity()).showToast("请选择职位类别");
        } else if (TextUtils.isEmpty(partWorkName) || TextUtils.equals("请选择", partWorkName) || TextUtils.equals("请填写", partWorkName)) {
            MDialog.getInstance(getActivity()).showToast("请填写职位名称");
        } else if (TextUtils.isEmpty(tv_career_info_part.getText().toString()) || TextUtils.equals("请填写", tv_career_info_part.getText().toString())) {
            MDialog.getInstance(getActivity()).showToast("请填写职位描述");
        } else if (TextUtils.isEmpty(salary_range) || TextUtils.equals("请填写", salary_range)) {
            MDialog.getInstance(getActivity()).showToast("请填写职位薪资");
        } else if (TextUtils.isEmpty(tv_panment_type_part.getText().toString())) {
            MDialog.getInstance(getActivity()).showToast("请选择结算方式");
        }  else if (TextUtils.isEmpty(tv_work_time_part.getText().toString()) || TextUtils.equals("请填写", tv_work_time_part.getText().toString())) {
            MDialog.getInstance(getActivity()).showToast("请填写工作时间");
        }else {
            mBusiAddCareerPresenter.pustWorkPartInfo();
        }
    }

    @Subscribe
    public void resultActivit(BIndexReleaseJobBean bean) {
        Intent data = bean.getData();
        switch (bean.getRequestCode()) {
            case 0:
                // resume_id is what getParamenters sends as career_category and what putData
                // checks first.
                resume_id = data.getStringExtra("resume_id");
                tv_career_type.setText(data.getStringExtra("resume_name"));
                break;
            case 1:
                if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                    tv_career_info.setText("请填写");
                } else {
                    tv_career_info.setText(data.getStringExtra("editTextContent"));
                }
                break;
            case 2:
                partWorkTypeID = data.getStringExtra("resume_id");
                partWorkNameType = data.getStringExtra("resume_name");
                tv_career_type_part.setText(data.getStringExtra("resume_name"));
                break;
            case 3:
                // The name is kept in partWorkName, which getParamentersPart sends and putDataPart
                // checks; the view only displays it.
                partWorkName = data.getStringExtra("editTextContent");
                if (TextUtils.isEmpty(partWorkName)) {
                    tv_career_name_part.setText("请填写");
                } else {
                    tv_career_name_part.setText(partWorkName);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                    tv_career_info_part.setText("请填写");
                } else {
                    tv_career_info_part.setText(data.getStringExtra("editTextContent"));
                }
                break;
            case 5:
                if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                    tv_work_time_part.setText("请填写");
                } else {
                    tv_work_time_part.setText(data.getStringExtra("editTextContent"));
                }
                break;
            case 6:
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
            case 101:
                //全职
                String locationAddress=data.getStringExtra("LocationAddress");

                String pAddress=data.getStringExtra("pAddress");
                cAddress=data.getStringExtra("cAddress");
                String aAddress=data.getStringExtra("aAddress");
                pAddressCode=data.getStringExtra("pAddressCode");
                cAddressCode=data.getStringExtra("cAddressCode");
                aAddressCode=data.getStringExtra("aAddressCode");
                // snippet is stored but not used in the full-time display choice below.
                snippet=data.getStringExtra("snippet");

                if(!TextUtils.isEmpty(locationAddress)){
                    addressStr=locationAddress;
                    tv_address.setText(locationAddress);
                }else {
                    String address=data.getStringExtra("address");
                    addressStr=aAddress;
                    tv_address.setText(cAddress+aAddress+address);
                }
                LogUtil.i("Intent", pAddress + cAddress + aAddress + addressStr+"///aAddressCode:"+aAddressCode+"///cAddressCode:"+cAddressCode+"///pAddressCode:"+pAddressCode);

                break;
            case 102:
                //兼职
                String locationAddressPart=data.getStringExtra("LocationAddress");

                String pAddressPart=data.getStringExtra("pAddress");
                cAddressPart=data.getStringExtra("cAddress");
                String aAddressPart=data.getStringExtra("aAddress");
                pAddressCodePart=data.getStringExtra("pAddressCode");
                cAddressCodePart=data.getStringExtra("cAddressCode");
                snippetPart=data.getStringExtra("snippet");
                aAddressCodePart=data.getStringExtra("aAddressCode");
                if(TextUtils.isEmpty(snippetPart)){
                    addressStrPart=locationAddressPart;
                    tv_address_part.setText(addressStrPart);
                }else {
                    addressStrPart=snippetPart;
                    tv_address_part.setText(addressStrPart);
                }
                LogUtil.i("Intent", pAddressPart + cAddressPart + aAddressPart + addressStrPart);
                break;
            case 109:
                // Request code 109: the full-time job name editor. An empty result restores the
                // placeholder.
                if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                    tv_career_name.setText("请填写");
                } else {
                    tv_career_name.setText(data.getStringExtra("editTextContent"));
                }
                break;
        }
    }

    /**
     * Same popup setup as initPop, around the two-column salary picker.
     */
    private void initPopMoney() {
        popupWindowMoney = new PopupWindow(doublePickView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowMoney.setTouchable(true);
        popupWindowMoney.setFocusable(true);
        popupWindowMoney.setOutsideTouchable(true);
        popupWindowMoney.setOnDismissListener(new poponDismissListener());
        popupWindowMoney.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口的背景色
        backgroundAlpha(0.5f);
        //设置窗口的显示位置
        popupWindowMoney.showAtLocation(mViewFragment, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map= AppMethod.getHttpMap(getActivity());
        map.put("career_category",resume_id);
        map.put("career_name",tv_career_name.getText().toString());
        map.put("job_responsibilities",tv_career_info.getText().toString());
        map.put("qualification",tv_resume.getText().toString());
        map.put("salary_range",tv_career_money.getText().toString());
        map.put("education",xueliID);
        map.put("working_life",showId);
        map.put("recruit_number",tv_career_people_number.getText().toString());
        map.put("province_id",pAddressCode);
        map.put("city_id",cAddress);
        map.put("area_id",aAddressCode);
        map.put("address",tv_address.getText().toString());
        return map;
    }

    /**
     * Checks category, name, description and skills in that order and toasts the first gap; "请填写",
     * and "选填" for skills, count as empty. When every check passes it calls pustWorkInfo.
     */
    private void putData() {
        if (TextUtils.isEmpty(resume_id)) {
            MDialog.getInstance(getActivity()).showToast("请选择职位行业");
        } else if (TextUtils.isEmpty(tv_career_name.getText().toString()) || TextUtils.equals("请填写", tv_career_name.getText().toString())) {
            MDialog.getInstance(getActivity()).showToast("请填写职位名称");
        } else if (TextUtils.isEmpty(tv_career_info.getText().toString()) || TextUtils.equals("请填写", tv_career_info.getText().toString())) {
            MDialog.getInstance(getActivity()).showToast("请填写职位描述");
        } else if (TextUtils.isEmpty(tv_resume.getText().toString()) || TextUtils.equals("选填", tv_resume.getText().toString())||TextUtils.equals("请填写", tv_resume.getText().toString())) {
            MDialog.getInstance(getActivity()).showToast("请填写技能要求");
        }else {
            mBusiAddCareerPresenter.pustWorkInfo();
        }
    }

    @Override
    public void showProgress() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!getActivity().isFinishing()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        } else {
            if (!getActivity().isDestroyed()) {
                MDialog.getInstance(getActivity()).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(getActivity()).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Shows the server's return message from the failed call as a toast.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public Map<String, String> getParamentersPart() {
        Map<String, String> map= AppMethod.getHttpMap(getActivity());
        map.put("career_category",partWorkTypeID);
        map.put("career_name",partWorkName);
        map.put("job_responsibilities",tv_career_info_part.getText().toString());
        map.put("salary_range", salary_range);
        map.put("part_type",  timeTypeId);
        map.put("payment",  panmentID);
        map.put("work_time",tv_work_time_part.getText().toString());
        map.put("recruit_number",tv_career_money_part.getText().toString());
        map.put("province_id",pAddressCodePart);
        map.put("city_id",cAddressPart);
        map.put("area_id",aAddressCodePart);
        map.put("address",tv_address_part.getText().toString());
        return map;
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<GetFullCareerBean> mCallBackVo) {
        if (mCallBackVo.getResult() != null) {
            if (TextUtils.equals("发布全职",titleSelected)){
                if (mCallBackVo.getResult().getEducation()!=null&&mCallBackVo.getResult().getEducation().size()>0) {
                    initWorkEdu(mCallBackVo.getResult().getEducation());
                }
                if (mCallBackVo.getResult().getWorking()!=null&&mCallBackVo.getResult().getWorking().size()>0) {
                    initWorkHisTory(mCallBackVo.getResult().getWorking());
                }
                tv_address.setText(mCallBackVo.getResult().getAddress());
                tv_company_info.setText(mCallBackVo.getResult().getCompany_name());
                // Appending "" turns the numeric ids into strings; the city is kept as a name, not
                // a code.
                pAddressCode = mCallBackVo.getResult().getProvince_id()+"";
                aAddressCode =mCallBackVo.getResult().getArea_id()+"";
                cAddress = mCallBackVo.getResult().getCity_name();
                LogUtil.i("获取数据省市区 省id：" + pAddressCode + "市：" + cAddress + "区id：" + aAddressCode);
            }else {
                // Stored for later use; PartCategory feeds the part-time type chooser.
                careerPartType = mCallBackVo.getResult().getCareerPartType();
                PartCategory = mCallBackVo.getResult().getPartCategory();
                if (mCallBackVo.getResult().getCareerPayment()!=null&&mCallBackVo.getResult().getCareerPayment().size()>0){
                    initWorkPayment(mCallBackVo.getResult().getCareerPayment());
                }
                if (mCallBackVo.getResult().getCareerPartTime()!=null&&mCallBackVo.getResult().getCareerPartTime().size()>0){
                    // Refills the shared picDataList and minute_pv with part-time types.
                    initWorkHisToryPART(mCallBackVo.getResult().getCareerPartTime());
                }
                tv_address_part.setText(mCallBackVo.getResult().getAddress());
                tv_company_info_part.setText(mCallBackVo.getResult().getCompany_name());
                pAddressCodePart = mCallBackVo.getResult().getProvince_id()+"";
                aAddressCodePart =mCallBackVo.getResult().getArea_id()+"";
                cAddressPart = mCallBackVo.getResult().getCity_name();
                LogUtil.i("获取数据省市区 省id：" + pAddressCodePart + "市：" + cAddressPart + "区id：" + aAddressCodePart);

            }

        }
    }

    @Override
    public void excuteSuccessCallBackDail(CallBackVo mCallBackVo) {
        // Builds the dialog that follows a successful submit. Both buttons cancel it and call
        // reset. The left button then opens BCareerManagerActivity; the right one opens
        // BusiAddCareerActivity.
        final CustomButtonDialog dialog=new CustomButtonDialog(getContext());
        dialog.setText(mCallBackVo.getRtnMsg()); //设置内容
        dialog.setLeftButtonText("返回查看"); //设置左侧按钮文字
        dialog.setLeftButtonTextColor(R.color.colorAccent);//设置左侧按钮文字颜色
        dialog.setRightButtonText("继续发布"); //设置右侧按钮文字
        dialog.setRightButtonTextColor(R.color.colorAccent);//设置右侧按钮文字颜色
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
                reset();
                ActivityAnim.intentActivity(getActivity(), BCareerManagerActivity.class,null);
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
                reset();
                ActivityAnim.intentActivity(getActivity(), BusiAddCareerActivity.class,null);

            }
        });
    }

    /**
     * Restores only the four full-time text views to their placeholders, so putData would refuse
     * them again. Stored ids, picker values and the part-time fields keep their contents.
     */
    private void reset() {
        tv_career_type.setText("请选择");
        tv_career_name.setText("请填写");
        tv_career_info.setText("请填写");
        tv_resume.setText("请填写");
    }

    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {

    }

    /**
     * Makes a focusable, outside-touchable popup at the bottom of mViewFragment. The background
     * drawable is needed for outside touches to dismiss it on older platforms. The window is
     * dimmed to 0.5 until poponDismissListener restores it to 1.
     */
    public void initPop() {
        popupWindow = new PopupWindow(pickView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口的背景色
        backgroundAlpha(0.5f);
        //设置窗口的显示位置
        popupWindow.showAtLocation(mViewFragment, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same popup setup as initPop, around the education picker.
     */
    public void initPopEdu() {
        popupWindowEdu = new PopupWindow(pickViewEdu, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);
        popupWindowEdu.setOnDismissListener(new poponDismissListener());
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口的背景色
        backgroundAlpha(0.5f);
        //设置窗口的显示位置
        popupWindowEdu.showAtLocation(mViewFragment, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same popup setup, around the shared recruit-count picker.
     */
    public void initPopNumber() {
        popupWindowNumber = new PopupWindow(pickViewNumber, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowNumber.setTouchable(true);
        popupWindowNumber.setFocusable(true);
        popupWindowNumber.setOutsideTouchable(true);
        popupWindowNumber.setOnDismissListener(new poponDismissListener());
        popupWindowNumber.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口的背景色
        backgroundAlpha(0.5f);
        //设置窗口的显示位置
        popupWindowNumber.showAtLocation(mViewFragment, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same popup setup, around the payment picker.
     */
    public void initPopPayment() {
        popupWindowPayment = new PopupWindow(pickViewPanment, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPayment.setTouchable(true);
        popupWindowPayment.setFocusable(true);
        popupWindowPayment.setOutsideTouchable(true);
        popupWindowPayment.setOnDismissListener(new poponDismissListener());
        popupWindowPayment.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowPayment.showAtLocation(mViewFragment, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the host activity window's alpha: 0.5 while a popup is open, 1 to restore. It affects
     * the whole activity, not just this fragment.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Attached to every popup, so any dismissal (cancel, confirm, outside touch or onDestroy)
     * brings back full opacity.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Turns server payment entries into pickers with the payment name as label and payment_id as
     * id. That id becomes panmentID and is sent as payment.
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
     * Fills the full-time experience list; each working_id becomes showId when picked and is sent
     * as working_life.
     */
    private void initWorkHisTory(List<GetFullCareerBean.WorkingBean> list) {
        picDataList.clear();
        for (int i = 0; i < list.size(); i++) {

            Pickers p = new Pickers(list.get(i).getWorking_name(), list.get(i).getWorking_id() + "");
            picDataList.add(p);
        }
        minute_pv.setData(picDataList);
    }
    //兼职
    private void initWorkHisToryPART(List<GetFullCareerBean.CareerPartTimeBean> list) {
        picDataList.clear();
        for (int i = 0; i < list.size(); i++) {

            Pickers p = new Pickers(list.get(i).getCareer_type_name(), list.get(i).getCareer_type_id() + "");
            picDataList.add(p);
        }
        minute_pv.setData(picDataList);
    }

    /**
     * Education entries carry education_id, which becomes xueliID when picked.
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
     * Ids are positions: "1" gets "0" and "10+" gets "9". Only the label is stored in peopleNumber
     * and shown.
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
     * Builds the lower salary list: "面议" first, then 1 to 49 in steps of 1, then 50 to 250 in
     * steps of 10. That is 1 + 49 + 21 = 71 entries.
     */
    private void initMonay() {
        picDataListMoney.clear();
        Pickers pa = new Pickers("面议", "1222200");
        picDataListMoney.add(pa);
        for (int i = 1; i < 251; i++) {
            if (i < 50) {
                Pickers p = new Pickers(i + "", i + "");
                picDataListMoney.add(p);
            } else {
                if (i % 10 == 0) {
                    Pickers p = new Pickers(i + "", i + "");
                    picDataListMoney.add(p);

                }
            }
        }
        minute_pv_double_1.setData(picDataListMoney);
    }

    /**
     * Builds the upper salary list for a lower value. parseInt only receives labels from
     * initMonay, because "面议" is handled first. Every lower value that list offers yields at least
     * one entry: below 50 the loop starts at i = money, and from 50 to 250 money is a multiple of
     * 10 below the cap. That is why get(0) in the lower picker's listener always finds one.
     */
    private void initDoubleMoney(String money) {
        picDataListDoubleMoney.clear();
        if (TextUtils.equals("面议", money)) {
            Pickers p = new Pickers("", "1222201");
            picDataListDoubleMoney.add(p);
        } else {
            int moneyStr = Integer.parseInt(money);
            int doubleMoney = moneyStr * 2;
            // The upper range stops at double the lower value, capped at 260. Example: 200 doubles
            // to 400, is capped at 260, and the loop keeps 200 to 250 in tens, labelled 210 to
            // 260.
            if (doubleMoney > 260) {
                doubleMoney = 260;
            }

            for (int i = moneyStr; i < doubleMoney; i++) {
                if (i < 50) {
                    // Below 50 each label is one above i: lower 5 gives upper labels 6 to 10.
                    Pickers p = new Pickers(i + 1 + "", i + "");
                    picDataListDoubleMoney.add(p);
                } else {
                    if (i % 10 == 0) {
                        // From 50 up, only multiples of 10 are kept and labelled 10 higher: lower
                        // 50 gives 60 to 100.
                        Pickers p = new Pickers(i + 10 + "", i + "");
                        picDataListDoubleMoney.add(p);

                    }
                }
            }

        }
        minute_pv_double_2.setData(picDataListDoubleMoney);
    }

    /**
     * Fills the unit picker with two fixed units, "小时" with id "0" and "天" with id "1".
     */
    private void initPartDoubleMoney(String unit) {
        picDataListPartDoubleMoney.clear();
        Pickers p = new Pickers("小时", "0");
        Pickers p2 = new Pickers("天", "1");
        picDataListPartDoubleMoney.add(p);
        picDataListPartDoubleMoney.add(p2);
        minute_pv_double_2_part_money.setData(picDataListPartDoubleMoney);
    }

    /**
     * Part-time amounts from 10 to 300 in steps of 10, 30 entries, each with the same label and
     * id.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    /**
     * Takes titleSelected from R.array.workArray by position, so full-time shows only if the
     * array's entry equals "发布全职". It then switches the two sections, retitles the shared picker
     * and reloads the data for the chosen mode.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            titleSelected=getResources().getStringArray(R.array.workArray)[position];
            if (TextUtils.equals("发布全职",titleSelected)){
                line_pull_work.setVisibility(View.VISIBLE);
                line_part_work.setVisibility(View.GONE);
                tv_title.setText("经验要求");
            }else {
                line_pull_work.setVisibility(View.GONE);
                line_part_work.setVisibility(View.VISIBLE);
                tv_title.setText("兼职类型");
            }
            // The reload replaces the shared picker's list and that mode's address and company
            // fields.
            fromNetGetDataA();

        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
