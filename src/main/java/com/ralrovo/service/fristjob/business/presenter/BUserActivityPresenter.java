/*
 * Loads and edits a company user's profile and posts form parameters to a URL, reporting every
 * outcome to one IBUserInfoActivityView. The load and edit requests are Rx observables from the
 * HttpManager service, subscribed on an I/O thread and observed on the main thread. The post
 * instead goes through HttpUtil with an AsyncHttpResponseHandler and parses the JSON reply with
 * Gson. In each path a 200 code leads to a success callback, and anything else, or a transport
 * failure, leads to excuteFailedCallBack. Failures arrive there as a CallBackVo with code 404 and
 * a null result.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBUserInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BUserActivityPresenter implements IBasePresenter {
    /**
     * Single view for all three requests; it supplies parameters for the profile load and receives
     * every callback.
     */
    private IBUserInfoActivityView ibUserInfoActivityView;

    public BUserActivityPresenter(IBUserInfoActivityView ibUserInfoActivityView) {
        this.ibUserInfoActivityView = ibUserInfoActivityView;
    }

    /**
     * Parameters come from the view's getParamenters(), evaluated when the observable is built; on
     * 200 the whole CallBackVo<UserVo> goes to excuteSuccessCallBack.
     */
    public void getUserInfoData() {
        ibUserInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getUserCompanyDataMsg(ibUserInfoActivityView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<UserVo>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<UserVo> bean) {
                        ibUserInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            ibUserInfoActivityView.excuteSuccessCallBack(bean);
                        } else {
                            ibUserInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibUserInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Any error is turned into a CallBackVo with code 404 and a null result,
                        // so the view sees the same failed callback as for a rejected reply.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibUserInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Sends the caller's map rather than the view's parameters, and a 200 reply goes to
     * excuteSuccessCallBackStatus, so the view can tell an edit result from a profile load.
     */
    public void getUserEditInfoData(Map<String, String> map) {
        ibUserInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getUserCompanyInfoDataeEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo bean) {
                        ibUserInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            ibUserInfoActivityView.excuteSuccessCallBackStatus(bean);
                        } else {
                            ibUserInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibUserInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Same 404 CallBackVo as the profile load, so both requests fail through
                        // one view method.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibUserInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Results arrive through the loopj handler callbacks rather than an Rx subscriber. Unlike the
     * two Rx methods, this one does not call showProgress itself; only onSuccess calls
     * closeProgress.
     */
    public void getUserUpload(String url, RequestParams params) {
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {


            // onStart and onFinish only defer to the superclass and add no behaviour.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform's default charset before Gson parses it.
                String result = new String(responseBody);
                ibUserInfoActivityView.closeProgress();
                // A reply that is not valid JSON for UserHeadBean makes Gson throw here, before
                // the progress check below.
                UserHeadBean userHeadBean = (new Gson()).fromJson(result, UserHeadBean.class);
                // Here rtnCode is compared as the text "200". Any other code gets the same 404
                // CallBackVo as onFailure, and on success the view gets only getResult(), not the bean.
                if (userHeadBean.getRtnCode().equals("200")) {
                    ibUserInfoActivityView.excuteSuccessCallBack(userHeadBean.getResult());
                } else {
                    CallBackVo mCallBackVo = new CallBackVo();
                    mCallBackVo.setRtnCode(404);
                    mCallBackVo.setRtnMsg("别着急哦~");
                    mCallBackVo.setResult(null);
                    ibUserInfoActivityView.excuteFailedCallBack(mCallBackVo);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The HTTP status code and error message are only logged; the view receives the
                // fixed 404 CallBackVo, not the real statusCode.
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                JsonLog.printJson("IBasePresenter[onError]", error.getMessage(), "");
                com.ralrovo.service.fristjob.mode.bean.CallBackVo mCallBackVo = new com.ralrovo.service.fristjob.mode.bean.CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                ibUserInfoActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
