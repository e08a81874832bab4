/*
 * Carries one interview invitation for the student's side: the company and career it is for, the
 * salary range, and the interviewer's name, phone, address and time, all filled by reflection.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * An interview invitation as the student sees it. inter_status as in OfferBeanBusiness.
 */
public class OfferInfoBean {
    private int invitation_id;
    private int inter_status;
    /**
     * These ids are text, unlike the int invitation_id, so compare them with equals, not ==, and
     * parse them before any numeric use.
     */
    private String c_user_id;
    private String career_id;
    private String career_name;
    private String company_name;
    private String salary_range;
    private String inter_name;
    private String inter_phone;
    private String inter_address;
    private String inter_time;

    public int getInvitation_id() {
        return invitation_id;
    }

    public int getInter_status() {
        return inter_status;
    }

    public String getC_user_id() {
        return c_user_id;
    }

    public String getCareer_id() {
        return career_id;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public String getInter_name() {
        return inter_name;
    }

    public String getInter_phone() {
        return inter_phone;
    }

    public String getInter_address() {
        return inter_address;
    }

    public String getInter_time() {
        return inter_time;
    }
}
