/*
 * Extends ISBaseActView with one result method that receives a CallBackVo typed with IndexBean.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;

public interface SearchIndexActView extends ISBaseActView {
	void excuteSuccessCallBack(CallBackVo<IndexBean> info);
}
