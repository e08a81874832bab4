/*
 * Lets a company upload a business-license image as proof for verification and submit it, or
 * withdraw a verification that is already in place. The company id and a status string come from
 * the intent; status "2" changes the title icons, shows the notice and the re-verify button.
 * Tapping the image checks storage and camera permissions, opens a single-image picker, previews
 * the choice and hands it to CompanyAuthMinePresenter for upload, and the server path that comes
 * back is kept in imagePathUrl. The title bar's confirm text refuses to submit until that path
 * exists, and getParamentersPut supplies the submit fields. Presenter results arrive through the
 * excuteSuccessCallBack methods, which update the image, show toasts or move to the next screen.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.business.presenter.CompanyAuthMinePresenter;
import com.ralrovo.service.fristjob.business.view.iactivityview.CompanyAuthMineActView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.ImageLoaderUtils;
import com.ralrovo.service.fristjob.utils.common.MainPermissionsUtils;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImgLoader;
import com.pizidea.imagepicker.UilImgLoader;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * @Title:营业执照认证
 */
public class CompanyAuthShopActivity extends BaseCompatActivity implements CompanyAuthMineActView{


    /**
     * Notice shown only when company_status is "2"; setListener hides it for any other value.
     */
    private TextView tv_verify_status;

    /**
     * Id of the company being verified, read from the intent and sent as relevance_id.
     */
    private String company_id;
    /**
     * Local file path of the last picked image; getParamentersImage builds the upload's file part
     * from it.
     */
    private String imagePath;
    /**
     * Server path from a successful upload; null until then, and the confirm action refuses to
     * submit while it is empty.
     */
    private String imagePathUrl;
    /**
     * Status string from the intent: "2" switches the title icons and shows the re-verify
     * controls, and "0" forces the editable placeholder image whatever the server reports.
     */
    private String company_status;
    /**
     * Serves as both the preview and the pick trigger; it is disabled when the server reports the
     * license as verified.
     */
    private ImageView image_verify;
    private Button btn_go;
    /**读取存储*/
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**存储读写*/
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**照相*/
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    /**
     * Created in titleBarSet and used by setListener and every click handler, so titleBarSet has
     * to run before setListener.
     */
    private CompanyAuthMinePresenter mCompanyAuthMinePresenter;

    /**
     * Checked as one set: the picker opens only when checkPermissions accepts all three, otherwise
     * all three are requested under code 101.
     */
    private static final String[] requestPermissions = {
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_CAMERA,
    };

    /**标题栏设置*/
    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mCompanyAuthMinePresenter = new CompanyAuthMinePresenter(this);
        //设置标题
        titleBar.setTitleName("第二步 企业认证");

        // company_status is read in getExras; if it is still null here, TextUtils.equals returns
        // false and the else branch's icons are used.
        if(TextUtils.equals("2",company_status)){
            titleBar.setShowIcon(true,false,true);
        }else {
            titleBar.setShowIcon(true,true,false);
        }
        titleBar.setRightEdit(0,"确定");
        titleBar.setRightSet(R.mipmap.icon_geren,"");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType){
                    case 1://返回

                        ActivityAnim.endActivity(CompanyAuthShopActivity.this);

                        break;
                    case 2://点击右面

                        // imagePathUrl is set only by the upload success callback, so a picked
                        // image whose upload has not returned yet still counts as missing.
                        if(TextUtils.isEmpty(imagePathUrl)){
                            MDialog.getInstance(CompanyAuthShopActivity.this).showToast("请选择证明材料");
                        }else {
                            mCompanyAuthMinePresenter.getAuthEditMsg();
                        }
                        break;
                    case 3://点击右面图标

                        ActivityAnim.intentActivity(CompanyAuthShopActivity.this, AuthListUserActivity.class,null);

                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_company_shop_auth;
    }

    @Override
    protected void onCreateViewContent(View view) {

        tv_verify_status = (TextView) view.findViewById(R.id.tv_verify_status);
        image_verify = (ImageView) view.findViewById(R.id.image_verify);
        btn_go = (Button) view.findViewById(R.id.btn_go);

    }
    /**获取界面跳转过来所有数据*/
    protected void getExras() {
        company_id = getIntent().getStringExtra("company_id");
        company_status = getIntent().getStringExtra("company_status");
    }
    /**界面数据Adapter监听*/
    @Override
    protected void setListener() {

        // The re-verify controls exist only for status "2"; for any other or null status they are
        // removed from the layout.
        if(TextUtils.equals("2",company_status)){
            tv_verify_status.setVisibility(View.VISIBLE);
            btn_go.setVisibility(View.VISIBLE);
        }else {
            tv_verify_status.setVisibility(View.GONE);
            btn_go.setVisibility(View.GONE);
        }

        image_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the permissions are already granted, the system prompt is skipped and the
                // picker opens at once.
                if (MainPermissionsUtils.checkPermissions(CompanyAuthShopActivity.this, requestPermissions)) {
                    putImageAuth();
                } else {
                    requestPermission(requestPermissions, 101);
                }
            }
        });

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-verifying revokes the current status, so the request is sent only from the
                // dialog's right button; the left button just dismisses the dialog.
                final CustomButtonDialog dialog = new CustomButtonDialog(CompanyAuthShopActivity.this);
                dialog.setText("如果选择重新认证，您的企业认证状态将会被撤消，应聘者将无法看到您的招聘信息，确定要继续？");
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
                        mCompanyAuthMinePresenter.getAuthReturnWarning();
                    }
                });
            }
        });
        // Fetches the current verification state after the visibility and listeners are set up.
        mCompanyAuthMinePresenter.getAuthMsg();
    }
    /**
     * 获取权限
     * */
    public void requestPermission(String[] requestPermissions, int code){
        //            判断是否已有该权限
        if (MainPermissionsUtils.checkPermissions(CompanyAuthShopActivity.this, requestPermissions)) {
            // Only request code 101 has an action; any other code does nothing even when the
            // permissions are granted.
            switch (code){
                case 101:

                    putImageAuth();

                    break;
            }
        } else {
//            申请权限
            ActivityCompat.requestPermissions(CompanyAuthShopActivity.this, requestPermissions, code);
        }
    }
    /**网络请求之前操作*/
    @Override
    protected void fromNetGetData() {

    }
    /**没有数据操作*/
    @Override
    protected void fromNotMsgReference() {

    }

    /**
     * 缩略图
     * */
    ImgLoader presenter = new UilImgLoader();

    /**
     * Uses only the first picked item; a null or empty result leaves the preview, imagePath and
     * imagePathUrl unchanged.
     */
    private void putImageAuth(){

        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
//这里是返回处理
                if(items!=null&&items.size()>0){

                    // Stored before the upload call, because getParamentersImage builds its file
                    // part from this path.
                    imagePath = items.get(0).path;

                    // Shows the local file at once, scaled to the view's max width, before any
                    // server response.
                    presenter.onPresentImage(image_verify, items.get(0).path, image_verify.getMaxWidth());
                    //上传图片

                    mCompanyAuthMinePresenter.getUserUpload(SharePreferenceUtil.getString(CompanyAuthShopActivity.this,"upload_img",""));

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:

                // If verifyPermissions accepts the results, the picker opens as though the
                // permission had been there all along; otherwise a dialog offers to open the app's
                // settings page.
                if (MainPermissionsUtils.verifyPermissions(grantResults)) {
                    putImageAuth();
                }else {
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
                            MainPermissionsUtils.startAppSettings(CompanyAuthShopActivity.this);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void excuteSuccessCallBack(String result, String rtnMsg) {

    }

    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result) {
       // Keeps the server path that the submit step sends as license_img; each new upload
       // overwrites it.
       imagePathUrl = result.getPath();

    }

    @Override
    public Map<String, String> getParamenters() {
        // Shared request map with no fields specific to this screen.
        Map<String, String> params = AppMethod.getHttpMap(this);
        return params;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below fall back to
        // isFinishing; either way the dialog is not shown on an activity that is going away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (!CompanyAuthShopActivity.this.isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else {
            if (!CompanyAuthShopActivity.this.isDestroyed()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<AuthenBean> mCallBackVo) {
        // Status "0" always gets the editable placeholder. Otherwise authen_status is turned into
        // a string by concatenation, so a value of 2 becomes "2", which locks the image and shows
        // the stored license_img; any other value re-enables the placeholder.
        if(!TextUtils.equals("0",company_status)) {
            if (TextUtils.equals("2", "" + mCallBackVo.getResult().getAuthen_status())) {
                image_verify.setEnabled(false);
                ImageLoaderUtils.loadImage(image_verify,mCallBackVo.getResult().getLicense_img());
            } else {
                image_verify.setEnabled(true);
                image_verify.setImageResource(R.mipmap.xiangguanzhengjian);
            }
        }else {
            image_verify.setEnabled(true);
            image_verify.setImageResource(R.mipmap.xiangguanzhengjian);
        }
    }

    @Override
    public void excuteSuccessCallBackEdit(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // Opens the in-review screen, sends a local broadcast with action "exitApp" and goWhere 2
        // to whatever receivers are registered for that action, then closes this screen.
        ActivityAnim.intentActivity(this, CompanyAuthingActivity.class,null);
        //发送广播 到Activity
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere", 2);
        lbm.sendBroadcast(intent);
        finish();
    }

    @Override
    public void excuteSuccessCallBackWarning(CallBackVo mCallBackVo) {
        // Opens CompanyAuthChangeActivity and finishes this screen, so pressing back does not
        // return to the old verification page.
        ActivityAnim.intentActivity(this, CompanyAuthChangeActivity.class,null);
        finish();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }
    @Override
    public Map<String, String> getParamentersPut() {
        Map<String, String> params = AppMethod.getHttpMap(this);
        // Fixed authen_type "2", the uploaded server path and the company id from the intent;
        // license_img is null if no upload has succeeded.
        params.put("authen_type", "2");
        params.put("license_img", imagePathUrl);
        params.put("relevance_id", company_id);
        return params;
    }

    /**
     * 上传图片
     * */
    @Override
    public RequestParams getParamentersImage() {
        RequestParams params = AppMethod.getHttpRem(this);
        // Image type "2" is fixed for this screen; the environment-photo screen uploads with "3".
        params.put("img_type", "2");

        File file = new File(imagePath);

        // If the file cannot be found, the exception is only printed and the params are returned
        // without an img part.
        try {
            params.put("img", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }
}
