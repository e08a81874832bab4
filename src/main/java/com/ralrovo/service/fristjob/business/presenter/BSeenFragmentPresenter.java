/*
 * Fetches a message list for one view. It shows a progress indicator, sends the view's own
 * parameters to the given API path through the HttpManager service, runs the request on an I/O
 * thread and delivers the result on the Android main thread. A response with rtnCode 200 goes to
 * the view's success callback. Any other code, or a thrown error, goes to its failed callback, and
 * both branches close the progress before calling back.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBSseenFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BSeenFragmentPresenter {
    /**
     * The view supplies the request parameters and receives every result; it is set only in the
     * constructor.
     */
    private IBSseenFragmentView mIBSawFragmentView;


    public BSeenFragmentPresenter(IBSseenFragmentView IBSee) {
        this.mIBSawFragmentView = IBSee;
    }


    public void getIndexDataSeen(String urlApi) {

        mIBSawFragmentView.showProgress();
        // getParamentersSeen is called twice, once for this log and again for the request, and a
        // null return throws here after showProgress and before any request is made.
        LogUtil.i("企业端消息我看过的", mIBSawFragmentView.getParamentersSeen().toString());
        HttpManager.getHttpManager().
                getHttpService().
                getCompanySeeaTme(urlApi, mIBSawFragmentView.getParamentersSeen())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<ArrayList<BMessageBean>>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<ArrayList<BMessageBean>> bean) {
                        mIBSawFragmentView.closeProgress();
                        // Only an rtnCode of exactly 200 counts as success; a reply carrying, for
                        // example, 500 is handed to the failed callback unchanged.
                        if (bean.getRtnCode() == 200) {
                            mIBSawFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            mIBSawFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBSawFragmentView.closeProgress();
                        JsonLog.printJson("ContentValues[onError]", e.getMessage(), "");
                        // Errors become a CallBackVo with rtnCode 404 and a null result, so the
                        // view handles them through the same failed callback and cannot tell them
                        // from a server reply that carried 404.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBSawFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
