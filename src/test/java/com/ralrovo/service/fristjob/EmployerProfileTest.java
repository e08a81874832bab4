/*
 * Drives the employer's "我的" tab and the screens it opens against the in-process server. Each test
 * logs in an employer, seeds the server's store directly, taps through the real activities, then
 * checks both the views and the store objects the app's requests changed. Results of requests do
 * not appear at once, so checks that depend on them follow a waitFor that polls until the
 * condition holds. Store objects such as the user or company are held by the test, and the waits
 * read fields the app's saves later change on those same objects.
 */
package com.ralrovo.service.fristjob;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.pizidea.imagepicker.AndroidImagePicker;
import com.ralrovo.service.fristjob.business.view.activity.BBusinessInfoActivity;
import com.ralrovo.service.fristjob.business.view.activity.BBusinessShowInfoActivity;
import com.ralrovo.service.fristjob.business.view.activity.BUserInfoActivity;
import com.ralrovo.service.fristjob.business.view.activity.BUserNotifySetActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyImageListActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyIndustryActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyTagActivity;
import com.ralrovo.service.fristjob.business.view.fragment.BUserFragment;
import com.ralrovo.service.fristjob.sector.view.activity.CameraScanActivity;
import com.ralrovo.service.fristjob.sector.view.activity.NotifyMessageActivity;
import com.ralrovo.service.fristjob.sector.view.activity.SettingActivity;
import com.ralrovo.service.fristjob.sector.view.activity.UpdetaAppActivity;
import com.ralrovo.service.fristjob.utils.common.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import fristjob.server.Applies;
import fristjob.server.CompanyApi;
import fristjob.server.Market;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The employer dashboard, the recruiter profile, the company profile and the other rows of "我的". */
public class EmployerProfileTest extends EmployerMeTest {

    @Test
    public void dashboardShowsCountsAndKeepsTheNewVerification() {
        // The student s exists only to receive a delivery and an interview invite, giving the
        // dashboard one of each to count.
        Store.User e = loggedIn("13800011001", 2), s = student("13800011002", "李雷");
        verified(e, 2);
        Applies.Delivery d = new Applies.Delivery();
        // career_id is a String in the delivery, so the position's id is turned into one by
        // concatenating it with the empty string; the delivery links student, employer and that
        // position.
        d.user_id = s.user_id; d.c_user_id = e.user_id; d.career_id = "" + position(e, "Android开发").career_id; d.add_time = Store.now();
        Applies.of(server.store).deliveries.add(d);
        // The invite for the same position adds the one interview that tv_mianshi_number must
        // show.
        Applies.of(server.store).invite(server.store, e.user_id, s.user_id, d.career_id, "王经理", "13900000000", "海淀", "2026-01-05 10:00");
        // The tab alone: the home stores the same two preferences from company/authen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment sits in a bare FragmentActivity and is added with commitNow, so its view
        // exists as soon as getView is called.
        BUserFragment tab = new BUserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View me = tab.getView();
        // The counts are filled from a request, so the test waits for the first one to arrive
        // before reading the rest.
        waitFor(() -> text(me, R.id.tv_work_number).equals("1"));
        assertEquals("已认证", text(me, R.id.tv_user_status));
        assertEquals("1", text(me, R.id.tv_offer_number));
        assertEquals("0", text(me, R.id.tv_collect_number));
        assertEquals("1", text(me, R.id.tv_mianshi_number));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_update_status_1).getVisibility());
        // The fragment itself must have written status 2 and company type 2 to the preferences,
        // matching verified(e, 2).
        assertEquals(2, SharePreferenceUtil.getInt(ctx(), "authen_status", -1));
        assertEquals(2, SharePreferenceUtil.getInt(ctx(), "company_authen_type", -1));
    }

    @Test
    public void recruiterEditsNameAndAvatar() throws Exception {
        Store.User e = loggedIn("13800011003", 2);
        BUserInfoActivity a = open(meTab().findViewById(R.id.relative_user_info));
        // With no name set, the user name row shows the account number.
        waitFor(() -> text(a, R.id.tv_user_name).equals("13800011003"));
        // The edited name comes back as the name row's result under editTextContent and is saved;
        // the wait reads the store's user, not the screen.
        answer(a, R.id.line_user_name, "editTextContent", "王经理");
        waitFor(() -> "王经理".equals(e.user_name));
        // Tapping the avatar opens the picker; handing it a picture makes the app upload it, and
        // the stored path must start with upload/ and name a file the server holds.
        a.findViewById(R.id.realt_image).performClick();
        AndroidImagePicker.getInstance().onImagePicked(picture());
        waitFor(() -> e.user_img.startsWith("upload/") && server.store.files.containsKey(e.user_img));
    }

    @Test
    public void adminEditsIndustryTagsAndPhotos() throws Exception {
        Store.User e = loggedIn("13800011004", 2);
        verified(e, 2);
        // The company is renamed in the store before any screen opens, so the business info screen
        // loads 星辰科技 from the server.
        Market.Company c = Market.of(server.store).companyOf(e);
        c.company_name = "星辰科技";
        BUserInfoActivity info = open(meTab().findViewById(R.id.relative_user_info));
        // The row is visible before the profile loads; tapping it then only toasts "尚未认证".
        waitFor(() -> text(info, R.id.tv_user_name).length() > 0 && info.findViewById(R.id.line_business_info).getVisibility() == View.VISIBLE);
        BBusinessInfoActivity b = open(info.findViewById(R.id.line_business_info));
        waitFor(() -> text(b, R.id.tv_company_name_all).equals("星辰科技"));
        // Picking row 1 of the industry list must save industry id "2", shown as 金融, once back
        // returns to b.
        CompanyIndustryActivity industry = openForResult(b, R.id.line_hangye);
        row((RecyclerView) industry.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_name_title).performClick();
        back(b, industry);
        waitFor(() -> c.company_industry.equals("2") && text(b, R.id.tv_company_hangye).equals("金融"));
        // The financing row opens a wheel popup whose confirm saves the current entry, so the test
        // checks only that some type was stored and that its label reads 不需要融资.
        b.findViewById(R.id.line_rongzi).performClick();
        popup().findViewById(R.id.tv_guanbi_edu).performClick();   // confirmed as the wheel opened
        waitFor(() -> !c.company_type.isEmpty() && text(b, R.id.tv_company_rongzi).equals("不需要融资"));
        CompanyTagActivity tags = openForResult(b, R.id.line_tv_team);
        ViewGroup labels = (ViewGroup) tags.findViewById(R.id.labels);
        // Labels 0 and 5 are toggled and the title bar's confirm saves them; the stored value
        // joins the two with a comma, giving 五险,双休.
        labels.getChildAt(0).performClick();
        labels.getChildAt(5).performClick();
        tags.findViewById(R.id.title_bar_edt).performClick();
        back(b, tags);
        waitFor(() -> c.team_highlights.equals("五险,双休"));
        CompanyImageListActivity photos = openForResult(b, R.id.line_huanjing);
        GridView grid = (GridView) photos.findViewById(R.id.gridview_image);
        // The view at position 0 holds the add button; after one picture the grid counts 2, while
        // the commit stores a single ambient image, so that count takes in the add cell as well as
        // the photo.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.share_addimg3).performClick();
        AndroidImagePicker.getInstance().onImagePicked(picture());
        waitFor(() -> grid.getAdapter().getCount() == 2);
        photos.findViewById(R.id.button_commit).performClick();
        // The commit closes the photo screen; only after that are the company's photo count and
        // the row's 上传成功 label checked.
        waitFor(photos::isFinishing);
        back(b, photos);
        assertEquals(1, c.company_ambient.size());
        assertEquals("上传成功", text(b, R.id.tv_image_huanjing));
    }

    @Test
    public void staffSeeTheCompanyReadOnly() {
        // admin owns the company, and e is added below as its staff member with staff_status 2, so
        // e's business row leads to a view that cannot edit.
        Store.User admin = loggedIn("13800011005", 2), e = loggedIn("13800011006", 2);
        verified(admin, 2);
        verified(e, 2);
        Market.of(server.store).companyOf(admin).company_name = "星辰科技";
        CompanyApi.Staff staff = new CompanyApi.Staff();
        staff.staff_id = "1"; staff.user_id = e.user_id; staff.c_user_id = admin.user_id; staff.staff_status = 2; staff.add_time = Store.now();
        server.store.area(CompanyApi.Data.class, CompanyApi.Data::new).staff.add(staff);
        BUserInfoActivity info = open(meTab().findViewById(R.id.relative_user_info));
        waitFor(() -> text(info, R.id.tv_user_name).length() > 0 && info.findViewById(R.id.line_business_info).getVisibility() == View.VISIBLE);
        // For staff the row shows a dialog instead of the edit screen; its right button opens the
        // show-only screen, which loads the admin's company name.
        info.findViewById(R.id.line_business_info).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("提示信息?\n您不是公司的管理员，只能查看公司信息。"));
        BBusinessShowInfoActivity show = open(d.findViewById(R.id.custom_dialog_right));
        waitFor(() -> text(show, R.id.tv_company_name_all).equals("星辰科技"));
    }

    @Test
    public void notificationsListTheEmployersPushes() {
        Store.User e = loggedIn("13800011007", 2);
        // Both pushes go to e with an extras map; the second carries message 4, which the row tap
        // must pass on.
        server.store.addPush(e, 1, "面试邀请", "学生的推送", Collections.singletonMap("message", 1));
        server.store.addPush(e, 2, "对方已接受面试", "李雷接受了面试邀请", Collections.singletonMap("message", 4));
        NotifyMessageActivity notify = open(meTab().findViewById(R.id.tv_system_notify));
        BUserNotifySetActivity list = open(notify.findViewById(R.id.line_notify_user));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.yrecycle_view);
        // Row 0 is the YRecycleview's pull header, so row 1 is the first entry and must be the
        // accepted-interview push.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View row = row(rv, 1);
        assertTrue(texts(row).contains("对方已接受面试"));
        row.performClick();
        // Tapping a row starts a screen with that push's extras map serialised as JSON under
        // comeFromPushIntentJSON.
        assertEquals("{\"message\":4}", nextStarted(list).getStringExtra("comeFromPushIntentJSON"));
    }

    @Test
    public void scanningTheWebCodeLogsTheWebIn() {
        Store.User e = loggedIn("13800011008", 2);
        // The server issues a web login code; it is typed into et_code and sent with
        // btn_scan_login, so no camera frame is needed.
        String code = server.webLoginCode();
        CameraScanActivity scan = open(meTab().findViewById(R.id.title_bar_back));
        ((EditText) scan.findViewById(R.id.et_code)).setText(code);
        scan.findViewById(R.id.btn_scan_login).performClick();
        // The web session for that code must belong to e and carry the employer type 2.
        waitFor(() -> e.user_id.equals(server.webLogin(code).user_id));
        assertEquals(2, server.webLogin(code).user_type);
    }

    @Test
    public void settingsAndUpdateOpen() {
        loggedIn("13800011009", 2);
        View me = meTab();
        // The gear and update rows start their screens from the home activity, so the started
        // intents are read from home.
        me.findViewById(R.id.title_bar_right_set).performClick();
        Intent settings = nextStarted(home);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("0", settings.getStringExtra("modifyType"));
        me.findViewById(R.id.app_update).performClick();
        assertEquals(UpdetaAppActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void walletPointsAndHelpAreWebPages() {
        Store.User e = loggedIn("13800011010", 2);
        View me = meTab();
        // Each entry holds a view id as a String, the expected title and a path fragment; the id
        // is parsed back to an int before the click.
        String[][] pages = {{"" + R.id.tv_mine_wallet, "我的钱包", "/user/money?"}, {"" + R.id.tv_accumulate_number, "积分", "/user/integral?"},
                {"" + R.id.tv_system_helper, "帮助与反馈", "/help/feedback?"}};
        for (String[] p : pages) {
            me.findViewById(Integer.parseInt(p[0])).performClick();
            Intent web = nextStarted(home);
            assertEquals(p[1], web.getStringExtra("title"));
            // Each page is a web view intent: its URL must use https, contain the page's path and
            // carry the employer's user_id.
            assertTrue(web.getStringExtra("loadUrl").startsWith("https://") && web.getStringExtra("loadUrl").contains(p[2])
                    && web.getStringExtra("loadUrl").contains("user_id=" + e.user_id));
        }
    }

    @Test
    public void customerServiceIsDialled() {
        loggedIn("13800011011", 2);
        // The phone row first shows a confirm dialog with the number; only its right button starts
        // ACTION_DIAL, which opens the dialer on a tel: URI without placing the call.
        meTab().findViewById(R.id.tv_update_phone).performClick();
        assertTrue(dialogTexts().contains("000-00000000"));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_right).performClick();
        Intent dial = nextStarted(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }
}
