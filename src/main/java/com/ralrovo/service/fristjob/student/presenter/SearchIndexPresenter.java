/*
 * Presenter that loads index data for a search screen and passes the outcome to its view.
 * getIndexData shows progress and queries with the view's parameters on RxJava's io scheduler. On
 * the Android main thread it closes progress, then routes a rtnCode of 200 to the success callback
 * and all other codes or errors to the failure callback.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SearchIndexActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchIndexPresenter implements IBasePresenter {


    /**
     * This field is the only state. It supplies the parameters and receives the results.
     */
    private SearchIndexActView mSearchIndexActView;

    public SearchIndexPresenter(SearchIndexActView mSearchIndexActView) {
        this.mSearchIndexActView = mSearchIndexActView;
    }
    /**
     * The parameters are read once, on the caller's thread, when the call is made.
     */
    public void getIndexData() {
        mSearchIndexActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getIndex(mSearchIndexActView.getParamenters())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<IndexBean>>() {
                    @Override
                    public void onNext(CallBackVo<IndexBean> bean) {
                        mSearchIndexActView.closeProgress();
                        // This is strict equality with 200. Any other code hands the server's bean
                        // to excuteFailedCallBack.
                        if (bean.getRtnCode() == 200) {
                            mSearchIndexActView.excuteSuccessCallBack(bean);
                        } else {
                            mSearchIndexActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSearchIndexActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // This reply, coded 404 with a null result, carries transport errors
                        // through the same failure path as replies the server rejected.
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mSearchIndexActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
