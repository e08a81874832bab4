/*
 * Presenter that fetches one file-resume record for display and reports the result to its view.
 * The single method shows progress and sends the request with the view's parameters on RxJava's io
 * scheduler. On the Android main thread it closes progress, then routes rtnCode 200 to
 * excuteSuccessCallBack and anything else to excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.BFileResume;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IScanMyFileResumeActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanMyFileResumeActPresenter  implements IBasePresenter{

    /**
     * This field is the only state. It is read for the request parameters and receives every
     * result.
     */
    private IScanMyFileResumeActView mIScanMyFileResumeActView;
    public ScanMyFileResumeActPresenter(IScanMyFileResumeActView mIScanMyFileResumeActView) {
        this.mIScanMyFileResumeActView = mIScanMyFileResumeActView;
    }

    public void getFileResumeShow() {
        mIScanMyFileResumeActView.showProgress();
        // The parameters are read from the view on the calling thread, before the io subscription
        // starts.
        HttpManager.getHttpManager().getHttpService()
                .getUserFileResumeShow(mIScanMyFileResumeActView.getParamenters())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<BFileResume>>() {
                    @Override
                    public void onNext(CallBackVo<BFileResume> bean) {
                        mIScanMyFileResumeActView.closeProgress();
                        // Success means exactly 200. For example, a reply of 403 reaches
                        // excuteFailedCallBack unchanged.
                        if (bean.getRtnCode() == 200) {
                            mIScanMyFileResumeActView.excuteSuccessCallBack(bean);
                        } else {
                            mIScanMyFileResumeActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIScanMyFileResumeActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Errors bypass onNext, so this reply coded 404, with a null result and a
                        // fixed message, keeps every failure on one view callback.
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mIScanMyFileResumeActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
