/*
 * Fetches company information, saves edits to it and uploads images for the company screen.
 * Fetching and saving go through the Rx HTTP service on an IO thread and report on the main
 * thread. The upload uses the async HTTP client's callbacks instead and parses its JSON with Gson.
 * Every path closes the progress indicator before reporting, sending code 200 to a success
 * callback and everything else to excuteFailedCallBack.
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

/**
 * @Description :招聘-企业信息界面
 */
public class BBusinessInfoPresenter implements IBasePresenter {
    /**
     * Receives progress changes and every result, and supplies the load parameters.
     */
    private IBusinessInfoActivityView iBusinessInfoActivityView;

    public BBusinessInfoPresenter(IBusinessInfoActivityView iBusinessInfoActivityView) {
        this.iBusinessInfoActivityView = iBusinessInfoActivityView;
    }

    /**
     * Description :获取企业信息
     */
    public void getIndexData() {
        iBusinessInfoActivityView.showProgress();
        // Request parameters come from the view; on success the whole reply goes to
        // excuteSuccessCallBack.
        HttpManager.getHttpManager().getHttpService().getUserCompanyInfoData(iBusinessInfoActivityView.getParamenters()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo<CompanyInfoBeanMsg>>() {
                    @Override
                    public void onNext(CallBackVo<CompanyInfoBeanMsg> bean) {
                        iBusinessInfoActivityView.closeProgress();
                        // Only an int code of 200 is success; any other reply goes to the failure
                        // callback as received.
                        if (bean.getRtnCode() == 200) {
                            iBusinessInfoActivityView.excuteSuccessCallBack(bean);
                        } else {
                            iBusinessInfoActivityView.excuteFailedCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iBusinessInfoActivityView.closeProgress();
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        // A network error is logged, then turned into a reply with code 404, a
                        // fixed message and a null result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * Description :保存企业信息修改
     */
    public void getIndexEditData(Map<String, String> map) {
        iBusinessInfoActivityView.showProgress();
        // The caller builds the field map. Success goes to excuteSuccessCallBackEdit, so the view
        // can tell a saved edit from a load.
        HttpManager.getHttpManager().getHttpService().getUserCompanyDataeEdit(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<CallBackVo>() {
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
                        JsonLog.printJson("IBasePresenter[onError]", e.getMessage(), "");
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(404);
                        mCallBackVo.setRtnMsg("别着急哦~");
                        mCallBackVo.setResult(null);
                        iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);
                    }
                });
    }

    /**
     * 图片上传
     *
     * @param Url           上传地址
     * @param params        上传参数
     * @param CallBackValue 回传给界面的类型
     */
    public void getUserUpload(String Url, final RequestParams params, final String CallBackValue) {
        // Progress is shown here and again in onStart. It is closed in onSuccess or onFailure and
        // again in onFinish, which the client runs after either. Each upload therefore calls
        // showProgress twice and closeProgress twice.
        iBusinessInfoActivityView.showProgress();
        HttpUtil.post(Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                iBusinessInfoActivityView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iBusinessInfoActivityView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform's default charset before Gson parses it
                // into UserHeadBean.
                String result = new String(responseBody);
                iBusinessInfoActivityView.closeProgress();
                UserHeadBean userHeadBean = new Gson().fromJson(result, UserHeadBean.class);
                // Here the code is a String compared with "200", unlike the int code of the Rx
                // replies.
                if (userHeadBean.getRtnCode().equals("200")) {
                    // Only the result is passed on, together with CallBackValue, so the view knows
                    // which upload finished.
                    iBusinessInfoActivityView.excuteSuccessCallBack(userHeadBean.getResult(), CallBackValue);
                } else {
                    // A rejected upload reaches the view with the fixed message and a null result,
                    // and no code is set on it.
                    CallBackVo mCallBackVo = new CallBackVo();
                    mCallBackVo.setRtnMsg("别着急哦~");
                    mCallBackVo.setResult(null);
                    iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed upload is logged and reported to the view as a 404 failure.
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                iBusinessInfoActivityView.closeProgress();
                // Same 404 reply as the Rx failures, so the view handles every failure in one
                // callback.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                iBusinessInfoActivityView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
