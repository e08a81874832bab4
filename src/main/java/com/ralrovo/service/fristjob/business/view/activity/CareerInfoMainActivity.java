/*
 * Shows the details of one job posting for its company, with edit and delete actions. The career
 * id and type come from the launching intent. They are sent with the detail request through
 * getParamenters and with the delete request built in onClick. The detail response fills three
 * sections on their own, company, career and poster, and skips each one whose part is null. It
 * also stores the whole bean, which the edit action needs before it opens. A successful delete
 * shows the server message and closes the screen.
 */
package com.ralrovo.service.fristjob.business.view.activity;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;
import com.ralrovo.service.fristjob.student.presenter.SCareerInfoFragmentPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCareerfragmentView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.common.GlideUtils;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class CareerInfoMainActivity extends BaseCompatActivity implements ISCareerfragmentView, View.OnClickListener {

    private SCareerInfoFragmentPresenter mSCareerInfoFragmentPresenter;
    private TextView tv_work_title;
    private TextView tv_xueli, tv_work_type;
    private TextView tv_address;
    private TextView tv_content;
    private TextView tv_money, tv_time, tv_team_highlights;
    private ImageView image_business_logo, item_home_img;
    private TextView tv_business_name, tv_hangye, tv_lun, tv_renshu, tv_event_work;
    private RatingBar rating_bar;
    private RelativeLayout relat_company_info;
    private TextView tv_work_info;
    private TextView tv_jn_info;
    private TextView tv_work_user, tv_login_time, tv_work_name, tv_work_number;
    private Button btn_commit, btn_commit_delete;
    /**
     * Both come from the intent extras and are passed unchanged as request parameters; a missing
     * extra leaves them null.
     */
    private String career_id, career_type;//进入得到ID
    private String clickType;//判断Click得类型
    /**
     * Null until the detail request succeeds with a result. The edit action does nothing while
     * this or its company part is null.
     */
    private CareerInfoBean infoBean;
    private String mCollectId;
    private String c_user_id;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // Reads the same extras as getExras, so the ids are also filled in here, where the
        // presenter is created.
        career_id = getIntent().getStringExtra("career_id");
        career_type = getIntent().getStringExtra("career_type");
        clickType = getIntent().getStringExtra("ClickType");
        mSCareerInfoFragmentPresenter = new SCareerInfoFragmentPresenter(this);
        titleBar.setTitleName("职位详情");
        titleBar.setRightEdit(0, "编辑");
        titleBar.setShowIcon(true, true, false);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(CareerInfoMainActivity.this);
                        break;
                    // Event 2 opens the full career editor with the company name and the career id
                    // as extras.
                    case 2:
                        // 数据未加载完成时不能编辑
                        if (infoBean != null && infoBean.getCompany() != null) {
                            Map<String, String> mapAdd = new HashMap<String, String>();
                            mapAdd.put("company_name", infoBean.getCompany().getCompany_name());
                            mapAdd.put("career_id", career_id);
                            ActivityAnim.intentActivity(CareerInfoMainActivity.this, BusiEditFullCareerActivity.class, mapAdd);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.fragment_career_info_company;
    }

    @Override
    protected void onCreateViewContent(View view) {

        tv_work_title = (TextView) view.findViewById(R.id.tv_work_title);
        tv_xueli = (TextView) view.findViewById(R.id.tv_xueli);
        tv_work_type = (TextView) view.findViewById(R.id.tv_work_type);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_team_highlights = (TextView) view.findViewById(R.id.tv_team_highlights);
        image_business_logo = (ImageView) view.findViewById(R.id.image_business_logo);
        item_home_img = (ImageView) view.findViewById(R.id.item_home_img);
        tv_business_name = (TextView) view.findViewById(R.id.tv_business_name);

        rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
        tv_hangye = (TextView) view.findViewById(R.id.tv_hangye);
        tv_lun = (TextView) view.findViewById(R.id.tv_lun);
        tv_renshu = (TextView) view.findViewById(R.id.tv_renshu);
        tv_event_work = (TextView) view.findViewById(R.id.tv_event_work);
        relat_company_info = (RelativeLayout) view.findViewById(R.id.relat_company_info);
        tv_work_info = (TextView) view.findViewById(R.id.tv_work_info);
        tv_jn_info = (TextView) view.findViewById(R.id.tv_jn_info);
        tv_work_user = (TextView) view.findViewById(R.id.tv_work_user);
        tv_login_time = (TextView) view.findViewById(R.id.tv_login_time);
        tv_work_name = (TextView) view.findViewById(R.id.tv_work_name);
        tv_work_number = (TextView) view.findViewById(R.id.tv_work_number);
        // The buttons get their click listener in setListener; onClick tells them apart by view
        // id.
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_commit_delete = (Button) view.findViewById(R.id.btn_commit_delete);

    }

    @Override
    protected void getExras() {
        // Re-reads the same three extras as titleBarSet, so both places agree on the ids.
        career_id = getIntent().getStringExtra("career_id");
        career_type = getIntent().getStringExtra("career_type");

        clickType = getIntent().getStringExtra("ClickType");

    }

    @Override
    protected void fromNetGetData() {
        // Starts the detail request for career_id and career_type through the presenter.
        mSCareerInfoFragmentPresenter.getCompanyCareerInfoData();
    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        btn_commit.setOnClickListener(this);
        btn_commit_delete.setOnClickListener(this);


    }

    @Override
    public Map<String, String> getParamenters() {
        // The common HTTP map plus the career id and type. onClick builds the same pair for the
        // delete request.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("career_id", career_id);
        map.put("career_type", career_type);
        return map;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so API 16 and lower check isFinishing before
        // showing the dialog.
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
    public Map<String, String> getParamentersToChat() {
        return null;
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<CareerInfoBean> mCallBackVo) {
        // A null result leaves the screen and infoBean as they were, so editing stays blocked
        // after a first failed load.
        if (mCallBackVo.getResult() != null) {
            infoBean = mCallBackVo.getResult();
            if (mCallBackVo.getResult().getCompany() != null) {

                // The company user id is turned into text by string concatenation and kept from
                // the response.
                c_user_id = mCallBackVo.getResult().getCompany().getC_user_id() + "";
                tv_business_name.setText(mCallBackVo.getResult().getCompany().getCompany_name());
                tv_hangye.setText(mCallBackVo.getResult().getCompany().getCompany_industry());
                tv_lun.setText(mCallBackVo.getResult().getCompany().getCompany_type());
                tv_renshu.setText(mCallBackVo.getResult().getCompany().getCompany_scale());
                tv_team_highlights.setText(mCallBackVo.getResult().getCompany().getTeam_highlights());
                // The review count is placed inside a fixed sentence; for example, a total of 12
                // shows 已有12条企业口碑.
                tv_event_work.setText("已有" + mCallBackVo.getResult().getCompany().getDiscuss_total() + "条企业口碑");
                // The discussion score is used as the star rating directly, with no scaling.
                rating_bar.setRating(mCallBackVo.getResult().getCompany().getDiscuss_score());
                tv_work_name.setText(mCallBackVo.getResult().getCompany().getCareer_name());
                // The logo loads with default_img as its placeholder; the poster avatar below
                // loads as a circle with default_img_03.
                GlideUtils.getInstance().LoadContextBitmap(mContext, mCallBackVo.getResult().getCompany().getCompany_img(), image_business_logo, R.drawable.default_img, GlideUtils.LOAD_BITMAP);

            }
            // The career part fills the title, requirements, salary, address and description, and
            // provides the collect id kept from the response.
            if (mCallBackVo.getResult().getCareer() != null) {
                tv_work_title.setText(mCallBackVo.getResult().getCareer().getCareer_name());
                tv_xueli.setText(mCallBackVo.getResult().getCareer().getEducation_name());
                tv_work_type.setText(mCallBackVo.getResult().getCareer().getWorking_life_name());
                tv_content.setText(mCallBackVo.getResult().getCareer().getInformation());
                tv_money.setText(mCallBackVo.getResult().getCareer().getSalary_range());
                tv_address.setText(mCallBackVo.getResult().getCareer().getAddress());
                tv_work_info.setText(mCallBackVo.getResult().getCareer().getJob_responsibilities());
                tv_jn_info.setText(mCallBackVo.getResult().getCareer().getQualification());
                mCollectId = mCallBackVo.getResult().getCareer().getCollect_id();

            }
            // Poster block: avatar, name and the number of careers posted; for example, 3 shows
            // 共发布了3个职位.
            if (mCallBackVo.getResult().getUser() != null) {
                GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mCallBackVo.getResult().getUser().getUser_img(), item_home_img, R.mipmap.default_img_03);
                tv_work_user.setText(mCallBackVo.getResult().getUser().getUser_name());
                tv_work_number.setText("共发布了" + mCallBackVo.getResult().getUser().getCareer_total() + "个职位");

            }
        }

    }


    @Override
    public void excuteSuccessCallBackDef(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // After a successful delete, the message is shown and the screen closes with plain
        // finish(), not the animated exit the title bar uses.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }

    @Override
    public void excuteSuccessCallBackToChat(CallBackVo<String> mCallBackVo) {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // A failure of any request only shows the server message and leaves the screen as it was.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_delete://删除职位


                // Deletion uses a fresh parameter map with the same id and type as the detail
                // request. No confirmation step comes before it is sent.
                Map<String, String> map = AppMethod.getHttpMap(this);
                map.put("career_id", career_id);
                map.put("career_type", career_type);
                mSCareerInfoFragmentPresenter.deleteCareerCompany(map);

                break;
        }
    }
}
