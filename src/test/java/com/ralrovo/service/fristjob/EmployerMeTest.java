package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pizidea.imagepicker.AndroidImagePicker;
import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.business.view.fragment.BUserFragment;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import fristjob.server.Market;
import fristjob.server.Resumes;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the employer's "我的" tab jobs: the tab reached from the start, the screens it opens, candidates and pictures. */
public abstract class EmployerMeTest extends EmployerTest {
    /** A 1×1 PNG, the picture the image picker stand-in is handed. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    protected BIndexNewActivity home;
    private Intent asked;

    /** The "我的" tab of the employer home reached from the splash, once its dashboard has loaded. */
    protected View meTab() {
        home = home();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BUserFragment) {
                View v = f.getView();
                waitFor(() -> ((TextView) v.findViewById(R.id.tv_work_number)).length() > 0);
                return v;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Taps the (shown) view and starts the screen its activity then opens. */
    protected <T extends Activity> T open(View tap) {
        assertEquals(View.VISIBLE, tap.getVisibility());
        Context c = tap.getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        while (shadowOf((Activity) c).getNextStartedActivity() != null) ; // Robolectric keeps one list for the app
        tap.performClick();
        return launch(nextStarted((Activity) c));
    }

    /** Taps the row and starts the screen it opens for a result. */
    protected <T extends Activity> T openForResult(Activity a, int row) {
        a.findViewById(row).performClick();
        asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        return launch(asked);
    }

    /** Hands the result of the screen last opened for one back to `a`: the finished screen's, or OK with these extras. */
    protected void back(Activity a, Activity done, String... extras) {
        Intent got = done == null ? new Intent() : shadowOf(done).getResultIntent();
        for (int i = 0; i < extras.length; i += 2) got.putExtra(extras[i], extras[i + 1]);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, got);
    }

    /** Taps the row, and the screen it opens for a result answers OK with these extras. */
    protected void answer(Activity a, int row, String... extras) {
        a.findViewById(row).performClick();
        asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        back(a, null, extras);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The employer's verification as the platform's review leaves it (status 2; type 1 ID card, 2 licence). */
    protected static void verified(Store.User u, int type) {
        u.authen(2).authen_status = 2;
        u.authen(2).authen_type = type;
    }

    /** The list of the activity's fragment of that class (and, when given, that urlApi argument). */
    protected static RecyclerView list(FragmentActivity a, Class<? extends Fragment> c, String urlApi) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && (urlApi == null || urlApi.equals(f.getArguments().getString("urlApi")))) {
                return (RecyclerView) f.getView().findViewById(R.id.yrecycle_view);
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Switches the app to another existing user, with the preferences its login stores. */
    protected void as(Store.User u, int type) {
        SharePreferenceUtil.setValue(ctx(), "user_account", u.user_account);
        SharePreferenceUtil.setValue(ctx(), "user_id", u.user_id);
        SharePreferenceUtil.setValue(ctx(), "user_key", server.store.newSession(u, "test-device"));
        SharePreferenceUtil.setValue(ctx(), "user_type", type);
    }

    /** A student with a resume (a school entry and a job intention). */
    protected Store.User student(String account, String name) {
        Store.User s = server.store.createUser(account);
        s.user_name = name;
        Resumes.Resume res = Resumes.of(server.store).resume(server.store, s);
        Resumes.School school = new Resumes.School();
        school.school_name = "北京大学"; school.specialty = "计算机科学"; school.education_name = "本科";
        res.school.add(school);
        res.intention.career_name = "Java开发";
        return s;
    }

    /** An open full-time position of the employer. */
    protected Store.Position position(Store.User employer, String name) {
        Market.Job j = new Market.Job();
        j.career_id = server.store.nextId();
        j.user_id = employer.user_id; j.career_type = 1; j.career_name = name; j.add_time = Store.now();
        server.store.positions.add(0, j);
        return j;
    }

    /** The user picks a picture for the pending pick; waits until the screen has the upload's answer (its "putUserInfo"
     *  log: the one progress dialog is shared, so another call's answer may close it first). */
    protected void pickAndUpload() throws IOException {
        int answered = ShadowLog.getLogsForTag("putUserInfo").size();
        AndroidImagePicker.getInstance().onImagePicked(picture());
        waitFor(() -> ShadowLog.getLogsForTag("putUserInfo").size() > answered);
    }

    /** A picture file on the device, as the picker hands it over. */
    protected static String picture() throws IOException {
        File f = File.createTempFile("pick", ".png");
        Files.write(f.toPath(), PNG);
        return f.getPath();
    }
}
