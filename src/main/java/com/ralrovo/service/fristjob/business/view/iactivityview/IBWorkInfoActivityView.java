/*
 * Standalone view contract that pairs two string-map parameter suppliers with callbacks for a
 * BCareerDetailsBean, two String payloads, an AuthenBean, and two CallBackVo results with no
 * declared payload type. Progress and failure hooks are declared here rather than inherited.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.Map;

public interface IBWorkInfoActivityView {
    /**
     * 进行中
     */
    void showProgress();

    /**
     * 关闭进度
     */
    void closeProgress();

    Map<String, String> getParamenters();

    /**
     * Returned separately from getParamenters; the interface does not relate the two maps or fix
     * their keys.
     */
    Map<String, String> getParamentersToChat();

    void excuteFailedCallBack(CallBackVo callBackVo);

    void excuteSuccessCallBack(CallBackVo<BCareerDetailsBean> callBackVo);

    /**
     * 请求进入聊天
     */
    void excuteSuccessCallBackToChat(CallBackVo<String> callBackVo);

    /**
     * 请求收藏状态
     */
    void excuteSuccessCallBackCollect(CallBackVo<String> callBackVo);

    /**
     * 请求收藏方法
     */
    void excuteSuccessCallBackPut(CallBackVo callBackVo);

    /**
     * 请求取消收藏方法
     */
    void excuteSuccessCallBackCollectDel(CallBackVo callBackVo);

    //请求认证类型的方法
    void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> callBackVo);
}
