/*
 * Extends INewBaseActView with one method that receives an IndexStuBean directly rather than a
 * CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.IndexStuBean;

public interface HomeFragmentView extends INewBaseActView{
    void excuteSuccessCallBack(IndexStuBean info);
}
