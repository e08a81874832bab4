/*
 * Extends ISBaseActView with two result methods that take the same CallBackVo<SchoolNewBean> type,
 * so only the method called tells them apart.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolNewBean;

public interface FragmentCareerTalkView extends ISBaseActView{
	void excuteSuccessCallBack(CallBackVo<SchoolNewBean> info);
	void excuteSuccessCallBeforBack(CallBackVo<SchoolNewBean> info);

}
