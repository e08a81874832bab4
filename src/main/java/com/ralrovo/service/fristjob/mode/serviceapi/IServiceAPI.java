/*
 * Retrofit interface for SMS code, login and registration calls; each gives the raw response body
 * as a String through an RxJava Observable.
 */
package com.ralrovo.service.fristjob.mode.serviceapi;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 服务接口
 */

public interface IServiceAPI {

    @GET("login/sendsms")
    Observable<String> getLoginSendSms(@QueryMap Map<String, String> mapPhone);

    /**
     * 获取登录信息
     */
    @FormUrlEncoded
    @POST("login")
    Observable<String> login(@FieldMap Map<String, String> params);

    /**
     * Registration is a POST, but its params travel in the query string rather than a form body,
     * unlike login.
     */
    @POST("regist")
    Observable<String> register(@QueryMap Map<String, String> params);

}
