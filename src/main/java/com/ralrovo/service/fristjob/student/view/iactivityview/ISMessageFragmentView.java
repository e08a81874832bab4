/*
 * Extends ISBaseActView with four list result methods, one per data set. The collect and for-me
 * methods share the IndexBean.CompanyBean element type, so only the method that is called
 * distinguishes their data, and the message method carries UserMessageBean items.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.UserMessageBean;

import java.util.ArrayList;

public interface ISMessageFragmentView extends ISBaseActView {
    void excuteSuccessToLookCallBack(CallBackVo<ArrayList<CareerListBean.CareerBean>> info);

    void excuteSuccessCollectCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> info);

    void excuteSuccessForMeCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> info);

    void excuteSuccessMessageCallBack(CallBackVo<ArrayList<UserMessageBean>> info);
}
