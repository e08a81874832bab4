/*
 * Drives an IBIndexActivityView through three requests: the index data, the message status and the
 * authentication type. getIndexData uses the callback interface through mIBusiness and mHandler,
 * which this class does not declare and so takes from IBasePresenter. The other two use
 * HttpManager's RxJava service on the IO scheduler, with delivery on the main thread. In those
 * two, a return code of 200 selects the success callback, and anything else or an error selects
 * the failure callback.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBIndexActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.mode.biz.ICallBackListener;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BIndexActivityPresenter implements IBasePresenter{
   /**
    * Set once in the constructor; every request below reports to this view.
    */
   private IBIndexActivityView mIIndexActivityView;

    public BIndexActivityPresenter(IBIndexActivityView mIIndexActivityView) {
        this.mIIndexActivityView = mIIndexActivityView;
    }

    /**
     * Success is posted through mHandler, so that view update runs on the handler's thread.
     * onFaild calls the view directly from whichever thread the listener uses.
     */
    public void getIndexData() {
        mIIndexActivityView.showProgress();
        // mIBusiness decides what counts as success; no rtnCode check is done here.
        mIBusiness.getData(mIIndexActivityView.getParamenters(), new ICallBackListener() {
            @Override
            public void onSuccess(final CallBackVo mCallBackVo) {
                // The bean parameter is final so the posted Runnable can read it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIIndexActivityView.closeProgress();
                        mIIndexActivityView.excuteSuccessCallBack(mCallBackVo);
                    }
                });
            }
            @Override
            public void onFaild(CallBackVo mCallBackVo) {
                mIIndexActivityView.closeProgress();
                mIIndexActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * No progress is shown here, so neither onNext nor onError closes it.
     */
    public void getMessageStatus() {
        LogUtil.i("HttpManager", mIIndexActivityView.getParamenters());
        HttpManager.getHttpManager().getHttpService().getUserIsMessage(mIIndexActivityView.getParamenters())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String>  bean) {
                        if (bean.getRtnCode() == 200) {
                            // The status reply uses the same excuteSuccessCallBack as
                            // getIndexData, so the view has to tell the two apart by the bean it
                            // receives, here a CallBackVo<String>.
                            mIIndexActivityView.excuteSuccessCallBack(bean);
                        } else {
                            mIIndexActivityView.excuteFailedCallBack(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                        // Even without progress, an error still reaches the view as a failure with
                        // code 404 and a null result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIIndexActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * urlApi picks the endpoint. A 200 reply goes to its own excuteSuccessCallBackAuthType with an
     * AuthenBean result, while failures share excuteFailedCallBack.
     */
    public void getUserAuthType(String urlApi) {
        mIIndexActivityView.showProgress();
        LogUtil.i("--------------", mIIndexActivityView.getParamenters());
        HttpManager.getHttpManager().getHttpService().getUserAuthenType(urlApi,mIIndexActivityView.getParamenters())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(CallBackVo<AuthenBean> bean) {
                        mIIndexActivityView.closeProgress();
                        if (bean.getRtnCode() == 200){
                            mIIndexActivityView.excuteSuccessCallBackAuthType(bean);
                        }else {
                            mIIndexActivityView.excuteFailedCallBack(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors close progress, log, and reach the view as a 404 failure bean.
                        mIIndexActivityView.closeProgress();
                        JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIIndexActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
