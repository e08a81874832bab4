package com.ralrovo.service.fristjob;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrovo.service.fristjob.sector.view.activity.EditTextActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fristjob.server.Resumes;
import fristjob.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the student "me" and resume tests: a logged-in student, screens opened by a tap, and the shared
 *  editor, month picker and wheel pickers played as the user would. */
public abstract class StudentTestBase extends AppTest {

    /** A logged-in student past the first-run profile, with the picker's and camera's permissions granted. */
    Store.User student(String account) {
        Store.User u = loggedIn(account, 1);
        u.resume_status = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return u;
    }

    Resumes.Resume resume(Store.User u) {
        return Resumes.of(server.store).resume(server.store, u);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and starts the screen it opens. */
    <T extends Activity> T open(Activity from, View v) {
        v.performClick();
        return launch(nextStarted(from));
    }

    <T extends Activity> T open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    /** The title bar's right text (确定, 预览, 保存 …). */
    static void titleRight(Activity a) {
        a.findViewById(R.id.title_bar_edt).performClick();
    }

    /** Hands the result of a screen opened for a result back to the one that opened it. */
    static void answer(Activity from, Intent request, Activity screen) {
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the row that opens EditTextActivity, types the text there and saves it. */
    void edit(Activity a, int row, String text) {
        a.findViewById(row).performClick();
        Intent request = nextStarted(a);
        EditTextActivity editor = launch(request);
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        titleRight(editor);
        answer(a, request, editor);
    }

    /** Taps the row that shows the date picker, turns its year and month wheels and confirms. */
    void month(Activity a, int row, int year, int month) {
        a.findViewById(row).performClick();
        List<NumberPicker> wheels = wheels(a.getWindow().getDecorView(), new ArrayList<>());
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        a.findViewById(R.id.tv_finish).performClick();
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The content of the popup shown last. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /** Taps a PickerView wheel on its n-th entry below the current one (the wheel reports the entry then in the middle). */
    static void pick(View wheel, int n) {
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()) * 2.2f;
        float y = wheel.getHeight() / 2f + n * item;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
