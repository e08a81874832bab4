/*
 * Constants inherited by every presenter. Interface fields are implicitly public static final, so
 * one Business, one Handler and one TAG are shared by all presenters.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import android.os.Handler;

import com.ralrovo.service.fristjob.mode.biz.Business;
import com.ralrovo.service.fristjob.mode.biz.IBusiness;

/**
 *说明：P层父类
 */

public interface IBasePresenter {
    IBusiness mIBusiness = new Business();
    Handler mHandler = new Handler();
    String TAG = "IBasePresenter";

}
