// Stand-in replacement of the app's backend: the student's "me" tab and resume (dashboard, personal data, resume
// entries, intentions, attachment, identity verification, privacy) and the employer's candidate lists and details
// that read the same resumes (model: Resumes).
package fristjob.server;

import fristjob.server.Resumes.Resume;
import fristjob.server.StubServer.Fail;
import fristjob.server.StubServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class ResumeApi {
    static void register(StubServer s) {
        s.route("user/usercenter", ResumeApi::userCenter);
        s.route("user/userdata", ResumeApi::userData);
        s.route("user/edituserdata", ResumeApi::editUserData);
        s.route("user/resumeinfo", ResumeApi::resumeInfo);
        s.route("user/update/userevaluate", ResumeApi::evaluate);
        s.route("user/handle/working", ResumeApi::handleWork);
        s.route("user/handle/project", ResumeApi::handleProject);
        s.route("user/handle/educational", ResumeApi::handleSchool);
        s.route("user/handle/skills", ResumeApi::handleSkill);
        s.route("user/resume/delete/experience", ResumeApi::deleteExperience);
        s.route("user/update/intention", ResumeApi::intention);
        s.route("user/update/partintention", ResumeApi::partIntention);
        s.route("user/resume/accessory", r -> student(r).accessory);
        s.route("user/handle/authen", ResumeApi::handleAuthen);
        s.route("user/userprivate", ResumeApi::privacy);
        s.route("user/edituserprivate", ResumeApi::editPrivacy);
        s.route("user/addcompanyshield", ResumeApi::addShield);
        s.route("user/delcompanyshield", ResumeApi::deleteShield);
        s.route("company/resume/list", ResumeApi::candidates);
        s.route("company/resume/partlist", ResumeApi::partCandidates);
        s.route("company/resume/details", ResumeApi::details);
    }

    static Resume student(Req r) {
        Store.User u = r.auth();
        if (r.type() != 1) throw new Fail(403, "请切换到学生身份");
        return Resumes.of(r.store).resume(r.store, u);
    }

    /** The caller's resume, which resume_id must name. */
    static Resume own(Req r) {
        Resume res = student(r);
        if (!String.valueOf(res.resume_id).equals(r.p("resume_id").trim())) throw new Fail(404, "简历不存在");
        return res;
    }

    static Store.User employer(Req r) {
        Store.User u = r.auth();
        if (r.type() != 2) throw new Fail(403, "请切换到企业身份");
        return u;
    }

    /** A stored image path (upload/…) as a URL; URLs and "" as they are. */
    static String img(Req r, String v) {
        return v == null ? "" : v.isEmpty() || v.startsWith("http") ? v : r.server.url() + "file/" + v;
    }

    /** An uploaded file's path; a 400 when it was never uploaded. */
    static String uploaded(Req r, String key, String missing) {
        String path = r.need(key, missing);
        if (!r.store.files.containsKey(path)) throw new Fail(400, "图片不存在，请重新上传");
        return path;
    }

    /** POST user/usercenter (version=3): UserVo with the resume's completeness and the counts: applications sent,
     *  invitations waiting for an answer (accepted_count) and accepted ones still to attend (complete), employers who
     *  looked at or collected the resume (interested_count), unread system messages. */
    static Object userCenter(Req r) {
        Resume res = student(r);
        Store.User u = res.user;
        Map<String, Object> m = CommonApi.userVo(r, u, 1, null);
        Applies applies = Applies.of(r.store);
        int unread = 0, delivered = 0, waiting = 0, toInterview = 0, interested = 0;
        for (Store.Message msg : u.messages) if (msg.status == 0 && msg.forType != 2) unread++;
        for (Applies.Delivery d : applies.deliveries) if (d.user_id.equals(u.user_id)) delivered++;
        for (Applies.Invitation i : applies.invitations) {
            if (i.user_id.equals(u.user_id) && i.inter_status == 1) waiting++;
            if (i.user_id.equals(u.user_id) && i.inter_status == 2) toInterview++;
        }
        for (Applies.Look l : applies.looks) if (l.role == 2 && l.be_user_id.equals(u.user_id)) interested++;
        for (Store.Collect c : r.store.collects)
            if (c.role == 2 && c.collect_type == 1 && (c.ccs_id.equals(u.user_id) || c.ccs_id.equals(String.valueOf(res.resume_id)))) interested++;
        m.put("user_img", img(r, u.user_img));
        m.put("resume_id", String.valueOf(res.resume_id));
        m.put("school_status", res.intention.school_status == 0 ? "" : String.valueOf(res.intention.school_status));
        m.put("resumenum", res.completeness());
        m.put("delivery_total", String.valueOf(delivered));
        m.put("accepted_count", waiting);
        m.put("accepted_is_read", waiting > 0 ? 1 : 0);
        m.put("complete", toInterview);
        m.put("interested_count", interested);
        m.put("system_is_read", String.valueOf(unread));
        m.put("user_status", String.valueOf(u.authen(1).authen_status));
        m.put("authen_type", String.valueOf(u.authen(1).authen_type));
        return m;
    }

    /** POST user/userdata: the personal data. */
    static Object userData(Req r) {
        Resume res = student(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_name", res.user.user_name);
        m.put("user_img", img(r, res.user.user_img));
        m.put("user_sex", res.user_sex);
        m.put("user_age", res.user_age);
        m.put("birthday", res.birthday);
        m.put("user_phone", res.user_phone);
        m.put("user_email", res.user_email);
        return m;
    }

    /** POST user/edituserdata {user_name, user_age, user_sex, user_phone, user_email, user_img (uploaded path), birthday (s)}:
     *  empty user_img / birthday keep the stored ones. */
    static Object editUserData(Req r) {
        Resume res = student(r);
        String name = r.need("user_name", "请填写姓名");
        int sex = r.i("user_sex", 0);
        if (sex != 1 && sex != 2) throw new Fail(400, "请选择性别");
        String age = r.p("user_age").trim(), phone = r.p("user_phone").trim(), email = r.p("user_email").trim();
        String image = r.p("user_img").trim(), birthday = r.p("birthday").trim();
        if (!age.matches("\\d{0,3}")) throw new Fail(400, "年龄格式错误");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号码");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "请输入正确的邮箱");
        if (!birthday.matches("-?\\d*")) throw new Fail(400, "出生日期格式错误");
        if (!image.isEmpty()) res.user.user_img = uploaded(r, "user_img", "");
        if (!birthday.isEmpty()) res.birthday = birthday;
        res.user.user_name = name;
        res.user_sex = sex; res.user_age = age; res.user_phone = phone; res.user_email = email;
        r.msg = "保存成功";
        return "";
    }

    /** GET user/resumeinfo {resume_id (may be absent)}: ResumeUserBean with the pick lists. */
    static Object resumeInfo(Req r) {
        Resume res = student(r);
        String id = r.p("resume_id").trim();
        if (!id.isEmpty() && !id.equals(String.valueOf(res.resume_id))) throw new Fail(404, "简历不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_img", img(r, res.user.user_img));
        user.put("user_name", res.user.user_name);
        m.put("user", user);
        Map<String, Object> evaluate = new LinkedHashMap<>();
        evaluate.put("evaluate", res.evaluate);
        m.put("evaluate", evaluate);
        m.put("intention", res.intention);
        m.put("part_intention", res.part);
        m.put("working", res.working);
        m.put("project", res.project);
        m.put("skills", res.skills);
        m.put("school", res.school);
        List<Object> degrees = new ArrayList<>();
        for (com.google.gson.JsonElement d : Market.REF.degrees) if (d.getAsJsonObject().get("education_id").getAsInt() != 0) degrees.add(d);
        m.put("education", degrees);
        m.put("schoolStatus", Resumes.rows(Resumes.SCHOOL_STATUS, "sc_status_id", "sc_status_name"));
        m.put("companyindustry", Market.REF.industries);
        return m;
    }

    /** POST user/update/userevaluate {resume_id, evaluate}. */
    static Object evaluate(Req r) {
        Resume res = own(r);
        res.evaluate = r.p("evaluate").trim();
        res.updated = Store.now();
        r.msg = "保存成功";
        return "";
    }

    /** start_time / stop_time (epoch seconds) as "yyyy-MM"; the start may not be after the stop. */
    static String[] times(Req r) {
        String start = r.need("start_time", "请选择开始时间"), stop = r.need("stop_time", "请选择结束时间");
        if (!start.matches("-?\\d+") || !stop.matches("-?\\d+")) throw new Fail(400, "时间格式错误");
        if (Long.parseLong(start) > Long.parseLong(stop)) throw new Fail(400, "开始时间不能晚于结束时间");
        return new String[]{Resumes.month(Long.parseLong(start)), Resumes.month(Long.parseLong(stop))};
    }

    /** The entry of that id (a 404 when there is none), or null for an empty id (a new entry). */
    static <T> T entry(List<T> list, String id, ToIntFunction<T> idOf, String missing) {
        if (id.trim().isEmpty()) return null;
        for (T t : list) if (String.valueOf(idOf.applyAsInt(t)).equals(id.trim())) return t;
        throw new Fail(404, missing);
    }

    /** POST user/handle/working {resume_id, work_id ("" = new), company_name, career_name, work_info, start_time, stop_time}. */
    static Object handleWork(Req r) {
        Resume res = own(r);
        String company = r.need("company_name", "请填写公司名称"), career = r.need("career_name", "请填写职位名称");
        String info = r.need("work_info", "请填写工作职责");
        String[] t = times(r);
        Resumes.Work w = entry(res.working, r.p("work_id"), x -> x.work_id, "工作经历不存在");
        if (w == null) { w = new Resumes.Work(); w.work_id = r.store.nextId(); res.working.add(w); }
        w.company_name = company; w.career_name = career; w.work_info = info;
        w.start_time = t[0]; w.stop_time = t[1]; w.time = Resumes.span(t[0], t[1]);
        res.working.sort((a, b) -> b.start_time.compareTo(a.start_time));
        return saved(r, res);
    }

    /** POST user/handle/project {resume_id, project_id, project_name, career_name, project_info, start_time, stop_time}. */
    static Object handleProject(Req r) {
        Resume res = own(r);
        String name = r.need("project_name", "请填写项目名称"), career = r.need("career_name", "请填写担任职务");
        String info = r.need("project_info", "请填写项目说明");
        String[] t = times(r);
        Resumes.Project p = entry(res.project, r.p("project_id"), x -> x.project_id, "项目经历不存在");
        if (p == null) { p = new Resumes.Project(); p.project_id = r.store.nextId(); res.project.add(p); }
        p.project_name = name; p.career_name = career; p.project_info = info;
        p.start_time = t[0]; p.stop_time = t[1]; p.time = Resumes.span(t[0], t[1]);
        res.project.sort((a, b) -> b.start_time.compareTo(a.start_time));
        return saved(r, res);
    }

    /** POST user/handle/educational {resume_id, educational_id, school_name, specialty, education (degree id), experience, start_time, stop_time}. */
    static Object handleSchool(Req r) {
        Resume res = own(r);
        String school = r.need("school_name", "请填写学校名称"), specialty = r.need("specialty", "请填写专业名称");
        String education = r.p("education").trim(), degree = Market.name(Market.REF.degrees, education);
        if (degree.isEmpty() || education.equals("0")) throw new Fail(400, "请选择学历");
        String experience = r.need("experience", "请填写在校经历");
        String[] t = times(r);
        Resumes.School s = entry(res.school, r.p("educational_id"), x -> x.educational_id, "教育经历不存在");
        if (s == null) { s = new Resumes.School(); s.educational_id = r.store.nextId(); res.school.add(s); }
        s.school_name = school; s.specialty = specialty; s.education = education; s.education_name = degree; s.experience = experience;
        s.start_time = t[0]; s.stop_time = t[1]; s.time = Resumes.span(t[0], t[1]);
        res.school.sort((a, b) -> b.start_time.compareTo(a.start_time));
        return saved(r, res);
    }

    /** POST user/handle/skills {resume_id, skills_id, skills_name, start_time (s)}. */
    static Object handleSkill(Req r) {
        Resume res = own(r);
        String name = r.need("skills_name", "请填写证书名称"), time = r.need("start_time", "请选择时间");
        if (!time.matches("-?\\d+")) throw new Fail(400, "时间格式错误");
        Resumes.Skill s = entry(res.skills, r.p("skills_id"), x -> x.skills_id, "技能证书不存在");
        if (s == null) { s = new Resumes.Skill(); s.skills_id = r.store.nextId(); res.skills.add(s); }
        s.skills_name = name; s.skills_time = Resumes.month(Long.parseLong(time));
        res.skills.sort((a, b) -> b.skills_time.compareTo(a.skills_time));
        return saved(r, res);
    }

    static Object saved(Req r, Resume res) {
        res.updated = Store.now();
        r.msg = "保存成功";
        return "";
    }

    /** POST user/resume/delete/experience {exp_id, exp_type: 1 work, 2 project, 3 skill, 4 education (the last one stays)}. */
    static Object deleteExperience(Req r) {
        Resume res = student(r);
        String id = r.need("exp_id", "经历不存在");
        switch (r.p("exp_type").trim()) {
            case "1": res.working.remove(entry(res.working, id, x -> x.work_id, "工作经历不存在")); break;
            case "2": res.project.remove(entry(res.project, id, x -> x.project_id, "项目经历不存在")); break;
            case "3": res.skills.remove(entry(res.skills, id, x -> x.skills_id, "技能证书不存在")); break;
            case "4":
                Resumes.School s = entry(res.school, id, x -> x.educational_id, "教育经历不存在");
                if (res.school.size() == 1) throw new Fail(400, "请至少保留一条教育经历");
                res.school.remove(s);
                break;
            default: throw new Fail(400, "经历类型错误");
        }
        res.updated = Store.now();
        r.msg = "删除成功";
        return "";
    }

    /** POST user/update/intention {resume_id, career_name_id, salary_range, industry_id, province_id, city_id (a city, or a
     *  municipality's district, as the city picker gives), school_status, resume_info (absent: the stored one stays)}. */
    static Object intention(Req r) {
        Resume res = own(r);
        String careerId = r.p("career_name_id").trim(), career = Resumes.of(r.store).careerName(careerId);
        if (career == null || careerId.equals("0")) throw new Fail(400, "请选择职位");
        String industryId = r.p("industry_id").trim(), industry = Market.name(Market.REF.industries, industryId);
        if (industry.isEmpty()) throw new Fail(400, "请选择行业");
        String salary = r.need("salary_range", "请填写薪资待遇");
        String cityId = r.p("city_id").trim();
        Market.City city = Market.city(cityId);
        if (city == null || !city.province_id.equals(r.p("province_id").trim())) throw new Fail(400, "请选择城市");
        int status = r.i("school_status", -1);
        if (status < 0 || status > 2) throw new Fail(400, "请选择求职状态");
        Resumes.Intention in = res.intention;
        in.career_name_id = careerId; in.career_name = career; in.industry_id = industryId; in.industry_name = industry;
        in.salary_range = salary; in.province_id = city.province_id; in.city_id = cityId;
        in.city = city.province + "  " + (cityId.equals(city.code) ? city.city_name : Market.areaName(city, cityId));
        in.school_status = status;
        if (r.params.containsKey("resume_info")) in.resume_info = r.p("resume_info").trim();
        return saved(r, res);
    }

    /** POST user/update/partintention {resume_id (the part-time one), school_status, salary_range, resume_info, province_id, city_id, area_id}. */
    static Object partIntention(Req r) {
        Resume res = student(r);
        if (!res.part.resume_id.equals(r.p("resume_id").trim())) throw new Fail(404, "简历不存在");
        String salary = r.need("salary_range", "请填写薪资待遇");
        String areaId = r.p("area_id").trim();
        Market.City city = Market.city(areaId);
        if (city == null || Market.areaName(city, areaId).isEmpty() || !city.code.equals(r.p("city_id").trim())
                || !city.province_id.equals(r.p("province_id").trim())) throw new Fail(400, "请选择工作地点");
        String status = r.p("school_status").trim();
        if (!status.matches("[0-2]")) throw new Fail(400, "请选择在校状态");
        Resumes.PartIntention p = res.part;
        p.salary_range = salary; p.school_status = status; p.resume_info = r.p("resume_info").trim();
        p.province_id = city.province_id; p.city_id = city.code; p.area_id = areaId;
        p.city = city.province + city.city_name + Market.areaName(city, areaId);
        return saved(r, res);
    }

    /** POST user/handle/authen {authen_type 1 + legal_img (uploaded path) | 2 + user_name, user_company, career_name}: under review. */
    static Object handleAuthen(Req r) {
        Store.Authen a = student(r).user.authen(1);
        if (a.authen_status == 1) throw new Fail(400, "认证审核中，请耐心等待");
        int type = r.i("authen_type", 0);
        if (type == 1) {
            a.legal_img = img(r, uploaded(r, "legal_img", "请上传证明材料"));
        } else if (type == 2) {
            a.user_name = r.need("user_name", "请填写真实姓名");
            a.user_company = r.need("user_company", "请填写公司名称");
            a.career_name = r.need("career_name", "请填写职位");
        } else {
            throw new Fail(400, "认证类型错误");
        }
        a.authen_type = type;
        a.authen_status = 1;
        r.msg = "提交成功，请等待审核";
        return "";
    }

    /** POST user/userprivate: SUserSetBean {user_private, private_list [shield_id, company_name]}. */
    static Object privacy(Req r) {
        Resume res = student(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_private", res.user_private);
        m.put("private_list", res.shields);
        return m;
    }

    /** POST user/edituserprivate {user_private 0/1/2}. */
    static Object editPrivacy(Req r) {
        Resume res = student(r);
        String v = r.p("user_private").trim();
        if (!v.matches("[0-2]")) throw new Fail(400, "请选择简历公开方式");
        res.user_private = v;
        r.msg = "设置成功";
        return "";
    }

    /** POST user/addcompanyshield {company_name}: the new shield_id. */
    static Object addShield(Req r) {
        Resume res = student(r);
        String name = r.need("company_name", "请输入企业名称");
        for (Resumes.Shield s : res.shields) if (s.company_name.equals(name)) throw new Fail(400, "该企业已屏蔽");
        Resumes.Shield s = new Resumes.Shield();
        s.shield_id = String.valueOf(r.store.nextId());
        s.company_name = name;
        res.shields.add(s);
        r.msg = "屏蔽成功";
        return s.shield_id;
    }

    /** POST user/delcompanyshield {shield_id}. */
    static Object deleteShield(Req r) {
        Resume res = student(r);
        String id = r.p("shield_id").trim();
        if (!res.shields.removeIf(s -> s.shield_id.equals(id))) throw new Fail(404, "屏蔽企业不存在");
        r.msg = "已取消屏蔽";
        return "";
    }

    /** A filter value that filters ("" and "0" = all). */
    static boolean set(String v) { return !v.isEmpty() && !v.equals("0"); }

    /** The resumes the employer may list, newest change first: not hidden, and not shielding its company. */
    static List<Resume> listed(Req r, Store.User employer) {
        String company = companyName(r, employer);
        List<Resume> out = new ArrayList<>();
        for (Resume res : Resumes.of(r.store).byUser.values()) {
            if (res.user_private.equals("2")) continue;
            boolean shielded = false;
            for (Resumes.Shield s : res.shields) shielded |= res.user_private.equals("1") && s.company_name.equals(company);
            if (!shielded) out.add(res);
        }
        out.sort((a, b) -> b.updated.compareTo(a.updated));
        return out;
    }

    /** The employer's company name, as its profile holds it ("" when it has none yet). */
    static String companyName(Req r, Store.User employer) {
        Market.Company c = Market.of(r.store).company(employer.user_id);
        return c == null ? "" : c.company_name;
    }

    /** area_list {sub [area_id, area_name]}: "不限" (the city's own 3-digit id, which the list screens read as no area), then its areas. */
    static Map<String, Object> areaList(String city) {
        Market.City c = Market.city(city);
        List<Map<String, Object>> sub = new ArrayList<>();
        if (c != null) {
            sub.add(area(c.city_id, "不限"));
            for (Market.Area a : c.areas) sub.add(area(a.area_id, a.area_name));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sub", sub);
        return m;
    }

    static Map<String, Object> area(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("area_id", Integer.parseInt(id));
        m.put("area_name", name);
        return m;
    }

    static List<Map<String, Object>> withAll(String[][] list, String idKey, String nameKey) {
        List<Map<String, Object>> rows = Resumes.rows(new String[][]{{"0", "不限"}}, idKey, nameKey);
        rows.addAll(Resumes.rows(list, idKey, nameKey));
        return rows;
    }

    /** Whether the employer has invited the student to an interview that is still open. */
    static boolean invited(Req r, Store.User employer, Resume res) {
        for (Applies.Invitation i : Applies.of(r.store).invitations)
            if (i.c_user_id.equals(employer.user_id) && i.user_id.equals(res.user.user_id) && (i.inter_status == 1 || i.inter_status == 2)) return true;
        return false;
    }

    static int number(String v) { return v.matches("\\d+") ? Integer.parseInt(v) : 0; }

    /** POST company/resume/list {city_id (a city name), area_id, career_name_id, industry_id, education_id, page}: BPullCompanyIndexBean. */
    static Object candidates(Req r) {
        Store.User c = employer(r);
        String city = r.p("city_id").trim(), area = r.p("area_id").trim(), career = r.p("career_name_id").trim();
        String industry = r.p("industry_id").trim(), education = r.p("education_id").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Resume res : listed(r, c)) {
            Resumes.Intention in = res.intention;
            Resumes.School s = res.lastSchool();
            if (in.career_name_id.isEmpty()) continue;
            if (!Market.inCity(city, in.city_id)) continue;
            if (set(area) && !in.city_id.equals(area)) continue;
            if (set(career) && !in.career_name_id.equals(career)) continue;
            if (set(industry) && !in.industry_id.equals(industry)) continue;
            if (set(education) && (s == null || !s.education.equals(education))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resume_id", res.resume_id);
            m.put("user_img", img(r, res.user.user_img));
            m.put("user_name", res.user.user_name);
            m.put("user_sex", res.user_sex);
            m.put("user_age", number(res.user_age));
            m.put("career_name", in.career_name);
            m.put("school_name", s == null ? "" : s.school_name);
            m.put("specialty", s == null ? "" : s.specialty);
            m.put("education", s == null ? "" : s.education_name);
            m.put("address", in.city);
            m.put("add_time", res.updated.substring(0, 10));
            m.put("is_recommend", "0");
            rows.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("career", r.page(rows));
        out.put("area_list", areaList(city));
        out.put("education", Market.REF.degrees);
        List<Object> industries = new ArrayList<>(Resumes.rows(new String[][]{{"0", "不限"}}, "industry_id", "industry_name"));
        for (Object i : Market.REF.industries) industries.add(i);
        out.put("companyindustry", industries);
        return out;
    }

    /** POST company/resume/partlist {city_id (a city name), area_id, shcool_status, page}: BPartCompanyIndexBean. */
    static Object partCandidates(Req r) {
        Store.User c = employer(r);
        String city = r.p("city_id").trim(), area = r.p("area_id").trim(), status = r.p("shcool_status").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Resume res : listed(r, c)) {
            Resumes.PartIntention p = res.part;
            if (p.salary_range.isEmpty()) continue;
            if (!Market.inCity(city, p.area_id)) continue;
            if (set(area) && !p.area_id.equals(area)) continue;
            if (set(status) && !p.school_status.equals(status)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resume_id", Integer.parseInt(p.resume_id));
            m.put("user_id", Integer.parseInt(res.user.user_id));
            m.put("user_img", img(r, res.user.user_img));
            m.put("user_name", res.user.user_name);
            m.put("user_sex", res.user_sex);
            boolean asked = false;
            for (Applies.Contact ct : Applies.of(r.store).contacts)
                asked |= !ct.by_student && ct.c_user_id.equals(c.user_id) && ct.user_id.equals(res.user.user_id);
            m.put("is_invitation", asked ? 1 : 0);
            m.put("add_time", res.updated.substring(0, 10));
            m.put("salary_range", p.salary_range);
            m.put("resume_info", p.resume_info);
            rows.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("career", r.page(rows));
        out.put("area_list", areaList(city));
        out.put("school", withAll(Resumes.SCHOOL_STATUS, "sc_status_id", "sc_status_name"));
        return out;
    }

    /** POST company/resume/details {resume_id (full- or part-time), delivery_id}: BCareerDetailsBean; the student gets
     *  the look ("viewed me"), a received resume (delivery_id) is read. */
    static Object details(Req r) {
        Store.User c = employer(r);
        Resume res = Resumes.of(r.store).byId(r.p("resume_id").trim());
        if (res == null) throw new Fail(404, "简历不存在");
        Applies applies = Applies.of(r.store);
        applies.look(c.user_id, 2, res.user.user_id);
        for (Applies.Delivery d : applies.deliveries)
            if (String.valueOf(d.delivery_id).equals(r.p("delivery_id").trim()) && d.c_user_id.equals(c.user_id)) d.read_status = "1";
        Resumes.Intention in = res.intention;
        Resumes.School s = res.lastSchool();
        Map<String, Object> resume = new LinkedHashMap<>();
        resume.put("user_id", Integer.parseInt(res.user.user_id));
        resume.put("user_img", img(r, res.user.user_img));
        resume.put("user_name", res.user.user_name);
        resume.put("user_sex", res.user_sex);
        resume.put("user_age", res.user_age);
        resume.put("career_name", in.career_name);
        resume.put("school_name", s == null ? "" : s.school_name);
        resume.put("specialty", s == null ? "" : s.specialty);
        resume.put("education", s == null ? "" : s.education_name);
        resume.put("address", in.city);
        resume.put("evaluate", res.evaluate);
        resume.put("accessory_id", res.accessory.accessory_id);
        resume.put("industry", in.industry_name);
        resume.put("salary_range", in.salary_range);
        resume.put("collect_id", r.store.collectId(c, 2, 1, res.user.user_id));
        resume.put("is_invitation", invited(r, c, res) ? 1 : 0);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"user_id", "user_img", "user_name", "career_name", "education", "user_age", "address"}) m.put(k, resume.get(k));
        m.put("resume", resume);
        m.put("school", res.school);
        m.put("working", res.working);
        m.put("project", res.project);
        m.put("skills", res.skills);
        return m;
    }
}
