/*
 * Presenter for a user settings screen that reads the settings record and edits, adds and deletes
 * company entries through four network calls, all reporting to one shared view. Each method shows
 * the view's progress indicator and builds its request from a parameter map the view supplies for
 * that operation. The request runs on RxJava's io scheduler, and its results are observed on the
 * Android main thread. Each callback closes the indicator first. A rtnCode of 200 selects that
 * operation's own success callback, while any other code or a transport error goes to the single
 * shared excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SUserSetBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.SUserSettingActView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SUserSettingActPresenter implements IBasePresenter {

    /**
     * This field is the only state, shared by all four operations. It supplies each request's
     * parameters and receives every result. Because excuteFailedCallBack is the same for all four,
     * this presenter passes the view no marker of which operation failed.
     */
    private SUserSettingActView mSUserSettingActView;

    public SUserSettingActPresenter(SUserSettingActView mSUserSettingActView) {
        this.mSUserSettingActView = mSUserSettingActView;
    }

    /**
     * Fetches the settings record. The parameters come from getParamenters(), which is read on the
     * calling thread when the chain is assembled.
     */
    public void getUserSetMsg() {
        mSUserSettingActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserPrivate(mSUserSettingActView.getParamenters())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<SUserSetBean>>() {
                    @Override
                    public void onNext(CallBackVo<SUserSetBean> bean) {
                        mSUserSettingActView.closeProgress();
                        // Only exactly 200 is success. Any other server code, for example 401,
                        // passes the server's own bean to the failure callback.
                        if (bean.getRtnCode() == 200) {
                            mSUserSettingActView.excuteSuccessCallBack(bean);
                        } else {
                            mSUserSettingActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSUserSettingActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Errors never reach onNext, so this reply with code 404, a fixed message
                        // and a null result goes down the same failure path. By code alone, the
                        // view cannot tell it from a 404 sent by the server.
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mSUserSettingActView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    /**
     * Saves edited settings using getParamentersEdit(). The response is declared as a raw
     * CallBackVo, so the success callback gets no typed result.
     */
    public void getUserEditSet() {
        mSUserSettingActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserPrivateEdit(mSUserSettingActView.getParamentersEdit())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        // closeProgress runs before the branch, so the indicator is dismissed for
                        // both success and failure replies.
                        mSUserSettingActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mSUserSettingActView.excuteSuccessCallBackEdit(bean);
                        } else {
                            mSUserSettingActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSUserSettingActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mSUserSettingActView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    /**
     * Adds a company entry using getParamentersAdd(). The server result is typed as a String
     * inside CallBackVo and passed whole to excuteSuccessCallBackAdd.
     */
    public void getUserAddCompanySet() {
        mSUserSettingActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserPrivateAdd(mSUserSettingActView.getParamentersAdd())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<String>>() {
                    @Override
                    public void onNext(CallBackVo<String> bean) {
                        mSUserSettingActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mSUserSettingActView.excuteSuccessCallBackAdd(bean);
                        } else {
                            mSUserSettingActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSUserSettingActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mSUserSettingActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Deletes a company entry using getParamentersDelete(). Like the edit call, it expects a raw
     * CallBackVo and has its own success callback, but it uses the shared failure callback.
     */
    public void getUserDeleteCompanySet() {
        mSUserSettingActView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserPrivateDelete(mSUserSettingActView.getParamentersDelete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mSUserSettingActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mSUserSettingActView.excuteSuccessCallBackDelete(bean);
                        } else {
                            mSUserSettingActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSUserSettingActView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mSUserSettingActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
