/*
 * Loads the company user-center data and the user's authentication state for a BUserFragmentView
 * through the HttpManager service, running each request on an I/O thread and its callbacks on the
 * main thread. Both methods show progress first and close it in onNext or onError. Code 200 goes
 * to a method-specific success callback and other codes go to excuteFailedCallBack. A transport
 * error is only logged here: the view gets no failed callback, so after an error it only sees the
 * progress close.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.BUserFragmentView;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BUserFragmentPresenter implements IBasePresenter {
    private BUserFragmentView MBUserFragmentView;

    public BUserFragmentPresenter(BUserFragmentView MBUserFragmentView) {
        this.MBUserFragmentView = MBUserFragmentView;
    }

    public void getCompanyCenterInfo() {
        // Parameters come from the view's getParamenters(); on 200 the full CallBackVo<UserVo>
        // goes to excuteSuccessCallBack.
        MBUserFragmentView.showProgress();
        HttpManager.getHttpManager().
                getHttpService().
                getUserCompanyCenter(MBUserFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<UserVo>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<UserVo> bean) {
                        MBUserFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            MBUserFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            MBUserFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the progress is closed and the message logged; no CallBackVo is
                        // built, unlike the other presenters' error paths.
                        MBUserFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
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
        // The request goes to UrlApi with the caller's map, and a 200 reply is routed to
        // excuteSuccessCallBackAuthType, keeping it apart from the user-center result on the same
        // view.
        MBUserFragmentView.showProgress();
        // The map is logged before the request, so a null userCertification throws here while the
        // progress shown just above stays open.
        LogUtil.i("--------------", userCertification.toString());
        HttpManager.getHttpManager().
                getHttpService().
                getUserAuthenType(UrlApi, userCertification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.ralrovo.service.fristjob.mode.bean.CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(com.ralrovo.service.fristjob.mode.bean.CallBackVo<AuthenBean> bean) {
                        MBUserFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            MBUserFragmentView.excuteSuccessCallBackAuthType(bean);
                        } else {
                            MBUserFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MBUserFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                    }
                });
    }
}
