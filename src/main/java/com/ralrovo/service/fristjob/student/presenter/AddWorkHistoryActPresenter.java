/*
 * Sends résumé work-history edit and delete requests through the shared HttpManager service and
 * reports each outcome to the AddWorkHistoryActView given at construction. All three methods
 * follow one sequence: show progress, run the Rx call on the IO scheduler, handle results on the
 * Android main thread, close progress, then pass the response to excuteSuccessCallBackEdie when
 * rtnCode is 200 and to excuteFailedCallBack otherwise. A transport or stream error is turned into
 * a locally built CallBackVo with rtnCode 404, a fixed message and a null result, so it also
 * reaches the view through the failure callback.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.AddWorkHistoryActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddWorkHistoryActPresenter implements IBasePresenter {
    /**
     * View that every callback reports to; it is set once in the constructor and never replaced,
     * so it must be non-null before any request method runs.
     */
    private AddWorkHistoryActView mAddWorkHistoryActView;

    public AddWorkHistoryActPresenter(AddWorkHistoryActView AddWorkHistoryActView) {
        mAddWorkHistoryActView = AddWorkHistoryActView;
    }

    /**
     * Takes the request parameters from the view's getParamenters(), which is read when the call
     * is built, so the view's form values must be ready before this is called.
     */
    public  void getEditMyResumeInfo(String apiUrl) {
        mAddWorkHistoryActView.showProgress();
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) is
        // needed because each callback below touches the view.
        HttpManager.getHttpManager().getHttpService().getEditMyResumeInfo(apiUrl, mAddWorkHistoryActView.getParamenters()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mAddWorkHistoryActView.closeProgress();
                        // Only 200 counts as success; for example, a reply with rtnCode 500 is
                        // passed unchanged, message included, to the failure callback.
                        if (bean.getRtnCode() == 200) {
                            mAddWorkHistoryActView.excuteSuccessCallBackEdie(bean);
                        } else {
                            mAddWorkHistoryActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddWorkHistoryActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // The 404 is set here rather than read from a response, so the view
                        // handles a transport error the same way as a server reply carrying
                        // rtnCode 404.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mAddWorkHistoryActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Same flow as the one-argument overload, except that the caller supplies the parameter map
     * instead of the view.
     */
    public  void getEditMyResumeInfo(String apiUrl,Map<String, String> map) {
        mAddWorkHistoryActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getEditMyResumeInfo(apiUrl, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mAddWorkHistoryActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mAddWorkHistoryActView.excuteSuccessCallBackEdie(bean);
                        } else {
                            mAddWorkHistoryActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddWorkHistoryActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mAddWorkHistoryActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Takes no URL argument, and on success it reports through the same excuteSuccessCallBackEdie
     * callback as the edit calls, so the view receives one callback for both kinds of request.
     */
    public  void getDeleteMyResumeInfo(Map<String, String> map) {
        mAddWorkHistoryActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getDeleteMyResumeInfo( map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mAddWorkHistoryActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mAddWorkHistoryActView.excuteSuccessCallBackEdie(bean);
                        } else {
                            mAddWorkHistoryActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddWorkHistoryActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mAddWorkHistoryActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
