/*
 * Extends ISBaseActView with a QuestionBean list result and an add-question result that is typed
 * with CareerInfoBean rather than QuestionBean.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;
import com.ralrovo.service.fristjob.mode.bean.QuestionBean;

import java.util.ArrayList;

public interface ISPutQuestionActivityView extends ISBaseActView{
	void excuteSuccessCallBack(CallBackVo<ArrayList<QuestionBean>> rootBean);
	void excuteSuccessCallBackAddQuestion(CallBackVo<CareerInfoBean> info);
}
