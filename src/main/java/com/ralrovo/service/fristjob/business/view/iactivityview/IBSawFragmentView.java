/*
 * Standalone view contract declaring progress and failure hooks, a callback for a list of
 * BMessageBean, a callback with a String payload, and a string-map parameter supplier.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.ArrayList;
import java.util.Map;

public interface IBSawFragmentView {
    /**
     * 进度条方法
     */
    void showProgress();

    void closeProgress();

    void excuteFailedCallBack(CallBackVo callBackVo);

    void excuteSuccessCallBack(CallBackVo<ArrayList<BMessageBean>> callBackVo);

    void excuteSuccessCallBackIsStatus(CallBackVo<String> isCollect);

    Map<String, String> getParamentersSaw();
}
