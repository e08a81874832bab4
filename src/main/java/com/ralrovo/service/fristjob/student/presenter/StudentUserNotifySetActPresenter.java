/*
 * Presenter for a notification-settings screen that loads a list of system messages from two
 * endpoints and the detail of one message, reporting each to one view. All three methods use the
 * view's getParamenters() map and show progress before sending. Each request runs on RxJava's io
 * scheduler, and its results are handled on the Android main thread, where progress is closed
 * first. The two list calls share excuteSuccessCallBack, so the callback does not tell the view
 * which endpoint answered, while the detail call has its own success callback. Any code other than
 * 200, and any transport error, ends in excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SystemMessage;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.StudentUserNotifySetActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentUserNotifySetActPresenter implements IBasePresenter {


    /**
     * This field is the only state. All three requests take their parameters from it, so whatever
     * getParamenters() returns at call time is sent to whichever endpoint is called.
     */
    private StudentUserNotifySetActView mStudentUserNotifySetActView;

    public StudentUserNotifySetActPresenter(StudentUserNotifySetActView mStudentUserNotifySetActView) {
        this.mStudentUserNotifySetActView = mStudentUserNotifySetActView;
    }

    /**
     * Requests the message list from getUserCenterMessage. The result is an ArrayList of
     * SystemMessage inside CallBackVo.
     */
    public void getUserMsg() {
        mStudentUserNotifySetActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserCenterMessage(mStudentUserNotifySetActView.getParamenters())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<SystemMessage>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<SystemMessage>> bean) {
                        mStudentUserNotifySetActView.closeProgress();
                        // Only exactly 200 reaches excuteSuccessCallBack. For example, rtnCode 0
                        // goes to the failure callback with the server's bean.
                        if (bean.getRtnCode() == 200) {
                            mStudentUserNotifySetActView.excuteSuccessCallBack(bean);
                        } else {
                            mStudentUserNotifySetActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStudentUserNotifySetActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Errors skip onNext, so this reply coded 404 with a null result lets the
                        // view handle them like server failures. By code alone, the view cannot
                        // tell it from a real server 404.
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mStudentUserNotifySetActView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    /**
     * This uses the same list type, parameters and callbacks as getUserMsg; only the endpoint
     * differs. With both calls in flight, results reach excuteSuccessCallBack in whichever order
     * the replies complete.
     */
    public void getUserMsgJpush() {
        mStudentUserNotifySetActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserCenterJpush(mStudentUserNotifySetActView.getParamenters())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<SystemMessage>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<SystemMessage>> bean) {
                        // Progress is closed before branching, so it is dismissed for both success
                        // and failure replies.
                        mStudentUserNotifySetActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mStudentUserNotifySetActView.excuteSuccessCallBack(bean);
                        } else {
                            mStudentUserNotifySetActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStudentUserNotifySetActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mStudentUserNotifySetActView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    /**
     * Fetches one SystemMessage rather than a list, using the same parameter map, and reports
     * success through excuteSuccessCallBackInfo.
     */
    public void getUserMsgInfo() {
        mStudentUserNotifySetActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserCenterMessageInfo(mStudentUserNotifySetActView.getParamenters())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<SystemMessage>>() {
                    @Override
                    public void onNext(CallBackVo<SystemMessage> bean) {
                        mStudentUserNotifySetActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mStudentUserNotifySetActView.excuteSuccessCallBackInfo(bean);
                        } else {
                            mStudentUserNotifySetActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStudentUserNotifySetActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mStudentUserNotifySetActView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }
}
