/*
 * Drives the student's "me" area end to end in Robolectric: each test logs a student into the
 * in-process server, clicks through the real activities, and then checks both the screen text and
 * the records in server.store. meTab is the usual entry point. It builds the home activity,
 * switches to the tab behind radiobutton3, and waits until the fragment shows its completeness
 * percentage, so later reads see loaded data. tap then returns the Intent that a click on that tab
 * started. pickImage plays the image picker's result and blocks until the upload has landed and
 * the progress dialog has closed.
 */
package com.ralrovo.service.fristjob;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.pizidea.imagepicker.AndroidImagePicker;
import com.ralrovo.service.fristjob.sector.view.activity.CameraScanActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SettingActivity;
import com.ralrovo.service.fristjob.sector.view.activity.UpdetaAppActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.student.view.activity.SMyResumeActivity;
import com.ralrovo.service.fristjob.student.view.activity.SearchEditTextActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentAuthingActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentChangeAuthActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentOnlineAuthActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserAuthActivity;
import com.ralrovo.service.fristjob.student.view.activity.StudentUserInfoAct;
import com.ralrovo.service.fristjob.student.view.activity.UserSettingActivity;
import com.ralrovo.service.fristjob.student.view.fragment.SUserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import fristjob.server.Applies;
import fristjob.server.Market;
import fristjob.server.Resumes;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S22 my dashboard, S23 personal data and avatar, S41 identity verification, S42 privacy, S46 the "me" tab's other entries. */
public class StudentMeTest extends StudentTestBase {
    /**
     * Set by meTab and read by tap and the tests, so tap only works after meTab has run in the
     * same test.
     */
    SIndexActivity home;

    /** A logged-in student's home on the "me" tab, loaded. */
    View meTab(String account) {
        student(account);
        home = Robolectric.buildActivity(SIndexActivity.class).setup().get();
        home.findViewById(R.id.radiobutton3).performClick();
        // The fragment is found by its class name used as the tag; waiting for it first keeps the
        // getView call below from dereferencing null.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(SUserFragment.class.getName()) != null);
        View me = home.getSupportFragmentManager().findFragmentByTag(SUserFragment.class.getName()).getView();
        // A value ending in "%" means the dashboard data has arrived; reading the other fields
        // before this could catch values that have not loaded yet.
        waitFor(() -> text(me, R.id.tv_student_pb_number).endsWith("%"));
        return me;
    }

    /** Taps a view of the "me" tab and returns the screen it opens. */
    Intent tap(View me, int id) {
        me.findViewById(id).performClick();
        // The started screen is read from home, not from the fragment, because a fragment's
        // activity starts go through its host activity.
        return nextStarted(home);
    }

    /** The user picks an image file (a 1x1 PNG) in the picker the screen opened; waits for its upload. */
    void pickImage() throws Exception {
        // Writing into the app's cache dir gives the picker callback a real, readable path.
        File png = new File(ctx().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Flag 0 is Base64.DEFAULT, and the decoded bytes are the image named in the method's
            // comment.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        }
        // Calls the picker singleton's callback directly, in place of a choice made in its UI, so
        // the screen that opened the picker reacts as if the user chose this file.
        AndroidImagePicker.getInstance().onImagePicked(png.getPath());
        // Both checks matter: the file count shows the upload reached the server, and the closed
        // dialog shows the screen finished handling the reply. Because it requires exactly one
        // stored file, a second call in the same test would never see its condition met.
        waitFor(() -> server.store.files.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dashboardShowsTheStudentTheCountsAndTheResumesCompleteness() {
        View me = meTab("13800008201");
        Store.User u = server.store.user("13800008201");
        Resumes.Resume res = resume(u);
        Applies.of(server.store).look("10001", 2, u.user_id);   // an employer read the resume
        // Switching to another tab and back makes the fragment load again, and that reload is what
        // shows the read count of 1 below.
        home.findViewById(R.id.radiobutton0).performClick();
        home.findViewById(R.id.radiobutton3).performClick();
        waitFor(() -> "1".equals(text(me, R.id.tv_wanner_num)));
        // A new student has no name, so the account is shown instead; the resume is empty, so
        // completeness is 0% and every count is 0.
        assertEquals(Arrays.asList("13800008201", "未公开", "0%", "0", "0", "0"), Arrays.asList(text(me, R.id.tv_user_name),
                text(me, R.id.tv_user_status), text(me, R.id.tv_student_pb_number), text(me, R.id.tv_student_offer_number),
                text(me, R.id.tv_accept_num), text(me, R.id.tv_interview_number)));
        Intent mine = tap(me, R.id.tv_my_resume);
        // The id travels as a String extra, so the long id is turned into text before comparing.
        assertEquals("" + res.resume_id, mine.getStringExtra("resume_id"));
        SMyResumeActivity resume = launch(mine);
        // A self-evaluation is the only resume field filled in; the wait makes sure the server
        // stored it before the dashboard reloads.
        edit(resume, R.id.line_my_resume_word, "热爱编程");
        waitFor(() -> !res.evaluate.isEmpty());
        home.findViewById(R.id.radiobutton0).performClick();
        home.findViewById(R.id.radiobutton3).performClick();
        // One filled field raises completeness from 0% to 16%, and the progress bar carries the
        // same number as the text.
        waitFor(() -> "16%".equals(text(me, R.id.tv_student_pb_number)));
        assertEquals(16, ((ProgressBar) me.findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void personalDataAndAvatarAreSaved() throws Exception {
        Store.User u = student("13800008202");
        Resumes.Resume res = resume(u);
        StudentUserInfoAct a = launch(new Intent(ctx(), StudentUserInfoAct.class));
        waitFor(() -> "13800008202".equals(text(a, R.id.tv_phone)));
        edit(a, R.id.line_user_name, "李明");
        // An address without an at sign makes the first save stop at the validation toast, so
        // nothing is stored on that attempt.
        edit(a, R.id.line_email, "liming");
        a.findViewById(R.id.radio_boy).performClick();
        titleRight(a);
        waitFor(() -> "请输入正确的邮箱".equals(toast()));
        edit(a, R.id.line_email, "liming@example.com");
        // The age shown after picking a birth month is read back from tv_age below and not
        // computed in the test.
        month(a, R.id.line_tv_age, 2003, 5);
        a.findViewById(R.id.image_logo).performClick();
        pickImage();
        titleRight(a);
        waitFor(() -> "保存成功".equals(toast()));
        // user_sex 1 matches the radio_boy choice, and the stored age must equal what the screen
        // displays.
        assertEquals("李明|liming@example.com|1|" + text(a, R.id.tv_age), String.join("|", u.user_name, res.user_email, "" + res.user_sex, res.user_age));
        assertTrue(server.store.files.containsKey(u.user_img));
        // The birthday is stored as a string of digits only.
        assertTrue(res.birthday.matches("\\d+"));

        // A fresh launch loads the data from the server, which shows it was saved and not only
        // kept on the first screen.
        StudentUserInfoAct again = launch(new Intent(ctx(), StudentUserInfoAct.class));
        waitFor(() -> "李明".equals(text(again, R.id.tv_user_name)));
        assertEquals("liming@example.com", text(again, R.id.tv_email));
        assertTrue(((RadioButton) again.findViewById(R.id.radio_boy)).isChecked());
    }

    @Test
    public void identityIsVerifiedByDocumentOrOnline() throws Exception {
        View me = meTab("13800008203");
        Store.User u = server.store.user("13800008203");
        // With no verification on record, the entry opens the chooser between the document route
        // and the online route.
        StudentChangeAuthActivity choose = launch(tap(me, R.id.tv_user_verify));
        StudentUserAuthActivity doc = open(choose, R.id.tv_upload_verify_msg);
        titleRight(doc);
        // The empty-form check runs without a server call, so the toast can be read at once with
        // no wait.
        assertEquals("请选择证明材料", toast());
        doc.findViewById(R.id.image_verify).performClick();
        pickImage();
        titleRight(doc);
        // Finishing marks a successful submission; the toast and the next started screen are read
        // only after it.
        waitFor(doc::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals(StudentAuthingActivity.class.getName(), nextStarted(doc).getComponent().getClassName());
        // On success the chooser finishes together with the document screen.
        assertTrue(choose.isFinishing());
        Store.Authen authen = u.authen(1);
        // Type 1 is the document route and type 2 the online route checked below; status 1 follows
        // a submission that is waiting for review.
        assertEquals("1|1", authen.authen_status + "|" + authen.authen_type);
        // The store holds only the one uploaded file, so its single key must be the tail of
        // legal_img.
        assertTrue(authen.legal_img.endsWith(server.store.files.keySet().iterator().next()));
        // With a request pending, the same entry now opens the waiting screen instead of the
        // chooser.
        StudentAuthingActivity waiting = launch(tap(me, R.id.tv_user_verify));
        assertTrue(texts(waiting.getWindow().getDecorView()).contains("认证方式：个人信息认证"));

        // A second student starts the online route with no verification on record.
        Store.User other = student("13800008213");
        StudentOnlineAuthActivity online = open(launch(new Intent(ctx(), StudentChangeAuthActivity.class)), R.id.tv_upload_verify_company);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the status has come (it would clear the form)
        titleRight(online);
        // The name is the first field checked when the form is empty.
        assertEquals("请填写真实姓名", toast());
        edit(online, R.id.tv_user_verify_name, "王芳");
        edit(online, R.id.tv_company_verify_name, "北京字节科技有限公司");
        edit(online, R.id.tv_verify_work, "测试实习生");
        titleRight(online);
        waitFor(online::isFinishing);
        Store.Authen a2 = other.authen(1);
        assertEquals("1|2|王芳|北京字节科技有限公司|测试实习生",
                String.join("|", "" + a2.authen_status, "" + a2.authen_type, a2.user_name, a2.user_company, a2.career_name));
    }

    @Test
    public void privacyShieldsACompanyFoundBySearch() {
        Store.User u = student("13800008204");
        Resumes.Resume res = resume(u);
        Store.User boss = server.store.createUser("13900008204");
        Market.of(server.store).companyOf(boss).company_name = "北京字节科技有限公司";
        // The employer gets a named company and a verification record, so the company exists for
        // the search below to find.
        boss.authen(2).authen_status = boss.authen(2).authen_type = 2;
        UserSettingActivity s = launch(new Intent(ctx(), UserSettingActivity.class));
        // Show-all is the loaded default; waiting for it means the settings have arrived before
        // anything is clicked.
        waitFor(() -> ((RadioButton) s.findViewById(R.id.radio_all_show)).isChecked());
        s.findViewById(R.id.radio_next_company).performClick();
        waitFor(() -> "设置成功".equals(toast()));
        // Choosing radio_next_company stores user_private as "1".
        assertEquals("1", res.user_private);
        s.findViewById(R.id.tv_add_item).performClick();
        // The add item opens the search screen for a result; answer delivers that screen's result
        // to the settings screen under the same request.
        Intent request = nextStarted(s);
        SearchEditTextActivity search = launch(request);
        ((EditText) search.findViewById(R.id.et_search)).setText("字节");
        waitFor(() -> withText(search.getWindow().getDecorView(), "北京字节科技有限公司") != null);
        ((View) withText(search.getWindow().getDecorView(), "北京字节科技有限公司").getParent()).performClick();
        answer(s, request, search);
        waitFor(() -> res.shields.size() == 1);
        assertEquals("北京字节科技有限公司", res.shields.get(0).company_name);

        // Reopening checks that both the privacy choice and the shield list load from the server.
        UserSettingActivity again = launch(new Intent(ctx(), UserSettingActivity.class));
        waitFor(() -> withText(again.getWindow().getDecorView(), "北京字节科技有限公司") != null);
        assertTrue(((RadioButton) again.findViewById(R.id.radio_next_company)).isChecked());
        ((View) withText(again.getWindow().getDecorView(), "北京字节科技有限公司").getParent()).findViewById(R.id.image_delete).performClick();
        waitFor(() -> "已取消屏蔽".equals(toast()));
        assertTrue(res.shields.isEmpty());
    }

    @Test
    public void otherEntriesOfTheMeTab() {
        View me = meTab("13800008205");
        // Each web page URL must end with this suffix: the student's id and user_type 1.
        String user = "&user_id=" + server.store.user("13800008205").user_id + "&user_type=1";
        assertEquals(CameraScanActivity.class.getName(), tap(me, R.id.title_bar_back).getComponent().getClassName());
        Intent settings = tap(me, R.id.title_bar_right_set);
        assertEquals(SettingActivity.class.getName() + " 0", settings.getComponent().getClassName() + " " + settings.getStringExtra("modifyType"));
        // Each row holds the view id as a string, the expected title and the expected URL path.
        // The ids are stored as strings to fit one String[][] and are parsed back in the loop.
        String[][] pages = {{"" + R.id.tv_mine_wallet, "我的钱包", "user/money"}, {"" + R.id.tv_my_integral, "我的积分", "user/integral"},
                {"" + R.id.tv_system_helper, "帮助与反馈", "help/feedback"}};
        for (String[] p : pages) {
            Intent web = tap(me, Integer.parseInt(p[0]));
            String url = web.getStringExtra("loadUrl");
            assertEquals(p[1], web.getStringExtra("title"));
            // The URL is passed as the assertion message, so it shows on failure; the device_id
            // value between the prefix and the suffix is not checked.
            assertTrue(url, url.startsWith("https://portal.example/" + p[2] + "?device_id=") && url.endsWith(user));
        }
        me.findViewById(R.id.tv_update_phone).performClick();
        // The phone entry shows a confirm dialog first; only its right button starts the dial
        // Intent from home.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(texts(call.getWindow().getDecorView()).contains("000-0000-0000"));
        call.findViewById(R.id.custom_dialog_right).performClick();
        Intent dial = nextStarted(home);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL + " tel:000-0000-0000", dial.getAction() + " " + dial.getDataString());
        assertEquals(UpdetaAppActivity.class.getName(), tap(me, R.id.app_update).getComponent().getClassName());
    }
}
