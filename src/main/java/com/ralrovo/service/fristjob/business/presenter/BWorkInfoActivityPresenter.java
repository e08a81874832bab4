/*
 * Drives one IBWorkInfoActivityView through seven requests: two career-detail loads, a put, adding
 * and deleting a collect entry, an auth-type query and a to-chat request. Each method calls
 * showProgress, issues one call on the HttpManager service, subscribes on an I/O thread and
 * observes on the main thread. In onNext the progress is closed, an rtnCode of 200 goes to a
 * success callback specific to that request, and other codes pass the server's bean to the shared
 * excuteFailedCallBack. In onError the progress is closed, the message logged, and
 * excuteFailedCallBack receives a CallBackVo with code 404 and a null result.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.IBWorkInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BWorkInfoActivityPresenter implements IBasePresenter {
    /**
     * Set only in the constructor; supplies the parameters for the detail and to-chat requests and
     * receives every callback.
     */
    private IBWorkInfoActivityView mIBWorkInfoActivityView;

    public BWorkInfoActivityPresenter(IBWorkInfoActivityView IBWork) {
        this.mIBWorkInfoActivityView = IBWork;
    }

    public void getResumeInfoData() {
        // Parameters come from the view's getParamenters(), read when the observable is built; on
        // 200 the CallBackVo<BCareerDetailsBean> goes to excuteSuccessCallBack.
        mIBWorkInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getCommitCareerDetails(mIBWorkInfoActivityView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<BCareerDetailsBean>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<BCareerDetailsBean> bean) {
                        mIBWorkInfoActivityView.closeProgress();
                        // Only exactly 200 is success; a reply carrying, say, 500 reaches the
                        // failed callback with its own code and message.
                        if (bean.getRtnCode() == 200) {
                            mIBWorkInfoActivityView.excuteSuccessCallBack(bean);
                        } else {
                            mIBWorkInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBWorkInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Every exception delivered to onError becomes this code 404 with a null
                        // result, so the view cannot tell it from a server reply that carried 404.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBWorkInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    public void getResumeInfoDataSend() {
        // Uses the same parameters, result type and success callback as getResumeInfoData; only
        // the service call, getCommitCareerDetailsSend, differs, so the view cannot tell from the
        // callback which of the two produced a result.
        mIBWorkInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getCommitCareerDetailsSend(mIBWorkInfoActivityView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<BCareerDetailsBean>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<BCareerDetailsBean> bean) {
                        mIBWorkInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBWorkInfoActivityView.excuteSuccessCallBack(bean);
                        } else {
                            mIBWorkInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBWorkInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBWorkInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    /**
     * 企业端是否中意
     *
     * @param paramenters
     */
    public void getResumePut(Map<String, String> paramenters) {
        // Sends the caller's map rather than the view's parameters; a 200 reply, a raw CallBackVo,
        // goes to excuteSuccessCallBackPut, separate from the detail callbacks.
        mIBWorkInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getCompanyInterviewPut(paramenters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo bean) {
                        mIBWorkInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBWorkInfoActivityView.excuteSuccessCallBackPut(bean);
                        } else {
                            mIBWorkInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBWorkInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Same 404 CallBackVo as every other error path here, so a failed put and
                        // a failed load reach the same view method.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBWorkInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    public void getResumeCompanyAddCollect(Map<String, String> paramenters) {
        // Sends the caller's map; the reply is typed CallBackVo<String>, and a 200 goes to
        // excuteSuccessCallBackCollect.
        mIBWorkInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getUserCompanyAddCollect(paramenters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<String>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<String> bean) {
                        mIBWorkInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBWorkInfoActivityView.excuteSuccessCallBackCollect(bean);
                        } else {
                            mIBWorkInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the progress is closed, the message logged and, as for
                        // delete, the view gets a failed callback.
                        mIBWorkInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBWorkInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    public void getResumeCompanyDeletCollect(Map<String, String> companyId) {
        // Sends the map passed as companyId; the reply is a raw CallBackVo, and a 200 goes to
        // excuteSuccessCallBackCollectDel, so add and delete results reach the view on different
        // methods while their failures share one.
        mIBWorkInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getUserCompanyDeletCollect(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo bean) {
                        mIBWorkInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBWorkInfoActivityView.excuteSuccessCallBackCollectDel(bean);
                        } else {
                            mIBWorkInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBWorkInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBWorkInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 获取用户的认证状态
     *
     * @param UrlApi
     * @param userCertification
     */
    public void getUserAuthType(String UrlApi, Map<String, String> userCertification) {
        // Issues the same getUserAuthenType call as the fragment presenter's getUserAuthType, but
        // here onError also sends the 404 CallBackVo to the view.
        mIBWorkInfoActivityView.showProgress();
        // A null map throws here, after showProgress and before any request, leaving the progress
        // open.
        LogUtil.i("--------------", userCertification.toString());
        HttpManager.getHttpManager().
                getHttpService().
                getUserAuthenType(UrlApi, userCertification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<AuthenBean> bean) {
                        mIBWorkInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            // A 200 goes to excuteSuccessCallBackAuthType, so the view can keep
                            // the auth state apart from the detail result it may also be showing.
                            mIBWorkInfoActivityView.excuteSuccessCallBackAuthType(bean);
                        } else {
                            mIBWorkInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBWorkInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBWorkInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    public void getToChat(String UrlApi) {
        // The URL is the caller's, but the body comes from the view's getParamentersToChat()
        // rather than getParamenters(); a 200 CallBackVo<String> goes to
        // excuteSuccessCallBackToChat.
        mIBWorkInfoActivityView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getUserToChat(UrlApi, mIBWorkInfoActivityView.getParamentersToChat())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<String>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<String> bean) {
                        mIBWorkInfoActivityView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mIBWorkInfoActivityView.excuteSuccessCallBackToChat(bean);
                        } else {
                            mIBWorkInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIBWorkInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Like the other six methods, an error closes the progress and ends in
                        // excuteFailedCallBack with code 404 and a null result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mIBWorkInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
