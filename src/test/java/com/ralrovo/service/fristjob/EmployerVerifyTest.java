/*
 * Walks an employer through the company verification screens against the in-process server and
 * checks the authen record and company fields that the app's saves leave in the store. The paths
 * covered are a new company searched by name and verified with a licence, an individual verified
 * with both sides of an ID card, revoking a passed verification, and a staff member joining an
 * existing company, whom the admin then approves from a paged request list. Field edits arrive as
 * results of the row screens, and each save is awaited on the store object rather than on the
 * screen.
 */
package com.ralrovo.service.fristjob;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralrovo.service.fristjob.business.view.activity.AuthCompanyActivity;
import com.ralrovo.service.fristjob.business.view.activity.AuthListUserActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthChangeActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthMineActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthShopActivity;
import com.ralrovo.service.fristjob.business.view.activity.CompanyAuthingActivity;
import com.ralrovo.service.fristjob.business.view.activity.SearchCompanyActivity;
import com.ralrovo.service.fristjob.utils.widget.YRecycleview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fristjob.server.CompanyApi;
import fristjob.server.Market;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Company verification by licence or by ID card, re-verifying, and staff joining a company. */
public class EmployerVerifyTest extends EmployerMeTest {

    @Test
    public void newCompanyIsVerifiedByLicence() throws Exception {
        Store.User e = loggedIn("13800012001", 2);
        CompanyAuthChangeActivity change = open(meTab().findViewById(R.id.tv_company_auth));
        // Typing a company name enables the title bar's next button; the wait covers that
        // happening after the text change.
        SearchCompanyActivity search = open(change.findViewById(R.id.tv_upload_verify_msg));
        ((EditText) search.findViewById(R.id.et_search)).setText("星辰科技");
        View next = search.findViewById(R.id.title_bar_edt);
        waitFor(next::isEnabled);
        AuthCompanyActivity step1 = open(next);
        Market.Company c = Market.of(server.store).companyOf(e);
        // Opening step 1 must leave the searched name on the employer's company in the store.
        waitFor(() -> c.company_name.equals("星辰科技"));
        answer(step1, R.id.line_name, "editTextContent", "星辰");
        answer(step1, R.id.line_hangye, "industry_id", "1", "industry_name", "互联网/IT");
        answer(step1, R.id.line_company_phone, "editTextContent", "010-88886666");
        answer(step1, R.id.line_company_email, "editTextContent", "hr@xingchen.example");
        answer(step1, R.id.line_mine_career, "editTextContent", "人事经理");
        answer(step1, R.id.line_tv_team_msg, "editTextContent", "做校园招聘的软件公司");
        // Each answer saves its field at once; the saves run in parallel, so the last sent need not land last.
        waitFor(() -> c.team_introduce.equals("做校园招聘的软件公司") && "hr@xingchen.example".equals(c.company_email));
        CompanyAuthShopActivity step2 = open(step1.findViewById(R.id.btn_commit));
        step2.findViewById(R.id.image_verify).performClick();
        // The licence image is picked and uploaded before the submit.
        pickAndUpload();
        step2.findViewById(R.id.title_bar_edt).performClick();
        // Submitting opens the pending screen and leaves the record at status 1 with type 2, a
        // company licence, whose path is a server upload URL.
        assertEquals(CompanyAuthingActivity.class.getName(), nextStarted(step2).getComponent().getClassName());
        assertEquals(1, e.authen(2).authen_status);
        assertEquals(2, e.authen(2).authen_type);
        assertTrue(e.authen(2).license_img.contains("/file/upload/"));
    }

    @Test
    public void aNewDoorNumberReplacesTheSavedOne() {
        Store.User e = loggedIn("13800012007", 2);
        Market.Company c = Market.of(server.store).companyOf(e);
        // The address holds street and door number joined by an underscore; the screen shows only
        // the part after it, 302.
        c.province_id = "110000"; c.city_name = "北京市"; c.area_id = "110105"; c.address = "科技路1号_302";
        AuthCompanyActivity step1 = Robolectric.buildActivity(AuthCompanyActivity.class).setup().get();
        waitFor(() -> text(step1, R.id.tv_company_address_number).equals("302"));
        // Answering the door number row with 303 replaces only that part, so the address becomes
        // 科技路1号_303.
        answer(step1, R.id.line_address_number, "editTextContent", "303");
        waitFor(() -> c.address.equals("科技路1号_303"));
    }

    @Test
    public void individualIsVerifiedByIdCard() throws Exception {
        Store.User e = loggedIn("13800012002", 2);
        CompanyAuthChangeActivity change = open(meTab().findViewById(R.id.tv_company_auth));
        CompanyAuthMineActivity mine = open(change.findViewById(R.id.tv_upload_verify_company));
        mine.findViewById(R.id.title_bar_edt).performClick();
        // A submit with no images is refused with a toast; both ID card sides are then picked and
        // uploaded in turn.
        assertEquals("请选择证明材料", ShadowToast.getTextOfLatestToast());
        for (int side : new int[]{R.id.image_verify_life, R.id.image_verify_right}) {
            mine.findViewById(side).performClick();
            pickAndUpload();
        }
        mine.findViewById(R.id.title_bar_edt).performClick();
        assertEquals(CompanyAuthingActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        // Type 1 marks an individual verification, where 2 marks a company licence.
        assertEquals(1, e.authen(2).authen_type);
        assertTrue(e.authen(2).id_card_front.contains("/file/upload/") && e.authen(2).id_card_back.contains("/file/upload/"));
    }

    @Test
    public void reverifyingRevokesTheVerification() {
        Store.User e = loggedIn("13800012003", 2);
        // With an individual verification passed, the same row opens the mine screen; confirming
        // the dialog from btn_go resets authen_status to 0 and returns to the choice screen.
        verified(e, 1);
        CompanyAuthMineActivity mine = open(meTab().findViewById(R.id.tv_company_auth));
        mine.findViewById(R.id.btn_go).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_right).performClick();
        assertEquals(CompanyAuthChangeActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        assertEquals(0, e.authen(2).authen_status);
    }

    @Test
    public void staffAskToJoinAndTheAdminAgrees() throws Exception {
        Store.User admin = loggedIn("13800012004", 2), e = loggedIn("13800012005", 2);
        verified(admin, 2);
        Market.of(server.store).companyOf(admin).company_name = "星辰科技有限公司";
        // The search runs as e, whose request status is checked later; "星辰" matches the admin's
        // 星辰科技有限公司 as the single hit.
        SearchCompanyActivity search = open(open(meTab().findViewById(R.id.tv_company_auth)).findViewById(R.id.tv_upload_verify_msg));
        ((EditText) search.findViewById(R.id.et_search)).setText("星辰");
        RecyclerView hits = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor(() -> hits.getAdapter().getItemCount() == 1);
        CompanyAuthShopActivity shop = open(row(hits, 0));
        shop.findViewById(R.id.image_verify).performClick();
        pickAndUpload();
        shop.findViewById(R.id.title_bar_edt).performClick();
        // The sent request leaves e pending at status 1 until the admin acts.
        waitFor(() -> e.authen(2).authen_status == 1);
        // as switches the session to admin, whose company row opens its own shop screen with the
        // staff list behind the title bar button.
        as(admin, 2);
        CompanyAuthShopActivity own = open(meTab().findViewById(R.id.tv_company_auth));
        AuthListUserActivity staff = open(own.findViewById(R.id.title_bar_right_set));
        RecyclerView rv = (RecyclerView) staff.findViewById(R.id.yrecycle_view);
        // One request gives 3 items; row 1 is that request, below the pull header at row 0.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, 1).findViewById(R.id.btn_agree).performClick();
        waitFor(() -> texts(row(rv, 1)).contains("已通过"));
        assertEquals(2, e.authen(2).authen_status);
    }

    @Test
    public void moreStaffRequestsLoadTheNextPage() {
        Store.User admin = loggedIn("13800012006", 2);
        verified(admin, 2);
        // Each request is inserted at index 0, so the first created, account 13900000000, ends
        // last in the list.
        for (int i = 0; i < 11; i++) {
            CompanyApi.Staff s = new CompanyApi.Staff();
            s.staff_id = "" + i; s.user_id = server.store.createUser("1390000000" + i).user_id; s.c_user_id = admin.user_id;
            s.add_time = Store.now();
            server.store.area(CompanyApi.Data.class, CompanyApi.Data::new).staff.add(0, s);
        }
        YRecycleview rv = (YRecycleview) Robolectric.buildActivity(AuthListUserActivity.class).setup().get().findViewById(R.id.yrecycle_view);
        // The first load shows 12 items and loadMore adds one; with the header at row 0, row 11 is
        // then the last request, the one for i = 0.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        rv.loadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertTrue(texts(row(rv, 11)).contains("13900000000"));
        server.stop(); // a submit that fails on the network says so
        row(rv, 1).findViewById(R.id.btn_agree).performClick();
        // With the server stopped, agreeing fails on the network and shows 别着急哦~.
        waitFor(() -> "别着急哦~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
