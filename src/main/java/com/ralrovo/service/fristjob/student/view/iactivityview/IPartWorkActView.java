/*
 * Extends ISBaseActView with a result typed by SPartWorkInfoBean, while the career-deletion result
 * arrives as an untyped CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SPartWorkInfoBean;

public interface IPartWorkActView extends ISBaseActView{
	void excuteSuccessCallBack(CallBackVo<SPartWorkInfoBean> info);
	void excuteSuccessCallBackDeleteCareer(CallBackVo info);

}
