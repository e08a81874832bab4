/*
 * Matches ISBaseActView but supplies request parameters as loopj RequestParams instead of a string
 * map, while failures still arrive as CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.loopj.android.http.RequestParams;

public interface INewBaseActView {
	public RequestParams getParamenters();

	public void showProgress();

	public void closeProgress();

	public void excuteFailedCallBack(CallBackVo info);
}
