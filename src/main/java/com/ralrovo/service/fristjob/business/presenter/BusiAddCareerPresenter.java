/*
 * Drives the employer-side career screen's network calls. Three loaders fetch the initial data for
 * a new or edited posting, four submitters post full-time or part-time postings (new or edited),
 * and one deletes a posting. Each method first shows the view's progress indicator. It then runs a
 * HttpManager service call on the RxJava IO scheduler and handles the result on the Android main
 * thread. A return code of 200 goes to a success callback on the view; any other code, or an error
 * turned into a synthetic 404 result, goes to excuteFailedCallBack. The view is the only state,
 * and it also supplies the parameters for the submit calls.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBusiAddCareerActView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.GetFullCareerBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处理企业端职业信息的请求
 */

public class BusiAddCareerPresenter implements IBasePresenter {
    /**
     * The view that receives every progress, success and failure notification. It is assigned only
     * in the constructor, so all callbacks of in-flight requests report to the same view instance.
     */
    private IBusiAddCareerActView mIBusiAddCareerActView;

    /**
     * No null check is made; a null view would fail at the first showProgress call of any request
     * method.
     */
    public BusiAddCareerPresenter(IBusiAddCareerActView mIBusiAddCareerActView) {
        this.mIBusiAddCareerActView = mIBusiAddCareerActView;
    }

    /**
     * 获取事业初始数据
     *
     * @param map
     */
    public void getInfoData(Map<String, String> map) {
        // Progress is shown before subscribing so it stays visible while the request is in flight;
        // both onNext and onError close it, so each completion path hides it again.
        mIBusiAddCareerActView.showProgress();
        // Logs the request parameters under the tag HttpManager; a null map would throw here,
        // before any request is made.
        LogUtil.i("HttpManager", map.toString());

        // subscribeOn(Schedulers.io()) runs the HTTP call off the main thread, while
        // observeOn(AndroidSchedulers.mainThread()) delivers onNext and onError on the main
        // thread, where Android requires UI updates to happen.
        HttpManager.getHttpManager().getHttpService().getPushCareerValiDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<GetFullCareerBean>>() {
                    // The server's own code decides the branch, after the progress is closed. For
                    // example, rtnCode 200 reaches excuteSuccessCallBack with the
                    // GetFullCareerBean payload, while 401 or 500 passes the same bean, message
                    // included, to excuteFailedCallBack.
                    @Override
                    public void onNext(CallBackVo<GetFullCareerBean> bean) {
                        mIBusiAddCareerActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBack(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    // Errors from the call never reach onNext. Here they are turned into a
                    // CallBackVo with code 404, a fixed reassuring message and a null result, so
                    // the view handles them through the same failure callback as a server-side
                    // rejection.
                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 编辑全职初始化数据
     *
     * @param map
     */
    public void getEditFullInfoData(Map<String, String> map) {
        mIBusiAddCareerActView.showProgress();
        LogUtil.i("HttpManager", map.toString());

        // Same flow as getInfoData but against the update-validation service call, loading the
        // data needed to edit an existing full-time posting.
        HttpManager.getHttpManager().getHttpService().getUpdataCareerValiDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<GetFullCareerBean>>() {
                    @Override
                    public void onNext(CallBackVo<GetFullCareerBean> bean) {
                        mIBusiAddCareerActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBack(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 编辑兼职初始化数据
     *
     * @param map
     */
    public void getEditFartInfoData(Map<String, String> map) {
        mIBusiAddCareerActView.showProgress();
        LogUtil.i("HttpManager", map.toString());

        // Uses the same getUpdataCareerValiDate call as getEditFullInfoData, so which posting's
        // data comes back depends on the entries the caller puts in the map.
        HttpManager.getHttpManager().getHttpService().getUpdataCareerValiDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<GetFullCareerBean>>() {
                    @Override
                    public void onNext(CallBackVo<GetFullCareerBean> bean) {
                        mIBusiAddCareerActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBack(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 提交职业或者事业信息
     */
    public void pustWorkInfo() {
        mIBusiAddCareerActView.showProgress();
        // getParamenters() is read twice, once for this log line and once for the request, so it
        // should return the same entries both times for the log to match what was sent.
        LogUtil.i("HttpManager", mIBusiAddCareerActView.getParamenters().toString());

        HttpManager.getHttpManager().getHttpService().getPushCareer(mIBusiAddCareerActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIBusiAddCareerActView.closeProgress();

                        // Successful submissions go to excuteSuccessCallBackDail rather than
                        // excuteSuccessCallBack, letting the view tell a finished submit apart
                        // from loaded initial data. The response is an untyped CallBackVo because
                        // no payload is read from it.
                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBackDail(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 提交编辑职业或者事业信息
     */
    public void pustEditWorkInfo() {
        mIBusiAddCareerActView.showProgress();
        LogUtil.i("HttpManager", mIBusiAddCareerActView.getParamenters().toString());

        // Differs from pustWorkInfo only in calling getEditPushCareer, which carries the edit of
        // an existing posting; success still goes through excuteSuccessCallBackDail.
        HttpManager.getHttpManager().getHttpService().getEditPushCareer(mIBusiAddCareerActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIBusiAddCareerActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBackDail(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 兼职操作
     */
    public void pustWorkPartInfo() {
        mIBusiAddCareerActView.showProgress();
        // Part-time submissions take their parameters from getParamentersPart() instead of
        // getParamenters(), so the view supplies a separate parameter set for this posting type.
        LogUtil.i("HttpManager", mIBusiAddCareerActView.getParamentersPart().toString());

        HttpManager.getHttpManager().getHttpService().getPushCareerPart(mIBusiAddCareerActView.getParamentersPart())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIBusiAddCareerActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBackDail(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 编辑兼职
     */
    public void pustWorkEditPartInfo() {
        mIBusiAddCareerActView.showProgress();
        LogUtil.i("HttpManager", mIBusiAddCareerActView.getParamentersPart().toString());

        // Edits a part-time posting through getPushCareerEditPart, using the same part-time
        // parameter set as pustWorkPartInfo.
        HttpManager.getHttpManager().getHttpService().getPushCareerEditPart(mIBusiAddCareerActView.getParamentersPart())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIBusiAddCareerActView.closeProgress();

                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBackDail(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 删除事业信息
     *
     * @param map
     */
    public void deleteCareerCompany(Map<String, String> map) {
        // Unlike the other methods, the parameters are not logged here.
        mIBusiAddCareerActView.showProgress();

        HttpManager.getHttpManager().getHttpService().putUserDelveryDeleteCareer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mIBusiAddCareerActView.closeProgress();

                        // A 200 result goes to excuteSuccessCallBackDeleteCareer, so the view can
                        // react to a removal separately from loads and submits.
                        if (bean.getRtnCode() == 200)
                            mIBusiAddCareerActView.excuteSuccessCallBackDeleteCareer(bean);
                        else
                            mIBusiAddCareerActView.excuteFailedCallBack(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBusiAddCareerActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBusiAddCareerActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
