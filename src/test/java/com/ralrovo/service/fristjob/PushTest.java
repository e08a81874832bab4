/*
 * Simulates a tapped push notification by broadcasting the push service's NOTIFICATION_OPENED
 * intent, then waits for the screen the receiver starts. The single test walks through the app's
 * states in order: nothing stored, past the first run, a student logged in and an employer logged
 * in. It checks that each state leads to a different screen. It also checks that each home acts on
 * the message code found in the payload.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;

import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.business.view.activity.BResumeCollectActivity;
import com.ralrovo.service.fristjob.sector.view.activity.ChangeUserTypeActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WelcomeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification (MyReceiver, NOTIFICATION_OPENED as the push service sends it) and the homes it leads to. */
public class PushTest extends AppTest {

    /** Taps a notification whose extras (the server's payload) are this JSON; returns the screen started. */
    private Intent tap(String extra) {
        // The action, and the app's package as the category, let the app's receiver registered for
        // this action pick up the broadcast.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory(ctx().getPackageName());
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 185);
        push.putExtra(JPushInterface.EXTRA_MSG_ID, "20250901");
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "第一份工作");
        push.putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息");
        // EXTRA_EXTRA carries the server's JSON payload, and its message code decides where the
        // homes go next.
        push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        ctx().sendBroadcast(push);
        final Intent[] started = new Intent[1];
        // The screen may be started after sendBroadcast returns, so it is polled. The one-element
        // array holds it because a lambda can only capture effectively final locals.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aTappedNotificationOpensTheScreenForTheAppsState() {
        // With nothing stored, the tap lands on the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), tap("{\"message\":\"8\"}").getComponent().getClassName());
        // Once is_first_in is true, the same payload leads to the role chooser instead.
        SharePreferenceUtil.setValue(ctx(), "is_first_in", true);
        assertEquals(ChangeUserTypeActivity.class.getName(), tap("{\"message\":\"8\"}").getComponent().getClassName());

        loggedIn("13800000401", 1);
        // Message 12 carries a messageArray that names a campus talk by its id and title.
        Intent student = tap("{\"message\":\"12\",\"messageArray\":{\"message_id\":\"3\",\"message_title\":\"京东集团校园招聘\"}}");
        assertEquals(SIndexActivity.class.getName(), student.getComponent().getClassName());
        // The value 101 marks the home as opened from a push.
        assertEquals(101, student.getIntExtra("comeFromPushIntent", 0));
        // the student home opens the talk the message names
        SIndexActivity home = launch(student);
        Intent talk = nextStarted(home);
        assertEquals(SchoolWebviewActivity.class.getName(), talk.getComponent().getClassName());
        // putSchool_id takes message_id from messageArray as a string.
        assertEquals("3", talk.getStringExtra("putSchool_id"));
        assertEquals("京东集团校园招聘", talk.getStringExtra("title"));

        loggedIn("13800000402", 2);
        // Message 5 is sent while an employer is logged in.
        Intent employer = tap("{\"message\":\"5\"}");
        assertEquals(BIndexNewActivity.class.getName(), employer.getComponent().getClassName());
        // the employer home opens the received resumes
        assertEquals(BResumeCollectActivity.class.getName(), nextStarted(launch(employer)).getComponent().getClassName());
    }
}
