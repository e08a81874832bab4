/*
 * Extends ISBaseActView with one result method that receives a CallBackVo typed with BFileResume.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BFileResume;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

public interface IScanMyFileResumeActView extends ISBaseActView{
	void excuteSuccessCallBack(CallBackVo<BFileResume> rootBean);

}
