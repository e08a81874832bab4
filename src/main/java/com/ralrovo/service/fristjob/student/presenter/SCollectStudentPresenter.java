/*
 * Sends add-favourite and remove-favourite requests through the shared HTTP service and reports
 * each outcome to a single SCareerInfoActView. Both methods follow the same order. They show
 * progress, start the request on an RxJava io thread, then close progress on the Android main
 * thread and route the reply to a success or failure callback. A reply counts as success only when
 * its rtnCode is 200; any other code, or an error from the stream, goes to excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SCareerInfoActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCollectStudentPresenter implements IBasePresenter {

    /**
     * The view that every callback in this presenter calls. The constructor assigns it once and
     * nothing replaces it, so it must be non-null before either request method runs, because both
     * dereference it right away.
     */
    private SCareerInfoActView mSCareerInfoActView;


    public SCollectStudentPresenter(SCareerInfoActView mSCareerInfoActView) {
        this.mSCareerInfoActView = mSCareerInfoActView;
    }


    /**
     * 获得 添加收藏 信息
     */
    public void getResumeAddCollect(Map<String, String> prames) {
        // Progress is shown before the request starts and closed in both onNext and onError, so
        // the indicator closes whether the server accepts the call, rejects it, or the call fails.
        mSCareerInfoActView.showProgress();
        // The request runs on Schedulers.io() and its callbacks are moved to the Android main
        // thread, which lets the view methods below be called directly. The Subscription returned
        // by subscribe is not kept, so nothing here cancels the call.
        HttpManager.getHttpManager().getHttpService()
                .getUserAddCollect(prames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        mSCareerInfoActView.closeProgress();
                        // Only rtnCode 200 is success. A reply with, say, 500 is passed unchanged,
                        // with the server's own message and result, to excuteFailedCallBack.
                        if (bean.getRtnCode() == 200) {
                            mSCareerInfoActView.excuteSuccessCallBackCollect(bean);
                        } else {
                            mSCareerInfoActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSCareerInfoActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Any stream error is turned into a raw CallBackVo with rtnCode 404, a
                        // fixed message and a null result. The view then receives it through the
                        // same failure callback as a server rejection and cannot rely on result
                        // being present.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mSCareerInfoActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


    /**
     * 获得 删除收藏 信息
     */
    public void getResumeDeletCollect(Map<String, String> prames) {
        // Same flow as the add request, but the reply is read as a raw CallBackVo and success goes
        // to excuteSuccessCallBackDelete instead.
        mSCareerInfoActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserDeletCollect(prames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mSCareerInfoActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mSCareerInfoActView.excuteSuccessCallBackDelete(bean);
                        } else {
                            mSCareerInfoActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSCareerInfoActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mSCareerInfoActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
