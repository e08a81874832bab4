/*
 * Holds one company detail record: the company profile in CompanyBean, a list of HotCareerBean job
 * openings, their total as a string, and collect and complaint ids. The outer class and both
 * nested classes implement Serializable, so a whole record can go through Java serialization.
 * HotCareerBean is also Parcelable, so single openings or lists of them can be written to an
 * Android Parcel. The getters for hot_career and company_ambient return a new empty list instead
 * of null.
 */
package com.ralrovo.service.fristjob.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing this object also serializes company and hot_career. That works only because
 * CompanyBean and HotCareerBean are Serializable too. A new field of a non-serializable type would
 * make serialization throw NotSerializableException.
 */
public class CompanyInfoBean implements Serializable{

    private CompanyBean company;
    /**
     * The total is a string here, while CareerBean keeps hot_career_total as an int.
     */
    private String hot_career_total;
    private ArrayList<HotCareerBean> hot_career;
    private String collect_id;
    private String complaint_id;

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public String getHot_career_total() {
        return hot_career_total;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getComplaint_id() {
        return complaint_id;
    }

    public void setComplaint_id(String complaint_id) {
        this.complaint_id = complaint_id;
    }

    public void setHot_career_total(String hot_career_total) {
        this.hot_career_total = hot_career_total;
    }

    public ArrayList<HotCareerBean> getHot_career() {
        // A null field gives a new empty list that is not stored, so adding to that list has no
        // effect on this object. A non-null list is returned as it is, so changes made through it
        // are kept.
        return hot_career == null ? new ArrayList<HotCareerBean>() : hot_career;
    }

    public void setHot_career(ArrayList<HotCareerBean> hot_career) {
        this.hot_career = hot_career;
    }

    public static class HotCareerBean implements Parcelable, Serializable {

        private int career_id;
        private String career_name;
        private String career_type;
        private String education;
        private String salary_range;
        private String working_life;
        private String city;
        private String add_time;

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

        public String getCareer_type() {
            return career_type;
        }

        public void setCareer_type(String career_type) {
            this.career_type = career_type;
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

        public String getWorking_life() {
            return working_life;
        }

        public void setWorking_life(String working_life) {
            this.working_life = working_life;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first and then the seven strings in a fixed order, and the Parcel
            // constructor reads them back in the same order. If a field is added, removed or
            // moved, both methods must change together, or values end up in the wrong fields.
            dest.writeInt(this.career_id);
            dest.writeString(this.career_name);
            dest.writeString(this.career_type);
            dest.writeString(this.education);
            dest.writeString(this.salary_range);
            dest.writeString(this.working_life);
            dest.writeString(this.city);
            dest.writeString(this.add_time);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor. This
         * constructor is written out so that code can still create an empty bean.
         */
        public HotCareerBean() {
        }

        protected HotCareerBean(Parcel in) {
            // The reads must follow writeToParcel exactly: the int career_id, then career_name,
            // career_type, education, salary_range, working_life, city and add_time.
            this.career_id = in.readInt();
            this.career_name = in.readString();
            this.career_type = in.readString();
            this.education = in.readString();
            this.salary_range = in.readString();
            this.working_life = in.readString();
            this.city = in.readString();
            this.add_time = in.readString();
        }

        /**
         * Android uses this public static CREATOR field to rebuild HotCareerBean objects and
         * arrays from a Parcel. createFromParcel passes the Parcel to the protected constructor,
         * and newArray returns an array of the requested size with every slot null.
         */
        public static final Parcelable.Creator<HotCareerBean> CREATOR = new Parcelable.Creator<HotCareerBean>() {
            @Override
            public HotCareerBean createFromParcel(Parcel source) {
                return new HotCareerBean(source);
            }

            @Override
            public HotCareerBean[] newArray(int size) {
                return new HotCareerBean[size];
            }
        };
    }

    public static class CompanyBean implements Serializable {

        private String company_id;
        private String company_img;
        private String company_url;
        private String company_address;
        private String company_scale;
        private String company_type;
        private String company_industry;
        private String company_names;
        private String team_highlights;
        private String company_info;
        private String company_name;
        /**
         * An int score that is 0 when never set.
         */
        private int company_discuss_score;
        /**
         * A list of strings, read through getCompany_ambient, which never returns null.
         */
        private ArrayList<String> company_ambient;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_info() {
            return company_info;
        }

        public void setCompany_info(String company_info) {
            this.company_info = company_info;
        }

        public String getCompany_scale() {
            return company_scale;
        }

        public String getCompany_names() {
            return company_names;
        }

        public String getTeam_highlights() {
            return team_highlights;
        }

        public void setTeam_highlights(String team_highlights) {
            this.team_highlights = team_highlights;
        }

        public void setCompany_names(String company_names) {
            this.company_names = company_names;
        }

        public void setCompany_scale(String company_scale) {
            this.company_scale = company_scale;
        }

        public String getCompany_type() {
            return company_type;
        }

        public void setCompany_type(String company_type) {
            this.company_type = company_type;
        }

        public String getCompany_industry() {
            return company_industry;
        }

        public void setCompany_industry(String company_industry) {
            this.company_industry = company_industry;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public String getCompany_url() {
            return company_url;
        }

        public void setCompany_url(String company_url) {
            this.company_url = company_url;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public int getCompany_discuss_score() {
            return company_discuss_score;
        }

        public void setCompany_discuss_score(int company_discuss_score) {
            this.company_discuss_score = company_discuss_score;
        }

        public ArrayList<String> getCompany_ambient() {
            // A null list and an empty stored list both give a new empty ArrayList that is not
            // kept, so items added to the result are lost. To add items, first store a list with
            // setCompany_ambient. The size() <= 0 check runs only when the field is not null,
            // because || stops at the first true operand.
            return company_ambient == null || company_ambient.size() <= 0 ? new ArrayList<String>() : company_ambient;
        }

        public void setCompany_ambient(ArrayList<String> company_ambient) {
            this.company_ambient = company_ambient;
        }
    }

}
