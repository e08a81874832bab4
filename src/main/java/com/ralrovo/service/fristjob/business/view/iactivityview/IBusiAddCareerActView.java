/*
 * Extends ISBaseActView with a GetFullCareerBean callback, two callbacks with no declared payload
 * type, and a string-map parameter supplier.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.GetFullCareerBean;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.Map;

public interface IBusiAddCareerActView extends ISBaseActView{
    void excuteSuccessCallBack(CallBackVo<GetFullCareerBean> callBackVo);//请求

    void excuteSuccessCallBackDail(CallBackVo callBackVo);

    /**
     * Returns string pairs; the interface fixes neither the keys nor whether null may be returned.
     */
    Map<String, String> getParamentersPart();

    void excuteSuccessCallBackDeleteCareer(CallBackVo callBackVo);
}
