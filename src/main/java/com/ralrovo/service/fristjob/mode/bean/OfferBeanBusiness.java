/*
 * Carries one interview invitation for the company's side: the invited student's profile, the
 * career, and the interview place and time. Every field has a getter only, so values come in only
 * by reflection.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * An interview invitation as the company sees it. inter_status: 1 sent, 11 refused, 2 accepted, 21
 * did not come, 3 interviewed, 31 passed, 32 not passed; status 0 not read, 1 read.
 */
public class OfferBeanBusiness {
    private int invitation_id;
    /**
     * Progress and read state are kept apart, so status can say read while inter_status is at any
     * step. Both are ints, so a missing value reads as 0, which means not read for status and
     * matches none of the listed steps for inter_status.
     */
    private int inter_status;
    private int status;
    private String user_img;
    private String user_name;
    private int user_sex;
    private String user_phone;
    private String school_name;
    private String specialty;
    private String career_name;
    private String inter_address;
    private String inter_time;

    public int getInvitation_id() {
        return invitation_id;
    }

    public int getInter_status() {
        return inter_status;
    }

    public int getStatus() {
        return status;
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

    public String getUser_phone() {
        return user_phone;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getInter_address() {
        return inter_address;
    }

    public String getInter_time() {
        return inter_time;
    }
}
