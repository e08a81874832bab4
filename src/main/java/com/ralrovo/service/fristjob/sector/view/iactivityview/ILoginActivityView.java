/*
 * Callback contract for a login screen. Besides progress control, it supplies separate parameter
 * maps for login, SMS sending and an auth-type request. It receives typed results for login,
 * authentication type and password setting, SMS success and failure, and a chief state value or
 * error.
 */
package com.ralrovo.service.fristjob.sector.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.UserVo;

import java.util.Map;

public interface ILoginActivityView {
    void showProgress();

    void closeProgress();

    Map<String, String> getParamenters();
    Map<String, String> getSendSMSParamenters();
    Map<String, String> getSendSMSParamentersAuthType();

    void excuteSuccessCallBack(CallBackVo<UserVo> mCallBackVo);

    void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> mCallBackVo);

    void excuteFailedCallBack(CallBackVo mCallBackVo);

    void excuteSendSMSSuccessCallBack(CallBackVo mCallBackVo);

    void excuteSendSMSFailedCallBack(CallBackVo mCallBackVo);

    void isChiefInfoState(int state);

    void chiefError();

    void excuteSuccessSetPasswordCallBack(CallBackVo<String> mCallBackVo);

}
