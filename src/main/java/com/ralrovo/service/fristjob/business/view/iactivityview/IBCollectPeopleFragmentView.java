/*
 * Extends ISBaseActView with three CallBackVo callbacks: two carry ArrayList payloads of
 * BCollectPeopleBean and SchoolBean, and one has no declared payload type.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.ArrayList;

public interface IBCollectPeopleFragmentView extends ISBaseActView{

    void excuteSuccessCallBack(CallBackVo<ArrayList<BCollectPeopleBean>> callBackVo);//请求

    /**
     * No type argument is given, so implementations receive CallBackVo without a compiler-checked
     * payload type.
     */
    void excuteSuccessCallBackDelete(CallBackVo callBackVo);

    void excuteSuccessCallBackSchool(CallBackVo<ArrayList<SchoolBean>> callBackVo);

}
