/*
 * Loads job-list data for two different screens through the shared HTTP service and routes each
 * reply back to a view interface. Each instance is bound to one view: one constructor fills the
 * full-time view field and the other fills the part-time view field, so only the two methods that
 * use the filled field can be called on it. Every request reads its parameters from the view, runs
 * on the io scheduler and is delivered on the Android main thread. There it closes the progress
 * indicator and then picks the success or failure callback from the reply's return code.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.PartWorkListBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISPartWorkFragmentView;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISfullworkFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SFullworkFragmentPresenter implements IBasePresenter {

    /**
     * Set only by the first constructor, so getWorkListData and getTabTitleData can only be used
     * on instances built for the full-time view; on the other instances this field stays null.
     */
    private ISfullworkFragmentView mISfullworkFragmentView;
    /**
     * Set only by the second constructor, so getPartWorkListData and getPartTabTitleData need an
     * instance built for the part-time view; on the other instances this field stays null.
     */
    private ISPartWorkFragmentView iSPartworkFragmentView;


    public SFullworkFragmentPresenter(ISfullworkFragmentView mISfullworkFragmentView) {
        this.mISfullworkFragmentView=mISfullworkFragmentView;
    }
    public SFullworkFragmentPresenter(ISPartWorkFragmentView iSPartworkFragmentView) {
        this.iSPartworkFragmentView=iSPartworkFragmentView;
    }

    /**
     * 获取全职工作信息
     * @param flag
     */
    public void getWorkListData(final int flag) {
        // Only flag 101 shows the progress indicator. With any other value, for example 102, the
        // request runs without it, yet onNext and onError below still call closeProgress.
        if (flag==101)
            this.mISfullworkFragmentView.showProgress();
        // getParamenters() is evaluated on the calling thread while the Observable is built.
        // subscribeOn then moves the subscription and network work to the io scheduler, and
        // observeOn makes the callbacks below touch the view on the main thread.
        HttpManager.getHttpManager().getHttpService()
                .getUserCareerList(mISfullworkFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<CareerListBean>>() {
                    @Override
                    public void onNext(CallBackVo<CareerListBean> bean) {
                        mISfullworkFragmentView.closeProgress();
                        // Only a return code of exactly 200 counts as success. Any other code goes
                        // to the failure callback with the server's own reply object, so the view
                        // sees the server's message.
                        if (bean.getRtnCode()==200) {
                            mISfullworkFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            mISfullworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISfullworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISfullworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    /**
     * 获取全职tab title数据
     */
    public void getTabTitleData() {
            // Unlike getWorkListData, this shows progress unconditionally and takes no flag. It
            // sends the same getUserCareerList request with the same view parameters and differs
            // only in sending success to excuteSuccessCallBackBefor.
            this.mISfullworkFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserCareerList(mISfullworkFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<CareerListBean>>() {
                    @Override
                    public void onNext(CallBackVo<CareerListBean> bean) {
                        mISfullworkFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            mISfullworkFragmentView.excuteSuccessCallBackBefor(bean);
                        } else {
                            mISfullworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISfullworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISfullworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
    /**
     * 获取兼职Tab一半工作数据
     * @param flag
     */
    public void getPartWorkListData(final int flag) {
        // Same flag rule as the full-time list: 101 shows progress and other values load without
        // the indicator.
        if (flag==101)
            this.iSPartworkFragmentView.showProgress();
        // Uses getUserCareerPartList and the part-time view's parameters, and the reply is typed
        // as PartWorkListBean instead of CareerListBean.
        HttpManager.getHttpManager().getHttpService()
                .getUserCareerPartList(iSPartworkFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<PartWorkListBean>>() {
                    @Override
                    public void onNext(CallBackVo<PartWorkListBean> bean) {
                        iSPartworkFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            iSPartworkFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            iSPartworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // closeProgress runs first even when no indicator was shown, for example
                        // after a flag other than 101, so the view must tolerate closing without a
                        // prior show.
                        iSPartworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSPartworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Part-time counterpart of getTabTitleData: it always shows progress and reports success
     * through excuteSuccessCallBackBefor, whereas getPartWorkListData sends the same request's
     * success to excuteSuccessCallBack.
     */
    public void getPartTabTitleData() {
        this.iSPartworkFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserCareerPartList(iSPartworkFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<PartWorkListBean>>() {
                    @Override
                    public void onNext(CallBackVo<PartWorkListBean> bean) {
                        iSPartworkFragmentView.closeProgress();
                        if (bean.getRtnCode()==200) {
                            iSPartworkFragmentView.excuteSuccessCallBackBefor(bean);
                        } else {
                            iSPartworkFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSPartworkFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iSPartworkFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
