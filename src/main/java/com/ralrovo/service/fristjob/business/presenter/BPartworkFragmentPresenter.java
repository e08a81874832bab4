/*
 * Loads and pages part-time job data for the company side, submits a part-time resume and checks a
 * user's authentication type. Each runs as an RxJava call on the io scheduler, observed on the
 * Android main thread. Results reach one view. A 200 return code picks a method-specific success
 * callback. Any other code goes to excuteFailedCallBack, as does a stream error rebuilt as a reply
 * with code 404 and a null result. getIndexData and getIndexBeforData hit the same list endpoint
 * with the view's parameters; they differ only in spinner handling and in which success callback
 * they use.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBPartworkFragmentView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BPartCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业端-兼职
 */
public class BPartworkFragmentPresenter implements IBasePresenter {
    /**
     * Supplies the list query through getParamenters and receives all results; set once by the
     * constructor.
     */
    private IBPartworkFragmentView ibPartworkFragmentView;

    public BPartworkFragmentPresenter(IBPartworkFragmentView ibPartworkFragmentView) {
        this.ibPartworkFragmentView = ibPartworkFragmentView;
    }

    /**
     * 企业端-兼职-获取数据
     */
    public void getIndexData(final int flag) {
        // Only flag 101 shows the spinner, and any other value loads without one. onNext and
        // onError still call closeProgress, so the view's closeProgress must cope with no spinner
        // showing.
        if (flag == 101) {
            ibPartworkFragmentView.showProgress();
        }
        // The flag is not sent to the server; the view's current parameters alone decide what the
        // list endpoint returns.
        HttpManager.getHttpManager().getHttpService()
                .getCompanyPartCareerList(ibPartworkFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<BPartCompanyIndexBean>>() {
                    @Override
                    public void onNext(CallBackVo<BPartCompanyIndexBean> bean) {
                        ibPartworkFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            // Success goes to excuteSuccessCallBack without the flag, unlike
                            // getIndexBeforData.
                            ibPartworkFragmentView.excuteSuccessCallBack(bean);
                        } else {//失败
                            ibPartworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the spinner closes and a built 404 reply is handed to the
                        // failure callback, so the view is told the load failed.
                        ibPartworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibPartworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 企业端-兼职，加载更多
     */
    public void getIndexBeforData(final int flag) {
        // Shows no spinner before requesting. The anonymous subscriber captures the flag and
        // passes it to excuteSuccessCallBackBefor, so the view gets back the same value it passed
        // in. For example, calling with 7 yields excuteSuccessCallBackBefor(7, bean) on a 200
        // reply.
        HttpManager.getHttpManager().getHttpService()
                .getCompanyPartCareerList(ibPartworkFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<BPartCompanyIndexBean>>() {
                    @Override
                    public void onNext(CallBackVo<BPartCompanyIndexBean> bean) {
                        ibPartworkFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            ibPartworkFragmentView.excuteSuccessCallBackBefor(flag, bean);
                        } else {//失败
                            // A non-200 reply here shares excuteFailedCallBack with every other
                            // method, so the flag is not reported on failure.
                            ibPartworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error here closes the spinner and calls the view's failure callback.
                        ibPartworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // The built reply matches the one in getIndexData: code 404, fixed
                        // message, null result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibPartworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 提交兼职简历
     */
    public void getCommitResume(Map<String, String> map) {
        // Sends the map as given. A 200 reply goes to excuteSuccessCommitCallBack, which keeps a
        // submit result apart from the list-load callbacks in the view.
        ibPartworkFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getCommitResumePart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        ibPartworkFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            ibPartworkFragmentView.excuteSuccessCommitCallBack(bean);
                        } else {//失败
                            ibPartworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibPartworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibPartworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 是否认证
     */
    public void getUserAuthType(String urlApi, Map<String, String> map) {
        ibPartworkFragmentView.showProgress();
        // map must be non-null, since toString() is called on it before the request starts.
        LogUtil.i("--------------", map.toString());
        // urlApi selects the endpoint. A 200 reply carries an AuthenBean and goes to
        // excuteSuccessCallBackAuthType.
        HttpManager.getHttpManager().getHttpService()
                .getUserAuthenType(urlApi, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(CallBackVo<AuthenBean> bean) {
                        ibPartworkFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            ibPartworkFragmentView.excuteSuccessCallBackAuthType(bean);
                        } else {//失败
                            ibPartworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibPartworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibPartworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
