/*
 * Shows a company's profile and lets the user edit it one field at a time. Loading starts in
 * setListener through the presenter created in titleBarSet. The presenter reports back through
 * excuteSuccessCallBack, which fills the views, the industry list and both picker lists. Each edit
 * opens either a child screen, whose result arrives in onActivityResult, or a bottom picker, whose
 * confirm button is handled in onClick; either way only the edited field, or the address group, is
 * added to the base HTTP map and sent through getIndexEditData. Images pass a permission check,
 * the image picker and commitImage, and the upload type comes back so the saved path lands under
 * the matching field.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.app.Activity;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view through IBusinessInfoActivityView, receiving load, edit, upload and
 * failure callbacks, and as the click handler that routes every tappable row and picker button by
 * view id.
 */
public class BBusinessShowInfoActivity extends BaseCompatActivity implements
        IBusinessInfoActivityView, View.OnClickListener {
    /** 选择图片所需权限  */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Both image flows check this whole set together, so one missing permission sends the user
     * down the request path.
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    private static final String[] requestPermissions = {PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_CAMERA};
    /**
     * Created in titleBarSet and used by setListener, onClick, onActivityResult and the upload
     * path, so titleBarSet must run before any of them.
     */
    private BBusinessInfoPresenter bBusinessInfoPresenter;
    /**
     * Industry list from the latest load response, handed unchanged to CompanyIndustryActivity; it
     * stays null until a load succeeds.
     */
    private ArrayList<CompanyInfoBeanMsg.CompanyIndustryBean> careerPartType;
    /**
     * A single field shared by both bottom pickers: each open builds a new window and replaces the
     * reference, and the cancel and confirm buttons dismiss whichever window is current.
     */
    private PopupWindow popupWindow;
    /**
     * Content view for the staff-size picker; pickViewType below holds the financing-stage picker,
     * and both are inflated once and reused for every popup.
     */
    private View pickView;
    private View pickViewType;
    private TextView tv_guanbi;
    private TextView tv_cancle;
    private TextView tv_title;
    private PickerView minute_pv;
    private TextView tv_guanbi_type;
    private TextView tv_cancle_type;
    private TextView tv_title_type;
    private PickerView minute_pv_type;
    /**
     * Backing data for the staff-size picker, rebuilt from each load response.
     */
    private List<Pickers> picDataList = new ArrayList<>();
    private List<Pickers> picDataListType = new ArrayList<>();
    // 保存路劲
    private String savePath;
    /**
     * Local path of the last picked environment image, passed straight to commitImage with type
     * "3".
     */
    private String savePathHuan;
    private TextView tv_team;
    private TextView tv_team_msg;

    private ImageView company_iamge,image_company_logo;
    private TextView tv_company_address;
    private TextView tv_company_address_number;
    private TextView tv_company_name_all;
    private TextView tv_company_name;
    private TextView tv_company_hangye;
    private TextView tv_company_renshu;
    private TextView tv_company_rongzi;

    private TextView tv_phone;
    private TextView tv_image_huanjing;
    private TextView tv_compant_net;
    private LinearLayout line_name_all;
    /**
     * City name plus the province, city and area codes and the street part, held together because
     * both the address edit (request 102) and the house-number edit (request 109) resend the whole
     * group.
     */
    private String cAddress;
    private String addressStr;
    private String aAddressCode;
    private String pAddressCode;
    private String cAddressCode;
    private String snippet;
    private String industry_id;
    /**
     * Staff-size id and label sent when the picker is confirmed; they keep these starting values,
     * or the last picked ones, until the picker reports a new selection.
     */
    private String companyScale_ID="1";
    private String companyScale_Name="0-20人";
    /**
     * Financing id starts empty and is filled in initCompanyTypeData when a financing entry has
     * the same name as companyType_Name.
     */
    private String companyType_ID="";
    private String companyType_Name="不需要融资";
    /**
     * Verification status from the load response; "1" and "2" block editing the full company name
     * in onClick.
     */
    private String company_auth_stutas;
    private int REQUEST_CODE_PERMISSION = 101;

    /**
     * Attached to both bottom pickers so that any dismissal, whether by button or outside touch,
     * undoes the dimming that backgroundAlpha(0.5f) applied when the popup opened.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        //在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Creating the presenter here, rather than in setListener, lets setListener call
        // getIndexData on an instance that already exists.
        bBusinessInfoPresenter = new BBusinessInfoPresenter(this);
        titleBar.setTitleName("公司信息");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    // Only title-bar type 1 closes the screen; any other type is ignored.
                    case 1:
                        ActivityAnim.endActivity(BBusinessShowInfoActivity.this);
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
        // Inflated with no parent, so these views are not part of the activity layout; their
        // children must be found through pickView and pickViewType, not through the activity.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order, null);
        pickViewType = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu, null);
        //人员规模
        tv_guanbi = (TextView) pickView.findViewById(R.id.tv_guanbi);
        tv_cancle = (TextView) pickView.findViewById(R.id.tv_cancle);
        tv_title= (TextView) pickView.findViewById(R.id.tv_title);
        tv_title.setText("人员规模");
        minute_pv = (PickerView) pickView.findViewById(R.id.minute_pv);
        //融资
        tv_guanbi_type= (TextView) pickViewType.findViewById(R.id.tv_guanbi_edu);
        tv_cancle_type= (TextView) pickViewType.findViewById(R.id.tv_cancle_edu);
        tv_title_type= (TextView) pickViewType.findViewById(R.id.tv_title);
        tv_title_type.setText("融资阶段");
        minute_pv_type = (PickerView) pickViewType.findViewById(R.id.minute_pv_edu);


        company_iamge= (ImageView) view.findViewById(R.id.company_iamge);
        image_company_logo=(ImageView) view.findViewById(R.id.image_company_logo);
        tv_company_address= (TextView) view.findViewById(R.id.tv_company_address);
        tv_company_address_number= (TextView) view.findViewById(R.id.tv_company_address_number);
        tv_company_name_all= (TextView) view.findViewById(R.id.tv_company_name_all);
        tv_company_name=(TextView) view.findViewById(R.id.tv_company_name);
        tv_company_hangye= (TextView) view.findViewById(R.id.tv_company_hangye);
        tv_company_renshu= (TextView) view.findViewById(R.id.tv_company_renshu);
        tv_company_rongzi= (TextView) view.findViewById(R.id.tv_company_rongzi);
        tv_phone= (TextView) view.findViewById(R.id.tv_phone);
        tv_image_huanjing= (TextView) view.findViewById(R.id.tv_image_huanjing);
        tv_compant_net= (TextView) view.findViewById(R.id.tv_compant_net);
        tv_team= (TextView) findViewById(R.id.tv_team);
        tv_team_msg= (TextView) findViewById(R.id.tv_team_msg);

        line_name_all= (LinearLayout) view.findViewById(R.id.line_name_all);
    }

    @Override
    protected void getExras() {

    }

    @Override
    protected void setListener() {
        // Starts the profile load; the response comes back through excuteSuccessCallBack, which
        // also fills the picker data.
        bBusinessInfoPresenter.getIndexData();
        // Scrolling a picker only records the id and name; nothing is sent until the matching
        // confirm button (tv_guanbi or tv_guanbi_edu) is tapped.
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                companyScale_ID=pickers.getShowId();
                companyScale_Name=pickers.getShowConetnt();
            }
        });
        minute_pv_type.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                companyType_ID=pickers.getShowId();
                companyType_Name=pickers.getShowConetnt();
            }
        });
    }
    /**
     * 初始化底部弹窗
     */
    public void initPop() {
       // Opens the staff-size picker at the bottom of rootView as a full-width, focusable window
       // that also closes on an outside touch.
       popupWindow = new PopupWindow(pickView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // A background drawable is set along with outside-touch so the window can be dismissed by
        // tapping outside it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the screen to half opacity; poponDismissListener restores it to 1 when the popup
        // closes.
        backgroundAlpha(0.5f);//透明度
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same setup as initPop but built on the financing-stage view, so only one picker is visible
     * at a time.
     */
    public void initPopType() {

        popupWindow = new PopupWindow(pickViewType,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);//透明度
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
        // Returns the app-wide base HTTP parameters without adding anything screen-specific.
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so API 16 and below fall back to isFinishing;
        // either way the dialog is not shown once the activity is going away.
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
        // Keeps the industry list for the industry screen, then loads the logo with the
        // company_logo mipmap as placeholder.
        careerPartType = mCallBackVo.getResult().getCompanyIndustry();
        GlideUtils.getInstance().LoadContextBitmap(mContext,mCallBackVo.getResult().getCompany().getCompany_img(),
                image_company_logo,R.mipmap.company_logo,GlideUtils.LOAD_BITMAP);
        // Only the first environment image is shown, and the label switches to "重新上传"; the
        // repeated check inside the call always picks element 0 here because the outer check
        // already passed.
        if(mCallBackVo.getResult().getCompany().getCompany_ambient()!=null&&
                mCallBackVo.getResult().getCompany().getCompany_ambient().length>0){
            tv_image_huanjing.setText("重新上传");
            GlideUtils.getInstance().LoadContextBitmap(mContext,
                    mCallBackVo.getResult().getCompany().getCompany_ambient()!=null&&
                            mCallBackVo.getResult().getCompany().getCompany_ambient().length>0?
                            mCallBackVo.getResult().getCompany().getCompany_ambient()[0]:"",
                    company_iamge,R.mipmap.company_logo,GlideUtils.LOAD_BITMAP);
        }
        // Stored for the full-name click, which reads it to decide whether editing is allowed.
        company_auth_stutas=mCallBackVo.getResult().getCompany().getCompany_status();
        tv_company_name_all.setText(mCallBackVo.getResult().getCompany().getCompany_name());
        tv_company_name.setText(mCallBackVo.getResult().getCompany().getCompany_abbre());
        tv_company_hangye.setText(mCallBackVo.getResult().getCompany().getCompany_industry());
        tv_company_renshu.setText(mCallBackVo.getResult().getCompany().getCompany_scale());
        tv_company_rongzi.setText(mCallBackVo.getResult().getCompany().getCompany_type());
        tv_compant_net.setText(mCallBackVo.getResult().getCompany().getCompany_url());

        tv_team.setText(mCallBackVo.getResult().getCompany().getTeam_highlights());
        tv_team_msg.setText(mCallBackVo.getResult().getCompany().getTeam_introduce());
        tv_phone.setText(mCallBackVo.getResult().getCompany().getCompany_tel());
        // Codes are turned into strings by concatenation so they can be sent back unchanged in
        // later address edits.
        pAddressCode=mCallBackVo.getResult().getCompany().getProvince()+"";
        cAddressCode=mCallBackVo.getResult().getCompany().getCity()+"";
        aAddressCode=mCallBackVo.getResult().getCompany().getArea()+"";
        cAddress=mCallBackVo.getResult().getCompany().getCity_name();
        // The stored address holds the street part and house number joined by "_", as written by
        // request 109, and the street part is shown after address_info.
        if(!TextUtils.isEmpty(mCallBackVo.getResult().getCompany().getAddress())){
            String[] addressGet=mCallBackVo.getResult().getCompany().getAddress().split("_");
            // For example "Some Road_12" splits into "Some Road" and "12". Text with no
            // underscore, or with more than one, takes the else branch and is shown whole with an
            // empty house number.
            if(addressGet.length==2){
                addressStr=addressGet[0];
                tv_company_address.setText(mCallBackVo.getResult().getCompany().getAddress_info()+addressGet[0]);
                tv_company_address_number.setText(addressGet[1]);
            }else {
                addressStr=mCallBackVo.getResult().getCompany().getAddress();
                tv_company_address.setText(mCallBackVo.getResult().getCompany().getAddress_info()+mCallBackVo.getResult().getCompany().getAddress());
                tv_company_address_number.setText("");
            }
        }

        // Cleared so that a repeated load response does not add the staff-size entries a second
        // time.
        picDataList.clear();
        // Empty or missing lists leave the picker with whatever data it already had.
        if(mCallBackVo.getResult().getCompanyScale()!=null&&mCallBackVo.getResult().getCompanyScale().size()>0){
            initCompanyScaleData( mCallBackVo.getResult().getCompanyScale());
        }
        if(mCallBackVo.getResult().getCompanyType()!=null&&mCallBackVo.getResult().getCompanyType().size()>0){
            initCompanyTypeData( mCallBackVo.getResult().getCompanyType());
        }
    }

    /**
     * Builds one Pickers per entry as (display name, id) and hands the whole list to the picker.
     */
    private void initCompanyScaleData(List<CompanyInfoBeanMsg.CompanyScaleBean> companyScale) {
        for (int i = 0; i <companyScale.size(); i++) {
            Pickers item=new Pickers(companyScale.get(i).getScale_name(),companyScale.get(i).getScale_id());
            picDataList.add(item);
        }
        minute_pv.setData(picDataList);
    }
    /**
     * Also resolves the id of the default financing name, so confirming without scrolling sends a
     * real id rather than the starting empty string.
     */
    private void initCompanyTypeData(List<CompanyInfoBeanMsg.CompanyTypeBean> companyType) {
        for (int i = 0; i <companyType.size(); i++) {
           Pickers item=new Pickers(companyType.get(i).getFinanc_name(),companyType.get(i).getFinanc_id());
            picDataListType.add(item);
            if(TextUtils.equals(companyType.get(i).getFinanc_name(),companyType_Name)){
                companyType_ID=companyType.get(i).getFinanc_id();
            }
        }
        minute_pv_type.setData(picDataListType);
    }

    @Override
    public void excuteSuccessCallBackEdit(CallBackVo mCallBackVo) {
        // Any edit that succeeds only shows the server message; the view was already updated
        // before the request was sent.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failures only show the server message; views changed before the request keep the new
        // text.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * Called after an image upload finishes, with the same type string that commitImage passed to
     * the presenter.
     */
    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result, String type) {
        Map<String, String> mapImage = AppMethod.getHttpMap(this);
        // The upload type decides which field the uploaded path is saved under: "3" for the
        // environment image, "2" for the logo.
        if(TextUtils.equals("3",type)){
            mapImage.put("company_ambient",result.getPath());
        }else {
            mapImage.put("company_img",result.getPath());
        }
        // Only the environment image is refreshed here, from the server's show path; the logo view
        // already got the cropped bitmap in putImageLogo before the upload.
        if(TextUtils.equals("3",type)){
            tv_image_huanjing.setText("上传成功");
            GlideUtils.getInstance().LoadContextBitmap(mContext,result.getShow_path(), company_iamge,R.mipmap.company_logo,GlideUtils.LOAD_BITMAP);
        }
        // Saves the uploaded path into the profile with a second request, sending only the one
        // image field.
        bBusinessInfoPresenter.getIndexEditData(mapImage);
    }
    @Override
    public void onClick(View v) {
        Intent intentContent;
        switch (v.getId()){
            case R.id.relate_logo:
                // With every permission in requestPermissions granted, the logo picker opens at
                // once; otherwise the system request runs with code 102, whose answer arrives in
                // onRequestPermissionsResult.
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    putImageLogo();
                }else {
                    requestPermission(requestPermissions,102 );
                }
                break;
            case R.id.line_name_all://公司全称
                // Status "1" (verified) and "2" (under review) stop the edit with a toast; any
                // other or empty status opens the editor.
                if(!TextUtils.isEmpty(company_auth_stutas)&&TextUtils.equals("1",company_auth_stutas)){
                    MDialog.getInstance(this).showToast("已认证，不可修改公司全称");
                    break;
                }
                if(!TextUtils.isEmpty(company_auth_stutas)&&TextUtils.equals("2",company_auth_stutas)){
                    MDialog.getInstance(this).showToast("认证正在审核中，不可修改公司全称");
                    break;
                }
                 // Request code 0 marks the full-name result in onActivityResult, and the current
                 // text is prefilled trimmed.
                 intentContent=new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName","公司全称");
                intentContent.putExtra("titleContent","请填写公司全称");
                intentContent.putExtra("titleEditText",tv_company_name_all.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentContent,0);
                break;
            case R.id.line_name:
                 intentContent=new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName","公司简称");
                intentContent.putExtra("titleContent","请填写公司简称");
                intentContent.putExtra("titleEditText",tv_company_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentContent,1);
                break;
            case R.id.line_hangye:
                // Request code 2; the child screen returns industry_id and industry_name.
                Intent intentList=new Intent(this, CompanyIndustryActivity.class);
                intentList.putParcelableArrayListExtra("changeList",careerPartType);
                ActivityAnim.startActivityForResult(this, intentList,2);
                break;
            case R.id.line_renshu://人员规模
                // Preselects the entry matching the shown text before the popup opens.
                minute_pv.setSelected(tv_company_renshu.getText().toString());
                initPop();
                break;
            case R.id.line_rongzi:
                minute_pv_type.setSelected(tv_company_rongzi.getText().toString());
                // Syncs the pending id and name with the value on screen, so confirming without
                // scrolling resends the current stage; with no match the earlier pending values
                // stay.
                for (Pickers p : picDataListType) {
                    if (TextUtils.equals(p.getShowConetnt(), tv_company_rongzi.getText().toString())) {
                        companyType_ID = p.getShowId();
                        companyType_Name = p.getShowConetnt();
                    }
                }
                initPopType();
                break;
            case R.id.line_company_phone:
                 intentContent=new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName","公司电话");
                intentContent.putExtra("titleContent","请填写公司电话");
                intentContent.putExtra("titleEditText",tv_phone.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentContent,4);
                break;
            case R.id.line_net:
                 intentContent=new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName","公司官网");
                intentContent.putExtra("titleContent","请填写公司官网");
                intentContent.putExtra("titleEditText",tv_compant_net.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentContent,3);
                break;
            // Request code 102 here is an activity result and is handled in onActivityResult,
            // separate from permission code 102, which goes to onRequestPermissionsResult.
            case R.id.line_address://地址
                Intent intentAddressPart=new Intent(this, LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(this, intentAddressPart,102);
                break;
            case R.id.line_address_number://门牌号
                // The house number is stored appended to the street part, so it cannot be edited
                // before an address is shown.
                if(TextUtils.isEmpty(tv_company_address.getText().toString())){
                    MDialog.getInstance(this).showToast("请先填写公司地址");
                    break;
                }
                Intent intentNumber=new Intent(this, EditTextActivity.class);
                intentNumber.putExtra("titleName","公司门牌号");
                intentNumber.putExtra("titleContent","请填写公司公司门牌号");
                intentNumber.putExtra("titleEditText",tv_company_address_number.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentNumber,109);
                break;
            case R.id.line_huanjing:
                // Same permission gate as the logo, but with request code 101 so the result opens
                // the environment picker instead.
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    putImageHuanJing();
                }else {
                    requestPermission(requestPermissions, 101);
                }
                break;

            // Cancel buttons only close the popup; the pending picker values are kept but not
            // sent.
            case R.id.tv_cancle_edu://关闭2
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // Confirm shows the pending financing name and sends its id as company_type.
            case R.id.tv_guanbi_edu:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                tv_company_rongzi.setText(companyType_Name);
                Map<String, String> mapCompanyType = AppMethod.getHttpMap(this);
                mapCompanyType.put("company_type",companyType_ID);
                bBusinessInfoPresenter.getIndexEditData(mapCompanyType);
                break;
            case R.id.tv_cancle://关闭1
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_guanbi://关闭1
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Shows the pending staff-size name and sends its id as company_scale.
                tv_company_renshu.setText(companyScale_Name);
                Map<String, String> mapCompanyScale = AppMethod.getHttpMap(BBusinessShowInfoActivity.this);
                mapCompanyScale.put("company_scale",companyScale_ID);
                bBusinessInfoPresenter.getIndexEditData(mapCompanyScale);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 101 and 102 were passed to ActivityCompat.requestPermissions by requestPermission
        // and pick the environment and logo flows respectively.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Continues only when every requested permission was granted; one denial leads to
                // the settings prompt built below.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageHuanJing();
                } else {
                    // 没有获得所有的权限，这时候应该弹个Dialog介绍一下并打开App的设置界面，修改权限
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    // The left button just cancels; the right button cancels and then opens this
                    // app's settings page so the user can grant the permission by hand.
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                            // 跳到app的权限管理页面
                            MainPermissionsUtils.startAppSettings(BBusinessShowInfoActivity.this);
                        }
                    });
                }
                break;
            case 102:
                // Same as case 101 but continues with the logo picker.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageLogo();
                } else {
                    // 没有获得所有的权限，这时候应该弹个Dialog介绍一下并打开App的设置界面，修改权限
                    final CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog buttonDialog) {
                            dialog.cancel();
                            // 跳到app的权限管理页面
                            MainPermissionsUtils.startAppSettings(BBusinessShowInfoActivity.this);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    // 获得所有权限的回调（公司logo）
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only code 4 opens the logo picker; other codes are ignored.
            switch (requestCode) {
                case 4:
                    putImageLogo();
                    break;
            }
        }
    };

    // 获得所有权限的回调
    private PermissionUtils.PermissionGrant mPermissionGrantB = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only code 4 opens the environment-image picker; other codes are ignored.
            switch (requestCode) {
                case 4:
                    putImageHuanJing();
                    break;
            }
        }
    };
    /**
     * Picks one image without cropping and uploads it as type "3", which the success handler
     * saves under company_ambient.
     */
    private void putImageHuanJing(){
        // Single-image pick with no crop; the callback keeps the first item's path and starts the
        // upload right away.
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // A null or empty result, such as a cancelled pick, leaves the label and the
                // stored path unchanged.
                if (items != null && items.size() > 0) {
                    Log.i("dev","=====选择了："+items.get(0).path);
                    savePathHuan=items.get(0).path;
                    // The label stays "上传中" until the upload callback sets "上传成功"; the failure
                    // callback only shows a toast.
                    tv_image_huanjing.setText("上传中");
                    commitImage(savePathHuan,"3");
                }
            }
        });
    }
    /**
     * Picks and crops a logo, shows the bitmap at once, writes it to a PNG file, and uploads that
     * file as type "2" only if the PNG write succeeded.
     */
    private void putImageLogo(){
        // 正常操作(选择图片,裁剪图片)
        AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
            @Override
            public void onImageCropComplete(Bitmap bmp, float ratio) {
                //创建日期格息化
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The file name is "t_" plus a 14-digit yyyyMMddHHmmss timestamp plus ".png", so
                // two crops within the same second reuse the same name.
                String pathFolder = Environment.getExternalStorageDirectory().toString()+"/sdcard/";
                //生成图片文件名称
                savePath =  pathFolder+"t_"+sdf.format(new Date())+".png";
                Log.e("dev","截图保存路径："+savePath);
                // A null bitmap ends the callback with nothing saved or uploaded.
                if (bmp != null) {
                    //设置图片到imageview控件中
                    image_company_logo.setImageBitmap(bmp);
                    try {
                        //判断是否存在路径
                        File file = new File(pathFolder);
                        // Creates the folder if needed so that opening the output stream does not
                        // fail for a missing directory.
                        if(!file.exists()){
                            file.mkdirs();
                        }
                        //以输出流输出文件
                        FileOutputStream fos = new FileOutputStream(new File(savePath));

                        //把图片压缩写入文件，返回是否成功
                        boolean b = bmp.compress(Bitmap.CompressFormat.PNG,100, fos);
                        //刷新流
                        try {
                            // Flush and close each catch their own IOException, so a failed flush
                            // still lets close run and the success check go ahead.
                            fos.flush();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        //关闭流
                        try {
                            fos.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        StringBuffer buffer = new StringBuffer();
                        //如果保存图片成功则为true
                        if(b){
                            buffer.append("截屏成功 ");
                            Log.e("dev","截图完成。。。");
                            // The upload reads the file from savePath, so it must come after the
                            // stream is closed.
                            commitImage(savePath,"2");
                        }else{
                            buffer.append("截屏失败 ");
                        }

                    } catch (FileNotFoundException e) {
                        // Only a failure to open the output file reaches here; it shows the
                        // "图片保存失败" toast and nothing is uploaded.
                        e.printStackTrace();
                        MDialog.getInstance(BBusinessShowInfoActivity.this).showToast("图片保存失败");
                    }

                }
            }
        });
    }

    /**
     * Checks again, and if everything is already granted it runs the matching picker for code 101
     * or 102; otherwise it asks the system and waits for onRequestPermissionsResult.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        if (MainPermissionsUtils.checkPermissions(this, permissions)) {
            if(requestCode==101){
                putImageHuanJing();
            }
            if(requestCode==102){
                putImageLogo();
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out, is ignored, so data is only read
        // when a child screen confirmed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The view is updated before the check, so an empty result clears the field while
                // only a toast is shown and nothing is sent.
                case 0:
                    tv_company_name_all.setText(data.getStringExtra("editTextContent"));
                    if(TextUtils.isEmpty(data.getStringExtra("editTextContent"))){
                        MDialog.getInstance(this).showToast("修改失败，公司名称不能为空");
                        break;
                    }
                    Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_name", data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    break;
                // Same flow as case 0, sending the short name as company_abbre.
                case 1:
                    tv_company_name.setText(data.getStringExtra("editTextContent"));
                    if(TextUtils.isEmpty(data.getStringExtra("editTextContent"))){
                        MDialog.getInstance(this).showToast("修改失败，公司简称不能为空");
                        break;
                    }
                    mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_abbre", data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    break;
                // industry_id is stored and sent, but the empty check looks at industry_name.
                case 2:
                    industry_id=data.getStringExtra("industry_id");
                    tv_company_hangye.setText(data.getStringExtra("industry_name"));
                    if(TextUtils.isEmpty(data.getStringExtra("industry_name"))){
                        MDialog.getInstance(this).showToast("修改失败，公司行业不能为空");
                        break;
                    }
                    mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_industry", industry_id);
                        bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    break;
                // An empty website is shown but not sent, and no toast appears.
                case 3:
                    //公司网址
                    tv_compant_net.setText(data.getStringExtra("editTextContent"));
                    if(!TextUtils.isEmpty(data.getStringExtra("editTextContent"))){
                        mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_url", data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    }
                    break;
                // Same as case 3 for the phone, sent as company_tel.
                case 4:
                    tv_phone.setText(data.getStringExtra("editTextContent"));
                    if(!TextUtils.isEmpty(data.getStringExtra("editTextContent"))){
                        mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_tel",data.getStringExtra("editTextContent"));
                        bBusinessInfoPresenter.getIndexEditData(mapCompanyName);
                    }
                    break;
                // The location screen returns names, codes and an optional snippet; only the
                // province code, city name, area code and street text are sent.
                case 102://地址回调
                    String locationAddressPart=data.getStringExtra("LocationAddress");
                    String pAddress = data.getStringExtra("pAddress");
                     cAddress = data.getStringExtra("cAddress");
                    String aAddress = data.getStringExtra("aAddress");
                     pAddressCode = data.getStringExtra("pAddressCode");
                     cAddressCode = data.getStringExtra("cAddressCode");
                     snippet = data.getStringExtra("snippet");
                     aAddressCode = data.getStringExtra("aAddressCode");
                    // A non-empty snippet is preferred over LocationAddress as the street text for
                    // both display and saving.
                    if(TextUtils.isEmpty(snippet)){
                        addressStr=locationAddressPart;
                        tv_company_address.setText(locationAddressPart);
                    }else {
                        addressStr=snippet;
                        tv_company_address.setText(snippet);
                    }
                    LogUtil.i("dev","pAddressCode------"+pAddressCode
                            +"\npAddress 省------"+pAddress
                            +"\ncAddress 市------"+cAddress
                            +"\npAddressCode 省代码------"+pAddressCode
                            +"\ncAddressCode 市代码------"+cAddressCode
                            +"\naAddressCode 区代码------"+aAddressCode
                            +"\naddressStr   地址------"+addressStr);
                    // The street text is sent without a house number, and the house-number view is
                    // left as it was.
                    Map<String, String> mapAddressCity = AppMethod.getHttpMap(this);
                    mapAddressCity.put("province_id",pAddressCode);
                    mapAddressCity.put("city_name", cAddress);
                    mapAddressCity.put("area_id", aAddressCode);
                    mapAddressCity.put("address",addressStr);
                    bBusinessInfoPresenter.getIndexEditData(mapAddressCity);
                    break;
                // An empty number only clears the view and sends nothing.
                case 109://门牌号
                    if(TextUtils.isEmpty(data.getStringExtra("editTextContent"))){
                        tv_company_address_number.setText("");
                        break;
                    }
                    tv_company_address_number.setText(data.getStringExtra("editTextContent"));
                    // Rebuilds the stored format: for example addressStr "Some Road" plus "_12"
                    // gives "Some Road_12", which the load response later splits again.
                    String numberAddress="_"+tv_company_address_number.getText().toString();
                    Map<String, String> mapAddress = AppMethod.getHttpMap(this);
                    mapAddress.put("province_id",pAddressCode);
                    mapAddress.put("city_name",cAddress);
                    mapAddress.put("area_id", aAddressCode);
                    mapAddress.put("address",addressStr+numberAddress);
                    bBusinessInfoPresenter.getIndexEditData(mapAddress);
                    break;
            }

        }
    }

    /**
     * Sends the file as a multipart "img" part with img_type set to the type; the type is also
     * passed to the presenter so it comes back in the upload callback.
     */
    private void commitImage(String path,String image_type) {
        RequestParams files = AppMethod.getHttpRem(this);
        files.put("img_type",image_type);
        File file=new File(path);
        try {
            // If the file cannot be opened, the exception is printed and the request below still
            // goes out.
            files.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The upload address is read from shared preferences under upload_img.
        bBusinessInfoPresenter.getUserUpload(SharePreferenceUtil.getString(this,
                "upload_img",""),files,image_type);
    }
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole activity window, taking values from 0.0 (fully
        // transparent) to 1.0 (opaque); the popups use 0.5 on open and 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
