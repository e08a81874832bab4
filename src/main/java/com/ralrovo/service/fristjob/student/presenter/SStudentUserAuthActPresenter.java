/*
 * Handles student identity verification for the view it holds. verifyUser uploads the view's image
 * parameters through HttpUtil with an android-async-http handler and parses the reply with Gson.
 * verifyUserPut submits the verification data and verifyUserGet reads back the stored
 * verification, both through the RxJava HTTP service, running on the IO scheduler and answering on
 * the Android main thread. Each path closes the progress indicator and routes the reply by its
 * return code to a success callback or to excuteFailedCallBack. Errors without a usable reply
 * become a CallBackVo with code 404.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SStudentUserAuthActView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SStudentUserAuthActPresenter implements IBasePresenter {

    private static final String TAG = "SStudentUserAuthActPresenter";
    /**
     * View that builds the request parameters and receives results; it is assigned only in the
     * constructor.
     */
    private SStudentUserAuthActView mSStudentUserAuthActView;

    public SStudentUserAuthActPresenter(SStudentUserAuthActView sStudentUserAuthActView) {
        this.mSStudentUserAuthActView = sStudentUserAuthActView;
    }

    /**
     * Posts the view's image parameters to url. On success the view is asked for those parameters
     * again for logging, so it must still be able to build them after the upload.
     */
    public void verifyUser(String url) {

        mSStudentUserAuthActView.showProgress();
        HttpUtil.post(url, mSStudentUserAuthActView.getParamentersImage(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mSStudentUserAuthActView.showProgress();
            }

            // The library calls onFinish after onSuccess or onFailure, so progress is closed on
            // both outcomes.
            @Override
            public void onFinish() {
                super.onFinish();
                mSStudentUserAuthActView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);
                // Logs the raw reply, with the request URI and the image parameters as context.
                JsonLog.printJson("putUserInfo", result, getRequestURI().toString() + mSStudentUserAuthActView.getParamentersImage().toString());
                mSStudentUserAuthActView.closeProgress();
                Gson gson = new Gson();
                UserHeadBean userHeadBean = gson.fromJson(result, UserHeadBean.class);

                // Success means rtnCode is exactly "200". The parsed result then goes to
                // excuteSuccessCallBack.
                if (userHeadBean.getRtnCode().equals("200")) {
                    mSStudentUserAuthActView.excuteSuccessCallBack(userHeadBean.getResult());
                } else {
                    CallBackVo mCallBackVo = new CallBackVo();
                    // Other codes are converted to an int after trimming, so the view sees the
                    // server's own code. For example " 401 " becomes 401, while a non-numeric code
                    // such as "err" throws NumberFormatException and falls back to 404.
                    try {
                        mCallBackVo.setRtnCode(Integer.parseInt(userHeadBean.getRtnCode().trim()));
                    } catch (NumberFormatException e) {
                        mCallBackVo.setRtnCode(404);
                    }
                    mCallBackVo.setRtnMsg(userHeadBean.getRtnMsg());
                    mCallBackVo.setResult(null);
                    mSStudentUserAuthActView.excuteFailedCallBack(mCallBackVo);

                }


            }

            // Covers a non-2xx status or a network error. After logging, the view gets the 404
            // failure object with a fixed message.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());

                mSStudentUserAuthActView.closeProgress();
                JsonLog.printJson("SStudentUserAuthActPresenter[onError]", error.getMessage(), "");

                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mSStudentUserAuthActView.excuteFailedCallBack(mCallBackVo);

            }
        });
    }

    /**
     * Submits the verification data from getParamenters. On success the whole CallBackVo goes to
     * excuteSuccessCallBack, the same callback verifyUser uses for its parsed result.
     */
    public void verifyUserPut() {

        mSStudentUserAuthActView.showProgress();
        mSStudentUserAuthActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserVerify(mSStudentUserAuthActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {

                        mSStudentUserAuthActView.closeProgress();
                        // Only rtnCode 200 is success. Any other code forwards the server's bean
                        // unchanged to excuteFailedCallBack.
                        if (bean.getRtnCode() == 200) {
                            mSStudentUserAuthActView.excuteSuccessCallBack(bean);
                        } else {
                            mSStudentUserAuthActView.excuteFailedCallBack(bean);

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mSStudentUserAuthActView.closeProgress();
                        JsonLog.printJson("SStudentUserAuthActPresenter[onError]", e.getMessage(), "");

                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mSStudentUserAuthActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Reads back verification details built from getParamentersGetMsg. Success goes to
     * excuteSuccessCallBackGetMag with a CallBackVo<AuthenBean>, kept apart from the submit
     * callbacks.
     */
    public void verifyUserGet() {

        mSStudentUserAuthActView.showProgress();
        mSStudentUserAuthActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserAuthen(mSStudentUserAuthActView.getParamentersGetMsg())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(CallBackVo<AuthenBean> bean) {

                        mSStudentUserAuthActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mSStudentUserAuthActView.excuteSuccessCallBackGetMag(bean);
                        } else {
                            mSStudentUserAuthActView.excuteFailedCallBack(bean);

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mSStudentUserAuthActView.closeProgress();
                        JsonLog.printJson("SStudentUserAuthActPresenter[onError]", e.getMessage(), "");

                        // Errors without a reply reach the view as code 404 with a fixed message
                        // and a null result, the same shape a rejected reply has.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mSStudentUserAuthActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
