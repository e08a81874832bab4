// Stand-in replacement of the app's backend: companies, positions, reviews and questions. The student's side: the
// first-run profile and job intention (kept in the student's Resumes entry), the home feed, the company / full-time /
// part-time / campus-talk lists with their filters, a company's page, a position's page, reviews, questions, reply
// threads and likes. The employer's side of the same data: publishing, editing, listing and deleting positions (the
// company profile, Market.Company, is edited through CompanyApi). Reference lists come from reference.json (Market.REF).
package fristjob.server;

import fristjob.server.Market.City;
import fristjob.server.Market.Company;
import fristjob.server.Market.Discuss;
import fristjob.server.Market.Job;
import fristjob.server.Market.Like;
import fristjob.server.Market.Reply;
import fristjob.server.StubServer.Fail;
import fristjob.server.StubServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static fristjob.server.Market.REF;
import static fristjob.server.Market.name;

public class PositionApi {
    static void register(StubServer s) {
        s.route("student/initialize/seeinfor", PositionApi::seeInfo);
        s.route("student/initialize/handleinfor", PositionApi::handleInfo);
        s.route("student/index", PositionApi::index);
        s.route("student/company/list", PositionApi::companyList);
        s.route("student/career/list", r -> careerList(r, 1));
        s.route("student/career/part/list", r -> careerList(r, 2));
        s.route("student/school/list", PositionApi::schoolList);
        s.route("user/companydetails", PositionApi::companyDetails);
        s.route("user/careerdetails", r -> jobDetails(r, 1, false));
        s.route("user/careerpartdetails", r -> jobDetails(r, 2, false));
        s.route("comapny/preview/careerdetails", r -> jobDetails(r, 1, true));
        s.route("comapny/preview/careerpartdetails", r -> jobDetails(r, 2, true));
        s.route("user/companydiscuss", r -> discussRows(r, market(r).discusses(company(r).c_user_id, 1)));
        s.route("user/careerdiscuss", PositionApi::careerDiscuss);
        s.route("user/quiz/list", r -> discussRows(r, market(r).discusses(company(r).c_user_id, 2)));
        s.route("user/interview/discuss", PositionApi::addReview);
        s.route("user/quiz", PositionApi::addQuestion);
        s.route("user/discussdetails", r -> details(r, 0));
        s.route("user/quiz/details", r -> details(r, 2));
        s.route("user/interview/replydiscuss", PositionApi::reply);
        s.route("user/floordetails", PositionApi::floorDetails);
        s.route("user/discuss/fabulous", PositionApi::like);
        s.route("user/discuss/cancel/fabulous", PositionApi::unlike);
        s.route("company/pushcareervalidate", r -> publishForm(r, null));
        s.route("company/update/careerinfo", r -> publishForm(r, ownJob(r)));
        s.route("company/pushcareer", r -> saveJob(r, 1, null));
        s.route("company/pushcareerpart", r -> saveJob(r, 2, null));
        s.route("company/update/career", r -> saveJob(r, 1, ownJob(r)));
        s.route("company/update/careerpart", r -> saveJob(r, 2, ownJob(r)));
        s.route("company/career/list", PositionApi::myJobs);
        s.route("company/career/delete", PositionApi::deleteJob);
    }

    // ---- student: first-run profile (type 1) and job intention (type 2), SChiefInfoBean ----

    /** GET student/initialize/seeinfor: the profile and intention as saved so far. */
    static Object seeInfo(Req r) {
        Store.User u = r.auth();
        Resumes.Resume res = Resumes.of(r.store).resume(r.store, u);
        Resumes.School sc = res.lastSchool();
        Resumes.Intention in = res.intention;
        List<JsonElement> degrees = new ArrayList<>();
        for (JsonElement e : REF.degrees) if (e.getAsJsonObject().get("education_id").getAsInt() > 0) degrees.add(e);
        return m("user_name", u.user_name.equals(u.user_account) ? "" : u.user_name, "user_img", url(r, u.user_img), "u_user_img", u.user_img,
                "user_sex", res.user_sex, "user_age", num(res.user_age), "school_status", in.school_status,
                "school_status_name", name(REF.school_statuses, String.valueOf(in.school_status)),
                "school_name", sc == null ? "" : sc.school_name, "specialty", sc == null ? "" : sc.specialty, "edu_id", sc == null ? 0 : sc.educational_id,
                "education_id", sc == null ? 0 : num(sc.education), "education_name", sc == null ? "" : sc.education_name,
                "career_category", num(in.career_name_id), "career_name", in.career_name, "salary_range", in.salary_range,
                "city", num(in.city_id), "city_name", in.city, "education", degrees, "schoolStatus", REF.school_statuses);
    }

    /** POST student/initialize/handleinfor: type 1 the basic profile, type 2 the intention, which ends the first run. */
    static Object handleInfo(Req r) {
        Store.User u = r.auth();
        Resumes resumes = Resumes.of(r.store);
        Resumes.Resume res = resumes.resume(r.store, u);
        if ("2".equals(r.p("type"))) {
            String cat = r.p("career_category"), catName = resumes.careerName(cat);
            if (catName == null) throw new Fail(400, "请选择期望职位");
            String cityId = r.p("city");
            City city = Market.city(cityId);
            if (city == null || !cityId.equals(city.code) && Market.areaName(city, cityId).isEmpty()) throw new Fail(400, "请选择期望城市");
            String salary = r.need("salary_range", "请选择期望薪资");
            Resumes.Intention in = res.intention;
            in.career_name_id = cat; in.career_name = catName; in.salary_range = salary; in.city_id = cityId; in.province_id = city.province_id;
            in.city = city.province + "  " + (cityId.equals(city.code) ? city.city_name : Market.areaName(city, cityId));
            u.resume_status = 0;
        } else {
            String name = r.need("user_name", "请输入姓名"), school = r.need("school_name", "请输入学校名称");
            int status = r.i("school_status", 0);
            if (status != 1 && status != 2) throw new Fail(400, "请选择在校状态");
            String edu = r.p("education_id");
            if (num(edu) == 0 || !Market.known(REF.degrees, edu)) throw new Fail(400, "请选择学历");
            u.user_name = name;
            if (r.store.files.containsKey(r.p("user_img"))) u.user_img = r.p("user_img");
            res.user_sex = r.i("user_sex", 0);
            res.user_age = r.p("user_age");
            if (!r.p("birthday").isEmpty()) res.birthday = r.p("birthday");
            res.intention.school_status = status;
            Resumes.School sc = null;
            for (Resumes.School s : res.school) if (String.valueOf(s.educational_id).equals(r.p("edu_id"))) sc = s;
            if (sc == null) {
                sc = new Resumes.School();
                sc.educational_id = r.store.nextId();
                sc.experience = sc.start_time = sc.stop_time = sc.time = "";
                res.school.add(0, sc);
            }
            sc.school_name = school; sc.specialty = r.p("specialty"); sc.education = edu; sc.education_name = name(REF.degrees, edu);
        }
        r.msg = "保存成功";
        return "";
    }

    // ---- student: home feed and the four lists ----

    /** GET student/index: IndexStuBean: banners (type 5) and campus talks (type 1) of the student's city; open full-time
     *  positions, those of the student's intended position type first. */
    static Object index(Req r) {
        Store.User u = r.auth();
        Resumes.Intention in = Resumes.of(r.store).resume(r.store, u).intention;
        List<Object> carousel = new ArrayList<>();
        for (JsonElement b : REF.banners) {
            JsonObject o = b.getAsJsonObject().deepCopy();
            o.addProperty("id", carousel.size() + 1);
            o.addProperty("type", 5);
            o.addProperty("collect_id", "0");
            carousel.add(o);
        }
        for (Store.School sc : r.store.schools) {
            if (carousel.size() < 5 && Market.inCity(in.city_id, sc.city_name))
                carousel.add(m("id", sc.school_id, "type", 1, "img", sc.school_img, "title", sc.school_title, "jump_address", "",
                        "collect_id", r.store.collectId(u, r.type(), 4, String.valueOf(sc.school_id))));
        }
        List<Object> first = new ArrayList<>(), rest = new ArrayList<>();
        for (Job j : Market.jobs(r.store)) {
            if (j.career_type == 1 && j.career_status == 1 && market(r).company(j.user_id) != null)
                (recommended(r, u, j) ? first : rest).add(jobRow(r, u, j));
        }
        first.addAll(rest);
        return m("carousel", carousel, "career", r.page(first));
    }

    /** GET student/company/list {name, city, area_id, industry_id, scale_id, page}: CompancyBeanList with the filter lists. */
    static Object companyList(Req r) {
        Store.User u = r.auth();
        Market mk = market(r);
        City city = Market.city(r.p("city"));
        String area = area(r, city), name = r.p("name").trim();
        List<Object> rows = new ArrayList<>();
        for (Company c : mk.companies.values()) {
            if (c.company_name.isEmpty() || !Market.inCity(r.p("city"), c.city_name) || !area.isEmpty() && !area.equals(c.area_id)
                    || !match(r.p("industry_id"), c.company_industry) || !match(r.p("scale_id"), c.company_scale)
                    || !name.isEmpty() && !c.company_name.contains(name) && !c.company_abbre.contains(name)) continue;
            List<Job> open = openJobs(r, c.c_user_id);
            List<Discuss> reviews = mk.discusses(c.c_user_id, 1);
            rows.add(m("company_id", c.c_user_id, "company_img", url(r, c.company_img), "company_name", c.shown(),
                    "address", region(c.city_name, c.area_id), "company_industry", name(REF.industries, c.company_industry),
                    "company_scale", name(REF.scales, c.company_scale), "discuss_score", mk.score(c.c_user_id),
                    "career_name", open.isEmpty() ? "" : open.get(0).career_name, "career_total", String.valueOf(open.size()),
                    "discuss_info", reviews.isEmpty() ? "" : reviews.get(0).discuss_info, "discuss_total", String.valueOf(reviews.size()),
                    "is_recommend", verified(r, c.c_user_id) ? "1" : "0", "is_staff", isStaff(u, c) ? "1" : "0"));
        }
        return m("company", r.page(rows), "areaList", areaList(city), "companyindustry", REF.industries, "companyscale", REF.scales);
    }

    /** GET student/career/list {name, city, area_id, industry_id, scale_id, education, working_life, page} (CareerNewListBean)
     *  and student/career/part/list {name, city, area_id, part_type, career_category, page} (PartCareerNewBean): open positions. */
    static Object careerList(Req r, int type) {
        Store.User u = r.auth();
        City city = Market.city(r.p("city"));
        String area = area(r, city), name = r.p("name").trim();
        List<Object> rows = new ArrayList<>();
        for (Job j : Market.jobs(r.store)) {
            Company c = market(r).company(j.user_id);
            if (j.career_type != type || j.career_status != 1 || c == null || !Market.inCity(r.p("city"), j.city_name)
                    || !area.isEmpty() && !area.equals(j.area_id)
                    || !name.isEmpty() && !j.career_name.contains(name) && !c.company_name.contains(name) && !c.company_abbre.contains(name)) continue;
            if (type == 1 ? !match(r.p("industry_id"), c.company_industry) || !match(r.p("scale_id"), c.company_scale)
                    || !required(r.p("education"), j.education) || !required(r.p("working_life"), j.working_life)
                    : !match(r.p("part_type"), j.part_type) || !match(r.p("career_category"), j.career_category)) continue;
            rows.add(jobRow(r, u, j));
        }
        if (type == 1) return m("career", r.page(rows), "areaList", areaList(city), "education", REF.degrees, "working_life", REF.experience,
                "companyindustry", REF.industries, "companyscale", REF.scales);
        return m("career", r.page(rows), "areaList", areaList(city), "part_time", REF.part_times, "part_type", new ArrayList<>(),
                "partCategory", REF.part_categories);
    }

    /** GET student/school/list {city, school_name, start_time, stop_time ("yyyy-MM-dd"), name, page}: SchoolNewBean with the
     *  city's schools and weeks for the two filters. */
    static Object schoolList(Req r) {
        Store.User u = r.auth();
        String school = r.p("school_name"), name = r.p("name").trim(), from = day(r.p("start_time")), to = day(r.p("stop_time"));
        List<Object> rows = new ArrayList<>(), schools = new ArrayList<>(), weeks = new ArrayList<>();
        Set<String> schoolNames = new LinkedHashSet<>();
        Map<String, String> weekDays = new TreeMap<>();
        for (Store.School sc : r.store.schools) {
            if (!Market.inCity(r.p("city"), sc.city_name)) continue;
            String d = sc.start_time.substring(0, 10);
            schoolNames.add(sc.school_name);
            LocalDate date = LocalDate.parse(d);
            weekDays.put(date.with(DayOfWeek.MONDAY).toString(), date.with(DayOfWeek.SUNDAY).toString());
            if (!school.isEmpty() && !school.equals(sc.school_name) || !name.isEmpty() && !sc.school_title.contains(name) && !sc.school_name.contains(name)
                    || from != null && d.compareTo(from) < 0 || to != null && d.compareTo(to) > 0) continue;
            rows.add(m("school_id", sc.school_id, "school_title", sc.school_title, "start_time", sc.start_time, "address", sc.address,
                    "collect_id", Integer.parseInt(r.store.collectId(u, r.type(), 4, String.valueOf(sc.school_id)))));
        }
        schools.add(m("school_name", "不限"));
        for (String s : schoolNames) schools.add(m("school_name", s));
        weeks.add(m("start_time", "不限", "stop_time", ""));
        for (Map.Entry<String, String> w : weekDays.entrySet()) weeks.add(m("start_time", w.getKey(), "stop_time", w.getValue()));
        return m("school", r.page(rows), "direct_school", schools, "direct_time", weeks);
    }

    // ---- student: a company's page and a position's page ----

    /** POST user/companydetails {c_user_id}: CompanyInfoBean with the open positions and the caller's collect id; a student's visit is a look. */
    static Object companyDetails(Req r) {
        Store.User u = r.auth();
        Company c = company(r);
        if (r.type() == 1) Applies.of(r.store).look(u.user_id, 1, c.c_user_id);
        List<Object> hot = new ArrayList<>();
        for (Job j : openJobs(r, c.c_user_id))
            hot.add(m("career_id", j.career_id, "career_name", j.career_name, "career_type", j.career_type == 1 ? "全职" : "兼职",
                    "education", name(REF.degrees, j.education), "salary_range", j.salary_range, "working_life", name(REF.experience, j.working_life),
                    "city", j.city_name, "add_time", j.add_time));
        return m("company", m("company_id", c.c_user_id, "company_img", url(r, c.company_img), "company_url", c.company_url,
                        "company_address", region(c.city_name, c.area_id) + c.address, "company_scale", name(REF.scales, c.company_scale),
                        "company_type", name(REF.financings, c.company_type), "company_industry", name(REF.industries, c.company_industry),
                        "company_names", c.company_name, "company_name", c.shown(), "team_highlights", c.team_highlights,
                        "company_info", c.company_info.isEmpty() ? c.team_introduce : c.company_info,
                        "company_discuss_score", Math.round(market(r).score(c.c_user_id)), "company_ambient", urls(r, c.company_ambient)),
                "hot_career_total", String.valueOf(hot.size()), "hot_career", hot,
                "collect_id", r.store.collectId(u, r.type(), 2, c.c_user_id), "complaint_id", "0");
    }

    /** POST user/careerdetails, user/careerpartdetails {career_id} (CareerInfoBean, SPartWorkInfoBean); the comapny/preview/
     *  ones show the employer its own position the same way. */
    static Object jobDetails(Req r, int type, boolean own) {
        Store.User u = r.auth();
        Job j = own ? ownJob(r) : job(r);
        if (j.career_type != type) throw new Fail(404, "职位不存在");
        Company c = market(r).companyOf(user(r, j.user_id));
        Store.User boss = user(r, j.user_id);
        City city = Market.city(j.city_name);
        String category = type == 1 ? Resumes.of(r.store).careerName(j.career_category) : name(REF.part_categories, j.career_category);
        String title = !c.career_name.isEmpty() ? c.career_name : boss.authen(2).career_name == null ? "" : boss.authen(2).career_name;
        String auth = String.valueOf(boss.authen(2).authen_type);
        Map<String, Object> career = m("career_id", j.career_id, "career_type", type == 1 ? "全职" : "兼职", "career_name", j.career_name,
                "career_category", j.career_category, "career_category_name", category, "industry_id", j.career_category, "industry_name", category,
                "province_id", j.province_id, "city_id", city == null ? "" : city.code, "city_name", j.city_name, "area_id", j.area_id,
                "address", region(j.city_name, j.area_id) + j.address, "address_info", "", "add_time", j.add_time,
                "education", name(REF.degrees, j.education), "education_name", name(REF.degrees, j.education),
                "working_life", name(REF.experience, j.working_life), "working_life_name", name(REF.experience, j.working_life),
                "salary_range", j.salary_range, "recruit_number", j.recruit_number, "information", "", "qualification", j.qualification,
                "job_responsibilities", j.job_responsibilities, "part_type", name(REF.part_times, j.part_type),
                "payment", name(REF.payments, j.payment), "payment_name", name(REF.payments, j.payment), "work_time", nz(j.work_time),
                "user_phone", boss.user_account, "c_user_id", j.user_id,
                "collect_id", r.store.collectId(u, r.type(), 3, String.valueOf(j.career_id)));
        return m("career", career,
                "company", m("company_id", j.user_id, "c_user_id", num(j.user_id), "company_name", c.shown(), "company_img", url(r, c.company_img),
                        "company_industry", name(REF.industries, c.company_industry), "company_type", name(REF.financings, c.company_type),
                        "company_scale", name(REF.scales, c.company_scale), "team_highlights", c.team_highlights, "career_name", title,
                        "discuss_total", market(r).discusses(j.user_id, 1).size(), "discuss_score", Math.round(market(r).score(j.user_id)),
                        "auth_type", auth, "company_address", region(c.city_name, c.area_id) + c.address, "user_phone", boss.user_account),
                "user", m("user_name", boss.user_name, "user_img", url(r, boss.user_img), "career_name", title, "career_total", openJobs(r, j.user_id).size(),
                        "c_user_id", j.user_id, "chat_user_id", j.user_id, "auth_type", auth));
    }

    // ---- student: reviews, questions, reply floors, likes ----

    /** POST user/interview/discuss {c_user_id, career_id?, discuss_info, is_anonymous, salary_evaluation, company_ambient,
     *  development}: a review; without career_id only the company's verified staff may write one. */
    static Object addReview(Req r) {
        Store.User u = r.auth();
        Company c = company(r);
        String info = r.need("discuss_info", "请输入评价内容");
        double salary = rating(r, "salary_evaluation"), ambient = rating(r, "company_ambient"), development = rating(r, "development");
        Job j = null;
        if (r.p("career_id").isEmpty()) {
            if (!isStaff(u, c)) throw new Fail(403, "认证成为该企业员工方可评价");
        } else if (!(j = job(r)).user_id.equals(c.c_user_id)) throw new Fail(404, "职位不存在");
        Discuss d = newDiscuss(r, u, c, 1, info);
        d.salary_evaluation = salary; d.company_ambient = ambient; d.development = development;
        d.discuss_user_type = j == null ? "在职员工" : "面试者";
        d.career_name = j == null ? nz(u.authen(1).career_name) : j.career_name;
        if (j != null) d.career_id = String.valueOf(j.career_id);
        r.msg = "评价成功";
        return "";
    }

    /** POST user/quiz {c_user_id, discuss_title, discuss_info, is_anonymous "1"/""}: a question about the company. */
    static Object addQuestion(Req r) {
        Store.User u = r.auth();
        Company c = company(r);
        String title = r.need("discuss_title", "请输入提问标题"), info = r.need("discuss_info", "请输入提问详情");
        Discuss d = newDiscuss(r, u, c, 2, info);
        d.discuss_title = title;
        d.discuss_user_type = "求职者";
        r.msg = "提问成功";
        return "";
    }

    static Discuss newDiscuss(Req r, Store.User u, Company c, int type, String info) {
        Discuss d = new Discuss();
        d.discuss_id = r.store.nextId(); d.discuss_type = type; d.c_user_id = c.c_user_id; d.user_id = u.user_id;
        d.discuss_info = info; d.add_time = Store.now(); d.anonymous = "1".equals(r.p("is_anonymous"));
        market(r).discusses.add(0, d);
        return d;
    }

    /** POST user/careerdiscuss {career_id, page}: the reviews written about that position's interviews. */
    static Object careerDiscuss(Req r) {
        List<Discuss> out = new ArrayList<>();
        for (Discuss d : market(r).discusses) if (d.discuss_type == 1 && d.career_id.equals(r.p("career_id"))) out.add(d);
        return discussRows(r, out);
    }

    static Object discussRows(Req r, List<Discuss> all) {
        Store.User u = r.auth();
        List<Object> rows = new ArrayList<>();
        for (Discuss d : r.page(all)) rows.add(discussRow(r, u, d));
        return rows;
    }

    /** POST user/discussdetails, user/quiz/details {discuss_id, page}: EventInfoBean, the discussion and a page of its floors. */
    static Object details(Req r, int type) {
        Store.User u = r.auth();
        Discuss d = discuss(r, type);
        List<Object> floors = new ArrayList<>();
        for (Reply f : r.page(d.floors)) floors.add(replyRow(r, f));
        return m("discuss", discussRow(r, u, d), "discuss_list", floors);
    }

    /** POST user/interview/replydiscuss {discuss_id, discuss_type, discuss_info, floor_id?, floor_upper?}: a new floor, or
     *  with floor_id a reply inside that floor (floor_upper: the reply it answers). */
    static Object reply(Req r) {
        Store.User u = r.auth();
        Discuss d = discuss(r, 0);
        if (!"1".equals(r.p("discuss_type")) && !"2".equals(r.p("discuss_type"))) throw new Fail(400, "回复类型错误");
        Reply re = new Reply();
        re.discuss_info = r.need("discuss_info", "请填写评论");
        re.floor_id = r.store.nextId(); re.user_id = u.user_id; re.add_time = Store.now();
        if (r.p("floor_id").isEmpty()) {
            re.floor_no = d.floors.size() + 1;
            re.be_user_id = d.user_id;
            d.floors.add(re);
        } else {
            Reply f = Market.floor(d, r.p("floor_id"));
            if (f == null) throw new Fail(404, "楼层不存在");
            re.be_user_id = f.user_id;
            for (Reply up : f.replies) {
                if (String.valueOf(up.floor_id).equals(r.p("floor_upper"))) { re.upper_info = up.discuss_info; re.be_user_id = up.user_id; }
            }
            f.replies.add(re);
        }
        r.msg = "评论成功";
        return "";
    }

    /** POST user/floordetails {floor_id, page}: NewFloorBean, the floor and a page of the replies in it. */
    static Object floorDetails(Req r) {
        r.auth();
        Object[] found = market(r).floor(r.p("floor_id"));
        if (found == null) throw new Fail(404, "楼层不存在");
        Reply f = (Reply) found[1];
        Store.User a = user(r, f.user_id);
        List<Object> rows = new ArrayList<>();
        for (Reply re : r.page(f.replies)) rows.add(replyRow(r, re));
        return m("info", m("user_img", url(r, a.user_img), "user_name", a.user_name, "add_time", f.add_time, "discuss_info", f.discuss_info), "list", rows);
    }

    /** POST user/discuss/fabulous {discuss_id}: the caller's like; its fabulous_id. */
    static Object like(Req r) {
        Store.User u = r.auth();
        Discuss d = discuss(r, 0);
        if (market(r).like(u, d.discuss_id) != null) throw new Fail(400, "您已经点过赞了");
        Like l = new Like();
        l.fabulous_id = String.valueOf(r.store.nextId()); l.user_id = u.user_id; l.discuss_id = d.discuss_id;
        market(r).likes.add(l);
        r.msg = "点赞成功";
        return l.fabulous_id;
    }

    /** POST user/discuss/cancel/fabulous {fabulous_id}: takes the caller's like back. */
    static Object unlike(Req r) {
        Store.User u = r.auth();
        String id = r.need("fabulous_id", "点赞不存在");
        if (!market(r).likes.removeIf(l -> l.fabulous_id.equals(id) && l.user_id.equals(u.user_id))) throw new Fail(404, "点赞不存在");
        r.msg = "已取消点赞";
        return "";
    }

    // ---- employer: positions ----

    /** POST company/pushcareervalidate {career_type} (before publishing; needs the verification) and company/update/careerinfo
     *  {career_id} (before editing; with the position's values): GetFullCareerBean. */
    static Object publishForm(Req r, Job j) {
        Company c = myCompany(r);
        if (j == null) mayPublish(r.auth(), r.i("career_type", 1));
        Map<String, Object> m = m("company_name", c.shown(), "address", c.address, "province_id", c.province_id, "area_id", c.area_id,
                "city_name", c.city_name, "education", REF.degrees, "working", REF.experience, "careerPartType", new ArrayList<>(),
                "partCategory", REF.part_categories, "careerPayment", REF.payments, "careerPartTime", REF.part_times);
        if (j != null) {
            String category = j.career_type == 1 ? Resumes.of(r.store).careerName(j.career_category) : name(REF.part_categories, j.career_category);
            m.putAll(m("career_name", j.career_name, "career_category", j.career_category, "career_category_name", category,
                    "industry_id", j.career_category, "industry_name", category, "career_status", String.valueOf(j.career_status),
                    "education_id", nz(j.education), "education_name", name(REF.degrees, j.education), "working_life_id", nz(j.working_life),
                    "working_life_name", name(REF.experience, j.working_life), "job_responsibilities", j.job_responsibilities,
                    "qualification", j.qualification, "salary_range", j.salary_range, "recruit_number", j.recruit_number, "payment", nz(j.payment),
                    "payment_name", name(REF.payments, j.payment), "part_type", nz(j.part_type), "part_type_name", name(REF.part_times, j.part_type),
                    "work_time", nz(j.work_time), "address", j.address, "province_id", j.province_id, "area_id", j.area_id, "city_name", j.city_name));
        }
        return m;
    }

    /** Publishing needs the employer's verification; an individual (authen_type 1) may publish part-time positions only. */
    static void mayPublish(Store.User u, int type) {
        if (u.authen(2).authen_status != 2) throw new Fail(403, "请先完成认证再发布职位");
        if (type == 1 && u.authen(2).authen_type != 2) throw new Fail(403, "个人认证只能发布兼职职位");
    }

    /** POST company/pushcareer, company/pushcareerpart (a new position) and company/update/career, company/update/careerpart
     *  (+ career_id, career_status 1 open / 3 closed): the position's id. city_id is the city's name. */
    static Object saveJob(Req r, int type, Job j) {
        Store.User u = r.auth();
        myCompany(r);
        if (j == null) mayPublish(u, type);
        else if (j.career_type != type) throw new Fail(404, "职位不存在");
        String cat = r.p("career_category");
        if (type == 1 ? Resumes.of(r.store).careerName(cat) == null : !Market.known(REF.part_categories, cat))
            throw new Fail(400, type == 1 ? "请选择职位类型" : "请选择兼职类别");
        String name = r.need("career_name", "请填写职位名称"), info = r.need("job_responsibilities", "请填写职位描述");
        String salary = r.need("salary_range", "请选择薪资范围");
        if (type == 1 && (!Market.known(REF.degrees, r.p("education")) || !Market.known(REF.experience, r.p("working_life"))))
            throw new Fail(400, "请选择学历和经验要求");
        if (type == 2 && (!Market.known(REF.part_times, r.p("part_type")) || !Market.known(REF.payments, r.p("payment"))))
            throw new Fail(400, "请选择兼职性质和结算方式");
        String workTime = type == 2 ? r.need("work_time", "请填写工作时间") : "";
        if (r.i("recruit_number", 0) <= 0) throw new Fail(400, "请填写招聘人数");
        String city = r.need("city_id", "请选择工作地点");
        int status = j == null ? 1 : r.i("career_status", j.career_status);
        if (status != 1 && status != 3) throw new Fail(400, "职位状态错误");
        if (j == null) {
            j = new Job();
            j.career_id = r.store.nextId(); j.career_type = type; j.user_id = u.user_id; j.add_time = Store.now();
            r.store.positions.add(0, j);
            r.msg = "发布成功";
        } else {
            r.msg = "修改成功";
        }
        j.career_status = status; j.career_category = cat; j.career_name = name; j.job_responsibilities = info; j.salary_range = salary;
        j.qualification = r.p("qualification"); j.recruit_number = String.valueOf(r.i("recruit_number", 0)); j.work_time = workTime;
        j.education = type == 1 ? r.p("education") : null; j.working_life = type == 1 ? r.p("working_life") : null;
        j.part_type = type == 2 ? r.p("part_type") : null; j.payment = type == 2 ? r.p("payment") : null;
        j.province_id = r.p("province_id"); j.city_name = city; j.area_id = r.p("area_id"); j.address = r.p("address");
        if (r.params.containsKey("career_entrust")) j.career_entrust = r.p("career_entrust");
        return String.valueOf(j.career_id);
    }

    /** GET company/career/list {career_entrust, career_status, page}: the employer's positions as BDirectBean rows. */
    static Object myJobs(Req r) {
        Store.User u = r.auth();
        myCompany(r);
        List<Object> rows = new ArrayList<>();
        for (Job j : Market.jobs(r.store)) {
            if (!j.user_id.equals(u.user_id) || !match(r.p("career_entrust"), j.career_entrust) || !match(r.p("career_status"), String.valueOf(j.career_status))) continue;
            rows.add(m("career_id", j.career_id, "career_name", j.career_name, "career_type", j.career_type, "salary_range", j.salary_range,
                    "part_type", name(REF.part_times, j.part_type), "payment", name(REF.payments, j.payment), "education", name(REF.degrees, j.education),
                    "working_life", name(REF.experience, j.working_life), "city", j.city_name));
        }
        return r.page(rows);
    }

    /** POST company/career/delete {career_id}: removes the position and its collections. */
    static Object deleteJob(Req r) {
        Job j = ownJob(r);
        r.store.positions.remove(j);
        r.store.collects.removeIf(c -> c.collect_type == 3 && c.ccs_id.equals(String.valueOf(j.career_id)));
        r.msg = "删除成功";
        return "";
    }

    // ---- helpers ----

    static Market market(Req r) { return Market.of(r.store); }

    /** The company of param c_user_id; a 404 when it has no profile. */
    static Company company(Req r) {
        Company c = market(r).company(r.p("c_user_id"));
        if (c == null || c.company_name.isEmpty()) throw new Fail(404, "企业不存在");
        return c;
    }

    /** The calling employer's company (made on first use). */
    static Company myCompany(Req r) {
        Store.User u = r.auth();
        if (r.type() != 2) throw new Fail(403, "请切换到企业身份");
        return market(r).companyOf(u);
    }

    static Job job(Req r) {
        for (Job j : Market.jobs(r.store)) if (String.valueOf(j.career_id).equals(r.p("career_id"))) return j;
        throw new Fail(404, "职位不存在");
    }

    static Job ownJob(Req r) {
        Store.User u = r.auth();
        myCompany(r);
        Job j = job(r);
        if (!j.user_id.equals(u.user_id)) throw new Fail(404, "职位不存在");
        return j;
    }

    static List<Job> openJobs(Req r, String cUserId) {
        List<Job> out = new ArrayList<>();
        for (Job j : Market.jobs(r.store)) if (j.user_id.equals(cUserId) && j.career_status == 1) out.add(j);
        return out;
    }

    static Discuss discuss(Req r, int type) {
        Discuss d = market(r).discuss(r.p("discuss_id"));
        if (d == null || type != 0 && d.discuss_type != type) throw new Fail(404, "讨论不存在");
        return d;
    }

    static Store.User user(Req r, String id) { return r.store.usersById.get(id); }

    /** Staff of the company: the student's own verification (user/authen) passed, naming this company. */
    static boolean isStaff(Store.User u, Company c) {
        Store.Authen a = u.authen(1);
        return a.authen_status == 2 && a.user_company != null && a.user_company.trim().equals(c.company_name.trim());
    }

    static boolean verified(Req r, String userId) {
        Store.User b = user(r, userId);
        return b != null && b.authen(2).authen_status == 2;
    }

    static boolean recommended(Req r, Store.User u, Job j) {
        String want = Resumes.of(r.store).resume(r.store, u).intention.career_name_id;
        return j.career_type == 1 && !want.isEmpty() && want.equals(j.career_category);
    }

    static Map<String, Object> jobRow(Req r, Store.User u, Job j) {
        Company c = market(r).company(j.user_id);
        return m("career_id", j.career_id, "career_name", j.career_name, "education", name(REF.degrees, j.education),
                "working_life", name(REF.experience, j.working_life), "address", region(j.city_name, j.area_id), "add_time", j.add_time,
                "salary_range", j.salary_range, "company_name", c.shown(), "company_score", market(r).score(j.user_id),
                "is_recommend", recommended(r, u, j) ? "1" : "0", "payment", name(REF.payments, j.payment),
                "part_type", name(REF.part_times, j.part_type), "work_time", nz(j.work_time));
    }

    static Map<String, Object> discussRow(Req r, Store.User u, Discuss d) {
        Store.User a = user(r, d.user_id);
        Like l = market(r).like(u, d.discuss_id);
        return m("discuss_id", d.discuss_id, "discuss_title", d.discuss_title, "discuss_info", d.discuss_info, "add_time", d.add_time,
                "user_id", num(d.user_id), "user_name", d.anonymous ? "匿名用户" : a.user_name, "user_img", d.anonymous ? "" : url(r, a.user_img),
                "is_anonymous", d.anonymous ? "1" : "0", "discuss_user_type", d.discuss_user_type, "career_name", d.career_name,
                "salary_evaluation", d.salary_evaluation, "company_ambient", d.company_ambient, "development", d.development,
                "discuss_score", (int) Math.round((d.salary_evaluation + d.company_ambient + d.development) / 3),
                "discuss_extend", d.floors.size(), "discuss_fabulous", market(r).likeCount(d.discuss_id), "fabulous_id", l == null ? "0" : l.fabulous_id);
    }

    static Map<String, Object> replyRow(Req r, Reply f) {
        Store.User a = user(r, f.user_id), b = user(r, f.be_user_id);
        return m("floor_id", f.floor_id, "discuss_floor", f.floor_no > 0 ? f.floor_no + "楼" : "", "discuss_info", f.discuss_info,
                "me_discuss_info", f.upper_info, "discuss_extend", f.replies.size(), "discuss_fabulous", 0, "fabulous_id", "0", "report_id", "0",
                "be_user_id", f.be_user_id, "be_user_name", b == null ? "" : b.user_name, "user_id", f.user_id, "discuss_status", 0,
                "user_img", url(r, a.user_img), "user_name", a.user_name, "add_time", f.add_time);
    }

    /** areaList {sub}: the whole city first (its own 3-digit id, which the app sends as no area), then its districts. */
    static Map<String, Object> areaList(City c) {
        List<Object> sub = new ArrayList<>();
        if (c != null) {
            sub.add(m("area_id", c.city_id, "area_name", "不限"));
            for (Market.Area a : c.areas) sub.add(m("area_id", a.area_id, "area_name", a.area_name));
        }
        return m("sub", sub);
    }

    /** The area filter; the city's own id means the whole city. */
    static String area(Req r, City c) {
        String a = r.p("area_id").trim();
        return c != null && a.equals(c.city_id) ? "" : a;
    }

    static boolean match(String filter, String v) { return filter.isEmpty() || filter.equals(v); }

    /** A requirement filter: 0 (不限) filters nothing, and a position requiring 不限 suits every filter. */
    static boolean required(String filter, String v) { return filter.isEmpty() || "0".equals(filter) || filter.equals(v) || "0".equals(v); }

    static double rating(Req r, String k) {
        double v;
        try { v = Double.parseDouble(r.p(k)); } catch (NumberFormatException e) { v = 0; }
        if (v < 1 || v > 5) throw new Fail(400, "请完成评分");
        return v;
    }

    /** "yyyy-MM-dd" of a date filter, or null for none ("不限", ""). */
    static String day(String s) { return s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? s.substring(0, 10) : null; }

    static String region(String cityName, String areaId) {
        City c = Market.city(cityName);
        return (c == null ? nz(cityName) : c.city_name) + Market.areaName(c, areaId);
    }

    static String url(Req r, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? nz(path) : r.server.url() + "file/" + path;
    }

    static List<String> urls(Req r, List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) out.add(url(r, p));
        return out;
    }

    static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String nz(String s) { return s == null ? "" : s; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
