/*
 * Extends ISBaseActView with two methods that both receive CallBackVo<PartWorkListBean>. The
 * signatures are identical, so the caller's choice of method is the only difference.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.PartWorkListBean;

public interface ISPartWorkFragmentView extends ISBaseActView{
	void excuteSuccessCallBack(CallBackVo<PartWorkListBean> info);
	void excuteSuccessCallBackBefor(CallBackVo<PartWorkListBean> info);

}
