/*
 * Standalone view contract with progress and failure hooks, a string-map parameter supplier, and
 * callbacks carrying either a String or an AuthenBean payload.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.Map;

public interface IBIndexActivityView {
    /**
     * 进度条方法
     */
    void showProgress();

    void closeProgress();

    Map<String, String> getParamenters();

    void excuteFailedCallBack(CallBackVo callBackVo);

    void excuteSuccessCallBack(CallBackVo<String> callBackVo);

    //请求认证类型的方法
    void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> callBackVo);

}
