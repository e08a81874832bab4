package com.ralrovo.service.fristjob.mode.bean;

/**
 * A reply or comment addressed to the student. type 1 article comment, 2 circle post; floor_id
 * equal to discuss_id means a floor of its own.
 */
public class UserMessageBean {
    private int type;
    private int floor_id;
    private int discuss_id;
    private int user_id;
    private String user_img;
    private String user_name;
    private String action;
    private String add_time;
    private String status;

    public int getType() {
        return type;
    }

    public int getFloor_id() {
        return floor_id;
    }

    public int getDiscuss_id() {
        return discuss_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAction() {
        return action;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }
}
