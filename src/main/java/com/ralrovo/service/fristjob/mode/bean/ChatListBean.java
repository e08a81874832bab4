/*
 * Holds one chat list row: a conversation id, a user type, a profile-and-job summary in InfoBean,
 * a numeric chat id, a time string, and an EMConversation object from the Hyphenate chat library.
 * The class only stores these values and does not fetch or link them. Whatever code fills a row
 * must also set the conversation object if that object is needed. InfoBean keeps the other user's
 * personal fields and the job and company fields together in one flat object.
 */
package com.ralrovo.service.fristjob.mode.bean;

import com.hyphenate.chat.EMConversation;

public class ChatListBean {

    /**
     * The string key of the conversation. It is separate from the int chat_id, and nothing here
     * checks that the two belong to the same chat.
     */
    private String conversation_id;
    private String user_type;
    /**
     * Null until setInfo is called. getInfo gives no default, so callers should check for null.
     */
    private InfoBean info;
    //聊天ID
    private int chat_id;
    /**
     * The time for this row, kept as a raw string. InfoBean has its own add_time, and the two
     * values are set separately.
     */
    private String add_time;
    //会话对象
    private EMConversation mEMConversation;


    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }


    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getChat_id() {
        return chat_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * The accessor names keep the field's m prefix. They are getmEMConversation and
     * setmEMConversation, not getEMConversation and setEMConversation.
     */
    public EMConversation getmEMConversation() {
        return mEMConversation;
    }

    public void setmEMConversation(EMConversation mEMConversation) {
        this.mEMConversation = mEMConversation;
    }

    /**
     * A flat summary for one chat row. It has user fields (name, sex, image, age, resume, school,
     * specialty and recommendation flag) followed by job and company fields. Every value is a
     * string except company_score, so numeric-looking values such as user_age must be parsed
     * before any arithmetic.
     */
    public static class InfoBean {

        private String user_name;
        private String user_sex;
        private String user_img;
        private String user_age;
        private String resume_id;
        private String school_name;
        private String specialty;
        /**
         * A flag kept as a string, not a boolean, so callers compare its text instead of testing
         * it directly.
         */
        private String is_recommend;
        private String career_id;
        private String career_name;
        private String add_time;
        private String working_life;
        private String education;
        private String salary_range;
        private String address;
        private String company_name;
        private String company_img;
        private int company_score;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_age() {
            return user_age;
        }

        public void setUser_age(String user_age) {
            this.user_age = user_age;
        }

        public String getResume_id() {
            return resume_id;
        }

        public void setResume_id(String resume_id) {
            this.resume_id = resume_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getCareer_id() {
            return career_id;
        }

        public void setCareer_id(String career_id) {
            this.career_id = career_id;
        }

        public String getCareer_name() {
            return career_name;
        }

        public void setCareer_name(String career_name) {
            this.career_name = career_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getWorking_life() {
            return working_life;
        }

        public void setWorking_life(String working_life) {
            this.working_life = working_life;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public void setSalary_range(String salary_range) {
            this.salary_range = salary_range;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public int getCompany_score() {
            return company_score;
        }

        public void setCompany_score(int company_score) {
            this.company_score = company_score;
        }
    }
}
