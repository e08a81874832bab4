/*
 * Extends ISBaseActView with a single result method whose CallBackVo holds an ArrayList of
 * CompanyDiscussBean items.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyDiscussBean;

import java.util.ArrayList;

public interface ISCompanyEventFragmentView extends ISBaseActView {

    void excuteSuccessCallBack(CallBackVo<ArrayList<CompanyDiscussBean>> info);
}
