/*
 * Extends ISBaseActView with a single result method whose CallBackVo holds an ArrayList of
 * CareerDiscussInfo items.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerDiscussInfo;

import java.util.ArrayList;

public interface ISCareerEventFragmentView extends ISBaseActView{

	void excuteSuccessCallBack(CallBackVo<ArrayList<CareerDiscussInfo>> info);
}
