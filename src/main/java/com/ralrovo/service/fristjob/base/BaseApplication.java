package com.ralrovo.service.fristjob.base;

import android.content.Context;

import com.fm.openinstall.OpenInstall;
import com.ralrovo.service.fristjob.appsdk.chatsdk.DemoHelper;
import com.tencent.bugly.Bugly;
import com.welvatro.hm_FrameWork.MLAppliacation;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: keeps the application Context for getContext() and starts the SDKs
 * nothing else starts: push, chat, install tracking, and Bugly crash reports with Beta upgrades.
 */
public class BaseApplication extends MLAppliacation {
    /** Bugly app id (placeholder). */
    private static final String BUGLY_APP_ID = "fristjob00";

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        JPushInterface.init(this);
        DemoHelper.getInstance().init(this);
        OpenInstall.init(this);
        Bugly.init(this, BUGLY_APP_ID, false);
    }
}
