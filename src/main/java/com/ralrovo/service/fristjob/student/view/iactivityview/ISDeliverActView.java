/*
 * Extends ISBaseActView with one result method whose CallBackVo carries an ArrayList of
 * SDeliverBean entries.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SDeliverBean;

import java.util.ArrayList;

public interface ISDeliverActView extends ISBaseActView {
    void excuteSuccessCallBack(CallBackVo<ArrayList<SDeliverBean>> info);
}
