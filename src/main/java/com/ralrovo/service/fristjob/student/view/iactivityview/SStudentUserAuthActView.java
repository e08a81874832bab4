/*
 * Extends ISBaseActView with an image parameter source given as RequestParams, a separate message
 * parameter map, and several result methods.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public interface SStudentUserAuthActView extends ISBaseActView {
	public RequestParams getParamentersImage();

	public Map<String, String> getParamentersGetMsg();

	/**
	 * The three excuteSuccessCallBack overloads are chosen at compile time by argument type: a
	 * ResultBean, a raw CallBackVo, or two strings.
	 */
	void excuteSuccessCallBack(UserHeadBean.ResultBean result);
	void excuteSuccessCallBackGetMag(CallBackVo<AuthenBean> info);
	void excuteSuccessCallBack(CallBackVo callBack);
	void excuteSuccessCallBack(String key, String value);
}
