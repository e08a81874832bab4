/*
 * Extends ISBaseActView with one success callback that delivers its result as an ArrayList of City
 * objects.
 */
package com.ralrovo.service.fristjob.sector.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.City;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.ArrayList;

public interface LocationActView extends ISBaseActView {

    void excuteSuccessCallBack(CallBackVo<ArrayList<City>> mCallBackVo);


}
