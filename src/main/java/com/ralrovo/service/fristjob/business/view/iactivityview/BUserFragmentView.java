/*
 * Extends ISBaseActView with two callbacks, each wrapped in CallBackVo: one carries a UserVo
 * payload and the other an AuthenBean payload.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

public interface BUserFragmentView extends ISBaseActView{

    void excuteSuccessCallBack(CallBackVo<UserVo> callBackVo);//请求

    void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> callBackVo);
}
