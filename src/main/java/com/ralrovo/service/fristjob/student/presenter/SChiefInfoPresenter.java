/*
 * Fetches and edits the student's own profile and resume for an IStudentChiefView, and uploads a
 * new head image. Three calls go through HttpManager's service with RxJava. They run on the IO
 * scheduler, answer on the main thread, and succeed only on return code 200. The upload instead
 * uses HttpUtil.post with a loopj AsyncHttpResponseHandler and parses the raw body with Gson
 * itself. Each path closes progress, and on any failure it hands the view a CallBackVo, either the
 * server's reply or a hand-built bean with code 404 and a fixed message.
 */
package com.ralrovo.service.fristjob.student.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoBean;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.IStudentChiefView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SChiefInfoPresenter implements IBasePresenter {
    /**
     * This view supplies the request parameters for the two fetches and receives every result.
     */
    private IStudentChiefView view;

    public SChiefInfoPresenter(IStudentChiefView view) {
        this.view = view;
    }

    /**
     * 获取个人信息
     */
    public void getChiefInfoInit(){
        view.showProgress();
        HttpManager.getHttpManager().getHttpService().getChiefInit(view.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<SChiefInfoBean>>() {
            @Override
            public void onNext(CallBackVo<SChiefInfoBean> callBackVo) {
                view.closeProgress();
                // A profile reply with code 200 goes to excuteStudentInfoCallBack. This keeps it
                // apart from the resume reply, which uses excuteSuccessCallBack on the same view.
                if (callBackVo.getRtnCode()==200){
                    view.excuteStudentInfoCallBack(callBackVo);
                }else {
                    view.excuteFailedCallBack(callBackVo);
                }
            }

            @Override
            public void onError(Throwable e) {
                // BaseSubscriber's own onError runs first, and then the view gets its failure
                // bean.
                super.onError(e);
                view.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                view.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * 获取简历信息
     */
    public void getResumeInfoMsg(){
        view.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserResumeInfo(view.getParamenters()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<ResumeUserBean>>() {

            @Override
            public void onNext(CallBackVo<ResumeUserBean> bean) {
                view.closeProgress();
                // The resume bean goes to the generic excuteSuccessCallBack. A view that also
                // loads profile data tells the two apart by the callback used.
                if (bean.getRtnCode()==200){
                    view.excuteSuccessCallBack(bean);
                }else {
                    view.excuteFailedCallBack(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                view.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * 提交编辑后的个人信息
     */
    public void submitStudentInfo(Map<String,String> map){
        // The edited fields arrive as a map from the caller, not from the view's parameters.
        view.showProgress();
        HttpManager.getHttpManager().getHttpService().putStudentInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {
            @Override
            public void onNext(CallBackVo stringCallBackVo) {
                view.closeProgress();
                if (stringCallBackVo.getRtnCode()==200){
                    // On success the reply body is dropped. The view is only told that the submit
                    // worked.
                    view.excuteSubmitSuccessCallBack();
                }else {
                    view.excuteFailedCallBack(stringCallBackVo);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.closeProgress();
                // String.valueOf turns a null exception message into the text "null", because
                // Log.e needs a non-null message.
                Log.e("IBasePresenter[onError]", String.valueOf(e.getMessage()));
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                view.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
    /**
     * 学生上传头像
     */
    public void getUserUpload(String url, RequestParams params){
        // The caller builds the full URL and the multipart params. The reply comes back through
        // the handler below, not through RxJava.
        view.showProgress();
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // loopj calls onStart just before the request goes out.
                view.showProgress();
            }

            @Override
            public void onFinish() {
                // loopj calls onFinish after onSuccess or onFailure, so progress is closed again
                // here whichever way the request ended.
                super.onFinish();
                view.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result;
                // The bytes are decoded with the platform default charset before Gson parses them.
                result = new String(responseBody);
                view.closeProgress();
                // Unlike the Rx calls, the reply's return code is not checked here. Any parsed
                // reply that carries a result passes getResult() to the view.
                UserHeadBean userHeadBean = null;
                try {
                    userHeadBean = new Gson().fromJson(result, UserHeadBean.class);
                } catch (JsonParseException e) {
                    // Malformed JSON makes Gson throw JsonParseException, and it is treated like
                    // an empty reply. Gson also returns null for an empty body, so both cases
                    // reach the null check below.
                    userHeadBean = null;
                }
                // For example, a body of {"result":null} parses, but getResult() is null. The view
                // then gets the 404 failure bean instead of an icon.
                if (userHeadBean == null || userHeadBean.getResult() == null) {
                    CallBackVo mCallBackVo = new CallBackVo();
                    mCallBackVo.setRtnCode(404);
                    mCallBackVo.setRtnMsg("别着急哦~");
                    mCallBackVo.setResult(null);
                    view.excuteFailedCallBack(mCallBackVo);
                    return;
                }
                Log.e("IBasePresenter", "onSuccess: "+userHeadBean.toString() );
                // Only the result object goes to the view, not the whole UserHeadBean.
                view.excuteIconCallBack(userHeadBean.getResult());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // loopj calls this for non-2xx statuses and for transport errors alike. The view
                // sees the same 404 bean for both.
                view.closeProgress();
                JsonLog.printJson("IBasePresenter[onError]", error.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                view.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
