/*
 * Loads the home-page data for the start screen through the shared business object and reports the
 * result to the view. mIBusiness and mHandler are not declared here, so they come from
 * IBasePresenter.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.ICallBackListener;
import com.ralrovo.service.fristjob.sector.view.iactivityview.IStartActivityView;

public class StartActivityPresenter implements IBasePresenter {

    private IStartActivityView mIStarActivityView;

    public StartActivityPresenter(IStartActivityView mIStarActivityView) {
        this.mIStarActivityView = mIStarActivityView;
    }


    /**
     * 获取首页数据
     */
    public void getIndexData() {
        mIStarActivityView.showProgress();
        // The view supplies the request parameters, and the listener then receives either a
        // success or a failure CallBackVo.
        mIBusiness.getData(mIStarActivityView.getParamenters(), new ICallBackListener() {
            @Override
            public void onSuccess(final CallBackVo mCallBackVo) {
                // On success, closing progress and delivering the data are posted to mHandler, so
                // they run on that handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIStarActivityView.closeProgress();
                        mIStarActivityView.excuteSuccessCallBack(mCallBackVo);
                    }
                });
            }

            @Override
            public void onFaild(CallBackVo mCallBackVo) {
                // The failure path calls the view directly, on whatever thread invokes onFaild.
                mIStarActivityView.closeProgress();
                mIStarActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

}
