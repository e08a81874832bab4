/*
 * Extends ISBaseActView with a second parameter map for the chat request and four result methods.
 * Only the CareerInfoBean and chat String results carry typed payloads.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;

import java.util.Map;

public interface ISCareerfragmentView extends ISBaseActView{
	Map<String, String> getParamentersToChat();
	void excuteSuccessCallBack(CallBackVo<CareerInfoBean> info);
	void excuteSuccessCallBackDef(CallBackVo info);
	void excuteSuccessCallBackDelete(CallBackVo info);
	void excuteSuccessCallBackToChat(CallBackVo<String> info);

}
