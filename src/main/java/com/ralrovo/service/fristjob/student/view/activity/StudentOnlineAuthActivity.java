/*
 * Lets a student enter their real name, company and position for online identity verification,
 * then submit them through SStudentUserAuthActPresenter. Each field opens EditTextActivity for a
 * result with request code 0, 1 or 2, and onActivityResult writes the returned text back into the
 * matching TextView. setListener asks the presenter for the current record with verifyUserGet.
 * excuteSuccessCallBackGetMag then fills and locks the fields or clears them, based on the
 * incoming authen_status extra and the fetched status. The title bar's confirm action runs
 * isVerify, which validates the three texts, stores them for getParamenters and calls
 * verifyUserPut.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.student.presenter.SStudentUserAuthActPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SStudentUserAuthActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 类名 学生 线上身份认证
 */
public class StudentOnlineAuthActivity extends BaseCompatActivity implements View.OnClickListener,
        SStudentUserAuthActView {
    /**
     * Created in titleBarSet and used later by setListener and isVerify, so both depend on
     * titleBarSet having run first.
     */
    private SStudentUserAuthActPresenter mSStudentUserAuthActPresenter;
    /**
     * careerName, userCompany and userName are written only by isVerify and read by
     * getParamenters, so a submit sends the last validated input.
     */
    private String careerName;
    private String userCompany;
    private String userName;
    private TitleBar mTitleBar;
    private TextView tv_user_verify_name;
    private TextView tv_company_verify_name;
    private TextView tv_verify_work;
    private TextView tv_verify_status;
    private Button btn_go;  //选择身份认证进入

    /**
     * 接收页面传入参数 认证状态
     */
    private String authen_status;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mTitleBar = titleBar;
        mSStudentUserAuthActPresenter = new SStudentUserAuthActPresenter(this);
        titleBar.setShowIcon(true, true, false);
        // The right-hand "确认" text is the confirm action that arrives below as click type 2.
        titleBar.setRightEdit(0, "确认");
        titleBar.setTitleName("身份认证");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {

            @Override
            public void titleOnClick(int titleType) {

                switch (titleType) {
                    // Type 2 (confirm) validates and submits; type 1 closes the screen.
                    case 2:
                        isVerify();
                        break;
                    case 1:
                        ActivityAnim.endActivity(StudentOnlineAuthActivity.this);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void getExras() {
        // This is null when the screen is started without extras. TextUtils.equals then treats
        // null as "not 2" in setListener and "not 0" in the fetch callback.
        authen_status = getIntent().getStringExtra("authen_status");
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_online_verify_company;
    }

    @Override
    protected void onCreateViewContent(View mode) {
        tv_user_verify_name = (TextView) mode.findViewById(R.id.tv_user_verify_name);
        tv_company_verify_name = (TextView) mode.findViewById(R.id.tv_company_verify_name);
        tv_verify_work = (TextView) mode.findViewById(R.id.tv_verify_work);
        tv_verify_status = (TextView) mode.findViewById(R.id.tv_verify_status);
        btn_go = (Button) mode.findViewById(R.id.btn_go);
    }

    @Override
    protected void fromNetGetData() {

    }

    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    protected void setListener() {
        // With "2", the status text and btn_go are shown and the title bar's second icon is
        // switched off. Any other value, including null, hides both views and turns that icon on.
        if (TextUtils.equals("2", authen_status)) {//状态为2时显示认证状态并隐藏确认按钮
            tv_verify_status.setVisibility(View.VISIBLE);
            btn_go.setVisibility(View.VISIBLE);
            mTitleBar.setShowIcon(true, false, false);

        } else {
            tv_verify_status.setVisibility(View.GONE);
            btn_go.setVisibility(View.GONE);
            mTitleBar.setShowIcon(true, true, false);
        }
        tv_user_verify_name.setOnClickListener(this);
        tv_company_verify_name.setOnClickListener(this);
        tv_verify_work.setOnClickListener(this);
        btn_go.setOnClickListener(this);

        // The fetch starts only after the click listeners are attached. Its result is applied in
        // excuteSuccessCallBackGetMag.
        mSStudentUserAuthActPresenter.verifyUserGet();

    }

    @Override
    public void onClick(View v) {
        Intent intentWorkName;
        switch (v.getId()) {
            case R.id.btn_go://选择身份认证进入
                // Sends the user back to the choice screen with no extras, so they can pick a
                // verification method again.
                ActivityAnim.intentActivity(this, StudentChangeAuthActivity.class, null);
                break;
            case R.id.tv_user_verify_name:// 真实姓名
                // The current text goes to the editor as titleEditText, so it opens pre-filled.
                // Request code 0 sends the result back to the name field.
                intentWorkName = new Intent(this, EditTextActivity.class);
                intentWorkName.putExtra("titleName", "真实姓名");
                intentWorkName.putExtra("titleContent", "请填写真实姓名");
                intentWorkName.putExtra("titleEditText", tv_user_verify_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentWorkName, 0);

                break;
            case R.id.tv_company_verify_name: // 公司名称
                intentWorkName = new Intent(this, EditTextActivity.class);
                intentWorkName.putExtra("titleName", "公司名称");
                intentWorkName.putExtra("titleContent", "请填写公司名称");
                intentWorkName.putExtra("titleEditText", tv_company_verify_name.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentWorkName, 1);

                break;
            case R.id.tv_verify_work: // 职位名称
                intentWorkName = new Intent(this, EditTextActivity.class);
                intentWorkName.putExtra("titleName", "职位名称");
                intentWorkName.putExtra("titleContent", "请填写职位名称");
                intentWorkName.putExtra("titleEditText", tv_verify_work.getText().toString().trim());
                ActivityAnim.startActivityForResult(this, intentWorkName, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK updates a field, so a cancelled edit leaves the previous text in place.
        // Codes 0, 1 and 2 match the launches in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tv_user_verify_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 1:
                    tv_company_verify_name.setText(data.getStringExtra("editTextContent"));
                    break;
                case 2:
                    tv_verify_work.setText(data.getStringExtra("editTextContent"));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public RequestParams getParamentersImage() {
        return null;
    }

    @Override
    public Map<String, String> getParamentersGetMsg() {
        // The fetch sends only the common HTTP map from AppMethod and adds no keys of its own.
        Map<String, String> map = AppMethod.getHttpMap(this);
        return map;
    }

    @Override
    public void excuteSuccessCallBack(String result, String mCallBackVo) {
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo mCallBackVo) {
        // On a successful submit, the server message is toasted and the pending-verification
        // screen is opened. A local "exitApp" broadcast is then sent with goWhere 2, and this
        // screen finishes last.
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        ActivityAnim.intentActivity(this, StudentAuthingActivity.class, null);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("exitApp");
        intent.putExtra("goWhere", 2);
        lbm.sendBroadcast(intent);

        finish();
    }

    @Override
    public void excuteSuccessCallBackGetMag(CallBackVo<AuthenBean> mCallBackVo) {
        // Example: with the extra null and a fetched status of 2, the fields are filled from the
        // record and disabled. With the extra "0", or any fetched status other than 2, all three
        // fields are cleared and enabled. The fetched status is concatenated with "" so it can be
        // compared as a string.
        if (!TextUtils.equals("0", authen_status)) {
            if (TextUtils.equals("2", mCallBackVo.getResult().getAuthen_status() + "")) {
                tv_user_verify_name.setEnabled(false);
                tv_user_verify_name.setText(mCallBackVo.getResult().getUser_name());
                tv_company_verify_name.setEnabled(false);
                tv_company_verify_name.setText(mCallBackVo.getResult().getUser_company());
                tv_verify_work.setEnabled(false);
                tv_verify_work.setText(mCallBackVo.getResult().getCareer_name());
            } else {
                tv_user_verify_name.setEnabled(true);
                tv_user_verify_name.setText("");
                tv_company_verify_name.setEnabled(true);
                tv_company_verify_name.setText("");
                tv_verify_work.setEnabled(true);
                tv_verify_work.setText("");
            }
        } else {
            tv_user_verify_name.setEnabled(true);
            tv_user_verify_name.setText("");
            tv_company_verify_name.setEnabled(true);
            tv_company_verify_name.setText("");
            tv_verify_work.setEnabled(true);
            tv_verify_work.setText("");
        }
    }

    @Override
    public void excuteSuccessCallBack(UserHeadBean.ResultBean result) {

    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // authen_type "2" marks this as an online verification. The three values come from the
        // last successful isVerify.
        map.put("authen_type", "2");// 认证类型 线上认证
        map.put("user_name", userName);            // 真实姓名
        map.put("user_company", userCompany); // 公司名
        map.put("career_name", careerName);          // 职业名称
        return map;
    }

    @Override
    public void showProgress() {
        // Activity.isDestroyed exists only from API 17, so API 16 and below fall back to
        // isFinishing before showing the dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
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

    /**
     * A failed request only toasts the server message and leaves the screen open, so the user can
     * edit and resubmit.
     */
    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * 校验并提交认证
     */
    public void isVerify() {
        // 获取用户输入信息
        userName = TextUtils.equals("请填写", tv_user_verify_name.getText().toString()) ? "" : tv_user_verify_name
                .getText().toString();
        // A field whose text is exactly the placeholder "请填写" is treated as empty, so untouched
        // fields fail validation.
        userCompany = TextUtils.equals("请填写", tv_company_verify_name.getText().toString()) ? ""
                : tv_company_verify_name.getText().toString();
        careerName = TextUtils.equals("请填写", tv_verify_work.getText().toString()) ? "" : tv_verify_work.getText()
                .toString();
        // The checks run in the order name, company, position. The first empty field stops the
        // method with its own toast, so verifyUserPut is reached only when all three are
        // non-empty.
        if (TextUtils.isEmpty(userName)) {
            MDialog.getInstance(this).showToast("请填写真实姓名");
            return;
        } else if (TextUtils.isEmpty(userCompany)) {
            MDialog.getInstance(this).showToast("请填写公司名称");
            return;

        } else if (TextUtils.isEmpty(careerName)) {
            MDialog.getInstance(this).showToast("请填写职位");
            return;

        } else {
            mSStudentUserAuthActPresenter.verifyUserPut();

        }
    }

}
