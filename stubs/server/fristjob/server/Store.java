// Stand-in replacement of the app's backend: the in-memory data of the stub server (users, sessions,
// SMS codes, verification states, system messages, pushes). Other areas keep their data in area(...).
package fristjob.server;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class Store {
    /** One account (phone). The same user_id serves both roles (the app's chat name is first_job_<id>_<type>). */
    public static class User {
        public final String user_id, user_account;
        public String password;                 // null until set
        public String user_name, user_img = "";
        public int resume_status = 1;           // student first-run profile: 1 not filled yet
        public final Map<Integer, Authen> authen = new HashMap<>();   // 1 user/authen, 2 company/authen
        public final Map<String, String> sessions = new LinkedHashMap<>(); // user_key -> device_id
        public final List<Message> messages = new ArrayList<>();      // system/message, newest first
        public final List<Message> pushes = new ArrayList<>();        // system/jpush, newest first

        User(String id, String account) { user_id = id; user_account = account; user_name = account; }

        public Authen authen(int type) { return authen.computeIfAbsent(type, t -> new Authen()); }
    }

    /** AuthenBean: authen_status 0 none, 1 审核中, 2 认证通过; authen_type 0 none (company: 1 个人, 2 企业). */
    public static class Authen {
        public int authen_status, authen_id, authen_type;
        public String user_name, id_card_front, id_card_back, license_img, legal_img, user_company, career_name;
    }

    /** SystemMessage: status 0 unread, 1 read; extras is the push payload (e.g. {"message":"8"}). */
    public static class Message {
        public String message_id, message_title, message_info, add_time;
        public int status;
        public Object extras;
        transient int forType;                  // 0 both roles, else 1/2
    }

    /** A campus recruiting talk (school/index, SchoolBean fields); school_name and city_name are for filters. */
    public static class School {
        public int school_id;
        public String school_title, school_name, city_name, start_time, preaching_time, address, school_info, school_img = "", add_time;
    }

    /** A collection by (user, role 1/2): collect_type 1 resume, 2 company, 3 position (career_type 1 全职/2 兼职), 4 school; ccs_id the target. */
    public static class Collect {
        public String collect_id, user_id, ccs_id, add_time;
        public int role, collect_type, career_type;
    }

    /** A published position, filled by the employer endpoints: career_type 1 全职 / 2 兼职, career_status 1 招聘中 / 3 已关闭. */
    public static class Position {
        public int career_id, career_type, career_status = 1;
        public String user_id, career_name, work_time, salary_range, address, education, working_life, payment, part_type, add_time;
    }

    /** A web login QR code (its text is the code); user_id/user_type are set once the app scans it (login/app/scan/code). */
    public static class WebLogin {
        public final String code; public final long at = System.currentTimeMillis();
        public String user_id; public int user_type;
        WebLogin(String code) { this.code = code; }
    }

    private static class Sms { String code; long at; }

    public static final long SMS_VALID_MS = 10 * 60 * 1000;
    public static final long WEB_LOGIN_VALID_MS = 5 * 60 * 1000;

    public final Map<String, User> users = new LinkedHashMap<>();     // by account
    public final Map<String, User> usersById = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    public final List<School> schools = new ArrayList<>();          // by start_time
    public final List<Collect> collects = new ArrayList<>();        // newest first
    public final List<Position> positions = new ArrayList<>();      // newest first
    public final Map<String, WebLogin> webLogins = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();       // uploads by path ("upload/…"), served under file/
    private int lastId = 10000;
    private final SecureRandom random = new SecureRandom();

    /** Hot cities (hot/city): City fields City_id, City_name, City_pinyin, Short_pinyin. */
    public final List<Map<String, Object>> hotCities = new ArrayList<>();
    {
        String[][] hot = {{"131", "北京", "beijing"}, {"289", "上海", "shanghai"}, {"257", "广州", "guangzhou"}, {"340", "深圳", "shenzhen"},
                {"179", "杭州", "hangzhou"}, {"315", "南京", "nanjing"}, {"218", "武汉", "wuhan"}, {"75", "成都", "chengdu"}};
        for (String[] c : hot) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("City_id", c[0]); m.put("City_name", c[1]); m.put("City_pinyin", c[2]); m.put("Short_pinyin", c[2].substring(0, 1));
            hotCities.add(m);
        }
    }

    {   // campus talks: title, school, city, date, hours, place, info
        String[][] talks = {
            {"国家电网北京电力公司2026届校园招聘宣讲会", "华北电力大学", "北京", "2025-10-09 14:00", "14:00-16:00", "华北电力大学（北京）主楼报告厅", "招聘电气工程、计算机、通信等专业本硕毕业生，现场可投递简历。"},
            {"中国建设银行北京市分行2026届校园招聘宣讲会", "中央财经大学", "北京", "2025-10-10 18:30", "18:30-20:30", "中央财经大学学术会堂 201", "管理培训生、综合柜员、金融科技岗，欢迎经济、金融、计算机类同学。"},
            {"京东集团2026届校园招聘北京大学专场", "北京大学", "北京", "2025-10-11 19:00", "19:00-21:00", "北京大学英杰交流中心阳光厅", "技术、产品、采销、物流管培生全线开放，宣讲后现场笔试。"},
            {"中国航天科工集团二院2026届校园招聘宣讲会", "北京航空航天大学", "北京", "2025-10-13 14:30", "14:30-16:30", "北京航空航天大学新主楼 F100", "飞行器设计、控制、软件、电子等方向，提供北京户口指标。"},
            {"中信证券2026届校园招聘清华大学专场", "清华大学", "北京", "2025-10-14 19:00", "19:00-20:30", "清华大学经管学院伟伦楼 401", "投行、研究、信息技术岗，宣讲会后安排一对一交流。"},
            {"中国移动北京公司2026届校园招聘宣讲会", "北京邮电大学", "北京", "2025-10-15 14:00", "14:00-16:00", "北京邮电大学教三楼 101", "通信网络、IT 支撑、市场营销岗位，本硕均可报名。"},
            {"中国中铁建工集团2026届校园招聘宣讲会", "北京交通大学", "北京", "2025-10-16 10:00", "10:00-12:00", "北京交通大学思源楼报告厅", "土木工程、工程管理、安全工程等专业，工作地点全国。"},
            {"百度2026届校园招聘中国人民大学专场", "中国人民大学", "北京", "2025-10-17 18:30", "18:30-20:30", "中国人民大学明德堂", "研发、算法、产品、运营岗，现场扫码投递。"},
            {"中国银行总行2026届校园招聘宣讲会", "对外经济贸易大学", "北京", "2025-10-20 19:00", "19:00-21:00", "对外经济贸易大学诚信楼报告厅", "总行管理培训生、国际业务岗，要求英语六级。"},
            {"北京城建集团2026届校园招聘宣讲会", "北京工业大学", "北京", "2025-10-21 14:00", "14:00-15:30", "北京工业大学科学楼报告厅", "建筑、结构、给排水、造价等专业，提供人才公寓。"},
            {"小米集团2026届校园招聘北京理工大学专场", "北京理工大学", "北京", "2025-10-22 18:30", "18:30-20:30", "北京理工大学中心教学楼 101", "软件开发、硬件研发、测试、供应链岗位。"},
            {"上汽集团2026届校园招聘宣讲会", "同济大学", "上海", "2025-10-09 18:30", "18:30-20:30", "同济大学四平路校区逸夫楼", "车辆工程、机械、电子电气、软件岗位，上海落户支持。"},
            {"交通银行2026届校园招聘复旦大学专场", "复旦大学", "上海", "2025-10-12 19:00", "19:00-20:30", "复旦大学光华楼东辅楼 102", "总行管培生、金融科技岗，宣讲后现场答疑。"},
            {"中国商飞2026届校园招聘宣讲会", "上海交通大学", "上海", "2025-10-15 14:00", "14:00-16:00", "上海交通大学闵行校区陈瑞球楼", "飞机设计、适航、试飞工程师等岗位。"},
            {"宝武钢铁集团2026届校园招聘宣讲会", "华东理工大学", "上海", "2025-10-18 10:00", "10:00-12:00", "华东理工大学徐汇校区第二教学楼", "材料、冶金、化工、自动化专业。"},
            {"广汽集团2026届校园招聘宣讲会", "华南理工大学", "广州", "2025-10-10 14:30", "14:30-16:30", "华南理工大学五山校区励吾科技楼", "整车研发、智能网联、生产管理岗位。"},
            {"南方电网广东公司2026届校园招聘宣讲会", "中山大学", "广州", "2025-10-14 19:00", "19:00-21:00", "中山大学南校园怀士堂", "电气、计算机、财务、管理类专业。"},
            {"海康威视2026届校园招聘浙江大学专场", "浙江大学", "杭州", "2025-10-11 18:30", "18:30-20:30", "浙江大学紫金港校区临水报告厅", "软件、算法、硬件、技术支持岗位。"},
            {"东风汽车集团2026届校园招聘宣讲会", "武汉理工大学", "武汉", "2025-10-13 14:00", "14:00-16:00", "武汉理工大学马房山校区报告厅", "汽车设计、制造工艺、质量工程岗位。"},
            {"长江存储2026届校园招聘华中科技大学专场", "华中科技大学", "武汉", "2025-10-16 19:00", "19:00-21:00", "华中科技大学东九楼报告厅", "半导体工艺、器件、设备工程师岗位。"},
            {"中国电信四川公司2026届校园招聘宣讲会", "电子科技大学", "成都", "2025-10-12 14:30", "14:30-16:30", "电子科技大学清水河校区品学楼", "云网运营、软件开发、政企客户经理岗位。"},
            {"南京银行2026届校园招聘南京大学专场", "南京大学", "南京", "2025-10-15 18:30", "18:30-20:00", "南京大学仙林校区逸夫楼", "管理培训生、信息科技岗，欢迎各专业同学。"},
        };
        for (String[] t : talks) {
            School sc = new School();
            sc.school_id = schools.size() + 1;
            sc.school_title = t[0]; sc.school_name = t[1]; sc.city_name = t[2]; sc.start_time = t[3]; sc.preaching_time = t[4];
            sc.address = t[5]; sc.school_info = t[6]; sc.add_time = "2025-09-01";
            schools.add(sc);
        }
        schools.sort((a, b) -> a.start_time.compareTo(b.start_time));
    }

    public int nextId() { return ++lastId; }

    public School school(String id) {
        for (School s : schools) if (String.valueOf(s.school_id).equals(id)) return s;
        return null;
    }

    public Position position(String id) {
        for (Position p : positions) if (String.valueOf(p.career_id).equals(id)) return p;
        return null;
    }

    /** The user's collection of that target in that role, or null. */
    public Collect collect(User u, int role, int type, String ccsId) {
        for (Collect c : collects) if (c.user_id.equals(u.user_id) && c.role == role && c.collect_type == type && c.ccs_id.equals(ccsId)) return c;
        return null;
    }

    /** The collect id as the app reads it: "0" when not collected. */
    public String collectId(User u, int role, int type, String ccsId) {
        Collect c = collect(u, role, type, ccsId);
        return c == null ? "0" : c.collect_id;
    }

    /** The web login page's side: a new QR code for it to show (tests use StubServer.webLoginCode()). */
    public String newWebLoginCode() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        WebLogin w = new WebLogin("weblogin_" + hex(b));
        webLogins.put(w.code, w);
        return w.code;
    }

    /** Keeps an uploaded file; returns its path ("upload/yyyyMMdd/<id>.<ext>"), served as file/<path>. */
    public String saveFile(byte[] data, String ext) {
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + nextId() + "." + ext;
        files.put(path, data);
        return path;
    }

    /** An area's own data holder, made on first use: store.area(StudentData.class, StudentData::new). */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> c, Supplier<T> make) { return (T) areas.computeIfAbsent(c, k -> make.get()); }

    public User user(String account) { return users.get(account); }

    public User createUser(String account) {
        User u = new User(String.valueOf(nextId()), account);
        users.put(account, u);
        usersById.put(u.user_id, u);
        addMessage(u, 0, "欢迎加入", "欢迎使用本应用，完善资料后即可开始求职或招聘。", null);
        return u;
    }

    /** A new session for the user; returns its user_key. */
    public String newSession(User u, String deviceId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String key = hex(b);
        u.sessions.put(key, deviceId);
        return key;
    }

    /** The user whose session matches key = MD5(MD5(user_account + user_key)), or null. */
    public User authUser(String userId, String key) {
        User u = usersById.get(userId);
        if (u == null || key.isEmpty()) return null;
        for (String k : u.sessions.keySet()) if (md5(md5(u.user_account + k)).equalsIgnoreCase(key)) return u;
        return null;
    }

    /** The SMS gateway stand-in: makes, keeps and logs a 6-digit code. */
    public String sendSms(String account) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.at = System.currentTimeMillis();
        sms.put(account, s);
        System.out.println("[stub-server] SMS to " + account + ": code " + s.code);
        return s.code;
    }

    public String lastSmsCode(String account) { Sms s = sms.get(account); return s == null ? null : s.code; }

    /** Checks and uses up the code; a 400 when wrong or too old. */
    public void useSmsCode(String account, String code) {
        Sms s = sms.get(account);
        if (s == null || !s.code.equals(code)) throw new StubServer.Fail(400, "验证码错误");
        if (System.currentTimeMillis() - s.at > SMS_VALID_MS) throw new StubServer.Fail(400, "验证码已过期，请重新获取");
        sms.remove(account);
    }

    /** A system message for the user (forType 0 = both roles). */
    public Message addMessage(User u, int forType, String title, String info, Object extras) {
        Message m = message(forType, title, info, extras);
        u.messages.add(0, m);
        return m;
    }

    /** A push notification record for the user (system/jpush). */
    public Message addPush(User u, int forType, String title, String info, Object extras) {
        Message m = message(forType, title, info, extras);
        u.pushes.add(0, m);
        return m;
    }

    private Message message(int forType, String title, String info, Object extras) {
        Message m = new Message();
        m.message_id = String.valueOf(nextId());
        m.message_title = title; m.message_info = info; m.extras = extras; m.forType = forType;
        m.add_time = now();
        return m;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    public static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
