/*
 * Covers a student's first run. The splash sends a student with no profile to the profile screen,
 * that screen leads to the job-intention screen, and the intention screen opens the home. Pickers
 * are driven through StudentTestBase's static popup and pick helpers, and images through the
 * picker singleton's callback. The results are then checked in the server's Resumes and Store
 * records. The second half of each test reopens the screen and submits the loaded data unchanged,
 * to check that nothing is reset or duplicated.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.ralrovo.service.fristjob.business.view.activity.BCareerTypeChangeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SChiefInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIntentionJobActivity;
import com.ralrovo.service.fristjob.utils.common.AppMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import fristjob.server.Resumes;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S1 the first-run profile and S2 the first-run job intention, from the splash of a student who has not filled them. */
public class StudentOnboardingTest extends MarketTest {

    /**
     * True when no dialog has been shown yet or the latest one is closed, so waits also pass on
     * screens that never opened a dialog.
     */
    private static boolean idle() {
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void firstRunProfileIsSavedAndKeepsItsSchoolStatus() throws Exception {
        Store.User u = loggedIn("13700000001", 1);
        SChiefInfoActivity info = launch(nextStarted(SplashTest.splash(this)));
        ((EditText) info.findViewById(R.id.et_student_name)).setText("李明");
        ((EditText) info.findViewById(R.id.et_student_school_name)).setText("北京大学");
        ((EditText) info.findViewById(R.id.et_student_domain)).setText("计算机科学");
        tap(info.findViewById(R.id.ll_student_chief_state));
        // The chosen status is checked on screen below and stored as school_status 1.
        StudentTestBase.pick(StudentTestBase.popup().findViewById(R.id.minute_pv_edu), 0);  // 实习
        tap(StudentTestBase.popup().findViewById(R.id.tv_guanbi_edu));
        tap(info.findViewById(R.id.ll_student_chief_xl));  // degrees: user/resumeinfo
        waitFor(() -> "选择学历".equals(StudentTestBase.text(StudentTestBase.popup(), R.id.tv_title)));
        StudentTestBase.pick(StudentTestBase.popup().findViewById(R.id.minute_pv_edu), 4);  // 初中 … 本科
        tap(StudentTestBase.popup().findViewById(R.id.tv_guanbi_edu));
        tap(info.findViewById(R.id.iv_student_icon));
        AndroidImagePicker.getInstance().onImagePicked(EmployerMeTest.picture());
        // Waits until the avatar upload is stored and its dialog is gone before moving on to the
        // next step.
        waitFor(() -> !server.store.files.isEmpty() && idle());
        assertEquals("实习", StudentTestBase.text(info, R.id.tv_student_chief_state));
        tap(info.findViewById(R.id.bt_student_info_next));
        assertEquals(SIntentionJobActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        // The resume is read only after next was tapped, because that tap is what saves the
        // profile.
        Resumes.Resume res = Resumes.of(server.store).resume(server.store, u);
        assertEquals("李明", u.user_name);
        assertTrue(server.store.files.containsKey(u.user_img));
        assertEquals(1, res.intention.school_status);
        assertEquals("北京大学 计算机科学 本科", res.lastSchool().school_name + " " + res.lastSchool().specialty + " " + res.lastSchool().education_name);

        // the intention is still missing, so the splash opens the profile again; its loaded status goes back unchanged
        SChiefInfoActivity again = launch(nextStarted(SplashTest.splash(this)));
        // Waiting for the loaded status matters: tapping next earlier would submit a form that is
        // still empty.
        waitFor(() -> "实习".equals(StudentTestBase.text(again, R.id.tv_student_chief_state)));
        tap(again.findViewById(R.id.bt_student_info_next));
        assertEquals(SIntentionJobActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(1, res.intention.school_status);
        // Resubmitting keeps a single school entry, so the loaded school is updated in place and
        // not added again.
        assertEquals(1, res.school.size());
    }

    @Test
    public void firstRunIntentionOpensTheHome() {
        Store.User u = loggedIn("13700000002", 1);
        // Logging out of chat and clearing the push alias first means the checks below prove that
        // the submit itself logged both in.
        EMClient.getInstance().logout(true);
        JPushInterface.setAlias(ctx(), 0, null);
        SIntentionJobActivity job = Robolectric.buildActivity(SIntentionJobActivity.class).setup().get();
        tap(job.findViewById(R.id.ll_chief_dream_job));
        Intent request = nextStarted(job);
        BCareerTypeChangeActivity types = launch(request);
        // A top-level category in the first list opens a popup, where the Java row of
        // recyclerViewThree is chosen.
        tap(withText(row((RecyclerView) types.findViewById(R.id.recyclerView), 0), "技术"));
        tap(withText(row((RecyclerView) StudentTestBase.popup().findViewById(R.id.recyclerViewThree), 0), "Java"));
        StudentTestBase.answer(job, request, types);
        tap(job.findViewById(R.id.ll_chief_line_money));
        View money = StudentTestBase.popup();
        StudentTestBase.pick(money.findViewById(R.id.minute_pv_1), 8);  // 8, the upper wheel then at 9
        tap(money.findViewById(R.id.tv_guanbi_double));
        tap(job.findViewById(R.id.ll_chief_dream_address));
        tap(StudentTestBase.popup().findViewById(R.id.Select_City_Ok));  // the picker's first: 北京市 东城区
        assertEquals("Java 8-9k", ((TextView) job.findViewById(R.id.chief_dream_career_name)).getText() + " "
                + ((TextView) job.findViewById(R.id.chief_dream_money_name)).getText());
        tap(job.findViewById(R.id.bt_submit));
        assertEquals(SIndexActivity.class.getName(), nextStarted(job).getComponent().getClassName());
        Resumes.Intention in = Resumes.of(server.store).resume(server.store, u).intention;
        // The career id, the salary range and the city id come from the three pickers; 110101 is
        // the first city entry in the picker.
        assertEquals("10101 8-9k 110101", in.career_name_id + " " + in.salary_range + " " + in.city_id);
        // Saving the intention leaves resume_status at 0.
        assertEquals(0, u.resume_status);
        assertEquals("first_job_" + u.user_id + "_1", EMClient.getInstance().getCurrentUser());   // chat and push logged in
        assertEquals("first_job_" + u.user_id + "_1", JPushInterface.currentAlias());
        // The stored city name is kept here, so the check after resubmitting shows that an
        // intention loaded and not picked again leaves it unchanged.
        String city = AppMethod.getCityName(ctx());
        SIntentionJobActivity again = Robolectric.buildActivity(SIntentionJobActivity.class).setup().get();
        waitFor(() -> "Java".contentEquals(((TextView) again.findViewById(R.id.chief_dream_career_name)).getText()));
        tap(again.findViewById(R.id.bt_submit));   // the loaded intention, its city not picked again
        waitFor(again::isFinishing);
        assertEquals(city, AppMethod.getCityName(ctx()));
        // Once the intention is stored, the splash goes straight to the home instead of
        // onboarding.
        assertEquals(SIndexActivity.class.getName(), nextStarted(SplashTest.splash(this)).getComponent().getClassName());
    }
}
