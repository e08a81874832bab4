/*
 * Builds on INewBaseActView, whose parameters are RequestParams. Both result methods receive a
 * CompancyBeanList directly, with no CallBackVo wrapper.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CompancyBeanList;

public interface FragmentCompancyView extends INewBaseActView{
	void excuteSuccessCallBack(CompancyBeanList info);
	void excuteSuccessCallBeforBack(CompancyBeanList info);

}
