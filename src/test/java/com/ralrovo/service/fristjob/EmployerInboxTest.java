/*
 * Robolectric tests of the employer's inbox-like screens. Each test seeds the in-memory server
 * store directly (deliveries, collects, looks, invitations) and then opens the screen from the
 * "我的" tab via meTab() and open(). It then reads the RecyclerView found by list() and checks row
 * texts, the intents started on tap, and the store records that taps change. The interview test
 * then switches the app to the student with as() and checks that the outcome shows on the
 * student's offers screen. Helpers at the end build collect records and invitations with fixed
 * details.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrovo.service.fristjob.business.view.activity.BOfferManagerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BResumeCollectActivity;
import com.ralrovo.service.fristjob.business.view.activity.BWorkInfoActivity;
import com.ralrovo.service.fristjob.business.view.activity.SeenedMeActivity;
import com.ralrovo.service.fristjob.business.view.activity.YMianshiActivity;
import com.ralrovo.service.fristjob.business.view.fragment.BCollectionPeopleFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BCollectionSchoolFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BOfferFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BResumeFragment;
import com.ralrovo.service.fristjob.business.view.fragment.SawToFragment;
import com.ralrovo.service.fristjob.student.view.activity.SOfferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fristjob.server.Applies;
import fristjob.server.Resumes;
import fristjob.server.Store;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Received resumes, collected candidates and campus talks, who viewed my company, and interviews. */
public class EmployerInboxTest extends EmployerMeTest {
    /**
     * These are the two urlApi arguments that tell BOfferFragment instances apart. list() uses
     * them to pick the tab: one for invitations awaiting acceptance, one for interviews waiting to
     * happen.
     */
    private static final String WAIT_ACCEPT = "company/interview/companywaitaccept", WAIT = "company/interview/companyinterviewwait";

    @Test
    public void receivedResumeOpensTheResume() {
        Store.User e = loggedIn("13800010001", 2), s = student("13800010002", "李雷");
        Applies.Delivery d = new Applies.Delivery();
        // The delivery ties the student to the employer and to one of the employer's positions.
        // The career id is stored as a string, so it is built with "" + id.
        d.delivery_id = server.store.nextId(); d.user_id = s.user_id; d.c_user_id = e.user_id;
        d.career_id = "" + position(e, "Android开发").career_id; d.add_time = Store.now();
        // The delivery is added straight to the store's list, so no app screen is involved in
        // creating it.
        Applies.of(server.store).deliveries.add(d);
        BResumeCollectActivity a = open(meTab().findViewById(R.id.line_resume));
        RecyclerView rv = list(a, BResumeFragment.class, null);
        // With one delivery the adapter reports 3 items, and the delivery is read from index 1.
        // The same pattern, one record giving 3 items, holds for the other lists in this file.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View row = row(rv, 1);
        assertTrue(texts(row).containsAll(asList("李雷", "Android开发", "北京大学")));
        row.findViewById(R.id.item_onclick).performClick();
        Intent resume = nextStarted(a);
        assertEquals(BWorkInfoActivity.class.getName(), resume.getComponent().getClassName());
        // The resume page gets ids as string extras: the student's resume id, and the delivery id
        // on the next line.
        assertEquals("" + Resumes.of(server.store).resume(server.store, s).resume_id, resume.getStringExtra("resume_id"));
        assertEquals("" + d.delivery_id, resume.getStringExtra("delivery_id"));
    }

    @Test
    public void collectedPeopleAndTalksAreRemovedBySwiping() {
        Store.User e = loggedIn("13800010003", 2);
        // Type 1 collects candidates keyed by user id; type 4 collects talks keyed by school id.
        // collect() inserts at index 0, so the last added shows first: 李雷 before 韩梅梅, school "2"
        // before "1".
        collect(e, 1, student("13800010004", "韩梅梅").user_id);
        collect(e, 1, student("13800010005", "李雷").user_id);
        collect(e, 4, "1");
        collect(e, 4, "2");
        BResumeCollectActivity a = open(meTab().findViewById(R.id.line_resume));
        // The collected lists are only checked after switching to the collections tab.
        a.findViewById(R.id.radiobutton_collect_people).performClick();
        RecyclerView people = list(a, BCollectionPeopleFragment.class, null), talks = list(a, BCollectionSchoolFragment.class, null);
        waitFor(() -> people.getAdapter().getItemCount() == 2 && talks.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(people, 0)).contains("李雷"));
        row(people, 0).findViewById(R.id.cart_swipe_del).performClick();
        waitFor(() -> people.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(people, 0)).contains("韩梅梅"));
        // The talk row shows the stored school's title, looked up by the same id "2".
        assertTrue(texts(row(talks, 0)).contains(server.store.school("2").school_title));
        row(talks, 0).performClick();
        // Tapping a talk opens a page whose loadUrl must be https and end with the talk's school
        // id.
        assertTrue(nextStarted(a).getStringExtra("loadUrl").matches("https://.*&school_id=2"));
        row(talks, 0).findViewById(R.id.cart_swipe_del).performClick();
        waitFor(() -> talks.getAdapter().getItemCount() == 1);
        // Four collects were seeded and one person and one talk were swiped away, leaving 2 in the
        // store.
        assertEquals(2, server.store.collects.size());
    }

    /**
     * Builds a collect record as the employer (role 2) and puts it at the head of the store's
     * list, newest first.
     */
    private void collect(Store.User e, int type, String ccsId) {
        Store.Collect c = new Store.Collect();
        c.collect_id = "" + server.store.nextId(); c.user_id = e.user_id; c.role = 2; c.collect_type = type; c.ccs_id = ccsId;
        c.add_time = Store.now();
        server.store.collects.add(0, c);
    }

    @Test
    public void studentsWhoViewedMyCompanyAreListedAndMarkedSeen() {
        Store.User e = loggedIn("13800010006", 2), s = student("13800010007", "李雷");
        // The look record starts unseen; opening the list must set its status to 1, which the
        // waitFor below checks.
        Applies.of(server.store).look(s.user_id, 1, e.user_id);
        SeenedMeActivity a = open(meTab().findViewById(R.id.tv_company_mes));
        RecyclerView rv = list(a, SawToFragment.class, null);
        // The wait covers both the list filling and the status change, so neither is checked
        // before the screen has loaded.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && Applies.of(server.store).looks.get(0).status == 1);
        View row = row(rv, 1);
        assertTrue(texts(row).containsAll(asList("李雷", "北京大学")));
        row.performClick();
        assertEquals("" + Resumes.of(server.store).resume(server.store, s).resume_id, nextStarted(a).getStringExtra("resume_id"));
    }

    @Test
    public void invitationsAreTrackedAndTheCandidateReminded() {
        Store.User e = loggedIn("13800010008", 2), s = student("13800010009", "李雷");
        invite(e, s, "Android开发");
        BOfferManagerActivity a = open(meTab().findViewById(R.id.line_offer_list));
        RecyclerView sent = list(a, BOfferFragment.class, WAIT_ACCEPT);
        waitFor(() -> sent.getAdapter().getItemCount() == 3);
        View row = row(sent, 1);
        // A fresh invitation shows the pending state text and the remind action.
        assertTrue(texts(row).containsAll(asList("李雷", "Android开发", "接受中", "提醒查看")));
        row.findViewById(R.id.tv_jieshou).performClick();
        // The remind tap must show a toast and push a notification to the student; the newest push
        // is read from index 0.
        waitFor(() -> "已提醒对方查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("面试提醒", s.pushes.get(0).message_title);
    }

    @Test
    public void attendanceAndResultReachTheStudent() {
        Store.User e = loggedIn("13800010010", 2), s = student("13800010011", "李雷");
        Applies.Invitation absent = invite(e, s, "Android开发"), came = invite(e, s, "测试工程师");
        // Both invitations are moved to status 2, so they appear in the waiting list: two records
        // give 4 adapter items.
        absent.inter_status = came.inter_status = 2;
        View me = meTab();
        BOfferManagerActivity a = open(me.findViewById(R.id.line_offer_list));
        RecyclerView waiting = list(a, BOfferFragment.class, WAIT);
        waitFor(() -> waiting.getAdapter().getItemCount() == 4);
        // Finishing an interview sets status 3 and takes the row off the waiting list, dropping
        // the count from 4 to 3.
        row(waiting, 1).findViewById(R.id.tv_jieshou).performClick();   // 完成面试 (the newest: 测试工程师)
        waitFor(() -> came.inter_status == 3 && waiting.getAdapter().getItemCount() == 3);
        row(waiting, 1).findViewById(R.id.tv_jujue).performClick();     // 没来面试
        // Marking a no-show sets status 21, and that row stays in the list showing "未面试".
        waitFor(() -> absent.inter_status == 21 && texts(row(waiting, 1)).contains("未面试"));
        YMianshiActivity done = open(me.findViewById(R.id.line_collection));
        RecyclerView interviewed = list(done, BOfferFragment.class, null);
        waitFor(() -> interviewed.getAdapter().getItemCount() == 3);
        // A finished interview offers two outcomes on its row; choosing the pass action sets
        // status 31 and hides the other option.
        assertTrue(texts(row(interviewed, 1)).containsAll(asList("测试工程师", "不太合适", "通过面试")));
        row(interviewed, 1).findViewById(R.id.tv_jieshou).performClick();
        waitFor(() -> came.inter_status == 31 && !texts(row(interviewed, 1)).contains("不太合适"));
        assertTrue(texts(row(interviewed, 1)).contains("通过面试"));
        // Switches the app to the student (type 1) using the preferences a login stores, so the
        // next screen is the student's view.
        as(s, 1);
        SOfferActivity mine = Robolectric.buildActivity(SOfferActivity.class,
                new Intent(ctx(), SOfferActivity.class).putExtra("pageIndex", 2)).setup().get();
        RecyclerView offers = (RecyclerView) mine.findViewById(R.id.rv_offer);
        waitFor(() -> offers.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(offers, 1)).containsAll(asList("测试工程师", "通过")));
    }

    /**
     * Every invitation gets the same fixed contact, address and time; only the employer, student
     * and position vary.
     */
    private Applies.Invitation invite(Store.User e, Store.User s, String career) {
        return Applies.of(server.store).invite(server.store, e.user_id, s.user_id, "" + position(e, career).career_id,
                "王经理", "13900000000", "北京市海淀区中关村大街1号", "2026-01-05 10:00");
    }
}
