/*
 * Extends ISBaseActView with one result method that delivers a CallBackVo typed with
 * CareerInfoBean.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;

public interface ISChiefInfoView extends ISBaseActView {

	void excuteSuccessCallBack(CallBackVo<CareerInfoBean> info);
}
