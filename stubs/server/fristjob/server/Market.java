// Stand-in replacement of the app's backend: what students browse. Companies are the employers' own profiles (one per
// employer, keyed by its user_id, which the app calls c_user_id / company_id); positions are Jobs in Store.positions as
// the employers publish them; reviews and questions with their reply floors and likes; and the reference lists of
// reference.json (areas per city, industries, scales, financing, degrees, experience, part-time kinds, banners).
package fristjob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Market {
    public static Market of(Store s) { return s.area(Market.class, Market::new); }

    /** An employer's company profile (ids of the reference lists; images are stored file paths). */
    public static class Company {
        public final String c_user_id;
        public String company_name = "", company_abbre = "", company_info = "", company_industry = "", company_scale = "",
                company_type = "", company_tel = "", company_url = "", company_img = "", team_highlights = "", team_introduce = "",
                company_email = "", career_name = "", province_id = "", city_name = "", area_id = "", address = "";
        public List<String> company_ambient = new ArrayList<>();
        Company(String userId) { c_user_id = userId; }
        /** The short name when set, else the full name. */
        public String shown() { return company_abbre.isEmpty() ? company_name : company_abbre; }
    }

    /** A published position (career_type 1 全职 / 2 兼职); education, working_life, part_type, payment and
     *  career_category (a careerlist.json type, or a part-time category) hold reference ids. */
    public static class Job extends Store.Position {
        public String career_category, job_responsibilities, qualification = "", recruit_number, province_id = "", city_name = "",
                area_id = "", career_entrust = "1";
    }

    /** A review (discuss_type 1, with the three ratings) or a question (2) about a company; floors are its replies. */
    public static class Discuss {
        public int discuss_id, discuss_type;
        public String c_user_id, career_id = "", user_id, discuss_title = "", discuss_info, add_time, discuss_user_type, career_name = "";
        public boolean anonymous;
        public double salary_evaluation, company_ambient, development;
        public final List<Reply> floors = new ArrayList<>();
    }

    /** A floor of a discussion, or a reply inside a floor (upper_info: the reply it answers, "" for none). */
    public static class Reply {
        public int floor_id, floor_no;
        public String user_id, be_user_id, discuss_info, add_time, upper_info = "";
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Like { public String fabulous_id, user_id; public int discuss_id; }

    public static class City { public String city_id, city_name, code, province_id, province; public List<Area> areas; }
    public static class Area { public String area_id, area_name; }

    /** reference.json: rows in the shape the app's beans read ({id key, name key}). */
    public static class Ref {
        public JsonArray degrees, experience, school_statuses, industries, scales, financings, part_times, part_categories, payments, banners;
        public List<City> cities;
    }

    public static final Ref REF = load();

    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final List<Discuss> discusses = new ArrayList<>();   // newest first
    public final List<Like> likes = new ArrayList<>();

    /** The employer's company, or null before its profile is first saved or loaded. */
    public Company company(String userId) { return companies.get(userId); }

    public Company companyOf(Store.User u) { return companies.computeIfAbsent(u.user_id, Company::new); }

    public static List<Job> jobs(Store s) {
        List<Job> out = new ArrayList<>();
        for (Store.Position p : s.positions) if (p instanceof Job) out.add((Job) p);
        return out;
    }

    public Discuss discuss(String id) {
        for (Discuss d : discusses) if (String.valueOf(d.discuss_id).equals(id)) return d;
        return null;
    }

    public static Reply floor(Discuss d, String id) {
        for (Reply f : d.floors) if (String.valueOf(f.floor_id).equals(id)) return f;
        return null;
    }

    /** The floor with this id and its discussion, or null. */
    public Object[] floor(String id) {
        for (Discuss d : discusses) { Reply f = floor(d, id); if (f != null) return new Object[]{d, f}; }
        return null;
    }

    public Like like(Store.User u, int discussId) {
        for (Like l : likes) if (l.user_id.equals(u.user_id) && l.discuss_id == discussId) return l;
        return null;
    }

    public int likeCount(int discussId) {
        int n = 0;
        for (Like l : likes) if (l.discuss_id == discussId) n++;
        return n;
    }

    /** The company's reviews (type 1) or questions (2), newest first. */
    public List<Discuss> discusses(String cUserId, int type) {
        List<Discuss> out = new ArrayList<>();
        for (Discuss d : discusses) if (d.discuss_type == type && d.c_user_id.equals(cUserId)) out.add(d);
        return out;
    }

    /** Mean of the company's review ratings (0 without reviews). */
    public float score(String cUserId) {
        List<Discuss> rs = discusses(cUserId, 1);
        double sum = 0;
        for (Discuss d : rs) sum += (d.salary_evaluation + d.company_ambient + d.development) / 3;
        return rs.isEmpty() ? 0 : (float) (sum / rs.size());
    }

    /** The name of a reference row's id ("" when unknown): rows are {id, name} in that order. */
    public static String name(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            Iterator<Map.Entry<String, JsonElement>> it = e.getAsJsonObject().entrySet().iterator();
            if (it.next().getValue().getAsString().equals(id)) return it.next().getValue().getAsString();
        }
        return "";
    }

    public static boolean known(JsonArray rows, String id) { return !name(rows, id).isEmpty(); }

    /** The city of a name as the app sends it ("北京", "北京市", a district such as "东城区") or of a region code; null if unknown. */
    public static City city(String s) {
        String n = s == null ? "" : s.trim().replaceAll("市$", "");
        if (n.isEmpty()) return null;
        for (City c : REF.cities) {
            if (c.city_name.replaceAll("市$", "").equals(n) || c.code.equals(n) || c.city_id.equals(n)) return c;
            for (Area a : c.areas) if (a.area_name.equals(s.trim()) || a.area_id.equals(n)) return c;
        }
        return null;
    }

    /** Whether a city as stored (or an area code) lies in the city the student looks at; an empty filter matches all. */
    public static boolean inCity(String filter, String city) {
        if (filter == null || filter.trim().isEmpty()) return true;
        City f = city(filter), c = city(city);
        return f != null && c != null ? f == c : filter.trim().replaceAll("市$", "").equals(city == null ? "" : city.replaceAll("市$", ""));
    }

    public static String areaName(City c, String areaId) {
        if (c != null) for (Area a : c.areas) if (a.area_id.equals(areaId)) return a.area_name;
        return "";
    }

    private static Ref load() {
        try (InputStream in = open()) {
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Ref.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** From the class path when packed, else from the source dir (the Maven runs start in the project dir). */
    private static InputStream open() throws IOException {
        InputStream in = Market.class.getResourceAsStream("reference.json");
        return in != null ? in : new FileInputStream("stubs/server/fristjob/server/reference.json");
    }
}
