/*
 * One student shown in the company's message list, read through getters only. Every field is a
 * String, including age and sex, so numeric use needs parsing.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * A student who viewed (mc_type other than "3") or collected (mc_type "3") the company's careers.
 * status "0" means not read yet.
 */
public class BMessageBean {
    private String resume_id;
    /**
     * Only the exact value "3" means collected; any other value, null included, counts as viewed.
     */
    private String mc_type;
    private String user_img;
    private String user_name;
    private String user_sex;
    private String user_age;
    private String school_name;
    private String specialty;
    private String education;
    private String address;
    private String career_name;
    /**
     * null differs from "0", so a row without a status shows as read.
     */
    private String status;

    public String getResume_id() {
        return resume_id;
    }

    public String getMc_type() {
        return mc_type;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getUser_age() {
        return user_age;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getEducation() {
        return education;
    }

    public String getAddress() {
        return address;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getStatus() {
        return status;
    }
}
