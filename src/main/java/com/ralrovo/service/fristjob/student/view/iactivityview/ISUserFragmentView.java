/*
 * Extends ISBaseActView with a UserVo result and a separate auth-type result that carries an
 * AuthenBean, each wrapped in CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;

public interface ISUserFragmentView extends ISBaseActView {
	void excuteSuccessCallBack(CallBackVo<UserVo> info);
	void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> info);
}
