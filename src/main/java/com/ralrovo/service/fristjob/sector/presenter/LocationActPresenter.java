/*
 * Loads the hot-city list for the location view and hands the response back to that view. The
 * request is built from the view's parameters and runs on an IO thread, and its result is
 * delivered on the main thread. A progress indicator brackets the request. rtnCode 200 counts as
 * success; any other code, or an exception, is reported through the failure callback.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.City;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.view.iactivityview.LocationActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationActPresenter implements IBasePresenter {
    private LocationActView mLocationActView;

    public LocationActPresenter(LocationActView mLocationActView) {
        this.mLocationActView = mLocationActView;
    }

    /**
     * 获取热门城市表
     */
    public void getHotCityList() {
        // Progress is shown before subscribing, and both onNext and onError close it, so the
        // indicator is dismissed whichever way the request ends.
        mLocationActView.showProgress();
        HttpManager.getHttpManager().getHttpService().getListHotCity(mLocationActView.getParamenters())
                .subscribeOn(Schedulers.io())              // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<City>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<City>> bean) {
                        mLocationActView.closeProgress();
                        // A 200 reply passes the whole CallBackVo, list included, to the success
                        // callback; any other code passes it to the failure callback.
                        if (bean.getRtnCode() == 200) {
                            //成功
                            mLocationActView.excuteSuccessCallBack(bean);
                        } else {
                            //失败
                            mLocationActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLocationActView.closeProgress();
                        JsonLog.printJson(TAG + "[onError]", e.getMessage(), "");
                        // An exception is turned into a 404 CallBackVo with a fixed message and a
                        // null result, so the view's failure handler must not expect a city list.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mLocationActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
