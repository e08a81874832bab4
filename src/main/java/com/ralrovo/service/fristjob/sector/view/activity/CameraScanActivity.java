/*
 * Sends a web login code for this user through CameraScanActPresenter, with this activity acting
 * as its ICameraScanActView. getParamenters builds the request from AppMethod's common map plus
 * the code. The code reaches the request either from the extra in fromNetGetData or from the field
 * when the button is pressed. MDialog shows progress and the server's message; success closes the
 * screen and failure leaves it open.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.sector.presenter.CameraScanActPresenter;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ICameraScanActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.Map;

/**
 * Scan a web page's QR code to log it in as this user. No camera decoder here: the decoded text
 * comes as the extra "code" (sent at once) or is typed into the field and sent with the button.
 * The code goes to login/app/scan/code; success closes the screen.
 */
public class CameraScanActivity extends BaseCompatActivity implements ICameraScanActView, View.OnClickListener {

    private EditText et_code;
    /**
     * Shared by the extra, the field and getParamenters; whichever path set it last decides what
     * gets sent.
     */
    private String code;
    private CameraScanActPresenter mCameraScanActPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        // The presenter receives this activity, which implements ICameraScanActView.
        mCameraScanActPresenter = new CameraScanActPresenter(this);
        titleBar.setTitleName("扫一扫");
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                // Only type 1 closes the screen; other title bar types are ignored.
                if (titleType == 1) {
                    ActivityAnim.endActivity(CameraScanActivity.this);
                }
            }
        });
    }

    @Override
    protected int onCreateViewId() {
        return R.layout.activity_camera_scan;
    }

    @Override
    protected void onCreateViewContent(View view) {
        et_code = (EditText) view.findViewById(R.id.et_code);
    }

    @Override
    protected void getExras() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void setListener() {
        findViewById(R.id.btn_scan_login).setOnClickListener(this);
    }

    @Override
    protected void fromNetGetData() {
        // The extra code is also copied into the field, so after a failure the user can resend
        // with the button without retyping.
        if (!TextUtils.isEmpty(code)) {
            et_code.setText(code);
            mCameraScanActPresenter.getLoginScanData();
        }
    }

    @Override
    protected void fromNotMsgReference() {
    }

    @Override
    public void onClick(View v) {
        // The field's content replaces any extra code; trimming makes a field of only spaces count
        // as empty.
        code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MDialog.getInstance(this).showToast("请扫描网页上的二维码");
            return;
        }
        mCameraScanActPresenter.getLoginScanData();
    }

    @Override
    public Map<String, String> getParamenters() {
        Map<String, String> map = AppMethod.getHttpMap(this);
        // Added on top of AppMethod's common map, replacing any "code" key that map already had.
        map.put("code", code);
        return map;
    }

    @Override
    public void showProgress() {
        MDialog.getInstance(this).showProgressDialog();
    }

    @Override
    public void closeProgress() {
        MDialog.getInstance(this).closeProgressDialog();
    }

    @Override
    public void excuteSuccessCallBack(CallBackVo<String> mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
        // Closes right after the toast without setting a result for the caller.
        ActivityAnim.endActivity(this);
    }

    @Override
    public void excuteFailedCallBack(CallBackVo info) {
        // The screen stays open so the user can send again.
        MDialog.getInstance(this).showToast(info.getRtnMsg());
    }
}
