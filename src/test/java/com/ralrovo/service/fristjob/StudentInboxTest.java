/*
 * Covers the student's inbox screens: collections, who viewed or collected the resume,
 * applications, interview and part-time invitations, messages, notifications and push routes. Data
 * is seeded by calling the same API paths the other role's app would use, through
 * StudentPositionTest.call, employer and job, so the server holds what a real flow leaves behind.
 * Each screen is then built and checked by its row texts, by clicks and by the store afterwards.
 * row and page are shared helpers, and invite chains the employer and student calls that carry an
 * invitation to a result.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.sector.view.fragment.SchoolRecruitfragment;
import com.ralrovo.service.fristjob.student.adapter.MyFragmentAdapter;
import com.ralrovo.service.fristjob.student.view.activity.MyPartResumeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCareerInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCollectionActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyEventInfoActvity;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SDeliverActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.student.view.activity.SInterviewDiscussActivity;
import com.ralrovo.service.fristjob.student.view.activity.SMessageActivity;
import com.ralrovo.service.fristjob.student.view.activity.SOfferActivity;
import com.ralrovo.service.fristjob.student.view.activity.SWannerActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserNotifySetActivity;
import com.ralrovo.service.fristjob.student.view.activity.ToBeAcceptActivity;
import com.ralrovo.service.fristjob.student.view.fragment.ChatListFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SUserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import fristjob.server.Applies;
import fristjob.server.Market;
import fristjob.server.Resumes;
import fristjob.server.Store;

import static com.ralrovo.service.fristjob.StudentPositionTest.call;
import static com.ralrovo.service.fristjob.StudentPositionTest.employer;
import static com.ralrovo.service.fristjob.StudentPositionTest.job;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S33–S40, S43: the student's collections, who viewed / collected me, applications, interviews, part-time inbox,
 *  messages, notifications and push routes. */
public class StudentInboxTest extends AppTest {

    /** Row i (1 = first: a YRecycleview's pull header is row 0) of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // Measuring and laying the list out at a fixed 1000 by 5000 makes it bind rows, so a view
        // holder exists; without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Throws a NullPointerException when no holder exists for i, as for an index past the end.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Page i of a ViewPager host, its list. */
    static RecyclerView page(ViewPager pager, int i) {
        // Selecting the page first lets the pager create it; getItem(i) must return a fragment
        // whose view has been created, or getView is null.
        pager.setCurrentItem(i);
        return (RecyclerView) ((MyFragmentAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.yrecycle_view);
    }

    static String resume(AppTest t, Store.User u) {
        // Resumes.of(store) holds the student's resume, and its id is returned as a string because
        // the API calls take string parameters.
        return "" + Resumes.of(t.server.store).resume(t.server.store, u).resume_id;
    }

    /** The employer's interview invitation to the student (company/interview/invitation); with a result, then accepted,
     *  attended and passed ("1") or not ("2"). */
    private Applies.Invitation invite(Store.User e, Store.User u, Market.Job j, String time, String result) throws Exception {
        // The employer's own account serves as the contact phone, which the invitation row shows
        // next to the contact name.
        call(this, e, 2, "company/interview/invitation", "resume_id", resume(this, u), "career_id", "" + j.career_id,
                "inter_address", "星海大厦3层", "inter_name", "王经理", "inter_phone", e.user_account, "inter_time", time);
        // Index 0 is taken as the invitation just made, so the store must keep the newest first.
        Applies.Invitation i = Applies.of(server.store).invitations.get(0);
        if (result != null) {
            // The student accepts (1), the employer marks the interview attended (3), then the
            // employer records the result; all three calls are needed to give the invitation a
            // result.
            call(this, u, 1, "user/interview/userinterviewstatus", "invitation_id", "" + i.invitation_id, "inter_status", "1");
            call(this, e, 2, "company/interview/companyinterviewstatus", "invitation_id", "" + i.invitation_id, "inter_status", "3");
            call(this, e, 2, "company/interview/companyinterviewresult", "invitation_id", "" + i.invitation_id, "inter_status", result);
        }
        return i;
    }

    @Test
    public void collectionsShowPositionsCompaniesTalksAndSwipeRemoves() throws Exception {
        Store.User e = employer(this, "13800007001", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        Store.User u = loggedIn("13900007001", 1);
        // collect_type 3 is a position, 2 a company and 4 a campus talk with school id 1, matching
        // the three collection pages in that order.
        call(this, u, 1, "user/add/collect", "ccs_id", "" + j.career_id, "collect_type", "3");
        call(this, u, 1, "user/add/collect", "ccs_id", e.user_id, "collect_type", "2");
        call(this, u, 1, "user/add/collect", "ccs_id", "1", "collect_type", "4");
        SCollectionActivity a = Robolectric.buildActivity(SCollectionActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        RecyclerView works = page(pager, 0);
        // This list has no pull header, so its single item is row 0 and the count is exactly 1.
        waitFor(() -> works.getAdapter().getItemCount() == 1);
        View r = row(works, 0);
        assertTrue(texts(r).containsAll(asList("Java开发工程师", "星海科技", "本科")));
        r.performClick();
        Intent open = nextStarted(a);
        assertEquals(SCareerInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("" + j.career_id, open.getStringExtra("career_id"));
        // The swipe delete button is clicked directly, without a swipe; removal is checked in the
        // store, not in the list.
        r.findViewById(R.id.cart_swipe_del).performClick();
        waitFor(() -> server.store.collect(u, 1, 3, "" + j.career_id) == null);

        RecyclerView companies = page(pager, 1);
        waitFor(() -> companies.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(companies, 0)).contains("星海科技"));
        RecyclerView talks = page(pager, 2);
        waitFor(() -> talks.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(talks, 0)).contains(server.store.school("1").school_title));
    }

    @Test
    public void whoViewedAndWhoCollectedMeAreShownAndMarkedSeen() throws Exception {
        Store.User e = employer(this, "13800007002", "星海科技");
        job(this, e, "Java开发工程师", 1);
        Store.User u = loggedIn("13900007002", 1);
        call(this, e, 2, "company/resume/details", "resume_id", resume(this, u));
        call(this, e, 2, "company/add/collect/peoples", "ccs_id", u.user_id, "collect_type", "1");
        SWannerActivity a = Robolectric.buildActivity(SWannerActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        RecyclerView looks = page(pager, 0);
        // Three items are the pull header, one data row and the footer, so the data row is at
        // position 1.
        waitFor(() -> looks.getAdapter().getItemCount() == 3);
        View r = row(looks, 1);
        assertTrue(texts(r).contains("热招职位：Java开发工程师等1个职位"));
        // Showing the list is enough to mark the view record seen (status 1); no click is needed.
        waitFor(() -> Applies.of(server.store).looks.get(0).status == 1);
        r.performClick();
        Intent open = nextStarted(a);
        assertEquals(SCompanyInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(e.user_id, open.getStringExtra("c_user_id"));
        RecyclerView collects = page(pager, 1);
        waitFor(() -> collects.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(collects, 1)).contains("星海科技"));
        // Showing the collect page adds one entry to seenCollects.
        waitFor(() -> Applies.of(server.store).seenCollects.size() == 1);
    }

    @Test
    public void applicationsListOpensThePositionWithoutApply() throws Exception {
        Store.User e = employer(this, "13800007003", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        Store.User u = loggedIn("13900007003", 1);
        // The resume is delivered through the API, so the list has one application between its
        // header and footer.
        call(this, u, 1, "user/delivery/resumedelivery", "career_id", "" + j.career_id, "c_user_id", e.user_id);
        SDeliverActivity a = Robolectric.buildActivity(SDeliverActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.yrecycle_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View r = row(rv, 1);
        assertTrue(texts(r).containsAll(asList("Java开发工程师", "星海科技")));
        r.findViewById(R.id.item_view).performClick();
        Intent open = nextStarted(a);
        // ClickType 101 is the mode in which the position page hides its apply button, checked
        // below as btn_commit GONE.
        assertEquals("101", open.getStringExtra("ClickType"));
        SCareerInfoActivity page = launch(open);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Java开发工程师"));
        assertEquals(View.GONE, page.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void invitationsAreAcceptedRefusedCancelledAndReviewed() throws Exception {
        Store.User e = employer(this, "13800007004", "星海科技"), e2 = employer(this, "13800007014", "云帆网络");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        Store.User u = loggedIn("13900007004", 1);
        // The first invitation runs to a passed result, while the second, from another employer,
        // and the third stay pending. Rows come newest first: row 1 is the third, row 2 the second
        // and row 3 the first, plus a header and a footer, which makes 5.
        invite(e, u, j, "2026-01-05 10:00", "1");
        Applies.Invitation refuse = invite(e2, u, job(this, e2, "测试工程师", 1), "2026-01-06 10:00", null);
        Applies.Invitation accept = invite(e, u, j, "2026-01-07 10:00", null);
        ToBeAcceptActivity a = Robolectric.buildActivity(ToBeAcceptActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_to_be_accept);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertTrue(texts(row(rv, 1)).containsAll(asList("王经理\t13800007004", "2026-01-07 10:00", "接受面试")));
        row(rv, 1).findViewById(R.id.tv_jieshou).performClick();
        waitFor(() -> "已接受面试邀请".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting stores 2; the waits below expect 11 for a refusal and 21 for cancelling an
        // accepted interview.
        assertEquals(2, accept.inter_status);
        row(rv, 2).findViewById(R.id.tv_jujue).performClick();
        waitFor(() -> refuse.inter_status == 11);
        // After the reload, the accepted row stays at 1, but its second button now cancels rather
        // than refuses.
        waitFor(() -> texts(row(rv, 1)).contains("取消面试"));
        row(rv, 1).findViewById(R.id.tv_jujue).performClick();
        waitFor(() -> accept.inter_status == 21);
        waitFor(() -> texts(row(rv, 3)).contains("评价面试"));
        // The passed invitation's first button now opens the review screen.
        row(rv, 3).findViewById(R.id.tv_jieshou).performClick();
        Intent review = nextStarted(a);
        SInterviewDiscussActivity d = launch(review);
        ((TextInputLayout) d.findViewById(R.id.text_input_user_name)).getEditText().setText("面试流程清楚，面试官很专业");
        for (int id : new int[]{R.id.rating_bar_a, R.id.rating_bar_b, R.id.rating_bar_c}) {
            RatingBar bar = (RatingBar) d.findViewById(id);
            // setRating would report fromUser as false, so the listener is called directly with
            // true.
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4, true); // the user's touch
        }
        d.findViewById(R.id.title_bar_edt).performClick();
        waitFor(() -> !Market.of(server.store).discusses.isEmpty());
        // The stored review is tied to the position of the invitation being reviewed.
        assertEquals("" + j.career_id, Market.of(server.store).discusses.get(0).career_id);
    }

    @Test
    public void interviewPagesFollowPageIndex() throws Exception {
        Store.User e = employer(this, "13800007005", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        Store.User u = loggedIn("13900007005", 1);
        // One invitation ends as failed ("2") and one stays pending, so each tab has exactly one
        // row.
        invite(e, u, j, "2026-01-05 10:00", "2");
        Applies.Invitation pending = invite(e, u, j, "2026-01-09 10:00", null);
        // pageIndex 2 opens the finished-interviews tab first; the radio buttons then switch the
        // same list.
        SOfferActivity done = Robolectric.buildActivity(SOfferActivity.class,
                new Intent(ctx(), SOfferActivity.class).putExtra("pageIndex", 2)).setup().get();
        RecyclerView rv = (RecyclerView) done.findViewById(R.id.rv_offer);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rv, 1)).containsAll(asList("未通过", "2026-01-05 10:00")));
        View status = row(rv, 1).findViewById(R.id.tv_offer_status);
        assertTrue(status.getWidth() < ((View) status.getParent()).getWidth());  // a badge, not a band across the row
        ((View) done.findViewById(R.id.radiobutton1)).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2); // nothing waiting for the interview
        ((View) done.findViewById(R.id.radiobutton0)).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rv, 1)).contains("2026-01-09 10:00"));
        // Refusing from this screen stores 11, the same value as refusing from ToBeAcceptActivity.
        row(rv, 1).findViewById(R.id.tv_jujue).performClick();
        waitFor(() -> pending.inter_status == 11);
    }

    @Test
    public void partTimeInboxAndCollectedPartTimePositions() throws Exception {
        Store.User e = employer(this, "13800007006", "星海科技");
        Market.Job p1 = job(this, e, "周末促销员", 2);
        job(this, e, "家教老师", 2);
        Store.User u = loggedIn("13900007006", 1);
        // Unlike company/interview/invitation, the part-time invitation is sent with only the
        // resume and the position.
        call(this, e, 2, "company/interview/partinvitation", "resume_id", resume(this, u), "career_id", "" + p1.career_id);
        // career_type 2 files the collect as part-time, and the second page is expected to list
        // it.
        call(this, u, 1, "user/add/collect", "ccs_id", "" + p1.career_id, "collect_type", "3", "career_type", "2");
        MyPartResumeActivity a = Robolectric.buildActivity(MyPartResumeActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        RecyclerView inbox = page(pager, 0);
        waitFor(() -> inbox.getAdapter().getItemCount() == 3);
        View r = row(inbox, 1);
        // The row counts both positions the employer published, so the second job() call matters
        // here.
        assertTrue(texts(r).containsAll(asList("王经理", "星海科技", "等2个职位")));
        r.findViewById(R.id.tv_message_call).performClick();
        // The call button opens a dialog showing the employer's number.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13800007006"));
        RecyclerView collected = page(pager, 1);
        waitFor(() -> collected.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(collected, 1)).containsAll(asList("周末促销员", "周末兼职")));
    }

    @Test
    public void messagesAreListedMarkedReadAndOpenTheirThread() throws Exception {
        Store.User e = employer(this, "13800007007", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        // The second user is created directly in the store and never logs in; only its name is
        // needed for the message row.
        Store.User u = loggedIn("13900007007", 1), other = server.store.createUser("13900007008");
        other.user_name = "李同学";
        call(this, u, 1, "user/interview/discuss", "c_user_id", e.user_id, "career_id", "" + j.career_id, "discuss_info", "面试体验不错",
                "salary_evaluation", "4", "company_ambient", "4", "development", "4");
        // The discussion made by the call above is the only one, so it is at index 0.
        int discuss = Market.of(server.store).discusses.get(0).discuss_id;
        // Another user's reply to the student's discussion is what shows up as the student's
        // message.
        call(this, other, 1, "user/interview/replydiscuss", "discuss_id", "" + discuss, "discuss_type", "1", "discuss_info", "同感");
        SMessageActivity a = Robolectric.buildActivity(SMessageActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.yrecycle_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rv, 1)).containsAll(asList("李同学", "回复了你的评价")));
        // Showing the list marks the reply seen without any click.
        waitFor(() -> Applies.of(server.store).seenReplies.size() == 1);
        row(rv, 1).performClick();
        Intent open = nextStarted(a);
        assertEquals(SCompanyEventInfoActvity.class.getName(), open.getComponent().getClassName());
        assertEquals("" + discuss, open.getStringExtra("discuss_id"));
    }

    @Test
    public void notificationRowsAndPushesOpenTheScreenOfTheirType() throws Exception {
        Store.User u = loggedIn("13900007009", 1);
        // Message type 3 in the push data is expected to route through the home, switching it to
        // SUserFragment and then opening SOfferActivity on page 2.
        server.store.addPush(u, 1, "面试邀请", "您收到一条面试邀请", Collections.singletonMap("message", 3));
        StudentUserNotifySetActivity list = Robolectric.buildActivity(StudentUserNotifySetActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.yrecycle_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, 1).performClick();
        SIndexActivity home = launch(nextStarted(list));
        // Exactly one SUserFragment means the home switched to the user tab without adding the
        // fragment twice.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SUserFragment).count());
        Intent offers = nextStarted(home);
        assertEquals(SOfferActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals(2, offers.getIntExtra("pageIndex", 0));

        // A JPush notification-open broadcast with message type 2. The receiver starts the home
        // from outside any activity, so the intent is read from the application's shadow.
        ctx().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"message\":2}"));
        // A one-element array lets the lambda keep the intent it polled, because a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        SIndexActivity home2 = launch(started[0]);
        assertEquals(MyPartResumeActivity.class.getName(), nextStarted(home2).getComponent().getClassName());

        Bundle school = new Bundle();
        // 101 with a JSON payload is the form of extras a push hands to the home; type 12's
        // message_id becomes the school id at the end of the page URL.
        school.putInt("comeFromPushIntent", 101);
        school.putString("comeFromPushIntentJSON", "{\"message\":12,\"messageArray\":{\"message_id\":\"3\",\"message_title\":\"宣讲会\"}}");
        SIndexActivity home3 = launch(new Intent(ctx(), SIndexActivity.class).putExtras(school));
        Intent web = nextStarted(home3);
        assertEquals(SchoolWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("loadUrl").matches("https://.*&school_id=3"));
        // Type 12 also switches the home to the campus list tab.
        assertTrue(home3.getSupportFragmentManager().findFragmentByTag(SchoolRecruitfragment.class.getName()).isVisible());
        assertNull(home3.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName())); // not the chat tab
    }
}
