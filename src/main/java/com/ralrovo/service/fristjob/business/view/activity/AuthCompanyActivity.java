/*
 * Runs the first step of company authentication. It loads the company record through
 * BCompanyAuthInfoPresenter and fills one row per field. Each row opens an editor screen, a picker
 * popup, a location screen or an image picker. Every accepted change is sent at once as a
 * one-field update through getIndexEditData. Images are uploaded first, and the returned server
 * path is then saved the same way. The presenter is created in titleBarSet and used later by
 * setListener, so titleBarSet must run before setListener. The shared address fields tie together
 * the location result, the door-number result, the loaded record and the final check.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.BCompanyAuthInfoPresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBusinessInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LocationSelectActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the click listener for every row and popup button and the view the presenter calls
 * back with loaded data, upload results and failures.
 */
public class AuthCompanyActivity extends BaseCompatActivity implements View.OnClickListener,
        IBusinessInfoActivityView {

    /**
     * Display fields for the company record. Their current text is also what validation checks and
     * what the editor screens receive as the starting value.
     */
    private TextView tv_company_address,
            tv_company_address_number,
            tv_company_name_all,
            tv_company_name,
            tv_company_hangye,
            tv_company_renshu,
            tv_company_rongzi,
            tv_compant_net,
            tv_phone,
            tv_team,
            tv_team_msg,
            tv_career_name,
            tv_email,
            tv_image_huanjing;

    private ImageView image_company_logo, //公司logo
            company_iamge;  //公司环境

    /**
     * Created in titleBarSet. All network work goes through it: the initial load, the single-field
     * edits and the image uploads.
     */
    private BCompanyAuthInfoPresenter mBCompanyAuthInfoPresenter;

    // *************************************** 人员规模以及融资介绍 *******************************************************************
    private TextView tv_cancle, tv_guanbi, tv_title; //公司规模
    /**
     * The scale picker lives inside pickView. Its selection is kept in companyScale_ID and
     * companyScale_Name until the popup's confirm button sends it.
     */
    private PickerView minute_pv;
    /**
     * A single popup field is shared by the scale and financing pickers. Each open replaces it, so
     * the cancel and confirm handlers always dismiss whichever popup was opened last.
     */
    private PopupWindow popupWindow;
    private View pickView;//筛选数据

    private TextView tv_cancle_type, tv_guanbi_type, tv_title_type;//融资
    private PickerView minute_pv_type;
    private View pickViewType;//筛选数据

    /**
     * Picker entries built from the lists in the loaded record, one list for scale and one for
     * financing.
     */
    private List<Pickers> picDataList = new ArrayList<>();
    private List<Pickers> picDataListType = new ArrayList<>();

    /**
     * Starting selection, used if confirm is pressed before the picker reports any selection.
     */
    private String companyScale_ID = "1", companyScale_Name = "0-20人";
    private String companyType_ID = "1", companyType_Name = "不需要融资";
    private String savePath;
    private String savePathHuan;  //公司环境图片路径
    /**
     * Province, area and city values come from the location screen or from the loaded record. They
     * are resent with every address update, including door-number-only changes.
     */
    private String pAddressCode, aAddressCode, cAddressCode, cAddress;
    /**
     * The base address, without the door number. Door-number updates append "_" and the number to
     * this value before sending it.
     */
    private String addressStr;  //追加了门派号的地址，用于请求网络
    private String snippet;  //详细地址  例如时代财富中心
    /**
     * Null until the initial load returns. It is handed to the industry screen as its list.
     */
    private ArrayList<CompanyInfoBeanMsg.CompanyIndustryBean> careerPartType; //行业
    private String industry_id; //行业的id号
    private int REQUEST_CODE_PERMISSION = 101;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    /**
     * Requested together, so a denial of any one of them sends the user down the denied branch.
     */
    private static final String[] requestPermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
    };

    /**
     * Fallback company name from the launching intent. It is shown and pushed to the server when
     * the loaded record has no name.
     */
    private String companyName = "";  //申请认证的公司名称

    @Override
    protected void titleBarSet(TitleBar titleBar) {

        // The presenter must exist before setListener calls getIndexData, which is why it is built
        // here.
        mBCompanyAuthInfoPresenter = new BCompanyAuthInfoPresenter(this);

        titleBar.setTitleName("第一步 公司信息");
        titleBar.setShowIcon(true, false, false);
        titleBar.setRightEdit(0, "下一步");
        // Title type 1 closes the screen. Type 2 is the right-hand button, and it opens
        // CompanyAuthShopActivity with company_status "0" directly, without the checks in
        // inputSuccess.
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AuthCompanyActivity.this);
                        break;
                    case 2:
                        Map<String, String> mapB = new HashMap();
                        mapB.put("company_status", "0");
                        ActivityAnim.intentActivity(AuthCompanyActivity.this, CompanyAuthShopActivity.class, mapB);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_auth_company;
    }

    @Override
    protected void onCreateViewContent(View view) {

        // Both popup layouts are inflated once with no parent and reused by every PopupWindow
        // built later in initPop and initPopType.
        pickView = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_order,
                null);
        pickViewType = LayoutInflater.from(mContext).inflate(R.layout.xml_selecter_pick_edu,
                null);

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
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_career_name = (TextView) findViewById(R.id.tv_career_name);
        tv_team = (TextView) findViewById(R.id.tv_team);
        tv_team_msg = (TextView) findViewById(R.id.tv_team_msg);

        // Each row's click is routed to onClick and told apart by view id.
        view.findViewById(R.id.line_huanjing).setOnClickListener(this);
        view.findViewById(R.id.relate_logo).setOnClickListener(this);
        view.findViewById(R.id.line_name_all).setOnClickListener(this);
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
        view.findViewById(R.id.line_company_email).setOnClickListener(this);
        view.findViewById(R.id.line_mine_career).setOnClickListener(this);

        view.findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        // Null when the launching intent carries no such extra, because getStringExtra returns
        // null for a missing key.
        companyName = getIntent().getStringExtra("companyName");
        LogUtil.i("companyName=============1" + companyName);
    }

    @Override
    protected void setListener() {

        // Starts the load. The company record and picker lists arrive later in
        // excuteSuccessCallBack(CallBackVo).
        mBCompanyAuthInfoPresenter.getIndexData();

        tv_guanbi.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_guanbi_type.setOnClickListener(this);
        tv_cancle_type.setOnClickListener(this);

        // Scrolling the picker only records the pending choice. Nothing is shown or sent until the
        // confirm button runs in onClick.
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                companyScale_ID = pickers.getShowId();
                companyScale_Name = pickers.getShowConetnt();
            }
        });

        minute_pv_type.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                companyType_ID = pickers.getShowId();
                companyType_Name = pickers.getShowConetnt();
            }
        });
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {
    }

    //公司人员规模
    public void initPop() {
        // Builds a new focusable popup anchored at the bottom of the root view. The background
        // drawable lets outside touches dismiss it on older Android versions.
        popupWindow = new PopupWindow(pickView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the whole activity window while the popup is open. poponDismissListener restores
        // full opacity on any dismissal, whether by button or by an outside touch.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    //公司融资类型
    public void initPopType() {
        // Same construction as initPop, but it hosts the financing picker layout.
        popupWindow = new PopupWindow(pickViewType, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * If the permissions are already granted, runs the image action straight away: 101 picks the
     * environment image and 102 picks and crops the logo. Otherwise it asks the system, and the
     * answer arrives in onRequestPermissionsResult under the same code.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        if (MainPermissionsUtils.checkPermissions(this, permissions)) {
            if (requestCode == 101) {
                putImageHuanJing();
            }
            if (requestCode == 102) {
                putImageLogo();
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onClick(View v) {

        // Request codes for the result screens are 0 full name, 1 short name, 2 industry, 3
        // website, 4 phone, 5 team highlights, 6 introduction, 7 email, 8 position, 102 location
        // and 109 door number. onActivityResult switches on these.
        switch (v.getId()) {
            case R.id.btn_commit:
                inputSuccess();
                break;
            case R.id.relate_logo:

                // The permission code passed here, 102, shares its value with the location request
                // code. They do not collide because permission answers and activity results arrive
                // in separate callbacks.
                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    putImageLogo();
                } else {
                    requestPermission(requestPermissions, 102);
                }

                break;
            case R.id.line_name_all:
                Intent intentContent = new Intent(this, EditTextActivity.class);
                intentContent.putExtra("titleName", "公司全称");
                intentContent.putExtra("titleContent", "请填写公司全称");
                intentContent.putExtra("titleEditText", tv_company_name_all.getText()
                        .toString().trim());

                ActivityAnim.startActivityForResult(this, intentContent, 0);
                break;
            case R.id.line_name:
                Intent intentCompanyName = new Intent(this, EditTextActivity.class);
                intentCompanyName.putExtra("titleName", "公司简称");
                intentCompanyName.putExtra("titleContent", "请填写公司简称");
                intentCompanyName.putExtra("titleEditText", tv_company_name.getText()
                        .toString().trim());
                ActivityAnim.startActivityForResult(this, intentCompanyName, 1);
                break;
            case R.id.line_hangye:
                // Passes the industry list from the last load. Before that load returns, the extra
                // carries null.
                Intent intentList = new Intent(this, CompanyIndustryActivity.class);
                intentList.putParcelableArrayListExtra("changeList", careerPartType);
                ActivityAnim.startActivityForResult(this, intentList, 2);
                break;
            case R.id.line_renshu:
                // Preselects the value currently shown, so the picker opens on the saved scale.
                minute_pv.setSelected(tv_company_renshu.getText().toString());
                initPop();
                break;
            case R.id.line_rongzi:
                minute_pv_type.setSelected(tv_company_rongzi.getText().toString());
                initPopType();
                break;
            case R.id.line_company_phone:
                Intent intentPhone = new Intent(this, EditTextActivity.class);
                intentPhone.putExtra("titleName", "公司电话");
                intentPhone.putExtra("titleContent", "请填写公司电话");
                intentPhone.putExtra("titleEditText", tv_phone.getText()
                        .toString().trim());
                ActivityAnim.startActivityForResult(this, intentPhone, 4);
                break;
            case R.id.line_company_email:
                Intent intentEmail = new Intent(this, EditTextActivity.class);
                intentEmail.putExtra("titleName", "公司邮箱");
                intentEmail.putExtra("titleContent", "请填写公司邮箱");
                intentEmail.putExtra("titleEditText", tv_email.getText()
                        .toString().trim());
                ActivityAnim.startActivityForResult(this, intentEmail, 7);
                break;
            case R.id.line_net:
                Intent intentNet = new Intent(this, EditTextActivity.class);
                intentNet.putExtra("titleName", "公司官网");
                intentNet.putExtra("titleContent", "请填写公司官网");
                intentNet.putExtra("titleEditText", tv_compant_net.getText()
                        .toString().trim());
                ActivityAnim.startActivityForResult(this, intentNet, 3);
                break;

            case R.id.line_mine_career:
                Intent intentCareer = new Intent(this, EditTextActivity.class);
                intentCareer.putExtra("titleName", "所在职位");
                intentCareer.putExtra("titleContent", "请填写所在职位");
                intentCareer.putExtra("titleEditText", tv_career_name.getText()
                        .toString().trim());
                ActivityAnim.startActivityForResult(this, intentCareer, 8);
                break;

            case R.id.line_tv_team:
                Intent intentTeam = new Intent(this, EditTextActivity.class);
                intentTeam.putExtra("titleName", "团队亮点");
                intentTeam.putExtra("titleContent", "请填写团队亮点");
                // Team highlights and the introduction pass titleContentNumber 500. The other text
                // editors do not set it.
                intentTeam.putExtra("titleContentNumber", 500);
                intentTeam.putExtra("titleEditText", tv_team.getText()
                        .toString().trim());
                ActivityAnim.startActivityForResult(this, intentTeam, 5);
                break;

            case R.id.line_tv_team_msg:
                Intent intentTeamMsg = new Intent(this, EditTextActivity.class);
                intentTeamMsg.putExtra("titleName", "公司简介");
                intentTeamMsg.putExtra("titleContent", "请填写公司简介");
                intentTeamMsg.putExtra("titleContentNumber", 500);
                intentTeamMsg.putExtra("titleEditText", tv_team_msg.getText()
                        .toString().trim());
                ActivityAnim.startActivityForResult(this, intentTeamMsg, 6);
                break;
            case R.id.line_address:
                Intent intentAddressPart = new Intent(this, LocationSelectActivity.class);
                ActivityAnim.startActivityForResult(this, intentAddressPart, 102);
                break;
            case R.id.line_address_number:

                // The door number is appended to addressStr when it is saved, so a base address
                // has to exist before the door-number editor opens.
                if (TextUtils.isEmpty(tv_company_address.getText().toString())) {
                    MDialog.getInstance(this).showToast("请先填写公司地址");
                } else {
                    Intent intentNumber = new Intent(this, EditTextActivity.class);
                    intentNumber.putExtra("titleName", "公司门牌号");
                    intentNumber.putExtra("titleContent", "请填写公司公司门牌号");
                    intentNumber.putExtra("titleEditText", tv_company_address_number.getText()
                            .toString().trim());
                    ActivityAnim.startActivityForResult(this, intentNumber, 109);
                }

                break;
            case R.id.line_huanjing:

                if (MainPermissionsUtils.checkPermissions(this, requestPermissions)) {
                    putImageHuanJing();
                } else {
                    requestPermission(requestPermissions, 101);
                }

                break;


            // Cancel only closes the popup. The row text is not changed and nothing is sent,
            // though the pending picker values stay as last scrolled.
            case R.id.tv_cancle_edu:

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                break;
            case R.id.tv_guanbi_edu:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                // Confirm shows the chosen financing name and sends its id as company_type.
                tv_company_rongzi.setText(companyType_Name);
                Map<String, String> mapCompanyType = AppMethod.getHttpMap(this);
                mapCompanyType.put("company_type", companyType_ID);
                mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyType);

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

                // Shows the chosen scale name and sends its id as company_scale, in the same way
                // as the financing confirm.
                tv_company_renshu.setText(companyScale_Name);
                Map<String, String> mapCompanyScale = AppMethod.getHttpMap(this);
                mapCompanyScale.put("company_scale", companyScale_ID);
                mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyScale);

                break;

        }
    }


    /**
     * Picks one image without cropping. The label shows the upload state, and the picked path is
     * uploaded as image type "3", which excuteSuccessCallBack(ResultBean, String) later saves as
     * company_ambient.
     */
    private void putImageHuanJing() {
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // An empty or null selection, such as a cancelled picker, changes nothing and
                // uploads nothing.
                if (items != null && items.size() > 0) {
                    Log.i("authlog", "=====选择了：" + items.get(0).path);
                    savePathHuan = items.get(0).path;
                    tv_image_huanjing.setText("上传中");
                    commitImage(savePathHuan, "3");
                }
            }
        });
    }


    /**
     * Picks and crops a logo. The bitmap is previewed at once, written to a PNG file, and uploaded
     * as image type "2".
     */
    private void putImageLogo() {
        AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
            @Override
            public void onImageCropComplete(Bitmap bmp, float ratio) {
                // A 14-digit timestamp to the second makes each saved crop a new file name, so it
                // does not overwrite an earlier one.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

                String pathFolder = Environment.getExternalStorageDirectory().toString() + "/sdcard/";
                //设置截屏文件名
                savePath = pathFolder + "t_" + sdf.format(new Date()) + ".png";
                Log.e("authlog", "截图保存路径：" + savePath);
                if (bmp != null) {
                    // The preview is shown before the file is written, so it appears even if
                    // saving later fails.
                    image_company_logo.setImageBitmap(bmp);

                    try {
                        // Creates the folder on first use, because FileOutputStream cannot create
                        // missing parent directories.
                        File file = new File(pathFolder);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        FileOutputStream fos = new FileOutputStream(new File(savePath));
                        // The file is uploaded only when compression reports success. A
                        // FileNotFoundException is reported to the user, and no upload happens.
                        boolean compressed = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

                        // Flush and close each have their own try block, so a failed flush still
                        // lets close run and release the file handle.
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // 判断是否截图成功
                        StringBuffer buffer = new StringBuffer();
                        if (compressed) {
                            buffer.append("截屏成功 ");
                            Log.e("authlog", "截图完成。。。");
                            commitImage(savePath, "2");
                        } else {
                            buffer.append("截屏失败 ");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        MDialog.getInstance(AuthCompanyActivity.this).showToast("图片保存失败");
                    }
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted code resumes the action that triggered the request. A denial builds a
        // prompt whose right button sends the user to the app settings screen.
        switch (requestCode) {
            case 101:
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageHuanJing();
                } else {
                    CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如" +
                            "若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog mDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog mDialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(AuthCompanyActivity.this);
                        }
                    });

                }
                break;

            case 102:
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageLogo();
                } else {

                    CustomButtonDialog dialog = new CustomButtonDialog(this);
                    dialog.setText("提示信息?\n当前应用缺少必要权限，该功能暂时无法使用。如" +
                            "若需要，请单击【确定】按钮前往设置中心进行权限授权。");
                    dialog.setLeftButtonText("取消");
                    dialog.setLeftButtonTextColor(R.color.colorAccent);
                    dialog.setRightButtonText("确定");
                    dialog.setRightButtonTextColor(R.color.colorAccent);
                    dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(CustomButtonDialog mDialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick(CustomButtonDialog mDialog) {
                            dialog.cancel();
                            MainPermissionsUtils.startAppSettings(AuthCompanyActivity.this);
                        }
                    });
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Every case reads extras from data and so relies
        // on the result intent being present.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    //公司全称
                    tv_company_name_all.setText(data.getStringExtra("editTextContent"));
                    // Full name, short name and industry are required. The display is updated
                    // first, and an empty value then shows a toast and sends nothing.
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        MDialog.getInstance(this).showToast("修改失败，公司名称不能为空");
                    } else {
                        Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_name", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyName);
                    }
                    break;
                case 1:
                    //公司简称
                    tv_company_name.setText(data.getStringExtra("editTextContent"));
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        MDialog.getInstance(this).showToast("修改失败，公司简称不能为空");
                    } else {
                        Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_abbre", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyName);
                    }
                    break;
                case 2:

                    // The industry screen returns both an id and a name. The name is displayed,
                    // and only the id is sent as company_industry.
                    industry_id = data.getStringExtra("industry_id");

                    tv_company_hangye.setText(data.getStringExtra("industry_name"));
                    if (TextUtils.isEmpty(data.getStringExtra("industry_name"))) {
                        MDialog.getInstance(this).showToast("修改失败，公司行业不能为空");
                    } else {
                        Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_industry", industry_id);
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyName);
                    }

                    break;
                case 3:
                    //公司官网
                    tv_compant_net.setText(data.getStringExtra("editTextContent"));
                    // Website, phone, team highlights, introduction, email and position are
                    // optional. An empty value just clears the display, and no update is sent.
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {

                        Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_url", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyName);
                    }
                    break;
                case 4:
                    //公司电话
                    tv_phone.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
                        mapCompanyName.put("company_tel", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyName);
                    }

                    break;
                case 5:
                    //团队亮点
                    tv_team.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(this);
                        mapUserName.put("team_highlights", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapUserName);
                    }

                    break;
                case 6:
                    //公司简介
                    tv_team_msg.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(this);
                        mapUserName.put("team_introduce", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapUserName);
                    }
                    break;
                case 7:
                    //公司邮箱
                    tv_email.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(this);
                        mapUserName.put("company_email", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapUserName);
                    }
                    break;

                case 8:
                    //所在职位
                    tv_career_name.setText(data.getStringExtra("editTextContent"));
                    if (!TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        Map<String, String> mapUserName = AppMethod.getHttpMap(this);
                        mapUserName.put("career_name", data.getStringExtra("editTextContent"));
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapUserName);
                    }
                    break;

                // A location result replaces all address fields and sends them together. Only the
                // base address is sent here; no door number is appended.
                case 102:
                    //位置选择
                    String locationAddressPart = data.getStringExtra("LocationAddress");
                    String pAddress = data.getStringExtra("pAddress");
                    cAddress = data.getStringExtra("cAddress");
                    data.getStringExtra("aAddress");
                    pAddressCode = data.getStringExtra("pAddressCode");
                    cAddressCode = data.getStringExtra("cAddressCode");
                    snippet = data.getStringExtra("snippet");
                    aAddressCode = data.getStringExtra("aAddressCode");
                    // The snippet is preferred when present, and the full location text is used
                    // otherwise. For example, an empty snippet means LocationAddress becomes
                    // addressStr.
                    if (TextUtils.isEmpty(snippet)) {
                        addressStr = locationAddressPart;
                        tv_company_address.setText(addressStr);
                    } else {
                        addressStr = snippet;
                        tv_company_address.setText(addressStr);
                    }
                    LogUtil.i("authlog", "pAddressCode------" + pAddressCode + "\npAddress 省------" +
                            pAddress + "\ncAddress 市------" + cAddress + "\npAddressCode 省代码------" + pAddressCode + "\ncAddressCode 市代码------" +
                            cAddressCode + "\naAddressCode 区代码------" + aAddressCode + "\naddressStr   地址------" + addressStr);
                    // city_name is sent as a name, while the province and area are sent as codes,
                    // matching the keys the loaded record is read back from.
                    Map<String, String> mapAddressCity = AppMethod.getHttpMap(this);
                    mapAddressCity.put("province_id", pAddressCode);
                    mapAddressCity.put("city_name", cAddress);
                    mapAddressCity.put("area_id", aAddressCode);
                    mapAddressCity.put("address", addressStr);
                    mBCompanyAuthInfoPresenter.getIndexEditData(mapAddressCity);

                    break;
                // An empty door number only clears the display and sends nothing.
                case 109:
                    //公司门牌号
                    if (TextUtils.isEmpty(data.getStringExtra("editTextContent"))) {
                        tv_company_address_number.setText("");
                    } else {
                        tv_company_address_number.setText(data.getStringExtra("editTextContent"));
                        // Joins base and number with "_". For example, addressStr "Tower A" and
                        // number "1203" are sent as "Tower A_1203", which the load in
                        // excuteSuccessCallBack splits back apart.
                        String numberAddress = "_" + tv_company_address_number.getText().toString();
                        Map<String, String> mapAddress = AppMethod.getHttpMap(this);
                        mapAddress.put("province_id", pAddressCode);
                        mapAddress.put("city_name", cAddress);
                        mapAddress.put("area_id", aAddressCode);
                        mapAddress.put("address", addressStr + numberAddress);
                        mBCompanyAuthInfoPresenter.getIndexEditData(mapAddress);
                    }

                    break;


            }
        }

    }


    /**
     * Checks the displayed values in a fixed order and shows a toast for the first one that is
     * missing. The website, team highlights, scale, financing and both images are not checked.
     * Because it reads the on-screen text, a value that is shown but was never saved still passes.
     */
    private void inputSuccess() {

        if (TextUtils.isEmpty(tv_company_name_all.getText().toString().trim())) {
            MDialog.getInstance(this).showToast("请输入公司全称");
        } else {

            if (TextUtils.isEmpty(tv_company_name.getText().toString().trim())) {
                MDialog.getInstance(this).showToast("请输入公司简称");
            } else {

                if (TextUtils.isEmpty(tv_company_hangye.getText().toString().trim())) {
                    MDialog.getInstance(this).showToast("请选择所属行业");
                } else {

                    if (TextUtils.isEmpty(tv_phone.getText().toString().trim())) {
                        MDialog.getInstance(this).showToast("请输入公司电话");
                    } else {

                        if (TextUtils.isEmpty(tv_email.getText().toString().trim())) {
                            MDialog.getInstance(this).showToast("请输入企业邮箱");
                        } else {

                            if (TextUtils.isEmpty(tv_career_name.getText().toString().trim())) {
                                MDialog.getInstance(this).showToast("请输入我的职位");
                            } else {

                                if (TextUtils.isEmpty(tv_team_msg.getText().toString().trim())) {
                                    MDialog.getInstance(this).showToast("请输入公司简介");
                                } else {

                                    // Submission is blocked only when all four address values are
                                    // empty. Any one of them being set lets it pass.
                                    if (TextUtils.isEmpty(pAddressCode) && TextUtils.isEmpty(cAddress) && TextUtils.isEmpty(aAddressCode) && TextUtils.isEmpty(addressStr)) {
                                        MDialog.getInstance(this).showToast("请选择公司地址");
                                    } else {
                                        // Moves on to the next step with company_status "0", the
                                        // same extras the title bar's right button sends.
                                        Map<String, String> mapB = new HashMap();
                                        mapB.put("company_status", "0");
                                        ActivityAnim.intentActivity(this, CompanyAuthShopActivity.class, mapB);
                                    }

                                }

                            }
                        }
                    }

                }

            }
        }

    }


    //上传图片
    private void commitImage(String path, String image_type) {
        // Starts from the common request parameters and adds the image type and the file. The type
        // is passed to the presenter again so the upload callback knows which field to save.
        RequestParams params = AppMethod.getHttpRem(this);
        params.put("img_type", image_type);
        File file = new File(path);
        try {
            params.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The upload address is read from the stored "upload_img" preference, with an empty string
        // as the default.
        mBCompanyAuthInfoPresenter.getUserUpload(SharePreferenceUtil.getString(this, "upload_img", ""),
                params, image_type);
    }

    @Override
    public Map<String, String> getParamenters() {

        // Returns the common request map unchanged, with no parameters of its own added.
        Map<String, String> map = AppMethod.getHttpMap(this);

        return map;
    }

    /**
     * Progress hooks from the view interface. This screen shows no progress indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<CompanyInfoBeanMsg> mCallBackVo) {

        // The industry list is kept for the industry screen. The rest of the record fills the
        // rows.
        careerPartType = mCallBackVo.getResult().getCompanyIndustry();

        GlideUtils.getInstance().LoadContextBitmap(mContext, mCallBackVo.getResult().getCompany().getCompany_img(), image_company_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);

        // Only the first environment image is previewed. With no environment images, the row label
        // and image are left as they were.
        if (mCallBackVo.getResult().getCompany().getCompany_ambient() != null && mCallBackVo.getResult().getCompany().getCompany_ambient().length > 0) {
            tv_image_huanjing.setText("重新上传");
            GlideUtils.getInstance().LoadContextBitmap(mContext, mCallBackVo.getResult().getCompany().getCompany_ambient() != null && mCallBackVo.getResult().getCompany().getCompany_ambient().length > 0 ? mCallBackVo.getResult().getCompany().getCompany_ambient()[0] : "", company_iamge, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
        }

        tv_career_name.setText(mCallBackVo.getResult().getCompany().getCompany_career_name());
        tv_email.setText(mCallBackVo.getResult().getCompany().getCompany_email());
        tv_team.setText(mCallBackVo.getResult().getCompany().getTeam_highlights());
        tv_team_msg.setText(mCallBackVo.getResult().getCompany().getTeam_introduce());

        // When the server has no company name, the name from the intent is shown and sent once, so
        // the server record gets a name without the user editing it.
        if (!TextUtils.isEmpty(mCallBackVo.getResult().getCompany().getCompany_name())) {
            tv_company_name_all.setText(mCallBackVo.getResult().getCompany().getCompany_name());

        } else {
            tv_company_name_all.setText(companyName);
            //默认传值一次补填
            Map<String, String> mapCompanyName = AppMethod.getHttpMap(this);
            mapCompanyName.put("company_name", companyName);
            mBCompanyAuthInfoPresenter.getIndexEditData(mapCompanyName);

        }

        tv_company_name.setText(mCallBackVo.getResult().getCompany().getCompany_abbre());
        tv_company_hangye.setText(mCallBackVo.getResult().getCompany().getCompany_industry());
        tv_company_renshu.setText(mCallBackVo.getResult().getCompany().getCompany_scale());
        tv_company_rongzi.setText(mCallBackVo.getResult().getCompany().getCompany_type());
        tv_compant_net.setText(mCallBackVo.getResult().getCompany().getCompany_url());
        tv_phone.setText(mCallBackVo.getResult().getCompany().getCompany_tel());

        // Concatenating with "" turns the loaded province, city and area values into strings. This
        // form is what later address updates resend.
        pAddressCode = "" + mCallBackVo.getResult().getCompany().getProvince();
        cAddressCode = "" + mCallBackVo.getResult().getCompany().getCity();
        aAddressCode = "" + mCallBackVo.getResult().getCompany().getArea();

        cAddress = mCallBackVo.getResult().getCompany().getCity_name();

        // The saved address may carry a door number after "_". Exactly two parts split into the
        // base and the number. For example, "Tower A_1203" gives addressStr "Tower A" and number
        // "1203". Any other count keeps the whole string as the base and clears the number.
        if (!TextUtils.isEmpty(mCallBackVo.getResult().getCompany().getAddress())) {
            String[] addressGet = mCallBackVo.getResult().getCompany().getAddress().split("_");
            if (addressGet.length == 2) {
                addressStr = addressGet[0];//追加了门派号的数据  用于保存
                // address_info is prefixed only on screen. addressStr keeps just the part that is
                // sent back on later updates.
                tv_company_address.setText(mCallBackVo.getResult().getCompany().getAddress_info() + addressGet[0]);//地址显示
                tv_company_address_number.setText(addressGet[1]);
            } else {
                addressStr = mCallBackVo.getResult().getCompany().getAddress();//追加了门派号的数据  用于保存
                tv_company_address.setText(mCallBackVo.getResult().getCompany().getAddress_info() + mCallBackVo.getResult().getCompany().getAddress());//地址显示
                tv_company_address_number.setText("");
            }
        }
        // Clears the scale entries before refilling, so loading again does not duplicate them.
        picDataList.clear();
        initCompanyScaleData(mCallBackVo.getResult().getCompanyScale());
        initCompanyTypeData(mCallBackVo.getResult().getCompanyType());

    }

    //转换公司规模的数据类型
    private void initCompanyScaleData(List<CompanyInfoBeanMsg.CompanyScaleBean> companyScale) {

        // Converts each scale bean into a Pickers entry, built from its name and id, and hands the
        // full list to the picker.
        for (int i = 0; i < companyScale.size(); i++) {
            Pickers item = new Pickers(companyScale.get(i).getScale_name(), companyScale.get(i).getScale_id());
            picDataList.add(item);
        }
        minute_pv.setData(picDataList);
    }

    //转换公司融资的数据类型
    private void initCompanyTypeData(List<CompanyInfoBeanMsg.CompanyTypeBean> companyType) {

        // Does the same conversion for the financing beans and fills the financing picker.
        for (int i = 0; i < companyType.size(); i++) {
            Pickers item = new Pickers(companyType.get(i).getFinanc_name(), companyType.get(i).getFinanc_id());
            picDataListType.add(item);
        }
        minute_pv_type.setData(picDataListType);
    }


    /**
     * Successful single-field edits need no handling, because each handler has already put the new
     * value on screen before sending it.
     */
    @Override
    public void excuteSuccessCallBackEdit(CallBackVo mCallBackVo) {
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Shows the server's message for any failed request, whether a load, an edit or an upload.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result, String type) {
        Map<String, String> mapImage = AppMethod.getHttpMap(this);
        // The upload type (3 environment, 2 logo) picks the server field for the upload that just
        // finished.
        if (TextUtils.equals("3", type)) {
            mapImage.put("company_ambient", result.getPath());
        } else {
            mapImage.put("company_img", result.getPath());
        }
        // Only the environment image updates its label and preview here. The logo preview was
        // already set from the cropped bitmap before the upload.
        if (TextUtils.equals("3", type)) {
            tv_image_huanjing.setText("上传成功");
            GlideUtils.getInstance().LoadContextBitmap(mContext, result.getShow_path(), company_iamge, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
        }
        // The uploaded path is saved through the same single-field edit call as every other
        // change.
        mBCompanyAuthInfoPresenter.getIndexEditData(mapImage);

    }


    //********************************************* 以下是确定取消使用的 ******************************************************************************************
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. 0.5 dims it behind a popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Attached to every popup that initPop and initPopType build, so the dimming is always undone
     * however the popup closes.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
