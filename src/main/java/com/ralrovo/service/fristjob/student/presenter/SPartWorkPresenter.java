/*
 * Drives the part-time job detail screen through the view it holds. Two methods load a job's
 * details through separate user and company service calls using parameters the view builds, one
 * deletes a career entry, and one fires a request from a caller's map and ignores its reply.
 * Requests run on the RxJava IO scheduler and results arrive on the Android main thread, where
 * progress is closed and the reply is routed by its rtnCode. Both detail loads share
 * excuteSuccessCallBack, deletion reports through excuteSuccessCallBackDeleteCareer, and each
 * failure that reaches the view goes through excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SPartWorkInfoBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IPartWorkActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SPartWorkPresenter implements IBasePresenter {


    /**
     * View that builds the request parameters and receives results; it is assigned only in the
     * constructor.
     */
    private IPartWorkActView mIPartWorkActView;

    public SPartWorkPresenter(IPartWorkActView mIPartWorkActView) {
        this.mIPartWorkActView = mIPartWorkActView;
    }

    /**
     * Loads details through getUserCareerDetails. The parameters are read from the view at call
     * time, so the view's inputs must be ready before this is called.
     */
    public void getWrokInfo() {
        mIPartWorkActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCareerDetails(mIPartWorkActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<SPartWorkInfoBean>>() {
                    @Override
                    public void onNext(CallBackVo<SPartWorkInfoBean> bean) {

                        mIPartWorkActView.closeProgress();
                        // Only rtnCode 200 is success. Any other code, for example 403, passes the
                        // server's bean unchanged to excuteFailedCallBack.
                        if (bean.getRtnCode() == 200) {
                            mIPartWorkActView.excuteSuccessCallBack(bean);
                        } else {
                            mIPartWorkActView.excuteFailedCallBack(bean);

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mIPartWorkActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        // Errors without a server reply become a CallBackVo with code 404, a fixed
                        // message and a null result, matching the shape of a rejected reply.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIPartWorkActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Follows the same flow as getWrokInfo but goes through getCompanyCareerDetails. Both loads
     * share the view's success callback, so that callback alone does not say which load answered.
     */
    public void getCompanyWrokInfo(){

        mIPartWorkActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getCompanyCareerDetails(mIPartWorkActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<SPartWorkInfoBean>>() {
                    @Override
                    public void onNext(CallBackVo<SPartWorkInfoBean> bean) {

                        mIPartWorkActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIPartWorkActView.excuteSuccessCallBack(bean);
                        } else {
                            mIPartWorkActView.excuteFailedCallBack(bean);

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mIPartWorkActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIPartWorkActView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }


    /**
     * Sends the request without touching the progress indicator. Both the reply and any error are
     * discarded, so the view is not told the outcome.
     */
    public void getWrokInfoCall(Map<String, String> map) {

        HttpManager.getHttpManager().getHttpService().getPartResumeReviceListCall(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String bean) {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Deletes a career entry using the caller's map. Success goes to
     * excuteSuccessCallBackDeleteCareer, so the view can react differently than it does to a
     * details load.
     */
    public void deleteCareerCompany(Map<String, String> map) {
        mIPartWorkActView.showProgress();
        HttpManager.getHttpManager().getHttpService().putUserDelveryDeleteCareer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIPartWorkActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIPartWorkActView.excuteSuccessCallBackDeleteCareer(bean);
                        } else {
                            mIPartWorkActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Closing progress first keeps the indicator from staying up when the
                        // request fails.
                        mIPartWorkActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");

                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIPartWorkActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
