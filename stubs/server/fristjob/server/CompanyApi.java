// Stand-in replacement of the app's backend: the employer's own side — its dashboard, recruiter profile, company
// profile (model: Market.Company), verification by licence or ID card (Store.Authen of role 2) and staff asking to
// join a verified company. The platform's review of a verification is not part of the app: it stays 审核中.
package fristjob.server;

import fristjob.server.StubServer.Fail;
import fristjob.server.StubServer.Req;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyApi {
    /** A request to join a company (AuthUserBean): staff_status 0 waiting, 1 refused, 2 accepted. */
    public static class Staff {
        public String staff_id, user_id, c_user_id, add_time;
        public int staff_status;
    }

    /** Staff requests, newest first. */
    public static class Data {
        public final List<Staff> staff = new ArrayList<>();
    }

    static Data data(Req r) { return r.store.area(Data.class, Data::new); }

    static void register(StubServer s) {
        s.route("company/center", CompanyApi::center);
        s.route("company/userdata", CompanyApi::userData);
        s.route("company/edituserdata", CompanyApi::editUserData);
        s.route("company/companyinfo", CompanyApi::companyInfo);
        s.route("company/editcompanyinfo", CompanyApi::editCompanyInfo);
        s.route("company/get/relevance", CompanyApi::search);
        s.route("company/handleauthen", CompanyApi::handleAuthen);
        s.route("company/update/auth/status", CompanyApi::revoke);
        s.route("company/staff/authen", CompanyApi::staffList);
        s.route("company/staff/handleauthen", CompanyApi::handleStaff);
    }

    /** The user's waiting or accepted request to join a company, or null. */
    static Staff joined(Req r, Store.User u) {
        for (Staff s : data(r).staff) if (s.user_id.equals(u.user_id) && s.staff_status != 1) return s;
        return null;
    }

    /** UserVo.relevance: "0" for the user's own company, else the c_user_id of the company it joined. */
    static String relevance(Req r, Store.User u) {
        Staff s = joined(r, u);
        return s == null ? "0" : s.c_user_id;
    }

    /** Whether the user's company verification (by licence) has passed. */
    static boolean verifiedCompany(Store.User u) {
        Store.Authen a = u.authen(2);
        return a.authen_status == 2 && a.authen_type == 2;
    }

    /** UserVo of the employer: the user's, its verification, and the dashboard counts. */
    static Map<String, Object> userVo(Req r, Store.User u) {
        Store.Authen a = u.authen(2);
        Market.Company own = Market.of(r.store).companyOf(u);
        Map<String, Object> m = CommonApi.userVo(r, u, 2, null);
        m.put("user_img", ResumeApi.img(r, u.user_img));
        m.put("company_status", String.valueOf(a.authen_status));
        m.put("company_status_name", new String[]{"未认证", "审核中", "已认证"}[a.authen_status]);
        m.put("authen_type", String.valueOf(a.authen_type));
        m.put("relevance", relevance(r, u));
        m.put("company_email", own.company_email);
        m.put("career_name", own.career_name);
        m.put("team_highlights", own.team_highlights);
        m.put("team_introduce", own.team_introduce);
        m.put("company_name", company(r, u).company_name);
        return m;
    }

    /** GET company/center: the dashboard — positions, open and finished interviews, received resumes, unread flags. */
    static Object center(Req r) {
        Store.User u = ResumeApi.employer(r);
        Applies applies = Applies.of(r.store);
        int careers = 0, waiting = 0, done = 0, resumes = 0, unreadResumes = 0, unread = 0;
        for (Store.Position p : r.store.positions) if (p.user_id.equals(u.user_id)) careers++;
        for (Applies.Invitation i : applies.invitations) {
            if (i.c_user_id.equals(u.user_id)) { if (i.stage() == 3) done++; else waiting++; }
        }
        for (Applies.Delivery d : applies.deliveries) {
            if (d.c_user_id.equals(u.user_id)) { resumes++; if (d.read_status.equals("0")) unreadResumes++; }
        }
        for (Store.Message msg : u.messages) if (msg.status == 0 && msg.forType != 1) unread++;
        Map<String, Object> m = userVo(r, u);
        m.put("career_total", String.valueOf(careers));
        m.put("interview_wait", String.valueOf(waiting));
        m.put("interview_complete", String.valueOf(done));
        m.put("resume_all_total", String.valueOf(resumes));
        m.put("resumes_is_read", String.valueOf(unreadResumes));
        m.put("system_is_read", String.valueOf(unread));
        return m;
    }

    /** GET company/userdata: the recruiter's profile (name, avatar, email, position, team) and company name. */
    static Object userData(Req r) {
        return userVo(r, ResumeApi.employer(r));
    }

    /** GET company/edituserdata {one of user_name, company_email, career_name, team_highlights, team_introduce,
     *  user_img (an uploaded path)}. */
    static Object editUserData(Req r) {
        Store.User u = ResumeApi.employer(r);
        Market.Company own = Market.of(r.store).companyOf(u);
        if (r.params.containsKey("user_name")) u.user_name = r.need("user_name", "姓名不能为空");
        if (r.params.containsKey("company_email")) own.company_email = email(r);
        if (r.params.containsKey("career_name")) own.career_name = r.p("career_name").trim();
        if (r.params.containsKey("team_highlights")) own.team_highlights = r.p("team_highlights").trim();
        if (r.params.containsKey("team_introduce")) own.team_introduce = r.p("team_introduce").trim();
        if (r.params.containsKey("user_img")) u.user_img = ResumeApi.uploaded(r, "user_img", "请上传头像");
        r.msg = "修改成功";
        return "";
    }

    static String email(Req r) {
        String e = r.need("company_email", "请填写公司邮箱");
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "请输入正确的邮箱");
        return e;
    }

    /** The company the user works for: the one it joined, else its own. */
    static Market.Company company(Req r, Store.User u) {
        String rel = relevance(r, u);
        return Market.of(r.store).companyOf(rel.equals("0") ? u : r.store.usersById.get(rel));
    }

    static int number(String v) { return v.matches("\\d+") ? Integer.parseInt(v) : 0; }

    /** GET company/companyinfo: CompanyInfoBeanMsg — the company (names of its reference ids; company_status "1"
     *  verified, "2" in review, as the profile screen reads it; the recruiter's own email and position) and the pick lists. */
    static Object companyInfo(Req r) {
        Store.User u = ResumeApi.employer(r);
        Market.Company c = company(r, u), own = Market.of(r.store).companyOf(u);
        Market.City city = Market.city(c.city_name);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("company_name", c.company_name);
        m.put("company_abbre", c.company_abbre);
        m.put("company_info", c.company_info);
        m.put("company_industry", Market.name(Market.REF.industries, c.company_industry));
        m.put("company_scale", Market.name(Market.REF.scales, c.company_scale));
        m.put("company_type", Market.name(Market.REF.financings, c.company_type));
        m.put("company_tel", c.company_tel);
        m.put("company_url", c.company_url);
        m.put("company_img", ResumeApi.img(r, c.company_img));
        m.put("company_ambient", c.company_ambient);
        m.put("team_highlights", c.team_highlights);
        m.put("team_introduce", c.team_introduce);
        m.put("province", number(c.province_id));
        m.put("city", city == null ? 0 : number(city.code));
        m.put("area", number(c.area_id));
        m.put("city_name", c.city_name);
        m.put("address", c.address);
        m.put("address_info", "");
        int status = r.store.usersById.get(c.c_user_id).authen(2).authen_status;
        m.put("company_status", new String[]{"0", "2", "1"}[status]);
        m.put("company_email", own.company_email);
        m.put("career_name", own.career_name);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("company", m);
        out.put("companyScale", Market.REF.scales);
        out.put("companyType", Market.REF.financings);
        out.put("companyIndustry", Market.REF.industries);
        return out;
    }

    /** GET company/editcompanyinfo {one field, or province_id + city_name + area_id + address}: the admin edits its
     *  company (the full name only while unverified); company_email and career_name are the recruiter's own. */
    static Object editCompanyInfo(Req r) {
        Store.User u = ResumeApi.employer(r);
        if (!relevance(r, u).equals("0")) throw new Fail(403, "您不是公司的管理员，只能查看公司信息");
        Market.Company c = Market.of(r.store).companyOf(u);
        if (r.params.containsKey("company_name")) {
            if (u.authen(2).authen_status != 0) throw new Fail(400, "认证后不可修改公司全称");
            c.company_name = r.need("company_name", "公司名称不能为空");
        }
        if (r.params.containsKey("company_abbre")) c.company_abbre = r.need("company_abbre", "公司简称不能为空");
        if (r.params.containsKey("company_industry")) c.company_industry = ref(r, "company_industry", Market.REF.industries, "请选择所属行业");
        if (r.params.containsKey("company_scale")) c.company_scale = ref(r, "company_scale", Market.REF.scales, "请选择人员规模");
        if (r.params.containsKey("company_type")) c.company_type = ref(r, "company_type", Market.REF.financings, "请选择融资阶段");
        if (r.params.containsKey("company_tel")) c.company_tel = r.p("company_tel").trim();
        if (r.params.containsKey("company_url")) c.company_url = r.p("company_url").trim();
        if (r.params.containsKey("company_info")) c.company_info = r.p("company_info").trim();
        if (r.params.containsKey("team_highlights")) c.team_highlights = r.p("team_highlights").trim();
        if (r.params.containsKey("team_introduce")) c.team_introduce = r.p("team_introduce").trim();
        if (r.params.containsKey("company_email")) c.company_email = email(r);
        if (r.params.containsKey("career_name")) c.career_name = r.p("career_name").trim();
        if (r.params.containsKey("company_img")) c.company_img = ResumeApi.uploaded(r, "company_img", "请上传公司logo");
        if (r.params.containsKey("company_ambient")) {
            List<String> photos = new ArrayList<>();
            for (String p : r.p("company_ambient").split(",")) {
                if (p.trim().isEmpty()) continue;
                if (!r.store.files.containsKey(p.trim())) throw new Fail(400, "图片不存在，请重新上传");
                photos.add(p.trim());
            }
            c.company_ambient = photos;
        }
        if (r.params.containsKey("address")) {
            if (Market.city(r.p("city_name")) == null) throw new Fail(400, "请选择公司地址");
            c.province_id = r.p("province_id").trim(); c.city_name = r.p("city_name").trim(); c.area_id = r.p("area_id").trim();
            c.address = r.need("address", "请选择公司地址");
        }
        r.msg = "修改成功";
        return "";
    }

    static String ref(Req r, String key, JsonArray rows, String missing) {
        String id = r.need(key, missing);
        if (!Market.known(rows, id)) throw new Fail(400, missing);
        return id;
    }

    /** GET company/get/relevance {company_name}: verified companies whose full name holds the text, BCompanySearchBean
     *  {c_user_id, company_name}. */
    static Object search(Req r) {
        Store.User u = r.auth();
        String name = r.p("company_name").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        if (name.isEmpty()) return out;
        for (Market.Company c : Market.of(r.store).companies.values()) {
            if (c.c_user_id.equals(u.user_id) || !c.company_name.contains(name)) continue;
            if (!verifiedCompany(r.store.usersById.get(c.c_user_id)) || !relevance(r, r.store.usersById.get(c.c_user_id)).equals("0")) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("c_user_id", Integer.parseInt(c.c_user_id));
            m.put("company_name", c.company_name);
            out.add(m);
        }
        return out;
    }

    /** POST company/handleauthen {authen_type 1: id_card_front, id_card_back; 2: license_img, relevance_id (a verified
     *  company to join, its admin's answer then decides; absent for one's own company, whose profile must be filled)}. */
    static Object handleAuthen(Req r) {
        Store.User u = ResumeApi.employer(r);
        Store.Authen a = u.authen(2);
        if (a.authen_status == 1) throw new Fail(400, "认证审核中，请耐心等待");
        if (a.authen_status == 2) throw new Fail(400, "您已通过认证");
        int type = r.i("authen_type", 0);
        if (type == 1) {
            a.id_card_front = ResumeApi.img(r, ResumeApi.uploaded(r, "id_card_front", "请上传身份证正面照片"));
            a.id_card_back = ResumeApi.img(r, ResumeApi.uploaded(r, "id_card_back", "请上传身份证反面照片"));
        } else if (type == 2) {
            String license = ResumeApi.img(r, ResumeApi.uploaded(r, "license_img", "请上传营业执照"));
            String join = r.p("relevance_id").trim();
            if (!join.isEmpty() && !join.equals("0")) {
                Store.User admin = r.store.usersById.get(join);
                if (admin == null || join.equals(u.user_id) || !verifiedCompany(admin) || !relevance(r, admin).equals("0"))
                    throw new Fail(404, "公司不存在或尚未认证");
                Staff s = new Staff();
                s.staff_id = String.valueOf(r.store.nextId());
                s.user_id = u.user_id; s.c_user_id = join; s.add_time = Store.now();
                data(r).staff.add(0, s);
            } else if (Market.of(r.store).companyOf(u).company_name.isEmpty()) {
                throw new Fail(400, "请先填写公司信息");
            }
            a.license_img = license;
        } else {
            throw new Fail(400, "认证类型错误");
        }
        a.authen_type = type;
        a.authen_status = 1;
        r.msg = "提交成功，请等待审核";
        return "";
    }

    /** POST company/update/auth/status: revokes the caller's verification (and its place in a joined company). */
    static Object revoke(Req r) {
        Store.User u = ResumeApi.employer(r);
        Store.Authen a = u.authen(2);
        if (a.authen_status == 0) throw new Fail(400, "您尚未认证");
        a.authen_status = 0; a.authen_type = 0;
        a.id_card_front = a.id_card_back = a.license_img = null;
        Staff s = joined(r, u);
        if (s != null) s.staff_status = 1;
        r.msg = "认证已撤消，请重新认证";
        return "";
    }

    /** GET company/staff/authen {page}: the requests to join the caller's company, AuthUserBean rows. */
    static Object staffList(Req r) {
        Store.User u = ResumeApi.employer(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Staff s : data(r).staff) {
            if (!s.c_user_id.equals(u.user_id)) continue;
            Store.User st = r.store.usersById.get(s.user_id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("staff_id", s.staff_id);
            m.put("user_img", ResumeApi.img(r, st.user_img));
            m.put("user_name", st.user_name);
            m.put("staff_career", Market.of(r.store).companyOf(st).career_name);
            m.put("add_time", s.add_time);
            m.put("staff_status", s.staff_status);
            rows.add(m);
        }
        return r.page(rows);
    }

    /** POST company/staff/handleauthen {staff_id, staff_status 2 agree / 1 refuse}: answers a waiting request; the
     *  staff member is then verified (or back to unverified). */
    static Object handleStaff(Req r) {
        Store.User u = ResumeApi.employer(r);
        String id = r.need("staff_id", "申请不存在");
        int status = r.i("staff_status", 0);
        if (status != 1 && status != 2) throw new Fail(400, "审核状态错误");
        for (Staff s : data(r).staff) {
            if (!s.staff_id.equals(id) || !s.c_user_id.equals(u.user_id)) continue;
            if (s.staff_status != 0) throw new Fail(400, "该申请已处理");
            s.staff_status = status;
            Store.Authen a = r.store.usersById.get(s.user_id).authen(2);
            a.authen_status = status == 2 ? 2 : 0;
            r.msg = status == 2 ? "已同意" : "已拒绝";
            return "";
        }
        throw new Fail(404, "申请不存在");
    }
}
