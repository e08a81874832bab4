/*
 * Extends ISBaseActView with a list result of SystemMessage entries and a single-item result,
 * excuteSuccessCallBackInfo, that carries one SystemMessage.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SystemMessage;

import java.util.ArrayList;

public interface StudentUserNotifySetActView extends ISBaseActView{
	void excuteSuccessCallBack(CallBackVo<ArrayList<SystemMessage>> info);
	void excuteSuccessCallBackInfo(CallBackVo<SystemMessage> info);

}
