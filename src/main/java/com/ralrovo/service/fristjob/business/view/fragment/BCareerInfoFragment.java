/*
 * Shows the details of one job posting from the company side and lets its owner edit or delete it.
 * titleBarSet reads the career_id and career_type extras from the host activity's intent and also
 * creates the presenter, so it has to run before fromNetGetData asks that presenter for data. The
 * presenter pulls its request parameters back through getParamenters and answers through
 * excuteSuccessCallBack. That callback fills the company, career and publisher views from a
 * CareerInfoBean and keeps the bean in infoBean for the title bar's edit action. Deleting goes
 * through onClick to the same presenter, and its success callback closes the activity.
 */
package com.ralrovo.service.fristjob.business.view.fragment;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseFragment;
import com.ralrovo.service.fristjob.business.view.activity.BusiEditFullCareerActivity;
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

/**
 * Serves both as the view the career presenter reports to and as the click listener of its two
 * buttons.
 */
public class BCareerInfoFragment extends BaseFragment implements ISCareerfragmentView, View.OnClickListener {

    private Button btn_commit;
    private Button btn_commit_delete;
    private TextView tv_lun;
    /**
     * Collect id of the loaded career, set on each successful load that carries career data.
     */
    private String mCollectId;
    private TextView tv_jn_info;
    private TextView tv_event_work;
    private TextView tv_work_info;
    private TextView tv_hangye;
    private RelativeLayout relat_company_info;
    private TextView tv_content;
    private TextView tv_renshu;
    private TextView tv_work_number;
    private TextView tv_work_name;
    private TextView tv_time;
    private RatingBar rating_bar;
    private TextView tv_xueli;
    private TextView tv_address;
    private TextView tv_login_time;
    private ImageView item_home_img;
    private TextView tv_work_user;
    private TextView tv_work_type;
    private TextView tv_money;
    private TextView tv_work_title;
    private TextView tv_team_highlights;
    private TextView tv_business_name;
    private ImageView image_business_logo;

    /**
     * Posting identity taken from the intent; both the load parameters and the delete request send
     * these two values.
     */
    private String career_id;
    private String career_type;

    private SCareerInfoFragmentPresenter mSCareerInfoFragmentPresenter;

    private String clickType;

    /**
     * Company owner's user id as text, refreshed whenever the loaded result includes company data.
     */
    private String c_user_id;

    /**
     * Last loaded result; stays null until the first successful load, and the edit action checks
     * for that.
     */
    private CareerInfoBean infoBean;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // getStringExtra returns null for an absent extra, and that null is then passed on into
        // the request maps.
        career_id = getActivity().getIntent().getStringExtra("career_id");
        career_type = getActivity().getIntent().getStringExtra("career_type");

        clickType = getActivity().getIntent().getStringExtra("ClickType");

        // The presenter is built here, so fromNetGetData and the delete click both depend on this
        // method having run first.
        mSCareerInfoFragmentPresenter = new SCareerInfoFragmentPresenter(this);
        titleBar.setTitleName("职位详情");
        titleBar.setRightEdit(View.VISIBLE ,"编辑");
        titleBar.setShowIcon(true, true, false);
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 closes the host activity through ActivityAnim; type 2 is the edit action;
                // any other type does nothing.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(getActivity());
                        break;
                    case 2:
                        // Editing needs the company name from a finished load, so a tap before
                        // data arrives, or on a result without company data, is ignored.
                        if (infoBean == null || infoBean.getCompany() == null) {
                            break;
                        }
                        // The edit screen gets the company name and the same career_id this screen
                        // was opened with.
                        Map<String, String> mapAdd = new HashMap<String, String>();
                        mapAdd.put("company_name" ,infoBean.getCompany().getCompany_name());
                        mapAdd.put("career_id" ,career_id);
                        ActivityAnim.intentActivity(getActivity(), BusiEditFullCareerActivity.class ,mapAdd);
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

        image_business_logo = (ImageView) view.findViewById(R.id.image_business_logo);
        item_home_img = (ImageView) view.findViewById(R.id.item_home_img);
        tv_business_name = (TextView) view.findViewById(R.id.tv_business_name);
        tv_team_highlights = (TextView) view.findViewById(R.id.tv_team_highlights);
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
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_commit_delete = (Button) view.findViewById(R.id.btn_commit_delete);
    }

    @Override
    protected void fromNetGetData() {
        // Parameters come back from getParamenters, and the outcome arrives in one of the
        // callbacks below.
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
        // Starts from the shared HTTP map from AppMethod and adds the posting identity, so every
        // load asks for the posting named by the intent.
        Map<String, String> map = AppMethod.getHttpMap(getActivity());
        map.put("career_id", career_id);
        map.put("career_type", career_type);
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so Jelly Bean (API 16) and older fall back
        // to isFinishing; either way no dialog is shown on an activity that is going away.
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
    public Map<String, String> getParamentersToChat() {
        return null;
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<CareerInfoBean> mCallBackVo) {
        // A null result leaves every view and field unchanged; each of the three sections below is
        // filled only when present, so a partial result updates just its own part.
        if (mCallBackVo.getResult() != null) {

            infoBean = mCallBackVo.getResult();

            if (mCallBackVo.getResult().getCompany() != null) {
                // Concatenation with an empty string turns the id into text whatever its type,
                // e.g. 42 becomes "42".
                c_user_id = (mCallBackVo.getResult().getCompany().getC_user_id() + "");
                tv_business_name.setText(mCallBackVo.getResult().getCompany().getCompany_name());
                tv_hangye.setText(mCallBackVo.getResult().getCompany().getCompany_industry());
                tv_lun.setText(mCallBackVo.getResult().getCompany().getCompany_type());
                tv_renshu.setText(mCallBackVo.getResult().getCompany().getCompany_scale());
                // The discussion total is placed inside a fixed phrase, so a total of 12 shows the
                // number 12 between the two text parts.
                tv_event_work.setText("已有" + mCallBackVo.getResult().getCompany().getDiscuss_total() + "条企业口碑");
                tv_team_highlights.setText(mCallBackVo.getResult().getCompany().getTeam_highlights());
                // The discussion score drives the rating bar directly, with no scaling.
                rating_bar.setRating((mCallBackVo.getResult().getCompany().getDiscuss_score()));
                // The logo loads into image_business_logo, with default_img as the placeholder
                // resource.
                GlideUtils.getInstance().LoadContextBitmap(mContext, mCallBackVo.getResult().getCompany().getCompany_img(),
                        image_business_logo, R.drawable.default_img, GlideUtils.LOAD_BITMAP);
            }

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

            if (mCallBackVo.getResult().getUser() != null) {
                // The publisher's picture is loaded as a circle with default_img_03 as
                // placeholder, and the count of postings goes into a fixed phrase in the same way
                // as the review count.
                GlideUtils.getInstance().LoadContextCircleBitmap(mContext, mCallBackVo.getResult().getUser().getUser_img(), item_home_img, R.mipmap.default_img_03);
                tv_work_user.setText(mCallBackVo.getResult().getUser().getUser_name());
                tv_work_name.setText(mCallBackVo.getResult().getUser().getCareer_name());
                tv_work_number.setText("共发布了" + mCallBackVo.getResult().getUser().getCareer_total() + "个职位");
            }

        }
    }

    @Override
    public void excuteSuccessCallBackDef(CallBackVo mCallBackVo) {
        // Generic success responses only show the server's message.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBackDelete(CallBackVo mCallBackVo) {
        // After a successful delete the message is shown and the host activity finishes, since the
        // posting it displayed no longer exists.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
        getActivity().finish();
    }

    @Override
    public void excuteSuccessCallBackToChat(CallBackVo<String> mCallBackVo) {
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Failures of any request only show the server's message; the views keep what they already
        // had.
        MDialog.getInstance(getActivity()).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map;
        switch (v.getId()) {
            // Only the delete button sends a request; it builds the same career_id and career_type
            // parameters as getParamenters on a fresh map. Clicks from btn_commit fall to default
            // and do nothing.
            case R.id.btn_commit_delete:
                map = AppMethod.getHttpMap(getActivity());
                map.put("career_id", career_id);
                map.put("career_type", career_type);
                mSCareerInfoFragmentPresenter.deleteCareerCompany(map);
                break;
            default:
                break;
        }
    }
}
