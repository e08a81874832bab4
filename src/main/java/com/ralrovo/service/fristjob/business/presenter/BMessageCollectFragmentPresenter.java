/*
 * Serves an IBCollectFragmentView, taking the request parameters for both RxJava calls from the
 * view's getParamentersCollect(). getCollectData loads a list of BMessageBean from a path chosen
 * by the caller, with progress shown. getMessageStatus checks message status without progress.
 * getUserMessageListStatusCollectMe sends a plain GET through HttpUtil whose outcome is only
 * logged. The two RxJava calls run on the IO scheduler and deliver on the main thread, with 200
 * meaning success. The class does not implement IBasePresenter and tags its error logs with the
 * ContentValues class name.
 */
package com.ralrovo.service.fristjob.business.presenter;

import android.content.ContentValues;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBCollectFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BMessageCollectFragmentPresenter {
    /**
     * The single view that every callback in this class reports to; it is set only by the
     * constructor.
     */
    private IBCollectFragmentView mIBSawFragmentView;

    public BMessageCollectFragmentPresenter(IBCollectFragmentView mIBSawFragmentView) {
        this.mIBSawFragmentView = mIBSawFragmentView;
    }

    /**
     * Logs the endpoint and parameter map, then requests the list. For example, a 200 reply passes
     * the bean with its ArrayList to excuteSuccessCallBack, and a code of 500 passes the same bean
     * to excuteFailedCallBack.
     */
    public void getCollectData(String urlApi) {
        mIBSawFragmentView.showProgress();
        // getParamentersCollect() is dereferenced with toString() here, so it must return a
        // non-null value before the request is made.
        LogUtil.i("企业端消息收藏",urlApi+"-------"+mIBSawFragmentView.getParamentersCollect().toString());
        HttpManager.getHttpManager().getHttpService().getCompanyCollectMe(urlApi,mIBSawFragmentView.getParamentersCollect())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<BMessageBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<BMessageBean>> bean) {
                        mIBSawFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBSawFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            mIBSawFragmentView.excuteFailedCallBack(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mIBSawFragmentView.closeProgress();
                        // The log tag becomes "ContentValues[onError]"; ContentValues is used only
                        // for its simple class name.
                        JsonLog.printJson( ContentValues.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                        // Errors reach the view as a 404 bean with a null result, so the failure
                        // handler must not expect a list.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBSawFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Sends a GET to url with map. The view is never called and the response body is not read, so
     * nothing on screen changes whatever the reply is.
     */
    public void getUserMessageListStatusCollectMe(String url, RequestParams map) {
        HttpUtil.get(url, map, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogUtil.i("========onSuccess========getUserMessageListStatusCollectMe=========================");
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LogUtil.i("========onSuccess========getUserMessageListStatusCollectMe=========================");

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.i("=======onFailure=========getUserMessageListStatusCollectMe=========================");

            }
        });

    }

    /**
     * Uses the same collect parameters as getCollectData. A 200 reply goes to
     * excuteSuccessCallBackIsStatus, which keeps the status result apart from the list result;
     * failures share excuteFailedCallBack.
     */
    public void getMessageStatus() {
        LogUtil.i("HttpManager", mIBSawFragmentView.getParamentersCollect());
        HttpManager.getHttpManager().getHttpService().getUserIsMessage(mIBSawFragmentView.getParamentersCollect())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String>  bean) {
                        if (bean.getRtnCode() == 200) {
                            mIBSawFragmentView.excuteSuccessCallBackIsStatus(bean);
                        } else {
                            mIBSawFragmentView.excuteFailedCallBack(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        JsonLog.printJson( ContentValues.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                        // No progress is involved here, so the error path only logs and reports a
                        // 404 bean with a null result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBSawFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
