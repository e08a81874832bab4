/*
 * Loads the message-related lists for one messages view and sends status requests for them. Four
 * methods follow the same pattern. Each shows progress, fetches through the shared HTTP service
 * with the view's parameters on the io scheduler, then on the main thread closes progress and
 * routes the reply by return code. A 200 goes to a list-specific success callback and anything
 * else to the common failure callback. Three more methods send a GET through HttpUtil with a
 * caller-supplied url and parameters, and only log the start, success or failure of that request,
 * without informing the view.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.UserMessageBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISMessageFragmentView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SMessageListPresenter implements IBasePresenter {

    /**
     * The one view used by every method. It supplies the parameters for each Rx request and
     * receives each list-specific success callback as well as the shared failure callback.
     */
    private ISMessageFragmentView isMessageFragmentView;

    public SMessageListPresenter(ISMessageFragmentView isMessageFragmentView) {
        this.isMessageFragmentView = isMessageFragmentView;
    }

    public void getMessageList() {

        // Progress is shown unconditionally here, with no flag. It is cleared in both onNext and
        // onError.
        this.isMessageFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserMessageLookAtMe(isMessageFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<IndexBean.CompanyBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<IndexBean.CompanyBean>> bean) {
                        isMessageFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            isMessageFragmentView.excuteSuccessForMeCallBack(bean);
                        } else {
                            isMessageFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isMessageFragmentView.closeProgress();
                        // Errors never reach the view as exceptions. Only the message is logged,
                        // and a reply with code 404, fixed text and a null result goes to
                        // excuteFailedCallBack, the same callback used for non-200 server replies.
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isMessageFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    public void getUserMessageHaveSee() {

        this.isMessageFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserMessageHaveSee(isMessageFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<CareerListBean.CareerBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<CareerListBean.CareerBean>> bean) {
                        isMessageFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            isMessageFragmentView.excuteSuccessToLookCallBack(bean);
                        } else {
                            isMessageFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isMessageFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isMessageFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    public void getUserMessageCollectMe() {

        this.isMessageFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserMessageCollectMe(isMessageFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo <ArrayList<IndexBean.CompanyBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<IndexBean.CompanyBean>> bean) {
                        isMessageFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            isMessageFragmentView.excuteSuccessCollectCallBack(bean);
                        } else {
                            isMessageFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isMessageFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isMessageFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    public void getUserMessageList() {

        this.isMessageFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserMessageList(isMessageFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo <ArrayList<UserMessageBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<UserMessageBean>> bean) {
                        isMessageFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            isMessageFragmentView.excuteSuccessMessageCallBack(bean);
                        } else {
                            isMessageFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isMessageFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        isMessageFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    //查看状态接口
    public void getUserMessageListStatus(String url,RequestParams map) {
        // This GET goes through HttpUtil with the caller's url and RequestParams instead of the Rx
        // service. No progress is shown, the view is never called, and the status code and
        // response body are ignored; only log lines record the outcome.
        HttpUtil.get(url,map, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

                // called before request is started
                LogUtil.i("========onSuccess========getUserMessageListStatusCollectMe=========================");
                // super.onStart is called after logging so the handler keeps its base start
                // behaviour.
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A successful response is only logged. The caller cannot learn the result from
                // this presenter.
                LogUtil.i("========onSuccess========getUserMessageListStatusCollectMe=========================");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure is only logged. The error and status are dropped, and nothing retries
                // or reports to the view.
                LogUtil.i("=======onFailure=========getUserMessageListStatusCollectMe=========================");
            }
        });
    }
    /**
     * Same body as getUserMessageListStatus, including identical log text, so log output alone
     * does not show which of the two methods sent a request.
     */
    public void getUserMessageListStatusFromme(String url,RequestParams map) {
        HttpUtil.get(url,map, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

                // called before request is started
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
     * A third variant with the same body. Which status is requested depends only on the url and
     * params the caller passes, not on which method is called.
     */
    public void getUserMessageListStatusCollectMe(String url,RequestParams map) {
        HttpUtil.get(url,map, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

                // called before request is started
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
}
