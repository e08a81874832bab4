/*
 * Extends ISBaseActView with one result method that receives a CallBackVo typed with
 * CompanyInfoBean.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBean;

public interface ISCompanyInfoFragmentView extends ISBaseActView {

    void excuteSuccessCallBack(CallBackVo<CompanyInfoBean> info);
}
