/*
 * Holds one school event record, with a getter and setter per field that store values unchanged;
 * only school_id is an int, and it reads 0 until set.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class SchoolBean {


    /**
     * school_id : 0
     * school_title :
     * collect_id :
     * start_time :
     * preaching_time :
     * address :
     * school_info :
     * school_img :
     * add_time :
     */

    private int school_id;
    private String school_title;
    /**
     * A String that reads null until set; the class gives no meaning to an empty value versus an
     * absent one.
     */
    private String collect_id;
    /**
     * start_time, preaching_time and add_time are all raw strings, so ordering or comparing them
     * needs parsing by the caller; no format is checked here.
     */
    private String start_time;
    private String preaching_time;
    private String address;
    private String school_info;
    /**
     * Image as a plain string, stored and returned unchanged.
     */
    private String school_img;
    private String add_time;

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    /**
     * Accessors are not in field order; setSchool_title sits further down, after setAddress.
     */
    public String getSchool_title() {
        return school_title;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getPreaching_time() {
        return preaching_time;
    }

    public void setPreaching_time(String preaching_time) {
        this.preaching_time = preaching_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSchool_title(String school_title) {
        this.school_title = school_title;
    }

    public String getSchool_info() {
        return school_info;
    }

    public void setSchool_info(String school_info) {
        this.school_info = school_info;
    }

    public String getSchool_img() {
        return school_img;
    }

    public void setSchool_img(String school_img) {
        this.school_img = school_img;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
