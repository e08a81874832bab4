/*
 * Extends ISBaseActView with four callbacks: two carry BPartCompanyIndexBean, one carries
 * AuthenBean, and one has no declared payload type.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BPartCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.student.view.iactivityview.ISBaseActView;

public interface IBPartworkFragmentView extends ISBaseActView {


    void excuteSuccessCallBack(CallBackVo<BPartCompanyIndexBean> callBackVo);//请求

    /**
     * Takes the same payload as excuteSuccessCallBack, with an extra int passed first that the
     * interface leaves undefined.
     */
    void excuteSuccessCallBackBefor(int isBefOrAfter, CallBackVo<BPartCompanyIndexBean> callBackVo);

    void excuteSuccessCommitCallBack(CallBackVo callBackVo);//请求

    void excuteSuccessCallBackAuthType(CallBackVo<AuthenBean> callBackVo);
}
