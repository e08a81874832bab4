/*
 * Extends ISBaseActView with two list result methods, one for MPartCollectBean items and one for
 * MPartReceiveBean items, each wrapped in CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.MPartCollectBean;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;

import java.util.ArrayList;

public interface MyPartResumeFragmentView extends ISBaseActView {
	void excuteSuccessCallBackCollect(CallBackVo<ArrayList<MPartCollectBean>> info);

	void excuteSuccessCallBackReceive(CallBackVo<ArrayList<MPartReceiveBean>> info);
}
