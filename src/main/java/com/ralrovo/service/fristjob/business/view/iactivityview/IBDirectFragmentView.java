/*
 * Extends ISBaseActView with one callback taking an ArrayList of BDirectBean inside CallBackVo and
 * one taking CallBackVo with no declared payload type.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BDirectBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.ArrayList;

public interface IBDirectFragmentView extends ISBaseActView{

    void excuteSuccessCallBack(CallBackVo<ArrayList<BDirectBean>> callBackVo);//请求

    void excuteSuccessCallBackDelete(CallBackVo callBackVo);
}
