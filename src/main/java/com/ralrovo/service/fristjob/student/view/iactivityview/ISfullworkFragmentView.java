/*
 * Extends ISBaseActView with two methods that take the same CallBackVo<CareerListBean> type and
 * are told apart only by which one is called.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;

public interface ISfullworkFragmentView extends ISBaseActView{

	void excuteSuccessCallBack(CallBackVo<CareerListBean> info);
	void  excuteSuccessCallBackBefor(CallBackVo<CareerListBean> info);
}
