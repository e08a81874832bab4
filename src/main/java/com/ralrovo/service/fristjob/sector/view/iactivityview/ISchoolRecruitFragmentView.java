/*
 * View contract implemented by SchoolRecruitfragment, which hands itself to
 * SchoolFragmentPresenter. It supplies request parameters, controls progress, and receives the
 * school list, collect-state results and one shared failure callback.
 */
package com.ralrovo.service.fristjob.sector.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;

import java.util.ArrayList;
import java.util.Map;

public interface ISchoolRecruitFragmentView {
    void showProgress();
    void closeProgress();
    Map<String, String> getParamenters();
    void excuteSuccessCallBack(CallBackVo<ArrayList<SchoolBean>> mCallBackVo);
    void excuteSuccessCallBackIsCollect(CallBackVo<String> mCallBackVo);
    void excuteSuccessCallBackCancleCollect(CallBackVo<String> mCallBackVo);
    void excuteFailedCallBack(CallBackVo mCallBackVo);
}
