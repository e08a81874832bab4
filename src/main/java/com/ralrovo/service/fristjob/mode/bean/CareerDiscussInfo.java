/*
 * Flat record of one career discussion: an int id, an int score, extend and fabulous counts, and
 * text for career name, user name and image, user type, the discussion text and add time. Unlike
 * the nested DiscussBean in CareerDiscussBean, it has one int score instead of separate salary,
 * ambient and development ratings, and it carries its own discuss_id. Accessors assign and return
 * fields with no checks.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class CareerDiscussInfo {
    private String career_name;
    private int discuss_id;
    private String user_name;
    private String user_img;
    private String discuss_user_type;
    private int discuss_extend;
    private int discuss_fabulous;
    /**
     * Whole-number score; it reads 0 when unset, the same as a real score of 0.
     */
    private int discuss_score;
    private String discuss_info;
    /**
     * Kept as a string, so sorting by time needs parsing first.
     */
    private String add_time;

    public String getUser_name() {
        return user_name;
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

    public String getDiscuss_user_type() {
        return discuss_user_type;
    }

    public void setDiscuss_user_type(String discuss_user_type) {
        this.discuss_user_type = discuss_user_type;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getDiscuss_info() {
        return discuss_info;
    }

    public void setDiscuss_info(String discuss_info) {
        this.discuss_info = discuss_info;
    }

    public int getDiscuss_score() {
        return discuss_score;
    }

    public void setDiscuss_score(int discuss_score) {
        this.discuss_score = discuss_score;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getDiscuss_extend() {
        return discuss_extend;
    }

    public void setDiscuss_extend(int discuss_extend) {
        this.discuss_extend = discuss_extend;
    }

    public int getDiscuss_fabulous() {
        return discuss_fabulous;
    }

    public void setDiscuss_fabulous(int discuss_fabulous) {
        this.discuss_fabulous = discuss_fabulous;
    }

    public int getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(int discuss_id) {
        this.discuss_id = discuss_id;
    }
}
