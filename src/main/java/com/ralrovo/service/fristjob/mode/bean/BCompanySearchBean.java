/*
 * Pairs a company name with an int user id, each set and read without checks; an id that was never
 * set reads as 0.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class BCompanySearchBean {

    private int c_user_id;
    private String company_name;

    public int getC_user_id() {
        return c_user_id;
    }

    public void setC_user_id(int c_user_id) {
        this.c_user_id = c_user_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
