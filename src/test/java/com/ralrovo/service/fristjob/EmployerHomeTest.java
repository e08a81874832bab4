/*
 * Robolectric tests of the employer home screen, with one logged-in employer per test (user type
 * 2). The first test checks the home's five pages and tab switching. It also checks the
 * verification prompt, which changes when the stored authentication record changes and the home is
 * built again. The second test builds a fresh home from push-notification extras and checks which
 * screen each message code starts. The last test finds the web-view tab and checks that the page
 * it loaded carries the logged-in user's id.
 */
package com.ralrovo.service.fristjob;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.business.view.activity.BOfferManagerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BResumeCollectActivity;
import com.ralrovo.service.fristjob.business.view.activity.BUserNotifySetActivity;
import com.ralrovo.service.fristjob.business.view.activity.SeenedMeActivity;
import com.ralrovo.service.fristjob.business.view.fragment.BFragemntWebview;

import org.junit.Test;
import org.robolectric.Robolectric;


import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The employer home (tabs, verification prompt, push routes) and the headhunter tab. */
public class EmployerHomeTest extends EmployerTest {

    @Test
    public void homeHasFiveTabsAndAsksForVerification() {
        Store.User u = loggedIn("13800009001", 2);
        BIndexNewActivity home = home();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // Five pages, numbered 0 to 4, so the "我的" tab checked below is the last page, index 4.
        assertEquals(5, pager.getAdapter().getCount());
        // This is polled rather than asserted at once, because the prompt need not be showing when
        // home() returns.
        waitFor(() -> dialogTexts().contains("您的企业尚未认证，认证通过后才能发布职位"));
        ((View) withText(home.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        assertEquals(4, pager.getCurrentItem());
        // This changes the stored record directly, and a second home() is built so the screen
        // reads the new status. With status 1 the prompt becomes the "under review" text, where
        // the first home, with no such status, showed "not yet verified".
        u.authen(2).authen_status = 1;
        home();
        waitFor(() -> dialogTexts().contains("您的企业认证正在审核中，审核通过后才能发布职位"));
    }

    @Test
    public void pushTypesOpenTheirScreens() {
        loggedIn("13800009002", 2);
        // Each pair maps a push message code to the activity the home should start for it: 4, 5, 6
        // and 13.
        Object[][] routes = {{4, BOfferManagerActivity.class}, {5, BResumeCollectActivity.class},
                {6, SeenedMeActivity.class}, {13, BUserNotifySetActivity.class}};
        for (Object[] r : routes) {
            Bundle b = new Bundle();
            // Both extras travel in the bundle handed to createIntent. For r[0] = 5 the JSON
            // string is {"message":5}.
            b.putInt("comeFromPushIntent", 101);
            b.putString("comeFromPushIntentJSON", "{\"message\":" + r[0] + "}");
            // A new home is built for every route, so each push is handled when a home is created,
            // not by one home reused.
            BIndexNewActivity home = Robolectric.buildActivity(BIndexNewActivity.class,
                    BIndexNewActivity.createIntent(ctx(), b)).setup().get();
            // Only the class name of the next started intent is compared; its extras are not
            // checked.
            assertEquals(((Class<?>) r[1]).getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void headhunterTabIsHandedItsPage() {
        Store.User u = loggedIn("13800009004", 2);
        BIndexNewActivity home = home();
        // The first web-view fragment found ends the test as passed; reaching the end of the loop
        // means the tab is missing.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BFragemntWebview) {
                WebView web = (WebView) f.getView().findViewById(R.id.web_view);
                // The expected URL is built from the stored user's id, so a different logged-in
                // user changes the query.
                assertEquals("http://app.example/hunter/company/index?user_id=" + u.user_id, shadowOf(web).getLastLoadedUrl());
                return;
            }
        }
        throw new AssertionError("no headhunter tab");
    }
}
