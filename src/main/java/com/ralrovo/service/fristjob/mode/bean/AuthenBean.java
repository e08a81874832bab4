/*
 * Mutable holder for one authentication record: three int codes for status, id and type, plus text
 * for user name, company and career name, and image strings for both sides of an ID card, a
 * license and a legal image. Each field has a plain getter and setter with no checks, so any value
 * is accepted, including null strings. Unset ints read as 0 and unset strings as null, so a status
 * of 0 cannot be told apart from a status that was never set.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class AuthenBean {
    /**
     * Stored only as a raw int; this class gives no names or ranges for its values.
     */
    private int authen_status;
    private int authen_id;
    private int authen_type;
    private String user_name;
    private String id_card_front;
    private String license_img;
    private String legal_img;
    private String user_company;
    private String career_name;
    private String id_card_back;


    public int getAuthen_status() {
        return authen_status;
    }

    public void setAuthen_status(int authen_status) {
        this.authen_status = authen_status;
    }

    public int getAuthen_id() {
        return authen_id;
    }

    public void setAuthen_id(int authen_id) {
        this.authen_id = authen_id;
    }

    public int getAuthen_type() {
        return authen_type;
    }

    public void setAuthen_type(int authen_type) {
        this.authen_type = authen_type;
    }

    public String getLicense_img() {
        return license_img;
    }

    public void setLicense_img(String license_img) {
        this.license_img = license_img;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public String getLegal_img() {
        return legal_img;
    }

    public void setLegal_img(String legal_img) {
        this.legal_img = legal_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_company() {
        return user_company;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }
}
