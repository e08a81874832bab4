// Stand-in replacement of the app's backend: what passes between a student and an employer — applications,
// interview invitations, part-time contacts and invitations, looks at a resume or a company, chats, and what
// the student has seen of them. The student's endpoints are in ApplyApi; the employer side reads and answers the same records.
package fristjob.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Applies {
    public static Applies of(Store s) { return s.area(Applies.class, Applies::new); }

    /** A resume sent to a full-time position (user/delivery/resumedelivery); read_status "1" once the employer opened it. */
    public static class Delivery {
        public int delivery_id;
        public String user_id, c_user_id, career_id, resume_id, read_status = "0", add_time;
    }

    /** An interview invitation. inter_status: 1 sent, 11 refused, 2 accepted, 21 not held (cancelled or did not come),
     *  3 interviewed, 31 passed, 32 not passed; status: 0 unread, 1 read by the employer. */
    public static class Invitation {
        public int invitation_id, inter_status = 1, status;
        public String user_id, c_user_id, career_id, inter_name, inter_phone, inter_address, inter_time, add_time;

        /** The student's page of it (offer_type): 1 待接受 (1, 11), 2 待面试 (2, 21), 3 已面试 (3, 31, 32). */
        public int stage() { return inter_status >= 10 ? inter_status / 10 : inter_status; }
    }

    /** A part-time contact about a position: by_student when the student asked (user/create/contacted), else the
     *  employer invited the student (company/interview/partinvitation). */
    public static class Contact {
        public int contact_id;
        public String user_id, c_user_id, career_id, add_time;
        public boolean by_student;
    }

    /** A look at someone's page: an employer (role 2) at a student's resume, a student (role 1) at a company;
     *  status 1 once the one looked at has seen it. */
    public static class Look {
        public String user_id, be_user_id, add_time;
        public int role, status;
    }

    /** A chat between a student and an employer (hunter/easemob/chat/handle), about a position when the student opened it. */
    public static class Chat {
        public int chat_id;
        public String student_id, employer_id, career_id = "", add_time;
    }

    public final List<Delivery> deliveries = new ArrayList<>();     // newest first, as all lists here
    public final List<Invitation> invitations = new ArrayList<>();
    public final List<Contact> contacts = new ArrayList<>();
    public final List<Look> looks = new ArrayList<>();
    public final List<Chat> chats = new ArrayList<>();
    /** Employer collections of a resume (Store.Collect ids) that the student has seen in "对我心动". */
    public final Set<String> seenCollects = new HashSet<>();
    /** Replies (Market.Reply floor ids) to a student's posts that the student has seen in the message list. */
    public final Set<Integer> seenReplies = new HashSet<>();

    /** An employer's interview invitation to a student for a position; the student gets push type 1. */
    public Invitation invite(Store store, String employerId, String studentId, String careerId, String name, String phone,
                             String address, String time) {
        Invitation i = new Invitation();
        i.invitation_id = store.nextId();
        i.c_user_id = employerId; i.user_id = studentId; i.career_id = careerId;
        i.inter_name = name; i.inter_phone = phone; i.inter_address = address; i.inter_time = time;
        i.add_time = Store.now();
        invitations.add(0, i);
        store.addPush(store.usersById.get(studentId), 1, "面试邀请", "您收到一条面试邀请，面试时间：" + time, push(1));
        return i;
    }

    /** A part-time contact (the student asking, or the employer inviting: then push type 2); a repeat moves it to the top. */
    public Contact contact(Store store, String studentId, String employerId, String careerId, boolean byStudent) {
        contacts.removeIf(c -> c.user_id.equals(studentId) && c.career_id.equals(careerId) && c.by_student == byStudent);
        Contact c = new Contact();
        c.contact_id = store.nextId();
        c.user_id = studentId; c.c_user_id = employerId; c.career_id = careerId; c.by_student = byStudent;
        c.add_time = Store.now();
        contacts.add(0, c);
        if (!byStudent) store.addPush(store.usersById.get(studentId), 1, "兼职邀请", "有雇主邀请您参加兼职", push(2));
        return c;
    }

    /** A look by user (role 1 student, 2 employer) at another's page; the newest look of each viewer is kept. */
    public void look(String userId, int role, String beUserId) {
        looks.removeIf(l -> l.user_id.equals(userId) && l.role == role && l.be_user_id.equals(beUserId));
        Look l = new Look();
        l.user_id = userId; l.role = role; l.be_user_id = beUserId; l.add_time = Store.now();
        looks.add(0, l);
    }

    static Map<String, Object> push(int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", type);
        return m;
    }
}
