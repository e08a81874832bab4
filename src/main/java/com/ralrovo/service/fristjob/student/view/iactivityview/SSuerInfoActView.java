/*
 * Extends ISBaseActView with a parameter map for editing, an upload result that takes
 * UserHeadBean.ResultBean, and two excuteSuccessCallBack overloads that are selected by argument
 * type, CallBackVo<UserVo> or String.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;

import java.util.Map;

public interface SSuerInfoActView extends ISBaseActView {
	public Map<String,String> getParamentersEditMsg();
	void excuteUpLoadCallBack(UserHeadBean.ResultBean info);
	void excuteSuccessCallBack(CallBackVo<UserVo> info);
	void excuteSuccessCallBack(String message);
}
