/*
 * Loads the list of staff awaiting authentication and submits the staff review. Each is an Rx call
 * that runs on an IO thread and reports back on the main thread. Both requests show progress first
 * and close it on any outcome. Code 200 goes to a request-specific success callback and everything
 * else goes to the shared excuteFailedCallBack. The view supplies the parameters and receives
 * every result.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.ralrovo.service.fristjob.business.view.iactivityview.AuthListUserActView;
import com.ralrovo.service.fristjob.mode.bean.AuthUserBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description :招聘-认证员工列表界面
 */
public class AuthListUserPresenter implements IBasePresenter {
    /**
     * Both the source of request parameters and the receiver of every result, held for the
     * presenter's life.
     */
    private AuthListUserActView mAuthListUserActView;

    public AuthListUserPresenter(AuthListUserActView mAuthListUserActView) {
        this.mAuthListUserActView = mAuthListUserActView;
    }

    /**
     * Description :网络请求-认证列表
     */
    public void getListUser() {
        mAuthListUserActView.showProgress();
        // observeOn the main thread lets the view callbacks touch the UI directly.
        HttpManager.getHttpManager().getHttpService().getUserCompanyHandleAuthenList(mAuthListUserActView.getParamenters()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo<ArrayList<AuthUserBean>>>() {
                    @Override
                    public void onNext(CallBackVo<ArrayList<AuthUserBean>> bean) {
                        mAuthListUserActView.closeProgress();
                        // Only rtnCode 200 counts as success; a reply with any other code is
                        // passed to the failure callback as received.
                        if (bean.getRtnCode() == 200) {
                            mAuthListUserActView.excuteSuccessCallBack(bean);
                        } else {
                            mAuthListUserActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error closes the progress and, as a non-200 reply does, reaches
                        // the view's failure callback.
                        mAuthListUserActView.closeProgress();
                        // The reply built here carries code 404, a fixed message and a null
                        // result, the same type a non-200 reply arrives in.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mAuthListUserActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Description :点提交按钮，网络请求
     */
    public void getListUserEdit() {
        mAuthListUserActView.showProgress();
        // Parameters come from getParamentersAuth, not getParamenters, and success goes to
        // excuteSuccessCallBackaAuth. As a result, the view can tell the submit apart from the
        // list load only on success.
        HttpManager.getHttpManager().getHttpService().getUserCompanyHandleAuthenStaff(mAuthListUserActView.getParamentersAuth()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo>() {
                    @Override
                    public void onNext(CallBackVo bean) {
                        mAuthListUserActView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mAuthListUserActView.excuteSuccessCallBackaAuth(bean);
                        } else {
                            mAuthListUserActView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAuthListUserActView.closeProgress();
                        // Same 404 reply as the list load, so a failed submit and a failed load
                        // reach the view identically.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        mAuthListUserActView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
