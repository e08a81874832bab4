/*
 * Extends ISBaseActView with two IndexBean results, and the Befor variant also receives an int,
 * hhd, ahead of its CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;

public interface ISindexFragmentView extends ISBaseActView {

    void excuteSuccessCallBack(CallBackVo<IndexBean> info);

    void excuteSuccessCallBackBefor(int hhd, CallBackVo<IndexBean> info);
}
