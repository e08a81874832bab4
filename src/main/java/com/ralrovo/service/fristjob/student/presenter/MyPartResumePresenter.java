/*
 * Loads two lists for the part-time resume fragment, collected items and received items, from a
 * caller-given URL plus parameters read from the view. Both methods show progress and run the
 * request on the RxJava IO scheduler. On the main thread they close progress and route the reply
 * by rtnCode: 200 goes to a list-specific success callback, anything else to the shared failure
 * callback. Stream errors become a locally built CallBackVo with code 404, a fixed message and a
 * null result.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.MPartCollectBean;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.MyPartResumeFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPartResumePresenter implements IBasePresenter{
    /**
     * Fragment view that feeds request parameters and receives callbacks; both requests report to
     * it.
     */
    private MyPartResumeFragmentView mMyPartResumeFragmentView;

    public MyPartResumePresenter(MyPartResumeFragmentView mMyPartResumeFragmentView) {
        this.mMyPartResumeFragmentView = mMyPartResumeFragmentView;
    }
    /**
     * url is passed straight to getPartResumeCollect together with the view's parameters; a 200
     * reply, typed as a list of MPartCollectBean, goes to excuteSuccessCallBackCollect.
     */
    public void getResumePartCollectList(String url){
        mMyPartResumeFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getPartResumeCollect(url,mMyPartResumeFragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ArrayList<MPartCollectBean>>>() {
            @Override
            public void onNext(CallBackVo<ArrayList<MPartCollectBean>> bean) {
                mMyPartResumeFragmentView.closeProgress();
                if(bean.getRtnCode()==200){
                    mMyPartResumeFragmentView.excuteSuccessCallBackCollect(bean);
                }else{
                    mMyPartResumeFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mMyPartResumeFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]",e.getMessage(),"");
                // Code 404 is set locally for every error rather than read from a response, so the
                // view's failure handling sees it alongside real server codes passed on from
                // onNext.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mMyPartResumeFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * Same flow for the received list via getPartResumeReviceList; a 200 reply goes to
     * excuteSuccessCallBackReceive, so each list keeps its own success path while failures share
     * one.
     */
    public void getResumePartReviceList(String url){
        mMyPartResumeFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getPartResumeReviceList(url,mMyPartResumeFragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ArrayList<MPartReceiveBean>>>() {
            @Override
            public void onNext(CallBackVo<ArrayList<MPartReceiveBean>> bean) {
                mMyPartResumeFragmentView.closeProgress();
                if(bean.getRtnCode()==200){
                    mMyPartResumeFragmentView.excuteSuccessCallBackReceive(bean);
                }else{
                    mMyPartResumeFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mMyPartResumeFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]",e.getMessage(),"");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mMyPartResumeFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

}
