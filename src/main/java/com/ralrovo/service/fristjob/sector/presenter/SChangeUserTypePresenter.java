/*
 * Fetches the user's authentication type for the change-user-type screen and returns the reply to
 * that view. The caller supplies the API path and the view supplies the parameter map. The request
 * runs on an IO thread and its result is delivered on the main thread. A progress indicator is
 * shown first and closed in both onNext and onError. rtnCode 200 goes to the success callback with
 * the AuthenBean; anything else goes to the failure callback.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ISChangeUserTypeActView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SChangeUserTypePresenter implements IBasePresenter {
    /**
     * The view is set once in the constructor and is used for parameters, progress and both result
     * callbacks.
     */
    private ISChangeUserTypeActView mISChangeUserTypeActView;

    public SChangeUserTypePresenter(ISChangeUserTypeActView mISChangeUserTypeActView) {
        this.mISChangeUserTypeActView = mISChangeUserTypeActView;
    }

    /*
    获取用户认证类型
     */
    public void getUserAuthType(String urlApi) {
        // Showing progress before the request pairs with a close call in each subscriber branch,
        // so no outcome leaves the indicator on screen.
        mISChangeUserTypeActView.showProgress();
        LogUtil.i("--------------", mISChangeUserTypeActView.getParamenters().toString());
        // urlApi selects the endpoint, so one presenter method can query different auth-type paths
        // with the same parameter map.
        HttpManager.getHttpManager().getHttpService().getUserAuthenType(urlApi, mISChangeUserTypeActView.getParamenters())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(CallBackVo<AuthenBean> bean) {
                        mISChangeUserTypeActView.closeProgress();
                        // Non-200 replies reach the failure callback unchanged, keeping the
                        // server's code and message.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            mISChangeUserTypeActView.excuteSuccessCallBack(bean);
                        } else {
                            //失败
                            mISChangeUserTypeActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISChangeUserTypeActView.closeProgress();
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        // An exception produces a CallBackVo with rtnCode 404, a fixed message and
                        // a null result. The failure callback therefore cannot tell a network
                        // error from a server reply that itself returned 404.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISChangeUserTypeActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
