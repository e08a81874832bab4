// Stand-in replacement of the app's backend: the common area's endpoints (SMS code, login, passwords,
// verification state, first-run state, system messages, pushes, hot cities, campus talks, collections,
// web login by QR code, the employer's part-time positions, image upload and the stored files).
package fristjob.server;

import fristjob.server.StubServer.Fail;
import fristjob.server.StubServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonApi {
    static void register(StubServer s) {
        s.route("login/sendsms", CommonApi::sendSms);
        s.route("login", CommonApi::login);
        s.route("user/set/password", CommonApi::setPassword);
        s.route("user/handle/password", CommonApi::changePassword);
        s.route("user/authen", r -> r.auth().authen(1));
        s.route("company/authen", r -> r.auth().authen(2));
        s.route("student/initialize", CommonApi::initialize);
        s.route("system/message", r -> r.page(forType(r.auth().messages, r.type())));
        s.route("system/message/details", CommonApi::messageDetails);
        s.route("system/jpush", r -> r.page(forType(r.auth().pushes, r.type())));
        s.route("hot/city", r -> r.store.hotCities);
        s.route("school/index", CommonApi::schoolIndex);
        s.route("is/collect/school", r -> r.store.collectId(r.auth(), r.type(), 4, String.valueOf(school(r, r.p("school_id")).school_id)));
        s.route("user/add/collect", r -> addCollect(r, 1));
        s.route("company/add/collect/peoples", r -> addCollect(r, 2));
        s.route("uc/cancel/collect", CommonApi::cancelCollect);
        s.route("login/app/scan/code", CommonApi::scanLogin);
        s.route("compnay/part/get/careerList", CommonApi::partCareers);
        s.route("upload/img", CommonApi::uploadImg);
        s.route("file/", CommonApi::file);
    }

    static String account(Req r) {
        String a = r.need("user_account", "请输入手机号码").trim();
        if (!a.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号码");
        return a;
    }

    static String newPassword(Req r) {
        String p = r.need("password", "请输入密码");
        if (p.length() < 6 || p.length() > 20) throw new Fail(400, "密码长度为6-20位");
        return p;
    }

    /** GET login/sendsms {user_account, user_type, code_type?}: 1 login (default), 2 set/reset password. */
    static Object sendSms(Req r) {
        String account = account(r);
        r.type();
        r.store.sendSms(account);
        r.msg = "验证码已发送";
        return "";
    }

    /** POST login {user_account, user_type, code, device_id} or login_type=2 {password}: a UserVo with a new user_key. */
    static Object login(Req r) {
        String account = account(r);
        int type = r.type();
        String device = r.need("device_id", "无法获取设备号");
        Store.User u = r.store.user(account);
        if ("2".equals(r.p("login_type"))) {
            String password = r.need("password", "请输入密码");
            if (u == null) throw new Fail(400, "该账号尚未注册，请使用验证码登录");
            if (u.password == null) throw new Fail(400, "您还没有设置密码，请先设置密码");
            if (!u.password.equals(password)) throw new Fail(400, "密码错误");
        } else {
            r.store.useSmsCode(account, r.need("code", "请输入验证码"));
            if (u == null) u = r.store.createUser(account);
        }
        r.msg = "登录成功";
        return userVo(r, u, type, r.store.newSession(u, device));
    }

    static Map<String, Object> userVo(Req r, Store.User u, int type, String key) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.user_id);
        m.put("user_account", u.user_account);
        m.put("user_type", type);
        m.put("user_key", key);
        m.put("user_name", u.user_name);
        m.put("user_img", u.user_img);
        m.put("upload_path", r.server.url() + "upload/img");
        m.put("get_file_path", r.server.url() + "file/");
        m.put("get_old_file_path", r.server.url() + "file/");
        m.put("is_set_password", u.password == null ? "0" : "1");
        return m;
    }

    /** POST user/set/password {user_account, code, password, user_type}: sets or resets the password with an SMS code. */
    static Object setPassword(Req r) {
        String account = account(r);
        r.type();
        String code = r.need("code", "请输入验证码");
        String password = newPassword(r);
        r.store.useSmsCode(account, code);
        Store.User u = r.store.user(account);
        if (u == null) u = r.store.createUser(account);
        u.password = password;
        r.msg = "密码设置成功";
        return "";
    }

    /** POST user/handle/password (auth + password, old_password): old must match when a password is set. */
    static Object changePassword(Req r) {
        Store.User u = r.auth();
        String password = newPassword(r);
        if (u.password != null && !u.password.equals(r.p("old_password"))) throw new Fail(400, "原密码错误");
        r.msg = u.password == null ? "密码设置成功" : "密码修改成功";
        u.password = password;
        return "";
    }

    /** GET student/initialize: SChiefInfoStateBean {resume_status} (1 = first-run profile not filled yet). */
    static Object initialize(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resume_status", r.auth().resume_status);
        return m;
    }

    /** GET system/message/details {message_id}: the message, now read. */
    static Object messageDetails(Req r) {
        Store.User u = r.auth();
        String id = r.need("message_id", "消息不存在");
        for (Store.Message m : u.messages) {
            if (m.message_id.equals(id)) {
                m.status = 1;
                return m;
            }
        }
        throw new Fail(404, "消息不存在");
    }

    static List<Store.Message> forType(List<Store.Message> all, int type) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message m : all) if (m.forType == 0 || m.forType == type) out.add(m);
        return out;
    }

    static Store.School school(Req r, String id) {
        Store.School sc = r.store.school(id);
        if (sc == null) throw new Fail(404, "宣讲会不存在");
        return sc;
    }

    /** POST school/index (getHttpMapSchool: city_id = the city's name, "" for all; page): SchoolBean rows with the caller's collect_id. */
    static Object schoolIndex(Req r) {
        Store.User u = r.auth();
        String city = r.p("city_id").trim().replaceAll("市$", "");
        List<JsonObject> rows = new ArrayList<>();
        for (Store.School sc : r.store.schools) {
            if (!city.isEmpty() && !sc.city_name.equals(city)) continue;
            JsonObject o = StubServer.GSON.toJsonTree(sc).getAsJsonObject();
            o.addProperty("collect_id", r.store.collectId(u, r.type(), 4, String.valueOf(sc.school_id)));
            rows.add(o);
        }
        return r.page(rows);
    }

    /** GET user/add/collect (role 1: collect_type 2 company, 3 position, 4 school) and company/add/collect/peoples
     *  (role 2: 1 resume, 4 school) {ccs_id, collect_type}: the collect id (the same one when already collected). */
    static Object addCollect(Req r, int role) {
        Store.User u = r.auth();
        int type = r.i("collect_type", 0);
        if (!(role == 1 ? type == 2 || type == 3 || type == 4 : type == 1 || type == 4)) throw new Fail(400, "收藏类型错误");
        String ccs = r.need("ccs_id", "收藏对象不存在");
        if ("0".equals(ccs)) throw new Fail(400, "收藏对象不存在");
        int careerType = 0;
        if (type == 4) school(r, ccs);
        if (type == 3) {
            Store.Position p = r.store.position(ccs);
            if (p == null) throw new Fail(404, "职位不存在");
            careerType = p.career_type;
        }
        r.msg = "收藏成功";
        Store.Collect c = r.store.collect(u, role, type, ccs);
        if (c != null) return c.collect_id;
        c = new Store.Collect();
        c.collect_id = String.valueOf(r.store.nextId());
        c.user_id = u.user_id; c.role = role; c.collect_type = type; c.ccs_id = ccs; c.career_type = careerType;
        c.add_time = Store.now();
        r.store.collects.add(0, c);
        return c.collect_id;
    }

    /** GET uc/cancel/collect {collect_id}: removes one of the caller's collections. */
    static Object cancelCollect(Req r) {
        Store.User u = r.auth();
        String id = r.need("collect_id", "收藏不存在");
        if (!r.store.collects.removeIf(c -> c.collect_id.equals(id) && c.user_id.equals(u.user_id))) throw new Fail(404, "收藏不存在");
        r.msg = "已取消收藏";
        return "";
    }

    /** POST login/app/scan/code {code = the scanned QR text}: logs that web login in as the caller (once, within 5 minutes). */
    static Object scanLogin(Req r) {
        Store.User u = r.auth();
        Store.WebLogin w = r.store.webLogins.get(r.need("code", "二维码无效"));
        if (w == null || w.user_id != null) throw new Fail(400, "二维码已失效，请刷新网页后重新扫描");
        if (System.currentTimeMillis() - w.at > Store.WEB_LOGIN_VALID_MS) throw new Fail(400, "二维码已过期，请刷新网页后重新扫描");
        w.user_id = u.user_id;
        w.user_type = r.type();
        r.msg = "登录成功";
        return "";
    }

    /** GET compnay/part/get/careerList (employer): its open part-time positions, PartWorkBean {career_id, career_name, work_time}. */
    static Object partCareers(Req r) {
        Store.User u = r.auth();
        if (r.type() != 2) throw new Fail(403, "请切换到企业身份");
        List<Store.Position> out = new ArrayList<>();
        for (Store.Position p : r.store.positions)
            if (p.user_id.equals(u.user_id) && p.career_type == 2 && p.career_status == 1) out.add(p);
        return out;
    }

    /** POST upload/img multipart (getHttpRem + img_type, img): UserHeadBean.ResultBean {path, show_path}. A failure is an HTTP error too. */
    static Object uploadImg(Req r) {
        r.failAsHttpStatus = true;
        r.auth();
        r.need("img_type", "图片类型错误");
        StubServer.Upload img = r.files.get("img");
        if (img == null || img.data.length == 0) throw new Fail(400, "请选择图片");
        String ext = imageType(img.data);
        if (ext == null) throw new Fail(400, "只能上传图片");
        String path = r.store.saveFile(img.data, ext);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("path", path);
        m.put("show_path", r.server.url() + "file/" + path);
        r.msg = "上传成功";
        return m;
    }

    /** GET file/<path>: the stored bytes. */
    static Object file(Req r) {
        r.failAsHttpStatus = true;
        String path = r.path.substring("file/".length());
        byte[] data = r.store.files.get(path);
        if (data == null) throw new Fail(404, "文件不存在");
        String ext = path.substring(path.lastIndexOf('.') + 1);
        return new StubServer.Raw(data, "image/" + ("jpg".equals(ext) ? "jpeg" : ext));
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "webp";
        return null;
    }
}
