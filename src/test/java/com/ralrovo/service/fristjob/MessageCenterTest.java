/*
 * Drives the message centre screens under Robolectric against the stub server's store. Notices and
 * pushes are seeded straight into server.store, then the centre screen is built and a row is
 * tapped. The screen it starts is launched and polled with waitFor until its list or empty view
 * settles. One test pages through system notices and opens one notice's detail. The other checks
 * that the user-notice entry opens the student or the employer list, depending on the stored
 * user_type.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.view.View;

import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.business.view.activity.BUserNotifySetActivity;
import com.ralrovo.service.fristjob.sector.view.activity.NotifyMessageActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SystemUserNotifySetActivity;
import com.ralrovo.service.fristjob.student.view.activity.MessageInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserNotifySetActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre: system notices (paged, detail) and the user's notices of each role. */
public class MessageCenterTest extends AppTest {

    /**
     * Counts only the notice rows. With ten notices loaded the adapter reports 12 items, so this
     * returns 10.
     */
    private static int rows(View list) {
        return ((YRecycleview) list).getAdapter().getItemCount() - 2; // header and footer
    }

    @Test
    public void systemNoticesPageByPageAndOneNoticesDetail() {
        Store.User u = loggedIn("13800000201", 1);
        // Ten notices of type 0 are added on top of the welcome notice, so the store holds eleven
        // and the first page of ten leaves one for the next page.
        for (int i = 1; i <= 10; i++) server.store.addMessage(u, 0, "通知 " + i, "第 " + i + " 条通知的内容", null);
        NotifyMessageActivity centre = Robolectric.buildActivity(NotifyMessageActivity.class).setup().get();
        centre.findViewById(R.id.line_notify_system).performClick();
        SystemUserNotifySetActivity list = launch(nextStarted(centre));
        YRecycleview rv = (YRecycleview) list.findViewById(R.id.yrecycle_view);
        waitFor(() -> rows(rv) == 10);
        assertTrue(texts(rv).contains("通知 10"));
        // The second page brings only the one remaining notice.
        rv.loadMore();
        waitFor(() -> rows(rv) == 11); // the welcome notice is the oldest
        rv.loadMore(); // an empty page: nothing more
        // The dialog closing is what shows the load ended, because the row count stays at 11 and
        // cannot reveal it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(11, rows(rv));

        // Position 1 is the first row after the header, which is the newest notice ("通知 10"), so
        // the detail must show the tenth content.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        MessageInfoActivity info = launch(nextStarted(list));
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("第 10 条通知的内容"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("通知 10"));
        // The store's first message is expected to be the notice just opened, marked read once its
        // detail loads.
        assertEquals(1, u.messages.get(0).status); // now read
    }

    @Test
    public void userNoticesFollowTheRole() throws Exception {
        Store.User u = loggedIn("13800000202", 1);
        // The push is addressed to role 2 and carries the payload message=5.
        server.store.addPush(u, 2, "有人投递了简历", "张三投递了您的职位", Collections.singletonMap("message", "5"));
        NotifyMessageActivity centre = Robolectric.buildActivity(NotifyMessageActivity.class).setup().get();
        centre.findViewById(R.id.line_notify_user).performClick();
        Intent next = nextStarted(centre);
        // With user_type still 1, the user-notice entry leads to the student list.
        assertEquals(StudentUserNotifySetActivity.class.getName(), next.getComponent().getClassName());
        StudentUserNotifySetActivity student = launch(next);
        waitFor(() -> student.findViewById(R.id.base_empty_view).getVisibility() == View.VISIBLE); // the push is the employer's

        // Storing user_type 2 makes the same entry open the employer list instead.
        SharePreferenceUtil.setValue(ctx(), "user_type", 2);
        centre.findViewById(R.id.line_notify_user).performClick();
        BUserNotifySetActivity employer = launch(nextStarted(centre));
        YRecycleview rv = (YRecycleview) employer.findViewById(R.id.yrecycle_view);
        waitFor(() -> texts(rv).contains("有人投递了简历"));
        // Tapping the push row routes to the employer home with comeFromPushIntent set to 101, and
        // the payload comes through as JSON with message 5.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent home = nextStarted(employer);
        assertEquals(BIndexNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(101, home.getIntExtra("comeFromPushIntent", 0));
        assertEquals(5, new JSONObject(home.getStringExtra("comeFromPushIntentJSON")).getInt("message"));
    }
}
