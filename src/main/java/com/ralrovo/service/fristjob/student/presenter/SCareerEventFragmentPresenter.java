/*
 * Loads the user's career discussion list for a fragment. It shows progress, sends the view's
 * parameters through getUserCareerDiscussList on the RxJava IO scheduler, and handles the reply on
 * the main thread. A reply with rtnCode 200 is passed as a list of CareerDiscussInfo to
 * excuteSuccessCallBack; other codes go unchanged to excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerDiscussInfo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCareerEventFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCareerEventFragmentPresenter implements IBasePresenter {
    /**
     * Fragment view that supplies parameters and receives every callback; it is set only in the
     * constructor.
     */
    private ISCareerEventFragmentView mSCareerEventFragmentView;

    public SCareerEventFragmentPresenter(ISCareerEventFragmentView mSCareerEventFragmentView) {
        this.mSCareerEventFragmentView = mSCareerEventFragmentView;
    }

    public void getCareerEventList(){
        mSCareerEventFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCareerDiscussList(mSCareerEventFragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ArrayList<CareerDiscussInfo>>>() {
            @Override
            public void onNext(CallBackVo<ArrayList<CareerDiscussInfo>> bean) {
                mSCareerEventFragmentView.closeProgress();
                if(bean.getRtnCode()==200){
                    mSCareerEventFragmentView.excuteSuccessCallBack(bean);
                }else{
                    mSCareerEventFragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mSCareerEventFragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]",e.getMessage(),"");
                // Every stream error is reported as a local CallBackVo with code 404, a fixed
                // message and a null result, after progress is closed and the message is logged.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mSCareerEventFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }


}
