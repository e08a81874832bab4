/*
 * One entry in the company's received or collected resume lists, read through getters only.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * A resume row in the company's received or collected resumes. status "0" means not read yet.
 */
public class BCollectPeopleBean {
    private int resume_id;
    private int delivery_id;
    /**
     * collect_id is text, while resume_id and delivery_id are ints whose absent value is 0.
     */
    private String collect_id;
    private String user_img;
    private String user_name;
    private int user_sex;
    /**
     * Age is an int here, so a missing age reads as 0.
     */
    private int user_age;
    private String career_name;
    private String school_name;
    private String specialty;
    private String education;
    private String address;
    private String add_time;
    /**
     * A null status is not "0", so a row without a status counts as read.
     */
    private String status;

    public int getResume_id() {
        return resume_id;
    }

    public int getDelivery_id() {
        return delivery_id;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public int getUser_age() {
        return user_age;
    }

    public String getCareer_name() {
        return career_name;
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

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }
}
