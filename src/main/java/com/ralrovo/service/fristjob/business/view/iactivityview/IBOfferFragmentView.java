/*
 * Extends ISBaseActView with one callback taking an ArrayList of OfferBeanBusiness and another
 * taking CallBackVo with no declared payload type.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.OfferBeanBusiness;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.ArrayList;

public interface IBOfferFragmentView extends ISBaseActView {

    void excuteSuccessCallBack(CallBackVo<ArrayList<OfferBeanBusiness>> callBackVo);

    void excuteSuccessRtnCallBack(CallBackVo callBackVo);
}
