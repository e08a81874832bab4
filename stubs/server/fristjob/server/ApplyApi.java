// Stand-in replacement of the app's backend: the student's side of applications, interview invitations,
// part-time contacts, collections, "viewed me" / "collected me", replies to the student's posts, and the chats
// of both roles (model: Applies; positions from Store.positions, companies from Market).
package fristjob.server;

import fristjob.server.StubServer.Fail;
import fristjob.server.StubServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApplyApi {
    static void register(StubServer s) {
        s.route("user/delivery/resumedelivery", ApplyApi::deliver);
        s.route("user/deliverylist", ApplyApi::deliveries);
        s.route("hunter/easemob/chat/handle", ApplyApi::chat);
        s.route("hunter/easemob/chat/list", ApplyApi::chats);
        s.route("user/interview/userwaitaccept", ApplyApi::invitations);
        s.route("user/interview/userinterviewstatus", ApplyApi::answer);
        s.route("user/interview/userinterviewcancel", ApplyApi::cancel);
        s.route("user/create/contacted", ApplyApi::contact);
        s.route("user/part/resume/receive", ApplyApi::partInbox);
        s.route("user/collect/career", ApplyApi::collectedPositions);
        s.route("user/collect/company", ApplyApi::collectedCompanies);
        s.route("user/collect/school", ApplyApi::collectedSchools);
        s.route("user/message/lookatme", ApplyApi::lookAtMe);
        s.route("user/message/collectme", ApplyApi::collectMe);
        s.route("update/collectme/status", ApplyApi::collectSeen);
        s.route("user/message/list", r -> r.page(replies(r)));
        s.route("user/message/update/see/status", ApplyApi::repliesSeen);
    }

    static Store.User student(Req r) {
        Store.User u = r.auth();
        if (r.type() != 1) throw new Fail(403, "请切换到学生身份");
        return u;
    }

    static Applies applies(Req r) { return Applies.of(r.store); }

    static Store.Position position(Req r, String id) {
        Store.Position p = r.store.position(id.trim());
        if (p == null) throw new Fail(404, "职位不存在");
        return p;
    }

    /** The employer's company as the app's beans name it (CareerInfoBean.CompanyBean, IndexBean.CompanyBean; scores
     *  rounded, as those beans read ints). */
    static Map<String, Object> company(Req r, String employerId) {
        Market mk = Market.of(r.store);
        Market.Company c = mk.companyOf(r.store.usersById.get(employerId));
        int score = Math.round(mk.score(employerId));
        return PositionApi.m("company_id", employerId, "c_user_id", Integer.parseInt(employerId), "company_name", c.shown(),
                "company_img", PositionApi.url(r, c.company_img), "address", PositionApi.region(c.city_name, c.area_id),
                "company_industry", Market.name(Market.REF.industries, c.company_industry),
                "company_scale", Market.name(Market.REF.scales, c.company_scale), "company_type", Market.name(Market.REF.financings, c.company_type),
                "discuss_total", mk.discusses(employerId, 1).size(), "discuss_score", score, "company_score", score);
    }

    /** A position row (CareerListBean.CareerBean, SDeliverBean, MPartCollectBean, OfferInfoBean fields) with its company. */
    static Map<String, Object> positionRow(Req r, Store.Position p) {
        Map<String, Object> m = PositionApi.jobRow(r, r.auth(), (Market.Job) p);
        Map<String, Object> c = company(r, p.user_id);
        m.put("c_user_id", p.user_id);
        m.put("company_img", c.get("company_img"));
        m.put("company_score", c.get("company_score"));
        return m;
    }

    /** POST user/delivery/resumedelivery {career_id, c_user_id}: sends the student's resume to an open full-time position, once. */
    static Object deliver(Req r) {
        Store.User u = student(r);
        Store.Position p = position(r, r.need("career_id", "职位不存在"));
        if (p.career_type != 1 || p.career_status != 1) throw new Fail(400, "该职位已停止招聘");
        Applies a = applies(r);
        for (Applies.Delivery d : a.deliveries)
            if (d.user_id.equals(u.user_id) && d.career_id.equals(String.valueOf(p.career_id))) throw new Fail(400, "您已投递过该职位");
        Applies.Delivery d = new Applies.Delivery();
        d.delivery_id = r.store.nextId();
        d.user_id = u.user_id; d.c_user_id = p.user_id; d.career_id = String.valueOf(p.career_id);
        d.resume_id = String.valueOf(Resumes.of(r.store).resume(r.store, u).resume_id);
        d.add_time = Store.now();
        a.deliveries.add(0, d);
        r.store.addPush(r.store.usersById.get(p.user_id), 2, "新简历", "您发布的职位" + p.career_name + "收到一份新简历", Applies.push(5));
        r.msg = "投递成功";
        return "";
    }

    /** POST user/deliverylist {page}: the student's applications (SDeliverBean), newest first. */
    static Object deliveries(Req r) {
        Store.User u = student(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Delivery d : applies(r).deliveries) {
            Store.Position p = r.store.position(d.career_id);
            if (!d.user_id.equals(u.user_id) || p == null) continue; // a deleted position goes from the lists
            Map<String, Object> m = positionRow(r, p);
            m.put("user_id", d.user_id);
            m.put("read_status", d.read_status);
            m.put("add_time", d.add_time);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** POST hunter/easemob/chat/handle {chat_user_id = the other party's user id; career_id (student) or resume_id (employer)}:
     *  opens (or brings to the top) the chat of that student and employer; the result is its id. */
    static Object chat(Req r) {
        Store.User u = r.auth();
        Store.User other = r.store.usersById.get(r.p("chat_user_id").trim());
        if (other == null || other == u) throw new Fail(404, "聊天对象不存在");
        boolean student = r.type() == 1;
        String studentId = student ? u.user_id : other.user_id, employerId = student ? other.user_id : u.user_id;
        Applies a = applies(r);
        Applies.Chat c = null;
        for (Applies.Chat x : a.chats) if (x.student_id.equals(studentId) && x.employer_id.equals(employerId)) c = x;
        if (c == null) {
            c = new Applies.Chat();
            c.chat_id = r.store.nextId();
            c.student_id = studentId; c.employer_id = employerId;
        }
        if (student && !r.p("career_id").trim().isEmpty()) c.career_id = String.valueOf(position(r, r.p("career_id")).career_id);
        c.add_time = Store.now();
        a.chats.remove(c);
        a.chats.add(0, c);
        return String.valueOf(c.chat_id);
    }

    /** GET hunter/easemob/chat/list: the caller's chats (ChatListBean); conversation_id is the other party's chat name
     *  first_job_<user id>_<1 student | 2 employer>, info that party's company and position or resume. */
    static Object chats(Req r) {
        Store.User u = r.auth();
        boolean student = r.type() == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Chat c : applies(r).chats) {
            if (!(student ? c.student_id : c.employer_id).equals(u.user_id)) continue;
            Map<String, Object> info;
            if (student) {
                Store.Position p = r.store.position(c.career_id);
                info = p == null ? company(r, c.employer_id) : positionRow(r, p);
                info.put("career_id", c.career_id);
            } else {
                info = CompanyApplyApi.person(r, c.student_id);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("conversation_id", "first_job_" + (student ? c.employer_id + "_2" : c.student_id + "_1"));
            m.put("user_type", student ? "2" : "1");
            m.put("chat_id", c.chat_id);
            m.put("add_time", c.add_time);
            m.put("info", info);
            rows.add(m);
        }
        return rows;
    }

    /** POST user/interview/userwaitaccept {page, offer_type 1 待接受 | 2 待面试 | 3 已面试, none: all}: the student's
     *  invitations (OfferInfoBean), newest first. */
    static Object invitations(Req r) {
        Store.User u = student(r);
        int stage = r.i("offer_type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Invitation i : applies(r).invitations) {
            Store.Position p = r.store.position(i.career_id);
            if (!i.user_id.equals(u.user_id) || stage != 0 && i.stage() != stage || p == null) continue;
            Map<String, Object> m = positionRow(r, p);
            m.put("invitation_id", i.invitation_id);
            m.put("inter_status", i.inter_status);
            m.put("inter_name", i.inter_name);
            m.put("inter_phone", i.inter_phone);
            m.put("inter_address", i.inter_address);
            m.put("inter_time", i.inter_time);
            rows.add(m);
        }
        return r.page(rows);
    }

    static Applies.Invitation invitation(Req r, Store.User u) {
        String id = r.need("invitation_id", "面试邀请不存在").trim();
        for (Applies.Invitation i : applies(r).invitations)
            if (String.valueOf(i.invitation_id).equals(id) && i.user_id.equals(u.user_id)) return i;
        throw new Fail(404, "面试邀请不存在");
    }

    /** POST user/interview/userinterviewstatus {invitation_id, inter_status 1 accept | 2 refuse}: answers a new invitation. */
    static Object answer(Req r) {
        Applies.Invitation i = invitation(r, student(r));
        if (i.inter_status != 1) throw new Fail(400, "该面试邀请已处理");
        switch (r.p("inter_status").trim()) {
            case "1": i.inter_status = 2; r.msg = "已接受面试邀请"; break;
            case "2": i.inter_status = 11; r.msg = "已拒绝面试邀请"; break;
            default: throw new Fail(400, "面试状态错误");
        }
        i.status = 0;
        r.store.addPush(r.store.usersById.get(i.c_user_id), 2, "面试邀请", r.msg.replace("已", "对方已"), Applies.push(4));
        return "";
    }

    /** POST user/interview/userinterviewcancel {invitation_id}: cancels an accepted interview. */
    static Object cancel(Req r) {
        Applies.Invitation i = invitation(r, student(r));
        if (i.inter_status != 2) throw new Fail(400, "只能取消已接受的面试");
        i.inter_status = 21;
        i.status = 0;
        r.msg = "已取消面试";
        return "";
    }

    /** POST user/create/contacted {career_type, career_id, c_user_id}: the student contacts the employer of a part-time position. */
    static Object contact(Req r) {
        Store.User u = student(r);
        Store.Position p = position(r, r.need("career_id", "职位不存在"));
        if (p.career_type != 2) throw new Fail(400, "该职位不是兼职");
        applies(r).contact(r.store, u.user_id, p.user_id, String.valueOf(p.career_id), true);
        return "";
    }

    /** POST user/part/resume/receive {page, part_career_type}: the part-time inbox (MPartReceiveBean): each employer the
     *  student contacted or was invited by, about which position, and all that employer's open part-time positions. */
    static Object partInbox(Req r) {
        Store.User u = student(r);
        int type = r.i("part_career_type", 2);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Contact c : applies(r).contacts) {
            Store.Position p = r.store.position(c.career_id);
            if (!c.user_id.equals(u.user_id) || p == null || p.career_type != type) continue;
            Map<String, Object> m = positionRow(r, p);
            Store.User e = r.store.usersById.get(c.c_user_id);
            m.put("user_name", e.user_name);
            m.put("user_img", ResumeApi.img(r, e.user_img));
            m.put("user_phone", e.user_account);
            m.put("auth_name", company(r, e.user_id).get("company_name"));
            m.put("add_time", c.add_time);
            List<Map<String, Object>> parts = new ArrayList<>();
            for (Store.Position q : r.store.positions)
                if (q.user_id.equals(e.user_id) && q.career_type == 2 && q.career_status == 1) parts.add(positionRow(r, q));
            m.put("partList", parts);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** The caller's (student's) collections of a type, newest first. */
    static List<Store.Collect> collects(Req r, int type) {
        Store.User u = student(r);
        List<Store.Collect> out = new ArrayList<>();
        for (Store.Collect c : r.store.collects) if (c.user_id.equals(u.user_id) && c.role == 1 && c.collect_type == type) out.add(c);
        return out;
    }

    /** POST user/collect/career {page, career_type 1 全职 (default) | 2 兼职}: collected positions with their collect_id. */
    static Object collectedPositions(Req r) {
        int type = r.i("career_type", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Collect c : collects(r, 3)) {
            Store.Position p = r.store.position(c.ccs_id);
            if (p == null || p.career_type != type) continue;
            Map<String, Object> m = positionRow(r, p);
            m.put("collect_id", c.collect_id);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** POST user/collect/company {page}: collected companies (IndexBean.CompanyBean) with their collect_id. */
    static Object collectedCompanies(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Collect c : collects(r, 2)) {
            Map<String, Object> m = companyRow(r, c.ccs_id);
            m.put("collect_id", c.collect_id);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** POST user/collect/school {page}: collected campus talks (SchoolBean) with their collect_id. */
    static Object collectedSchools(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Store.Collect c : collects(r, 4)) {
            com.google.gson.JsonObject o = StubServer.GSON.toJsonTree(r.store.school(c.ccs_id)).getAsJsonObject();
            o.addProperty("collect_id", c.collect_id);
            rows.add(o);
        }
        return r.page(rows);
    }

    /** A company row (IndexBean.CompanyBean) of an employer: its hot positions count and the first one's name. */
    static Map<String, Object> companyRow(Req r, String employerId) {
        Map<String, Object> m = company(r, employerId);
        List<String> open = new ArrayList<>();
        for (Store.Position p : r.store.positions) if (p.user_id.equals(employerId) && p.career_status == 1) open.add(p.career_name);
        m.put("career_name", open.isEmpty() ? "" : open.get(0));
        m.put("hot_career_total", open.size());
        m.put("career_total", open.size());
        return m;
    }

    /** POST user/message/lookatme {page}: the companies whose employers looked at the student's resume, newest first. */
    static Object lookAtMe(Req r) {
        Store.User u = student(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Applies.Look l : applies(r).looks) {
            if (l.role != 2 || !l.be_user_id.equals(u.user_id)) continue;
            Map<String, Object> m = companyRow(r, l.user_id);
            m.put("add_time", l.add_time);
            m.put("status", l.status);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** The employers' collections of this student (collect_type 1, ccs_id the student), newest first. */
    static List<Store.Collect> collectsOfMe(Req r, Store.User u) {
        List<Store.Collect> out = new ArrayList<>();
        for (Store.Collect c : r.store.collects) if (c.role == 2 && c.collect_type == 1 && c.ccs_id.equals(u.user_id)) out.add(c);
        return out;
    }

    /** POST user/message/collectme {page}: the companies whose employers collected the student's resume. */
    static Object collectMe(Req r) {
        Store.User u = student(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Collect c : collectsOfMe(r, u)) {
            Map<String, Object> m = companyRow(r, c.user_id);
            m.put("add_time", c.add_time);
            m.put("status", applies(r).seenCollects.contains(c.collect_id) ? 1 : 0);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** update/collectme/status (auth): the employers' collections of the student's resume are seen. */
    static Object collectSeen(Req r) {
        for (Store.Collect c : collectsOfMe(r, student(r))) applies(r).seenCollects.add(c.collect_id);
        return "";
    }

    /** The replies by others to the student's reviews, questions and floors (Market's discussions, written through
     *  user/interview/replydiscuss) as UserMessageBean rows, newest first; floor_id == discuss_id for a reply to the post. */
    static List<Map<String, Object>> replies(Req r) {
        Store.User u = student(r);
        Applies a = applies(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Market.Discuss d : Market.of(r.store).discusses) {
            for (Market.Reply f : d.floors) {
                List<Market.Reply> all = new ArrayList<>(f.replies);
                all.add(0, f);
                for (Market.Reply x : all) {
                    if (!x.be_user_id.equals(u.user_id) || x.user_id.equals(u.user_id)) continue;
                    Store.User from = r.store.usersById.get(x.user_id);
                    rows.add(PositionApi.m("type", d.discuss_type, "floor_id", x == f ? d.discuss_id : f.floor_id, "discuss_id", d.discuss_id,
                            "user_id", Integer.parseInt(x.user_id), "user_img", PositionApi.url(r, from.user_img), "user_name", from.user_name,
                            "action", x != f ? "回复了你的评论" : d.discuss_type == 1 ? "回复了你的评价" : "回答了你的提问",
                            "add_time", x.add_time, "status", a.seenReplies.contains(x.floor_id) ? "1" : "0", "reply_id", x.floor_id));
                }
            }
        }
        rows.sort((m1, m2) -> (Integer) m2.get("reply_id") - (Integer) m1.get("reply_id"));
        return rows;
    }

    /** user/message/update/see/status (auth): the replies to the student's posts are seen. */
    static Object repliesSeen(Req r) {
        for (Map<String, Object> m : replies(r)) applies(r).seenReplies.add((Integer) m.get("reply_id"));
        return "";
    }
}
