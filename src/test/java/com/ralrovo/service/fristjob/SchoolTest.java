/*
 * Exercises the campus recruiting list hosted inside SIndexActivity and the school page opened
 * from it. schoolList swaps SchoolRecruitfragment into the home and waits for its view.
 * openFirstTalk clicks the first data row and launches the activity that the home started. The
 * tests check that the list pages by the saved city, and that the page's heart toggles a server
 * collect record keyed by user type, collect kind 4 and school id.
 */
package com.ralrovo.service.fristjob;

import android.webkit.WebView;

import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.sector.view.fragment.SchoolRecruitfragment;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campus recruiting list (SchoolRecruitfragment on the student home) and a school's page, collect and un-collect. */
public class SchoolTest extends AppTest {

    private static int rows(YRecycleview list) {
        // An empty list gives 0, so waits on rows(list) > 0 need at least one item to have loaded.
        return list.getAdapter().getItemCount() - 2; // header and footer
    }

    /**
     * Kept as a field so openFirstTalk can read the intent the home started after schoolList has
     * returned.
     */
    private SIndexActivity home;

    /** The campus recruiting list, shown on the student home as the app does for a type-12 push. */
    private YRecycleview schoolList() {
        home = Robolectric.buildActivity(SIndexActivity.class).setup().get();
        home.toogleFragment(SchoolRecruitfragment.class);
        // The fragment is looked up by its class-name tag, and its view exists only once the
        // fragment transaction has run, hence the wait.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(SchoolRecruitfragment.class.getName()).getView() != null);
        return (YRecycleview) home.getSupportFragmentManager()
                .findFragmentByTag(SchoolRecruitfragment.class.getName()).getView().findViewById(R.id.yrecycle_view);
    }

    private SchoolWebviewActivity openFirstTalk() {
        YRecycleview list = schoolList();
        // Position 1 is the first data row because position 0 is the header; its holder stays null
        // until the row is bound.
        waitFor(() -> rows(list) > 0 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return launch(nextStarted(home));
    }

    @Test
    public void talksOfThePickedCityPageByPage() {
        loggedIn("13800000301", 1);
        SharePreferenceUtil.setValue(ctx(), "change_city", "北京"); // the city picked in LocationActivity
        YRecycleview list = schoolList();
        // The first page fills at 10 rows, so a city with more talks needs one loadMore call to
        // show the rest.
        waitFor(() -> rows(list) == 10);
        assertTrue(texts(list).contains("国家电网北京电力公司2026届校园招聘宣讲会"));
        list.loadMore();
        waitFor(() -> rows(list) == 11); // Beijing's 11 talks of the 22
    }

    @Test
    public void collectAndUncollectASchool() {
        Store.User u = loggedIn("13800000302", 1);
        SchoolWebviewActivity page = openFirstTalk();
        String id = String.valueOf(server.store.schools.get(0).school_id);
        assertEquals(server.store.schools.get(0).school_title, page.getIntent().getStringExtra("title"));
        // The URL must end with the id of the store's first school, which ties the first list row
        // to schools.get(0).
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("&school_id=" + id));
        page.findViewById(R.id.title_bar_edt).performClick(); // the heart
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // collect(u, 1, 4, id) looks a record up by user, user type 1, collect kind 4 and school
        // id; non-null means it exists.
        assertNotNull(server.store.collect(u, 1, 4, id));

        // opened again from the list, the page knows the collection and un-collects it
        page = openFirstTalk();
        // The second open must carry the stored collect_id in the intent, which lets the same
        // heart un-collect instead of collecting again.
        assertEquals(server.store.collect(u, 1, 4, id).collect_id, page.getIntent().getStringExtra("collectID"));
        page.findViewById(R.id.title_bar_edt).performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.collect(u, 1, 4, id));

        SharePreferenceUtil.setValue(ctx(), "user_type", 2); // an employer collects it as a company
        page.findViewById(R.id.title_bar_edt).performClick();
        // The type is changed after the page opened, so the page is expected to read it at click
        // time and file the record under type 2.
        waitFor(() -> server.store.collect(u, 2, 4, id) != null);
    }
}
