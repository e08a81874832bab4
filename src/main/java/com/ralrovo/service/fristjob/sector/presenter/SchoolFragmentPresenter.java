/*
 * Loads school-recruitment listings and adds, removes or checks a school's favourite status for
 * the school recruitment screen, handing every outcome back to the view. Each method follows the
 * same path: it builds a Retrofit-style Observable from the shared HttpManager service, runs the
 * request on the IO scheduler, and delivers the result on the Android main thread. There a
 * response with code 200 goes to a success callback and any other code goes to
 * excuteFailedCallBack. Transport errors are turned into a synthetic CallBackVo with code 404, so
 * the view handles both kinds of failure through one callback.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.view.iactivityview.ISchoolRecruitFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：学校招聘presenter
 */

public class SchoolFragmentPresenter implements IBasePresenter {
    /**
     * The view set once in the constructor; every callback below goes to it, so it must stay valid
     * for as long as any request is in flight.
     */
    ISchoolRecruitFragmentView iSchoolRecruitFragmentView;

    public SchoolFragmentPresenter(ISchoolRecruitFragmentView iSchoolRecruitFragmentView) {
        this.iSchoolRecruitFragmentView = iSchoolRecruitFragmentView;
    }

    /**
     * The flag only decides whether the progress indicator is shown: 101 shows it and any other
     * value skips it, but closeProgress is still called when the result arrives.
     */
    public void getSchoolData(int flag) {
        if (flag == 101) {
            iSchoolRecruitFragmentView.showProgress();
        }
        // getParamenters is called twice, once here for the log and again for the request, so the
        // view should return the same parameters on both calls.
        LogUtil.i("--------------", iSchoolRecruitFragmentView.getParamenters().toString());
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // onNext and onError update views directly.
        HttpManager.getHttpManager().getHttpService().getSchoolIndex(iSchoolRecruitFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<SchoolBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<SchoolBean>> bean) {
                        iSchoolRecruitFragmentView.closeProgress();
                        // Only rtnCode 200 counts as success; a server reply with any other code,
                        // for example 500, is passed unchanged to the failure callback together
                        // with its own message.
                        if (bean.getRtnCode() == 200) {
                            iSchoolRecruitFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            iSchoolRecruitFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSchoolRecruitFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // A raw CallBackVo is built so one object can stand in for any response
                        // type; code 404, a fixed friendly message and a null result mark it as a
                        // local error, so the view's failure handler must allow a null result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSchoolRecruitFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Asks whether the school is already a favourite, using the caller's map rather than the
     * view's parameters, and shows no progress indicator, so neither callback closes one.
     */
    public void getSchoolIsCollect(Map<String, String> map) {

        LogUtil.i("--------------", map.toString());
        HttpManager.getHttpManager().getHttpService().getSchoolIsCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        if (bean.getRtnCode() == 200) {
                            // Success uses the same favourite callback as
                            // getResumeCompanyAddCollect, so the view receives both the status
                            // check and an add through one method.
                            iSchoolRecruitFragmentView.excuteSuccessCallBackIsCollect(bean);
                        } else {
                            iSchoolRecruitFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSchoolRecruitFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Adds a favourite at the endpoint given by Url with the map as parameters, showing progress
     * until the reply or the error arrives.
     */
    public void getResumeCompanyAddCollect(String Url, Map<String, String> map) {
        iSchoolRecruitFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserSchoolCollect(Url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        iSchoolRecruitFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            iSchoolRecruitFragmentView.excuteSuccessCallBackIsCollect(bean);
                        } else {
                            iSchoolRecruitFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSchoolRecruitFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSchoolRecruitFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Removes a favourite at the given endpoint; its subscriber uses the raw CallBackVo type
     * because it reads only the return code.
     */
    public void getResumeCompanyDeletCollect(String Url, Map<String, String> map) {
        iSchoolRecruitFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserDeletSchoolCollect(Url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        iSchoolRecruitFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            // Removal has its own success callback, separate from the one shared
                            // by the status check and add.
                            iSchoolRecruitFragmentView.excuteSuccessCallBackCancleCollect(bean);
                        } else {
                            iSchoolRecruitFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSchoolRecruitFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSchoolRecruitFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
