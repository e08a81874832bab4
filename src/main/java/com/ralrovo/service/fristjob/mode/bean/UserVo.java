/*
 * Holds one user's profile, company details, unread flags and activity counts as a plain mutable
 * bean with no logic of its own. Each private field has its own get/set pair, and school_status is
 * also read and written by the work_status pair. Nothing validates or converts values. Strings
 * start as null and ints as 0 until a setter runs. Many counts are kept as text while others are
 * ints, so readers must know which type each field uses.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor and must
 * be filled by setters. No equals, hashCode or toString is overridden, so two beans holding the
 * same values still compare by identity.
 */
public class UserVo {
    /**
     * The path fields below are independent strings stored exactly as set; nothing here derives
     * one from another or checks that they are non-empty.
     */
    private String get_old_file_path;
    private String path;
    private String get_file_path;
    private String show_path;
    private String upload_path;        //上传路径

    private String career_name;     //经历标题信息
    /**
     * Although it holds a count, career_total is a String, so a caller doing arithmetic must parse
     * it and handle null when it was never set.
     */
    private String career_total;       //经历数量

    /**
     * Kept as a String flag rather than a boolean; the meaning of its values is decided by whoever
     * sets it, not by this class.
     */
    private String is_set_password;    //是否设置密码提醒
    //企业详情
    private String company_name;
    /**
     * Company fields from here to address_info are plain text copied in and out unchanged. The
     * bean does not tie them to the user fields, so one object can carry both person and company
     * data at once.
     */
    private String company_abbre;
    private String company_info;
    private String company_scale;
    private String company_type;
    private String company_industry;
    private String company_img;
    private String company_ambient;
    private String company_url;
    private String province;
    private String city;
    private String area;
    private String address;
    private String address_info;
    /**
     * user_email is separate from company_email further down; setting one leaves the other
     * untouched.
     */
    private String user_email;
    private String relevance;
    /**
     * These three read flags are Strings, while accepted_is_read is an int and message_is_read is
     * another String, so comparisons must match the type each flag uses.
     */
    private String resumes_is_read;
    private String interview_is_read;
    private String system_is_read;
    private String user_id;
    private String user_account;
    /**
     * As an int, user_type defaults to 0, so an unset bean cannot be told apart from one
     * explicitly set to 0; the same holds for user_sex, complete and the other int fields.
     */
    private int user_type;
    private String user_key;
    private String user_name;
    private int user_sex;
    private String user_phone;
    private String user_age;
    /**
     * city_name is stored apart from city; updating one does not change the other.
     */
    private String city_name;

    private String user_img;
    private String resume_id;
    /**
     * school_status is shared with getWork_status and setWork_status, so a write through either
     * name replaces the value seen by both.
     */
    private String school_status;
    /**
     * These counters are text, not numbers. For example, a caller holding "3" in delivery_total
     * must parse it before adding, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private String collect_total;
    private String message_total;
    private String delivery_total;
    private String interview_total;
    private String interview_wait;
    private String interview_complete;
    private String resume_all_total;

    private int complete;
    private String user_status;
    /**
     * Unlike the String counters above, accepted_count and accepted_is_read are ints and read as 0
     * until set.
     */
    private int accepted_count;
    private int accepted_is_read;

    /**
     * resumenum is an int, while resumes_total and resume_all_total are Strings; the bean keeps
     * the three independent and never syncs them.
     */
    private int resumenum;

    /**
     * company_status and company_status_name are set separately, so nothing here keeps the name in
     * step with the status.
     */
    private String company_status;  //企业认证状态
    private String company_status_name;  //企业认证状态名称
    /**
     * interested_count is an int but interested_is_read is a String, so the pair uses different
     * types and defaults (0 versus null).
     */
    private int interested_count;
    private String interested_is_read;
    /**
     * auth_type and authen_type further down are two distinct fields with their own accessors;
     * setting one leaves the other as it was.
     */
    private String auth_type;

    public String getGet_old_file_path() {
        return get_old_file_path;
    }

    public void setGet_old_file_path(String get_old_file_path) {
        this.get_old_file_path = get_old_file_path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGet_file_path() {
        return get_file_path;
    }

    public void setGet_file_path(String get_file_path) {
        this.get_file_path = get_file_path;
    }

    public String getShow_path() {
        return show_path;
    }

    public void setShow_path(String show_path) {
        this.show_path = show_path;
    }

    public String getUpload_path() {
        return upload_path;
    }

    public void setUpload_path(String upload_path) {
        this.upload_path = upload_path;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Declared between accessors, but as an instance field it is still initialized to null along
     * with the rest before any method runs.
     */
    private String authen_type;

    public String getAuthen_type() {
        return authen_type;
    }

    public void setAuthen_type(String authen_type) {
        this.authen_type = authen_type;
    }

    public String getSchool_status() {
        return school_status;
    }

    public void setSchool_status(String school_status) {
        this.school_status = school_status;
    }

    public String getResumes_is_read() {
        return resumes_is_read;
    }

    public void setResumes_is_read(String resumes_is_read) {
        this.resumes_is_read = resumes_is_read;
    }

    public String getIs_set_password() {
        return is_set_password;
    }

    public void setIs_set_password(String is_set_password) {
        this.is_set_password = is_set_password;
    }

    public String getMessage_is_read() {
        return message_is_read;
    }

    public void setMessage_is_read(String message_is_read) {
        this.message_is_read = message_is_read;
    }

    /**
     * Declared after the getter and setter that use it, which Java allows because methods can
     * refer to fields declared anywhere in the class.
     */
    private String message_is_read;

    public String getInterview_wait() {
        return interview_wait;
    }

    public void setInterview_wait(String interview_wait) {
        this.interview_wait = interview_wait;
    }

    public String getInterview_complete() {
        return interview_complete;
    }

    public void setInterview_complete(String interview_complete) {
        this.interview_complete = interview_complete;
    }

    public String getResume_all_total() {
        return resume_all_total;
    }

    public void setResume_all_total(String resume_all_total) {
        this.resume_all_total = resume_all_total;
    }

    public int getResumenum() {
        return resumenum;
    }

    public void setResumenum(int resumenum) {
        this.resumenum = resumenum;
    }

    public String getRelevance() {
        return relevance;
    }

    public void setRelevance(String relevance) {
        this.relevance = relevance;
    }

    public String getInterview_is_read() {
        return interview_is_read;
    }

    public String getSystem_is_read() {
        return system_is_read;
    }

    public void setSystem_is_read(String system_is_read) {
        this.system_is_read = system_is_read;
    }

    public void setInterview_is_read(String interview_is_read) {
        this.interview_is_read = interview_is_read;
    }


    public String getCompany_abbre() {
        return company_abbre;
    }

    public void setCompany_abbre(String company_abbre) {
        this.company_abbre = company_abbre;
    }

    public String getCompany_info() {
        return company_info;
    }

    public void setCompany_info(String company_info) {
        this.company_info = company_info;
    }

    public String getCompany_scale() {
        return company_scale;
    }

    public void setCompany_scale(String company_scale) {
        this.company_scale = company_scale;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getCompany_industry() {
        return company_industry;
    }

    public void setCompany_industry(String company_industry) {
        this.company_industry = company_industry;
    }

    public String getCompany_img() {
        return company_img;
    }

    public void setCompany_img(String company_img) {
        this.company_img = company_img;
    }

    public String getCompany_ambient() {
        return company_ambient;
    }

    public void setCompany_ambient(String company_ambient) {
        this.company_ambient = company_ambient;
    }

    public String getCompany_url() {
        return company_url;
    }

    public void setCompany_url(String company_url) {
        this.company_url = company_url;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getCompany_status() {
        return company_status;
    }

    public void setCompany_status(String company_status) {
        this.company_status = company_status;
    }

    public String getCompany_status_name() {
        return company_status_name;
    }

    public void setCompany_status_name(String company_status_name) {
        this.company_status_name = company_status_name;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getCompany_email() {
        return company_email;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    /**
     * company_email, team_highlights and team_introduce are ordinary fields despite sitting among
     * the methods; their accessors follow directly.
     */
    private String company_email;
    private String team_highlights;        //团队成员
    private String team_introduce;         //团队人员简介

    public String getTeam_highlights() {
        return team_highlights;
    }

    public void setTeam_highlights(String team_highlights) {
        this.team_highlights = team_highlights;
    }

    public String getTeam_introduce() {
        return team_introduce;
    }

    public void setTeam_introduce(String team_introduce) {
        this.team_introduce = team_introduce;
    }

    public String getResumes_total() {
        return resumes_total;
    }

    public void setResumes_total(String resumes_total) {
        this.resumes_total = resumes_total;
    }

    public String getCareer_total() {
        return career_total;
    }

    public void setCareer_total(String career_total) {
        this.career_total = career_total;
    }

    /**
     * resumes_total is declared after its accessors above; like most other counts here it is a
     * String and reads as null until set.
     */
    private String resumes_total;


    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    // work_status is stored in school_status
    public String getWork_status() {
        return school_status;
    }

    /**
     * Writes school_status, so for example setSchool_status("a") followed by setWork_status("b")
     * makes getSchool_status() return "b".
     */
    public void setWork_status(String work_status) {
        this.school_status = work_status;
    }

    public String getCollect_total() {
        return collect_total;
    }

    public void setCollect_total(String collect_total) {
        this.collect_total = collect_total;
    }

    public String getMessage_total() {
        return message_total;
    }

    public void setMessage_total(String message_total) {
        this.message_total = message_total;
    }

    public String getDelivery_total() {
        return delivery_total;
    }

    public void setDelivery_total(String delivery_total) {
        this.delivery_total = delivery_total;
    }

    public String getInterview_total() {
        return interview_total;
    }

    public void setInterview_total(String interview_total) {
        this.interview_total = interview_total;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getAccepted_count() {
        return accepted_count;
    }

    public void setAccepted_count(int accepted_count) {
        this.accepted_count = accepted_count;
    }

    public int getAccepted_is_read() {
        return accepted_is_read;
    }

    /**
     * Stores the flag as given with no range check, so any int, including a negative one, is kept.
     */
    public void setAccepted_is_read(int accepted_is_read) {
        this.accepted_is_read = accepted_is_read;
    }

    public int getInterested_count() {
        return interested_count;
    }

    public void setInterested_count(int interested_count) {
        this.interested_count = interested_count;
    }

    public String getInterested_is_read() {
        return interested_is_read;
    }

    public void setInterested_is_read(String interested_is_read) {
        this.interested_is_read = interested_is_read;
    }
}
