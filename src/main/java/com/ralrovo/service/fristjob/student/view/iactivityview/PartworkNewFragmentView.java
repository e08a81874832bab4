/*
 * Builds on INewBaseActView, and both result methods take a PartCareerNewBean directly, with no
 * CallBackVo wrapper.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.PartCareerNewBean;

public interface PartworkNewFragmentView extends INewBaseActView {
    void excuteSuccessCallBack(PartCareerNewBean info);
    void excuteSuccessCallBeforBack(PartCareerNewBean info);
}
