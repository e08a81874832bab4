/*
 * Extends ISBaseActView with four result methods: ResumeUserBean and SChiefInfoBean results
 * wrapped in CallBackVo, an icon result that takes UserHeadBean.ResultBean directly, and a submit
 * signal with no argument.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoBean;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;

public interface IStudentChiefView extends ISBaseActView {
	void excuteSuccessCallBack(CallBackVo<ResumeUserBean> info);

	void excuteIconCallBack(UserHeadBean.ResultBean info);
	void excuteStudentInfoCallBack(CallBackVo<SChiefInfoBean> info);

	void excuteSubmitSuccessCallBack();
}
