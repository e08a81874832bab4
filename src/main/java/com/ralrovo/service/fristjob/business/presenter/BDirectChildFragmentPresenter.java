/*
 * Loads a list of BDirectBean items from an API path chosen by the caller and hands the outcome to
 * an IBDirectFragmentView. The request takes its query from the view's getParamenters(), runs on
 * the IO scheduler and reports on the main thread. Code 200 goes to excuteSuccessCallBack, and
 * anything else, including errors, goes to excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBDirectFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BDirectBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BDirectChildFragmentPresenter implements IBasePresenter{
    private IBDirectFragmentView mIBDirectFragmentView;

    public BDirectChildFragmentPresenter(IBDirectFragmentView mIBDirectFragmentView) {
        this.mIBDirectFragmentView = mIBDirectFragmentView;
    }

    /**
     * urlApi chooses the endpoint, so the same presenter serves any path that replies with an
     * ArrayList of BDirectBean. The parameters are read twice, once for the log and once for the
     * request.
     */
    public void getDirectList(String urlApi) {
        LogUtil.i("HttpManager", mIBDirectFragmentView.getParamenters());
        mIBDirectFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserAddAllCollect(urlApi,mIBDirectFragmentView.getParamenters())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<BDirectBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<BDirectBean>>  bean) {
                        // Closed before the branch, so both outcomes clear the progress indicator.
                        mIBDirectFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBDirectFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            mIBDirectFragmentView.excuteFailedCallBack(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mIBDirectFragmentView.closeProgress();
                        JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                        // A thrown error becomes a 404 bean with a null result, so the view's
                        // failure handler must not expect a list.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBDirectFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
