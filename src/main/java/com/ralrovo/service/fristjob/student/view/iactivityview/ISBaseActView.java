/*
 * Base contract for the ISBaseActView family: a string-keyed parameter map, progress show and
 * close, and a failure callback.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.Map;

public interface ISBaseActView {
	public Map<String,String> getParamenters();

	public void showProgress();

	public void closeProgress();

	public void excuteFailedCallBack(CallBackVo info);
}
