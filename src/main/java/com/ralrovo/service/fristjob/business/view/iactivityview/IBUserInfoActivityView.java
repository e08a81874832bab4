/*
 * Standalone view contract with progress, failure and parameter methods, plus three success
 * callbacks taking a UserVo payload, an untyped CallBackVo, and a UserHeadBean.ResultBean.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;

import java.util.Map;

public interface IBUserInfoActivityView {
    /**
     * 进度条方法
     */
    void showProgress();

    void closeProgress();

    Map<String, String> getParamenters();

    void excuteFailedCallBack(CallBackVo callBackVo);

    void excuteSuccessCallBack(CallBackVo<UserVo> callBackVo);

    void excuteSuccessCallBackStatus(CallBackVo callBackVo);

    /**
     * Overloads excuteSuccessCallBack, and the compiler chooses by argument type, so a ResultBean
     * never reaches the CallBackVo variant.
     */
    void excuteSuccessCallBack(UserHeadBean.ResultBean resultBean);
}
