/*
 * Shows one notification's title, body and time, fetched by a presenter for the message_id passed
 * in the Intent. titleBarSet creates StudentUserNotifySetActPresenter and keeps a reference to the
 * title bar. getExras stores message_id, and fromNetGetData asks the presenter for getUserMsgInfo,
 * with getParamenters supplying the request map. On success, excuteSuccessCallBackInfo writes the
 * result's title into the title bar and its info and add time into the two text views. On failure,
 * the returned message is shown as a toast.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.view.View;
import android.widget.TextView;

import com.ralrovo.service.fristjob.R;
import com.ralrovo.service.fristjob.base.BaseCompatActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SystemMessage;
import com.ralrovo.service.fristjob.student.presenter.StudentUserNotifySetActPresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.StudentUserNotifySetActView;
import com.ralrovo.service.fristjob.utils.common.AppMethod;
import com.ralrovo.service.fristjob.utils.dialogutils.MDialog;
import com.ralrovo.service.fristjob.utils.widget.ActivityAnim;
import com.ralrovo.service.fristjob.utils.widget.TitleBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * 描述     消息通知详情
 */

public class MessageInfoActivity extends BaseCompatActivity implements View.OnClickListener,
        StudentUserNotifySetActView{
    private TextView tv_message_info, tv_message_time;
    private String message_id;
    /**
     * Kept so the title can be set when the message arrives, long after titleBarSet has returned.
     */
    private TitleBar mTitleBar;
    /**
     * Created in titleBarSet and used in fromNetGetData, so the title bar setup has to run before
     * data loading.
     */
    private StudentUserNotifySetActPresenter mStudentUserNotifySetActPresenter;

    @Override
    protected void titleBarSet(TitleBar titleBar) {
        mStudentUserNotifySetActPresenter = new StudentUserNotifySetActPresenter(this);
        mTitleBar = titleBar;
        titleBar.setTitleBarClickImpl(new TitleBar.TitleBarClick() {
            @Override
            public void titleOnClick(int titleType) {
                switch (titleType){
                    case 1:
                        ActivityAnim.endActivity(MessageInfoActivity.this);
                        break;
                }
            }
        });
    }
    @Override
    protected int onCreateViewId() {
        return R.layout.activity_message_info;
    }
    @Override
    protected void onCreateViewContent(View view) {
        tv_message_info = (TextView)view.findViewById(R.id.tv_message_info);
        tv_message_time = (TextView)view.findViewById(R.id.tv_message_time);
    }
    @Override
    protected void getExras() {
        message_id = getIntent().getStringExtra("message_id");
    }
    @Override
    protected void setListener() {

    }
    @Override
    protected void fromNetGetData() {
        mStudentUserNotifySetActPresenter.getUserMsgInfo();
    }
    @Override
    protected void fromNotMsgReference() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Map<String, String> getParamenters() {
        // Starts from the common map that AppMethod.getHttpMap returns and adds message_id. That
        // value is null when the Intent had no such extra.
        Map<String, String> map = AppMethod.getHttpMap(this);
        map.put("message_id", message_id);
        return map;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void excuteFailedCallBack(CallBackVo mCallBackVo) {
        MDialog.getInstance(this).showToast(mCallBackVo.getRtnMsg());
    }

    /**
     * This screen asks for a single message, so it acts on excuteSuccessCallBackInfo rather than
     * on this list-shaped callback.
     */
    @Override
    public void excuteSuccessCallBack(CallBackVo<ArrayList<SystemMessage>> mCallBackVo) {

    }

    @Override
    public void excuteSuccessCallBackInfo(CallBackVo<SystemMessage> mCallBackVo) {
        // The message title goes to the title bar rather than to a view in the layout; the body
        // and the time fill the two text views.
        mTitleBar.setTitleName(mCallBackVo.getResult().getMessage_title());
        tv_message_info.setText(mCallBackVo.getResult().getMessage_info());
        tv_message_time.setText(mCallBackVo.getResult().getAdd_time());
    }
}
