/*
 * Loads, edits and uploads the student's profile data for the view it holds. The read and edit
 * methods go through the RxJava-based HTTP service, running on the IO scheduler and answering on
 * the Android main thread. The upload instead goes through HttpUtil with an android-async-http
 * response handler and parses the reply itself with Gson. Every path closes the view's progress
 * indicator and reports either a success callback or excuteFailedCallBack. Transport errors are
 * turned into a CallBackVo carrying code 404.
 */
package com.ralrovo.service.fristjob.student.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SSuerInfoActView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SSUserInfoPresenter implements IBasePresenter {


    /**
     * View that supplies request parameters and receives results; it is assigned only in the
     * constructor.
     */
    private SSuerInfoActView mSSuerInfoActView;

    public SSUserInfoPresenter(SSuerInfoActView mSSuerInfoActView) {
        this.mSSuerInfoActView = mSSuerInfoActView;
    }

    /**
     * Fetches the profile with the view's getParamenters and hands the whole CallBackVo<UserVo> to
     * the success callback.
     */
    public void getUserMsg() {
        mSSuerInfoActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserData(mSSuerInfoActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<UserVo>>() {
                    @Override
                    public void onNext(CallBackVo<UserVo> bean) {

                        mSSuerInfoActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mSSuerInfoActView.excuteSuccessCallBack(bean);
                        } else {
                            mSSuerInfoActView.excuteFailedCallBack(bean);

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mSSuerInfoActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mSSuerInfoActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Submits the edited profile built by getParamentersEditMsg. On success only the reply's
     * rtnMsg string reaches the view, through a different excuteSuccessCallBack overload than the
     * one getUserMsg uses.
     */
    public void getEditUserMsg() {
        mSSuerInfoActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserInfoData(mSSuerInfoActView.getParamentersEditMsg())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {

                        mSSuerInfoActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mSSuerInfoActView.excuteSuccessCallBack(bean.getRtnMsg());
                        } else {
                            mSSuerInfoActView.excuteFailedCallBack(bean);

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mSSuerInfoActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        // With no server reply to forward, the view gets code 404, a fixed message
                        // and a null result instead.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mSSuerInfoActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Uploads the caller's params to url through HttpUtil rather than the RxJava service, so the
     * callbacks below belong to the async HTTP library's handler.
     */
    public void getUserUpload(String url, RequestParams params) {
        mSSuerInfoActView.showProgress();
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            // onStart shows progress and onFinish closes it. The library calls onFinish after
            // onSuccess or onFailure, so the indicator closes on either outcome.
            @Override
            public void onStart() {
                super.onStart();
                mSSuerInfoActView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSSuerInfoActView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // The body is decoded with the platform default charset before Gson parses it into
                // UserHeadBean.
                String result = new String(responseBody);

                mSSuerInfoActView.closeProgress();
                Gson gson = new Gson();
                UserHeadBean userHeadBean = gson.fromJson(result, UserHeadBean.class);
                Log.e("IBasePresenter", "onSuccess: " + userHeadBean);
                // In UserHeadBean rtnCode is a string, so success means an exact match on "200".
                // The uploaded result is then passed to excuteUpLoadCallBack.
                if (userHeadBean.getRtnCode().equals("200")) {
                    mSSuerInfoActView.excuteUpLoadCallBack(userHeadBean.getResult());

                } else {
                    // A rejected upload is reported with code 0 and the server's message, unlike
                    // the 404 used when the request itself fails.
                    CallBackVo mCallBackVo = new CallBackVo();
                    mCallBackVo.setRtnCode(0);
                    mCallBackVo.setRtnMsg(userHeadBean.getRtnMsg());
                    mCallBackVo.setResult(null);
                    mSSuerInfoActView.excuteFailedCallBack(mCallBackVo);
                }

            }

            // The library calls this for a non-2xx status or a network error. Status and message
            // are logged before the view gets the 404 failure object.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());

                mSSuerInfoActView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", error.getMessage(), "");

                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mSSuerInfoActView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
