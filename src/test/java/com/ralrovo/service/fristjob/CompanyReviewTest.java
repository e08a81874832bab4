/*
 * Runs the company pages against the stub server's market data. A company and a student marked as
 * its verified staff are created before each test. The tests either post through the API or drive
 * the screens. Each test then reads the outcome back from Market, either the stored review,
 * question, like or reply, or the counts and texts the screen shows. Review and question posts
 * made through call() set up the data that later screens must load.
 */
package com.ralrovo.service.fristjob;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ralrovo.service.fristjob.student.view.activity.AddQuestionActivity;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyEventInfoActvity;
import com.ralrovo.service.fristjob.student.view.activity.SCompanyInfoActivity;
import com.ralrovo.service.fristjob.student.view.activity.SFloorEventInfoActvity;
import com.ralrovo.service.fristjob.student.view.activity.SInterviewDiscussActivity;
import com.ralrovo.service.fristjob.student.view.activity.SPutQuestionsActivity;
import com.ralrovo.service.fristjob.student.view.activity.SQuestionInfoActvity;
import com.ralrovo.service.fristjob.student.view.fragment.SCompanyEvaluateFragment;

import org.junit.Before;
import org.junit.Test;

import fristjob.server.Market;
import fristjob.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S12 a company's reviews and a review thread (like, unlike), S13 staff write a review, S14 the company's Q&A and
 *  asking, S15 replying in a review, a question and a floor with the send button. */
public class CompanyReviewTest extends MarketTest {
    /**
     * company is the page being reviewed; staff is the student whose authen(1) record marks them
     * as verified staff of that company.
     */
    private Store.User company, staff;

    @Before
    public void companyAndStaff() {
        // Its name must equal staff's user_company below, so the staff check can match the two.
        company = company("13400000001", "星河科技有限公司", "1", "3", "110000", "北京市", "110108");
        staff = student("13400000002");
        staff.authen(1).authen_status = 2;  // verified as its staff (user/handle/authen, reviewed)
        staff.authen(1).user_company = "星河科技有限公司";
        staff.authen(1).career_name = "Java工程师";
    }

    /**
     * Built anew on each call so every read sees the store's current discusses.
     */
    private Market market() {
        return Market.of(server.store);
    }

    /** The company's page as the company list opens it. */
    private SCompanyInfoActivity companyPage(String isStaff) {
        // is_staff "1" opens the page as staff, which the write-a-review path needs; "0" opens it
        // as an ordinary visitor.
        return launch(new Intent(ctx(), SCompanyInfoActivity.class).putExtra("c_user_id", company.user_id)
                .putExtra("address", "北京市海淀区").putExtra("is_staff", isStaff));
    }

    /**
     * Posts a review as staff through the API, with all three ratings, so later tests start with
     * one stored review without going through the form.
     */
    private void review(String text) {
        call(staff, 1, "user/interview/discuss", "c_user_id", company.user_id, "discuss_info", text, "is_anonymous", "0",
                "salary_evaluation", "4", "company_ambient", "5", "development", "3");
    }

    private static void type(View edit, String text) {
        ((EditText) edit).setText(text);
    }

    @Test
    public void staffWriteAReview() {
        // Opens the reviews tab, taps its commit button, and launches the form it started, since
        // Robolectric only records the started intent.
        SCompanyInfoActivity page = companyPage("1");
        tap(page.findViewById(R.id.radiobutton1));
        tap(fragment(page, SCompanyEvaluateFragment.class).getView().findViewById(R.id.btn_commit));
        SInterviewDiscussActivity write = launch(nextStarted(page));
        ((TextInputLayout) write.findViewById(R.id.text_input_user_name)).getEditText().setText("技术氛围好，导师负责");
        for (int id : new int[]{R.id.rating_bar_a, R.id.rating_bar_b, R.id.rating_bar_c}) {
            RatingBar bar = (RatingBar) write.findViewById(id);
            // The listener is called directly with fromUser true, since setRating alone reports
            // fromUser false.
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4, true);  // the user's touch
        }
        // The title bar's right action submits; the form finishing and the toast show the post
        // succeeded.
        StudentTestBase.titleRight(write);
        waitFor(write::isFinishing);
        assertEquals("评价成功", StudentTestBase.toast());
        Market.Discuss d = market().discusses(company.user_id, 1).get(0);
        // Joins four fields into one string so one assertion shows every mismatch; development
        // reads 4.0 because each bar was rated 4.
        assertEquals("技术氛围好，导师负责 在职员工 Java工程师 4.0", d.discuss_info + " " + d.discuss_user_type + " " + d.career_name + " " + d.development);
    }

    @Test
    public void reviewsThenAThreadLikedAndUnliked() {
        review("加班不多，成长很快");
        Store.User u = student("13400000003");
        SCompanyInfoActivity page = companyPage("0");
        tap(page.findViewById(R.id.radiobutton1));
        RecyclerView list = (RecyclerView) fragment(page, SCompanyEvaluateFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> shown(list).contains("加班不多，成长很快"));
        // Row 1 holds the single review; tapping it starts the thread screen.
        tap(row(list, 1));
        SCompanyEventInfoActvity thread = launch(nextStarted(page));
        // Waiting for the zero count ensures the thread has loaded before the first like.
        waitFor(() -> "0人觉得有用".equals(StudentTestBase.text(thread, R.id.tv_zan_number)));
        int id = market().discusses.get(0).discuss_id;
        // The same icon toggles: the first tap stores a like for u and shows 1, the second removes
        // it and shows 0 again.
        loaded(() -> tap(thread.findViewById(R.id.image_zan)));  // the like, then the thread again
        assertTrue(market().like(u, id) != null);
        assertEquals("1人觉得有用", StudentTestBase.text(thread, R.id.tv_zan_number));
        loaded(() -> tap(thread.findViewById(R.id.image_zan)));
        assertTrue(market().like(u, id) == null);
        assertEquals("0人觉得有用", StudentTestBase.text(thread, R.id.tv_zan_number));
    }

    @Test
    public void askAQuestion() {
        Store.User u = student("13400000004");
        SCompanyInfoActivity page = companyPage("0");
        // The ask button leads to the Q&A list; its right title action opens the question form.
        tap(page.findViewById(R.id.title_bar_ask));
        SPutQuestionsActivity questions = launch(nextStarted(page));
        StudentTestBase.titleRight(questions);
        AddQuestionActivity ask = launch(nextStarted(questions));
        type(ask.findViewById(R.id.edit_title), "实习生能转正吗？");
        ((TextInputLayout) ask.findViewById(R.id.text_input_user_name)).getEditText().setText("想了解转正比例");
        StudentTestBase.titleRight(ask);
        waitFor(ask::isFinishing);
        assertEquals("提问成功", StudentTestBase.toast());
        // Questions are read from the discusses of kind 2, and the stored author must be u, the
        // student created in this test.
        Market.Discuss q = market().discusses(company.user_id, 2).get(0);
        assertEquals(u.user_id + " 实习生能转正吗？", q.user_id + " " + q.discuss_title);

        // A fresh Q&A list, opened with only the company id, must load the new question from the
        // server.
        SPutQuestionsActivity again = launch(new Intent(ctx(), SPutQuestionsActivity.class).putExtra("c_user_id", company.user_id));
        RecyclerView list = (RecyclerView) again.findViewById(R.id.yrecycle_view);
        waitFor(() -> shown(list).contains("实习生能转正吗？"));
    }

    @Test
    public void repliesWithTheSendButton() {
        review("食堂很好");
        Store.User u = student("13400000005");
        // Posts a question as u after the review, so the market holds both.
        call(u, 1, "user/quiz", "c_user_id", company.user_id, "discuss_title", "有宿舍吗？", "discuss_type", "2", "discuss_info", "外地学生");
        // The later question is expected at index 0 and the earlier review at index 1.
        Market.Discuss question = market().discusses.get(0), review = market().discusses.get(1);

        // discuss_id travels as a string, so the number is prefixed with an empty string.
        SCompanyEventInfoActvity thread = launch(new Intent(ctx(), SCompanyEventInfoActvity.class).putExtra("discuss_id", "" + review.discuss_id));
        type(thread.findViewById(R.id.edt_content), "同意");
        tap(thread.findViewById(R.id.tv_send));
        // The header count turning to 1 shows the screen reloaded after sending, and the text
        // lands as the review's first floor.
        waitFor(() -> "评论(1)".equals(StudentTestBase.text(thread, R.id.tv_title_info)));
        assertEquals("同意", review.floors.get(0).discuss_info);

        // Row 1 of the thread is the new floor; tapping it starts that floor's own reply screen.
        tap(row((RecyclerView) thread.findViewById(R.id.yrecycle_view), 1));  // the floor's own replies
        SFloorEventInfoActvity floor = launch(nextStarted(thread));
        type(floor.findViewById(R.id.edt_content), "谢谢");
        tap(floor.findViewById(R.id.tv_send));
        waitFor(() -> "全部回复(1)".equals(StudentTestBase.text(floor, R.id.tv_title_info)));
        // A floor reply is stored under that floor's replies, not as a new floor of the review.
        assertEquals("谢谢", review.floors.get(0).replies.get(0).discuss_info);

        // The question screen also needs the asker's id and discuss_type 2 to post its reply as a
        // floor of the question.
        SQuestionInfoActvity ask = launch(new Intent(ctx(), SQuestionInfoActvity.class).putExtra("discuss_id", "" + question.discuss_id)
                .putExtra("be_user_id", u.user_id).putExtra("discuss_type", "2"));
        type(ask.findViewById(R.id.edt_content), "有，四人间");
        tap(ask.findViewById(R.id.tv_send));
        waitFor(() -> "评论(1)".equals(StudentTestBase.text(ask, R.id.tv_title_info)));
        assertEquals("有，四人间", question.floors.get(0).discuss_info);
    }
}
