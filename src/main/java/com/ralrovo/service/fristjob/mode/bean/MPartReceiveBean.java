/*
 * One class serves two levels of the same answer. The outer record carries the company's user and
 * auth fields and a partList. The rows in partList reuse this class for their career fields.
 * Fields absent from a level's JSON stay null, or 0 for the int, so which getters are meaningful
 * depends on the level. Only getters are exposed.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * A company that invited the student for part-time work, with the part-time careers it published
 * (partList, same shape).
 */
public class MPartReceiveBean {
    private String user_img;
    private String user_name;
    private String user_phone;
    private String auth_name;
    private String add_time;
    /**
     * Typed with this same class, so rows nest to whatever depth the JSON has. An inner row's
     * partList stays null when its JSON has no such key.
     */
    private List<MPartReceiveBean> partList;
    /**
     * An int that reads 0 on any record whose JSON lacks the key.
     */
    private int career_id;
    private String career_name;
    private String salary_range;
    private String payment;
    private String address;
    private String work_time;
    private String part_type;

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<MPartReceiveBean> getPartList() {
        return partList;
    }

    public int getCareer_id() {
        return career_id;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public String getPayment() {
        return payment;
    }

    public String getAddress() {
        return address;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getPart_type() {
        return part_type;
    }
}
