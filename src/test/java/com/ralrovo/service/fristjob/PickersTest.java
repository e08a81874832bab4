/*
 * Checks the one-field text editor and the address pickers against the screens that open them. A
 * caller screen is built and a row tap starts the picker, which is then launched from the captured
 * intent. The picker is filled or tapped through, and giveBack hands its result code and intent to
 * the caller through ShadowActivity.receiveResult. The caller's labels are then compared with the
 * expected text, and for the interview address the result extras are checked as well.
 */
package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrovo.service.fristjob.business.view.activity.SendCareerResumeActivity;
import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LocationSelectActivity;
import com.ralrovo.service.fristjob.student.view.activity.MyDreamPartResumeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Edit one text field (EditTextActivity), pick an address (LocationSelectActivity), the province/city/area wheel. */
public class PickersTest extends AppTest {

    /** Taps these names on the open address wheel (province, city, area) and confirms. */
    private void pickOnWheel(String... names) {
        // The wheel is the application's latest PopupWindow. Names are tapped in the order given
        // before the confirm button is pressed.
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String name : names) withText(wheel, name).performClick();
        wheel.findViewById(R.id.btn_myinfo_sure).performClick();
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private static void giveBack(Activity caller, Intent request, Activity done) {
        // Reads the result code and intent that the finished screen set.
        ShadowActivity result = shadowOf(done);
        // The request must be the intent the caller itself started, so that receiveResult can
        // match it to the caller's pending request.
        shadowOf(caller).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void partTimeIntentionWithATextFieldAndTheAddressWheel() {
        // Logs in with the student role (1).
        loggedIn("13800000701", 1);
        MyDreamPartResumeActivity dream = Robolectric.buildActivity(MyDreamPartResumeActivity.class).setup().get();
        waitFor(() -> "请填写".equals(text(dream, R.id.tv_dream_industry_name))); // the saved intention is loaded

        dream.findViewById(R.id.line_people_info).performClick();
        Intent request = nextStarted(dream);
        EditTextActivity edit = launch(request);
        assertEquals("个人简介", text(edit, R.id.title_bar_title));
        ((EditText) edit.findViewById(R.id.et_content)).setText("周末可以全天兼职");
        edit.findViewById(R.id.title_bar_edt).performClick(); // 保存
        // Without giveBack the editor's text never reaches the intention screen, and the label
        // would stay 请填写.
        giveBack(dream, request, edit);
        assertEquals("周末可以全天兼职", text(dream, R.id.tv_dream_industry_name));

        dream.findViewById(R.id.line_address).performClick(); // opens at 北京市 北京市 东城区
        // The label joins province, city and area with no spaces, so 上海市, its city 上海市 and 长宁区
        // become 上海市上海市长宁区.
        pickOnWheel("上海市", "长宁区");
        assertEquals("上海市上海市长宁区", text(dream, R.id.tv_dream_city_name));
    }

    @Test
    public void pickAnInterviewAddress() {
        // Logs in with the employer role (2) for the interview-sending screen.
        loggedIn("13800000702", 2);
        SendCareerResumeActivity send = Robolectric.buildActivity(SendCareerResumeActivity.class).setup().get();
        send.findViewById(R.id.line_resume_address).performClick();
        Intent request = nextStarted(send);
        LocationSelectActivity select = launch(request);
        select.findViewById(R.id.title_bar_edt).performClick(); // 确定 before the area is chosen
        // The confirm button refuses to finish while no area is chosen.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        select.findViewById(R.id.tv_area).performClick();
        pickOnWheel("天津市", "河西区");
        // Here the area label holds only the two tapped names.
        assertEquals("天津市河西区", text(select, R.id.tv_area));
        ((EditText) select.findViewById(R.id.et_address)).setText("友谊路 35 号");
        select.findViewById(R.id.title_bar_edt).performClick();
        // LocationAddress joins the area label and the typed street; aAddressCode carries the
        // area's code, 120103 for 河西区.
        assertEquals("天津市河西区友谊路 35 号", shadowOf(select).getResultIntent().getStringExtra("LocationAddress"));
        assertEquals("120103", shadowOf(select).getResultIntent().getStringExtra("aAddressCode"));
        giveBack(send, request, select);
        // The sending screen shows only the street part, without the area prefix.
        assertEquals("友谊路 35 号", text(send, R.id.tv_resume_address));
    }
}
