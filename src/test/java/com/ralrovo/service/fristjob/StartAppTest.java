/*
 * Runs the launcher path once with native graphics: it grants the permissions, builds
 * StartActivity, advances past its delay and launches whatever the splash started. It prints that
 * screen's class and texts, draws its decor view into a PNG, and only then asserts that the target
 * was WelcomeActivity. The screenshot is written before the assertion, so it exists even when the
 * route is wrong.
 */
package com.ralrovo.service.fristjob;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralrovo.service.fristjob.sector.view.activity.StartActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher under Robolectric on the stub server; prints the screen the splash routes to and saves target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void firstRunOpensTheGuide() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 1600 ms passes the 1.5 s splash delay; with no first-run flag stored, this is a first
        // run.
        advance(1600);
        Intent next = nextStarted(start);
        Activity screen = launch(next);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " " + texts(root));
        // Width and height are clamped to at least 1 because createBitmap rejects a zero size,
        // which an unlaid-out view would give.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
