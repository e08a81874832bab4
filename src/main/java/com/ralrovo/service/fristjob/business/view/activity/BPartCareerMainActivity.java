/*
 * Shows one part-time job posting with edit and delete actions. getExras reads the job id from the
 * intent; getParamenters sends that id with career_type set to 兼职, and the fetch started in
 * fromNetGetData fills the text, company logo and poster avatar in excuteSuccessCallBack. The edit
 * button and the title bar's right action both open BusiEditPartCareerActivity with the same id,
 * while delete sends the id through deleteCareerCompany and closes the screen when it succeeds.
 * Progress and failure callbacks drive the shared MDialog.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SPartWorkInfoBean;
import com.ralrovo.service.fristjob.student.presenter.SCollectStudentPresenter;
import com.ralrovo.service.fristjob.student.presenter.SPartWorkPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IPartWorkActView;
import com.ralrovo.service.fristjob.student.view.iactivityview.SCareerInfoActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家——兼职workinfo
 */

public class BPartCareerMainActivity extends BaseCompatActivity implements View.OnClickListener, IPartWorkActView,
        SCareerInfoActView {

    private SPartWorkPresenter mSPartWorkPresenter;
    private SCollectStudentPresenter mSCollectStudentPresenter;

    /**
     * Set only in getExras from the "career_id" extra; the fetch, both edit paths and delete all
     * send this value, not the id parsed from the response.
     */
    private String career_id;

    private TextView tv_part_work_name;
    private TextView tv_xueli;
    private TextView tv_xizi;
    private TextView tv_renshu;
    private TextView tv_work_time;
    private TextView tv_work_address;
    private ImageView item_home_img;
    private ImageView image_business_logo;
    private RelativeLayout relative_company; //是否显示企业信息
    private TextView tv_business_name;
    private TextView tv_business_location;
    private TextView tv_work_info;
    private TextView tv_jn_info;
    private TextView tv_work_user;
    private TextView tv_login_time;
    private TextView tv_work_name;
    private TextView tv_work_number;
    private String mCareerId;
    private String mCollectId;
    private String phoneNumber;
    private String c_user_id;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Both presenters are built here, before fromNetGetData uses mSPartWorkPresenter.
        mSPartWorkPresenter = new SPartWorkPresenter(this);
        mSCollectStudentPresenter = new SCollectStudentPresenter(this);
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEdit(0, "编辑");
        titleBar.setTitleName("职位详情");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 is the back icon and type 2 is the right-hand 编辑 action set above; other
                // values are ignored.
                switch (titleType) {
                    case 1: //返回键
                        ActivityAnim.endActivity(BPartCareerMainActivity.this);
                        break;

                    case 2:
                        Map<String, String> mapAdd = new HashMap<String, String>();
                        mapAdd.put("career_id", career_id);
                        ActivityAnim.intentActivity(BPartCareerMainActivity.this, BusiEditPartCareerActivity.class, mapAdd);
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        whereId = 2;
        return R.layout.activity_part_work_busi;
    }

    @Override
    protected void onCreateViewContent(View view) {
        tv_part_work_name = (TextView) view.findViewById(R.id.tv_part_work_name);
        tv_xueli = (TextView) view.findViewById(R.id.tv_xueli);
        tv_xizi = (TextView) view.findViewById(R.id.tv_xizi);
        tv_renshu = (TextView) view.findViewById(R.id.tv_renshu);
        tv_work_time = (TextView) view.findViewById(R.id.tv_work_time);
        tv_work_address = (TextView) view.findViewById(R.id.tv_work_address);

        item_home_img = (ImageView) view.findViewById(R.id.item_home_img);
        image_business_logo = (ImageView) view.findViewById(R.id.image_business_logo);
        relative_company = (RelativeLayout) view.findViewById(R.id.relative_company);
        tv_business_name = (TextView) view.findViewById(R.id.tv_business_name);
        tv_business_location = (TextView) view.findViewById(R.id.tv_business_location);
        tv_work_info = (TextView) view.findViewById(R.id.tv_work_info);
        tv_jn_info = (TextView) view.findViewById(R.id.tv_jn_info);
        tv_work_user = (TextView) view.findViewById(R.id.tv_work_user);
        tv_login_time = (TextView) view.findViewById(R.id.tv_login_time);
        tv_work_name = (TextView) view.findViewById(R.id.tv_work_name);
        tv_work_number = (TextView) view.findViewById(R.id.tv_work_number);

        view.findViewById(R.id.btn_commit).setOnClickListener(this); // 编辑
        view.findViewById(R.id.btn_commit_delete).setOnClickListener(this); // 删除
    }

    @Override
    protected void getExras() {
        career_id = getIntent().getStringExtra("career_id");
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void fromNetGetData() {
        mSPartWorkPresenter.getCompanyWrokInfo();
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit: // 编辑
                Map<String, String> mapAdd = new HashMap<String, String>();
                mapAdd.put("career_id", career_id);
                ActivityAnim.intentActivity(this, BusiEditPartCareerActivity.class, mapAdd);
                break;
            case R.id.btn_commit_delete:
                // 删除
                Map<String, String> mapDelete = AppMethod.getHttpMap(this);
                mapDelete.put("career_id", career_id);
                mSPartWorkPresenter.deleteCareerCompany(mapDelete);
                break;
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // career_type goes out as the literal string 兼职 together with the intent's career_id.
        map.put("career_type", "兼职");
        map.put("career_id", career_id);
        return map;

    }

    @Override
    public void showProgress() {
        // Same API 17 split as in other screens: isDestroyed is missing below it, so older
        // versions check isFinishing before showing progress.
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
        // Any failed request shows the server's return message as a toast; the screen stays open.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<SPartWorkInfoBean> bean) {

        // Every value is read through getResult() with no null checks, so the response must hold
        // career, company and user objects.
        mCollectId = bean.getResult().getCareer().getCollect_id();
        phoneNumber = bean.getResult().getCompany().getUser_phone();
        mCareerId = bean.getResult().getCareer().getCareer_id() + "";
        c_user_id = bean.getResult().getCareer().getC_user_id();
        tv_part_work_name.setText(bean.getResult().getCareer().getCareer_name());
        tv_xueli.setText(bean.getResult().getCareer().getPart_type());
        tv_xizi.setText(bean.getResult().getCareer().getPayment_name());
        // The recruit count gets the 人 suffix, e.g. a count of 3 becomes "3人".
        tv_renshu.setText(bean.getResult().getCareer().getRecruit_number()+"人");
        tv_work_time.setText(bean.getResult().getCareer().getWork_time());
        tv_work_address.setText(bean.getResult().getCareer().getAddress_info());

        // Company logo and poster avatar both fall back to default_img_03; the avatar is loaded as
        // a circle.
        GlideUtils.getInstance().LoadContextBitmap(this, bean.getResult().getCompany().getCompany_img(),
                image_business_logo, R.mipmap.default_img_03, GlideUtils.LOAD_BITMAP);
        tv_business_name.setText(bean.getResult().getCompany().getCompany_name());
        tv_business_location.setText(bean.getResult().getCompany().getCompany_address());

        tv_work_info.setText(bean.getResult().getCareer().getJob_responsibilities());
        tv_jn_info.setText(bean.getResult().getCareer().getQualification());

        tv_work_user.setText(bean.getResult().getUser().getUser_name());
        GlideUtils.getInstance().LoadContextCircleBitmap(this, bean.getResult().getUser().getUser_img(), item_home_img, R.mipmap.default_img_03);

        tv_work_name.setText(bean.getResult().getCompany().getCareer_name());
        // Example: a career total of 4 shows 共发布了4个职位.
        tv_work_number.setText("共发布了" + bean.getResult().getUser().getCareer_total() + "个职位");
        // The company block is hidden only when auth_type is exactly "1"; null, empty or any other
        // value shows it.
        if (!TextUtils.isEmpty(bean.getResult().getUser().getAuth_type()) && TextUtils.equals("1",bean.getResult().getUser().getAuth_type())) {
            relative_company.setVisibility(View.GONE);
        } else {
            relative_company.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {
        // Shows the server message, then finishes, since the posting no longer exists.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {

    }

    /**
     * Builds a confirm dialog that displays the number; the right button hands it to ACTION_DIAL,
     * which opens the dialer with the number filled in rather than placing the call.
     */
    private void callPhoneService(final String phoneNumber) {
        final CustomButtonDialog dialog = new CustomButtonDialog(this);
        dialog.setText(phoneNumber);
        dialog.setLeftButtonTextColor(R.color.colorAccent);
        dialog.setRightButtonTextColor(R.color.colorAccent);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setButtonListener(new CustomButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(CustomButtonDialog customButtonDialog) {
                // The left button only cancels; nothing is dialed.
                dialog.cancel();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog customButtonDialog) {
                // The dialog is cancelled before the dialer starts, so it does not stay behind.
                dialog.cancel();
                // 用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is prefixed with the tel scheme, e.g. "123" becomes "tel:123".
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }
}
