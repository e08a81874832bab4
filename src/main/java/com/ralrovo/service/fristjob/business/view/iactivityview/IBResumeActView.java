/*
 * Extends ISBaseActView with a single callback that receives an ArrayList of BCollectPeopleBean
 * wrapped in CallBackVo.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.ArrayList;

public interface IBResumeActView extends ISBaseActView{

    void excuteSuccessCallBack(CallBackVo<ArrayList<BCollectPeopleBean>> callBackVo);//请求

}
