/*
 * Edits an existing full-time job posting. setListener sends a detail request for the career_id
 * read in getExras, and excuteSuccessCallBack copies the reply into String fields and their labels
 * and fills the education and experience wheels. Text, category and address are edited in
 * activities opened for a result, and onActivityResult routes each reply by request code back into
 * those fields. Experience, education, headcount and salary are picked in bottom PopupWindows
 * whose wheels write pending fields; a confirm control copies them into the labels.
 * pustEditWorkInfo takes no arguments, while getParamenters packs the form into a request map. The
 * presenter from titleBarSet and the extras from getExras must exist before setListener runs.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.app.ActionBar;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * Implements OnClickListener so one onClick switch serves every form row and popup control, and
 * IBusiAddCareerActView so the presenter can report progress, failures and results back here.
 */
public class BusiEditFullCareerActivity extends BaseCompatActivity implements View.OnClickListener, IBusiAddCareerActView {

    /**
     * Controls and titles inside the four popups, plus form labels; in each popup one control only
     * dismisses, the other dismisses and copies the pending choice into the form label.
     */
    private TextView tv_guanbi, tv_cancle, tv_title, tv_title_edu, tv_cancle_edu, tv_title_number, tv_cancle_number, tv_career_type, tv_career_info, tv_resume, tv_guanbi_edu, tv_guanbi_number, tv_guanbi_double, tv_cancle_double, tv_title_double;
    private TextView tv_career_name, tv_educational, tv_work_history, tv_career_people_number, tv_address, tv_company_info;
    private TextView tv_career_money;
    /**
     * Built anew on every opening by the initPop methods, so they stay null until first opened;
     * that is why every dismiss call is guarded by a null check.
     */
    private PopupWindow popupWindow, popupWindowEdu, popupWindowNumber;
    private PopupWindow popupWindowMoney;
    /**
     * Popup contents inflated once in onCreateViewContent and handed to every PopupWindow built
     * later, so wheel data and listeners carry over between openings.
     */
    private View pickView, pickViewEdu, pickViewNumber, doublePickView;
    private PickerView minute_pv, minute_pv_edu, minute_pv_number, minute_pv_double_1, minute_pv_double_2;
    /**
     * Wheel data: picDataEdu and picDataList come from the detail response, picDataNumber from
     * NumberStr, and the two salary lists are rebuilt each time the salary popup opens.
     */
    private List<Pickers> picDataEdu = new ArrayList<Pickers>();
    private List<Pickers> picDataNumber = new ArrayList<Pickers>();
    private List<Pickers> picDataList = new ArrayList<Pickers>();
    private List<Pickers> picDataListMoney = new ArrayList<Pickers>();
    private List<Pickers> picDataListDoubleMoney = new ArrayList<Pickers>();
    /**
     * Headcount labels; initWorkNumber pairs each with its index as id, so "10+" gets id 9, but
     * only the label is used afterwards.
     */
    private String[] NumberStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10+"};
    /**
     * Guidance text passed to EditTextActivity as titleContent for the description; workCareerName
     * and workContentResume do the same for the name and the skills text.
     */
    private String workContent = "填写详细、清晰的职位描述，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n" +
            "例如：\n" +
            "1.工作内容...\n" +
            "2.任务要求...\n" +
            "3.特别说明...";

    private String workCareerName = "填写详细、清晰的职位名称，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n" +
            "例如：\n" +
            "1.Php研发工程师...\n" +
            "2.项目经理...\n" +
            "3.销售经理...";
    /**
     * Pending education label and id; the defaults match the fallback pair excuteSuccessCallBack
     * uses when the response has no education name. cAddress holds the city name, which
     * getParamenters sends as city_id.
     */
    private String xueli = "本科", cAddress;
    private String xueliID = "5";
    /**
     * Pending headcount from the wheel, copied into the label only on confirm; the label text, not
     * this field, is what the save map carries.
     */
    private String peopleNumber = "1";
    /**
     * Pending experience label that goes with showId; aAddressCode is the area code sent as
     * area_id.
     */
    private String jingyanyaoqiu = "实习", aAddressCode;
    /**
     * Value from the first salary wheel, shown before the second wheel's value: 8 and 12 display
     * as "8k-12k", while "面议" is shown alone.
     */
    private String xinzifwUP = "1";
    private String xinzifwDWON = "2";
    /**
     * Experience id sent as working_life; the experience wheel overwrites it on every selection,
     * before any confirm.
     */
    private String showId = "1";
    private String workContentResume = "填写详细、清晰的技能要求，有助于您更准确的展开招聘需求（不能填写QQ、微信、电话等联系方式，以及特殊符号）\n\n" +
            "例如：\n" +
            "1.php开发...\n" +
            "2.javaWeb...\n" +
            "3.javascript...";
    /**
     * Created in titleBarSet and used for the load, save and delete requests.
     */
    private BusiAddCareerPresenter mBusiAddCareerPresenter;
    private String pAddressCode;
    private String cAddressCode;
    /**
     * addressPut is the address both shown and sent, and the one address value putData requires;
     * addressStr is only written and logged.
     */
    private String addressStr;
    private String addressPut;
    private String company_name;
    private LinearLayout line_career_type;
    /**
     * Identifies the posting in the detail request, the save map and the delete request; it comes
     * only from the launching intent.
     */
    private String career_id;
    private TextView title_bar_back;
    private TextView title_bar_name;
    /**
     * resume_id and resume_name are the category id (sent as career_category) and its label,
     * resume_info the skills text, career_name and career_info the name and description,
     * money_info the salary text sent as salary_range; the detail response overwrites all of them.
     */
    private String resume_id, resume_name, career_name, resume_info, money_info = "10k-11k", career_info;
    private CheckBox check_box_open;
    /**
     * Sent as career_status; the checkbox listener sets "1" when checked and "3" when unchecked.
     */
    private String career_status="1";


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Must exist before setListener runs, since setListener fires the first request through
        // it.
        mBusiAddCareerPresenter = new BusiAddCareerPresenter(this);
        // The layout has its own back control and title views, so the shared title bar is hidden.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_add_career_busi_edit;
    }

    @Override
    protected void onCreateViewContent(View view) {

        view.findViewById(R.id.line_input_work_info).setOnClickListener(this);
        // Popup contents are inflated with no parent; the PopupWindow built on each opening gives
        // them full width and wrap-content height.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order, null);
        pickViewEdu = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);
        pickViewNumber = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_number, null);
        doublePickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_double, null);
        tv_guanbi = (TextView) pickView.findViewById(R.id.tv_guanbi);
        tv_cancle = (TextView) pickView.findViewById(R.id.tv_cancle);
        tv_title = (TextView) pickView.findViewById(R.id.tv_title);
        tv_title.setText("经验要求");
        minute_pv = (PickerView) pickView.findViewById(R.id.minute_pv);
        tv_guanbi_edu = (TextView) pickViewEdu.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_edu = (TextView) pickViewEdu.findViewById(R.id.tv_cancle_edu);
        tv_title_edu = (TextView) pickViewEdu.findViewById(R.id.tv_title);
        tv_title_edu.setText("学历要求");
        minute_pv_edu = (PickerView) pickViewEdu.findViewById(R.id.minute_pv_edu);
        tv_guanbi_number = (TextView) pickViewNumber.findViewById(R.id.tv_guanbi_number);
        tv_cancle_number = (TextView) pickViewNumber.findViewById(R.id.tv_cancle_number);
        tv_title_number = (TextView) pickViewNumber.findViewById(R.id.tv_title);
        tv_title_number.setText("招聘人数");
        minute_pv_number = (PickerView) pickViewNumber.findViewById(R.id.minute_pv_number);


        tv_guanbi_double = (TextView) doublePickView.findViewById(R.id.tv_guanbi_double);
        tv_cancle_double = (TextView) doublePickView.findViewById(R.id.tv_cancle_double);
        tv_title_double = (TextView) doublePickView.findViewById(R.id.tv_title);
        tv_title_double.setText("期望薪水（单位：千元）");
        minute_pv_double_1 = (PickerView) doublePickView.findViewById(R.id.minute_pv_1);
        minute_pv_double_2 = (PickerView) doublePickView.findViewById(R.id.minute_pv_2);


        title_bar_back = (TextView) view.findViewById(R.id.title_bar_back);
        tv_company_info = (TextView) view.findViewById(R.id.tv_company_info);
        title_bar_name = (TextView) view.findViewById(R.id.title_bar_name);
        tv_career_type = (TextView) view.findViewById(R.id.tv_career_type);
        tv_career_name = (TextView) view.findViewById(R.id.tv_career_name);
        tv_career_info = (TextView) view.findViewById(R.id.tv_career_info);
        tv_resume = (TextView) view.findViewById(R.id.tv_resume);
        tv_career_money = (TextView) view.findViewById(R.id.tv_career_money);
        tv_educational = (TextView) view.findViewById(R.id.tv_educational);
        tv_work_history = (TextView) view.findViewById(R.id.tv_work_history);
        check_box_open = (CheckBox) view.findViewById(R.id.check_box_open);
        tv_career_people_number = (TextView) view.findViewById(R.id.tv_career_people_number);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        line_career_type = (LinearLayout) view.findViewById(R.id.line_career_type);
        // Save and delete buttons are bound here; the form labels and popup controls get their
        // listener in setListener.
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
        view.findViewById(R.id.btn_commit_delete).setOnClickListener(this);
        view.findViewById(R.id.title_bar_edt_company).setOnClickListener(this);

    }

    @Override
    protected void getExras() {
        // Read before setListener, which shows company_name and sends career_id in the first
        // request; a missing extra leaves the field null.
        career_id = getIntent().getStringExtra("career_id");
        company_name = getIntent().getStringExtra("company_name");
    }

    @Override
    protected void setListener() {
        tv_company_info.setText(company_name);
        tv_guanbi.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_guanbi_number.setOnClickListener(this);
        tv_cancle_number.setOnClickListener(this);
        tv_guanbi_double.setOnClickListener(this);
        tv_cancle_double.setOnClickListener(this);
        tv_guanbi_edu.setOnClickListener(this);
        tv_cancle_edu.setOnClickListener(this);
        tv_company_info.setOnClickListener(this);
        tv_career_type.setOnClickListener(this);
        tv_career_name.setOnClickListener(this);
        tv_resume.setOnClickListener(this);
        tv_career_money.setOnClickListener(this);
        tv_educational.setOnClickListener(this);
        tv_work_history.setOnClickListener(this);
        tv_career_people_number.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);
        // Keeps the checkbox text in step with its state and records the status value that
        // getParamenters sends.
        check_box_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    career_status="1";
                    check_box_open.setText("已开启");
                }else {
                    career_status="3";
                    check_box_open.setText("已关闭");
                }
            }
        });
        // Wheel listeners only record the pending choice; the form label changes when the matching
        // confirm control is clicked.
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                jingyanyaoqiu = pickers.getShowConetnt();
                showId = pickers.getShowId();
            }
        });


        // Choosing a lower salary rebuilds the upper wheel from it and resets that wheel and
        // xinzifwDWON to its first entry, so the upper value always comes from the new list.
        // Example: picking 8 rebuilds the upper list as 9 to 16 and sets xinzifwDWON to "9".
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


        minute_pv_edu.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                xueli = pickers.getShowConetnt();
                xueliID = pickers.getShowId();
            }
        });


        minute_pv_number.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                peopleNumber = pickers.getShowConetnt();
            }
        });

        // The posting is loaded from here; fromNetGetData is left empty.
        fromNetGetDataA();

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void fromNetGetData() {

    }

    private void fromNetGetDataA() {
        // Detail request: career_type "1", the posting's career_id and the stored
        // company_authen_type as a string, "0" when nothing is stored.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_type", "1");
        map.put("career_id", career_id);
        map.put("authen_type", "" + SharePreferenceUtil.getInt(this, "company_authen_type", 0));
        mBusiAddCareerPresenter.getEditFullInfoData(map);
    }


    @Override
    public void onClick(View v) {
        // One switch on view id covers form rows, save and delete, and the confirm and cancel
        // controls of all four popups; ids without a case reach default and do nothing.
        switch (v.getId()) {

            case R.id.title_bar_back:
                ActivityAnim.endActivity(this);
                break;

            case R.id.tv_career_type:
                // Request codes 0, 109, 1, 6 and 101 select the branch in onActivityResult that
                // stores each reply.
                Intent intent = new Intent(this, BCareerTypeChangeActivity.class);
                ActivityAnim.startActivityForResult(this, intent, 0);
                break;

            case R.id.tv_career_name:
                Intent intentCareerName = new Intent(this, EditTextActivity.class);
                intentCareerName.putExtra("titleName", "职位名称");
                intentCareerName.putExtra("titleContent", workCareerName);
                // The current label is passed as the starting text, so the editor opens with the
                // existing value or the placeholder.
                intentCareerName.putExtra("titleEditText", tv_career_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentCareerName, 109);
                break;

            case R.id.line_input_work_info:
                Intent intentContent = new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName", "职位描述");
                intentContent.putExtra("titleContent", workContent);
                // 500 is passed as titleContentNumber for the description and the skills text, but
                // not for the name.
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
                // Every opening rebuilds both salary wheels and resets them to their first entry,
                // so the pending pair starts as "面议" with an empty upper value, not the saved
                // range.
                initMonay();
                minute_pv_double_1.setSelected(0);
                initDoubleMoney("面议");
                minute_pv_double_2.setSelected(0);
                xinzifwUP = "面议";
                xinzifwDWON = picDataListDoubleMoney.get(0).getShowConetnt();
                initPopMoney();
                break;

            case R.id.tv_educational:
                minute_pv_edu.setSelected(tv_educational.getText().toString().trim());
                // The education wheel holds data only if the detail response listed education
                // options.
                initPopEdu();
                break;

            case R.id.tv_work_history:
                minute_pv.setSelected(tv_work_history.getText().toString().trim());
                initPop();
                break;

            case R.id.tv_career_people_number:
                // The list is rebuilt from NumberStr on each opening, and peopleNumber is reset
                // from the label so confirming without scrolling writes back the same value.
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_people_number.getText().toString().trim());
                peopleNumber = tv_career_people_number.getText().toString().trim();
                initPopNumber();
                break;

            case R.id.tv_address:
                Intent intentAddress = new Intent(this, LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(this, intentAddress, 101);
                break;

            case R.id.btn_commit:
                putData();
                break;

            case R.id.btn_commit_delete:
                deleteCareer();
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
                // A negotiable pick shows the word alone; otherwise both ends get a "k" suffix,
                // e.g. 8 and 12 give "8k-12k".
                if (TextUtils.equals("面议", xinzifwUP)) {
                    tv_career_money.setText(xinzifwUP);
                } else {
                    tv_career_money.setText(xinzifwUP + "k" + "-" + xinzifwDWON + "k");
                }
                // money_info is read back from the label so the saved salary text is exactly what
                // is shown.
                money_info = tv_career_money.getText().toString();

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
                // Only the label changes here; xueliID was already set by the wheel listener,
                // whether the popup ends in confirm or cancel.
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
                // The label is the source of recruit_number in the save map, so this is the step
                // that makes the new headcount count.
                tv_career_people_number.setText(peopleNumber);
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
                // showId was already set by the wheel listener; only the label is updated here.
                tv_work_history.setText(jingyanyaoqiu);
                break;

            default:
                break;

        }


    }

    private void deleteCareer() {
        // Delete needs just career_id and career_type "1"; no form field is read.
        Map<String, String> map = AppMethod.getHttpMap(this);
            map.put("career_id", career_id);
            map.put("career_type", "1");
        mBusiAddCareerPresenter.deleteCareerCompany(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as leaving the editor with back, leave every field
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Category chooser reply: the id is what putData requires and getParamenters
                    // sends, the name is only shown.
                    resume_id = data.getStringExtra("resume_id");
                    resume_name = data.getStringExtra("resume_name");
                    tv_career_type.setText(resume_name);
                    break;

                case 1:
                    career_info = data.getStringExtra("editTextContent");
                    // An empty description shows the placeholder "请填写" while career_info stays
                    // empty, so putData still rejects it.
                    if (TextUtils.isEmpty(career_info)) {
                        tv_career_info.setText("请填写");
                    } else {
                        tv_career_info.setText(data.getStringExtra("editTextContent"));
                    }
                    break;

                case 6:
                    resume_info = data.getStringExtra("editTextContent");
                    // An empty skills text shows "选填" while resume_info stays empty, which putData
                    // also rejects.
                    if (TextUtils.isEmpty(resume_info)) {
                        tv_resume.setText("选填");
                    } else {
                        tv_resume.setText(resume_info);
                    }
                    break;

                case 101:
                    String locationAddress = data.getStringExtra("LocationAddress");
                    String pAddress = data.getStringExtra("pAddress");
                    cAddress = data.getStringExtra("cAddress");
                    String aAddress = data.getStringExtra("aAddress");
                    pAddressCode = data.getStringExtra("pAddressCode");
                    cAddressCode = data.getStringExtra("cAddressCode");
                    aAddressCode = data.getStringExtra("aAddressCode");
                    // A non-empty LocationAddress is used whole for display and sending; otherwise
                    // the sent address is the city name, area and detail address joined with
                    // nothing between, and addressStr is the area alone. Province, city and area
                    // codes are stored in both cases.
                    if (!TextUtils.isEmpty(locationAddress)) {
                        addressStr = locationAddress;
                        addressPut = locationAddress;
                        tv_address.setText(addressPut);
                    } else {
                        String address = data.getStringExtra("address");
                        addressStr = aAddress;
                        addressPut = cAddress + aAddress+address;
                        tv_address.setText(addressPut);
                    }
                    LogUtil.i("Intent", pAddress + cAddress + aAddress + addressStr);
                    break;

                case 109:
                    career_name = data.getStringExtra("editTextContent");
                    // An empty name shows "请填写" and keeps career_name empty, so putData blocks
                    // saving.
                    if (TextUtils.isEmpty(career_name)) {
                        tv_career_name.setText("请填写");
                    } else {
                        tv_career_name.setText(career_name);
                    }
                    break;

                default:
                    break;

            }

        }
    }

    /**
     * Each opening makes a new PopupWindow over the shared salary view; the 0.5 dimming set here
     * is undone by poponDismissListener however the popup closes.
     */
    private void initPopMoney() {
        //要为popWindow设置一个布局
        popupWindowMoney = new PopupWindow(doublePickView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindowMoney.setTouchable(true);
        popupWindowMoney.setFocusable(true);
        popupWindowMoney.setOutsideTouchable(true);//点击pop周边关闭pop
        popupWindowMoney.setOnDismissListener(new poponDismissListener());//当popupwindow消失后，背景透明度设为1
        popupWindowMoney.setBackgroundDrawable(new BitmapDrawable());//不设置背景颜色点击pop以外的地方不会消失
        backgroundAlpha(0.5f);//设置pop下面的主窗口背景成半透明
        popupWindowMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public Map<String, String> getParamenters() {
        // Packs form state into the save map: recruit_number is read from the label, every other
        // entry from fields set by the detail response, the wheels or onActivityResult.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_category", resume_id);
        map.put("career_name", career_name);
        map.put("job_responsibilities", career_info);
        map.put("qualification", resume_info);
        map.put("salary_range", money_info);
        map.put("education", xueliID);
        map.put("working_life", showId);
        map.put("recruit_number", tv_career_people_number.getText().toString());
        map.put("province_id", pAddressCode);
        map.put("city_id", cAddress);
        map.put("area_id", aAddressCode);
        map.put("address", addressPut);
        map.put("career_id",career_id);
        map.put("career_status",career_status);
        LogUtil.i("PUT", map.toString());
        return map;
    }

    private void putData() {
        // Checks run in order and only the first failure is shown as a toast; comparing with "请填写"
        // and "选填" treats a field still equal to its placeholder as empty.
        if (TextUtils.isEmpty(resume_id)) {
            MDialog.getInstance(this).showToast("请选择职位行业");
        } else if (TextUtils.isEmpty(career_name) || TextUtils.equals("请填写", career_name)) {
            MDialog.getInstance(this).showToast("请填写职位名称");
        } else if (TextUtils.isEmpty(career_info) || TextUtils.equals("请填写", career_info)) {
            MDialog.getInstance(this).showToast("请填写职位描述");
        } else if (TextUtils.isEmpty(resume_info) || TextUtils.equals("选填", resume_info)) {
            MDialog.getInstance(this).showToast("请填写技能要求");
        } else if (TextUtils.isEmpty(addressPut)) {
            MDialog.getInstance(this).showToast("请填写工作地点");
        } else {
            // Reached only when category, name, description, skills and address all hold real
            // values.
            mBusiAddCareerPresenter.pustEditWorkInfo();
        }
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so API 16 and below fall back to isFinishing;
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
        // Shows the message carried by the failed response.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());

    }

    @Override
    public Map<String, String> getParamentersPart() {
        return null;
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<GetFullCareerBean> mCallBackVo) {


        // Wheels are refilled only when the response lists options; otherwise they keep whatever
        // data they already had.
        if (mCallBackVo.getResult().getEducation() != null && mCallBackVo.getResult().getEducation().size() > 0) {
            initWorkEdu(mCallBackVo.getResult().getEducation());
        }

        if (mCallBackVo.getResult().getWorking() != null && mCallBackVo.getResult().getWorking().size() > 0) {
            initWorkHisTory(mCallBackVo.getResult().getWorking());
        }


        // Address state is restored so that saving without reopening the location screen sends the
        // loaded text and codes again.
        addressPut = mCallBackVo.getResult().getAddress();
        pAddressCode = mCallBackVo.getResult().getProvince_id() + "";
        aAddressCode = mCallBackVo.getResult().getArea_id() + "";
        cAddress = mCallBackVo.getResult().getCity_name();

        if (!TextUtils.isEmpty(addressPut)) {
            tv_address.setText(mCallBackVo.getResult().getAddress());
        } else {
            tv_address.setText("请设置");
        }

        if (TextUtils.isEmpty(pAddressCode)) {
            pAddressCode = "";
        }

        if (TextUtils.isEmpty(aAddressCode)) {
            aAddressCode = "";
        }

        if (TextUtils.isEmpty(cAddress)) {
            cAddress = "";
        }

        // The headcount label is set straight from the response, and it is the value
        // getParamenters sends.
        tv_career_people_number.setText(mCallBackVo.getResult().getRecruit_number());


        // These are the fields getParamenters sends, so saving without edits sends back the loaded
        // values.
        resume_info = mCallBackVo.getResult().getQualification();
        resume_id = mCallBackVo.getResult().getCareer_category();
        resume_name = mCallBackVo.getResult().getCareer_category_name();
        career_name = mCallBackVo.getResult().getCareer_name();
        career_info = mCallBackVo.getResult().getJob_responsibilities();
        money_info = mCallBackVo.getResult().getSalary_range();
        xueliID = mCallBackVo.getResult().getEducation_id();
        xueli = mCallBackVo.getResult().getEducation_name();
        jingyanyaoqiu = mCallBackVo.getResult().getWorking_life_name();
        showId = mCallBackVo.getResult().getWorking_life_id();


        if (TextUtils.isEmpty(resume_info) || TextUtils.equals("选填", resume_info)) {
            tv_resume.setText("选填");
        } else {
            tv_resume.setText(resume_info);
        }

        if (TextUtils.isEmpty(resume_name) || TextUtils.equals("请填写", resume_name)) {
            tv_career_type.setText("请填写");
        } else {
            tv_career_type.setText(resume_name);
        }

        if (TextUtils.isEmpty(money_info) || TextUtils.equals("请填写", money_info)) {
            tv_career_money.setText("请填写");
        } else {
            tv_career_money.setText(money_info);
        }

        if (TextUtils.isEmpty(career_name) || TextUtils.equals("请填写", career_name)) {
            tv_career_name.setText("请填写");
        } else {
            tv_career_name.setText(career_name);
        }


        // This second salary block decides the label: an empty range shows "10-11k", any other
        // value shows as received.
        if (TextUtils.isEmpty(money_info)) {
            tv_career_money.setText("10-11k");
        } else {
            tv_career_money.setText(money_info);
        }

        // Empty education falls back to id "5" and label "本科", the same pair as the field
        // defaults.
        if (TextUtils.isEmpty(xueli)) {
            xueliID = "5";
            tv_educational.setText("本科");
        } else {
            tv_educational.setText(xueli);
        }

        // An empty experience falls back to id "1" with label "实习", the same pair as the field
        // defaults.
        if (TextUtils.isEmpty(jingyanyaoqiu)) {
            showId = "1";
            tv_work_history.setText("实习");
        } else {
            tv_work_history.setText(jingyanyaoqiu);
        }


        // Description label uses "请填写" when the loaded text is empty or equal to that placeholder.
        if (TextUtils.isEmpty(career_info) || TextUtils.equals("请填写", career_info)) {
            tv_career_info.setText("请填写");
        } else {
            tv_career_info.setText(career_info);
        }

        // Sets the address label once more and decides what shows: empty or "选填" shows "选填".
        if (TextUtils.isEmpty(addressPut) || TextUtils.equals("选填", addressPut)) {
            tv_address.setText("选填");
        } else {
            tv_address.setText(addressPut);
        }
        // Only status "1" counts as open; any other value, null included, unchecks the box.
        if (TextUtils.equals("1",mCallBackVo.getResult().getCareer_status())){
            check_box_open.setChecked(true);
            check_box_open.setText("已开启");
        }else {
            check_box_open.setChecked(false);
            check_box_open.setText("已关闭");
        }

    }


    @Override
    public void excuteSuccessCallBackDail(CallBackVo mCallBackVo) {
        // Shown after a successful save with the server's message; either button cancels the
        // dialog and finishes this screen.
        final CustomButtonDialog dialog = new CustomButtonDialog(this);
        dialog.setText(mCallBackVo.getRtnMsg());
        dialog.setLeftButtonText("返回查看");
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonText("发布职位");
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                // Closes the dialog and this screen with no further navigation.
                dialog.cancel();
                finish();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                // Opens the publish form for a new position and closes the current one.
                dialog.cancel();
                ActivityAnim.intentActivity(BusiEditFullCareerActivity.this, BusiAddCareerActivity.class, null);
                finish();
            }
        });

    }

    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {
        // Announces the deletion through a local broadcast with action "exitApp" and goWhere 2,
        // then closes; only receivers registered with LocalBroadcastManager in this process get
        // it.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere", 2);
        lbm.sendBroadcast(intent);
        finish();
    }


    /**
     * Shared by all four popups: any dismissal, by confirm, cancel or outside touch, restores full
     * window opacity.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Experience popup, set up like the salary popup but over pickView.
     */
    public void initPop() {
        //要为popWindow设置一个布局
        popupWindow = new PopupWindow(pickView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//点击pop周边关闭pop
        popupWindow.setOnDismissListener(new poponDismissListener());//当popupwindow消失后，背景透明度设为1
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//不设置背景颜色点击pop以外的地方不会消失
        backgroundAlpha(0.5f);//设置pop下面的主窗口背景成半透明
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Education popup over pickViewEdu, same setup and dimming.
     */
    public void initPopEdu() {
        //要为popWindow设置一个布局
        popupWindowEdu = new PopupWindow(pickViewEdu, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindowEdu.setTouchable(true);
        popupWindowEdu.setFocusable(true);
        popupWindowEdu.setOutsideTouchable(true);//点击pop周边关闭pop
        popupWindowEdu.setOnDismissListener(new poponDismissListener());//当popupwindow消失后，背景透明度设为1
        popupWindowEdu.setBackgroundDrawable(new BitmapDrawable());//不设置背景颜色点击pop以外的地方不会消失
        backgroundAlpha(0.5f);//设置pop下面的主窗口背景成半透明
        popupWindowEdu.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Headcount popup over pickViewNumber, same setup and dimming.
     */
    public void initPopNumber() {
        //要为popWindow设置一个布局
        popupWindowNumber = new PopupWindow(pickViewNumber, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindowNumber.setTouchable(true);
        popupWindowNumber.setFocusable(true);
        popupWindowNumber.setOutsideTouchable(true);//点击pop周边关闭pop
        popupWindowNumber.setOnDismissListener(new poponDismissListener());//当popupwindow消失后，背景透明度设为1
        popupWindowNumber.setBackgroundDrawable(new BitmapDrawable());//不设置背景颜色点击pop以外的地方不会消失
        backgroundAlpha(0.5f);//设置pop下面的主窗口背景成半透明
        popupWindowNumber.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha Float
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window; the popups are separate windows, so only
        // the form behind them dims.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    private void initWorkHisTory(List<GetFullCareerBean.WorkingBean> list) {
        // Replaces earlier entries; each option becomes label working_name with working_id turned
        // into a string id.
        picDataList.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getWorking_name(), "" + list.get(i).getWorking_id());
            picDataList.add(p);
        }
        minute_pv.setData(picDataList);

    }

    private void initWorkEdu(List<GetFullCareerBean.EducationBean> list) {
        // Replaces earlier entries; each option becomes label education_name with education_id as
        // a string id.
        picDataEdu.clear();
        for (int i = 0; i < list.size(); i++) {
            Pickers p = new Pickers(list.get(i).getEducation_name(), "" + list.get(i).getEducation_id());
            picDataEdu.add(p);
        }
        minute_pv_edu.setData(picDataEdu);

    }


    private void initWorkNumber() {
        // Rebuilt on each headcount opening; ids are the positions 0 to 9.
        picDataNumber.clear();
        for (int i = 0; i < NumberStr.length; i++) {
            Pickers p = new Pickers(NumberStr[i], "" + i);
            picDataNumber.add(p);
        }
        minute_pv_number.setData(picDataNumber);

    }


    private void initMonay() {
        // Lower salary options: "面议" first, then every value 1 to 49, then only multiples of 10
        // from 50 to 250, 71 entries in all; ids equal labels except for "面议".
        picDataListMoney.clear();
        Pickers pa = new Pickers("面议", "1222200");
        picDataListMoney.add(pa);
        for (int i = 1; i < 251; i++) {
            if (i < 50) {
                Pickers p = new Pickers((i) + "", i + "");
                picDataListMoney.add(p);
            } else if (i % 10 == 0) {
                Pickers p = new Pickers((i) + "", i + "");
                picDataListMoney.add(p);
            }

        }

        minute_pv_double_1.setData(picDataListMoney);

    }


    /**
     * Upper options for a lower value m run from just above m to 2m, capped at 260: below 50 each
     * step adds 1, from 50 only multiples of 10 are kept, labelled 10 higher. Examples: 8 gives 9
     * to 16; 40 gives 41 to 50, then 60, 70, 80; 150 gives 160 to 260.
     */
    private void initDoubleMoney(String money) {
        picDataListDoubleMoney.clear();
        if (TextUtils.equals("面议", money)) {
            // With "面议" the upper wheel holds one entry with an empty label, so xinzifwDWON
            // becomes empty.
            Pickers p = new Pickers("", "1222201");
            picDataListDoubleMoney.add(p);
        } else {
            // Any label other than "面议" must be numeric or parseInt throws; every initMonay label
            // is. A lower value from initMonay always yields at least one entry, as m is under 50
            // or a multiple of 10, which the get(0) calls after this rely on.
            int moneyStr = Integer.parseInt(money);
            int doubleMoney = moneyStr * 2;
            // 260 is the highest upper label, reached from i equal to 250.
            if (doubleMoney > 260) {
                doubleMoney = 260;
            }
            for (int i = moneyStr; i < doubleMoney; i++) {
                if (i < 50) {
                    Pickers p = new Pickers((i + 1) + "", i + "");
                    picDataListDoubleMoney.add(p);
                } else if (i % 10 == 0) {
                    Pickers p = new Pickers((i + 10) + "", i + "");
                    picDataListDoubleMoney.add(p);
                }
            }
        }
        minute_pv_double_2.setData(picDataListDoubleMoney);

    }


    @Override
    protected void onDestroy() {
        // Dismisses any popup still showing so none outlives this activity's window.
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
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

    }

}
