/*
 * Stands alone rather than extending ISBaseActView, declaring progress, failure and parameter
 * methods plus two callbacks that carry BPullCompanyIndexBean.
 */
package com.ralrovo.service.fristjob.business.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.BPullCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

import java.util.Map;

public interface IBFullworkFragmentView {
    /**
     * 进度条方法
     */
    void showProgress();

    void closeProgress();

    Map<String, String> getParamenters();

    void excuteFailedCallBack(CallBackVo callBackVo);

    void excuteSuccessCallBack(CallBackVo<BPullCompanyIndexBean> callBackVo);

    /**
     * Same payload as excuteSuccessCallBack, with an int passed first whose range the interface
     * does not fix.
     */
    void excuteSuccessCallBackBefor(int isBefOrAfter, CallBackVo<BPullCompanyIndexBean> callBackVo);

}
