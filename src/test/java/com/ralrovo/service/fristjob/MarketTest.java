package com.ralrovo.service.fristjob;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the student discovery and review tests: employers that fill their company profile and publish positions
 *  through the server's own endpoints, as the employer screens do. */
public abstract class MarketTest extends EmployerTest {

    /** A logged-in student past the first run, looking at 北京. */
    protected Store.User student(String account) {
        Store.User u = loggedIn(account, 1);
        u.resume_status = 0;
        com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil.setValue(ctx(), "change_city", "北京");
        return u;
    }

    /** Taps the view and lets the main looper run (ButterKnife's click listener ignores a second tap in the same frame). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does the action, then waits until the load it leads to (its progress dialog) has come and gone. */
    protected void loaded(Runnable action) {
        int shown = ShadowDialog.getShownDialogs().size();
        action.run();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** An employer whose company profile is saved through company/editcompanyinfo and whose verification as a company
     *  has passed (the platform's review, outside the app). */
    protected Store.User company(String account, String name, String industry, String scale, String province, String city, String area) {
        Store.User e = server.store.createUser(account);
        call(e, 2, "company/editcompanyinfo", "company_name", name);
        call(e, 2, "company/editcompanyinfo", "company_industry", industry);
        call(e, 2, "company/editcompanyinfo", "company_scale", scale);
        call(e, 2, "company/editcompanyinfo", "province_id", province, "city_name", city, "area_id", area, "address", "创业路8号");
        e.authen(2).authen_status = 2;
        e.authen(2).authen_type = 2;
        return e;
    }

    /** A full-time Java position published through company/pushcareer; returns its career_id. */
    protected String fullTime(Store.User e, String name, String education, String city, String area) {
        return call(e, 2, "company/pushcareer", "career_category", "10101", "career_name", name, "job_responsibilities", "负责服务端开发",
                "salary_range", "8k-12k", "education", education, "working_life", "2", "recruit_number", "3", "city_id", city,
                "area_id", area, "address", "创业路8号");
    }

    /** A part-time position published through company/pushcareerpart (part_type: 周末兼职 1, 寒暑假工 2 …). */
    protected String partTime(Store.User e, String name, String partType, String category) {
        return call(e, 2, "company/pushcareerpart", "career_category", category, "career_name", name, "job_responsibilities", "门店活动",
                "salary_range", "150元/天", "part_type", partType, "payment", "3", "work_time", "周六 9:00-18:00", "recruit_number", "5",
                "city_id", "北京市", "area_id", "110108", "address", "中关村");
    }

    /** Calls the stub server as the app does for this user in that role (1 student, 2 employer); the result as text (JSON). */
    protected String call(Store.User u, int type, String path, String... kv) {
        try {
            String key = server.store.newSession(u, "fixture");
            StringBuilder body = new StringBuilder("device_id=fixture&user_id=" + u.user_id + "&user_type=" + type
                    + "&key=" + Store.md5(Store.md5(u.user_account + key)));
            for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
            JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.get("rtnCode").getAsInt());
            return reply.get("result").isJsonPrimitive() ? reply.get("result").getAsString() : reply.get("result").toString();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
