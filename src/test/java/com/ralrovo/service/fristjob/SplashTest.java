/*
 * Covers what StartActivity launches after its delay, the WelcomeActivity guide, and the role
 * buttons of ChangeUserTypeActivity. splash grants the permissions, builds the splash and advances
 * the clock past its delay, so routing has already happened when it returns. cls reads the target
 * class of a started intent. Tests seed preferences or server users first and then call splash,
 * because each splash routes on the state it finds when its delay runs out. splash and cls are
 * static so other test classes can reuse them with their own AppTest.
 */
package com.ralrovo.service.fristjob;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.sector.view.activity.ChangeUserTypeActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LoginActivity;
import com.ralrovo.service.fristjob.sector.view.activity.StartActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WelcomeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SChiefInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash routing, the first-run guide and the role choice (first run → guide is StartAppTest's). */
public class SplashTest extends AppTest {

    static void grantAll() {
        // With these granted, the tests expect the splash to route on its timer rather than wait
        // for a permission answer; permissionAnswerRoutesOnce covers the asking path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The splash with permissions granted, after its 1.5 s. */
    static StartActivity splash(AppTest t) {
        grantAll();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 1600 ms is just past the 1.5 s delay; advancing less would leave no started intent for
        // nextStarted to return.
        t.advance(1600);
        return start;
    }

    static String cls(Intent i) {
        // getComponent is null for an implicit intent, so this only suits intents built for an
        // explicit class.
        return i.getComponent().getClassName();
    }

    @Test
    public void guideIsShownOnceThenRoleChoice() {
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        View go = guide.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        // The guide stores the flag as true, and the later splash in this test relies on it to
        // skip the guide and go to the role choice.
        assertTrue(SharePreferenceUtil.getBoolean(ctx(), "is_first_in", false));
        assertEquals(ChangeUserTypeActivity.class.getName(), cls(nextStarted(guide)));
        assertTrue(guide.isFinishing());
        StartActivity start = splash(this);
        // Preferences persist within the test, so the flag set by the guide is what this splash
        // reads.
        assertEquals(ChangeUserTypeActivity.class.getName(), cls(nextStarted(start)));
        assertTrue(start.isFinishing());
    }

    @Test
    public void roleChoiceStoresTypeAndOpensLogin() {
        ChangeUserTypeActivity a = Robolectric.buildActivity(ChangeUserTypeActivity.class).setup().get();
        // btn_zhao stores user type 2 and btn_qiu type 1. Each click starts LoginActivity, and
        // nextStarted consumes that intent, so the second assertion sees a new one.
        a.findViewById(R.id.btn_zhao).performClick();
        assertEquals(2, SharePreferenceUtil.getInt(ctx(), "user_type", 0));
        assertEquals(LoginActivity.class.getName(), cls(nextStarted(a)));
        a.findViewById(R.id.btn_qiu).performClick();
        assertEquals(1, SharePreferenceUtil.getInt(ctx(), "user_type", 0));
        assertEquals(LoginActivity.class.getName(), cls(nextStarted(a)));
    }

    @Test
    public void loggedInStudentGoesByResumeStatus() {
        Store.User u = loggedIn("13800001001", 1);
        StartActivity start = splash(this);
        // The user as created is routed to SChiefInfoActivity and the splash stays open; only
        // after resume_status is set to 0 does it go home and finish.
        assertEquals(SChiefInfoActivity.class.getName(), cls(nextStarted(start)));
        assertFalse(start.isFinishing());
        u.resume_status = 0;
        start = splash(this);
        assertEquals(SIndexActivity.class.getName(), cls(nextStarted(start)));
        assertTrue(start.isFinishing());
        SharePreferenceUtil.setValue(ctx(), "user_key", "expired");   // logged in on another device
        start = splash(this);
        // Even with a stale key stored, the splash still routes home, so the route does not wait
        // on the key being accepted.
        assertEquals(SIndexActivity.class.getName(), cls(nextStarted(start)));
    }

    @Test
    public void loggedInEmployerGoesHomeWhichKeepsTheAuthenType() {
        Store.User u = loggedIn("13800001002", 2);
        // These are the values the employer home must copy into preferences as authen_status and
        // company_authen_type.
        u.authen(2).authen_type = 1;
        u.authen(2).authen_status = 2;
        StartActivity start = splash(this);
        Intent home = nextStarted(start);
        assertEquals(BIndexNewActivity.class.getName(), cls(home));
        // Only create is driven, which is enough to start the home's loading; the wait covers the
        // reply arriving.
        Robolectric.buildActivity(BIndexNewActivity.class, home).create();
        waitFor(() -> SharePreferenceUtil.getInt(ctx(), "authen_status", 0) == 2);
        assertEquals(1, SharePreferenceUtil.getInt(ctx(), "company_authen_type", 0));
    }

    @Test
    public void permissionAnswerRoutesOnce() {
        PermissionInfo phone = new PermissionInfo(); // as on a device: a dangerous permission, not granted yet
        phone.name = Manifest.permission.READ_PHONE_STATE;
        phone.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Registering the permission as dangerous means it is not yet granted, so the splash has a
        // runtime request to record.
        shadowOf(ctx().getPackageManager()).addPermissionInfo(phone);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // Every requested permission is answered as denied, in the same count and order as asked.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // 3200 ms is more than twice the 1.5 s delay, giving any second route time to start before
        // the count.
        advance(3200);
        int routes = 0;
        // Drains every started intent, skipping those without a component. No first-run flag is
        // set here, so exactly one must target the guide.
        for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls(i).equals(WelcomeActivity.class.getName())) routes++;
        }
        assertEquals(1, routes);
    }
}
