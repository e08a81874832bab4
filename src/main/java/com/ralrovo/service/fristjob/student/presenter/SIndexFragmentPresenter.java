/*
 * Fetches the home-page index data for one view and hands the reply back to it on the main thread.
 * Both methods send the same getIndex request built from the view's parameters. They differ in
 * when the progress indicator is shown and in which success callback receives the result. Each
 * closes the indicator first and treats only return code 200 as success, and turns thrown errors
 * into a synthetic 404 failure reply.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISindexFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SIndexFragmentPresenter implements IBasePresenter {

    /**
     * Serves as both the source of the request parameters and the target of every callback in both
     * methods.
     */
    private ISindexFragmentView iSindexFragmentView;
    public SIndexFragmentPresenter(ISindexFragmentView iSindexFragmentView) {
        this.iSindexFragmentView=iSindexFragmentView;
    }

    /**
     * 获取首页index数据
     * @param flag
     */
    public void getIndexData(final int flag) {
        // Progress shows only for flag 101. For example, flag 102 refreshes without the indicator,
        // although closeProgress still runs when the reply or error arrives.
        if (flag==101)
        this.iSindexFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getIndex(iSindexFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<IndexBean>>() {
                    @Override
                    public void onNext(CallBackVo<IndexBean> bean) {
                        iSindexFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            iSindexFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            iSindexFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSindexFragmentView.closeProgress();
                        // Only the exception message is logged. The view gets a reply with code
                        // 404, a fixed message and a null result, so failure handling must not
                        // read a result from it.
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSindexFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    /**
     * Progress is shown regardless of the flag. The flag is not inspected here; the subscriber
     * captures it and passes it unchanged to excuteSuccessCallBackBefor on success, while the
     * failure paths do not pass it on.
     */
    public void getIndexDataBefor(final int flag) {
            this.iSindexFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getIndex(iSindexFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<IndexBean>>() {
                    @Override
                    public void onNext(CallBackVo<IndexBean> bean) {
                        iSindexFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            // The success callback receives the caller's flag together with the
                            // reply. For example, getIndexDataBefor(101) ends in
                            // excuteSuccessCallBackBefor(101, bean).
                            iSindexFragmentView.excuteSuccessCallBackBefor(flag,bean);
                        } else {
                            iSindexFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSindexFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSindexFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
