/*
 * Robolectric tests of the student's position screens, run against a local stub server. Each test
 * seeds an employer and a position straight into the server's store with employer() and job(),
 * then logs a student in with a fresh account and opens the screen with the position's id in the
 * intent. It then taps through as a user would and checks two things: what the screen shows
 * (texts, toasts, list rows, dialogs), and what the server now holds, either through its store or
 * by calling it as the employer with call(). Because every test uses its own phone numbers,
 * records made by one test don't match the lookups of another.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrovo.service.fristjob.appsdk.chatsdk.ui.ChatActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCareerEventInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCareerInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.student.view.activity.SPartworkActivity;
import com.ralrovo.service.fristjob.student.view.fragment.ChatListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import fristjob.server.Applies;
import fristjob.server.Market;
import fristjob.server.Store;

import static com.ralrovo.service.fristjob.StudentInboxTest.row;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S16–S21, S44: a position's page, applying, chat and the chat tab, reviews, collecting, a part-time position. */
public class StudentPositionTest extends AppTest {

    /** A verified employer ("王经理") whose company profile has that name. */
    static Store.User employer(AppTest t, String account, String company) {
        Store.User e = t.server.store.createUser(account);
        // The name the position page must show for the recruiter (asserted in the apply test).
        e.user_name = "王经理";
        e.authen(2).authen_status = 2;
        e.authen(2).authen_type = 2;
        // The company name is set on the employer's company record, not on the user; the position
        // page, the chat tab and the part-time page all show it.
        Market.of(t.server.store).companyOf(e).company_name = company;
        return e;
    }

    /** A position the employer published (type 1 全职, 2 兼职): 本科, 应届生, 周末兼职, 日结. */
    static Market.Job job(AppTest t, Store.User e, String name, int type) {
        Market.Job j = new Market.Job();
        // The id comes from the store's counter, and tests pass it to screens as a string extra.
        j.career_id = t.server.store.nextId();
        j.career_type = type; j.user_id = e.user_id; j.career_name = name; j.salary_range = "8k-12k"; j.city_name = "北京市"; j.area_id = "110108"; j.address = "中关村大街1号";
        j.education = "5"; j.working_life = "2"; j.part_type = "1"; j.payment = "3"; j.work_time = "周末"; j.recruit_number = "3";
        j.job_responsibilities = "负责业务开发"; j.add_time = Store.now();
        // Inserted at index 0, ahead of any earlier position in the list.
        t.server.store.positions.add(0, j);
        return j;
    }

    /** Calls the stub server as that user in that role (with the params AppMethod.getHttpMap sends); the reply's text. */
    static String call(AppTest t, Store.User u, int type, String path, String... kv) throws IOException {
        // Opens a new session for this user on the same device id that the query then sends.
        String key = t.server.store.newSession(u, "test-device");
        // The key param is md5(md5(account + session key)), so it is only valid for the session
        // just opened.
        StringBuilder q = new StringBuilder(t.server.url() + path + "?device_id=test-device&user_type=" + type + "&user_id=" + u.user_id
                + "&key=" + Store.md5(Store.md5(u.user_account + key)));
        // kv holds name/value pairs, so call(..., "career_id", "7") appends "&career_id=7"; only
        // values are URL-encoded, and an odd count throws when kv[i + 1] is read.
        for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (Scanner in = new Scanner(new URL(q.toString()).openStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole body as one token; an empty reply
            // makes next() throw instead of returning "".
            return in.useDelimiter("\\A").next();
        }
    }

    private SCareerInfoActivity open(Market.Job j) {
        SCareerInfoActivity a = Robolectric.buildActivity(SCareerInfoActivity.class, new Intent(ctx(), SCareerInfoActivity.class)
                .putExtra("career_id", "" + j.career_id).putExtra("career_type", "全职")).setup().get();
        // Waits until the position's name is on screen, so callers start from a loaded page.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(j.career_name));
        return a;
    }

    @Test
    public void positionPageShowsThePositionAndApplyReachesTheEmployer() throws Exception {
        Store.User e = employer(this, "13800006001", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        Store.User u = loggedIn("13900006001", 1);
        SCareerInfoActivity a = open(j);
        // Checks the company, the education text, the salary, the duties and the recruiter's name
        // against the values seeded above.
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(asList("星海科技", "本科", "8k-12k", "负责业务开发", "王经理")));
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "投递成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the employer's received resumes as role 2; the reply must name this student and
        // the position.
        String received = call(this, e, 2, "company/companyresume");
        assertTrue(received, received.contains("\"user_name\":\"" + u.user_name + "\"") && received.contains("Java开发工程师"));
        // A second apply must be refused with its own toast and must add no delivery, leaving
        // exactly one.
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "您已投递过该职位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Applies.of(server.store).deliveries.size());
    }

    @Test
    public void chatWithTheRecruiterThenFromTheChatTab() {
        Store.User e = employer(this, "13800006002", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        loggedIn("13900006002", 1);
        SCareerInfoActivity a = open(j);
        a.findViewById(R.id.btn_commit_chat).performClick();
        Intent chat = nextStarted(a);
        // The chat target is the employer's user id between "first_job_" and "_2".
        assertEquals("first_job_" + e.user_id + "_2", chat.getStringExtra("userId"));
        ChatActivity c = launch(chat);
        ((EditText) c.findViewById(R.id.et_chat_content)).setText("您好，这个职位还招人吗？");
        c.findViewById(R.id.btn_send).performClick();
        // The sent text must already be the first row of the open chat.
        assertTrue(texts(row((RecyclerView) c.findViewById(R.id.recycler_view), 0)).contains("您好，这个职位还招人吗？"));

        // A new home screen; radiobutton2 switches it to the chat tab, whose fragment is looked up
        // by its class name as tag.
        SIndexActivity home = Robolectric.buildActivity(SIndexActivity.class).setup().get();
        home.findViewById(R.id.radiobutton2).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName()) != null);
        RecyclerView list = (RecyclerView) home.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName())
                .getView().findViewById(R.id.recycler_view);
        // Exactly one conversation is expected: the one just started with this employer.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View r = row(list, 0);
        // The conversation row shows the company, the position and the last message.
        assertTrue(texts(r).containsAll(asList("星海科技", "Java开发工程师", "您好，这个职位还招人吗？")));
        r.performClick();
        // Tapping the row must reopen the chat with the earlier message still in it.
        ChatActivity again = launch(nextStarted(home));
        assertTrue(texts(row((RecyclerView) again.findViewById(R.id.recycler_view), 0)).contains("您好，这个职位还招人吗？"));
    }

    @Test
    public void reviewsOfThePositionAndOneThread() throws Exception {
        Store.User e = employer(this, "13800006003", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        // A second student, not the one logged in, posts the review through the API so the page
        // has one to list.
        Store.User other = server.store.createUser("13900006004");
        call(this, other, 1, "user/interview/discuss", "c_user_id", e.user_id, "career_id", "" + j.career_id,
                "discuss_info", "面试官很专业，流程清楚", "salary_evaluation", "4", "company_ambient", "5", "development", "4");
        loggedIn("13900006003", 1);
        SCareerInfoActivity a = open(j);
        // radiobutton1 switches the page to its reviews tab; the list view is looked for only
        // after it appears in the tree.
        a.findViewById(R.id.radiobutton1).performClick();
        waitFor(() -> a.findViewById(R.id.recyclerView) != null);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The list must reach three items before a row is read; the review is expected at index 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View r = row(rv, 1);
        assertTrue(texts(r).contains("面试官很专业，流程清楚"));
        // Tapping the row's message view opens the thread screen for that review.
        r.findViewById(R.id.tv_message).performClick();
        SCareerEventInfoActivity thread = launch(nextStarted(a));
        waitFor(() -> texts(thread.getWindow().getDecorView()).contains("面试官很专业，流程清楚"));
    }

    @Test
    public void collectAndUncollectFromThePositionPage() {
        Store.User e = employer(this, "13800006005", "星海科技");
        Market.Job j = job(this, e, "Java开发工程师", 1);
        Store.User u = loggedIn("13900006005", 1);
        SCareerInfoActivity a = open(j);
        View like = ((ViewGroup) a.findViewById(R.id.base_content).getParent()).getChildAt(1).findViewById(R.id.title_bar_right_set);
        like.performClick(); // the page's own title bar: the fragments' hidden ones come first in the tree
        // Waits until the store holds a collection record for this student and position.
        waitFor(() -> server.store.collect(u, 1, 3, "" + j.career_id) != null);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same button must undo the collection and remove the record.
        like.performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.collect(u, 1, 3, "" + j.career_id));
    }

    @Test
    public void partTimePageCollectsAndContactsTheEmployer() {
        Store.User e = employer(this, "13800006006", "星海科技");
        Market.Job j = job(this, e, "周末促销员", 2);
        // Set after job() has stored the object; the page shows it (asserted below), so the store
        // holds this same object.
        j.qualification = "沟通能力强";
        Store.User u = loggedIn("13900006006", 1);
        SPartworkActivity a = Robolectric.buildActivity(SPartworkActivity.class, new Intent(ctx(), SPartworkActivity.class)
                .putExtra("career_id", "" + j.career_id).putExtra("title", "周末促销员")).setup().get();
        // Checks the part-time type and payment texts seeded by job(), plus the company and
        // qualification.
        waitFor(() -> texts(a.getWindow().getDecorView()).containsAll(asList("周末兼职", "日结", "星海科技", "沟通能力强")));
        a.findViewById(R.id.title_bar_edt).performClick();
        // The title bar's right item opens a popup whose like entry collects the position.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.device_like).performClick();
        waitFor(() -> server.store.collect(u, 1, 3, "" + j.career_id) != null);
        a.findViewById(R.id.btn_commit).performClick();
        // Contacting shows a dialog with the employer's phone number, which is the employer's
        // account.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13800006006"));
        waitFor(() -> !Applies.of(server.store).contacts.isEmpty());
        // The contact record must be marked as made by the student.
        assertTrue(Applies.of(server.store).contacts.get(0).by_student);
    }
}
