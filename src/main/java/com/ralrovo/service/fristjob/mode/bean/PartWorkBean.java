package com.ralrovo.service.fristjob.mode.bean;

/**
 * One of the company's part-time careers in the invite dialog.
 */
public class PartWorkBean {
    private int career_id;
    private String career_name;
    private String work_time;

    public int getCareer_id() {
        return career_id;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getWork_time() {
        return work_time;
    }
}
