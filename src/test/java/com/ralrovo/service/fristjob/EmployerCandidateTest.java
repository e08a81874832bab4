/*
 * Covers the employer side of candidate browsing, with each test logged in as user type 2 and
 * candidates seeded in the stub server. The full-time and part-time lists are filtered through
 * their menus and paged. A resume is opened, bookmarked and unbookmarked, and a part-time invite
 * is tried at each verification status. A full-time interview invitation is filled in field by
 * field, and a chat is opened and sent. Each test checks both the screen and the records the
 * server stored, such as looks, contacts, invitations, collects and chats.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralrovo.service.fristjob.appsdk.chatsdk.ui.ChatActivity;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.business.view.activity.CareerListChangeActivity;
import com.ralrovo.service.fristjob.business.view.activity.SendCareerResumeActivity;

import com.ralrovo.service.fristjob.business.view.fragment.FullworkFragment;
import com.ralrovo.service.fristjob.business.view.fragment.PartworkFragment;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import fristjob.server.Applies;
import fristjob.server.Resumes;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The employer browses candidates, reads a resume, bookmarks, invites and chats. */
public class EmployerCandidateTest extends EmployerTest {

    @Test
    public void fullTimeCandidatesFilterAndPage() {
        // The change_city value scopes the lists to 北京, which the area menus below expect.
        loggedIn("13800009101", 2);
        SharePreferenceUtil.setValue(ctx(), "change_city", "北京");
        // The four-digit codes feed the job filter and the six-digit ones the area filter; the
        // first two candidates differ in both, which the filters below tell apart.
        candidate("13900009101", "张伟", "10101", "110105", "1", "5");
        candidate("13900009102", "李娜", "10201", "110108", "2", "6");
        // Ten extra candidates share one job and area code, for twelve candidates in all.
        for (int i = 0; i < 10; i++) candidate("1390000920" + i, "学生" + i, "10301", "110114", "3", "4");
        FullworkFragment f = fragment(home(), FullworkFragment.class);
        View root = f.getView();
        YRecycleview list = (YRecycleview) root.findViewById(R.id.mFilterContentView);
        // The first load shows twelve items; loadMore must take the adapter count to fourteen.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.loadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        pickMenu(root, "北京", "海淀区");
        // Only the candidate in area 110108 stays after picking 海淀区.
        waitFor(() -> only(list, "李娜", "张伟", "学生0"));
        pickMenu(root, "海淀区", "不限");
        // Setting the area back to 不限 must restore the full first page of twelve.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        withText(root, "职位").performClick();
        View panel = (View) root.findViewById(R.id.recycler_view_type).getParent();
        RecyclerView[] tiers = {(RecyclerView) panel.findViewById(R.id.recycler_view_type),
                (RecyclerView) panel.findViewById(R.id.recycler_view_child), (RecyclerView) panel.findViewById(R.id.recycler_view)};
        // The three tiers are tapped from the top down; after the last one only the candidate with
        // job code 10101 should stay.
        row(tiers[0], 1).findViewById(R.id.tv_name_title).performClick();   // 技术
        row(tiers[1], 0).findViewById(R.id.tv_name_title).performClick();   // 后端开发
        row(tiers[2], 0).findViewById(R.id.tv_name_title).performClick();   // Java
        waitFor(() -> only(list, "张伟", "李娜", "学生0"));
        // 硕士 drops the first candidate and 本科 brings it back, so the degree filter narrows and
        // widens the list.
        pickMenu(root, "学历", "硕士");
        waitFor(() -> !shown(list).contains("张伟"));
        pickMenu(root, "硕士", "本科");
        waitFor(() -> only(list, "张伟", "李娜", "学生0"));
        // The industry filter 金融 also drops the first candidate, after the job and degree filters.
        pickMenu(root, "行业", "金融");
        waitFor(() -> !shown(list).contains("张伟"));
    }

    @Test
    public void partTimeCandidatesByAreaAndStatus() {
        loggedIn("13800009102", 2);
        SharePreferenceUtil.setValue(ctx(), "change_city", "北京");
        candidate("13900009111", "张伟", "10101", "110105", "1", "5");
        // The second candidate gets school_status 2, so the 在校 filter below keeps only the first.
        candidate("13900009112", "李娜", "10201", "110108", "2", "6").part.school_status = "2";
        View root = fragment(home(), PartworkFragment.class).getView();
        YRecycleview list = (YRecycleview) root.findViewById(R.id.mFilterContentView);
        // A part-time row shows the name, the candidate's text and the daily wage.
        waitFor(() -> shown(list).containsAll(Arrays.asList("张伟", "张伟周末有空", "100/天", "李娜")));
        pickMenu(root, "北京", "海淀区");
        waitFor(() -> only(list, "李娜", "张伟"));
        pickMenu(root, "海淀区", "不限");
        pickMenu(root, "在校", "在校");
        waitFor(() -> only(list, "张伟", "李娜"));
    }

    @Test
    public void inviteAPartTimeCandidateOnceVerified() {
        Store.User me = loggedIn("13800009103", 2);
        // The employer is verified with authen_type 1, and one part-time job is published to offer
        // in the invite dialog.
        me.authen(2).authen_status = 2;
        me.authen(2).authen_type = 1;
        String job = publish(false, "周末促销员");
        SharePreferenceUtil.setValue(ctx(), "change_city", "北京");
        Resumes.Resume zhang = candidate("13900009121", "张伟", "10101", "110105", "1", "5");
        View root = fragment(home(), PartworkFragment.class).getView();
        YRecycleview list = (YRecycleview) root.findViewById(R.id.mFilterContentView);
        waitFor(() -> shown(list).contains("发邀请"));
        // Prompts are indexed by authen_status; status 2 has none because the invite goes through.
        String[] prompts = {"您的企业尚未认证，认证通过后才能邀请人才", "您的企业认证正在审核中，审核通过后才能邀请人才", null};
        for (int status = 0; status <= 2; status++) {
            // Changed before each tap, so the same row is tried at status 0, 1 and 2 and only the
            // last sends the invite.
            me.authen(2).authen_status = status;
            row(list, 1).findViewById(R.id.btn_commit).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            RecyclerView jobs = (RecyclerView) dialog.findViewById(R.id.recycler_view);
            // The dialog loads the employer's jobs; exactly one, the published job, must show
            // before it is selected.
            waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() == 1);
            View item = row(jobs, 0);
            assertTrue(texts(item).contains("周末促销员"));
            item.findViewById(R.id.iv_b_select_jug).performClick();
            // After ticking the job, the left button confirms the invite.
            dialog.findViewById(R.id.left).performClick();
            String prompt = prompts[status];
            if (prompt != null) waitFor(() -> dialogTexts().contains(prompt));
        }
        waitFor(() -> "兼职邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shown(list).contains("已邀请"));
        Applies.Contact c = Applies.of(server.store).contacts.get(0);
        // by_student false marks the contact as started by the employer, tying the candidate,
        // employer and job together.
        assertEquals(Arrays.asList(zhang.user.user_id, me.user_id, job, false), Arrays.asList(c.user_id, c.c_user_id, c.career_id, c.by_student));
    }

    @Test
    public void readAResumeFromTheList() {
        Store.User me = loggedIn("13800009104", 2);
        SharePreferenceUtil.setValue(ctx(), "change_city", "北京");
        Resumes.Resume zhang = candidate("13900009131", "张伟", "10101", "110105", "1", "5");
        FullworkFragment f = fragment(home(), FullworkFragment.class);
        YRecycleview list = (YRecycleview) f.getView().findViewById(R.id.mFilterContentView);
        waitFor(() -> shown(list).contains("张伟"));
        row(list, 1).findViewById(R.id.item_onclick).performClick();
        BWorkInfoActivity page = launch(nextStarted(f.getActivity()));
        RecyclerView sections = (RecyclerView) page.findViewById(R.id.refresh_view);
        // The resume's sections load into the RecyclerView, while the header texts come from the
        // page's own views.
        waitFor(() -> shown(sections).containsAll(Arrays.asList("个人简介", "自我评价：认真负责", "求职意向", "职位10101", "教育经历")));
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("张伟", "北京大学：", "计算机科学", "本科", "邀请面试")));
        // Opening the resume records a look, with the employer as viewer and the candidate as
        // viewed.
        Applies.Look look = Applies.of(server.store).looks.get(0);
        assertEquals(Arrays.asList(me.user_id, zhang.user.user_id), Arrays.asList(look.user_id, look.be_user_id));
    }

    @Test
    public void bookmarkAndUnbookmarkTheCandidate() {
        Store.User me = loggedIn("13800009105", 2);
        Resumes.Resume zhang = candidate("13900009141", "张伟", "10101", "110105", "1", "5");
        BWorkInfoActivity page = resumePage(zhang);
        TextView heart = (TextView) page.findViewById(R.id.title_bar_right_set);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("北京大学："));
        heart.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The heart's drawable resource shows its state, the full icon after bookmarking and the
        // plain icon after removing it.
        assertEquals(R.mipmap.icon_like_full, shadowOf(heart.getCompoundDrawables()[0]).getCreatedFromResId());
        // The same store lookup finds a record after the first tap and none after the second.
        assertNotNull(server.store.collect(me, 2, 1, zhang.user.user_id));
        heart.performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_like, shadowOf(heart.getCompoundDrawables()[0]).getCreatedFromResId());
        assertNull(server.store.collect(me, 2, 1, zhang.user.user_id));
    }

    @Test
    public void sendAFullTimeInterviewInvitation() {
        Store.User me = loggedIn("13800009106", 2);
        me.authen(2).authen_status = 2;
        // authen_type 2 with a full-time job is what the interview form offers in its job picker.
        me.authen(2).authen_type = 2;
        String job = publish(true, "Java开发工程师");
        Resumes.Resume zhang = candidate("13900009151", "张伟", "10101", "110105", "1", "5");
        BWorkInfoActivity page = resumePage(zhang);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("北京大学："));
        page.findViewById(R.id.btn_commit).performClick();
        SendCareerResumeActivity form = launch(nextStarted(page));
        waitFor(() -> texts(form.getWindow().getDecorView()).contains("张伟"));
        form.findViewById(R.id.lint_career_name).performClick();
        // The job picker returns the first job row to the form.
        pick(form, (CareerListChangeActivity a) -> row((RecyclerView) a.findViewById(R.id.yrecycle_view), 0).performClick());
        form.findViewById(R.id.line_resume_time).performClick();
        // The default time is accepted, so the expected time is read back from the form below.
        form.findViewById(R.id.tv_finish).performClick();
        form.findViewById(R.id.line_resume_address).performClick();
        // The address and room number are stored joined, as the expected inter_address shows.
        answer(form, "LocationAddress", "北京市朝阳区望京SOHO");
        form.findViewById(R.id.line_resume_address_number).performClick();
        answer(form, "editTextContent", "T1-1201");
        form.findViewById(R.id.line_name).performClick();
        answer(form, "mEditTextName", "王经理", "mEditTextPhone", "13800009999");
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "面试邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        Applies.Invitation i = Applies.of(server.store).invitations.get(0);
        String time = ((TextView) form.findViewById(R.id.tv_resume_time)).getText().toString();
        assertEquals(Arrays.asList(zhang.user.user_id, me.user_id, job, "北京市朝阳区望京SOHOT1-1201", "王经理", "13800009999", time),
                Arrays.asList(i.user_id, i.c_user_id, i.career_id, i.inter_address, i.inter_name, i.inter_phone, i.inter_time));
        // Besides the invitation record, the candidate gets a push titled 面试邀请.
        assertEquals("面试邀请", zhang.user.pushes.get(0).message_title);
    }

    @Test
    public void chatWithTheCandidate() {
        SplashTest.grantAll();
        Store.User me = loggedIn("13800009107", 2);
        Resumes.Resume zhang = candidate("13900009161", "张伟", "10101", "110105", "1", "5");
        BWorkInfoActivity page = resumePage(zhang);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("北京大学："));
        page.findViewById(R.id.btn_commit_mianshi).performClick();
        Intent i = nextStarted(page);
        // The chat peer id combines the candidate's user id with a _1 suffix, and the chat screen
        // must be started with exactly that id.
        String peer = "first_job_" + zhang.user.user_id + "_1";
        assertEquals(peer, i.getStringExtra("userId"));
        ChatActivity chat = launch(i);
        assertTrue(texts(chat.getWindow().getDecorView()).toString().contains("北京大学"));
        ((EditText) chat.findViewById(R.id.et_chat_content)).setText("你好，方便聊聊吗");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent text must be the last message of the local conversation with that peer and must
        // show in the message list.
        assertEquals("你好，方便聊聊吗", ((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation(peer)
                .getLastMessage().getBody()).getMessage());
        assertTrue(shown((RecyclerView) chat.findViewById(R.id.recycler_view)).contains("你好，方便聊聊吗"));
        // Opening the chat also stores a chat record pairing the candidate with the employer.
        Applies.Chat c = Applies.of(server.store).chats.get(0);
        assertEquals(Arrays.asList(zhang.user.user_id, me.user_id), Arrays.asList(c.student_id, c.employer_id));
    }

    /**
     * Opens the resume page directly, with the resume id as a string and the extras the page
     * reads.
     */
    private BWorkInfoActivity resumePage(Resumes.Resume r) {
        return launch(new Intent(ctx(), BWorkInfoActivity.class).putExtra("resume_id", "" + r.resume_id)
                .putExtra("user_name", r.user.user_name).putExtra("isShowButton", "YES").putExtra("intenttype", "0"));
    }

    /** The list shows `name` and none of the others. */
    private static boolean only(RecyclerView list, String name, String... others) {
        // Returns false as soon as any other name is shown, so the check holds only when name is
        // present and every name in others is absent.
        List<String> s = shown(list);
        for (String o : others) if (s.contains(o)) return false;
        return s.contains(name);
    }
}
