/*
 * Extends ISBaseActView with three list result methods, one each for CareerListBean.CareerBean,
 * SchoolBean and IndexBean.CompanyBean items, plus a delete result.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;

import java.util.ArrayList;

public interface ISCollectFragmentView extends ISBaseActView {
    void excuteSuccessWorkCallBack(CallBackVo<ArrayList<CareerListBean.CareerBean>> info);

    void excuteSuccessSchoolCallBack(CallBackVo<ArrayList<SchoolBean>> info);

    void excuteSuccessCompanyCallBack(CallBackVo<ArrayList<IndexBean.CompanyBean>> info);

    /**
     * Untyped, so this result carries no payload type beyond the raw CallBackVo.
     */
    void excuteSuccessCallBackDelete(CallBackVo info);
}
