/*
 * Declares six business operations, each taking its input plus an ICallBackListener; every method
 * returns void, so results arrive only through that listener.
 */
package com.ralrovo.service.fristjob.mode.biz;

import java.util.Map;

/**
 * Description:业务逻辑接口
 */
public interface IBusiness {
    public  void getData(Map<String,String> params, ICallBackListener callback) ;
    public  void loginSendSms(Map<String,String> params, ICallBackListener callback);
    public  void loginAct(Map<String,String> params, ICallBackListener callback);
    public  void forgetPwd(Object objec, ICallBackListener callback);

    public  void register(Map<String,String> params, ICallBackListener callback);
    public void feedBack(Object objects,ICallBackListener callback);
}
