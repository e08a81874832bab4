/*
 * Extends ISBaseActView with a ResumeUserBean result and a second method,
 * excuteSuccessCallBackPart, that takes an untyped CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;

public interface ISMyResumeActView extends ISBaseActView {

    void excuteSuccessCallBack(CallBackVo<ResumeUserBean> info);
    void excuteSuccessCallBackPart(CallBackVo info);
}
