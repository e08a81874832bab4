/*
 * Holds one record pairing a user, a company account and a career, with getters and setters that
 * store values unchanged. Every field is a String except company_score, so ids, read_status and
 * add_time arrive as raw text, and any numeric or date use needs parsing by the caller; unset
 * strings read null.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class SDeliverBean {

    /**
     * user_id :
     * c_user_id :
     * career_id :
     * read_status :
     * add_time :
     * company_name :
     * company_score : 0
     * career_name :
     * working_life :
     * education :
     * salary_range :
     * address :
     */

    private String user_id;
    private String c_user_id;
    private String career_id;
    /**
     * Kept as text, so a status check compares strings rather than numbers, and a missing value
     * reads null rather than 0.
     */
    private String read_status;
    /**
     * Time stored as received; the class does no parsing or format check.
     */
    private String add_time;
    private String company_name;
    /**
     * The only numeric field in the class; it reads 0 when never set, which cannot be told apart
     * from a real score of 0.
     */
    private int company_score;
    private String career_name;
    private String working_life;
    /**
     * Here education is a single string, unlike the list-valued education in SChiefInfoBean.
     */
    private String education;
    private String salary_range;
    private String address;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getC_user_id() {
        return c_user_id;
    }

    public void setC_user_id(String c_user_id) {
        this.c_user_id = c_user_id;
    }

    public String getCareer_id() {
        return career_id;
    }

    public void setCareer_id(String career_id) {
        this.career_id = career_id;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getCompany_score() {
        return company_score;
    }

    public void setCompany_score(int company_score) {
        this.company_score = company_score;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getWorking_life() {
        return working_life;
    }

    public void setWorking_life(String working_life) {
        this.working_life = working_life;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
