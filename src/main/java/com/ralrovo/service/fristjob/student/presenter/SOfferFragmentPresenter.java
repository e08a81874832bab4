/*
 * Drives the offer screen's network work through the view it is given. Each public method shows
 * the view's progress indicator, sends one request through the shared HTTP service, and reports
 * back through the view's success or failure callbacks. Requests run on the RxJava IO scheduler
 * and results are observed on the Android main thread, so the view calls in the subscribers happen
 * on the UI thread. The list load reports success through excuteSuccessCallBack and the two update
 * calls use excuteSuccessRtnCallBack, so the view can tell a loaded list from an acknowledged
 * action. All three share excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.OfferInfoBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISOfferFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SOfferFragmentPresenter implements IBasePresenter {

    /**
     * View that builds request parameters and receives every result; it is assigned only in the
     * constructor.
     */
    private ISOfferFragmentView isOfferFragmentView;

    public SOfferFragmentPresenter(ISOfferFragmentView isOfferFragmentView) {
        this.isOfferFragmentView = isOfferFragmentView;
    }

    /**
     * Loads the offer list from the endpoint named by urlApi, using the parameters the view builds
     * at the moment of the call.
     */
    public void getOfferDate(String urlApi) {
        LogUtil.i("getOfferDate", "======" + urlApi);
        isOfferFragmentView.showProgress();
        // A new subscriber is created on each call, so each invocation starts its own request and
        // delivers its own result to the view.
        HttpManager.getHttpManager().getHttpService().getUserOfferList(urlApi, isOfferFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<OfferInfoBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<OfferInfoBean>> bean) {

                        // Progress is closed before branching so the indicator is dismissed on
                        // both the success path and the server-rejection path.
                        isOfferFragmentView.closeProgress();
                        // Only rtnCode 200 counts as success. A reply carrying 500, for example,
                        // reaches excuteFailedCallBack with the server's own message and result
                        // unchanged.
                        if (bean.getRtnCode() == 200) {
                            isOfferFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            isOfferFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isOfferFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        // Errors with no usable reply are turned into a CallBackVo with code 404,
                        // a fixed message and a null result. The view then handles them through
                        // the same failure callback as a rejected reply.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isOfferFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Sends the cancel request built by the caller and passes the map through unchanged. Success
     * goes to excuteSuccessRtnCallBack rather than the list callback.
     */
    public void putUserInterviewCancel(Map<String, String> map) {
        isOfferFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCancleOffer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        isOfferFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            isOfferFragmentView.excuteSuccessRtnCallBack(bean);
                        } else {
                            isOfferFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        isOfferFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isOfferFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Sends the status-change request built by the caller, with the same progress handling, 200
     * check and 404 error conversion as the cancel call.
     */
    public void putUserIStatusOffer(Map<String, String> map) {
        isOfferFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserStatusOffer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        isOfferFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            isOfferFragmentView.excuteSuccessRtnCallBack(bean);
                        } else {
                            isOfferFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        isOfferFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isOfferFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
