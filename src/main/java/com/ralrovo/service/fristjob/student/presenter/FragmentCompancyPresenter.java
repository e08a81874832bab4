/*
 * Loads company lists for FragmentCompancyView with the async HTTP client wrapped by HttpUtil,
 * decoding the JSON body by hand. Each method passes the URL and the view's parameters to
 * HttpUtil.get. The client's handler shows progress in onStart and closes it in onFinish as well
 * as in the success and failure handlers, so the view's progress methods must tolerate repeated
 * calls. A successful HTTP reply is first read as a JSONObject to check rtnCode, and only a 200 is
 * mapped with Gson onto CompancyBeanList and passed to a success callback. Non-200 codes and
 * transport failures reach excuteFailedCallBack as a CallBackVo with a null result.
 */
package com.ralrovo.service.fristjob.student.presenter;

import com.google.gson.Gson;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompancyBeanList;
import com.ralrovo.service.fristjob.sector.presenter.IBasePresenter;
import com.ralrovo.service.fristjob.student.view.iactivityview.FragmentCompancyView;
import com.ralrovo.service.fristjob.utils.common.HttpUtil;
import com.ralrovo.service.fristjob.utils.common.log.LogUtil;
import com.ralrovo.service.fristjob.utils.common.log.klog.JsonLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCompancyPresenter implements IBasePresenter {
    private FragmentCompancyView mFragmentCompancyView;

    public FragmentCompancyPresenter(FragmentCompancyView FragmentCompancyView) {
        mFragmentCompancyView = FragmentCompancyView;
    }

    public  void getIndexCompancyList(String url) {
        mFragmentCompancyView.showProgress();
        HttpUtil.get(url, mFragmentCompancyView.getParamenters(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // This is the second showProgress for the same request, matched by up to two
                // closes: one in onSuccess or onFailure, then one in onFinish.
                mFragmentCompancyView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mFragmentCompancyView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset; the charset in the
                // response headers is not consulted.
                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);
                JsonLog.printJson("putUserInfo", result, this.getRequestURI().toString());
                mFragmentCompancyView.closeProgress();
                JSONObject jsonObject=null;
                try {
                    jsonObject  = new JSONObject(result);
                    // getInt throws JSONException when rtnCode is missing or not numeric. The
                    // catch below only prints the stack trace, so the view gets no callback and
                    // only onFinish closes progress.
                    int rtnCode=jsonObject.getInt("rtnCode");
                    if(rtnCode==200)
                    {
                        Gson gson = new Gson();
                        // Gson reparses the full body; the JSONObject served only to read rtnCode
                        // before committing to the typed model.
                        CompancyBeanList userVo = gson.fromJson(result,
                                CompancyBeanList.class);
                        // Rechecks rtnCode on the mapped bean. The else branch copies the bean's
                        // code and message into a plain CallBackVo for the failure callback.
                        if (userVo.getRtnCode()== 200 ) {
                            mFragmentCompancyView.excuteSuccessCallBack(userVo);
                        } else {
                            CallBackVo mCallBackVo=new CallBackVo();
                            mCallBackVo.setRtnCode(userVo.getRtnCode());
                            mCallBackVo.setRtnMsg(userVo.getRtnMsg());
                            mCallBackVo.setResult(null);
                            mFragmentCompancyView.excuteFailedCallBack(mCallBackVo);
                        }
                    }
                    else
                    {
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(rtnCode);
                        // optString returns an empty string when rtnMsg is absent, so a body of
                        // {"rtnCode":500} yields a failure with code 500 instead of throwing.
                        mCallBackVo.setRtnMsg(jsonObject.optString("rtnMsg"));
                        mCallBackVo.setResult(null);
                        mFragmentCompancyView.excuteFailedCallBack(mCallBackVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The HTTP status is logged but not forwarded; both an HTTP 500 and a connection
                // failure with status 0 reach the view as code 404 with the fixed message.
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                mFragmentCompancyView.closeProgress();
                JsonLog.printJson("TAG[onError]", error.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mFragmentCompancyView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }

    /**
     * Same request and decoding as getIndexCompancyList, except that a 200 result goes to
     * excuteSuccessCallBeforBack instead of excuteSuccessCallBack.
     */
    public  void getIndexCompancyBeforList(String url) {
        mFragmentCompancyView.showProgress();
        HttpUtil.get(url, mFragmentCompancyView.getParamenters(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mFragmentCompancyView.showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mFragmentCompancyView.closeProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("putUserInfo", result);
                JsonLog.printJson("putUserInfo", result, this.getRequestURI().toString());
                mFragmentCompancyView.closeProgress();
                JSONObject jsonObject=null;
                try {
                    jsonObject  = new JSONObject(result);
                    int rtnCode=jsonObject.getInt("rtnCode");
                    if(rtnCode==200)
                    {
                        Gson gson = new Gson();
                        CompancyBeanList userVo = gson.fromJson(result,
                                CompancyBeanList.class);
                        if (userVo.getRtnCode()== 200 ) {
                            mFragmentCompancyView.excuteSuccessCallBeforBack(userVo);
                        } else {
                            CallBackVo mCallBackVo=new CallBackVo();
                            mCallBackVo.setRtnCode(userVo.getRtnCode());
                            mCallBackVo.setRtnMsg(userVo.getRtnMsg());
                            mCallBackVo.setResult(null);
                            mFragmentCompancyView.excuteFailedCallBack(mCallBackVo);
                        }
                    }
                    else
                    {
                        CallBackVo mCallBackVo=new CallBackVo();
                        mCallBackVo.setRtnCode(rtnCode);
                        mCallBackVo.setRtnMsg(jsonObject.optString("rtnMsg"));
                        mCallBackVo.setResult(null);
                        mFragmentCompancyView.excuteFailedCallBack(mCallBackVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.i("putUserInfo", "-----------------" + statusCode);
                LogUtil.i("putUserInfo", "-----------------" + error.getMessage());
                mFragmentCompancyView.closeProgress();
                JsonLog.printJson("TAG[onError]", error.getMessage(), "");
                CallBackVo mCallBackVo = new CallBackVo();
                mCallBackVo.setRtnCode(404);
                mCallBackVo.setRtnMsg("别着急哦~");
                mCallBackVo.setResult(null);
                mFragmentCompancyView.excuteFailedCallBack(mCallBackVo);
            }
        });
    }
}
