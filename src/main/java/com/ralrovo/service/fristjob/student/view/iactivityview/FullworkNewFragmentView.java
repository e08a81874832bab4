/*
 * Builds on INewBaseActView, and both result methods receive a CareerNewListBean directly rather
 * than wrapped in CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CareerNewListBean;

public interface FullworkNewFragmentView extends INewBaseActView{
	void excuteSuccessCallBack(CareerNewListBean info);
	void excuteSuccessCallBeforBack(CareerNewListBean info);

}
