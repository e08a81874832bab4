/*
 * Extends ISBaseActView with a single result method whose CallBackVo carries an ArrayList of
 * ChatListBean entries.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.ChatListBean;

import java.util.ArrayList;

public interface ChatListFragmentView extends ISBaseActView{
	void excuteSuccessCallBack(CallBackVo<ArrayList<ChatListBean>> info);
}
