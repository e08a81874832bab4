// Stand-in replacement of the app's backend: the employer's side of what students send it (model: Applies) —
// received resumes, collected candidates and campus talks, who looked at its company, its interview invitations
// (lists by stage, reminding, attendance, result).
package fristjob.server;

import fristjob.server.StubServer.Fail;
import fristjob.server.StubServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyApplyApi {
    static void register(StubServer s) {
        s.route("company/companyresume", CompanyApplyApi::received);
        s.route("company/collect/personnel", CompanyApplyApi::collectedPeople);
        s.route("company/collect/school", CompanyApplyApi::collectedSchools);
        s.route("company/message/seeatme", CompanyApplyApi::lookers);
        s.route("update/lookme/status", CompanyApplyApi::looksRead);
        s.route("company/message/status", r -> unreadLooks(r, ResumeApi.employer(r)) > 0 ? "1" : "0");
        s.route("company/interview/companywaitaccept", r -> invitations(r, 1));
        s.route("company/interview/companyinterviewwait", r -> invitations(r, 2));
        s.route("company/interview/companyinterviewcomplete", r -> invitations(r, 3));
        s.route("company/interview/reminding", CompanyApplyApi::remind);
        s.route("company/interview/companyinterviewstatus", r -> record(r, 2, "1", 21, "3", 3));
        s.route("company/interview/companyinterviewresult", r -> record(r, 3, "1", 31, "2", 32));
    }

    /** A candidate row (BCollectPeopleBean / BMessageBean / OfferBeanBusiness fields) from the student's resume. */
    static Map<String, Object> person(Req r, String studentId) {
        Store.User st = r.store.usersById.get(studentId);
        Resumes.Resume res = Resumes.of(r.store).resume(r.store, st);
        Resumes.School s = res.lastSchool();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resume_id", res.resume_id);
        m.put("user_img", ResumeApi.img(r, st.user_img));
        m.put("user_name", st.user_name);
        m.put("user_sex", res.user_sex);
        m.put("user_age", ResumeApi.number(res.user_age));
        m.put("user_phone", res.user_phone == null ? st.user_account : res.user_phone);
        m.put("career_name", res.intention.career_name);
        m.put("school_name", s == null ? "" : s.school_name);
        m.put("specialty", s == null ? "" : s.specialty);
        m.put("education", s == null ? "" : s.education_name);
        m.put("address", res.intention.city);
        return m;
    }

    static String careerName(Req r, String careerId) {
        Store.Position p = r.store.position(careerId);
        return p == null ? "" : p.career_name;
    }

    /** POST company/companyresume {page}: the resumes sent to the employer's positions, BCollectPeopleBean rows
     *  (career_name the position applied for, status the read flag). */
    static Object received(Req r) {
        Store.User c = ResumeApi.employer(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Delivery d : Applies.of(r.store).deliveries) {
            if (!d.c_user_id.equals(c.user_id)) continue;
            Map<String, Object> m = person(r, d.user_id);
            m.put("delivery_id", d.delivery_id);
            m.put("collect_id", r.store.collectId(c, 2, 1, d.user_id));
            m.put("career_name", careerName(r, d.career_id));
            m.put("add_time", d.add_time.substring(0, 10));
            m.put("status", d.read_status);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** POST company/collect/personnel {page}: the candidates the employer collected (collect_type 1, ccs_id the student). */
    static Object collectedPeople(Req r) {
        Store.User c = ResumeApi.employer(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Collect col : r.store.collects) {
            if (!col.user_id.equals(c.user_id) || col.role != 2 || col.collect_type != 1) continue;
            Map<String, Object> m = person(r, col.ccs_id);
            m.put("collect_id", col.collect_id);
            m.put("add_time", col.add_time.substring(0, 10));
            m.put("status", "1");
            rows.add(m);
        }
        return r.page(rows);
    }

    /** POST company/collect/school {page}: the campus talks the employer collected, SchoolBean rows with collect_id. */
    static Object collectedSchools(Req r) {
        Store.User c = ResumeApi.employer(r);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Collect col : r.store.collects) {
            if (!col.user_id.equals(c.user_id) || col.role != 2 || col.collect_type != 4) continue;
            JsonObject o = StubServer.GSON.toJsonTree(r.store.school(col.ccs_id)).getAsJsonObject();
            o.addProperty("collect_id", col.collect_id);
            rows.add(o);
        }
        return r.page(rows);
    }

    static int unreadLooks(Req r, Store.User c) {
        int n = 0;
        for (Applies.Look l : Applies.of(r.store).looks) if (l.role == 1 && l.be_user_id.equals(c.user_id) && l.status == 0) n++;
        return n;
    }

    /** POST company/message/seeatme {page, mess_type}: the students who looked at the employer's company, newest first,
     *  BMessageBean rows (status "0" until update/lookme/status). */
    static Object lookers(Req r) {
        Store.User c = ResumeApi.employer(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Look l : Applies.of(r.store).looks) {
            if (l.role != 1 || !l.be_user_id.equals(c.user_id)) continue;
            Map<String, Object> m = person(r, l.user_id);
            m.put("mc_type", r.p("mess_type"));
            m.put("status", String.valueOf(l.status));
            rows.add(m);
        }
        return r.page(rows);
    }

    /** GET update/lookme/status: the caller has seen who looked at its page (an employer: students at its company;
     *  a student: employers at its resume). */
    static Object looksRead(Req r) {
        Store.User u = r.auth();
        int role = r.type() == 2 ? 1 : 2;
        for (Applies.Look l : Applies.of(r.store).looks) if (l.role == role && l.be_user_id.equals(u.user_id)) l.status = 1;
        return "";
    }

    /** POST company/interview/<list> {page}: the employer's invitations at that stage (1 待接受, 2 待面试, 3 已面试),
     *  OfferBeanBusiness rows. */
    static Object invitations(Req r, int stage) {
        Store.User c = ResumeApi.employer(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Invitation i : Applies.of(r.store).invitations) {
            if (!i.c_user_id.equals(c.user_id) || i.stage() != stage) continue;
            Map<String, Object> m = person(r, i.user_id);
            m.put("invitation_id", i.invitation_id);
            m.put("inter_status", i.inter_status);
            m.put("status", i.status);
            m.put("career_name", careerName(r, i.career_id));
            m.put("inter_address", i.inter_address);
            m.put("inter_time", i.inter_time);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** The employer's own invitation named by invitation_id. */
    static Applies.Invitation invitation(Req r) {
        Store.User c = ResumeApi.employer(r);
        String id = r.need("invitation_id", "面试邀请不存在");
        for (Applies.Invitation i : Applies.of(r.store).invitations)
            if (String.valueOf(i.invitation_id).equals(id) && i.c_user_id.equals(c.user_id)) return i;
        throw new Fail(404, "面试邀请不存在");
    }

    /** POST company/interview/reminding {invitation_id}: reminds the student of an unanswered invitation (push type 1). */
    static Object remind(Req r) {
        Applies.Invitation i = invitation(r);
        if (i.inter_status != 1) throw new Fail(400, "对方已处理该邀请");
        r.store.addPush(r.store.usersById.get(i.user_id), 1, "面试提醒", "您有一条面试邀请尚未处理，面试时间：" + i.inter_time, Applies.push(1));
        r.msg = "已提醒对方查看";
        return "";
    }

    /** Moves an invitation at status `from` by inter_status: a → toA, b → toB (attendance: 2 → 21 / 3; result: 3 → 31 / 32). */
    static Object record(Req r, int from, String a, int toA, String b, int toB) {
        Applies.Invitation i = invitation(r);
        String v = r.p("inter_status").trim();
        if (!v.equals(a) && !v.equals(b)) throw new Fail(400, "面试状态错误");
        if (i.inter_status != from) throw new Fail(400, "当前状态不能进行此操作");
        i.inter_status = v.equals(a) ? toA : toB;
        r.msg = "操作成功";
        return "";
    }
}
