/*
 * Extends ISBaseActView with a single success callback whose result is an AuthenBean; nothing else
 * is added.
 */
package com.ralrovo.service.fristjob.sector.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

public interface ISChangeUserTypeActView extends ISBaseActView{
    void excuteSuccessCallBack(CallBackVo<AuthenBean> mCallBackVo);
}
