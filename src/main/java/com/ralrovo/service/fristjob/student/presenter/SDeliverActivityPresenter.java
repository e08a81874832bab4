/*
 * Requests the user's delivery list for an ISDeliverActView and passes the reply, a list of
 * SDeliverBean, back to it. Parameters come from the view, the call runs on an io thread, and on
 * the main thread the reply is routed by rtnCode to the success or failure callback.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SDeliverBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISDeliverActView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SDeliverActivityPresenter implements IBasePresenter {

    /**
     * The view that feeds parameters and takes every result. It is set once through the
     * constructor.
     */
    private ISDeliverActView mISDeliverActView;


    public SDeliverActivityPresenter(ISDeliverActView mISDeliverActView) {
        this.mISDeliverActView = mISDeliverActView;
    }


    /**
     * 获得 投递列表 信息
     */
    public void getDeliverData() {
        // Progress is shown first and closed on both the onNext and onError paths.
        mISDeliverActView.showProgress();
        // The parameters are read once for this log and again for the request, so the view's
        // getParamenters is called twice per load.
        LogUtil.i("TAG", mISDeliverActView.getParamenters().toString());
        HttpManager.getHttpManager().getHttpService()
                .getUserDelveryList(mISDeliverActView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<ArrayList<SDeliverBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<SDeliverBean>> bean) {
                        mISDeliverActView.closeProgress();

                        // rtnCode 200 hands the list to excuteSuccessCallBack. Any other code
                        // sends the unchanged reply to excuteFailedCallBack.
                        if (bean.getRtnCode() == 200) {
                            mISDeliverActView.excuteSuccessCallBack(bean);
                        } else {
                            mISDeliverActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported as a CallBackVo with rtnCode 404, a fixed message
                        // and a null result. The failure callback must not assume a list is
                        // present.
                        mISDeliverActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mISDeliverActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

}
