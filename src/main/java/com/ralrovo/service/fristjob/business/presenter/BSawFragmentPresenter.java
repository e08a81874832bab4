/*
 * Serves a company-side message screen in three ways. It loads a list of BMessageBean from a given
 * endpoint, sends a request whose reply is ignored, and checks whether unread messages exist. The
 * two RxJava calls run on the io scheduler and deliver on the Android main thread. A reply with
 * return code 200 goes to a success callback. Anything else goes to excuteFailedCallBack,
 * including a stream error rebuilt as a 404 reply with a null result. Only the list load shows and
 * closes the spinner, and the fire-and-forget call uses HttpUtil with an AsyncHttpResponseHandler
 * instead of the Rx service.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBSawFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BSawFragmentPresenter implements IBasePresenter {
    /**
     * View supplying the parameter map through getParamentersSaw and receiving all callbacks; set
     * once in the constructor.
     */
    private IBSawFragmentView ibSawFragmentView;

    public BSawFragmentPresenter(IBSawFragmentView ibSawFragmentView){
        this.ibSawFragmentView= ibSawFragmentView;
    }

    /**
     * 获取查看过我的数据
     */
    public void getIndexDataSaw(String urlApi){
        ibSawFragmentView.showProgress();
        // getParamentersSaw is called here for the log and again for the request, and the request
        // uses the second call's result.
        LogUtil.i("企业端消息看过我",urlApi+"-----"+ibSawFragmentView.getParamentersSaw().toString());
        HttpManager.getHttpManager().getHttpService()
                .getCompanySeeaTme(urlApi,ibSawFragmentView.getParamentersSaw())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<BMessageBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<BMessageBean>> bean) {
                        ibSawFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {//成功
                            // A 200 reply carries a list of BMessageBean and is handed over whole,
                            // wrapper included.
                            ibSawFragmentView.excuteSuccessCallBack(bean);
                        } else {//失败
                            ibSawFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ibSawFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibSawFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    /**
     * 发送请求，不处理返回结果
     */
    public void getUserMessageListStatusFromme(String url, RequestParams map) {
        // Both handlers are empty, so success, failure and status codes are all dropped and the
        // caller gets no signal either way.
        HttpUtil.get(url,map, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }



    /**
     * 是否有未读消息
     */
    public void getMessageStatus() {
        // No spinner is shown or closed in this method, so the unread check runs without any
        // progress display.
        LogUtil.i("HttpManager",ibSawFragmentView.getParamentersSaw());
        HttpManager.getHttpManager().getHttpService()
                .getUserIsMessage(ibSawFragmentView.getParamentersSaw())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        if (bean.getRtnCode() == 200) {//成功
                            // A 200 reply carries a String result, handed over whole to
                            // excuteSuccessCallBackIsStatus.
                            ibSawFragmentView.excuteSuccessCallBackIsStatus(bean);
                        } else {//失败
                            ibSawFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors still reach excuteFailedCallBack, the same callback the list load
                        // uses, so status-check failures show up there too.
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibSawFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }


}
