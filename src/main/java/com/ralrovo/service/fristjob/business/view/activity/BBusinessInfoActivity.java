/*
 * Shows a company's profile and lets the user edit it one field at a time, saving each change
 * through BBusinessInfoPresenter. The presenter is created in titleBarSet, and setListener and
 * every callback use it, so the base class must call titleBarSet before setListener. setListener
 * starts the load, and excuteSuccessCallBack fills the views, the two picker lists and the address
 * state. Tapping a row then does one of three things. It opens an editor screen whose result
 * onActivityResult sends back as a one-field map. It opens a bottom picker popup whose confirm
 * button sends the chosen id. Or it picks an image, which commitImage uploads before the returned
 * path is saved in a second request.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.BBusinessInfoPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBusinessInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LocationSelectActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.PermissionUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.PickerView;
import com.ralrovo.service.fristjob.utils.widget.Pickers;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 公司资料
 */

public class BBusinessInfoActivity extends BaseCompatActivity implements IBusinessInfoActivityView, View.OnClickListener {
    /**
     * Created in titleBarSet; every load, field edit and image upload in this activity goes
     * through it, and it reports back through the IBusinessInfoActivityView callbacks.
     */
    private BBusinessInfoPresenter bBusinessInfoPresenter;
    private ImageView company_iamge, image_company_logo;
    private LinearLayout line_name_all;
    /**
     * tv_guanbi, tv_cancle and tv_title belong to the inflated scale picker layout, and the *_type
     * ones to the financing picker layout; the rest are rows of the activity layout.
     */
    private TextView tv_company_address, tv_company_name_all, tv_guanbi, tv_cancle, tv_company_name,
            tv_company_hangye, tv_company_renshu, tv_company_rongzi, tv_phone, tv_image_huanjing,
            tv_company_address_number, tv_title, tv_title_type, tv_cancle_type, tv_guanbi_type,
            tv_compant_net, tv_team, tv_team_msg;
    private PickerView minute_pv, minute_pv_type;
    /**
     * Scale choices built by initCompanyScaleData from the load result and handed to minute_pv.
     */
    private List<Pickers> picDataList = new ArrayList<Pickers>();
    /**
     * Financing choices built by initCompanyTypeData and handed to minute_pv_type.
     */
    private List<Pickers> picDataListType = new ArrayList<Pickers>();
    /**
     * One field shared by both pickers: initPop and initPopType each replace it, so the confirm
     * and cancel handlers always dismiss whichever popup was shown last.
     */
    private PopupWindow popupWindow;
    private View pickView, pickViewType;
    /**
     * Pending picker values and the saved address parts. They live in fields because a later
     * callback needs them: the picker confirm buttons send companyScale_ID or companyType_ID, and
     * the door number edit resends the province, city, area and addressStr together.
     * companyType_ID starts empty until initCompanyTypeData finds the entry named like
     * companyType_Name.
     */
    private String pAddressCode, cAddressCode, aAddressCode, pAddress, cAddress, snippet,
            companyScale_ID = "1", industry_id, addressStr, companyScale_Name = "0-20人",
            companyType_ID = "", companyType_Name = "不需要融资", savePath, savePathHuan;
    /**
     * Industry list from the load result, passed unchanged to CompanyIndustryActivity when the
     * industry row is tapped.
     */
    private ArrayList<CompanyInfoBeanMsg.CompanyIndustryBean> careerPartType;
    /**
     * Company status from the server; onClick refuses to edit the full name when it is "1" or "2".
     */
    private String company_auth_stutas;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        bBusinessInfoPresenter = new BBusinessInfoPresenter(this);
        titleBar.setTitleName("公司信息");
        // Title bar click type 1 closes the screen with the activity animation; any other type
        // does nothing.
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(BBusinessInfoActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_business_info;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // Both picker layouts are inflated with no parent because they only become visible as
        // PopupWindow content.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order, null);
        pickViewType = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);
        tv_guanbi = (TextView) pickView.findViewById(R.id.tv_guanbi);
        tv_cancle = (TextView) pickView.findViewById(R.id.tv_cancle);
        tv_title = (TextView) pickView.findViewById(R.id.tv_title);
        tv_title.setText("人员规模");
        minute_pv = (PickerView) pickView.findViewById(R.id.minute_pv);
        tv_guanbi_type = (TextView) pickViewType.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_type = (TextView) pickViewType.findViewById(R.id.tv_cancle_edu);
        tv_title_type = (TextView) pickViewType.findViewById(R.id.tv_title);
        tv_title_type.setText("融资阶段");
        minute_pv_type = (PickerView) pickViewType.findViewById(R.id.minute_pv_edu);
        company_iamge = (ImageView) view.findViewById(R.id.company_iamge);
        image_company_logo = (ImageView) view.findViewById(R.id.image_company_logo);
        tv_company_address = (TextView) view.findViewById(R.id.tv_company_address);
        tv_company_address_number = (TextView) view.findViewById(R.id.tv_company_address_number);
        tv_company_name_all = (TextView) view.findViewById(R.id.tv_company_name_all);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        tv_company_hangye = (TextView) view.findViewById(R.id.tv_company_hangye);
        tv_company_renshu = (TextView) view.findViewById(R.id.tv_company_renshu);
        tv_company_rongzi = (TextView) view.findViewById(R.id.tv_company_rongzi);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_image_huanjing = (TextView) view.findViewById(R.id.tv_image_huanjing);
        tv_compant_net = (TextView) view.findViewById(R.id.tv_compant_net);
        tv_team = (TextView) findViewById(R.id.tv_team);
        tv_team_msg = (TextView) findViewById(R.id.tv_team_msg);
        // Every row registered here is handled in onClick by view id.
        view.findViewById(R.id.line_huanjing).setOnClickListener(this);
        view.findViewById(R.id.relate_logo).setOnClickListener(this);
        line_name_all = (LinearLayout) view.findViewById(R.id.line_name_all);
        view.findViewById(R.id.line_name).setOnClickListener(this);
        view.findViewById(R.id.line_hangye).setOnClickListener(this);
        view.findViewById(R.id.line_renshu).setOnClickListener(this);
        view.findViewById(R.id.line_rongzi).setOnClickListener(this);
        view.findViewById(R.id.line_company_phone).setOnClickListener(this);
        view.findViewById(R.id.line_address).setOnClickListener(this);
        view.findViewById(R.id.line_address_number).setOnClickListener(this);
        view.findViewById(R.id.line_net).setOnClickListener(this);
        view.findViewById(R.id.line_tv_team_msg).setOnClickListener(this);
        view.findViewById(R.id.line_tv_team).setOnClickListener(this);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Starts the profile load; the data arrives later in excuteSuccessCallBack(CallBackVo),
        // which fills the views and picker lists.
        bBusinessInfoPresenter.getIndexData();
        line_name_all.setOnClickListener(this);
        tv_guanbi.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_guanbi_type.setOnClickListener(this);
        tv_cancle_type.setOnClickListener(this);
        // Scrolling the picker only records the pending id and name; nothing is sent until
        // tv_guanbi is pressed.
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                companyScale_ID = pickers.getShowId();
                companyScale_Name = pickers.getShowConetnt();
            }
        });
        // Same pattern for the financing picker; tv_guanbi_edu sends companyType_ID.
        minute_pv_type.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                companyType_ID = pickers.getShowId();
                companyType_Name = pickers.getShowConetnt();
            }
        });
    }

    /**
     * Builds a new popup around pickView on every call. It is focusable and closes on an outside
     * touch, and its dismiss listener undoes the dimming.
     */
    public void initPop() {
        popupWindow = new PopupWindow(pickView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the whole window to half opacity while the popup is up; poponDismissListener sets
        // it back to 1.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same as initPop but wraps the financing picker view.
     */
    public void initPopType() {
        popupWindow = new PopupWindow(pickViewType, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Builds the common request parameters through AppMethod.getHttpMap for the presenter.
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below fall back to
        // isFinishing before the dialog is shown.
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
    public void excuteSuccessCallBack(CallBackVo<CompanyInfoBeanMsg> mCallBackVo) {
        // Kept for the industry editor; it is replaced on each successful load.
        careerPartType = mCallBackVo.getResult().getCompanyIndustry();
        // Loads the logo URL into image_company_logo, with R.mipmap.company_logo as the
        // placeholder.
        GlideUtils.getInstance().LoadContextBitmap(mContext,
                mCallBackVo.getResult().getCompany().getCompany_img(),
                image_company_logo,
                R.mipmap.company_logo,
                GlideUtils.LOAD_BITMAP);
        // Only the first environment photo is displayed, and the label changes to invite a
        // re-upload. With a null or empty array the image, label and path lists stay as they were.
        if (mCallBackVo.getResult().getCompany().getCompany_ambient() != null &&
                mCallBackVo.getResult().getCompany().getCompany_ambient().length > 0) {
            tv_image_huanjing.setText("重新上传");
            GlideUtils.getInstance().LoadContextBitmap(mContext,
                    mCallBackVo.getResult().getCompany().getCompany_ambient() != null &&
                            mCallBackVo.getResult().getCompany().getCompany_ambient().length > 0 ? mCallBackVo.getResult().getCompany().getCompany_ambient()[0] : "",
                    company_iamge,
                    R.mipmap.company_logo,
                    GlideUtils.LOAD_BITMAP);
            // The old list is cleared and then replaced by a new list built from the server array;
            // imagpathsList receives a copy that is later passed to CompanyImageListActivity as
            // "images".
            imagpaths.clear();
            imagpaths = new ArrayList<>(Arrays.asList(mCallBackVo.getResult().getCompany().getCompany_ambient()));
            imagpathsList.clear();
            imagpathsList.addAll(imagpaths);
        }
        // Read on each load, so a status change on the server takes effect the next time the data
        // is fetched.
        company_auth_stutas = mCallBackVo.getResult().getCompany().getCompany_status();
        tv_company_name_all.setText(mCallBackVo.getResult().getCompany().getCompany_name());
        tv_company_name.setText(mCallBackVo.getResult().getCompany().getCompany_abbre());
        tv_company_hangye.setText(mCallBackVo.getResult().getCompany().getCompany_industry());
        tv_company_renshu.setText(mCallBackVo.getResult().getCompany().getCompany_scale());
        tv_company_rongzi.setText(mCallBackVo.getResult().getCompany().getCompany_type());
        tv_compant_net.setText(mCallBackVo.getResult().getCompany().getCompany_url());
        tv_team.setText(mCallBackVo.getResult().getCompany().getTeam_highlights());
        tv_team_msg.setText(mCallBackVo.getResult().getCompany().getTeam_introduce());
        tv_phone.setText(mCallBackVo.getResult().getCompany().getCompany_tel());
        // Appending "" turns whatever the getters return into Strings, the form in which the
        // address edits send these codes back.
        pAddressCode = mCallBackVo.getResult().getCompany().getProvince() + "";
        cAddressCode = mCallBackVo.getResult().getCompany().getCity() + "";
        aAddressCode = mCallBackVo.getResult().getCompany().getArea() + "";
        // The city name, not a code, is what the address edits send as city_name.
        cAddress = mCallBackVo.getResult().getCompany().getCity_name();
        // An empty stored address leaves the address views and addressStr untouched.
        if (!TextUtils.isEmpty(mCallBackVo.getResult().getCompany().getAddress())) {
            // 地址格式为 "地址_门牌号"
            String[] addressGet = mCallBackVo.getResult().getCompany().getAddress().split("_");
            // For example "Road 8_Unit 3" gives addressStr "Road 8" and door number "Unit 3". A
            // string with no "_" or with more than one "_" takes the else branch: the whole string
            // becomes addressStr and the door number view is cleared.
            if (addressGet.length == 2) {
                // addressStr keeps the stored address without the door number. Case 109 appends "_"
                // and the number to it when saving.
                addressStr = addressGet[0];
                // address_info is only shown in front of the street part; it is not kept in
                // addressStr and so not resent.
                tv_company_address.setText(mCallBackVo.getResult().getCompany().getAddress_info() + addressGet[0]);
                tv_company_address_number.setText(addressGet[1]);
            } else {
                addressStr = mCallBackVo.getResult().getCompany().getAddress();
                tv_company_address.setText(mCallBackVo.getResult().getCompany().getAddress_info() + mCallBackVo.getResult().getCompany().getAddress());
                tv_company_address_number.setText("");
            }
        }
        // Cleared so that a repeated load does not append duplicate scale or financing entries.
        picDataList.clear();
        picDataListType.clear();
        // A missing or empty scale list leaves picDataList empty and does not call setData.
        if (mCallBackVo.getResult().getCompanyScale() != null
                && mCallBackVo.getResult().getCompanyScale().size() > 0) {
            initCompanyScaleData(mCallBackVo.getResult().getCompanyScale());
        }
        if (mCallBackVo.getResult().getCompanyType() != null
                && mCallBackVo.getResult().getCompanyType().size() > 0) {
            initCompanyTypeData(mCallBackVo.getResult().getCompanyType());
        }
    }

    /**
     * Wraps each scale as a Pickers of (name, id) in server order. Unlike the financing list, it
     * does not reset companyScale_ID, which keeps its default "1".
     */
    private void initCompanyScaleData(List<CompanyInfoBeanMsg.CompanyScaleBean> companyScale) {
        for (int i = 0; i < companyScale.size(); i++) {
            Pickers item = new Pickers(companyScale.get(i).getScale_name(),
                    companyScale.get(i).getScale_id());
            picDataList.add(item);
        }
        minute_pv.setData(picDataList);
    }

    /**
     * Besides building the list, this syncs companyType_ID to the entry whose name equals
     * companyType_Name, initially "不需要融资". That way confirming without scrolling sends a real id.
     * If no entry matches, the id stays as it was; if several match, the last one wins.
     */
    private void initCompanyTypeData(List<CompanyInfoBeanMsg.CompanyTypeBean> companyType) {
        for (int i = 0; i < companyType.size(); i++) {
            Pickers item = new Pickers(companyType.get(i).getFinanc_name(),
                    companyType.get(i).getFinanc_id());
            picDataListType.add(item);
            if (TextUtils.equals(companyType.get(i).getFinanc_name(), companyType_Name)) {
                companyType_ID = companyType.get(i).getFinanc_id();
            }
        }
        minute_pv_type.setData(picDataListType);
    }

    @Override
    public void excuteSuccessCallBackEdit(CallBackVo mCallBackVo) {
        // Success of any single-field save only shows the server message, because the view was
        // already updated before the request.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failure also only shows the server message. Text set on a view before the request stays
        // as set.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * Runs after commitImage's upload succeeds. The returned path is then saved to the company
     * record with a second request through getIndexEditData.
     */
    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result, String type) {
        Map<String, String> mapImage = AppMethod.getHttpMap(this);
        // The upload type decides which field the returned path is saved under: "3" for the
        // environment photo, "2" for the logo.
        if (TextUtils.equals("3", type)) {
            mapImage.put("company_ambient", result.getPath());
        } else {
            mapImage.put("company_img", result.getPath());
        }
        // Only the environment photo is redrawn from the server's show path. The logo was already
        // set from the cropped bitmap in putImageLogo.
        if (TextUtils.equals("3", type)) {
            tv_image_huanjing.setText("上传成功");
            GlideUtils.getInstance().LoadContextBitmap(mContext,
                    result.getShow_path(),
                    company_iamge,
                    R.mipmap.company_logo,
                    GlideUtils.LOAD_BITMAP);
        }
        bBusinessInfoPresenter.getIndexEditData(mapImage);
    }

    /**
     * If the permissions are already held, the action tied to the request code runs at once: 101
     * opens CompanyImageListActivity for result 103 and 102 starts the logo crop. Otherwise the
     * system dialog is shown and onRequestPermissionsResult continues with the same code.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        if (MainPermissionsUtils.checkPermissions(this, permissions)) {
            //已有权限，直接执行对应操作
            if (requestCode == REQUEST_CODE_PERMISSION) {
                Intent intent = new Intent(this, CompanyImageListActivity.class);
                ActivityAnim.startActivityForResult(this, intent, 103);
            }
            if (requestCode == 102) {
                putImageLogo();
            }
        } else {
            //申请权限，结果在 onRequestPermissionsResult 中处理
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row either opens an editor for a result code handled in onActivityResult or shows a
        // picker popup; image rows pass through the storage and camera permission check first.
        switch (v.getId()) {
            case R.id.relate_logo:
                // Permission code 102 belongs to onRequestPermissionsResult, and the address
                // screen's code 102 belongs to onActivityResult. Android delivers these through
                // separate callbacks, so the two uses do not collide.
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    putImageLogo();
                } else {
                    requestPermission(requestPermissions, 102);
                }
                break;
            case R.id.line_name_all:
                // Status "1" or "2" blocks editing the full name; any other value, including null
                // or empty, opens the editor with result code 0.
                if (!TextUtils.isEmpty(this.company_auth_stutas)
                        && TextUtils.equals("1", this.company_auth_stutas)) {
                    MDialog.getInstance(this).showToast("已认证，不可修改公司全称");
                    return;
                }
                if (!TextUtils.isEmpty(this.company_auth_stutas)
                        && TextUtils.equals("2", this.company_auth_stutas)) {
                    MDialog.getInstance(this).showToast("认证正在审核中，不可修改公司全称");
                    return;
                }
                Intent intentContent = new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName", "公司全称");
                intentContent.putExtra("titleContent", "请填写公司全称");
                // The editor is prefilled with the current text, trimmed.
                intentContent.putExtra("titleEditText", tv_company_name_all.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentContent, 0);
                break;
            // Confirms the scale: the row shows companyScale_Name, and companyScale_ID is sent as
            // company_scale. For example, scrolling to an entry with id "3" sends company_scale=3.
            case R.id.tv_guanbi:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                tv_company_renshu.setText(companyScale_Name);
                Map<String, String> mapCompanyScale = AppMethod.getHttpMap(this);
                mapCompanyScale.put("company_scale", companyScale_ID);
                bBusinessInfoPresenter.getIndexEditData(mapCompanyScale);
                break;
            // Cancel only dismisses; the pending id and name set by onSelect stay, so a later
            // confirm without scrolling sends them.
            case R.id.tv_cancle:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // Confirms the financing stage the same way, sending companyType_ID as company_type.
            case R.id.tv_guanbi_edu:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                tv_company_rongzi.setText(companyType_Name);
                Map<String, String> mapCompanyType = AppMethod.getHttpMap(this);
                mapCompanyType.put("company_type", companyType_ID);
                bBusinessInfoPresenter.getIndexEditData(mapCompanyType);
                break;
            case R.id.tv_cancle_edu:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.line_name:
                Intent intentCompanyName = new Intent(this, EditTextActivity.class);
                intentCompanyName.putExtra("titleName", "公司简称");
                intentCompanyName.putExtra("titleContent", "请填写公司简称");
                intentCompanyName.putExtra("titleEditText", tv_company_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentCompanyName, 1);
                break;
            case R.id.line_hangye:
                // Result code 2; onActivityResult reads industry_id and industry_name from the
                // result.
                Intent intentList = new Intent(this, CompanyIndustryActivity.class);
                intentList.putParcelableArrayListExtra("changeList", careerPartType);
                ActivityAnim.startActivityForResult(this, intentList, 2);
                break;
            case R.id.line_renshu:
                // Only the picker position is synced from the shown text here; companyScale_ID and
                // companyScale_Name keep their last values until onSelect fires.
                minute_pv.setSelected(tv_company_renshu.getText().toString());
                initPop();
                break;
            case R.id.line_rongzi:
                minute_pv_type.setSelected(tv_company_rongzi.getText().toString());
                // Resyncs the pending financing id and name to the stage now shown, so confirming
                // without scrolling resends the current stage. If no entry matches the shown text,
                // the previous pending values are kept.
                for (Pickers p : picDataListType) {
                    if (TextUtils.equals(p.getShowConetnt(), tv_company_rongzi.getText().toString())) {
                        companyType_ID = p.getShowId();
                        companyType_Name = p.getShowConetnt();
                    }
                }
                initPopType();
                break;
            case R.id.line_company_phone:
                Intent intentPhone = new Intent(this, EditTextActivity.class);
                intentPhone.putExtra("titleName", "公司电话");
                intentPhone.putExtra("titleContent", "请填写公司电话");
                intentPhone.putExtra("titleEditText", tv_phone.getText().toString().trim());
                // Result code 4 is the phone; result code 3 below is the website.
                ActivityAnim.startActivityForResult(this, intentPhone, 4);
                break;
            case R.id.line_net:
                Intent intentNet = new Intent(this, EditTextActivity.class);
                intentNet.putExtra("titleName", "公司官网");
                intentNet.putExtra("titleContent", "请填写公司官网");
                intentNet.putExtra("titleEditText", tv_compant_net.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentNet, 3);
                break;
            case R.id.line_tv_team:
                // Team highlights go to CompanyTagActivity with result code 5; the company intro
                // uses EditTextActivity with code 6. Both pass 500 as titleContentNumber.
                Intent intentTeam = new Intent(this, CompanyTagActivity.class);
                intentTeam.putExtra("titleName", "团队亮点");
                intentTeam.putExtra("titleContent", "请填写团队亮点");
                intentTeam.putExtra("titleContentNumber", 500);
                intentTeam.putExtra("titleEditText", tv_team.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentTeam, 5);
                break;
            case R.id.line_tv_team_msg:
                Intent intentTeamMsg = new Intent(this, EditTextActivity.class);
                intentTeamMsg.putExtra("titleName", "公司简介");
                intentTeamMsg.putExtra("titleContent", "请填写公司简介");
                intentTeamMsg.putExtra("titleContentNumber", 500);
                intentTeamMsg.putExtra("titleEditText", tv_team_msg.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentTeamMsg, 6);
                break;
            case R.id.line_address:
                Intent intentAddressPart = new Intent(this, LocationSelectActivity.class);
                // Opens the location picker; onActivityResult case 102 reads the codes, names and
                // snippet it returns.
                ActivityAnim.startActivityForResult(this, intentAddressPart, 102);
                break;
            case R.id.line_address_number:
                // The door number is stored as a suffix of the street address, so it can only be
                // edited once an address is shown.
                if (TextUtils.isEmpty(tv_company_address.getText().toString())) {
                    MDialog.getInstance(this).showToast("请先填写公司地址");
                    return;
                }
                Intent intentNumber = new Intent(this, EditTextActivity.class);
                intentNumber.putExtra("titleName", "公司门牌号");
                intentNumber.putExtra("titleContent", "请填写公司公司门牌号");
                intentNumber.putExtra("titleEditText", tv_company_address_number.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentNumber, 109);
                break;
            // The environment photo list screen receives the current paths as "images"; its result
            // code 103 only updates the label.
            case R.id.line_huanjing:
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    Intent intent = new Intent(this, CompanyImageListActivity.class);
                    intent.putStringArrayListExtra("images", imagpathsList);
                    ActivityAnim.startActivityForResult(this, intent, 103);
                } else {
                    requestPermission(requestPermissions, REQUEST_CODE_PERMISSION);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two request codes used in this activity are handled; other codes are left to
        // super.
        switch (requestCode) {
            //已经获取了读取存储的权限，去读取保存的图片
            case 101:
                //用户允许改权限，0表示允许，-1表示拒绝
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    Intent intent = new Intent(this, CompanyImageListActivity.class);
                    ActivityAnim.startActivityForResult(this, intent, 103);
                } else {
                    // On denial a dialog is built whose right button cancels it and opens the
                    // app's settings page; the left button only cancels.
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog dialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(BBusinessInfoActivity.this);
                        }
                    });
                }
                break;
            case 102:
                // Granted storage and camera permissions continue straight into the logo crop
                // flow.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageLogo();
                } else {
                    // Same denial dialog as for code 101.
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog dialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(BBusinessInfoActivity.this);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Grant callback for code 4. It runs the same crop, save and upload flow as putImageLogo.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    AndroidImagePicker.getInstance().pickAndCrop(BBusinessInfoActivity.this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                        @Override
                        public void onImageCropComplete(Bitmap bmp, float ratio) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                            String pathFolder = Environment.getExternalStorageDirectory()
                                    .toString() + "/sdcard/";
                            savePath = pathFolder + "t_" + sdf.format(new Date()) + ".png";
                            Log.e("dev_tag", "截图保存路径：" + savePath);
                            if (bmp != null) {
                                image_company_logo.setImageBitmap(bmp);
                                try {
                                    File file = new File(pathFolder);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    FileOutputStream fos = new FileOutputStream(new File(savePath));
                                    boolean b = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    try {
                                        fos.flush();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                    try {
                                        fos.close();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                    StringBuffer buffer = new StringBuffer();
                                    if (b) {
                                        buffer.append("截屏成功 ");
                                        Log.e("dev_tag", "截图完成。。。");
                                        commitImage(savePath, "2");
                                    } else {
                                        buffer.append("截屏失败 ");
                                    }
                                } catch (FileNotFoundException e1) {
                                    e1.printStackTrace();
                                }
                            }

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Grant callback for code 4 that starts the single environment photo pick in putImageHuanJing.
     */
    private PermissionUtils.PermissionGrant mPermissionGrantB = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    putImageHuanJing();
                    break;
            }
        }
    };

    /**
     * Lets the user pick one image. A null or empty selection returns without changes; otherwise
     * the label shows the in-progress text and the file is uploaded as type "3". The success
     * callback later sets the label to "上传成功".
     */
    private void putImageHuanJing() {
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // 相册选择回调
                if (items == null || items.size() <= 0) {
                    return;
                }
                Log.i("dev_tag", "=====选择了：" + items.get(0).path);
                savePathHuan = items.get(0).path;
                tv_image_huanjing.setText("上传中");
                commitImage(savePathHuan, "3");
            }
        });
    }

    /**
     * Picks and crops an image, previews it, saves it as a PNG on external storage and uploads the
     * file as type "2". excuteSuccessCallBack then stores the returned path as company_img.
     */
    private void putImageLogo() {
        AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
            @Override
            public void onImageCropComplete(Bitmap bmp, float ratio) {
                // The yyyyMMddHHmmss stamp has one-second resolution, so two crops within the same
                // second get the same file name and the later one overwrites the first.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String pathFolder = Environment.getExternalStorageDirectory()
                        .toString() + "/sdcard/";
                savePath = pathFolder + "t_" + sdf.format(new Date()) + ".png";
                Log.e("dev_tag", "截图保存路径：" + savePath);
                // A null bitmap skips the preview, the save and the upload.
                if (bmp != null) {
                    image_company_logo.setImageBitmap(bmp);
                    try {
                        File file = new File(pathFolder);
                        // Creates the folder, and any missing parents, under the external storage
                        // directory before the stream is opened.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(new File(savePath));
                        // PNG is lossless, so Bitmap.compress ignores the quality argument of 100;
                        // the boolean result decides whether to upload.
                        boolean b = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // Flush and close each have their own try, so a failure in flush still
                        // lets close run.
                        try {
                            fos.flush();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        StringBuffer buffer = new StringBuffer();
                        // The upload only starts when compress reports success.
                        if (b) {
                            buffer.append("截屏成功 ");
                            Log.e("dev_tag", "截图完成。。。");
                            commitImage(savePath, "2");
                        } else {
                            buffer.append("截屏失败 ");
                        }
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. For RESULT_OK the request code picks the single field to
        // save, and each case sends its own parameter map.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The view is updated before the empty check, so an empty result clears the
                    // name on screen but is not sent.
                    tv_company_name_all.setText(data.getStringExtra("editTextContent"));
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        MDialog.getInstance(this).showToast("修改失败，公司名称不能为空");
                        return;
                    }
                    Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
                    mapCompanyName.put("company_name", data.getStringExtra("editTextContent"));
                    bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    break;
                case 1:
                    tv_company_name.setText(data.getStringExtra("editTextContent"));
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        MDialog.getInstance(this).showToast("修改失败，公司简称不能为空");
                        return;
                    }
                    mapCompanyName = AppMethod.getHttpMap(this);
                    mapCompanyName.put("company_abbre", data.getStringExtra("editTextContent"));
                    bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    break;
                case 2:
                    // The id is kept in a field, though only this case uses it.
                    industry_id = data.getStringExtra("industry_id");
                    tv_company_hangye.setText(data.getStringExtra("industry_name"));
                    if (TextUtils.isEmpty(data.getStringExtra("industry_name"))) {
                        MDialog.getInstance(this).showToast("修改失败，公司行业不能为空");
                        return;
                    }
                    mapCompanyName = AppMethod.getHttpMap(this);
                    mapCompanyName.put("company_industry", industry_id);
                    bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    break;
                case 3:
                    // An empty website or phone clears the view but sends nothing, so the server
                    // keeps its previous value.
                    tv_compant_net.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_url", data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    }
                    break;
                case 4:
                    tv_phone.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_tel", data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    }
                    break;
                case 5:
                    tv_team.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(this);
                        mapUserName.put("team_highlights", data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapUserName);
                    }
                    break;
                case 6:
                    tv_team_msg.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(this);
                        mapUserName.put("team_introduce", data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapUserName);
                    }
                    break;
                case 102:
                    // aAddress is read but not stored. The snippet, when present, is preferred
                    // over LocationAddress as the street part.
                    String locationAddressPart = data.getStringExtra("LocationAddress");
                    pAddress = data.getStringExtra("pAddress");
                    cAddress = data.getStringExtra("cAddress");
                    data.getStringExtra("aAddress");
                    pAddressCode = data.getStringExtra("pAddressCode");
                    cAddressCode = data.getStringExtra("cAddressCode");
                    snippet = data.getStringExtra("snippet");
                    aAddressCode = data.getStringExtra("aAddressCode");
                    if (TextUtils.isEmpty(snippet)) {
                        addressStr = locationAddressPart;
                        tv_company_address.setText(locationAddressPart);
                    } else {
                        addressStr = snippet;
                        tv_company_address.setText(snippet);
                    }
                    LogUtil.i("dev_tag", "pAddressCode------" + pAddressCode +
                            "\npAddress 省------" + pAddress +
                            "\ncAddress 市------" + cAddress +
                            "\npAddressCode 省代码------" + pAddressCode +
                            "\ncAddressCode 市代码------" + cAddressCode +
                            "\naAddressCode 区代码------" + aAddressCode +
                            "\naddressStr   地址------" + addressStr);
                    // This save sends the street part without a door number suffix. Only case 109
                    // appends "_" and the number.
                    Map<String, String> mapAddressCity = AppMethod.getHttpMap(this);
                    mapAddressCity.put("province_id", pAddressCode);
                    mapAddressCity.put("city_name", cAddress);
                    mapAddressCity.put("area_id", aAddressCode);
                    mapAddressCity.put("address", addressStr);
                    bBusinessInfoPresenter.getIndexEditData(mapAddressCity);
                    break;
                // The image list screen handles its own uploads; returning only relabels the row.
                case 103:
                    tv_image_huanjing.setText("上传成功");
                    break;
                case 109:
                    // An empty door number clears the view and returns without a request.
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_company_address_number.setText("");
                        return;
                    }
                    tv_company_address_number.setText(data.getStringExtra("editTextContent"));
                    // For example, addressStr "Road 8" and number "Unit 3" send address "Road
                    // 8_Unit 3", which excuteSuccessCallBack splits back on the next load.
                    String numberAddress = "_" + tv_company_address_number.getText().toString();
                    Map<String, String> mapAddress = AppMethod.getHttpMap(this);
                    mapAddress.put("province_id", pAddressCode);
                    mapAddress.put("city_name", cAddress);
                    mapAddress.put("area_id", aAddressCode);
                    mapAddress.put("address", addressStr + numberAddress);
                    bBusinessInfoPresenter.getIndexEditData(mapAddress);
                    break;
            }
        }
    }

    /**
     * Builds a multipart request from AppMethod.getHttpRem with the type and file. The URL is read
     * from shared preferences under "upload_img". image_type is passed on so the success callback
     * knows which company field to update. If the file is missing, the exception is printed and
     * the request is still sent, without an "img" part.
     */
    private void commitImage(String path, String image_type) {
        RequestParams files = AppMethod.getHttpRem(this);
        files.put("img_type", image_type);
        File file = new File(path);
        try {
            files.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bBusinessInfoPresenter.getUserUpload(SharePreferenceUtil.getString(this, "upload_img", ""), files, image_type);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity window's layout parameters; 0.5 dims everything behind
        // the popup, 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Attached to both popups so that any way of closing them, confirm, cancel or an outside tap,
     * restores full window opacity.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    public static final String PERMISSION_READ_EXTERNAL_STORAGE =
            "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE =
            "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    /**
     * The permissions checked before any image pick: storage read and write plus camera.
     */
    private static final String[] requestPermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    /**
     * Permission request code for the environment photo flow; onRequestPermissionsResult matches
     * it as the literal 101.
     */
    private int REQUEST_CODE_PERMISSION = 101;
    /**
     * Holds the environment photo paths from the last load; it is cleared and replaced there.
     */
    private List<String> imagpaths = new ArrayList<>();
    /**
     * Copy of imagpaths kept as an ArrayList so it can be passed through putStringArrayListExtra.
     */
    private ArrayList<String> imagpathsList = new ArrayList<>();
}
