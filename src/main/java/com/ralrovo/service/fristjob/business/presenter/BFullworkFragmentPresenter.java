/*
 * Fetches the company career list with two entry points that share the same service call and view
 * parameters. getIndexData may show progress and reports every outcome to the view.
 * getIndexBeforData shows no progress and passes a caller flag back with the result. Both run on
 * the IO scheduler and deliver on the main thread, with a rtnCode of 200 counting as success.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBFullworkFragmentView;
import com.ralrovo.service.fristjob.mode.bean.BPullCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BFullworkFragmentPresenter implements IBasePresenter{
    private IBFullworkFragmentView ibFullworkFragmentView;

    public BFullworkFragmentPresenter(IBFullworkFragmentView ibFullworkFragmentView) {
       this.ibFullworkFragmentView = ibFullworkFragmentView;
    }

    /**
     * flag only controls whether progress is shown: getIndexData(101) shows it and getIndexData(0)
     * does not. closeProgress runs on every reply either way, so it is called even when nothing
     * was shown.
     */
    public void getIndexData(int flag){
        // 只有 flag 为 101 时显示加载进度
        if (flag == 101) {
            ibFullworkFragmentView.showProgress();
        }
        HttpManager.getHttpManager().getHttpService().getCompanyCareerList(ibFullworkFragmentView.getParamenters())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<BPullCompanyIndexBean>>() {
                    @Override
                    public void onNext(CallBackVo<BPullCompanyIndexBean> bean) {
                        ibFullworkFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            ibFullworkFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            ibFullworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged, the progress is closed and the view gets the failure
                        // callback, as for a non-200 reply.
                        ibFullworkFragmentView.closeProgress();
                        JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        ibFullworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * No progress is shown or closed here. flag is final because the subscriber reads it, and it
     * is passed back unchanged with the bean to excuteSuccessCallBackBefor.
     */
    public void getIndexBeforData(final int flag){
        HttpManager.getHttpManager().getHttpService()
                .getCompanyCareerList(ibFullworkFragmentView.getParamenters())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<BPullCompanyIndexBean>>() {
                    @Override
                    public void onNext(CallBackVo<BPullCompanyIndexBean> bean) {
                        if (bean.getRtnCode() == 200) {
                            ibFullworkFragmentView.excuteSuccessCallBackBefor(flag, bean);
                        } else {
                            // A non-200 reply still reaches the shared failure callback, the same
                            // one getIndexData uses.
                            ibFullworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here and the view gets no callback, so a failed
                        // request leaves the view unchanged.
                        JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                    }
                });
    }
}
