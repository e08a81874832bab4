/*
 * Runs a company search with the view's parameters as one RxJava request on the io scheduler,
 * observed on the Android main thread. A 200 reply delivers a list of BCompanySearchBean to
 * excuteSuccessCallBack. Any other reply goes to excuteFailedCallBack, as does an error rebuilt as
 * a 404 reply with a null result.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.ISearchCompanyView;
import com.ralrovo.service.fristjob.mode.bean.BCompanySearchBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BSearchCompanyPresenter implements IBasePresenter {

    /**
     * View set once by the constructor; it supplies the search query and receives the results.
     */
    private ISearchCompanyView mISearchCompanyView;
    public BSearchCompanyPresenter(ISearchCompanyView mISearchCompanyView){
        this.mISearchCompanyView=mISearchCompanyView;
    }

    /**
     * 搜索数据
     */
    public void getSearchList(){
        // getParamenters is called once for the log and again for the request. No spinner is shown
        // here, but both callbacks close it, so closeProgress runs whether or not one is showing.
        LogUtil.i("HttpManager",mISearchCompanyView.getParamenters());
        HttpManager.getHttpManager().getHttpService()
                .getSearchCompanyList(mISearchCompanyView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<BCompanySearchBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<BCompanySearchBean>> bean) {
                        mISearchCompanyView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            mISearchCompanyView.excuteSuccessCallBack(bean);
                        } else {//失败
                            mISearchCompanyView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISearchCompanyView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Any error, for example no network, reaches the view as code 404 with a
                        // fixed message and no result list.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISearchCompanyView.excuteFailedCallBack(mCallBackVo);
                    }
                });



    }
}
