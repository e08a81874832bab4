/*
 * Presenter that loads a user-center record and a user authentication type, and reports each
 * outcome back to one fragment view. Both methods run the same sequence. The view's progress
 * indicator is shown, the request is built through the HttpManager service, it runs on RxJava's io
 * scheduler, and its callbacks arrive on the Android main thread. Each callback closes the
 * indicator before it dispatches. A response with rtnCode 200 goes to a success callback, and
 * every other code or transport error goes to excuteFailedCallBack.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISUserFragmentView;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SUserFragmentPresenter implements IBasePresenter{

    /**
     * This field is the only state. Every request reads its parameters from this view and reports
     * back to it, so it is dereferenced immediately by either method.
     */
    private ISUserFragmentView mISUserFragmentView;
    public SUserFragmentPresenter(ISUserFragmentView mISUserFragmentView) {
        this.mISUserFragmentView = mISUserFragmentView;
    }

    /**
     * getParamenters() is evaluated on the calling thread while the chain is assembled, not on the
     * io thread, so the parameters are those the view holds at call time.
     */
    public void getUserMsg() {
        mISUserFragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService()
                .getUserCenter(mISUserFragmentView.getParamenters())
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定  Subscriber 的回调发生在主线程
                .subscribe(new BaseSubscriber<CallBackVo<UserVo>>() {
                    @Override
                    public void onNext(CallBackVo<UserVo> bean) {
                        mISUserFragmentView.closeProgress();
                        // Only an exact 200 counts as success. For example, a body with rtnCode
                        // 500 is handed unchanged to excuteFailedCallBack.
                        if (bean.getRtnCode() == 200) {
                            mISUserFragmentView.excuteSuccessCallBack(bean);
                        } else {
                            mISUserFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISUserFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // Transport or parsing errors never reach onNext, so this builds a reply
                        // with code 404, a fixed message and a null result to reuse the view's
                        // failure path. The view cannot tell it from a server reply carrying 404
                        // by code alone.
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mISUserFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });

    }

    /**
     * Unlike getUserMsg, the caller supplies the endpoint path as urlApi along with the query map.
     * map is dereferenced by toString for logging before the request is built, and success goes to
     * its own excuteSuccessCallBackAuthType.
     */
    public void getUserAuthType(String urlApi, Map<String, String> map) {
        mISUserFragmentView.showProgress();
        LogUtil.i("--------------" , map.toString());
        HttpManager.getHttpManager().getHttpService()
                .getUserAuthenType(urlApi, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackVo<AuthenBean>>() {
                    @Override
                    public void onNext(CallBackVo<AuthenBean> bean) {
                        mISUserFragmentView.closeProgress();
                        if (bean.getRtnCode() == 200) {
                            mISUserFragmentView.excuteSuccessCallBackAuthType(bean);
                        } else {
                            mISUserFragmentView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISUserFragmentView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();//创建错误实体 回调给 view 层
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("\u522b\u7740\u6025\u54e6~");
                        mCallBackVo.setResult(null);
                        mISUserFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }
}
