/*
 * Sends the company side's offer and interview requests to the HTTP service and reports each
 * result to one view. Every public method follows the same pattern. It shows the view's spinner
 * and builds an RxJava call through HttpManager. The call runs on the io scheduler and is
 * delivered on the Android main thread. The spinner is then closed and the reply is routed by its
 * return code. A transport error becomes a built reply with code 404 and goes to
 * excuteFailedCallBack. The view is the only shared state and is set once in the constructor.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBOfferFragmentView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.OfferBeanBusiness;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业滴offer
 */
public class BOfferFragmentPresenter implements IBasePresenter {
    /**
     * View that supplies request parameters and receives every spinner, success and failure call;
     * nothing reassigns it after construction.
     */
    private IBOfferFragmentView ibOfferFragmentView;

    /**
     * The view must not be null, because every request method calls showProgress on it before any
     * network work starts.
     */
    public BOfferFragmentPresenter(IBOfferFragmentView ibOfferFragmentView) {
        this.ibOfferFragmentView = ibOfferFragmentView;
    }

    /**
     * 获取offer数据
     */
    public void getOfferData(String urlApi) {
        // The spinner is shown before the request and closed in either onNext or onError, so a
        // reply or an error both take it down.
        ibOfferFragmentView.showProgress();
        // urlApi picks the endpoint and the view's getParamenters supplies the query.
        // subscribeOn(io) keeps the call off the main thread, and observeOn(mainThread) lets the
        // callbacks below update the view directly.
        HttpManager.getHttpManager().getHttpService()
                .getCompanyWaitAccept(urlApi,ibOfferFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<OfferBeanBusiness>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<OfferBeanBusiness>> bean) {
                        ibOfferFragmentView.closeProgress();
                        // Only a return code of 200 counts as success here; every other code
                        // reaches the failure callback.
                        if (bean.getRtnCode() == 200) {//成功
                            // The whole wrapper is handed over, including its list of
                            // OfferBeanBusiness; for example, a reply with rtnCode 200 and three
                            // offers reaches the view as one bean holding those three.
                            ibOfferFragmentView.excuteSuccessCallBack(bean);
                        } else {//失败
                            // The server's own bean is passed on unchanged with its code and
                            // message, so a reply with rtnCode 500 arrives at the view as code
                            // 500.
                            ibOfferFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the stream skip onNext, so the spinner must also be closed
                        // here or it would stay on screen.
                        ibOfferFragmentView.closeProgress();
                        // Only the exception message is logged; the stack trace is not.
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // A raw CallBackVo stands in for a server reply so the view needs only one
                        // failure path. It has code 404, a fixed message and a null result, so
                        // failure handlers must not assume a result is present.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibOfferFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    /**
     * 企业端面试结果
     */
    public void getOfferPase(Map<String, String> map){
        // Same flow as getOfferData, but the caller supplies the whole parameter map. The reply is
        // a raw CallBackVo, and a 200 goes to excuteSuccessRtnCallBack instead of
        // excuteSuccessCallBack.
        ibOfferFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getCompanyInterviewResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        ibOfferFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                           ibOfferFragmentView.excuteSuccessRtnCallBack(bean);
                        } else {//失败
                            ibOfferFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibOfferFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibOfferFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


    /**
     *  企业端录用（入职）
     */
    public void getCompanyInterviewStatus(Map<String, String> map) {
        // Same show, request, close and route sequence with the caller's map. A 200 reply reaches
        // excuteSuccessRtnCallBack, the callback getOfferPase also uses, so the view cannot tell
        // the two apart from the callback alone.
        ibOfferFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getCompanyInterviewStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        ibOfferFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            ibOfferFragmentView.excuteSuccessRtnCallBack(bean);
                        } else {//失败
                            ibOfferFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibOfferFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibOfferFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 企业端，通知是否面试
     */
    public void getOfferRemind(Map<String, String> mapNoTy) {
        // mapNoTy is sent unchanged to the reminding endpoint. Success goes to the same
        // excuteSuccessRtnCallBack as the two methods above, and failures follow the same 404
        // fallback.
        ibOfferFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getCompanyInterviewReminding(mapNoTy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        ibOfferFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            ibOfferFragmentView.excuteSuccessRtnCallBack(bean);
                        } else {//失败
                            ibOfferFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibOfferFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibOfferFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


}
