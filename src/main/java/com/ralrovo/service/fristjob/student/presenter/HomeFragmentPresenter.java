/*
 * Loads the student home feed with one asynchronous GET through HttpUtil, using the parameters the
 * view supplies, and reports back through HomeFragmentView. The view's progress indicator opens
 * before the request and closes in onFinish. The body is parsed with Gson as IndexStuBean and
 * passed on as-is when its rtnCode is 200. A parse error and a transport failure both become a
 * CallBackVo with code 404 and a fixed message, so each path ends in exactly one view callback.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.IndexStuBean;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.HomeFragmentView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;

import cz.msebera.android.httpclient.Header;

/**
 * 学生端首页：轮播图和推荐职位（GET student/index），经 HttpUtil 请求，结果整体解析为 IndexStuBean。
 */
public class HomeFragmentPresenter implements IBasePresenter {

    private static final String URL_INDEX = "https://app.service.example/student/index";

    /**
     * Held for the presenter's whole life; every callback uses it directly.
     */
    private HomeFragmentView mHomeFragmentView;

    public HomeFragmentPresenter(HomeFragmentView mHomeFragmentView) {
        this.mHomeFragmentView = mHomeFragmentView;
    }

    /**
     * Loads the home feed with the view's parameters. A 200 body goes to excuteSuccessCallBack,
     * any other code or a transport failure to excuteFailedCallBack.
     */
    public void getIndexList() {
        // Progress opens before the request so onFinish, which runs after onSuccess or onFailure,
        // can close it.
        mHomeFragmentView.showProgress();
        HttpUtil.get(URL_INDEX, mHomeFragmentView.getParamenters(), new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
                mHomeFragmentView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset.
                String result = new String(responseBody);
                JsonLog.printJson("getIndexList", result, getRequestURI().toString());
                try {
                    // Gson returns null for an empty body. getRtnCode then throws, and the catch
                    // below reports it as a failure.
                    IndexStuBean bean = new Gson().fromJson(result, IndexStuBean.class);
                    if (bean.getRtnCode() == 200) {
                        mHomeFragmentView.excuteSuccessCallBack(bean);
                    } else {
                        // The server's own code and message are forwarded with a null result.
                        // Example: a body with rtnCode 500 reaches the view as 500 with its
                        // rtnMsg.
                        CallBackVo mCallBackVo = new CallBackVo();
                        mCallBackVo.setRtnCode(bean.getRtnCode());
                        mCallBackVo.setRtnMsg(bean.getRtnMsg());
                        mCallBackVo.setResult(null);
                        mHomeFragmentView.excuteFailedCallBack(mCallBackVo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CallBackVo mCallBackVo = new CallBackVo();
                    // A body that cannot be parsed is reported with the same code and message as a
                    // transport failure, so the view cannot tell the two apart by code.
                    mCallBackVo.setRtnCode(404);
                    mCallBackVo.setRtnMsg("别着急哦~");
                    mCallBackVo.setResult(null);
                    mHomeFragmentView.excuteFailedCallBack(mCallBackVo);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // statusCode is only logged. The view receives 404 whatever the HTTP status was,
                // so an HTTP 500 also arrives as 404.
                LogUtil.i("getIndexList", "-----------------" + statusCode);
                JsonLog.printJson("TAG[onError]", error.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mHomeFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
