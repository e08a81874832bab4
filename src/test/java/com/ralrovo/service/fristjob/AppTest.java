package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fristjob.server.Store;
import fristjob.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the stub server on a free port, the app pointed at it, and small waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("fristjob.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and lets background threads answer) until the condition holds, at most 15 s (a slow 2-core machine). */
    protected void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    /** Lets delayed main-looper messages (the splash's 1.5 s) run. */
    protected void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next activity the given one started, waiting for it. */
    protected Intent nextStarted(Activity from) {
        final Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Starts the activity of the intent (as Android would after startActivity). */
    protected <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A user who has logged in before, with the preferences the login screens store. */
    protected Store.User loggedIn(String account, int type) {
        Store.User u = server.store.createUser(account);
        String key = server.store.newSession(u, "test-device");
        SharePreferenceUtil.setValue(ctx(), "is_first_in", true);
        SharePreferenceUtil.setValue(ctx(), "isLoginUser", true);
        SharePreferenceUtil.setValue(ctx(), "user_account", account);
        SharePreferenceUtil.setValue(ctx(), "user_id", u.user_id);
        SharePreferenceUtil.setValue(ctx(), "user_key", key);
        SharePreferenceUtil.setValue(ctx(), "user_type", type);
        SharePreferenceUtil.setValue(ctx(), "upload_img", server.url() + "upload/img");
        return u;
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /** The first visible TextView under a view showing exactly this text, or null. */
    protected static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
