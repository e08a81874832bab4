/*
 * Drives CameraScanActivity the way a user scans a web page's code: it types the code into the
 * code field, presses the scan-login button and waits for the screen to finish. It then checks
 * that the server bound that code to the logged-in user and user type. A second scan of the same
 * code must show the server's rejection toast and leave the screen open.
 */
package com.ralrovo.service.fristjob;

import android.widget.EditText;

import com.ralrovo.service.fristjob.sector.view.activity.CameraScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Scan the web page's QR code to log it in (CameraScanActivity → POST login/app/scan/code). */
public class ScanLoginTest extends AppTest {

    private CameraScanActivity scan(String code) {
        // Each call builds a fresh activity, so the second scan starts from a newly resumed
        // screen. The click only starts the request, so callers wait for the result rather than
        // asserting at once.
        CameraScanActivity a = Robolectric.buildActivity(CameraScanActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        a.findViewById(R.id.btn_scan_login).performClick();
        return a;
    }

    @Test
    public void aScannedCodeLogsTheWebPageIn() {
        Store.User u = loggedIn("13800000501", 2);
        String code = server.webLoginCode();
        CameraScanActivity first = scan(code);
        waitFor(first::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // webLogin(code) reads back whom the server bound the code to; both the id and the type 2
        // passed to loggedIn must match.
        assertEquals(u.user_id, server.webLogin(code).user_id);
        assertEquals(2, server.webLogin(code).user_type);

        // a code already used gets the server's message and the screen stays
        CameraScanActivity again = scan(code);
        waitFor(() -> "二维码已失效，请刷新网页后重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
