/*
 * Standalone view contract with progress and failure hooks, one callback carrying an ArrayList of
 * BMessageBean, and a string-map parameter supplier.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.ArrayList;
import java.util.Map;

public interface IBSseenFragmentView {
    /**
     * 进度条方法
     */
    void showProgress();

    void closeProgress();

    void excuteFailedCallBack(CallBackVo callBackVo);

    void excuteSuccessCallBack(CallBackVo<ArrayList<BMessageBean>> callBackVo);

    Map<String, String> getParamentersSeen();
}
