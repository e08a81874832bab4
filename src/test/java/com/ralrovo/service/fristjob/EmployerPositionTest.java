/*
 * Robolectric tests of an employer's positions, run against an in-memory server store. A verified
 * employer publishes full-time and part-time positions through the forms and their picker screens.
 * The tests then read the stored job from index 0 of Market.jobs and compare its fields. Other
 * tests seed positions with publish() and then check the open and closed lists, the detail pages,
 * editing, closing and deleting. A separate flow publishes an entrusted position.
 * publishFullTime() is shared by the "+" tab form and BusiAddCareerActivity, so both are checked
 * against one set of expected stored values.
 */
package com.ralrovo.service.fristjob;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrovo.service.fristjob.business.view.activity.BCareerDirectActivity;
import com.ralrovo.service.fristjob.business.view.activity.BCareerManagerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BCareerTypeChangeActivity;
import com.ralrovo.service.fristjob.business.view.activity.BCareerTypePartChangeNewActivity;
import com.ralrovo.service.fristjob.business.view.activity.BIndexNewActivity;
import com.ralrovo.service.fristjob.business.view.activity.BPartCareerMainActivity;
import com.ralrovo.service.fristjob.business.view.activity.BusiAddCareerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BusiAddEntruCareerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BusiAddPartCareerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BusiEditFullCareerActivity;
import com.ralrovo.service.fristjob.business.view.activity.BusiEditPartCareerActivity;
import com.ralrovo.service.fristjob.business.view.activity.CareerInfoMainActivity;
import com.ralrovo.service.fristjob.business.view.fragment.BDirectFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BEntrustFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BReleaseJobFragment;
import com.ralrovo.service.fristjob.business.view.fragment.BUserFragment;
import com.ralrovo.service.fristjob.utils.widget.SpecialTabRound;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import fristjob.server.Market;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The employer publishes, lists, views, edits, closes and deletes its positions, and entrusts recruitment. */
public class EmployerPositionTest extends EmployerTest {

    @Test
    public void publishFullTimeFromThePlusTab() {
        verifiedEmployer("13800009201", 2);
        BIndexNewActivity home = home();
        // The round "+" tab is found by its widget class; tapping it shows the publish form as a
        // fragment of the home.
        find(home.getWindow().getDecorView(), SpecialTabRound.class).performClick();
        View form = fragment(home, BReleaseJobFragment.class).getView();
        // Waits until the form has loaded the company's name before any field is filled.
        waitFor(() -> "星辰科技".equals(text(form, R.id.tv_company_info)));
        Market.Job j = publishFullTime(home, form, "Java开发工程师");
        // A plain publish is stored with career_entrust "1"; the entrusted flow below expects "2".
        assertEquals("1", j.career_entrust);
        // The success dialog's "返回查看" button must start the position manager.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "返回查看").performClick();
        assertEquals(BCareerManagerActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void publishPartTimeAsAnIndividual() {
        verifiedEmployer("13800009202", 1);
        // The manager is built directly rather than reached from the home; its commit button opens
        // the part-time form.
        BCareerManagerActivity positions = Robolectric.buildActivity(BCareerManagerActivity.class).setup().get();
        positions.findViewById(R.id.btn_commit).performClick();
        BusiAddPartCareerActivity form = launch(nextStarted(positions));
        waitFor(() -> "星辰科技".equals(text(form.getWindow().getDecorView(), R.id.tv_company_info_part)));
        form.findViewById(R.id.tv_career_type_part).performClick();
        // The part-time type picker is handled by pick(); row 1 is the category whose stored code
        // the assertion expects as "2".
        pick(form, (BCareerTypePartChangeNewActivity a) ->
                row((RecyclerView) a.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_name_title).performClick());   // 促销导购
        form.findViewById(R.id.tv_career_name_part).performClick();
        answer(form, "editTextContent", "周末促销员");
        form.findViewById(R.id.tv_career_info_part).performClick();
        answer(form, "editTextContent", "商场促销");
        form.findViewById(R.id.tv_resume_part).performClick();
        // The resume field opens a popup that is closed again at once. The assertion below still
        // expects salary "10/小时", part type "3" and payment "1", which no step here chooses.
        popup().findViewById(R.id.tv_guanbi_double_part_money).performClick();
        form.findViewById(R.id.tv_time_type_part).performClick();
        assertEquals("兼职类型", text(popup(), R.id.tv_title));
        // Only the popup's title is checked; it is cancelled, so the part type keeps whatever the
        // form already held.
        popup().findViewById(R.id.tv_cancle).performClick();
        form.findViewById(R.id.tv_work_time_part).performClick();
        answer(form, "editTextContent", "周六9:00-18:00");
        form.findViewById(R.id.tv_address_part).performClick();
        // Address results come back under four keys: the location text, city, province code and
        // area code.
        answer(form, "LocationAddress", "北京市朝阳区大悦城", "cAddress", "北京市", "pAddressCode", "110000", "aAddressCode", "110105");
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> dialogTexts().contains("发布成功"));
        // The newly published position is read from index 0 of the store's jobs.
        Market.Job j = Market.jobs(server.store).get(0);
        // Fields are compared as one list, so a mismatch shows every stored value at once.
        assertEquals(Arrays.asList(2, "周末促销员", "2", "商场促销", "10/小时", "3", "1", "周六9:00-18:00", "北京市", "北京市朝阳区大悦城"),
                Arrays.asList(j.career_type, j.career_name, j.career_category, j.job_responsibilities, j.salary_range, j.part_type,
                        j.payment, j.work_time, j.city_name, j.address));
    }

    @Test
    public void myPositionsOpenAndClosed() {
        verifiedEmployer("13800009203", 2);
        String java = publish(true, "Java开发工程师");
        String part = publish(false, "周末促销员");
        // The inner publish creates "旧职位" and returns its id. The outer call publishes again with
        // that career_id and career_status "3", which puts the position in the closed list.
        publish(true, "旧职位", "career_id", publish(true, "旧职位"), "career_status", "3");
        BIndexNewActivity home = home();
        fragment(home, BUserFragment.class).getView().findViewById(R.id.line_career_manager).performClick();
        BCareerManagerActivity positions = launch(nextStarted(home));
        // The direct-recruit fragment holds two child tabs: index 0 lists open positions and index
        // 1 closed ones.
        List<Fragment> tabs = fragment(positions, BDirectFragment.class).getChildFragmentManager().getFragments();
        RecyclerView open = (RecyclerView) tabs.get(0).getView().findViewById(R.id.yrecycle_view);
        RecyclerView closed = (RecyclerView) tabs.get(1).getView().findViewById(R.id.yrecycle_view);
        // Both lists fill before the exclusions are checked, so an empty list cannot pass the
        // assertFalse lines.
        waitFor(() -> shown(open).containsAll(Arrays.asList("Java开发工程师", "全职", "本科", "周末促销员", "兼职", "日结")) && shown(closed).contains("旧职位"));
        assertFalse(shown(open).contains("旧职位"));
        assertFalse(shown(closed).contains("Java开发工程师"));
        // Row 2 is the first published position (Java) and row 1 the later part-time one, so the
        // newer position is listed first.
        row(open, 2).findViewById(R.id.item_view).performClick();
        Intent full = nextStarted(positions);
        // Full-time rows open CareerInfoMainActivity with the id and the type text; part-time rows
        // open BPartCareerMainActivity with only the id.
        assertEquals(Arrays.asList(CareerInfoMainActivity.class.getName(), java, "全职"),
                Arrays.asList(full.getComponent().getClassName(), full.getStringExtra("career_id"), full.getStringExtra("career_type")));
        row(open, 1).findViewById(R.id.item_view).performClick();
        Intent partPage = nextStarted(positions);
        assertEquals(Arrays.asList(BPartCareerMainActivity.class.getName(), part),
                Arrays.asList(partPage.getComponent().getClassName(), partPage.getStringExtra("career_id")));
        // The "已撤销" entry starts a separate screen that lists revoked positions.
        withText(positions.getWindow().getDecorView(), "已撤销").performClick();
        BCareerDirectActivity revoked = launch(nextStarted(positions));
        RecyclerView list = find(revoked.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> shown(list).contains("旧职位"));
        positions.findViewById(R.id.btn_commit).performClick();
        BusiAddCareerActivity add = launch(nextStarted(positions));
        waitFor(() -> "星辰科技".equals(text(add.getWindow().getDecorView(), R.id.tv_company_info)));
        // The add screen opened from the manager starts with "发布全职" selected in its title spinner.
        assertEquals("发布全职", ((Spinner) add.findViewById(R.id.title_bar_name)).getSelectedItem());
        publishFullTime(add, add.getWindow().getDecorView(), "Android开发工程师");
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "返回查看").performClick();
        // Opened from the manager, "返回查看" finishes the add screen instead of starting another
        // activity.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aPositionsPages() {
        verifiedEmployer("13800009204", 2);
        String java = publish(true, "Java开发工程师");
        String part = publish(false, "周末促销员", "qualification", "有促销经验");
        // ClickType "100" is passed only here; the page then must show the company block,
        // including a count over both positions.
        CareerInfoMainActivity full = launch(new Intent(ctx(), CareerInfoMainActivity.class).putExtra("career_id", java)
                .putExtra("career_type", "全职").putExtra("ClickType", "100"));
        waitFor(() -> texts(full.getWindow().getDecorView()).containsAll(Arrays.asList("Java开发工程师", "本科", "实习", "8k-10k",
                "负责Java开发工程师", "熟悉Java", "星辰科技", "共发布了2个职位")));
        BPartCareerMainActivity partPage = launch(new Intent(ctx(), BPartCareerMainActivity.class).putExtra("career_id", part));
        waitFor(() -> texts(partPage.getWindow().getDecorView()).containsAll(Arrays.asList("周末促销员", "周末兼职", "日结", "2人",
                "周六9:00-18:00", "负责周末促销员", "有促销经验", "星辰科技")));
    }

    @Test
    public void editAndCloseAFullTimePosition() {
        verifiedEmployer("13800009205", 2);
        String java = publish(true, "Java开发工程师");
        CareerInfoMainActivity page = launch(new Intent(ctx(), CareerInfoMainActivity.class).putExtra("career_id", java)
                .putExtra("career_type", "全职"));
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Java开发工程师"));
        // The title bar's edit control starts the full-time edit screen.
        page.findViewById(R.id.title_bar_edt).performClick();   // 编辑
        BusiEditFullCareerActivity edit = launch(nextStarted(page));
        CheckBox open = (CheckBox) edit.findViewById(R.id.check_box_open);
        // The form is filled asynchronously, so the test waits for both the name and the checked
        // open box.
        waitFor(() -> "Java开发工程师".equals(text(edit.getWindow().getDecorView(), R.id.tv_career_name)) && open.isChecked());
        edit.findViewById(R.id.tv_career_name).performClick();
        answer(edit, "editTextContent", "高级Java开发工程师");
        open.performClick();
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> dialogTexts().contains("修改成功"));
        Market.Job j = Market.jobs(server.store).get(0);
        // Fields the edit never touched (category "10101", duties, salary) must keep their
        // published values.
        assertEquals(Arrays.asList("高级Java开发工程师", 3, "10101", "负责Java开发工程师", "8k-10k"),
                Arrays.asList(j.career_name, j.career_status, j.career_category, j.job_responsibilities, j.salary_range));
        // After an edit, the dialog's "发布职位" button starts the full-time add screen.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布职位").performClick();
        assertEquals(BusiAddCareerActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
    }

    @Test
    public void editAPartTimePositionsDescription() {
        verifiedEmployer("13800009206", 1);
        String part = publish(false, "周末促销员");
        BPartCareerMainActivity page = launch(new Intent(ctx(), BPartCareerMainActivity.class).putExtra("career_id", part));
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("周末促销员"));
        // On the part-time page the commit button is the edit action.
        page.findViewById(R.id.btn_commit).performClick();   // 编辑
        BusiEditPartCareerActivity edit = launch(nextStarted(page));
        waitFor(() -> "负责周末促销员".equals(text(edit.getWindow().getDecorView(), R.id.tv_career_info_part)));
        edit.findViewById(R.id.tv_career_info_part).performClick();
        answer(edit, "editTextContent", "商场内促销饮料");
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> dialogTexts().contains("修改成功"));
        Market.Job j = Market.jobs(server.store).get(0);
        // Only the description changes; career_status stays 1 because nothing closed the position.
        assertEquals(Arrays.asList("周末促销员", "商场内促销饮料", "1", "1", "3", 1),
                Arrays.asList(j.career_name, j.job_responsibilities, j.career_category, j.part_type, j.payment, j.career_status));
        // For part-time, the dialog button is "继续发布" and it opens the part-time add form.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续发布").performClick();
        assertEquals(BusiAddPartCareerActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
    }

    @Test
    public void deleteAPosition() {
        verifiedEmployer("13800009207", 2);
        String java = publish(true, "Java开发工程师");
        CareerInfoMainActivity page = launch(new Intent(ctx(), CareerInfoMainActivity.class).putExtra("career_id", java)
                .putExtra("career_type", "全职"));
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Java开发工程师"));
        page.findViewById(R.id.btn_commit_delete).performClick();
        // A delete must show the toast, finish the page and leave the store with no jobs.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        assertTrue(Market.jobs(server.store).isEmpty());
    }

    @Test
    public void entrustedRecruitment() {
        verifiedEmployer("13800009208", 2);
        BCareerManagerActivity positions = Robolectric.buildActivity(BCareerManagerActivity.class).setup().get();
        positions.findViewById(R.id.radiobutton1).performClick();   // 委托
        // The entrust fragment is polled for because it need not exist right after the radio
        // button is tapped.
        waitFor(() -> fragment(positions, BEntrustFragment.class) != null);
        View entrust = fragment(positions, BEntrustFragment.class).getView();
        entrust.findViewById(R.id.btn_commit).performClick();
        BusiAddEntruCareerActivity form = launch(nextStarted(positions));
        waitFor(() -> "星辰科技".equals(text(form.getWindow().getDecorView(), R.id.tv_company_info)));
        form.findViewById(R.id.tv_career_type).performClick();
        // The entrusted form's type picker answers with resume_id and resume_name; "10101" is the
        // same category code the full-time picker yields.
        answer(form, "resume_id", "10101", "resume_name", "Java");
        form.findViewById(R.id.tv_career_name).performClick();
        answer(form, "editTextContent", "猎头代招Java");
        form.findViewById(R.id.tv_career_info).performClick();
        answer(form, "editTextContent", "负责后端");
        form.findViewById(R.id.tv_career_money).performClick();
        answer(form, "editTextContent", "10k-15k");
        form.findViewById(R.id.tv_address).performClick();
        answer(form, "LocationAddress", "北京市朝阳区望京SOHO", "cAddress", "北京市", "pAddressCode", "110000", "aAddressCode", "110105");
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Market.Job j = Market.jobs(server.store).get(0);
        assertEquals(Arrays.asList("猎头代招Java", "2", "10k-15k"), Arrays.asList(j.career_name, j.career_entrust, j.salary_range));
        // publish() with the new id and status 3 closes the entrusted position on the server
        // behind the screen's back.
        publish(true, "猎头代招Java", "career_id", "" + j.career_id, "career_status", "3");
        List<Fragment> tabs = fragment(positions, BEntrustFragment.class).getChildFragmentManager().getFragments();
        YRecycleview closed = (YRecycleview) tabs.get(1).getView().findViewById(R.id.yrecycle_view);
        // The closed tab already loaded before the change, so it is refreshed to fetch the list
        // again.
        closed.refresh();
        waitFor(() -> shown(closed).contains("猎头代招Java"));
    }

    /** Fills a full-time form (the "+" tab's or BusiAddCareerActivity's) through its pickers, submits it and checks the
     *  position the server now holds; that position. */
    private Market.Job publishFullTime(Activity host, View form, String name) {
        // The full-time type picker has two levels: row 0 of the first list, then row 0 of the
        // popup's list, which the assertion expects to be stored as category "10101".
        form.findViewById(R.id.tv_career_type).performClick();
        pick(host, (BCareerTypeChangeActivity a) -> {
            row((RecyclerView) a.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_name_title).performClick();   // 技术
            View levels = popup();
            row((RecyclerView) levels.findViewById(R.id.recyclerViewThree), 0).findViewById(R.id.tv_name_title).performClick();
        });
        form.findViewById(R.id.tv_career_name).performClick();
        answer(host, "editTextContent", name);
        form.findViewById(R.id.line_input_work_info).performClick();
        answer(host, "editTextContent", "负责后端开发");
        form.findViewById(R.id.tv_resume).performClick();
        answer(host, "editTextContent", "熟悉Spring");
        form.findViewById(R.id.tv_address).performClick();
        answer(host, "LocationAddress", "北京市朝阳区望京SOHO", "cAddress", "北京市", "pAddressCode", "110000", "aAddressCode", "110105");
        form.findViewById(R.id.btn_commit).performClick();
        // Publishing is confirmed by the success dialog's text before the store is read.
        waitFor(() -> dialogTexts().contains("发布成功"));
        Market.Job j = Market.jobs(server.store).get(0);
        // Salary "面议", education "5", working life "1" and recruit number "1" are never chosen in
        // this flow, so these are the values the form submits by itself.
        assertEquals(Arrays.asList(1, name, "10101", "负责后端开发", "熟悉Spring", "面议", "5", "1", "1", "北京市", "110105", "北京市朝阳区望京SOHO"),
                Arrays.asList(j.career_type, j.career_name, j.career_category, j.job_responsibilities, j.qualification, j.salary_range,
                        j.education, j.working_life, j.recruit_number, j.city_name, j.area_id, j.address));
        return j;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
