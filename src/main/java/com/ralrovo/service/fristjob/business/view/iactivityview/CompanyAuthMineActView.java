/*
 * Declares result callbacks and two parameter suppliers: one returns loopj RequestParams and the
 * other a string map.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserHeadBean;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public interface CompanyAuthMineActView extends ISBaseActView{

    void excuteSuccessCallBack(CallBackVo<AuthenBean> callBackVo);//请求认证状态

    /**
     * excuteSuccessCallBack has three overloads, and the compiler picks one by argument types: a
     * CallBackVo, a UserHeadBean.ResultBean, or two Strings.
     */
    void excuteSuccessCallBack(UserHeadBean.ResultBean resultBean);

    void excuteSuccessCallBack(String url,String sessionId);

    RequestParams getParamentersImage();

    Map<String, String> getParamentersPut();

    void excuteSuccessCallBackEdit(CallBackVo callBackVo);

    void excuteSuccessCallBackWarning(CallBackVo callBackVo);
}
