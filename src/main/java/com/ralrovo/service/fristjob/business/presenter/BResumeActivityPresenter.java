/*
 * Fetches the company's resume list in one RxJava request using the view's parameters. The request
 * runs on the io scheduler and is observed on the Android main thread. The spinner is shown first
 * and closed when a reply or error arrives. A 200 reply goes to excuteSuccessCallBack with a list
 * of BCollectPeopleBean. Any other reply goes to excuteFailedCallBack, as does an error rebuilt as
 * a 404 reply with a null result.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBResumeActView;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业端的简历展示
 */
public class BResumeActivityPresenter  implements IBasePresenter {
    /**
     * View set once in the constructor; it supplies the query and receives the results.
     */
    private IBResumeActView ibResumeActView;
    public BResumeActivityPresenter(IBResumeActView ibResumeActView){
        this.ibResumeActView = ibResumeActView;
    }
    /**
     * 记录找人数据
     */
    public void getCollectPeopleData(){
        ibResumeActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getCompanyResume(ibResumeActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<BCollectPeopleBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<BCollectPeopleBean>> bean) {
                        ibResumeActView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            ibResumeActView.excuteSuccessCallBack(bean);
                        } else {//失败
                            // A non-200 reply is passed on with the server's own code and message.
                            ibResumeActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibResumeActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Any error, such as a network exception, becomes code 404 with a null
                        // result, so the failure handler must not read the list from it.
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibResumeActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
