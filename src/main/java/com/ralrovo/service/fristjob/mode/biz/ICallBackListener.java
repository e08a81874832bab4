/*
 * Receives a CallBackVo result through one of two methods, success or failure.
 */
package com.ralrovo.service.fristjob.mode.biz;

import com.ralrovo.service.fristjob.mode.bean.CallBackVo;

/**
 * Description: 业务回调接口
 */
public interface ICallBackListener {

    public void onSuccess(CallBackVo callBacks);

    public void onFaild(CallBackVo callBacks);

}
