/*
 * Student-side discovery flows against a market seeded through MarketTest helpers. They cover the
 * home feed's banners, cover flow and newest-position rows; the four CompancyWorksActivity tabs
 * and their filter menus; changing city through LocationActivity; and the explore web tab's share
 * bridge. Each test seeds users and positions first, then builds the screen, then waits for the
 * lists to show the expected texts, because loading happens asynchronously. Filters are checked
 * both by what drops out and by what stays.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.missmess.coverflowview.CoverFlowView;
import com.ralrovo.service.fristjob.sector.view.activity.LocationActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SchoolWebviewActivity;
import com.ralrovo.service.fristjob.sector.view.activity.WebviewActivity;
import com.ralrovo.service.fristjob.student.view.activity.CompancyWorksActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCareerInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SIndexActivity;
import com.ralrovo.service.fristjob.student.view.activity.SPartworkActivity;
import com.ralrovo.service.fristjob.student.view.fragment.FragemntWebview;
import com.ralrovo.service.fristjob.student.view.fragment.FragmentCareerTalk;
import com.ralrovo.service.fristjob.student.view.fragment.FragmentCompancy;
import com.ralrovo.service.fristjob.student.view.fragment.SCompanyInfoChildFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SCompanyInfoFragment;
import com.ralrovo.service.fristjob.student.view.fragment.SCompanyInfoWroksFragment;
import com.ralrovo.service.fristjob.student.view.fragment.FullworkNewFragment;
import com.ralrovo.service.fristjob.student.view.fragment.HomeNewFragment;
import com.ralrovo.service.fristjob.student.view.fragment.PartworkNewFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import fristjob.server.Store;
import lib.util.open.rollviewpage.RollPagerView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S3 home feed, S4 its banners and links, S5 companies → S10 a company's page → S11 collect it, S6 full-time and S7
 *  part-time positions, S8 campus talks, S9 change city, S45 the explore web tab; positions as employers publish them. */
public class StudentDiscoveryTest extends MarketTest {
    /**
     * Set by market() and used afterwards to add part-time positions and to look up the company
     * collect record, so market() must run before any use of it.
     */
    private Store.User xinghe;

    /** Two companies in 北京 (星河 with two full-time positions), one in 上海. */
    private String[] market() {
        // The returned ids are in creation order, so index 1 is the second full-time position.
        xinghe = company("13500000001", "星河科技有限公司", "1", "3", "110000", "北京市", "110108");
        company("13500000002", "华信银行", "2", "6", "110000", "北京市", "110105");
        company("13500000003", "申城传媒", "8", "2", "310000", "上海市", "310104");
        return new String[]{fullTime(xinghe, "Java开发工程师", "5", "北京市", "110108"), fullTime(xinghe, "算法研究员", "6", "北京市", "110108")};
    }

    private CompancyWorksActivity works(int pageIndex) {
        // pageIndex picks the starting tab; the tests pair 0 with companies, 1 with full-time, 2
        // with part-time and 3 with campus talks.
        return Robolectric.buildActivity(CompancyWorksActivity.class,
                new Intent(ctx(), CompancyWorksActivity.class).putExtra("pageIndex", pageIndex)).setup().get();
    }

    /** The page (fragment view) of that class, once the pager has made it, and its list. */
    private View page(CompancyWorksActivity works, Class<? extends Fragment> c) {
        // The pager creates pages lazily, so both the fragment and its view can be null until the
        // chosen tab is built.
        waitFor(() -> fragment(works, c) != null && fragment(works, c).getView() != null);
        return fragment(works, c).getView();
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.mFilterContentView);
    }

    private static String cls(Intent i) {
        // Throws on an implicit intent, whose component is null.
        return i.getComponent().getClassName();
    }

    @Test
    public void homeFeedAndItsBanners() {
        student("13500000010");
        // The student is created before the market; the second full-time position is the one later
        // expected at the top as the newest.
        String research = market()[1];
        // Goes through the real splash, so the home is the one a logged-in student is routed to.
        SIndexActivity home = launch(nextStarted(SplashTest.splash(this)));
        RecyclerView feed = (RecyclerView) fragment(home, HomeNewFragment.class).getView().findViewById(R.id.yrecycle_view);
        waitFor(() -> shown(feed).containsAll(Arrays.asList("Java开发工程师", "算法研究员", "星河科技有限公司")));

        RollPagerView banner = find(row(feed, 1), RollPagerView.class);
        banner.performClick();  // page 0: a banner linking a web page
        Intent web = nextStarted(home);
        assertEquals(WebviewActivity.class.getName(), cls(web));
        assertEquals("http://mobile.campus-hire.example/topic/autumn?from=app&type=1", web.getStringExtra("loadUrl"));
        banner.getViewPager().setCurrentItem(2);  // then the campus talks of the city
        banner.performClick();
        Intent talk = nextStarted(home);
        String first = String.valueOf(server.store.schools.get(0).school_id);
        assertEquals(SchoolWebviewActivity.class.getName(), cls(talk));
        // The talk banner carries the id of the store's first school both as an extra and at the
        // end of its URL.
        assertEquals(first, talk.getStringExtra("putSchool_id"));
        assertTrue(talk.getStringExtra("loadUrl").matches("https://.*&school_id=" + first));

        // The cover flow lives in row 3 of the feed; the last child is taken as the top card.
        CoverFlowView cover = find(row(feed, 3), CoverFlowView.class);
        cover.getChildAt(cover.getChildCount() - 1).performClick();  // the top card: 最新资讯
        Intent news = nextStarted(home);
        assertEquals("最新资讯", news.getStringExtra("title"));
        assertTrue(news.getStringExtra("loadUrl").startsWith("https://mobile.campus-hire.example/new/list?"));

        assertTrue(texts(row(feed, 5)).contains("算法研究员"));  // the newest first
        tap(row(feed, 5));
        Intent career = nextStarted(home);
        assertEquals(SCareerInfoActivity.class.getName(), cls(career));
        // The row opens the position whose id market() returned second.
        assertEquals(research, career.getStringExtra("career_id"));
    }

    @Test
    public void companiesByIndustryThenOneCollected() {
        Store.User u = student("13500000011");
        market();
        // The companies tab lists only the student's current city, so the company seeded with the
        // other city code must stay out.
        CompancyWorksActivity works = works(0);
        View page = page(works, FragmentCompancy.class);
        RecyclerView list = list(page);
        waitFor(() -> shown(list).containsAll(Arrays.asList("星河科技有限公司", "华信银行")));
        assertFalse(shown(list).contains("申城传媒"));
        // Each pick keeps only companies of that industry. The second call names the menu by the
        // value picked first, because the menu title then shows the current choice.
        pickMenu(page, "行业", "金融");
        waitFor(() -> !shown(list).contains("星河科技有限公司") && shown(list).contains("华信银行"));
        pickMenu(page, "金融", "互联网/IT");
        waitFor(() -> shown(list).contains("星河科技有限公司") && !shown(list).contains("华信银行"));

        tap(row(list, 1));
        // launch builds the activity named by the intent that the row tap started.
        SCompanyInfoActivity company = launch(nextStarted(works));
        View screen = company.getWindow().getDecorView();
        // The count in the hot-positions label must match the two full-time positions that
        // market() gave this company.
        waitFor(() -> texts(screen).containsAll(Arrays.asList("星河科技有限公司", "互联网/IT", "50-150人", "热招职位（2）")));
        View about = fragment(company, SCompanyInfoChildFragment.class).getView().findViewById(R.id.tv_company_address);
        waitFor(() -> ((TextView) about).getText().length() > 0);
        about.requestRectangleOnScreen(new Rect(0, 0, about.getWidth(), about.getHeight()), true);  // the tab scrolls to it
        // getGlobalVisibleRect returns true only when some part of the view is on screen.
        assertTrue(about.getGlobalVisibleRect(new Rect()));
        tap(fragment(company, SCompanyInfoFragment.class).getView().findViewById(R.id.radiobutton1));
        RecyclerView hot = (RecyclerView) fragment(company, SCompanyInfoWroksFragment.class).getView().findViewById(R.id.refresh_recycle_view);
        waitFor(() -> hot.getHeight() > 0 && hot.getChildCount() > 0);  // its rows laid out on the page
        // The title-bar button opens a popup; its device_like item collects on the first round and
        // un-collects on the second.
        tap(company.findViewById(R.id.title_bar_edt_company));
        tap(StudentTestBase.popup().findViewById(R.id.device_like));
        waitFor(() -> "收藏成功".equals(StudentTestBase.toast()));
        // Kind 2 is a company collect by a type-1 user, keyed by the company's user id.
        assertTrue(server.store.collect(u, 1, 2, xinghe.user_id) != null);
        tap(company.findViewById(R.id.title_bar_edt_company));
        tap(StudentTestBase.popup().findViewById(R.id.device_like));
        waitFor(() -> "已取消收藏".equals(StudentTestBase.toast()));
        assertTrue(server.store.collect(u, 1, 2, xinghe.user_id) == null);
    }

    @Test
    public void fullTimePositionsByEducation() {
        student("13500000012");
        String research = market()[1];
        CompancyWorksActivity works = works(1);
        View page = page(works, FullworkNewFragment.class);
        RecyclerView list = list(page);
        waitFor(() -> shown(list).containsAll(Arrays.asList("Java开发工程师", "算法研究员")));
        // The two positions differ in the value the education menu filters on, so one drops out
        // and the other stays.
        pickMenu(page, "学历", "硕士");
        waitFor(() -> !shown(list).contains("Java开发工程师") && shown(list).contains("算法研究员"));
        tap(row(list, 1));
        assertEquals(research, nextStarted(works).getStringExtra("career_id"));
    }

    @Test
    public void partTimePositionsByKind() {
        student("13500000013");
        market();
        // partTime returns the new position's id, which is later checked against the extras of the
        // opened page.
        String promo = partTime(xinghe, "周末促销员", "1", "2");
        partTime(xinghe, "寒假家教", "2", "1");
        CompancyWorksActivity works = works(2);
        View page = page(works, PartworkNewFragment.class);
        RecyclerView list = list(page);
        waitFor(() -> shown(list).containsAll(Arrays.asList("周末促销员", "寒假家教")));
        // The part-time tab must not list the full-time positions of the same company.
        assertFalse(shown(list).contains("Java开发工程师"));
        pickMenu(page, "兼职时间", "周末兼职");
        waitFor(() -> !shown(list).contains("寒假家教") && shown(list).contains("周末促销员"));
        // The click goes to the row's item_view child rather than to the row itself.
        tap(row(list, 1).findViewById(R.id.item_view));
        Intent part = nextStarted(works);
        assertEquals(SPartworkActivity.class.getName(), cls(part));
        // Joining both extras lets a single assertion check the id and the title.
        assertEquals(promo + " 周末促销员", part.getStringExtra("career_id") + " " + part.getStringExtra("title"));
    }

    @Test
    public void campusTalksOfTheCityBySchool() {
        student("13500000014");
        // No market() here: the talks come from the server's own school data, filtered by the
        // current city.
        CompancyWorksActivity works = works(3);
        View page = page(works, FragmentCareerTalk.class);
        RecyclerView list = list(page);
        waitFor(() -> shown(list).contains("京东集团2026届校园招聘北京大学专场"));
        assertFalse(shown(list).contains("上汽集团2026届校园招聘宣讲会"));
        pickMenu(page, "举办学校", "北京大学");
        waitFor(() -> !shown(list).contains("中信证券2026届校园招聘清华大学专场"));
        List<String> rows = shown(list);
        assertTrue(rows.contains("京东集团2026届校园招聘北京大学专场"));
        tap(row(list, 1));
        Intent talk = nextStarted(works);
        // findFirst().get() throws if no stored school has that name; its id must match what the
        // first row opened.
        Store.School jd = server.store.schools.stream().filter(s -> s.school_name.equals("北京大学")).findFirst().get();
        assertEquals(String.valueOf(jd.school_id), talk.getStringExtra("putSchool_id"));
        assertTrue(talk.getStringExtra("loadUrl").matches("https://.*&school_id=" + jd.school_id));
    }

    @Test
    public void changingTheCityReloadsTheListsTitleAndAreas() {
        student("13500000015");
        market();
        partTime(xinghe, "周末促销员", "1", "2");
        // The controller is kept so the screen can be paused, stopped and restarted around
        // LocationActivity.
        ActivityController<CompancyWorksActivity> controller = Robolectric.buildActivity(CompancyWorksActivity.class).setup();
        CompancyWorksActivity works = controller.get();
        ((ViewPager) works.findViewById(R.id.viewPager)).setOffscreenPageLimit(3);  // all four tabs made at once
        View page = page(works, FragmentCompancy.class);
        RecyclerView list = list(page), full = list(page(works, FullworkNewFragment.class));
        RecyclerView part = list(page(works, PartworkNewFragment.class)), talks = list(page(works, FragmentCareerTalk.class));
        // All four lists must have loaded for the old city before the switch, so the later check
        // shows that each one reloaded.
        waitFor(() -> shown(list).contains("星河科技有限公司") && shown(full).contains("Java开发工程师")
                && shown(part).contains("周末促销员") && shown(talks).contains("京东集团2026届校园招聘北京大学专场"));
        tap(works.findViewById(R.id.title_bar1_right));
        // Stopping the list screen mirrors it going to the background while the city screen is on
        // top, so the restart below replays the lifecycle the screen reacts to.
        controller.pause().stop();
        LocationActivity location = launch(nextStarted(works));
        ((EditText) location.findViewById(R.id.et_search)).setText("上海");
        ListView result = (ListView) location.findViewById(R.id.lv_result);
        waitFor(() -> texts(result).contains("上海"));
        ((View) withText(result, "上海").getParent()).performClick();
        // The restart and resume are where the screen is expected to pick up the new city.
        controller.restart().start().resume();
        assertEquals("上海", ((TextView) works.findViewById(R.id.title_bar1_right)).getText().toString());
        waitFor(() -> withText(page, "上海") != null);  // the city tab; its areas load after it
        waitFor(() -> shown(list).contains("申城传媒") && !shown(list).contains("星河科技有限公司") && !shown(full).contains("Java开发工程师")
                && !shown(part).contains("周末促销员") && shown(talks).contains("上汽集团2026届校园招聘宣讲会"));
        // Once its areas have loaded, the area menu is titled with the city; picking a district
        // must still keep the company seeded in the new city.
        pickMenu(page, "上海", "徐汇区");
        waitFor(() -> shown(list).contains("申城传媒"));
    }

    @Test
    public void exploreTabLoadsItsPageAndSharesThroughWeChat() {
        Store.User u = student("13500000016");
        // opened and shared are static fields, so they are cleared first to avoid reading values
        // left behind by an earlier test.
        ShareAction.opened = ShareAction.shared = null;
        SIndexActivity home = launch(nextStarted(SplashTest.splash(this)));
        tap(home.findViewById(R.id.radiobutton1));
        WebView web = (WebView) fragment(home, FragemntWebview.class).getView().findViewById(R.id.web_view);
        // The tab loads the student index page with the user's id as a query parameter.
        assertEquals("http://app.jobportal.example/hunter/student/index?user_id=" + u.user_id, shadowOf(web).getLastLoadedUrl());

        // the page asks for a share through its JS bridge; the user picks WeChat on the share board
        ((FragemntWebview.GJNativeAPI) shadowOf(web).getJavascriptInterface("GJNativeAPI"))
                .callAndroid("http://app.jobportal.example/article/7", "面试技巧", "三分钟读懂群面");
        // The board offers only the two WeChat targets, in this order.
        assertArrayEquals(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}, ShareAction.opened.displayList);
        SnsPlatform weChat = new SnsPlatform();
        weChat.mShowWord = "微信";
        // Calling the board listener stands for the user's tap; the share must then carry the url,
        // title and description passed to callAndroid, in that order.
        ShareAction.opened.boardListener.onclick(weChat, SHARE_MEDIA.WEIXIN);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.platform);
        assertEquals("http://app.jobportal.example/article/7 面试技巧 三分钟读懂群面", ShareAction.shared.media.toUrl() + " "
                + ShareAction.shared.media.getTitle() + " " + ShareAction.shared.media.getDescription());
    }
}
