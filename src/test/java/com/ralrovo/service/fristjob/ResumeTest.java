/*
 * Exercises the student's resume editor end to end against the stub server. myResume creates a
 * logged-in student with a resume, opens 我的简历 on it and waits until it has loaded. Each entry
 * screen is opened from that screen, filled with the base class helpers and committed. back then
 * runs the resume screen through a stop and restart so its lists are shown again, and waits for
 * the expected texts. Assertions check both what the screens show and the server-side
 * Resumes.Resume that the saves changed.
 */
package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralrovo.service.fristjob.business.view.activity.BCareerTypeChangeActivity;
import com.ralrovo.service.fristjob.sector.view.activity.CameraScanActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.view.activity.AddEduHistoryActivity;
import com.ralrovo.service.fristjob.student.view.activity.AddProjectHistoryActivity;
import com.ralrovo.service.fristjob.student.view.activity.AddSkillsHistoryActivity;
import com.ralrovo.service.fristjob.student.view.activity.AddWorkHistoryActivity;
import com.ralrovo.service.fristjob.student.view.activity.ChangeResumeTypeActivity;
import com.ralrovo.service.fristjob.student.view.activity.ChangeTypeIndustryActivity;
import com.ralrovo.service.fristjob.student.view.activity.MyDreamPartResumeActivity;
import com.ralrovo.service.fristjob.student.view.activity.MyDreamResumeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SMyResumeActivity;
import com.ralrovo.service.fristjob.student.view.activity.ScanMyFileResumeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import fristjob.server.Resumes;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S24–S32: my resume and its preview, the introduction, the work / project / education / skill entries, the full- and
 *  part-time intentions and the attachment resume. */
public class ResumeTest extends StudentTestBase {
    /**
     * The resume created by the latest myResume call; tests read it to see what the server stored.
     */
    Resumes.Resume res;
    /**
     * The controller of the open resume screen, kept so back can drive its lifecycle and a test
     * can rebuild the screen from the same intent.
     */
    ActivityController<SMyResumeActivity> resumeScreen;

    /** A logged-in student on "我的简历", loaded. */
    SMyResumeActivity myResume(String account) {
        res = resume(student(account));
        // The resume id travels as a String extra, made by concatenating it onto an empty string.
        resumeScreen = Robolectric.buildActivity(SMyResumeActivity.class,
                new Intent(ctx(), SMyResumeActivity.class).putExtra("resume_id", "" + res.resume_id)).setup();
        SMyResumeActivity a = resumeScreen.get();
        // The user name showing the account is taken as the sign that the resume has loaded.
        waitFor(() -> account.equals(text(a, R.id.tv_user_name)));
        return a;
    }

    /** Back on the resume from the screen it opened, waiting for its list to show these texts. */
    void back(int list, String... shown) {
        // Pausing through resuming plays out a return from another screen. The list must then
        // equal the given texts exactly and in order, so calling back with no texts waits for an
        // empty list.
        resumeScreen.pause().stop().restart().start().resume();
        waitFor(() -> texts(resumeScreen.get().findViewById(list)).equals(Arrays.asList(shown)));
    }

    /** Opens the entry shown with this name in the resume's list. */
    <T extends Activity> T entry(int list, String name) {
        // The matched text's parent is the row, and its relat_item child is the view that opens
        // the entry.
        View row = (View) withText(resumeScreen.get().findViewById(list), name).getParent();
        return open(resumeScreen.get(), row.findViewById(R.id.relat_item));
    }

    static void commit(Activity a) {
        a.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void introductionIsSavedAndThePreviewOpens() {
        SMyResumeActivity a = myResume("13800008101");
        edit(a, R.id.line_my_resume_word, "热爱编程，做事踏实");
        // The toast only appears after the server replies, so it is polled.
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals("热爱编程，做事踏实", res.evaluate);
        titleRight(a);
        Intent preview = nextStarted(a);
        assertEquals(WebviewActivity.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("loadUrl");
        // Only the start of the URL and the user, role and resume ids at its end are checked; the
        // middle of the query is left open.
        assertTrue(url, url.startsWith("https://app.resume-site.example/user/resume/preview?device_id=")
                && url.endsWith("&user_id=" + res.user.user_id + "&user_type=1&resume_id=" + res.resume_id));
        // A fresh screen built from the same intent shows the introduction came back from the
        // server, not from the old screen's state.
        SMyResumeActivity again = Robolectric.buildActivity(SMyResumeActivity.class, resumeScreen.getIntent()).setup().get();
        waitFor(() -> "热爱编程，做事踏实".equals(text(again, R.id.tv_user_info)));
    }

    @Test
    public void workEntryIsAddedEditedAndDeleted() {
        SMyResumeActivity a = myResume("13800008102");
        AddWorkHistoryActivity w = open(a, R.id.tv_add_work_history);
        edit(w, R.id.line_project_name, "北京字节科技有限公司");
        edit(w, R.id.line_career_name, "Java开发实习生");
        edit(w, R.id.line_work_zhize, "负责后台接口开发");
        month(w, R.id.line_time_start, 2023, 7);
        // An end month before the start (2023-07 against 2023-03) is refused with a toast, and the
        // screen stays open.
        month(w, R.id.line_time_end, 2023, 3);
        commit(w);
        waitFor(() -> "开始时间不能晚于结束时间".equals(toast()));
        month(w, R.id.line_time_end, 2023, 12);
        commit(w);
        waitFor(w::isFinishing);
        // Each row shows the name and a dotted month range, while the edit screen shows a month
        // with a dash, as in 2023-07.
        back(R.id.recycler_view_work, "北京字节科技有限公司", "2023.07-2023.12");

        AddWorkHistoryActivity e = entry(R.id.recycler_view_work, "北京字节科技有限公司");
        assertEquals("Java开发实习生", text(e, R.id.tv_career_name));
        assertEquals("2023-07", text(e, R.id.tv_time_start));
        edit(e, R.id.line_project_name, "北京字节跳动科技有限公司");
        commit(e);
        waitFor(e::isFinishing);
        back(R.id.recycler_view_work, "北京字节跳动科技有限公司", "2023.07-2023.12");
        // Editing replaced the existing entry rather than adding a second one.
        assertEquals(1, res.working.size());

        AddWorkHistoryActivity d = entry(R.id.recycler_view_work, "北京字节跳动科技有限公司");
        d.findViewById(R.id.btn_delete).performClick();
        waitFor(d::isFinishing);
        back(R.id.recycler_view_work);
        assertTrue(res.working.isEmpty());
    }

    @Test
    public void projectEntryNamesTheMissingFieldAndIsAdded() {
        SMyResumeActivity a = myResume("13800008103");
        AddProjectHistoryActivity p = open(a, R.id.tv_add_project_history);
        // Checks go field by field: an empty form names the project first, and once the name is
        // filled it names the role.
        commit(p);
        assertEquals("请填写项目名称", toast());
        edit(p, R.id.line_project_name, "校园二手交易平台");
        commit(p);
        assertEquals("请填写担任职务", toast());
        edit(p, R.id.line_career_name, "后端负责人");
        edit(p, R.id.line_project_info, "Spring Boot + MySQL，服务全校学生");
        month(p, R.id.line_time_start, 2022, 3);
        month(p, R.id.line_time_end, 2022, 6);
        commit(p);
        waitFor(p::isFinishing);
        back(R.id.recycler_view_project, "校园二手交易平台", "2022.03-2022.06");
        assertEquals("后端负责人", res.project.get(0).career_name);
    }

    @Test
    public void educationEntryTakesTheServersDegreeAndTheOnlyOneStays() {
        SMyResumeActivity a = myResume("13800008104");
        AddEduHistoryActivity e = open(a, R.id.tv_add_edu_history);
        // Waits for the progress dialog to close before the degree wheel is used.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        edit(e, R.id.line_project_name, "北京邮电大学");
        edit(e, R.id.line_career_name, "计算机科学与技术");
        edit(e, R.id.line_edu_info, "ACM 校队成员");
        e.findViewById(R.id.line_project_info).performClick();
        // Index 4 on the degree wheel is expected to be 本科.
        pick(popup().findViewById(R.id.minute_pv_edu), 4);
        popup().findViewById(R.id.tv_guanbi_edu).performClick();
        assertEquals("本科", text(e, R.id.tv_project_info));
        month(e, R.id.line_time_start, 2019, 9);
        month(e, R.id.line_time_end, 2023, 6);
        commit(e);
        waitFor(e::isFinishing);
        back(R.id.recycler_view_edu, "北京邮电大学", "2019.09-2023.06");
        assertEquals("本科", res.school.get(0).education_name);
        AddEduHistoryActivity only = entry(R.id.recycler_view_edu, "北京邮电大学");
        // With only one education entry the delete button is hidden, so that entry cannot be
        // removed.
        assertEquals(View.GONE, only.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("本科", text(only, R.id.tv_project_info));
    }

    @Test
    public void skillIsAddedAndDeleted() {
        SMyResumeActivity a = myResume("13800008105");
        AddSkillsHistoryActivity s = open(a, R.id.tv_add_ability_history);
        edit(s, R.id.line_project_name, "英语六级");
        commit(s);
        // A skill takes a single month, picked through line_career_name, rather than a range.
        assertEquals("请选择时间", toast());
        month(s, R.id.line_career_name, 2021, 12);
        commit(s);
        waitFor(s::isFinishing);
        // A skill's month shows with a dash, as in 2021-12, unlike the dotted ranges in the other
        // lists.
        back(R.id.recycler_view_ability, "英语六级", "2021-12");
        AddSkillsHistoryActivity d = entry(R.id.recycler_view_ability, "英语六级");
        d.findViewById(R.id.btn_delete).performClick();
        waitFor(d::isFinishing);
        back(R.id.recycler_view_ability);
        assertTrue(res.skills.isEmpty());
    }

    @Test
    public void fullTimeIntentionIsSavedAndALoadedSalaryKept() {
        SMyResumeActivity a = myResume("13800008106");
        ChangeResumeTypeActivity type = open(a, R.id.line_resume_dream);
        MyDreamResumeActivity d = open(type, R.id.tv_pull_career);
        // The status field showing 不限 marks the form as loaded.
        waitFor(() -> "不限".equals(text(d, R.id.tv_dream_resume_status)));
        titleRight(d);
        // Saving without a position is refused before anything else is checked.
        assertEquals("请选择职位", toast());
        d.findViewById(R.id.line_dream_career).performClick();
        Intent career = nextStarted(d);
        assertEquals(BCareerTypeChangeActivity.class.getName(), career.getComponent().getClassName());
        // The position picker is never launched; its result is given directly as category 10101
        // with the name Java.
        shadowOf(d).receiveResult(career, Activity.RESULT_OK,
                new Intent().putExtra("resume_id", "10101").putExtra("resume_name", "Java"));
        d.findViewById(R.id.line_int).performClick();
        Intent industry = nextStarted(d);
        ChangeTypeIndustryActivity list = launch(industry);
        withText(list.getWindow().getDecorView(), "金融").performClick();
        answer(d, industry, list);
        d.findViewById(R.id.line_money).performClick();
        // Index 5 in the first column and index 2 in the second give the range 5-8k.
        pick(popup().findViewById(R.id.minute_pv_1), 5);
        pick(popup().findViewById(R.id.minute_pv_2), 2);
        popup().findViewById(R.id.tv_guanbi_double).performClick();
        assertEquals("5-8k", text(d, R.id.tv_dream_money_name));
        d.findViewById(R.id.line_address).performClick();
        // Confirming the city wheel untouched keeps its opening choice, 北京市 东城区 with code 110101.
        popup().findViewById(R.id.Select_City_Ok).performClick();
        d.findViewById(R.id.line_resume_status).performClick();
        // Index 1 on the status wheel is stored as school_status 2.
        pick(popup().findViewById(R.id.minute_pv_edu), 1);
        popup().findViewById(R.id.tv_guanbi_edu).performClick();
        edit(d, R.id.line_people, "希望从事后端开发");
        titleRight(d);
        waitFor(d::isFinishing);
        // Saving also closes the type chooser that opened the form.
        assertTrue(type.isFinishing());
        Resumes.Intention in = res.intention;
        // 金融 is stored as industry_id 2, and the city keeps two spaces between the city and the
        // district.
        assertEquals("Java|2|金融|5-8k|北京市  东城区|110101|2|希望从事后端开发", String.join("|", in.career_name, in.industry_id,
                in.industry_name, in.salary_range, in.city, in.city_id, "" + in.school_status, in.resume_info));

        // Reopening loads the saved intention; saving again with only the text changed must leave
        // the loaded salary as it was.
        MyDreamResumeActivity again = launch(new Intent(ctx(), MyDreamResumeActivity.class).putExtra("resume_id", "" + res.resume_id));
        waitFor(() -> "5-8k".equals(text(again, R.id.tv_dream_money_name)));
        edit(again, R.id.line_people, "也可接受测试岗位");
        titleRight(again);
        // The save completes later, so the stored text is polled.
        waitFor(() -> "也可接受测试岗位".equals(in.resume_info));
        assertEquals("5-8k", in.salary_range);
    }

    @Test
    public void partTimeIntentionIsSaved() {
        SMyResumeActivity a = myResume("13800008107");
        MyDreamPartResumeActivity p = open(open(a, R.id.line_resume_dream), R.id.tv_part_career);
        waitFor(() -> "请填写".equals(text(p, R.id.tv_dream_industry_name)));
        titleRight(p);
        // Checks run in order: salary first, then workplace.
        assertEquals("请填写薪资待遇", toast());
        p.findViewById(R.id.line_money).performClick();
        // Index 4 in the first column and index 1 in the second give 50/天.
        pick(popup().findViewById(R.id.minute_pv_1_part_money), 4);
        pick(popup().findViewById(R.id.minute_pv_2_part_money), 1);
        popup().findViewById(R.id.tv_guanbi_double_part_money).performClick();
        titleRight(p);
        assertEquals("请选择工作地点", toast());
        p.findViewById(R.id.line_address).performClick();
        // Confirming the address wheel untouched gives 北京市北京市东城区 with area 110101.
        popup().findViewById(R.id.btn_myinfo_sure).performClick();
        p.findViewById(R.id.line_dream_career).performClick();
        // Here line_dream_career opens the status wheel, and index 1 is stored as school_status 2.
        pick(popup().findViewById(R.id.minute_pv_edu), 1);
        popup().findViewById(R.id.tv_guanbi_edu).performClick();
        edit(p, R.id.line_people_info, "周末可到岗");
        titleRight(p);
        waitFor(p::isFinishing);
        Resumes.PartIntention in = res.part;
        assertEquals("50/天|北京市北京市东城区|110101|2|周末可到岗",
                String.join("|", in.salary_range, in.city, in.area_id, in.school_status, in.resume_info));
    }

    @Test
    public void attachmentResumeShowsTheUploadEntryThenTheFile() {
        SMyResumeActivity a = myResume("13800008108");
        ScanMyFileResumeActivity f = open(a, R.id.line_my_resume_word_doc);
        // With no attachment the file row is hidden and the upload entry is shown.
        waitFor(() -> f.findViewById(R.id.info_resume).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, f.findViewById(R.id.line_d_view).getVisibility());
        CameraScanActivity scan = open(f, R.id.button_scan);
        // The code is typed into the scan screen rather than read by the camera.
        String code = server.webLoginCode();
        ((EditText) scan.findViewById(R.id.et_code)).setText(code);
        scan.findViewById(R.id.btn_scan_login).performClick();
        waitFor(scan::isFinishing);
        // The web login for that code now belongs to the student.
        assertEquals(res.user.user_id, server.webLogin(code).user_id);

        // the web page, now logged in as the student, uploads the file
        res.accessory.accessory_id = "" + server.store.nextId();
        res.accessory.name = "李明-Java开发.pdf";
        res.accessory.time = Store.now();
        // The title bar's right button is expected to query the attachment again, after which the
        // file row appears.
        titleRight(f);
        waitFor(() -> f.findViewById(R.id.info_resume).getVisibility() == View.VISIBLE);
        assertEquals("李明-Java开发.pdf", text(f, R.id.resume_name));
        f.findViewById(R.id.info_resume).performClick();
        Intent web = nextStarted(f);
        assertEquals("我的附件简历", web.getStringExtra("title"));
        // The attachment page URL must end with the new accessory id.
        assertTrue(web.getStringExtra("loadUrl").matches("https://.*&accessory_id=" + res.accessory.accessory_id));
    }
}
