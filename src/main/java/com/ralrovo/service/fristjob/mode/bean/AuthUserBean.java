/*
 * One request by a staff member to join the company account, exposed through getters only. No
 * constructor or setter assigns the fields.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * One staff member asking to join the company account. staff_status: 0 waiting, 1 refused, 2
 * accepted.
 */
public class AuthUserBean {
    private String staff_id;
    private String user_img;
    private String user_name;
    private String staff_career;
    private String add_time;
    /**
     * Because this is an int, a missing value reads as 0, which is the waiting state.
     */
    private int staff_status;

    public String getStaff_id() {
        return staff_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getStaff_career() {
        return staff_career;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getStaff_status() {
        return staff_status;
    }
}
