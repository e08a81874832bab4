/*
 * Exercises the login screens against the in-process server: requesting an SMS code, logging in by
 * code or by password, and setting or resetting a password by SMS. Each test picks the role
 * through the user_type preference before building a screen, then checks the next activity, the
 * preferences the login writes, and the chat user and push alias, both built as
 * first_job_<user_id>_<user_type>. Codes are read back from the server's record of the last SMS
 * sent to a phone, never typed from a fixed value.
 */
package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.sector.view.activity.FindPasswordActivity;
import com.ralrovo.service.fristjob.sector.view.activity.LoginActivity;
import com.ralrovo.service.fristjob.sector.view.activity.PasswordLoginActivity;
import com.ralrovo.service.fristjob.student.view.activity.SChiefInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import fristjob.server.Store;

import static com.ralrovo.service.fristjob.SplashTest.cls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SMS code, SMS login, password login, and setting or resetting a password by SMS. */
public class LoginTest extends AppTest {

    /**
     * Chat login and push alias are process-wide, so both are cleared before each test; otherwise
     * a user left from an earlier test could satisfy the later asserts.
     */
    @Before
    public void loggedOutOfChatAndPush() {
        EMClient.getInstance().logout(true);
        JPushInterface.setAlias(ctx(), 0, null);
    }

    /**
     * Works for any TextView, EditText included, by setting its text directly.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Asks for an SMS code on the screen and returns the one the server sent. */
    String smsCode(Activity a, String phone) {
        type(a, R.id.edt_phone, phone);
        a.findViewById(R.id.button_sendsms).performClick();
        // The code request does not finish at once, so the server's record is polled before it is
        // read.
        waitFor(() -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    @Test
    public void smsCodeOnlyForAGoodPhoneThenCountdown() {
        SharePreferenceUtil.setValue(ctx(), "user_type", 1);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 12012345678 fails the phone check, so nothing reaches the server and no code is recorded
        // for it.
        type(a, R.id.edt_phone, "12012345678");
        a.findViewById(R.id.button_sendsms).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("12012345678"));
        assertNotNull(smsCode(a, "13800002001"));
        Button send = (Button) a.findViewById(R.id.button_sendsms);
        // After a valid request the button counts down to 秒后重发 and cannot be clicked meanwhile.
        waitFor(() -> send.getText().toString().endsWith("秒后重发"));
        assertFalse(send.isClickable());
    }

    @Test
    public void smsLoginWrongCodeThenStudentHome() {
        Store.User u = server.store.createUser("13800002002");
        // A student with no resume and a student verification still pending at status 1.
        u.resume_status = 0;
        u.authen(1).authen_status = 1;
        SharePreferenceUtil.setValue(ctx(), "user_type", 1);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = smsCode(a, u.user_account);
        // The wrong code must differ from the real one, so 111111 is used when the server happened
        // to send 000000.
        type(a, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.edt_verify_code, code);
        a.findViewById(R.id.btn_login).performClick();
        // The right code starts the student home and closes the login screen.
        assertEquals(SIndexActivity.class.getName(), cls(nextStarted(a)));
        assertTrue(a.isFinishing());
        assertTrue(SharePreferenceUtil.getBoolean(ctx(), "isLoginUser", false));
        assertEquals(u.user_id, SharePreferenceUtil.getString(ctx(), "user_id", ""));
        assertEquals(1, SharePreferenceUtil.getInt(ctx(), "authen_status", 0));
        // The pending status is stored and announced by the toast 该用户认证审核中; the _1 suffix below is
        // the student role.
        assertTrue(ShadowToast.showedToast("该用户认证审核中"));
        assertEquals("first_job_" + u.user_id + "_1", EMClient.getInstance().getCurrentUser());
        assertEquals("first_job_" + u.user_id + "_1", JPushInterface.currentAlias());
    }

    @Test
    public void smsLoginEmployerStoresTheAuthenType() {
        Store.User u = server.store.createUser("13800002003");
        // An employer with a passed verification of type 1; login must copy that type into
        // company_authen_type.
        u.authen(2).authen_type = 1;
        u.authen(2).authen_status = 2;
        SharePreferenceUtil.setValue(ctx(), "user_type", 2);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edt_verify_code, smsCode(a, u.user_account));
        a.findViewById(R.id.btn_login).performClick();
        assertEquals(BIndexNewActivity.class.getName(), cls(nextStarted(a)));
        assertEquals(1, SharePreferenceUtil.getInt(ctx(), "company_authen_type", 0));
        assertEquals("first_job_" + u.user_id + "_2", EMClient.getInstance().getCurrentUser());
        assertEquals("first_job_" + u.user_id + "_2", JPushInterface.currentAlias());
    }

    @Test
    public void passwordLoginEmployerStoresTheAuthenType() {
        Store.User u = server.store.createUser("13800002004");
        u.password = "secret1";
        u.authen(2).authen_type = 2;
        // Status 1 is still pending, yet the password login stores type 2 and goes to the employer
        // home.
        u.authen(2).authen_status = 1;
        SharePreferenceUtil.setValue(ctx(), "user_type", 2);
        PasswordLoginActivity a = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(a, R.id.edt_phone, u.user_account);
        type(a, R.id.edt_password, "secret1");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals(BIndexNewActivity.class.getName(), cls(nextStarted(a)));
        assertEquals(u.user_id, SharePreferenceUtil.getString(ctx(), "user_id", ""));
        assertEquals(2, SharePreferenceUtil.getInt(ctx(), "company_authen_type", 0));
        assertEquals("first_job_" + u.user_id + "_2", JPushInterface.currentAlias());
    }

    /** Sets (mode 1) or resets (mode 2) the password from the password login screen. */
    void setPassword(PasswordLoginActivity login, int link, String title, String phone, String password) {
        // link picks the mode: tv_set_password opens the screen titled 设置密码, tv_find_password the
        // one titled 重置密码.
        login.findViewById(link).performClick();
        FindPasswordActivity f = launch(nextStarted(login));
        assertTrue(texts(f.getWindow().getDecorView()).contains(title));
        type(f, R.id.edt_verify_code, smsCode(f, phone));
        type(f, R.id.edt_password, password);
        f.findViewById(R.id.set_psw).performClick();
        // The screen closes once the new password is accepted, and the toast asks for a fresh
        // login.
        waitFor(f::isFinishing);
        assertEquals("密码设置成功，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setThenResetPasswordBySmsThenLogIn() {
        String phone = "13800002005";
        // No user is created for this phone beforehand; after the first setPassword the store
        // holds one with password abc123.
        SharePreferenceUtil.setValue(ctx(), "user_type", 1);
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        setPassword(login, R.id.tv_set_password, "设置密码", phone, "abc123");
        assertEquals("abc123", server.store.user(phone).password);
        setPassword(login, R.id.tv_find_password, "重置密码", phone, "xyz789");
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, "xyz789");
        // Logging in with the reset password, not the first one, must reach SChiefInfoActivity as
        // a student.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(SChiefInfoActivity.class.getName(), cls(nextStarted(login)));
        assertEquals("first_job_" + server.store.user(phone).user_id + "_1", EMClient.getInstance().getCurrentUser());
        // passwords go in the request body, not in a URL that servers and proxies log
        assertTrue(server.requests.stream().noneMatch(line -> line.contains("password=")));
    }
}
