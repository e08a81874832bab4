/*
 * Loads full-time job listings for FullworkNewFragmentView through HttpUtil's async HTTP client,
 * mapping the whole JSON body directly onto CareerNewListBean with Gson. Both methods issue the
 * same GET with the view's parameters and differ only in the success callback and in how a
 * decoding exception is handled. Progress is shown before the call and in onStart, and closed in
 * onSuccess, onFailure and onFinish, so the view must accept repeated show and close calls. A
 * rtnCode of 200 on the bean is a success. Any other code is copied with its message into a
 * CallBackVo for excuteFailedCallBack, while transport failures arrive as a locally built 404.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerNewListBean;
import com.ralrovo.service.fristjob.student.view.iactivityview.FullworkNewFragmentView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class FullworkNewFragmentPresenter {
    /**
     * View that receives every callback; it is assigned only in the constructor.
     */
    private FullworkNewFragmentView mFullworkNewFragmentView;

    public FullworkNewFragmentPresenter(FullworkNewFragmentView careerFragmentView) {
        mFullworkNewFragmentView = careerFragmentView;
    }

    /**
     * Success reaches excuteSuccessCallBack, and a decoding exception still produces a failure
     * callback.
     */
    public  void getIndexCareerList(String url) {
        mFullworkNewFragmentView.showProgress();
        HttpUtil.get(url, mFullworkNewFragmentView.getParamenters(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mFullworkNewFragmentView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mFullworkNewFragmentView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);
                // getRequestURI is the handler's own method and supplies the request URL for the
                // log entry.
                JsonLog.printJson("putUserInfo", result, getRequestURI().toString());
                mFullworkNewFragmentView.closeProgress();
                Gson gson = new Gson();
                // The catch covers any Exception. Malformed JSON, or a null userVo from an empty
                // body, ends here and reports the fixed 404 failure object to the view.
                try {
                    CareerNewListBean userVo = gson.fromJson(result,
                            CareerNewListBean.class);
                    if (userVo.getRtnCode()== 200 ) {
                        mFullworkNewFragmentView.excuteSuccessCallBack(userVo);
                    } else {
                        // For example, a body of {"rtnCode":401,"rtnMsg":"m"} becomes a CallBackVo
                        // with code 401, message "m" and a null result.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(userVo.getRtnCode());
                        mCallBackVo.setRtnMsg(userVo.getRtnMsg());
                        mCallBackVo.setResult(null);
                        mFullworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    CallBackVo mCallBackVo = new CallBackVo();
                    mCallBackVo.setRtnCode(404);
                    mCallBackVo.setRtnMsg("别着急哦~");
                    mCallBackVo.setResult(null);
                    mFullworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The status code is only logged; a 503 reply, for example, reaches the view as
                // code 404 with the fixed message.
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                mFullworkNewFragmentView.closeProgress();
                JsonLog.printJson("TAG[onError]", error.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mFullworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * Same as getIndexCareerList, except that success goes to excuteSuccessCallBeforBack and
     * decoding errors are handled differently.
     */
    public  void getIndexCareerBeforList(String url) {
        mFullworkNewFragmentView.showProgress();
        HttpUtil.get(url, mFullworkNewFragmentView.getParamenters(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mFullworkNewFragmentView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mFullworkNewFragmentView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);
                JsonLog.printJson("putUserInfo", result, getRequestURI().toString());
                mFullworkNewFragmentView.closeProgress();
                Gson gson = new Gson();
                try {
                CareerNewListBean userVo = gson.fromJson(result,
                        CareerNewListBean.class);
                    if (userVo.getRtnCode()== 200 ) {
                        mFullworkNewFragmentView.excuteSuccessCallBeforBack(userVo);
                    } else {
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(userVo.getRtnCode());
                        mCallBackVo.setRtnMsg(userVo.getRtnMsg());
                        mCallBackVo.setResult(null);
                        mFullworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                }catch (Exception e) {
                    // Here a Gson or null-bean exception is only printed. No failure callback
                    // runs, and closing progress is left to onFinish.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                mFullworkNewFragmentView.closeProgress();
                JsonLog.printJson("TAG[onError]", error.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mFullworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
