/*
 * Lets the user write a question with a title and details, optionally anonymous, for the user
 * whose id arrives in the intent, and submits it through ISPutQuestionPresenter. The title bar's
 * right-hand action runs inputSuccess, which validates the input, copies it into the fields that
 * getParamenters sends and starts the request. Success toasts the server message and closes the
 * screen, and failure only toasts it.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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

public class AddQuestionActivity extends BaseCompatActivity
        implements View.OnClickListener, ISPutQuestionActivityView {
    private TextInputLayout inTextContext;
    private String textContext;
    private String textTitle;
    /**
     * Created in titleBarSet and used by inputSuccess to send the question.
     */
    private ISPutQuestionPresenter mISPutQuestionPresenter;
    private EditText edit_title;
    private CheckBox check_box;
    private String c_user_id;

    @Override
    protected void titleBarSet(TitleBar mTitleBar) {
        mISPutQuestionPresenter = new ISPutQuestionPresenter(this);
        mTitleBar.setTitleName("提问");
        mTitleBar.setShowIcon(true, true, false);
        mTitleBar.setRightEdit(0, "确认");
        mTitleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Type 1 closes the screen and type 2 submits; other types are ignored.
                switch (titleType) {
                    case 1:
                        ActivityAnim.endActivity(AddQuestionActivity.this);
                        break;
                    case 2:
                        inputSuccess();
                        break;
                }
            }
        });
    }

    /**
     * The title is checked before the details and only the first empty one is reported. Input is
     * trimmed, so whitespace-only text counts as empty, and the trimmed values are kept in fields
     * for getParamenters.
     */
    private void inputSuccess() {
        textContext = inTextContext.getEditText().getText().toString().trim();
        textTitle = edit_title.getText().toString().trim();
        if (TextUtils.isEmpty(textTitle)) {
            MDialog.getInstance(this).showToast("请输入提问标题");
        } else if (TextUtils.isEmpty(textContext)) {
            MDialog.getInstance(this).showToast("请输入提问详情");
        } else {
            mISPutQuestionPresenter.getAddMyResumeInfo();
        }
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_student_add_question;
    }

    @Override
    protected void onCreateViewContent(View pContentView) {
        inTextContext = (TextInputLayout) pContentView.findViewById(R.id.text_input_user_name);
        edit_title = (EditText) pContentView.findViewById(R.id.edit_title);
        check_box = (CheckBox) pContentView.findViewById(R.id.check_box);
    }

    @Override
    protected void getExras() {
        // Passed through to getParamenters unchanged, null if the intent did not carry it.
        c_user_id = getIntent().getStringExtra("c_user_id");
    }

    @Override
    protected void setListener() {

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
        // Starts from the common request map and adds the question, with discuss_type always "2".
        Map<String, String> mapCollect = AppMethod.getHttpMap(this);
        mapCollect.put("c_user_id", c_user_id);
        mapCollect.put("discuss_title", textTitle);
        mapCollect.put("discuss_type", "2");
        mapCollect.put("discuss_info", textContext);
        // Anonymous is sent as "1" when the box is checked and as an empty string otherwise.
        mapCollect.put("is_anonymous", check_box.isChecked() ? "1" : "");
        return mapCollect;
    }

    @Override
    public void showProgress() {
        // isDestroyed exists only from API 17, so older devices check isFinishing instead before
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
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<QuestionBean>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackAddQuestion(CallBackVo<CareerInfoBean> mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        finish();
    }
}
