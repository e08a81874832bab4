package com.ralrovo.service.fristjob.mode.biz;

import com.ralrovo.service.fristjob.utils.common.log.LogUtil;

import rx.Subscriber;

/**
 * Subscriber for the HttpService calls: the callers handle onNext (and usually onError), the
 * base only logs the end of the stream and any error.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "BaseSubscriber";

    @Override
    public void onCompleted() {
        LogUtil.d(TAG, "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, "onError: " + e);
    }
}
