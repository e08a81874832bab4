/*
 * Extends ISBaseActView with delete, edit and add parameter maps, each paired with its own result
 * method. Of those three results only add is typed, as CallBackVo<String>, and SUserSetBean
 * arrives separately.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SUserSetBean;

import java.util.Map;

public interface SUserSettingActView extends ISBaseActView{
	public Map<String,String> getParamentersDelete();
	public Map<String,String> getParamentersEdit();
	public Map<String,String> getParamentersAdd();
	void excuteSuccessCallBack(CallBackVo<SUserSetBean> info);
	void excuteSuccessCallBackDelete(CallBackVo info);
	void excuteSuccessCallBackEdit(CallBackVo info);
	void excuteSuccessCallBackAdd(CallBackVo<String> info);
}
