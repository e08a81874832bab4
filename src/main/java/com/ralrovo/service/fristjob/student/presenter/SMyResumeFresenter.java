/*
 * Fetches the user's resume and submits part-time intention changes for one resume view. Both
 * methods show progress, run the request on the io scheduler and deliver on the main thread. They
 * then close progress and pass the reply to a success callback on return code 200, or to the
 * shared failure callback otherwise. Thrown errors become a failure reply with code 404, a fixed
 * message and a null result.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMyResumeActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SMyResumeFresenter implements IBasePresenter {

    /**
     * Receives every callback and supplies the parameters for the resume fetch. The intention
     * update reads nothing from it.
     */
    private ISMyResumeActView mISMyResumeActView;
    public SMyResumeFresenter(ISMyResumeActView mISMyResumeActView) {
        this.mISMyResumeActView=mISMyResumeActView;
    }

    /**
     * 获取简历信息
     */
    public void getResumeInfoMsg() {
        // Progress is shown unconditionally and cleared first in both onNext and onError, before
        // the reply is routed.
        this.mISMyResumeActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserResumeInfo(mISMyResumeActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ResumeUserBean>>() {
                    @Override
                    public void onNext(CallBackVo<ResumeUserBean> bean) {
                        mISMyResumeActView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            mISMyResumeActView.excuteSuccessCallBack(bean);
                        } else {
                            mISMyResumeActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISMyResumeActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISMyResumeActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    /**
     * 修改兼职意向
     */
    public void putPartIntention(String urlApi,Map<String,String> map) {
        // Unlike getResumeInfoMsg, the endpoint path and fields come from the caller as urlApi and
        // map, not from the view, so the caller decides what is sent.
        this.mISMyResumeActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserUpdataPartIntention(urlApi,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mISMyResumeActView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            mISMyResumeActView.excuteSuccessCallBackPart(bean);
                        } else {
                            mISMyResumeActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISMyResumeActView.closeProgress();
                        // As with the resume load, a thrown error reaches the view as a reply with
                        // code 404 and a null result, through the same callback as a non-200
                        // server reply.
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISMyResumeActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


}
