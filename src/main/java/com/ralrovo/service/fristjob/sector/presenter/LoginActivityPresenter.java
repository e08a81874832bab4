/*
 * Drives the login screen's network calls: logging in, sending an SMS code, fetching the user's
 * authentication type, setting or changing a password, and checking resume status. Each method
 * takes its parameters from the view, runs the request on an IO thread and reports back on the
 * main thread. rtnCode 200 is treated as success. Every method except getLoginData shows progress
 * first and closes it in both outcomes. Exceptions are mapped to a synthetic 404 CallBackVo with a
 * null result. Several calls share the view's generic failure callback, but SMS sending and resume
 * status each report through their own methods.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoStateBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ILoginActivityView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivityPresenter implements IBasePresenter {
    /**
     * Single view for every request in this presenter; each method reads parameters from it and
     * reports results to it.
     */
    private ILoginActivityView iLoginActivityView;

    public LoginActivityPresenter(ILoginActivityView iLoginActivityView) {
        this.iLoginActivityView = iLoginActivityView;
    }


    //登录获取数据
    public void getLoginData() {
        // Unlike the other methods, login shows no progress indicator and closes none.
        LogUtil.i("--------------", iLoginActivityView.getParamenters().toString());
        HttpManager.getHttpManager().getHttpService().getLogin(iLoginActivityView.getParamenters())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<UserVo>>() {
                    @Override
                    public void onNext(CallBackVo<UserVo> bean) {
                        // A 200 reply carries the UserVo and goes to the success callback; any
                        // other code goes to the generic failure callback with the server's
                        // message.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            iLoginActivityView.excuteSuccessCallBack(bean);
                        } else {
                            //失败
                            iLoginActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        // An exception becomes a 404 result with a fixed message and a null
                        // UserVo, so the failure handler must not read the result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iLoginActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 登录发送验证码
     */
    public void getSendSMS() {
        // Sending an SMS code uses its own parameter map and its own pair of callbacks, so its
        // outcomes never reach the login success or failure handlers.
        iLoginActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService().getLoginSendSms(iLoginActivityView.getSendSMSParamenters())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        iLoginActivityView.closeProgress();
                        // Both the 200 branch and the other branch stay within the SMS callbacks.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            iLoginActivityView.excuteSendSMSSuccessCallBack(bean);
                        } else {
                            //失败
                            iLoginActivityView.excuteSendSMSFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginActivityView.closeProgress();
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        // Even a thrown error is reported through the SMS failure callback rather
                        // than the generic one, so the SMS screen logic sees all three outcomes.
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iLoginActivityView.excuteSendSMSFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 获取用户认证类型
     */
    public void getUserAuthType(String url) {
        // The endpoint path comes from the caller, while the parameters come from the view's
        // auth-type map.
        iLoginActivityView.showProgress();
        LogUtil.i("--------------", iLoginActivityView.getSendSMSParamentersAuthType().toString());
        HttpManager.getHttpManager().getHttpService().getUserAuthenType(url, iLoginActivityView.getSendSMSParamentersAuthType())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(CallBackVo<AuthenBean> bean) {
                        iLoginActivityView.closeProgress();
                        // Success has a dedicated callback that receives the AuthenBean, but
                        // failure falls back to the generic failure callback shared with login.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            iLoginActivityView.excuteSuccessCallBackAuthType(bean);
                        } else {
                            //失败
                            iLoginActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginActivityView.closeProgress();
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        // A thrown error is reported the same way as a non-200 reply, as a 404
                        // with a null AuthenBean.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iLoginActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 设置登录用户密码
     */
    public void getSetPassword() {
        // Sends the view's general parameter map, the same one login uses, so the view must fill
        // it with password fields before calling.
        iLoginActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService().getSetPassword(iLoginActivityView.getParamenters())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        iLoginActivityView.closeProgress();
                        // The set-password and change-password requests both report success
                        // through excuteSuccessSetPasswordCallBack, so the view cannot tell them
                        // apart by callback.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            iLoginActivityView.excuteSuccessSetPasswordCallBack(bean);
                        } else {
                            //失败
                            iLoginActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginActivityView.closeProgress();
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iLoginActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 修改密码
     */
    public void getXGPassword() {
        // Same flow as getSetPassword but against the getSetMMPassword endpoint, with the same
        // parameter source and callbacks.
        iLoginActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService().getSetMMPassword(iLoginActivityView.getParamenters())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        iLoginActivityView.closeProgress();
                        // Failure of the change-password request also goes to the generic failure
                        // callback.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            iLoginActivityView.excuteSuccessSetPasswordCallBack(bean);
                        } else {
                            //失败
                            iLoginActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginActivityView.closeProgress();
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iLoginActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 查询简历信息状态
     */
    public void isNeedChiefInfo(Map<String, String> paramenters) {
        // Unlike the other methods, the parameters come from the caller rather than the view.
        iLoginActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService().getSChiefInfo(paramenters)
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<SChiefInfoStateBean>>() {
                    @Override
                    public void onNext(CallBackVo<SChiefInfoStateBean> callBackVo) {
                        iLoginActivityView.closeProgress();
                        // On 200 only the resume_status field is passed on, which requires the
                        // reply to carry a non-null result. Any other code calls chiefError, which
                        // receives no message or code.
                        if (callBackVo.getRtnCode() == 200) {
                            //获取简历信息成功
                            iLoginActivityView.isChiefInfoState(callBackVo.getResult().getResume_status());
                        } else {
                            //简历信息获取失败
                            iLoginActivityView.chiefError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first here, which no other
                        // method in this presenter does.
                        super.onError(e);
                        iLoginActivityView.closeProgress();
                        iLoginActivityView.closeProgress();
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        // A thrown error goes to the generic failure callback, not to chiefError,
                        // so the view's resume-status handling never sees exceptions.
                        iLoginActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
