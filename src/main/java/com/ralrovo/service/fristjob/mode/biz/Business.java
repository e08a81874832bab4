/*
 * Sends the login-related requests and hands each parsed reply to the caller's listener. Each call
 * builds its endpoint from the current HttpManager, runs the request off the calling thread, and
 * reduces every outcome to one CallBackVo.
 */
package com.ralrovo.service.fristjob.mode.biz;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.serviceapi.IServiceAPI;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * IBusiness over IServiceAPI (login/sendsms, login, regist). Replies are parsed into a CallBackVo;
 * rtnCode 200 goes to onSuccess, anything else and transport errors to onFaild. The callbacks run
 * on the IO thread (the presenters repost to their handler). Calls without an IServiceAPI
 * endpoint fail at once.
 */
public class Business implements IBusiness {

    private IServiceAPI api() {
        // Built from retrofit directly, not through getHttpService, so HttpManager's null-dropping
        // map filter does not apply here. A fresh proxy on each call also picks up a changed
        // server address.
        return HttpManager.getHttpManager().retrofit.create(IServiceAPI.class);
    }

    private void call(Observable<String> observable, final ICallBackListener callback) {
        observable.subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNext(String json) {
                // An empty body makes Gson return null, which ends in onFaild with failed(). An
                // exception thrown here, for example by malformed JSON, is passed by RxJava to
                // onError.
                CallBackVo callBackVo = new Gson().fromJson(json, CallBackVo.class);
                if (callBackVo != null && callBackVo.getRtnCode() == 200) {
                    callback.onSuccess(callBackVo);
                } else {
                    callback.onFaild(callBackVo != null ? callBackVo : failed());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFaild(failed());
            }
        });
    }

    private static CallBackVo failed() {
        CallBackVo callBackVo = new CallBackVo();
        // 404 is set locally, so a listener sees the same code for a dropped connection as for a
        // call that has no endpoint.
        callBackVo.setRtnCode(404);
        callBackVo.setRtnMsg("别着急哦~");
        callBackVo.setResult(null);
        return callBackVo;
    }

    @Override
    public void getData(Map<String, String> params, ICallBackListener callback) {
        // Fails synchronously on the caller's thread, unlike the network calls, whose callbacks
        // arrive on the IO thread.
        callback.onFaild(failed());
    }

    @Override
    public void loginSendSms(Map<String, String> params, ICallBackListener callback) {
        call(api().getLoginSendSms(params), callback);
    }

    @Override
    public void loginAct(Map<String, String> params, ICallBackListener callback) {
        call(api().login(params), callback);
    }

    @Override
    public void forgetPwd(Object objec, ICallBackListener callback) {
        callback.onFaild(failed());
    }

    @Override
    public void register(Map<String, String> params, ICallBackListener callback) {
        call(api().register(params), callback);
    }

    @Override
    public void feedBack(Object objects, ICallBackListener callback) {
        callback.onFaild(failed());
    }
}
