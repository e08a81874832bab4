/*
 * Carries one job listing's summary: an int id and an int type, alongside text for name, part
 * type, salary range, working life, education, city and payment. The getters and setters appear in
 * mixed order, but every field has both, and nothing is validated, so text fields stay null until
 * set.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class BDirectBean {

    private int career_id;
    private String career_name;
    private String part_type;
    /**
     * Numeric type code, while part_type beside it is free text; the two are set separately and
     * nothing keeps them consistent.
     */
    private int career_type;
    /**
     * Held as a single string, so a range is kept exactly as given rather than as separate bounds.
     */
    private String salary_range;
    private String working_life;
    private String education;
    private String city;
    private String payment;

    public int getCareer_id() {
        return career_id;
    }

    public void setCareer_id(int career_id) {
        this.career_id = career_id;
    }

    public String getCareer_name() {
        return career_name;
    }

    public String getPart_type() {
        return part_type;
    }

    public void setPart_type(String part_type) {
        this.part_type = part_type;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public int getCareer_type() {
        return career_type;
    }

    public void setCareer_type(int career_type) {
        this.career_type = career_type;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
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

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


}
