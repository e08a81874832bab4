/*
 * Extends ISBaseActView with one callback that receives an ArrayList of BCompanySearchBean wrapped
 * in CallBackVo.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BCompanySearchBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.ArrayList;

public interface ISearchCompanyView extends ISBaseActView{

    void excuteSuccessCallBack(CallBackVo<ArrayList<BCompanySearchBean>> callBackVo);
}
