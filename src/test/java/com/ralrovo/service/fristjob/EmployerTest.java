package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.DraBean;
import com.ralrovo.service.fristjob.mode.biz.HttpManager;
import com.ralrovo.service.fristjob.mode.serviceapi.HttpService;
import com.ralrovo.service.fristjob.utils.common.AppMethod;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import fristjob.server.Market;
import fristjob.server.Resumes;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the employer job tests: the home reached from the splash, fragments, list rows, menus, dialogs, candidates. */
public abstract class EmployerTest extends AppTest {

    /** The employer home, reached from the splash as a logged-in employer. */
    protected BIndexNewActivity home() {
        return launch(nextStarted(SplashTest.splash(this)));
    }

    /** The first fragment of that class under the activity (child fragments included), or null. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        return fragment(a.getSupportFragmentManager(), c);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            T t = fragment(f.getChildFragmentManager(), c);
            if (t != null) return t;
        }
        return null;
    }

    /** Row i of a list, bound by its adapter (a YRecycleview's pull header is row 0). */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** The texts of all rows of a list (without a YRecycleview's header and footer, whose view types are below -10000). */
    protected static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (list.getAdapter().getItemViewType(i) > -10000) out.addAll(texts(row(list, i)));
        return out;
    }

    /** Opens a DropDownMenu tab and picks the named entry of its list, waiting for it (the list may still be loading). */
    protected void pickMenu(View root, String tab, String entry) {
        withText(root, tab).performClick();
        ListView list = find(root, ListView.class);
        int[] at = {-1};
        waitFor(() -> {
            for (at[0] = list.getAdapter().getCount() - 1; at[0] >= 0; at[0]--)
                if (((DraBean) list.getAdapter().getItem(at[0])).getName().equals(entry)) return true;
            return false;
        });
        list.performItemClick(list, at[0], at[0]);
    }

    /** Runs the screen that `from` just started for a result (act drives it) and hands its result back to `from`. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> void pick(Activity from, Consumer<T> act) {
        Intent request = nextStarted(from);
        T picker = (T) launch(request);
        act.accept(picker);
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Answers the screen that `from` just started for a result (a picker of another area) with RESULT_OK and these extras. */
    protected void answer(Activity from, String... extras) {
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) data.putExtra(extras[i], extras[i + 1]);
        shadowOf(from).receiveResult(nextStarted(from), Activity.RESULT_OK, data);
    }

    /** The content of the popup window shown last. */
    protected View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The texts of the dialogs now showing. */
    protected static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.addAll(texts(d.getWindow().getDecorView()));
        return out;
    }

    /** The first visible view of that class under v, or null. */
    protected static <T extends View> T find(View v, Class<T> c) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Publishes a full- or part-time position as the logged-in employer through the app's own service; its id.
     *  With extra career_id (and career_status) it saves that position instead. */
    protected String publish(boolean full, String name, String... extra) {
        Map<String, String> m = AppMethod.getHttpMap(ctx());
        String[] kv = full ? new String[]{"career_category", "10101", "salary_range", "8k-10k", "education", "5", "working_life", "1", "qualification", "熟悉Java"}
                : new String[]{"career_category", "1", "salary_range", "100/天", "part_type", "1", "payment", "3", "work_time", "周六9:00-18:00"};
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        for (int i = 0; i < extra.length; i += 2) m.put(extra[i], extra[i + 1]);
        m.put("career_name", name);
        m.put("job_responsibilities", "负责" + name);
        m.put("recruit_number", "2");
        m.put("city_id", "北京");
        m.put("area_id", "110105");
        m.put("address", "望京SOHO");
        HttpService s = HttpManager.getHttpManager().getHttpService();
        boolean edit = m.containsKey("career_id");
        CallBackVo v = (full ? edit ? s.getEditPushCareer(m) : s.getPushCareer(m) : edit ? s.getPushCareerEditPart(m) : s.getPushCareerPart(m))
                .toBlocking().single();
        assertEquals(v.getRtnMsg(), 200, v.getRtnCode());
        return String.valueOf(v.getResult());
    }

    /** An employer whose verification passed (authen_type 1 individual, 2 company) and whose company has a name. */
    protected Store.User verifiedEmployer(String account, int type) {
        Store.User u = loggedIn(account, 2);
        u.authen(2).authen_status = 2;
        u.authen(2).authen_type = type;
        Market.of(server.store).companyOf(u).company_name = "星辰科技";
        return u;
    }

    /** A student whose resume has a full-time intention (careerlist2.json id, region code, industry id),
     *  one school (education id) and a part-time intention in the same area. */
    protected Resumes.Resume candidate(String account, String name, String career, String region, String industry, String edu) {
        Store.User s = server.store.createUser(account);
        s.user_name = name;
        Resumes.Resume r = Resumes.of(server.store).resume(server.store, s);
        r.user_sex = 1;
        r.user_age = "22";
        r.evaluate = "认真负责";
        r.intention.career_name_id = career;
        r.intention.career_name = "职位" + career;
        r.intention.city_id = region;
        r.intention.city = "北京";
        r.intention.industry_id = industry;
        Resumes.School sc = new Resumes.School();
        sc.school_name = "北京大学";
        sc.specialty = "计算机科学";
        sc.education = edu;
        sc.education_name = Market.name(Market.REF.degrees, edu);
        sc.time = "2022.09-2026.06";
        sc.experience = "学生会";
        r.school.add(sc);
        r.part.salary_range = "100/天";
        r.part.resume_info = name + "周末有空";
        r.part.city_id = region;
        r.part.area_id = region;
        r.part.school_status = "1";
        return r;
    }
}
