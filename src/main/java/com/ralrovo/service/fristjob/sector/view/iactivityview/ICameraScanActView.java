/*
 * Extends ISBaseActView with one success callback whose result payload is a String.
 */
package com.ralrovo.service.fristjob.sector.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

public interface ICameraScanActView extends ISBaseActView {
    void excuteSuccessCallBack(CallBackVo<String> mCallBackVo);

}
