/*
 * Loads, edits and uploads company details and reports every outcome to the
 * IBusinessInfoActivityView given at construction. The load and edit calls go through
 * HttpManager's RxJava service. The request runs on the IO scheduler and the reply comes back on
 * the Android main thread. A return code of 200 picks a success callback, while any other code or
 * a thrown error picks excuteFailedCallBack. The upload instead posts RequestParams through
 * HttpUtil and parses the raw JSON reply itself with Gson. Each method shows progress first and
 * closes it on each reply path.
 */
package com.ralrovo.service.fristjob.business.presenter;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.business.view.iactivityview.IBusinessInfoActivityView;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.biz.BaseSubscriber;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BCompanyAuthInfoPresenter implements IBasePresenter{

    /**
     * The only state in the class: every callback below reports to this view, so it must be
     * non-null before any request starts.
     */
    private IBusinessInfoActivityView iBusinessInfoActivityView;

    public BCompanyAuthInfoPresenter(IBusinessInfoActivityView iBusinessInfoActivityView) {
       this.iBusinessInfoActivityView = iBusinessInfoActivityView;
    }

    /**
     * Fetches the company info with the parameters the view supplies through getParamenters(). For
     * example, a reply with rtnCode 200 goes to excuteSuccessCallBack, while rtnCode 500 is handed
     * unchanged to excuteFailedCallBack.
     */
    public void getIndexData() {
        iBusinessInfoActivityView.showProgress();
        // subscribeOn moves the network call onto the IO scheduler and observeOn brings onNext and
        // onError back to the main thread, so the view methods below run on the UI thread.
        HttpManager.getHttpManager().getHttpService().getUserCompanyInfoData(iBusinessInfoActivityView.getParamenters()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo<CompanyInfoBeanMsg>>() {
            @Override
            public void onNext(CallBackVo<CompanyInfoBeanMsg> bean) {
                // Progress is closed before branching, so it goes away for both a success and a
                // server-side failure.
                iBusinessInfoActivityView.closeProgress();
                if (bean.getRtnCode() == 200) {
                    iBusinessInfoActivityView.excuteSuccessCallBack(bean);
                } else {
                    iBusinessInfoActivityView.excuteFailedCallBack(bean);
                }
            }
            @Override
            public void onError(Throwable e) {
                iBusinessInfoActivityView.closeProgress();
                JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                // A network or parse error has no server bean, so a local CallBackVo is built with
                // code 404, a fixed message and a null result. It is passed to the same failure
                // callback that a non-200 reply uses.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * Sends the edited fields in map as they are. A 200 reply goes to excuteSuccessCallBackEdit
     * rather than excuteSuccessCallBack, which keeps the edit result apart from the load result;
     * failures share excuteFailedCallBack.
     */
    public void getIndexEditData(Map<String, String> map) {
        iBusinessInfoActivityView.showProgress();
        HttpManager.getHttpManager().getHttpService().getUserCompanyDataeEdit(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CallBackVo>() {
            @Override
            public void onNext(CallBackVo bean) {
                iBusinessInfoActivityView.closeProgress();
                if (bean.getRtnCode() == 200) {
                    iBusinessInfoActivityView.excuteSuccessCallBackEdit(bean);
                } else {
                    iBusinessInfoActivityView.excuteFailedCallBack(bean);
                }
            }
            @Override
            public void onError(Throwable e) {
                iBusinessInfoActivityView.closeProgress();
                JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , e.getMessage(), "");
                // Same 404 fallback with a null result as the load request, so the failure handler
                // must not expect a payload.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * Posts params to url and passes type back unchanged with the parsed result. type is final
     * because the anonymous handler reads it.
     */
    public void getUserUpload(String url, RequestParams params, final String type) {
        iBusinessInfoActivityView.showProgress();
        HttpUtil.post(url,params, new AsyncHttpResponseHandler() {

           /**
            * 设置请求开始方法
            * 可选择
            */
           @Override
           public void onStart() {
               super.onStart();
               iBusinessInfoActivityView.showProgress();
           }

           /**
            * 请求结束时调用
            */
           @Override
           public void onFinish() {
               super.onFinish();
               // onFinish closes progress again after success or failure, on top of the
               // closeProgress calls inside both handlers.
               iBusinessInfoActivityView.closeProgress();
           }

           /**
            * 设置成功时加载方法
            */
           @Override
           public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body bytes are decoded with the platform default charset before Gson parses
                // them.
                String result = new String(responseBody);
               LogUtil.i("putUserInfo", result);
               JsonLog.printJson("putUserInfo" , getRequestURI().toString(), result );

               iBusinessInfoActivityView.closeProgress();
               CallBackVo mCallBackVo = null;
               // Unlike the Rx calls, the return code here is a String in UserHeadBean, so success
               // means the exact text "200". Any other code is converted to an int for the
               // CallBackVo, which requires it to be numeric; for example "401" becomes 401.
               UserHeadBean userHeadBean = new Gson().fromJson(result, UserHeadBean.class);
               if (userHeadBean.getRtnCode().equals("200")){
                   // Only the result payload and type reach the view, not the whole UserHeadBean.
                   iBusinessInfoActivityView.excuteSuccessCallBack(userHeadBean.getResult(),type);
               }else {
                   mCallBackVo = new CallBackVo();
                   mCallBackVo.setRtnCode(Integer.parseInt(userHeadBean.getRtnCode()));
                   mCallBackVo.setRtnMsg(userHeadBean.getRtnMsg());
                   mCallBackVo.setResult(null);
                   iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);
               }
           }

           /**
            * 设置失败执行语句
            * @param statusCode  失败的错误码
            */
           @Override
           public void onFailure(int statusCode, Header[] headers,
                                 byte[] responseBody, Throwable error) {
               LogUtil.i("putUserInfo", "-----------------"+statusCode);
               LogUtil.i("putUserInfo", "-----------------"+error.getMessage());

               iBusinessInfoActivityView.closeProgress();
               JsonLog.printJson( IBasePresenter.class.getSimpleName()+"[onError]" , error.getMessage(), "");
               // Any HTTP failure, for example a 500 status or a timeout, is reported with the
               // same 404 bean as the Rx calls. The real statusCode is only logged.
               CallBackVo mCallBackVo = new CallBackVo();
               mCallBackVo.setRtnCode(404);
               mCallBackVo.setRtnMsg("别着急哦~");
               mCallBackVo.setResult(null);
               iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);

           }
        });
    }
}
