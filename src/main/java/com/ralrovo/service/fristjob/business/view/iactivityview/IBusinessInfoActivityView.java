/*
 * Standalone view contract with progress, failure and parameter methods, plus callbacks for a
 * CompanyInfoBeanMsg payload and a CallBackVo with no declared payload type.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;

import java.util.Map;

public interface IBusinessInfoActivityView {
    /**
     * 进度条方法
     */
    void showProgress();

    void closeProgress();

    Map<String, String> getParamenters();

    void excuteFailedCallBack(CallBackVo callBackVo);

    void excuteSuccessCallBack(CallBackVo<CompanyInfoBeanMsg> callBackVo);

    void excuteSuccessCallBackEdit(CallBackVo callBackVo);

    /**
     * Overload of excuteSuccessCallBack that takes a ResultBean and a String named phoneNum
     * instead of a CallBackVo.
     */
    void excuteSuccessCallBack(UserHeadBean.ResultBean resultBean, String phoneNum);

}
