/*
 * Flat, mutable record of one career entry: an int career_id and seven String fields. It has no
 * validation and no defaults beyond null and 0.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class MPartCollectBean {

    /**
     * career_id is an int, so an unset id reads as 0.
     */
    private int career_id;
    private String career_name;
    private String part_type;
    private String education;
    private String work_time;
    /**
     * salary_range and work_time are kept as raw Strings. Nothing here parses them, so reading any
     * range or time format is left to the caller.
     */
    private String salary_range;
    private String address;
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getCareer_id() {
        return career_id;
    }

    public void setCareer_id(int career_id) {
        this.career_id = career_id;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getPart_type() {
        return part_type;
    }

    public void setPart_type(String part_type) {
        this.part_type = part_type;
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

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
