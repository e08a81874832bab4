// Stand-in replacement of the app's backend: the employer inviting a candidate to one of its positions — the full-time
// interview invitation (its form data and its sending, SendCareerResumeActivity) and the part-time invitation from the
// candidate list (PartworkFragment). Both are kept in Applies, where the student reads them (user/interview/userwaitaccept,
// user/part/resume/receive). The positions themselves are PositionApi's.
package fristjob.server;

import fristjob.server.StubServer.Fail;
import fristjob.server.StubServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyCareerApi {
    static void register(StubServer s) {
        s.route("company/interview/invitationinfo", CompanyCareerApi::invitationInfo);
        s.route("company/interview/invitation", CompanyCareerApi::invite);
        s.route("company/interview/partinvitation", CompanyCareerApi::partInvite);
    }

    /** The calling employer, who must be verified to invite (as the app checks before it opens the forms). */
    static Store.User verified(Req r) {
        Store.User u = ResumeApi.employer(r);
        if (u.authen(2).authen_status != 2) throw new Fail(403, "请先完成认证再邀请人才");
        return u;
    }

    /** The candidate of param resume_id (a full- or part-time resume id). */
    static Resumes.Resume candidate(Req r) {
        Resumes.Resume res = Resumes.of(r.store).byId(r.p("resume_id").trim());
        if (res == null) throw new Fail(404, "简历不存在");
        return res;
    }

    /** The employer's own open position of param career_id and that type; a 400 otherwise. */
    static Market.Job openJob(Req r, Store.User u, int type) {
        for (Market.Job j : Market.jobs(r.store))
            if (String.valueOf(j.career_id).equals(r.p("career_id").trim()) && j.user_id.equals(u.user_id) && j.career_type == type
                    && j.career_status == 1) return j;
        throw new Fail(400, type == 1 ? "请选择面试职位" : "请选择兼职职位");
    }

    /** POST company/interview/invitationinfo {resume_id, be_user_id, career_name}: the candidate's header (as company/resume/details)
     *  and careerList, the employer's open full-time positions to invite to. */
    @SuppressWarnings("unchecked")
    static Object invitationInfo(Req r) {
        Store.User u = verified(r);
        Map<String, Object> m = (Map<String, Object>) ResumeApi.details(r);
        List<Map<String, Object>> careers = new ArrayList<>();
        for (Market.Job j : Market.jobs(r.store)) {
            if (!j.user_id.equals(u.user_id) || j.career_type != 1 || j.career_status != 1) continue;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("career_id", String.valueOf(j.career_id));
            c.put("career_name", j.career_name);
            careers.add(c);
        }
        m.put("careerList", careers);
        return m;
    }

    /** POST company/interview/invitation {be_user_id, resume_id, career_id, inter_address, inter_name, inter_phone,
     *  inter_time (yyyy-MM-dd HH:mm), remarks}: a company-verified employer invites the candidate to an interview. */
    static Object invite(Req r) {
        Store.User u = verified(r);
        if (u.authen(2).authen_type != 2) throw new Fail(403, "您是个人用户不可以发送全职邀请");
        Resumes.Resume res = candidate(r);
        Market.Job j = openJob(r, u, 1);
        String time = r.need("inter_time", "请选择面试时间").trim();
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) throw new Fail(400, "面试时间格式错误");
        String address = r.need("inter_address", "请填写面试地址"), name = r.need("inter_name", "请填写联系人姓名");
        String phone = r.need("inter_phone", "请填写联系人电话");
        if (ResumeApi.invited(r, u, res)) throw new Fail(400, "已邀请过该求职者");
        Applies.of(r.store).invite(r.store, u.user_id, res.user.user_id, String.valueOf(j.career_id), name, phone, address, time);
        r.msg = "面试邀请已发送";
        return "";
    }

    /** POST company/interview/partinvitation {be_user_id, resume_id, career_id}: invites the candidate to one of the
     *  employer's open part-time positions. */
    static Object partInvite(Req r) {
        Store.User u = verified(r);
        Resumes.Resume res = candidate(r);
        Market.Job j = openJob(r, u, 2);
        Applies.of(r.store).contact(r.store, res.user.user_id, u.user_id, String.valueOf(j.career_id), false);
        r.msg = "兼职邀请已发送";
        return "";
    }
}
