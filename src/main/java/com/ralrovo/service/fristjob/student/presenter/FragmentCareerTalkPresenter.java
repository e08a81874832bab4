/*
 * Fetches the career-talk index for FragmentCareerTalkView through the Rx HTTP service, in two
 * variants that differ only in which success callback they call. Both read the request parameters
 * from the view's getParamenters() at call time, run the request on the IO scheduler, and handle
 * results on the main thread, where progress is closed before any callback. A rtnCode of 200 goes
 * to the variant's success callback. Other codes and transport errors go to excuteFailedCallBack,
 * with transport errors sent as a locally built CallBackVo carrying code 404 and a null result.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolNewBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.FragmentCareerTalkView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentCareerTalkPresenter implements IBasePresenter {
    private FragmentCareerTalkView mFragmentCareerTalkView;

    public FragmentCareerTalkPresenter(FragmentCareerTalkView FragmentCareerTalkView) {
        mFragmentCareerTalkView = FragmentCareerTalkView;
    }

    /**
     * Success goes to excuteSuccessCallBack; use getCareerTalkListBefor when the result must reach
     * excuteSuccessCallBeforBack instead.
     */
    public  void getCareerTalkList(String url) {
        mFragmentCareerTalkView.showProgress();
        HttpManager.getHttpManager().getHttpService().getSchoolNewIndex(mFragmentCareerTalkView.getParamenters()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<SchoolNewBean>>() {
                    @Override
                    public void onNext(CallBackVo<SchoolNewBean> bean) {
                        mFragmentCareerTalkView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mFragmentCareerTalkView.excuteSuccessCallBack(bean);
                        } else {
                            mFragmentCareerTalkView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragmentCareerTalkView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // A raw CallBackVo is enough because the result is null, and code 404 lets
                        // the view reuse its server-failure handling for a transport error.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mFragmentCareerTalkView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Sends the same request with the same parameter source as getCareerTalkList, so what
     * separates the two loads is only whatever the view's getParamenters() returns at the time and
     * the success callback chosen here.
     */
    public  void getCareerTalkListBefor(String url) {
        mFragmentCareerTalkView.showProgress();
        HttpManager.getHttpManager().getHttpService().getSchoolNewIndex(mFragmentCareerTalkView.getParamenters()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<SchoolNewBean>>() {
                    @Override
                    public void onNext(CallBackVo<SchoolNewBean> bean) {
                        mFragmentCareerTalkView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mFragmentCareerTalkView.excuteSuccessCallBeforBack(bean);
                        } else {
                            mFragmentCareerTalkView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragmentCareerTalkView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mFragmentCareerTalkView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
