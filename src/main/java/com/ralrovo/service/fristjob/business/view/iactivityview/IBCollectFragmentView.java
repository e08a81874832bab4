/*
 * Does not extend ISBaseActView, so it declares its own progress and failure methods alongside its
 * success callbacks and a string-map parameter supplier.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.ArrayList;
import java.util.Map;

public interface IBCollectFragmentView {


    /**
     * 进度条方法
     */
    void showProgress();

    void closeProgress();

    void excuteFailedCallBack(CallBackVo callBackVo);

    /**
     * 返回消息历史成功调用-我的收藏
     */
    void excuteSuccessCallBack(CallBackVo<ArrayList<BMessageBean>> callBackVo);

    /**
     * 获取消息历史状态-取消收藏
     */
    void excuteSuccessCallBackIsStatus(CallBackVo<String> isCollect);

    Map<String, String> getParamentersCollect();
}
