// Stand-in replacement of the app's backend: the students' resumes (personal data, work / project / education /
// skill entries, full- and part-time intentions, self-evaluation, attachment, privacy settings). Degrees, industries
// and places are Market.REF's; position types are the app's own src/main/assets/careerlist.json.
package fristjob.server;

import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Resumes {
    public static Resumes of(Store s) { return s.area(Resumes.class, Resumes::new); }

    /** A student's resume: resume_id the full-time one, part.resume_id the part-time one. */
    public static class Resume {
        public final Store.User user;
        public final int resume_id;
        public int user_sex;                                   // 1 男, 2 女
        public String user_age = "", birthday = "", user_phone, user_email = "", evaluate = "";
        public final Intention intention = new Intention();
        public final PartIntention part = new PartIntention();
        public final List<Work> working = new ArrayList<>();   // newest start first, as the other lists
        public final List<Project> project = new ArrayList<>();
        public final List<School> school = new ArrayList<>();
        public final List<Skill> skills = new ArrayList<>();
        public final Accessory accessory = new Accessory();
        public String user_private = "0";                      // 0 all companies, 1 all but the shielded, 2 hidden from the lists
        public final List<Shield> shields = new ArrayList<>();
        public String updated = Store.now();                   // shown as the candidate's add_time

        Resume(Store.User user, int resumeId, int partId) {
            this.user = user; resume_id = resumeId; part.resume_id = String.valueOf(partId); user_phone = user.user_account;
        }

        /** Percent of the six parts filled: personal data, intention, evaluation, education, experience, skills. */
        public int completeness() {
            int n = 0;
            if (!user_age.isEmpty() && user_sex != 0) n++;
            if (!intention.career_name_id.isEmpty()) n++;
            if (!evaluate.isEmpty()) n++;
            if (!school.isEmpty()) n++;
            if (!working.isEmpty() || !project.isEmpty()) n++;
            if (!skills.isEmpty()) n++;
            return n * 100 / 6;
        }

        /** The latest education entry, or null. */
        public School lastSchool() { return school.isEmpty() ? null : school.get(0); }
    }

    /** Full-time intention (school_status is the student's 1 在校 / 2 毕业, also set by the first-run profile). */
    public static class Intention {
        public String career_name = "", career_name_id = "", industry_id = "", industry_name = "", city = "", province_id = "",
                city_id = "", salary_range = "", resume_info = "";
        public int school_status;
    }

    public static class PartIntention {
        public String resume_id, resume_info = "", salary_range = "", school_status = "", city = "", province_id = "", city_id = "", area_id = "";
    }

    /** Entry times are "yyyy-MM"; time is the shown span. */
    public static class Work { public int work_id; public String company_name, career_name, work_info, start_time, stop_time, time; }
    public static class Project { public int project_id; public String project_name, career_name, project_info, start_time, stop_time, time; }
    public static class School { public int educational_id; public String school_name, specialty, education, education_name, experience, start_time, stop_time, time; }
    public static class Skill { public int skills_id; public String skills_name, skills_time; }
    /** The attachment (uploaded from a computer after the app's QR scan); accessory_id "0" = none. */
    public static class Accessory { public String accessory_id = "0", name = "", time = ""; }
    public static class Shield { public String shield_id, company_name; }

    /** A node of assets/careerlist.json. */
    public static class Career { public int career_list_id; public String career_list_name; public List<Career> sub = new ArrayList<>(); }

    /** The student's own status (the resume's pick list; Market.REF.school_statuses are the positions' ones). */
    public static final String[][] SCHOOL_STATUS = {{"1", "在校"}, {"2", "毕业"}};

    public final Map<String, Resume> byUser = new LinkedHashMap<>();
    private List<Career> careers;

    /** The student's resume, made on first use. */
    public Resume resume(Store store, Store.User u) {
        return byUser.computeIfAbsent(u.user_id, k -> new Resume(u, store.nextId(), store.nextId()));
    }

    /** The resume with this full- or part-time id, or null. */
    public Resume byId(String id) {
        for (Resume r : byUser.values()) if (String.valueOf(r.resume_id).equals(id) || r.part.resume_id.equals(id)) return r;
        return null;
    }

    /** {idKey: id, nameKey: name} rows of a reference list. */
    public static List<Map<String, Object>> rows(String[][] list, String idKey, String nameKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] e : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(idKey, Integer.parseInt(e[0]));
            m.put(nameKey, e[1]);
            out.add(m);
        }
        return out;
    }

    public static String month(long seconds) { return new SimpleDateFormat("yyyy-MM").format(new Date(seconds * 1000)); }

    public static String span(String start, String stop) { return start.replace('-', '.') + "-" + stop.replace('-', '.'); }

    /** The name of a position type of assets/careerlist.json (any level), or null. */
    public String careerName(String id) {
        if (careers == null) careers = read("src/main/assets/careerlist.json", new TypeToken<List<Career>>() {}.getType());
        return careerName(careers, id);
    }

    private static String careerName(List<Career> level, String id) {
        for (Career c : level) {
            if (String.valueOf(c.career_list_id).equals(id)) return c.career_list_name;
            String n = c.sub == null ? null : careerName(c.sub, id);
            if (n != null) return n;
        }
        return null;
    }

    private static <T> T read(String path, java.lang.reflect.Type type) {
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(in, type);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
