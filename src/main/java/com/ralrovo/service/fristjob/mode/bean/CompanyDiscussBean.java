/*
 * Holds one company review: its id, text, time, fabulous and extend fields, the reviewer's name,
 * image and user type, the job name, and an int score. Every field is a string except
 * discuss_score. The class only stores values through its getters and setters.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class CompanyDiscussBean{

    private String discuss_id;
    private String discuss_info;
    private String add_time;
    /**
     * Kept as a string, so any count stored here must be parsed before it can be incremented or
     * compared as a number.
     */
    private String discuss_fabulous;
    private String discuss_extend;
    private String user_name;
    private String user_img;
    private String discuss_user_type;
    private String career_name;
    /**
     * An int score that is 0 when never set, so an unset score looks the same as a real score of
     * zero.
     */
    private int discuss_score;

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

    public String getDiscuss_extend() {
        return discuss_extend;
    }

    public void setDiscuss_extend(String discuss_extend) {
        this.discuss_extend = discuss_extend;
    }

    public String getDiscuss_fabulous() {
        return discuss_fabulous;
    }

    public void setDiscuss_fabulous(String discuss_fabulous) {
        this.discuss_fabulous = discuss_fabulous;
    }

    public String getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(String discuss_id) {
        this.discuss_id = discuss_id;
    }
}
