/*
 * Shows the detail page of one part-time job and lets a student collect it, dial the poster and
 * record the call. The career_id and optional title come from the launching Intent; a presenter
 * fetches the detail, and excuteSuccessCallBack fills the views and caches the collect id, phone
 * number, career id and poster user id that later clicks need. The collect toggle in the title bar
 * and popup menu goes through a second presenter, whose callbacks update mCollectId and the heart
 * icon so the next tap does the opposite action. The title bar handlers read fields that are only
 * set once the views and the detail response are in place.
 */
package com.ralrovo.service.fristjob.student.view.activity;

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
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.presenter.SCollectStudentPresenter;
import com.ralrovo.service.fristjob.student.presenter.SPartWorkPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IPartWorkActView;
import com.ralrovo.service.fristjob.student.view.iactivityview.SCareerInfoActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.CustomButtonDialog;
import com.ralrovo.service.fristjob.utils.widget.PopupMenu;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.Map;

/**
 * Implements both view interfaces so that this one screen receives results from the job-detail
 * presenter and from the collect presenter, both created in titleBarSet.
 */
public class SPartworkActivity extends BaseCompatActivity implements View.OnClickListener, IPartWorkActView, SCareerInfoActView {

    private String career_id;
    private SPartWorkPresenter mSPartWorkPresenter;
    private SCollectStudentPresenter mSCollectStudentPresenter;
    private TextView tv_part_work_name;
    private PopupMenu popupMenu;
    private TextView tv_xueli, tv_xizi, tv_renshu, tv_work_time, tv_part_work_money, tv_work_address;
    private ImageView image_business_logo;
    private TextView tv_business_name, tv_business_location, tv_work_info, tv_jn_info, tv_work_user, tv_login_time, tv_work_name, tv_work_number;
    private ImageView item_home_img;
    /**
     * Filled from the detail response and changed by the collect callbacks; an mCollectId of "0"
     * or empty means the job is not collected, and any other value is the id the delete request
     * sends.
     */
    private String phoneNumber, mCollectId, mCareerId;
    private String title;
    private String address;
    private RelativeLayout relative_company;
    private String c_user_id;
    private TitleBar mTitleBar;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        // The presenters are built here, so titleBarSet has to run before fromNetGetData, which
        // calls mSPartWorkPresenter.
        mSPartWorkPresenter = new SPartWorkPresenter(this);
        mSCollectStudentPresenter = new SCollectStudentPresenter(this);
        titleBar.setTitleName("职位详情");
        titleBar.setShowIcon(true, true, false);
        titleBar.setRightEdit(R.mipmap.icon_more, "");
        // Click types: 1 closes the screen, 2 opens the overflow popup, 3 toggles collect
        // directly.
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SPartworkActivity.this);
                        break;
                    case 2:
                        // The popup is anchored to the title bar's right edit view, and its item
                        // listener is attached each time the menu is shown.
                        popupMenu.showLocation(R.id.title_bar_edt);
                        popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
                            @Override
                            public void onClick(View item) {
                                switch (item.getId()) {
                                    case R.id.device_like:
                                        // Same toggle as click type 3: an unset collect id ("0" or
                                        // empty) sends an add request for mCareerId with
                                        // collect_type 3 and career_type 2, otherwise the stored
                                        // collect id is deleted; the outcome arrives in
                                        // excuteSuccessCallBackCollect or
                                        // excuteSuccessCallBackDelete.
                                        if (TextUtils.equals("0", mCollectId) || TextUtils.equals("", mCollectId)) {
                                            Map<String, String> mapCollect = AppMethod.getHttpMap(SPartworkActivity.this);
                                            mapCollect.put("ccs_id", mCareerId);
                                            mapCollect.put("collect_type", "3");
                                            mapCollect.put("career_type", "2");
                                            mSCollectStudentPresenter.getResumeAddCollect(mapCollect);
                                        } else {
                                            Map<String, String> mapDelete = AppMethod.getHttpMap(SPartworkActivity.this);
                                            mapDelete.put("collect_id", mCollectId);
                                            mSCollectStudentPresenter.getResumeDeletCollect(mapDelete);
                                        }
                                        break;
                                    case R.id.add_share:
                                        ActivityAnim.intentActivity(SPartworkActivity.this, WebviewActivity.class, null);
                                        break;
                                    case R.id.add_jubao:
                                        // Only a toast is shown; no request is sent for this item.
                                        MDialog.getInstance(mContext).showToast("举报成功");
                                        break;
                                }
                            }
                        });
                        break;
                    case 3:
                        // Example: after a detail response with collect id "0", a tap sends an
                        // add; if the server then returns "57", mCollectId becomes "57" and the
                        // next tap deletes collect 57.
                        if (TextUtils.equals("0", mCollectId) || TextUtils.equals("", mCollectId)) {
                            Map<String, String> mapCollect = AppMethod.getHttpMap(SPartworkActivity.this);
                            mapCollect.put("ccs_id", mCareerId);
                            mapCollect.put("collect_type", "3");
                            mapCollect.put("career_type", "2");
                            mSCollectStudentPresenter.getResumeAddCollect(mapCollect);
                        } else {
                            Map<String, String> mapDelete = AppMethod.getHttpMap(SPartworkActivity.this);
                            mapDelete.put("collect_id", mCollectId);
                            mSCollectStudentPresenter.getResumeDeletCollect(mapDelete);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_part_work_student;
    }

    @Override
    protected void onCreateViewContent(View view) {
        // Title click type 2 uses this popup, so that click depends on this method having run.
        popupMenu = new PopupMenu(this);
        tv_part_work_name = (TextView) view.findViewById(R.id.tv_part_work_name);
        tv_xueli = (TextView) view.findViewById(R.id.tv_xueli);
        tv_xizi = (TextView) view.findViewById(R.id.tv_xizi);
        tv_renshu = (TextView) view.findViewById(R.id.tv_renshu);
        tv_work_time = (TextView) view.findViewById(R.id.tv_work_time);
        tv_part_work_money = (TextView) view.findViewById(R.id.tv_part_work_money);
        tv_work_address = (TextView) view.findViewById(R.id.tv_work_address);
        image_business_logo = (ImageView) view.findViewById(R.id.image_business_logo);
        tv_business_name = (TextView) view.findViewById(R.id.tv_business_name);
        tv_business_location = (TextView) view.findViewById(R.id.tv_business_location);
        tv_work_info = (TextView) view.findViewById(R.id.tv_work_info);
        relative_company = (RelativeLayout) view.findViewById(R.id.relative_company);
        tv_jn_info = (TextView) view.findViewById(R.id.tv_jn_info);
        tv_work_user = (TextView) view.findViewById(R.id.tv_work_user);
        tv_login_time = (TextView) view.findViewById(R.id.tv_login_time);
        tv_work_name = (TextView) view.findViewById(R.id.tv_work_name);
        tv_work_number = (TextView) view.findViewById(R.id.tv_work_number);
        item_home_img = (ImageView) view.findViewById(R.id.item_home_img);
        // onClick has a case only for btn_commit, so a tap on relative_company falls through the
        // switch without effect.
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
        view.findViewById(R.id.relative_company).setOnClickListener(this);
    }

    @Override
    protected void getExras() {
        // career_id is sent in both the detail parameters and the call-record request; title, when
        // present, replaces the default heading in setListener.
        career_id = getIntent().getStringExtra("career_id");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void setListener() {
        // Depends on mTitleBar having been stored by titleBarSet; an empty or missing title keeps
        // the default heading set there.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleName(title);
        }
    }

    @Override
    protected void fromNetGetData() {
        mSPartWorkPresenter.getWrokInfo();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Records the call with the server and opens the dial dialog at once, without
                // waiting for the result; phoneNumber and c_user_id come from the last detail
                // response, so before one arrives both are still null.
                Map<String, String> map = AppMethod.getHttpMap(SPartworkActivity.this);
                map.put("career_type", "兼职");
                map.put("career_id", career_id);
                map.put("c_user_id", c_user_id);
                mSPartWorkPresenter.getWrokInfoCall(map);
                callPhoneService(phoneNumber);
                break;
        }
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_type", "兼职");
        map.put("career_id", career_id);
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so on API 16 and older isFinishing is checked
        // instead before showing the progress dialog.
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
    public void excuteSuccessCallBack(CallBackVo<SPartWorkInfoBean> bean) {
        // Every value here is read from result.career, result.company or result.user; the four
        // cached fields drive the collect toggle, the dial dialog and the call record.
        mCollectId = bean.getResult().getCareer().getCollect_id();
        phoneNumber = bean.getResult().getCareer().getUser_phone();
        // Appending "" turns the id into the string the collect request map needs.
        mCareerId = bean.getResult().getCareer().getCareer_id() + "";
        c_user_id = bean.getResult().getCareer().getC_user_id();
        tv_part_work_name.setText(bean.getResult().getCareer().getCareer_name());
        tv_xueli.setText(bean.getResult().getCareer().getPart_type());
        tv_xizi.setText(bean.getResult().getCareer().getPayment());
        tv_renshu.setText(bean.getResult().getCareer().getRecruit_number() + "人");
        tv_work_time.setText(bean.getResult().getCareer().getWork_time());
        address = bean.getResult().getCompany().getCompany_address();
        tv_work_address.setText(bean.getResult().getCareer().getAddress());
        tv_part_work_money.setText(bean.getResult().getCareer().getSalary_range());
        GlideUtils.getInstance().LoadContextBitmap(mContext, bean.getResult().getCompany().getCompany_img(), image_business_logo, R.mipmap.company_logo, GlideUtils.LOAD_BITMAP);
        tv_business_name.setText(bean.getResult().getCompany().getCompany_name());
        tv_business_location.setText(bean.getResult().getCompany().getCompany_address());
        tv_work_info.setText(bean.getResult().getCareer().getJob_responsibilities());
        tv_jn_info.setText(bean.getResult().getCareer().getQualification());
        tv_work_user.setText(bean.getResult().getUser().getUser_name());
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, bean.getResult().getUser().getUser_img(), item_home_img, R.mipmap.default_img_03);
        tv_work_name.setText(bean.getResult().getUser().getCareer_name());
        tv_work_number.setText("共发布了" + bean.getResult().getUser().getCareer_total() + "个职位");
        // Full heart when a collect id exists, outline when it is "0" or empty, matching the
        // toggle rule in the title handler.
        if (TextUtils.equals("0", mCollectId) || TextUtils.equals("", mCollectId)) {
            popupMenu.setRightSet(R.mipmap.icon_like, "收藏");
        } else {
            popupMenu.setRightSet(R.mipmap.icon_like_full, "收藏");
        }
        // An auth type of "1" hides the company row; an empty or any other value shows it.
        if (!TextUtils.isEmpty(bean.getResult().getCompany().getAuth_type())
                   && TextUtils.equals("1", bean.getResult().getCompany().getAuth_type())) {
            relative_company.setVisibility(View.GONE);
        } else {
            relative_company.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void excuteSuccessCallBackDeleteCareer(CallBackVo mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackCollect(CallBackVo<String> mCallBackVo) {
        // The string the server returns becomes the collect id, so the next toggle sends a delete
        // for it.
        mCollectId = mCallBackVo.getResult();
        popupMenu.setRightSet(R.mipmap.icon_like_full, "收藏");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // Setting "0" puts the toggle back into the add branch.
        mCollectId = "0";
        popupMenu.setRightSet(R.mipmap.icon_like, "收藏");
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * The dialog shows the number with cancel and confirm buttons; confirm closes it and starts
     * ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in rather than
     * placing the call.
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
            public void onLeftButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
            }

            @Override
            public void onRightButtonClick(CustomButtonDialog customDialog) {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }
}
