/*
 * Extends ISBaseActView with a collect result typed CallBackVo<String> and an untyped delete
 * result.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

public interface SCareerInfoActView extends ISBaseActView {
	void excuteSuccessCallBackCollect(CallBackVo<String> info);
	void excuteSuccessCallBackDelete(CallBackVo info);
}
