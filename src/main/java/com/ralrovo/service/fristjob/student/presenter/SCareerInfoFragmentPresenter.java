/*
 * Loads and changes a student's career entries for one screen and reports every outcome back to
 * the ISCareerfragmentView it was built with. Each public method follows the same path. It shows
 * progress, sends one request through HttpManager's service on the RxJava IO scheduler, and
 * handles the reply on the Android main thread. There it closes progress and routes the reply by
 * return code to a success or failure method of the view. Request parameters come from the view
 * itself (getParamenters, getParamentersToChat) or from a map the caller passes in. Calls are
 * independent, so nothing stops two requests running at once.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISCareerfragmentView;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCareerInfoFragmentPresenter implements IBasePresenter {
    /**
     * The one view both supplies request parameters and receives every result. It is set once in
     * the constructor and used from main-thread callbacks.
     */
    private ISCareerfragmentView mISCareerfragmentView;
    public SCareerInfoFragmentPresenter(ISCareerfragmentView mISCareerfragmentView) {
        this.mISCareerfragmentView = mISCareerfragmentView;
    }

    /**
     * The parameters are read from the view when this method is called, not when the reply
     * arrives.
     */
    public void getCareerInfoData(){
        // Progress is closed in both onNext and onError, so every finished request hides the
        // indicator again.
        mISCareerfragmentView.showProgress();
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) makes onNext and onError run on the main
        // thread, where the view can touch its widgets.
        HttpManager.getHttpManager().getHttpService().getUserCareerInfo(mISCareerfragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<CareerInfoBean>>() {

            @Override
            public void onNext(CallBackVo<CareerInfoBean> bean) {
                mISCareerfragmentView.closeProgress();
                // Only return code 200 counts as success. For any other code, for example 500, the
                // server's own bean goes unchanged to excuteFailedCallBack, with its message
                // intact.
                if (bean.getRtnCode()==200){
                    mISCareerfragmentView.excuteSuccessCallBack(bean);
                }else {
                    mISCareerfragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISCareerfragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                // A transport error yields no server reply, so a failure bean is built by hand:
                // code 404, a fixed message and a null result. The view's one failure method then
                // handles both kinds of failure, but a code of 404 cannot tell a network error
                // from a server reply of 404.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISCareerfragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * This is the same flow as getCareerInfoData but with the company endpoint. Success goes to
     * the same excuteSuccessCallBack, so the view must know itself which of the two requests it
     * started.
     */
    public void getCompanyCareerInfoData(){
        mISCareerfragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCompanyCareerInfo(mISCareerfragmentView.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<CareerInfoBean>>() {

            @Override
            public void onNext(CallBackVo<CareerInfoBean> bean) {
                mISCareerfragmentView.closeProgress();
                if (bean.getRtnCode()==200){
                    mISCareerfragmentView.excuteSuccessCallBack(bean);
                }else {
                    mISCareerfragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISCareerfragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISCareerfragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
    /**
     * The parameters come from the caller's map rather than from the view. The reply is taken as a
     * raw CallBackVo, and on success it goes to excuteSuccessCallBackDef instead of the load
     * callback.
     */
    public void getCareerInfoPut(Map<String,String> map){
        mISCareerfragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().putUserDelveryResumeLivery(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {

            @Override
            public void onNext(CallBackVo bean) {
                mISCareerfragmentView.closeProgress();
                if (bean.getRtnCode()==200){
                    mISCareerfragmentView.excuteSuccessCallBackDef(bean);
                }else {
                    mISCareerfragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISCareerfragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISCareerfragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }


    /**
     * This uses the caller's map too. A successful delete goes to its own callback,
     * excuteSuccessCallBackDelete, so the view can react to a removal apart from a reload.
     */
    public void deleteCareerCompany(Map<String,String> map){
        mISCareerfragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().putUserDelveryDeleteCareer(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {

            @Override
            public void onNext(CallBackVo bean) {
                mISCareerfragmentView.closeProgress();
                if (bean.getRtnCode()==200){
                    mISCareerfragmentView.excuteSuccessCallBackDelete(bean);
                }else {
                    mISCareerfragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISCareerfragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISCareerfragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
    /**
     * The caller chooses the endpoint: urlApi is passed as the first argument together with the
     * view's chat parameters. The reply's result is typed as a String.
     */
    public void getToChat(String urlApi){
        mISCareerfragmentView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserToChat(urlApi,mISCareerfragmentView.getParamentersToChat()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<String>>() {

            @Override
            public void onNext(CallBackVo<String> bean) {
                mISCareerfragmentView.closeProgress();
                if (bean.getRtnCode()==200){
                    // The whole bean goes to a chat-specific callback. The view reads the String
                    // result from it.
                    mISCareerfragmentView.excuteSuccessCallBackToChat(bean);
                }else {
                    mISCareerfragmentView.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mISCareerfragmentView.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mISCareerfragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
