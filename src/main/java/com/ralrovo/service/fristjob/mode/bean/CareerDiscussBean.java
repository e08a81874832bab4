/*
 * Bundles a single DiscussBean with a list of DiscussListBean entries. The single entry carries a
 * user name, image, user type and career name, the text, and ratings: a double salary evaluation,
 * int company ambient and development values, plus extend and fabulous counts. Each list entry
 * carries text, a user name and image, a status code, an add time string, the same two counts and
 * a floor id. Every member is a plain field with unchecked accessors; unset counts read as 0, and
 * unset strings and the list read as null.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

public class CareerDiscussBean {

    /**
     * Null until set, because the outer object never builds it itself, so readers must check it
     * before calling its getters.
     */
    private DiscussBean discuss;
    /**
     * Stored by reference: setDiscuss_list keeps the caller's list and getDiscuss_list returns
     * that same list, so changes made through either side are shared.
     */
    private List<DiscussListBean> discuss_list;

    public DiscussBean getDiscuss() {
        return discuss;
    }

    public void setDiscuss(DiscussBean discuss) {
        this.discuss = discuss;
    }

    public List<DiscussListBean> getDiscuss_list() {
        return discuss_list;
    }

    public void setDiscuss_list(List<DiscussListBean> discuss_list) {
        this.discuss_list = discuss_list;
    }

    public static class DiscussBean {

        private String user_name;
        private String user_img;
        private String discuss_user_type;
        private String career_name;
        private String discuss_info;
        /**
         * The only rating held as a double, so a value such as 4.5 survives here, whereas
         * company_ambient and development store only whole numbers such as 4.
         */
        private double salary_evaluation;
        private int company_ambient;
        private int development;
        /**
         * Counts held as ints; nothing here stops them going negative or keeps them in step with
         * the size of discuss_list.
         */
        private int discuss_extend;
        private int discuss_fabulous;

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

        public double getSalary_evaluation() {
            return salary_evaluation;
        }

        public void setSalary_evaluation(double salary_evaluation) {
            this.salary_evaluation = salary_evaluation;
        }

        public int getCompany_ambient() {
            return company_ambient;
        }

        public void setCompany_ambient(int company_ambient) {
            this.company_ambient = company_ambient;
        }

        public int getDevelopment() {
            return development;
        }

        public void setDevelopment(int development) {
            this.development = development;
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
    }

    public static class DiscussListBean {

        /**
         * Raw int status code; no named constants are defined for it here.
         */
        private int discuss_status;
        /**
         * Time kept as text, so ordering or arithmetic on it needs parsing first.
         */
        private String add_time;
        private int discuss_extend;
        private int discuss_fabulous;
        private String discuss_info;
        private String user_name;
        private String user_img;
        /**
         * Int id for the entry's floor; it reads 0 when never set.
         */
        private int floor_id;

        public int getFloor_id() {
            return floor_id;
        }

        public void setFloor_id(int floor_id) {
            this.floor_id = floor_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getDiscuss_info() {
            return discuss_info;
        }

        public void setDiscuss_info(String discuss_info) {
            this.discuss_info = discuss_info;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getDiscuss_status() {
            return discuss_status;
        }

        public void setDiscuss_status(int discuss_status) {
            this.discuss_status = discuss_status;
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
    }
}
