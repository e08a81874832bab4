/*
 * Fetches part-time career listings through the async HTTP client in two variants that differ only
 * in the success callback they call. Each request reads its parameters from the view and shows
 * progress. On success it decodes the body as text and checks rtnCode with org.json before mapping
 * the whole body with Gson into PartCareerNewBean, which it passes to the view. Non-200 bodies are
 * mapped to a plain CallBackVo for the failure callback. Transport failures become a local
 * CallBackVo with code 404 and a fixed message.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.PartCareerNewBean;
import com.ralrovo.service.fristjob.student.view.iactivityview.PartworkNewFragmentView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class PartworkNewFragmentPresenter {
    /**
     * View used for parameters, progress and callbacks; both requests share it.
     */
    private PartworkNewFragmentView mPartworkNewFragmentView;


    public PartworkNewFragmentPresenter(PartworkNewFragmentView mPartworkNewFragmentView) {
        this.mPartworkNewFragmentView = mPartworkNewFragmentView;
    }
    /**
     * showProgress is called here and again from onStart, and closeProgress runs from onSuccess or
     * onFailure and again from onFinish, so the view sees each call more than once per request.
     */
    public void getIndexCareerPartList(String url){
        mPartworkNewFragmentView.showProgress();
        HttpUtil.get(url, mPartworkNewFragmentView.getParamenters(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mPartworkNewFragmentView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mPartworkNewFragmentView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String decodes the body with the platform default charset.
                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);
                JsonLog.printJson("putUserInfo",result,getRequestURI().toString());
                mPartworkNewFragmentView.closeProgress();
                try {
                    // getInt throws JSONException when rtnCode is missing or not a number, and so
                    // does the JSONObject constructor when the body is not a JSON object.
                    JSONObject json = new JSONObject(result);
                    // Gson maps the body into PartCareerNewBean only when this check sees 200; a
                    // body with rtnCode 401, for example, goes straight to the else branch as a
                    // plain CallBackVo.
                    if (json.getInt("rtnCode") == 200) {
                        Gson gson = new Gson();
                        PartCareerNewBean userVo = gson.fromJson(result, PartCareerNewBean.class);
                        // Repeats the check on the mapped bean; if it differs from the raw JSON
                        // value, its code and message are copied into a fresh CallBackVo with a
                        // null result.
                        if (userVo.getRtnCode() == 200) {
                            mPartworkNewFragmentView.excuteSuccessCallBack(userVo);
                        } else {
                            CallBackVo mCallBackVo = new CallBackVo();
                            mCallBackVo.setRtnCode(userVo.getRtnCode());
                            mCallBackVo.setRtnMsg(userVo.getRtnMsg());
                            mCallBackVo.setResult(null);
                            mPartworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
                        }
                    } else {
                        Gson gson = new Gson();
                        // Gson maps the body against the raw CallBackVo class, so the String type
                        // parameter is not enforced on result.
                        CallBackVo<String> userVo = gson.fromJson(result, CallBackVo.class);
                        mPartworkNewFragmentView.excuteFailedCallBack(userVo);
                    }
                } catch (JSONException e) {
                    // A parse failure ends here with only a printed stack trace; neither view
                    // callback runs, and progress is closed by onFinish.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                mPartworkNewFragmentView.closeProgress();
                JsonLog.printJson("TAG[onError]",error.getMessage(),"");
                // Any transport failure, including an HTTP error status, is reported as code 404
                // with a fixed message; the real statusCode is only logged above.
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mPartworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * Identical to getIndexCareerPartList except that a 200 reply goes to
     * excuteSuccessCallBeforBack, letting the view keep the two listings apart.
     */
    public void getIndexCareerBeforPartList(String url){
        mPartworkNewFragmentView.showProgress();
        HttpUtil.get(url, mPartworkNewFragmentView.getParamenters(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mPartworkNewFragmentView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mPartworkNewFragmentView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);
                JsonLog.printJson("putUserInfo",result,getRequestURI().toString());
                mPartworkNewFragmentView.closeProgress();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("rtnCode") == 200) {
                        Gson gson = new Gson();
                        PartCareerNewBean userVo = gson.fromJson(result, PartCareerNewBean.class);
                        if(userVo.getRtnCode()==200){
                            mPartworkNewFragmentView.excuteSuccessCallBeforBack(userVo);
                        }else{
                            CallBackVo mCallBackVo = new CallBackVo();
                            mCallBackVo.setRtnCode(userVo.getRtnCode());
                            mCallBackVo.setRtnMsg(userVo.getRtnMsg());
                            mCallBackVo.setResult(null);
                            mPartworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
                        }
                    } else {
                        Gson gson = new Gson();
                        CallBackVo<String> userVo = gson.fromJson(result, CallBackVo.class);
                        mPartworkNewFragmentView.excuteFailedCallBack(userVo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                mPartworkNewFragmentView.closeProgress();
                JsonLog.printJson("TAG[onError]",error.getMessage(),"");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mPartworkNewFragmentView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

}
