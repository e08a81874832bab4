/*
 * Extends ISBaseActView with five result methods. The EventInfoBean and NewFloorBean results are
 * typed, while the remaining three, for zan, zan cancel and event adding, use an untyped
 * CallBackVo.
 */
package com.ralrovo.service.fristjob.student.view.iactivityview;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.EventInfoBean;
import com.ralrovo.service.fristjob.mode.bean.NewFloorBean;

public interface ISEventInfoActivityView extends ISBaseActView {
    void excuteSuccessCallBack(CallBackVo<EventInfoBean> info );
    void excuteSuccessCallBackFloor(CallBackVo<NewFloorBean> info );
    void excuteSuccessCallBackAddZan(CallBackVo info);
    void excuteSuccessCallBackAddZanCancle(CallBackVo info);
    void excuteSuccessCallBackAddEvent(CallBackVo info);
}
