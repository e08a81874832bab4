/*
 * Sends the scan-login request built from the view's parameters and reports the outcome back to
 * the same view. The request runs on an IO thread and the subscriber runs on the Android main
 * thread, so the view's callbacks can touch the UI. A reply with rtnCode 200 goes to the success
 * callback. Any other reply, or a thrown error, goes to the failure callback. No progress
 * indicator is shown for this call.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ICameraScanActView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraScanActPresenter implements IBasePresenter {
    /**
     * View that supplies the request parameters and receives both outcomes; it is set once in the
     * constructor.
     */
    private ICameraScanActView mICameraScanActView;

    public CameraScanActPresenter(ICameraScanActView mICameraScanActView) {
        this.mICameraScanActView = mICameraScanActView;
    }

    //扫码登录
    public void getLoginScanData() {
        // The map is logged through a separate getParamenters call, and the request below fetches
        // it again.
        LogUtil.i("--------------", mICameraScanActView.getParamenters().toString());
        HttpManager.getHttpManager().getHttpService().getScanLogin(mICameraScanActView.getParamenters())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        // Only 200 counts as success; a reply carrying, say, 500 is handed
                        // unchanged to the failure callback together with its server message.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            mICameraScanActView.excuteSuccessCallBack(bean);
                        } else {
                            //失败
                            mICameraScanActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        // An error has no server reply, so a CallBackVo is built with rtnCode 404,
                        // a fixed message and a null result. This lets the view handle network
                        // failures and rejected replies in one failure callback.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mICameraScanActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
