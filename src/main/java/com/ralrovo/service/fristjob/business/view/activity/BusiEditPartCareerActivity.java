/*
 * Loads an existing part-time job posting from the server, lets the company edit each field, and
 * then submits the changes, deletes the posting, or switches it between open and closed. Text
 * fields are edited in EditTextActivity, the category in BCareerTypePartChangeNewActivity and the
 * address in LocationSelectActivity. onActivityResult copies each result into a field and its
 * label. Time type, payment, head count and salary are picked in bottom popups: a picker's
 * onSelect updates a field, and the popup's confirm button copies that field to the label. The
 * screen talks to BusiAddCareerPresenter and receives its replies through the
 * IBusiAddCareerActView callbacks. getParamentersPart builds the save request from the same fields
 * that putDataPart checks.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * Edit screen for one part-time posting, identified by the career_id extra. It acts as the click
 * listener for every tappable view and as the presenter's view.
 */
public class BusiEditPartCareerActivity extends BaseCompatActivity implements View.OnClickListener, IBusiAddCareerActView {
    private PopupWindow popupWindow;
    private PickerView minute_pv;
    private PickerView minute_pv_panment;
    private PickerView minute_pv_number;
    private PickerView minute_pv_double_1_part_money;
    private PickerView minute_pv_double_2_part_money;
    private TextView tv_address_part;
    private TextView title_bar_back;
    private View pickView;
    private View pickViewPanment;
    private View pickViewNumber;
    private View doublePickViewPartMoney;
    private CheckBox check_box_open;
    private BusiAddCareerPresenter mBusiAddCareerPresenter;
    private PopupWindow popupWindowNumber;
    private PopupWindow popupWindowPayment;
    private PopupWindow popupWindowPartMoney;
    /**
     * Category list taken from the load response and passed unchanged to the category chooser. It
     * stays null until excuteSuccessCallBack runs.
     */
    private ArrayList<GetFullCareerBean.PartCategoryBean> careerPartType;
    private List<Pickers> picDataNumber = new ArrayList<>();
    private List<Pickers> picDataList = new ArrayList<>();
    private List<Pickers> picDataListMoney = new ArrayList<>();
    private List<Pickers> picDataListDoubleMoney = new ArrayList<>();
    private List<Pickers> picDataListPartMoney = new ArrayList<>();
    private List<Pickers> picDataListPartDoubleMoney = new ArrayList<>();
    private String career_id;
    /**
     * Head-count choices; the last entry is not numeric, so choosing it sends "10+" as
     * recruit_number.
     */
    private String[] NumberStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10+"};
    private TextView tv_guanbi, tv_guanbi_number, tv_guanbi_panment, tv_cancle_panment;
    private TextView tv_cancle, tv_cancle_number;
    private TextView tv_guanbi_double_part_money, tv_cancle_double_part_money;
    private TextView tv_title, tv_title_number, tv_title_panment, tv_title_double_part_money;
    /**
     * Address sent with the save request; putDataPart refuses to submit while it is empty. It is
     * set from the loaded posting or from the address-picker result.
     */
    private String addressPut;
    /**
     * Defaults for the picker fields, used until the load response or a picker selection
     * overwrites them. timeTypeId "3" goes with showConetnt, as the request comment on part_type
     * states.
     */
    private String peopleNumber = "1";
    private String showId = "1";
    private String titleSelected = "发布全职";
    private String showConetnt = "长期";
    private String timeTypeId = "3";
    private TextView tv_company_info_part;
    private TextView tv_career_info_part;
    private TextView tv_career_type_part;
    private TextView tv_career_name_part;
    private TextView tv_resume_part;
    private TextView tv_career_money_part;
    private TextView tv_time_type_part;
    private TextView tv_work_time_part;
    private TextView title_bar_name;
    private TextView tv_panment_type_part;
    private String partWorkTypeID;
    private String partWorkName;
    private String career_info;
    private String partWorkNameType;
    private String addressStrPart;
    private String pAddressCodePart, cAddressCodePart, aAddressCodePart, cAddressPart;
    private String snippetPart;
    private String work_time_info;
    private String salary_range;
    /**
     * Hint texts handed to EditTextActivity as titleContent for the name, work-time and salary
     * editors.
     */
    private String titleWorkinfoContent = "填写准确的职位名称有助于您更准确的展开招聘需求，字体请控制在10字以内\n\n\n例如：\n超市促销员...\n酒店服务员...";
    private String titleContentTime = "填写准确的工作时间有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n每周六9：00-18：00...\n每天18：00-21：00...";
    private String titlePartMoneyContent = "填写准确薪资以及结算方式有助于您更准确的展开招聘需求，字体请控制在20字以内\n\n\n例如：\n100/d 周结...\n10/h 日结...\n1000/m 月结";
    private String panmentContent = "月结";
    /**
     * Payment id sent as "payment"; it stays paired with panmentContent, the label shown for it.
     */
    private String panmentID = "1";
    private ArrayList<Pickers> picDataListPayment = new ArrayList<>();
    /**
     * Salary picker state; the confirm button joins the two as "amount/unit", so the defaults give
     * "10/小时".
     */
    private String part_money = "10", part_moneyDWON = "小时";
    /**
     * "1" means open and "3" means closed; the checkbox listener keeps this field in step with the
     * box.
     */
    private String career_status = "1";


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is created here, so fromNetGetDataA, which runs at the end of setListener,
        // needs this method to have run first.
        mBusiAddCareerPresenter = new BusiAddCareerPresenter(this);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int onCreateViewId() {
        // Layout that holds every view looked up in onCreateViewContent.
        return R.layout.activity_add_career_busi_part_edit;
    }

    @Override
    protected void onCreateViewContent(View activityRootView) {
        // The four popup bodies are inflated once and reused; each initPop* call wraps the same
        // view in a new PopupWindow.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order, null);
        pickViewPanment = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_panment, null);
        pickViewNumber = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_number, null);
        doublePickViewPartMoney = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_part_money, null);
        tv_guanbi = (TextView) pickView.findViewById(R.id.tv_guanbi);
        tv_cancle = (TextView) pickView.findViewById(R.id.tv_cancle);
        tv_title = (TextView) pickView.findViewById(R.id.tv_title);
        tv_title.setText("兼职类型");
        minute_pv = (PickerView) pickView.findViewById(R.id.minute_pv);

        tv_guanbi_panment = (TextView) pickViewPanment.findViewById(R.id.tv_guanbi_panment);
        tv_cancle_panment = (TextView) pickViewPanment.findViewById(R.id.tv_cancle_panment);
        minute_pv_panment = (PickerView) pickViewPanment.findViewById(R.id.minute_pv_panment);
        tv_title_panment = (TextView) pickViewPanment.findViewById(R.id.tv_title);
        tv_title_panment.setText("结算方式");

        tv_guanbi_number = (TextView) pickViewNumber.findViewById(R.id.tv_guanbi_number);
        tv_cancle_number = (TextView) pickViewNumber.findViewById(R.id.tv_cancle_number);
        tv_title_number = (TextView) pickViewNumber.findViewById(R.id.tv_title);
        tv_title_number.setText("招聘人数");
        minute_pv_number = (PickerView) pickViewNumber.findViewById(R.id.minute_pv_number);

        tv_guanbi_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_guanbi_double_part_money);
        tv_cancle_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_cancle_double_part_money);
        tv_title_double_part_money = (TextView) doublePickViewPartMoney.findViewById(R.id.tv_title);
        tv_title_double_part_money.setText("薪资要求（单位：元）");
        minute_pv_double_1_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_1_part_money);
        minute_pv_double_2_part_money = (PickerView) doublePickViewPartMoney.findViewById(R.id.minute_pv_2_part_money);

        // Views of the main form, looked up from the activity root, unlike the popup views above.
        check_box_open = (CheckBox) activityRootView.findViewById(R.id.check_box_open);
        title_bar_back = (TextView) activityRootView.findViewById(R.id.title_bar_back);
        title_bar_name = (TextView) activityRootView.findViewById(R.id.title_bar_name);
        tv_company_info_part = (TextView) activityRootView.findViewById(R.id.tv_company_info_part);
        tv_career_info_part = (TextView) activityRootView.findViewById(R.id.tv_career_info_part);
        tv_career_type_part = (TextView) activityRootView.findViewById(R.id.tv_career_type_part);
        tv_career_name_part = (TextView) activityRootView.findViewById(R.id.tv_career_name_part);
        tv_resume_part = (TextView) activityRootView.findViewById(R.id.tv_resume_part);
        tv_career_money_part = (TextView) activityRootView.findViewById(R.id.tv_career_money_part);
        tv_time_type_part = (TextView) activityRootView.findViewById(R.id.tv_time_type_part);
        tv_work_time_part = (TextView) activityRootView.findViewById(R.id.tv_work_time_part);
        tv_address_part = (TextView) activityRootView.findViewById(R.id.tv_address_part);
        tv_panment_type_part = (TextView) activityRootView.findViewById(R.id.tv_panment_type_part);

        // These three ids are wired here, while the rest are wired in setListener. No case in
        // onClick handles title_bar_edt_company, so a tap on it does nothing.
        activityRootView.findViewById(R.id.btn_commit).setOnClickListener(this);
        activityRootView.findViewById(R.id.btn_commit_delete).setOnClickListener(this);
        activityRootView.findViewById(R.id.title_bar_edt_company).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        // Id of the posting to edit; the load, save and delete requests all send it.
        career_id = getIntent().getStringExtra("career_id");
    }

    @Override
    protected void setListener() {
        tv_guanbi.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        tv_guanbi_number.setOnClickListener(this);
        tv_cancle_number.setOnClickListener(this);

        tv_guanbi_panment.setOnClickListener(this);
        tv_cancle_panment.setOnClickListener(this);

        title_bar_back.setOnClickListener(this);
        tv_company_info_part.setOnClickListener(this);
        tv_career_info_part.setOnClickListener(this);
        tv_career_type_part.setOnClickListener(this);
        tv_career_name_part.setOnClickListener(this);
        tv_resume_part.setOnClickListener(this);
        tv_career_money_part.setOnClickListener(this);
        tv_time_type_part.setOnClickListener(this);
        tv_work_time_part.setOnClickListener(this);
        tv_address_part.setOnClickListener(this);
        tv_guanbi_double_part_money.setOnClickListener(this);
        tv_cancle_double_part_money.setOnClickListener(this);
        tv_panment_type_part.setOnClickListener(this);

        // Picker callbacks only store the selection. The labels change when the matching confirm
        // button is pressed, so a cancelled popup leaves the label as it was, although the field
        // keeps the new pick.
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                showConetnt = pickers.getShowConetnt();
                timeTypeId = pickers.getShowId();
            }
        });
        minute_pv_panment.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                panmentContent = pickers.getShowConetnt();
                panmentID = pickers.getShowId();
            }
        });
        // Only the display text is kept, so the request gets "1" to "9" or "10+", not the picker
        // id.
        minute_pv_number.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                peopleNumber = pickers.getShowConetnt();
            }
        });
        // Amount and unit are stored apart and joined only on confirm, in salary_range.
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
        // Maps the box state to the status code sent on save. Its label is set here, and
        // excuteSuccessCallBack sets it again.
        check_box_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    career_status = "1";
                    check_box_open.setText("已开启");
                } else {
                    career_status = "3";
                    check_box_open.setText("已关闭");
                }
            }
        });
        // The load starts only after every listener is attached, so the checkbox update in
        // excuteSuccessCallBack also reaches career_status.
        fromNetGetDataA();
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * Asks for the posting behind career_id. career_type "2" is sent with it, and authen_type is
     * read from shared preferences, with 0 when the key is absent. The reply arrives in
     * excuteSuccessCallBack.
     */
    private void fromNetGetDataA() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_type", "2");
        map.put("career_id", career_id);
        map.put("authen_type", SharePreferenceUtil.getInt(this, "company_authen_type", 0) + "");
        mBusiAddCareerPresenter.getEditFartInfoData(map);
    }

    @Override
    public void onClick(View v) {
        // Request codes used here: 2 is career type, 3 is name, 4 is description, 5 is work time and 102 is address.
        // onActivityResult dispatches on the same numbers.
        switch (v.getId()) {
            case R.id.title_bar_back:
                ActivityAnim.endActivity(this);
                break;
            case R.id.tv_address:
                Intent intentAddress = new Intent(this, LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(this, intentAddress, 101);
                break;
            case R.id.tv_career_type_part:
                // Passes the category list from the load. It is null if the load has not yet
                // succeeded.
                Intent intentList = new Intent(this, BCareerTypePartChangeNewActivity.class);
                intentList.putParcelableArrayListExtra("changeList", careerPartType);
                ActivityAnim.startActivityForResult(this, intentList, 2);
                break;
            case R.id.tv_career_name_part:
                Intent intentName = new Intent(this, EditTextActivity.class);
                intentName.putExtra("titleName", "职位名称");
                intentName.putExtra("titleContent", titleWorkinfoContent);
                // The current label goes along as the starting text, so a field still showing
                // placeholder text opens with that placeholder.
                intentName.putExtra("titleEditText", tv_career_name_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentName, 3);
                break;
            case R.id.tv_career_info_part:
                Intent intentInfo = new Intent(this, EditTextActivity.class);
                intentInfo.putExtra("titleName", "职位描述");
                intentInfo.putExtra("titleEditText", tv_career_info_part.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentInfo, 4);
                break;
            case R.id.tv_resume_part:
                // The amount list (10 to 300) and the unit list are rebuilt before every opening,
                // and the current choices are passed to the pickers before the popup is created.
                initPartMonay();
                minute_pv_double_1_part_money.setSelected(part_money);
                initPartDoubleMoney("1");
                minute_pv_double_2_part_money.setSelected(part_moneyDWON);
                initPopPartMoney();

                break;
            case R.id.tv_panment_type_part:
                // The payment list itself comes only from the load response, through
                // initWorkPayment; only the current label is passed here.
                minute_pv_panment.setSelected(tv_panment_type_part.getText().toString());
                initPopPayment();
                break;
            case R.id.tv_career_money_part:
                // The 10 head-count entries are rebuilt each time, and then the label text is
                // handed to the picker.
                initWorkNumber();
                minute_pv_number.setSelected(tv_career_money_part.getText().toString().trim());
                initPopNumber();
                break;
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
            case R.id.btn_commit:
                putDataPart();
                break;
            case R.id.btn_commit_delete:
                deleteCareer();
                break;
            case R.id.tv_cancle_number:
                // A null check is needed because a popup field is set only the first time its
                // picker is opened.
                if (popupWindowNumber != null)
                    popupWindowNumber.dismiss();
                break;
            case R.id.tv_guanbi_number:
                if (popupWindowNumber != null)
                    popupWindowNumber.dismiss();
                // Confirm: closes the popup and shows the stored head count. The dismiss listener
                // restores the window's alpha.
                tv_career_money_part.setText(peopleNumber);
                break;
            case R.id.tv_cancle:
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            case R.id.tv_guanbi:
                if (popupWindow != null)
                    popupWindow.dismiss();
                tv_time_type_part.setText(showConetnt);
                break;
            case R.id.tv_cancle_panment:
                if (popupWindowPayment != null)
                    popupWindowPayment.dismiss();
                break;
            case R.id.tv_guanbi_panment:
                if (popupWindowPayment != null)
                    popupWindowPayment.dismiss();
                tv_panment_type_part.setText(panmentContent);
                break;
            case R.id.tv_cancle_double_part_money:
                if (popupWindowPartMoney != null)
                    popupWindowPartMoney.dismiss();
                break;
            case R.id.tv_guanbi_double_part_money:
                if (popupWindowPartMoney != null)
                    popupWindowPartMoney.dismiss();
                // With part_money "50" and part_moneyDWON "天", the label and the salary_range
                // request value become "50/天".
                salary_range = part_money + "/" + part_moneyDWON;
                tv_resume_part.setText(salary_range);
                break;

        }
    }

    /**
     * Sends only the base map plus career_id. On success, excuteSuccessCallBackDeleteCareer
     * broadcasts and closes the screen.
     */
    private void deleteCareer() {
        Map<String, String> mapDelete = AppMethod.getHttpMap(this);
        mapDelete.put("career_id", career_id);
        mBusiAddCareerPresenter.deleteCareerCompany(mapDelete);
    }

    private void putDataPart() {
        // Checks run in form order and stop at the first failure, which shows a single toast. A
        // value still equal to the placeholder text counts as empty.
        if (TextUtils.isEmpty(partWorkTypeID)) {
            MDialog.getInstance(this).showToast("请选择职位类别");
            return;
        }
        if (TextUtils.isEmpty(partWorkName) || TextUtils.equals("请选择", partWorkName)) {
            MDialog.getInstance(this).showToast("请填写职位名称");
            return;
        }
        if (TextUtils.isEmpty(career_info) || TextUtils.equals("请填写", career_info)) {
            MDialog.getInstance(this).showToast("请填写职位描述");
            return;
        }
        if (TextUtils.isEmpty(salary_range) || TextUtils.equals("请填写", salary_range)) {
            MDialog.getInstance(this).showToast("请填写职位薪资");
            return;
        }
        // Payment is checked through the label, not panmentID, because the label is always set
        // from the load and from the payment confirm.
        if (TextUtils.isEmpty(tv_panment_type_part.getText().toString())) {
            MDialog.getInstance(this).showToast("请选择结算方式");
            return;
        }
        if (TextUtils.isEmpty(work_time_info) || TextUtils.equals("请填写", work_time_info)) {
            MDialog.getInstance(this).showToast("请填写工作时间");
            return;
        }
        // The address is checked last. excuteSuccessCallBack shows "请设置" for an empty address but
        // leaves addressPut empty, so this check still catches it.
        if (TextUtils.isEmpty(addressPut)) {
            MDialog.getInstance(this).showToast("请填写工作地点");
            return;
        }
        // No map is passed. getParamentersPart reads the fields validated above when the save
        // request is built.
        mBusiAddCareerPresenter.pustWorkEditPartInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor returns without RESULT_OK, so the field and label keep their previous
        // values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The category chooser returns resume_id and resume_name. An empty name restores
                // the placeholder, but the id is stored as returned.
                case 2:
                    partWorkTypeID = data.getStringExtra("resume_id");
                    partWorkNameType = data.getStringExtra("resume_name");
                    if (TextUtils.isEmpty(partWorkNameType)) {
                        tv_career_type_part.setText("请选择");
                    } else {
                        tv_career_type_part.setText(partWorkNameType);
                    }
                    break;
                case 3:
                    partWorkName = data.getStringExtra("editTextContent");
                    if (TextUtils.isEmpty(partWorkName)) {
                        tv_career_name_part.setText("请填写");
                    } else {
                        tv_career_name_part.setText(partWorkName);
                    }
                    break;
                case 4:
                    career_info = data.getStringExtra("editTextContent");
                    if (TextUtils.isEmpty(career_info)) {
                        tv_career_info_part.setText("请填写");
                    } else {
                        tv_career_info_part.setText(career_info);
                    }
                    break;
                case 5:
                    work_time_info = data.getStringExtra("editTextContent");
                    if (TextUtils.isEmpty(work_time_info)) {
                        tv_work_time_part.setText("请填写");
                    } else {
                        tv_work_time_part.setText(work_time_info);
                    }
                    break;
                case 7:
                    salary_range = data.getStringExtra("editTextContent");
                    if (TextUtils.isEmpty(salary_range)) {
                        tv_resume_part.setText("请填写");
                    } else {
                        tv_resume_part.setText(salary_range);
                    }
                    break;
                case 102:
                    String locationAddressPart = data.getStringExtra("LocationAddress");
                    String pAddressPart = data.getStringExtra("pAddress");
                    cAddressPart = data.getStringExtra("cAddress");
                    String aAddressPart = data.getStringExtra("aAddress");
                    pAddressCodePart = data.getStringExtra("pAddressCode");
                    cAddressCodePart = data.getStringExtra("cAddressCode");
                    snippetPart = data.getStringExtra("snippet");
                    aAddressCodePart = data.getStringExtra("aAddressCode");
                    // The POI snippet is preferred when present; otherwise the full location
                    // string is used. Both the label and addressPut get the chosen text.
                    if (TextUtils.isEmpty(snippetPart)) {
                        addressStrPart = locationAddressPart;
                        tv_address_part.setText(addressStrPart);
                    } else {
                        addressStrPart = snippetPart;
                        tv_address_part.setText(addressStrPart);
                    }
                    // Only the text address reaches the save request from here. The province and
                    // area codes and the city name are sent as province_id, area_id and city_id.
                    addressPut = addressStrPart;
                    LogUtil.i("Intent", pAddressPart + cAddressPart + aAddressPart + addressStrPart);
                    break;
            }
        }

    }

    @Override
    public Map<String, String> getParamenters() {
        return null;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on older versions isFinishing guards
        // against showing a dialog on a dead activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFinishing()) MDialog.getInstance(this).showProgressDialog();
        } else {
            if (!isDestroyed()) MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failures from any request surface only as a toast with the server message; field state
        // is left untouched.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public Map<String, String> getParamentersPart() {
        // city_id is filled with cAddressPart, the city name taken from the load or from the
        // location picker's cAddress extra, not a code.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_category", partWorkTypeID);
        map.put("career_name", partWorkName);//职位名称
        map.put("job_responsibilities", career_info);//工作职责
        map.put("salary_range", salary_range);//职位薪资
        map.put("part_type", timeTypeId);//兼职时间类型，默认3（长期）
        map.put("payment", panmentID);//结算方式
        map.put("work_time", work_time_info);//工作时间
        map.put("recruit_number", peopleNumber);//招聘人数
        map.put("province_id", pAddressCodePart);//省份id
        map.put("city_id", cAddressPart);//市
        map.put("area_id", aAddressCodePart);//区域id
        map.put("address", addressPut);//地址
        map.put("career_id", career_id);//职位id
        map.put("career_status", career_status);//        职位状态         1表示开启  3表示关闭
        return map;
    }


    /**
     * Fills every field and label from the loaded posting. Text fields fall back to their
     * placeholder labels. Payment, time type and head count fall back to the defaults declared on
     * the fields.
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<GetFullCareerBean> mCallBackVo) {
        partWorkTypeID = mCallBackVo.getResult().getIndustry_id();
        partWorkNameType = mCallBackVo.getResult().getIndustry_name();
        if (TextUtils.isEmpty(partWorkNameType)) {
            tv_career_type_part.setText("请选择");
        } else {
            tv_career_type_part.setText(partWorkNameType);
        }
        partWorkName = mCallBackVo.getResult().getCareer_name();
        if (TextUtils.isEmpty(partWorkName)) {
            tv_career_name_part.setText("请填写");
        } else {
            tv_career_name_part.setText(partWorkName);
        }
        career_info = mCallBackVo.getResult().getJob_responsibilities();
        if (TextUtils.isEmpty(career_info)) {
            tv_career_info_part.setText("请填写");
        } else {
            tv_career_info_part.setText(career_info);
        }
        salary_range = mCallBackVo.getResult().getSalary_range();
        if (TextUtils.isEmpty(salary_range)) {
            tv_resume_part.setText("请填写");
        } else {
            tv_resume_part.setText(salary_range);
        }
        // Payment id and name are replaced as a pair: an empty id resets both to the "1" default,
        // even if a name was sent.
        if (TextUtils.isEmpty(mCallBackVo.getResult().getPayment())) {
            panmentID = "1";
            panmentContent = "月结";
        } else {
            panmentID = mCallBackVo.getResult().getPayment();
            panmentContent = mCallBackVo.getResult().getPayment_name();
        }
        tv_panment_type_part.setText(panmentContent);
        // An empty head count keeps the current value, "1" on a first load, and shows that value.
        if (!TextUtils.isEmpty(mCallBackVo.getResult().getRecruit_number())) {
            peopleNumber = mCallBackVo.getResult().getRecruit_number();
        }
        tv_career_money_part.setText(peopleNumber);
        // As with payment, an empty part_type resets both to the "3" default.
        if (TextUtils.isEmpty(mCallBackVo.getResult().getPart_type())) {
            timeTypeId = "3";
            showConetnt = "长期";
        } else {
            timeTypeId = mCallBackVo.getResult().getPart_type();
            showConetnt = mCallBackVo.getResult().getPart_type_name();
        }
        work_time_info = mCallBackVo.getResult().getWork_time();
        if (TextUtils.isEmpty(work_time_info)) {
            tv_work_time_part.setText("请填写");
        } else {
            tv_work_time_part.setText(work_time_info);
        }
        tv_time_type_part.setText(showConetnt);
        careerPartType = mCallBackVo.getResult().getPartCategory();
        // Picker lists are replaced only when the response has entries. Otherwise the time-type
        // and payment pickers keep whatever data they held, which is nothing on a first load.
        if (mCallBackVo.getResult().getCareerPayment() != null && mCallBackVo.getResult().getCareerPayment().size() > 0) {
            initWorkPayment(mCallBackVo.getResult().getCareerPayment());
        }
        if (mCallBackVo.getResult().getCareerPartTime() != null && mCallBackVo.getResult().getCareerPartTime().size() > 0) {
            initWorkHisToryPART(mCallBackVo.getResult().getCareerPartTime());
        }
        // setChecked runs the listener from setListener only when the state changes; that listener
        // is what updates career_status. The setText calls cover the case where the state does not
        // change.
        if (TextUtils.equals("1", mCallBackVo.getResult().getCareer_status())) {
            check_box_open.setChecked(true);
            check_box_open.setText("已开启");
        } else {
            check_box_open.setChecked(false);
            check_box_open.setText("已关闭");
        }
        // The label falls back to "请设置", but addressPut keeps the empty value so putDataPart still
        // blocks the save.
        addressPut = mCallBackVo.getResult().getAddress();
        if (!TextUtils.isEmpty(addressPut)) {
            tv_address_part.setText(mCallBackVo.getResult().getAddress());
        } else {
            tv_address_part.setText("请设置");
        }
        tv_company_info_part.setText(mCallBackVo.getResult().getCompany_name());
        // Codes are turned into strings by concatenation and fall back to "" when that gives an
        // empty string. They seed the address fields until a new location is picked.
        pAddressCodePart = mCallBackVo.getResult().getProvince_id() + "";
        if (TextUtils.isEmpty(pAddressCodePart)) {
            pAddressCodePart = "";
        }
        aAddressCodePart = mCallBackVo.getResult().getArea_id() + "";
        if (TextUtils.isEmpty(aAddressCodePart)) {
            aAddressCodePart = "";
        }
        cAddressPart = mCallBackVo.getResult().getCity_name();
        if (TextUtils.isEmpty(cAddressPart)) {
            cAddressPart = "";
        }
    }

    /**
     * Handles the save reply: it builds a two-button dialog with the server message.
     */
    @Override
    public void excuteSuccessCallBackDail(CallBackVo mCallBackVo) {
        final CustomButtonDialog dialog = new CustomButtonDialog(this);
        dialog.setText(mCallBackVo.getRtnMsg());
        dialog.setLeftButtonText("返回查看");
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonText("继续发布");
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                dialog.cancel();
                finish();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                dialog.cancel();
                ActivityAnim.intentActivity(BusiEditPartCareerActivity.this, BusiAddPartCareerActivity.class, null);
                finish();
            }
        });
    }

    public void initPop() {
        // A new PopupWindow is made on each opening around the shared pickView. Focusable plus
        // outside-touchable lets a tap outside close it.
        popupWindow = new PopupWindow(pickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // A non-null background is what lets the popup be dismissed by an outside touch or the
        // back key on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed while the popup is up; poponDismissListener sets alpha back to 1
        // however the popup closes.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void initPopNumber() {
        popupWindowNumber = new PopupWindow(pickViewNumber, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowNumber.setTouchable(true);
        popupWindowNumber.setFocusable(true);
        popupWindowNumber.setOutsideTouchable(true);
        popupWindowNumber.setOnDismissListener(new poponDismissListener());
        popupWindowNumber.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowNumber.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void initPopPayment() {
        popupWindowPayment = new PopupWindow(pickViewPanment, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPayment.setTouchable(true);
        popupWindowPayment.setFocusable(true);
        popupWindowPayment.setOutsideTouchable(true);
        popupWindowPayment.setOnDismissListener(new poponDismissListener());
        popupWindowPayment.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowPayment.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window. Values run from 0 (transparent) to 1
     * (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere", 2);
        lbm.sendBroadcast(intent);
        finish();
    }

    /**
     * Replaces the payment picker's data with one entry per server payment type, pairing its name
     * with its id as a string. onSelect reads both back into panmentContent and panmentID.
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
     * Same rebuild for the time-type picker; the entries give showConetnt and timeTypeId through
     * the onSelect handler.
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
     * Entry ids are positions: "1" gets id "0" and "10+" gets id "9". Only the text is read back,
     * though.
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
     * Always supplies the same two units, hour and day, with ids "0" and "1". The argument is not
     * read.
     */
    private void initPartDoubleMoney(String type) {
        picDataListPartDoubleMoney.clear();
        Pickers p = new Pickers("小时", "0");
        Pickers p2 = new Pickers("天", "1");
        picDataListPartDoubleMoney.add(p);
        picDataListPartDoubleMoney.add(p2);
        minute_pv_double_2_part_money.setData(picDataListPartDoubleMoney);
    }

    /**
     * Builds the salary amounts from 10 to 300 in steps of 10, which is 30 entries: 10, 20, …,
     * 300.
     */
    private void initPartMonay() {
        picDataListPartMoney.clear();
        // The upper bound 300 + 1 makes 300 itself included; the modulo test drops every value
        // that is not a multiple of 10.
        for (int i = 10; i < 300 + 1; i++) {
            if (i % 10 == 0) {
                Pickers p = new Pickers(i + "", i + "");
                picDataListPartMoney.add(p);
            }
        }
        minute_pv_double_1_part_money.setData(picDataListPartMoney);
    }

    /**
     * Same popup setup as initPop, for the two-column salary picker.
     */
    private void initPopPartMoney() {
        popupWindowPartMoney = new PopupWindow(doublePickViewPartMoney, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowPartMoney.setTouchable(true);
        popupWindowPartMoney.setFocusable(true);
        popupWindowPartMoney.setOutsideTouchable(true);
        popupWindowPartMoney.setOnDismissListener(new poponDismissListener());
        popupWindowPartMoney.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindowPartMoney.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹出框关闭时将背景透明度改回来
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Runs on every dismissal, whether from confirm, cancel, an outside touch or onDestroy, so
         * the dim never stays on.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed here so none stays attached to the window of an activity that
        // is being destroyed; Android reports a leaked window in that case.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popupWindowPayment != null) {
            popupWindowPayment.dismiss();
        }
        if (popupWindowNumber != null) {
            popupWindowNumber.dismiss();
        }
        if (popupWindowPartMoney != null) {
            popupWindowPartMoney.dismiss();
        }
    }
}
