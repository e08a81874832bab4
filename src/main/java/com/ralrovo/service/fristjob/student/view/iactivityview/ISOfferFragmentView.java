/*
 * Extends ISBaseActView with an OfferInfoBean list result and a second method,
 * excuteSuccessRtnCallBack, that takes an untyped CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.OfferInfoBean;

import java.util.ArrayList;

public interface ISOfferFragmentView extends ISBaseActView {

  void excuteSuccessCallBack(CallBackVo<ArrayList<OfferInfoBean>> info);
  void excuteSuccessRtnCallBack(CallBackVo info);
}
