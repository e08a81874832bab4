/*
 * Runs three server calls for the question screen: fetching the question list, adding a question
 * and adding an offer. It reports each outcome to the view it was built with. Every call follows
 * the same path: show progress, read request parameters from the view, run the request on the
 * RxJava IO scheduler, then handle the reply on the Android main thread. There it closes progress
 * and picks the success or failure callback by rtnCode. Any stream error becomes a locally built
 * CallBackVo with code 404, so the view receives server and transport failures through one failure
 * callback.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISPutQuestionActivityView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ISPutQuestionPresenter implements IBasePresenter {
    /**
     * View that supplies request parameters and receives the progress and result callbacks; it is
     * set once in the constructor and used by every request.
     */
    private ISPutQuestionActivityView mISPutQuestionActivityView;

    public ISPutQuestionPresenter(ISPutQuestionActivityView mISPutQuestionActivityView) {
        this.mISPutQuestionActivityView = mISPutQuestionActivityView;
    }


    /**
     * Parameters are read from the view when this method is called, not when the reply arrives. A
     * reply with rtnCode 200 goes to excuteSuccessCallBack; any other code, for example 500, goes
     * unchanged to excuteFailedCallBack.
     */
    public void geQuestionList() {
        mISPutQuestionActivityView.showProgress();
        // subscribeOn moves the network work onto the IO scheduler, and observeOn delivers onNext
        // and onError on the main thread, so the view methods below are called there.
        HttpManager.getHttpManager().getHttpService().getListQuestion(mISPutQuestionActivityView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {
            @Override
            public void onNext(CallBackVo bean) {
                mISPutQuestionActivityView.closeProgress();
                if (bean.getRtnCode() == 200) {
                    mISPutQuestionActivityView.excuteSuccessCallBack(bean);
                } else {
                    mISPutQuestionActivityView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISPutQuestionActivityView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                // The code 404 is set here for every thrown error, whatever its cause, with a
                // fixed message and a null result, so the view cannot tell a timeout from a parse
                // failure by code.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISPutQuestionActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }


    public void getAddMyResumeInfo() {
        mISPutQuestionActivityView.showProgress();
        // Same flow as geQuestionList against getAddquestion, but a 200 reply goes to
        // excuteSuccessCallBackAddQuestion.
        HttpManager.getHttpManager().getHttpService().getAddquestion(mISPutQuestionActivityView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {
            @Override
            public void onNext(CallBackVo bean) {
                mISPutQuestionActivityView.closeProgress();
                if (bean.getRtnCode() == 200) {
                    mISPutQuestionActivityView.excuteSuccessCallBackAddQuestion(bean);
                } else {
                    mISPutQuestionActivityView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISPutQuestionActivityView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISPutQuestionActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    public void getAddOffer() {
        mISPutQuestionActivityView.showProgress();
        // Uses getAddOffter and reports a 200 reply through the same
        // excuteSuccessCallBackAddQuestion callback as getAddMyResumeInfo, so the view handles
        // both successes alike.
        HttpManager.getHttpManager().getHttpService().getAddOffter(mISPutQuestionActivityView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {
            @Override
            public void onNext(CallBackVo bean) {
                mISPutQuestionActivityView.closeProgress();
                if (bean.getRtnCode() == 200) {
                    mISPutQuestionActivityView.excuteSuccessCallBackAddQuestion(bean);
                } else {
                    mISPutQuestionActivityView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISPutQuestionActivityView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISPutQuestionActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
