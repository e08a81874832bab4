package com.ralrovo.service.fristjob.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;

/**
 * Opens the home screen of each role: SIndexActivity for students, BIndexNewActivity for
 * employers.
 */
public class Navigation {
    private static final Navigation navigation = new Navigation();

    public static Navigation getInstance() {
        return navigation;
    }

    /** Student home as the root of a new task. */
    public void startSIndexActivityNothing(Activity activity) {
        activity.startActivity(SIndexActivity.createIntent(activity));
    }

    /** Employer home as the root of a new task, without push extras. */
    public void startBIndexActivityNothing(Activity activity) {
        activity.startActivity(BIndexNewActivity.createNothingIntent(activity));
    }

    /** Employer home with the push bundle (comeFromPushIntent/JSON); NEW_TASK, so a receiver may call it. */
    public void startBIndexActivity(Context context, Bundle bundle) {
        context.startActivity(BIndexNewActivity.createIntent(context, bundle));
    }
}
