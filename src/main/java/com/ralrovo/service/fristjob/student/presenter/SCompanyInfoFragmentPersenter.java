/*
 * Fetches one company's details for an ISCompanyInfoFragmentView and returns them as a CallBackVo
 * holding a CompanyInfoBean. The view supplies the request parameters and receives progress,
 * success and failure calls. The request runs on an io thread and results arrive on the Android
 * main thread.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCompanyInfoFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCompanyInfoFragmentPersenter implements IBasePresenter {

    /**
     * The view that both supplies the parameters and receives results. It is assigned once in the
     * constructor and used on every callback path.
     */
    private ISCompanyInfoFragmentView isCompanyInfoActivityView;


    public SCompanyInfoFragmentPersenter(ISCompanyInfoFragmentView isCompanyInfoActivityView) {
        this.isCompanyInfoActivityView = isCompanyInfoActivityView;
    }


    /**
     * 获得 公司信息 信息
     */
    public void getCompanyInfo() {
        // Progress opens before any logging or network work; onNext and onError each close it.
        isCompanyInfoActivityView.showProgress();
        // getParamenters is called twice, once for this log line and once for the request below,
        // so each use sees whatever the view returns at that moment.
        LogUtil.i("TAG", isCompanyInfoActivityView.getParamenters().toString());
        HttpManager.getHttpManager().getHttpService()
                .getUserCompanyData(isCompanyInfoActivityView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<CompanyInfoBean>>() {
                    @Override
                    public void onNext(CallBackVo<CompanyInfoBean> bean) {
                        isCompanyInfoActivityView.closeProgress();
                        // A reply counts as success only at rtnCode 200. Every other code forwards
                        // the same bean, with its server message, to excuteFailedCallBack.
                        if (bean.getRtnCode() == 200) {
                            isCompanyInfoActivityView.excuteSuccessCallBack(bean);
                        } else {
                            isCompanyInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets a CallBackVo with rtnCode 404 and a null result.
                        // The same failure callback therefore handles both server rejections and
                        // failed calls.
                        isCompanyInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isCompanyInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
