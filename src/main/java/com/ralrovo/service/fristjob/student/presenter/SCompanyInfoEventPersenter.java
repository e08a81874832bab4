/*
 * Loads the company discussion list for one ISCompanyEventFragmentView and hands the typed reply
 * back to it. getCompanyInfo reads its request parameters from the view itself and runs the call
 * on an io thread. On the main thread it closes progress and picks the success or failure callback
 * by rtnCode.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyDiscussBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCompanyEventFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCompanyInfoEventPersenter implements IBasePresenter {

    /**
     * The only view this presenter talks to. It supplies the request parameters and receives every
     * callback, and it is set once in the constructor.
     */
    private ISCompanyEventFragmentView isCompanyEventFragmentView;


    public SCompanyInfoEventPersenter(ISCompanyEventFragmentView isCompanyEventFragmentView) {
        this.isCompanyEventFragmentView = isCompanyEventFragmentView;
    }


    /**
     * 获得 公司讨论 信息
     */
    public void getCompanyInfo() {
        isCompanyEventFragmentView.showProgress();
        // Parameters are taken from the view when the call is made, so the view must have them
        // ready before getCompanyInfo runs. The reply is typed as a list of CompanyDiscussBean.
        HttpManager.getHttpManager().getHttpService()
                .getUserCompanyDiscuss(isCompanyEventFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<CompanyDiscussBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<CompanyDiscussBean>> bean) {
                        isCompanyEventFragmentView.closeProgress();
                        // With rtnCode 200 the whole CallBackVo, list included, goes to
                        // excuteSuccessCallBack. Any other code passes the same object to the
                        // failure callback.
                        if (bean.getRtnCode() == 200) {
                            isCompanyEventFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            isCompanyEventFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is closed first, then the error becomes a CallBackVo with
                        // rtnCode 404, a fixed message and a null result. Failure handling in the
                        // view must therefore not expect a list.
                        isCompanyEventFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isCompanyEventFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
