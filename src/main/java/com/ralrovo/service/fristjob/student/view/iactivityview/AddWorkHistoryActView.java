/*
 * Adds two result methods to ISBaseActView, and each takes a raw, untyped CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

public interface AddWorkHistoryActView extends ISBaseActView{
	void excuteSuccessCallBackDelete(CallBackVo info);
	void excuteSuccessCallBackEdie(CallBackVo info);
}
