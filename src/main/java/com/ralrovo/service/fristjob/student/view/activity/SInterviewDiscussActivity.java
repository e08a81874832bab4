/*
 * Collects a written review, three star ratings and an anonymity choice, then submits them through
 * ISPutQuestionPresenter. The rating-bar listeners cache each rating in a float field. The text is
 * read only when the title bar's confirm button fires inputSuccess, and getParamenters packs both,
 * with the user and career ids taken from the launching Intent, into a request map. The presenter
 * reports back through the view callbacks: progress show and close, a failure toast, or a success
 * toast followed by finish().
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;
import com.ralrovo.service.fristjob.mode.bean.QuestionBean;
import com.ralrovo.service.fristjob.student.presenter.ISPutQuestionPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISPutQuestionActivityView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * 面试提问
 */
public class SInterviewDiscussActivity extends BaseCompatActivity implements View.OnClickListener,ISPutQuestionActivityView {

    private TextInputLayout inTextContext;
    /**
     * When checked, the review is sent with is_anonymous "1", otherwise "0".
     */
    private CheckBox check_box;

    /**
     * Trimmed review text, assigned only in inputSuccess, so it stays null until confirm has been
     * pressed once.
     */
    private String textContext;

    private ISPutQuestionPresenter mISPutQuestionPresenter;


    /**
     * Filled from the launching Intent in getExras; getStringExtra yields null when the caller
     * left an extra out.
     */
    private String c_user_id;
    /**
     * 职位id
     */
    private String career_id = "";
    /**
     * Launch mode passed by the caller; the value "100" together with an empty career_id switches
     * the title to the employee-review wording.
     */
    private String intenttype;
    private RatingBar rating_bar_a;
    private RatingBar rating_bar_b;
    private RatingBar rating_bar_c;
    /**
     * Last star values chosen by the user for the three bars; the default 0 means not yet rated
     * and blocks submission in inputSuccess.
     */
    private float RatingBarA;
    private float RatingBarB;
    private float RatingBarC;


    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter is built with this activity as its view, before the click handler that can
        // call inputSuccess is registered below.
        mISPutQuestionPresenter = new ISPutQuestionPresenter(this);

        titleBar.setShowIcon(true, true, false);

        // TextUtils.isEmpty is also true for a null career_id, and TextUtils.equals accepts a null
        // intenttype, so a missing extra does not throw here; for example, career_id null with
        // intenttype "100" gives "员工评价", and any other mix gives "评价面试".
        if (TextUtils.isEmpty(career_id) && TextUtils.equals("100", intenttype)) {
            titleBar.setTitleName("员工评价");
        } else {
            titleBar.setTitleName("评价面试");
        }
        titleBar.setRightEdit(0, "确认");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 is the back icon, which closes the screen with the activity animation;
                // type 2 is the right-hand "确认" text set above.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(SInterviewDiscussActivity.this);
                        break;
                    case 2:
                        inputSuccess();
                        break;

                }
            }
        });
    }

    /**
     * 保存确认
     */
    private void inputSuccess() {

        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty text, then salary, environment and development ratings. For example, text "good"
        // with ratings 4, 0 and 3 reports only the missing environment rating. getAddOffer is
        // reached only when all four checks pass.
        textContext = inTextContext.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(textContext)) {
            MDialog.getInstance(this).showToast("请输入提问详情");
        } else if (RatingBarA == 0) {
            MDialog.getInstance(this).showToast("请评价薪资待遇");
        } else if (RatingBarB == 0) {
            MDialog.getInstance(this).showToast("请评价企业环境");
        } else if (RatingBarC == 0) {
            MDialog.getInstance(this).showToast("请评价个人发展");
        } else {
            mISPutQuestionPresenter.getAddOffer();
        }


    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_student_view_question;
    }

    @Override
    protected void onCreateViewContent(View view) {

        inTextContext = (TextInputLayout) view.findViewById(R.id.text_input_user_name);
        check_box = (CheckBox) view.findViewById(R.id.check_box);
        rating_bar_a = (RatingBar) view.findViewById(R.id.rating_bar_a);
        rating_bar_b = (RatingBar) view.findViewById(R.id.rating_bar_b);
        rating_bar_c = (RatingBar) view.findViewById(R.id.rating_bar_c);
    }

    @Override
    protected void getExras() {
        c_user_id = getIntent().getStringExtra("c_user_id");
        career_id = getIntent().getStringExtra("career_id");
        intenttype = getIntent().getStringExtra("intenttype");
    }

    @Override
    protected void setListener() {

        // Each listener copies a user-driven rating into its float field, and inputSuccess and
        // getParamenters read those fields rather than the bars themselves.
        rating_bar_a.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //只记录用户操作的评分，程序改变不处理
                if(fromUser){
                    rating_bar_a.setRating(rating);
                    RatingBarA = rating;
                }
            }
        });
        rating_bar_b.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //只记录用户操作的评分，程序改变不处理
                if(fromUser){
                    rating_bar_b.setRating(rating);
                    RatingBarB = rating;
                }
            }
        });
        rating_bar_c.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //只记录用户操作的评分，程序改变不处理
                if(fromUser){
                    rating_bar_c.setRating(rating);
                    RatingBarC = rating;
                }
            }
        });
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public Map<String, String> getParamenters() {
        // Starts from the common map from AppMethod.getHttpMap and adds the form fields. Ratings
        // are stringified floats, so 4 stars becomes "4.0" and a half step becomes "3.5".
        Map<String, String> mapCollect = AppMethod.getHttpMap(this);
        mapCollect.put("c_user_id", c_user_id);
        mapCollect.put("career_id", career_id);
        mapCollect.put("discuss_info", textContext);
        mapCollect.put("is_anonymous", check_box.isChecked() ? "1" : "0");
        mapCollect.put("salary_evaluation", "" + RatingBarA);
        mapCollect.put("company_ambient", "" + RatingBarB);
        mapCollect.put("development", "" + RatingBarC);

        return mapCollect;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so on API 16 and below the dialog is
        // guarded by isFinishing instead; either way no dialog is opened on a dying activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {   //android 4.1==API 16，17 是4.2，18是4.3
            if (!this.isFinishing()) {
                MDialog.getInstance(this).showProgressDialog();
            }
        } else if (!this.isDestroyed()) {
            MDialog.getInstance(this).showProgressDialog();
        }
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        // Same API-level guard as showProgress; the server's return message is shown as the toast.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? !this.isFinishing() : !this.isDestroyed())
            MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<QuestionBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAddQuestion(CallBackVo<CareerInfoBean> mCallBackVo) {
        // The toast is skipped on a finishing or destroyed activity, but finish() runs regardless,
        // so any successful submission closes the screen.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? !this.isFinishing() : !this.isDestroyed())
            MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }
}
