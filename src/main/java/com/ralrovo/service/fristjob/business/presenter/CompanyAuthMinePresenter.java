/*
 * Handles the company-authentication requests for the employer screen: reading the current
 * authentication status, submitting edited authentication details, answering an authentication
 * warning, and uploading an image. The three RxJava requests follow one pattern. Each shows
 * progress and calls a HttpManager service on the IO scheduler. Then, on the main thread, it
 * routes code 200 to a per-request success callback and anything else, or an error turned into a
 * synthetic 404, to excuteFailedCallBack. The image upload instead posts through HttpUtil with an
 * AsyncHttpResponseHandler and parses the JSON body itself with Gson.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.business.view.iactivityview.CompanyAuthMineActView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处理公司认证相关请求
 */

public class CompanyAuthMinePresenter implements IBasePresenter {
    /**
     * The only state: the view that supplies the parameter maps and receives every callback. It is
     * assigned only in the constructor.
     */
    private CompanyAuthMineActView mCompanyAuthMineActView;

    public CompanyAuthMinePresenter(CompanyAuthMineActView mCompanyAuthMineActView) {
        this.mCompanyAuthMineActView = mCompanyAuthMineActView;
    }

    /**
     * 获取公司的认证信息
     */
    public void getAuthMsg() {
        mCompanyAuthMineActView.showProgress();
        // Logs the parameters from getParamenters(), which is then read again to build the request
        // itself.
        LogUtil.i("企业端消息我看过的", mCompanyAuthMineActView.getParamenters().toString());

        HttpManager.getHttpManager().getHttpService().getUserCompanyAuthen(mCompanyAuthMineActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(CallBackVo<AuthenBean> bean) {
                        mCompanyAuthMineActView.closeProgress();

                        // The integer rtnCode of the parsed response picks the callback; on 200
                        // the whole AuthenBean wrapper is passed to excuteSuccessCallBack.
                        if (bean.getRtnCode() == 200)
                            mCompanyAuthMineActView.excuteSuccessCallBack(bean);
                        else
                            mCompanyAuthMineActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompanyAuthMineActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mCompanyAuthMineActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 修改公司的认证信息
     */
    public void getAuthEditMsg() {
        mCompanyAuthMineActView.showProgress();
        LogUtil.i("企业端", mCompanyAuthMineActView.getParamentersPut().toString());

        // The edit and the warning response both send getParamentersPut(). Each has its own
        // success callback (excuteSuccessCallBackEdit here, excuteSuccessCallBackWarning below),
        // while failures share excuteFailedCallBack.
        HttpManager.getHttpManager().getHttpService().getUserCompanyHandleAuthen(mCompanyAuthMineActView.getParamentersPut())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mCompanyAuthMineActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mCompanyAuthMineActView.excuteSuccessCallBackEdit(bean);
                        else
                            mCompanyAuthMineActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompanyAuthMineActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mCompanyAuthMineActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 处理认证预警
     */
    public void getAuthReturnWarning() {
        mCompanyAuthMineActView.showProgress();
        LogUtil.i("企业端", mCompanyAuthMineActView.getParamentersPut());

        HttpManager.getHttpManager().getHttpService().getUserCompanyHandleAuthenWarning(mCompanyAuthMineActView.getParamentersPut())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mCompanyAuthMineActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mCompanyAuthMineActView.excuteSuccessCallBackWarning(bean);
                        else
                            mCompanyAuthMineActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompanyAuthMineActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mCompanyAuthMineActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 上传图片操作
     *
     * @param url
     */
    public void getUserUpload(String url) {
        mCompanyAuthMineActView.showProgress();

        // Progress is shown before the post and again in onStart. onFinish closes it after either
        // onSuccess or onFailure, so the indicator is hidden whatever the outcome.
        HttpUtil.post(url, mCompanyAuthMineActView.getParamentersImage(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mCompanyAuthMineActView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mCompanyAuthMineActView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(byte[]) decodes the body with the platform default charset.
                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);

                // getRequestURI() comes from the response handler and records which URL answered.
                JsonLog.printJson("putUserInfo", getRequestURI().toString(), result);
                mCompanyAuthMineActView.closeProgress();
                UserHeadBean userHeadBean = new Gson().fromJson(result, UserHeadBean.class);

                // Here rtnCode is a String compared with equals("200"), unlike the integer check
                // in the Rx calls. On success only the result field, not the whole bean, goes to
                // excuteSuccessCallBack.
                if (userHeadBean.getRtnCode().equals("200")) {
                    mCompanyAuthMineActView.excuteSuccessCallBack(userHeadBean.getResult());
                } else {
                    CallBackVo mCallBackVo = new CallBackVo();
                    // The string code is converted for CallBackVo; for example "500" becomes 500,
                    // and a non-numeric code would throw NumberFormatException inside onSuccess.
                    mCallBackVo.setRtnCode(Integer.parseInt(userHeadBean.getRtnCode()));
                    mCallBackVo.setRtnMsg(userHeadBean.getRtnMsg());
                    mCallBackVo.setResult(null);
                    mCompanyAuthMineActView.excuteFailedCallBack(mCallBackVo);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // The HTTP status and error message are only logged. The view then receives the
                // same synthetic 404 as the Rx errors, so it never sees the real status code.
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                mCompanyAuthMineActView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", error.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mCompanyAuthMineActView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
