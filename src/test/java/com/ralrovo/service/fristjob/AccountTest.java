/*
 * Drives the account and settings screens under Robolectric, starting each test from a user set up
 * through loggedIn. Most steps click a view and check the Intent it starts, then launch that
 * Intent to go on, so one test follows a path across several screens. Toasts, dialogs and saved
 * preferences are read back to check the side effects.
 */
package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.sector.view.activity.AboutActivity;
import com.ralrovo.service.fristjob.sector.view.activity.AccountMangerActivity;
import com.ralrovo.service.fristjob.sector.view.activity.ChangeUserTypeActivity;
import com.ralrovo.service.fristjob.sector.view.activity.ModifyPasswordActivity;
import com.ralrovo.service.fristjob.sector.view.activity.PasswordLoginActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SettingActivity;
import com.ralrovo.service.fristjob.sector.view.activity.UpdetaAppActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import fristjob.server.Store;

import static com.ralrovo.service.fristjob.LoginTest.type;
import static com.ralrovo.service.fristjob.SplashTest.cls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password, log out, switch identity, Settings, About, the web page and the update check. */
public class AccountTest extends AppTest {

    /**
     * modifyType is passed to the settings screen as an extra; these tests use "1" and "0".
     */
    SettingActivity settings(String modifyType) {
        return launch(new Intent(ctx(), SettingActivity.class).putExtra("modifyType", modifyType));
    }

    static void chatLogin(String user) {
        // Signs the chat client in so the tests can check that logout signs it out; the callbacks
        // ignore the outcome.
        EMClient.getInstance().login(user, "x", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
    }

    /** Clicks the view and returns the screen it opens (intent). */
    Intent open(Activity a, int id) {
        // The click comes first, so the returned Intent is the one this click started.
        a.findViewById(id).performClick();
        return nextStarted(a);
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        Store.User u = loggedIn("13800003001", 2);
        u.password = "oldpw1";
        AccountMangerActivity account = launch(open(settings("1"), R.id.tv_account_manager));
        // The account screen shows the phone number with its middle digits masked.
        assertTrue(texts(account.getWindow().getDecorView()).containsAll(Arrays.asList("138****3001", "修改密码")));
        ModifyPasswordActivity m = launch(open(account, R.id.modify_password));
        type(m, R.id.old_password, "wrong1");
        type(m, R.id.new_password, "newpw1");
        type(m, R.id.again_password, "newpw1");
        m.findViewById(R.id.set_password).performClick();
        // A wrong old password gives an error toast and leaves the screen open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(m, R.id.old_password, "oldpw1");
        m.findViewById(R.id.set_password).performClick();
        // With the right old password the change succeeds and the screen finishes.
        waitFor(m::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A fresh login screen, where only the new password is typed before logging in.
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(login, R.id.edt_password, "newpw1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(BIndexNewActivity.class.getName(), cls(nextStarted(login)));
        // passwords go in the request body, not in a URL that servers and proxies log
        assertTrue(server.requests.stream().noneMatch(line -> line.contains("password=")));
    }

    @Test
    public void logOutFromAccountAndFromSettings() {
        loggedIn("13800003002", 1);
        chatLogin("first_job_1_1");
        AccountMangerActivity account = Robolectric.buildActivity(AccountMangerActivity.class).setup().get();
        // Logging out from the account screen opens the identity choice and finishes the account
        // screen.
        assertEquals(ChangeUserTypeActivity.class.getName(), cls(open(account, R.id.line_ext)));
        assertTrue(account.isFinishing());
        // The login flag is read with a default of true, so it must have been written as false.
        assertFalse(SharePreferenceUtil.getBoolean(ctx(), "isLoginUser", true));
        assertNull(EMClient.getInstance().getCurrentUser());
        // After logout, a new splash screen also routes to the identity choice.
        assertEquals(ChangeUserTypeActivity.class.getName(), cls(nextStarted(SplashTest.splash(this))));

        loggedIn("13800003003", 2);
        SettingActivity s = settings("0");
        assertEquals(ChangeUserTypeActivity.class.getName(), cls(open(s, R.id.line_ext)));
        assertTrue(s.isFinishing());
        assertFalse(SharePreferenceUtil.getBoolean(ctx(), "isLoginUser", true));
        // Logging out from settings clears the saved role; the default of -1 shows that 0 was
        // stored.
        assertEquals(0, SharePreferenceUtil.getInt(ctx(), "user_type", -1));
    }

    @Test
    public void switchIdentityKeepsTheRole() {
        loggedIn("13800003004", 2);
        chatLogin("first_job_1_2");
        SettingActivity s = settings("0");
        s.findViewById(R.id.line_switch).performClick();
        // The switch starts the next screen only after a delay, so the clock is moved forward.
        advance(1000);
        assertEquals(ChangeUserTypeActivity.class.getName(), cls(nextStarted(s)));
        assertTrue(s.isFinishing());
        assertFalse(SharePreferenceUtil.getBoolean(ctx(), "isLoginUser", true));
        // Unlike logout, switching keeps the saved role 2; the default of 0 shows that 2 was
        // stored.
        assertEquals(2, SharePreferenceUtil.getInt(ctx(), "user_type", 0));
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void settingsScreen() {
        Store.User u = loggedIn("13800003005", 1);
        SettingActivity s = settings("1");
        assertTrue(texts(s.getWindow().getDecorView()).contains("人材"));
        s.findViewById(R.id.tv_clear).performClick();
        // Clearing the cache reports success only after a delay.
        advance(1500);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        Intent help = open(s, R.id.tv_set_system_helper);
        assertEquals("帮助与反馈", help.getStringExtra("title"));
        // The help page URL carries the device id and ends with the user's id and role.
        assertTrue(help.getStringExtra("loadUrl").startsWith("https://app.example/help/feedback?device_id="));
        assertTrue(help.getStringExtra("loadUrl").endsWith("&user_id=" + u.user_id + "&user_type=1"));
        s.findViewById(R.id.tv_set_chart_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(texts(call.getWindow().getDecorView()).contains("010-12345678"));
        // The call dialog's right button opens the dialer with a tel: URI for the service number;
        // it does not place the call.
        call.findViewById(R.id.custom_dialog_right).performClick();
        Intent dial = nextStarted(s);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
        assertEquals(AboutActivity.class.getName(), cls(open(s, R.id.tv_about)));
        assertEquals(UpdetaAppActivity.class.getName(), cls(open(s, R.id.app_set_update)));
    }

    @Test
    public void aboutOpensItsPagesInTheWebView() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(texts(about.getWindow().getDecorView()).contains("version 1.0"));
        Intent agreement = open(about, R.id.tv_app_service);
        assertEquals("用户服务协议", agreement.getStringExtra("title"));
        // Both About links open the web view screen, each with its own title and URL.
        assertEquals("http://app.recruit-portal.example/user/agreement", agreement.getStringExtra("loadUrl"));
        Intent intro = open(about, R.id.tv_about);
        assertEquals("APP功能介绍", intro.getStringExtra("title"));
        assertEquals("http://app.recruit-portal.example/app/introduce", intro.getStringExtra("loadUrl"));
        WebviewActivity web = launch(intro);
        assertTrue(texts(web.getWindow().getDecorView()).contains("APP功能介绍"));
        // The web view screen shows the title from the Intent and loads its URL.
        assertEquals("http://app.recruit-portal.example/app/introduce",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void updateCheckReportsNoUpgradeInformation() {
        UpdetaAppActivity a = Robolectric.buildActivity(UpdetaAppActivity.class).setup().get();
        List<String> shown = texts(a.getWindow().getDecorView());
        // With no update available, the screen says so after the version number and hides its
        // button row.
        assertTrue(shown.toString(), shown.contains("当前版本 1.0\t（无升级信息）"));
        assertEquals(View.GONE, a.findViewById(R.id.line_button).getVisibility());
    }
}
