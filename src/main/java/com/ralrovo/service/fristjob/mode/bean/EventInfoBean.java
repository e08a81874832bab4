/*
 * Holds one discussion item together with its list of follow-up entries, as plain mutable fields.
 * The two outer getters differ on null: getDiscuss returns null when nothing was set, while
 * getDiscuss_list substitutes an empty list. The nested types repeat several field names with
 * matching types: user_id, user_name, user_img, discuss_info, add_time, discuss_extend,
 * discuss_fabulous and fabulous_id. They are still separate classes with no conversion between
 * them.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.ArrayList;
import java.util.List;

public class EventInfoBean {

    private DiscussBean discuss;
    private List<DiscussListBean> discuss_list;

    public DiscussBean getDiscuss() {
        return discuss;
    }

    public void setDiscuss(DiscussBean discuss) {
        this.discuss = discuss;
    }

    public List<DiscussListBean> getDiscuss_list() {
        // When the field is null, this builds a new empty ArrayList on every call and does not
        // store it. Callers can iterate safely, but anything added to the returned list is lost,
        // and two calls return different objects. Call setDiscuss_list first if the list must be
        // filled in place. Once set, the stored list itself is returned.
        return discuss_list == null ? new ArrayList<DiscussListBean>() : discuss_list;
    }

    public void setDiscuss_list(List<DiscussListBean> discuss_list) {
        this.discuss_list = discuss_list;
    }

    /**
     * Every id here, including discuss_id, is a String, whereas QuestionBean keeps discuss_id as
     * an int, so copying between them needs a conversion.
     */
    public static class DiscussBean {


        private String discuss_id;
        private String discuss_title;
        private String discuss_info;
        private String add_time;
        private String user_id;
        private String user_name;
        private String user_img;

        private String discuss_user_type;

        private String career_name;

        /**
         * salary_evaluation, company_ambient and development are the only doubles. They default to
         * 0.0 when unset, which looks the same as an explicit 0.0.
         */
        private double salary_evaluation;
        private double company_ambient;
        private double development;
        /**
         * Both counters are ints that default to 0 when unset.
         */
        private int discuss_extend;
        private int discuss_fabulous;
        /**
         * fabulous_id stays null when unset. The bean does not link it to discuss_fabulous or keep
         * the two consistent.
         */
        private String fabulous_id;

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getFabulous_id() {
            return fabulous_id;
        }

        public void setFabulous_id(String fabulous_id) {
            this.fabulous_id = fabulous_id;
        }

        public String getDiscuss_id() {
            return discuss_id;
        }

        public String getDiscuss_title() {
            return discuss_title;
        }

        public void setDiscuss_title(String discuss_title) {
            this.discuss_title = discuss_title;
        }

        public void setDiscuss_id(String discuss_id) {
            this.discuss_id = discuss_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public double getCompany_ambient() {
            return company_ambient;
        }

        public void setCompany_ambient(double company_ambient) {
            this.company_ambient = company_ambient;
        }

        public double getDevelopment() {
            return development;
        }

        public void setDevelopment(double development) {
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

    /**
     * Has no title, career or rating fields, unlike DiscussBean. It adds floor, be_user_,
     * report_id and status fields instead.
     */
    public static class DiscussListBean {


        private String me_discuss_info;
        private int discuss_extend;
        /**
         * floor_id is an int while discuss_floor is a String, and the bean keeps them independent.
         * QuestionBean stores floor_id as a String, so copying between the two needs
         * String.valueOf one way and parsing the other.
         */
        private int floor_id;
        private String discuss_floor;
        private int discuss_fabulous;
        private String fabulous_id;
        private String report_id;

        /**
         * be_user_id and be_user_name are separate from user_id and user_name, and nothing here
         * keeps either pair consistent.
         */
        private String be_user_id;
        private String be_user_name;

        private String user_id;
        /**
         * An int that defaults to 0 when unset. The bean gives no meaning to particular values.
         */
        private int discuss_status;
        private String discuss_info;
        private String user_img;
        private String user_name;
        private String add_time;

        public int getFloor_id() {
            return floor_id;
        }

        public void setFloor_id(int floor_id) {
            this.floor_id = floor_id;
        }

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getDiscuss_floor() {
            return discuss_floor;
        }

        public void setDiscuss_floor(String discuss_floor) {
            this.discuss_floor = discuss_floor;
        }

        public String getBe_user_id() {
            return be_user_id;
        }

        public void setBe_user_id(String be_user_id) {
            this.be_user_id = be_user_id;
        }

        public String getBe_user_name() {
            return be_user_name;
        }

        public void setBe_user_name(String be_user_name) {
            this.be_user_name = be_user_name;
        }

        public String getMe_discuss_info() {
            return me_discuss_info;
        }

        public void setMe_discuss_info(String me_discuss_info) {
            this.me_discuss_info = me_discuss_info;
        }

        public String getFabulous_id() {
            return fabulous_id;
        }

        public void setFabulous_id(String fabulous_id) {
            this.fabulous_id = fabulous_id;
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
