/*
 * Minimal view contract: show and hide progress, a parameter map for the request, and untyped
 * success and failure callbacks.
 */
package com.ralrovo.service.fristjob.sector.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.Map;

public interface ISettingActivityView {
    void showProgress();

    void closeProgress();

    Map<String, String> getParamenters();

    void excuteSuccessCallBack(CallBackVo mCallBackVo);

    void excuteFailedCallBack(CallBackVo mCallBackVo);
}
