/*
 * Extends ISBaseActView with a callback for an ArrayList of AuthUserBean, a string-map parameter
 * supplier, and a callback whose CallBackVo has no declared payload type.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthUserBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

import java.util.ArrayList;
import java.util.Map;

public interface AuthListUserActView extends ISBaseActView{

    void excuteSuccessCallBack(CallBackVo<ArrayList<AuthUserBean>> callBackVo);//请求

    /**
     * Returns string key/value pairs; the interface fixes no keys.
     */
    Map<String, String> getParamentersAuth();

    void excuteSuccessCallBackaAuth(CallBackVo callBackVo);//请求
}
