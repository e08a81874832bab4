/*
 * Holds one profile record as plain mutable fields, with getters and setters that store and return
 * each value as is, plus two nested row types for the education and school-status option lists.
 * Field names are spelled exactly as the keys in the sample comment below, and the nested types
 * follow their sample entries the same way. No method validates, converts or cross-checks
 * anything: int fields read 0, and String and List fields read null, until set.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

public class SChiefInfoBean {

    /**
     * user_age : 0
     * user_sex : 0
     * user_name :
     * user_img :
     * school_status : 0
     * school_name :
     * specialty :
     * education_id : 0
     * career_category : 0
     * salary_range :
     * city : 0
     * edu_id : 0
     * education_name :
     * career_name :
     * city_name :
     * school_status_name :
     * education : [{"education_id":0,"education_name":""}]
     * schoolStatus : [{"sc_status_id":0,"sc_status_name":""}]
     * u_user_img :
     */

    private int user_age;
    /**
     * Numeric code kept as an int; the class holds no mapping from code to label, and an unset
     * value reads 0 just like a real code of 0.
     */
    private int user_sex;
    private String user_name;
    private String user_img;
    private int school_status;
    private String school_name;
    private String specialty;
    /**
     * education_id and edu_id are two independent int fields with no link between them; setting
     * one leaves the other unchanged, so callers must fill each from its own key.
     */
    private int education_id;
    private int career_category;
    private String salary_range;
    /**
     * City kept as an int code, while city_name is a separate string; the class does not keep the
     * pair in step.
     */
    private int city;
    private int edu_id;
    private String education_name;
    private String career_name;
    private String city_name;
    private String school_status_name;
    /**
     * Second image string held apart from user_img; the two setters write different fields and
     * neither copies into the other.
     */
    private String u_user_img;
    /**
     * The getter returns the same list reference the setter stored, so changes made to that list
     * through either side show up in this bean.
     */
    private List<EducationBean> education;
    /**
     * Unlike the snake_case scalars, this field is camelCase, matching the schoolStatus key in the
     * sample; renaming it would stop it lining up with that key.
     */
    private List<SchoolStatusBean> schoolStatus;

    public int getUser_age() {
        return user_age;
    }

    public void setUser_age(int user_age) {
        this.user_age = user_age;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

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

    public int getSchool_status() {
        return school_status;
    }

    public void setSchool_status(int school_status) {
        this.school_status = school_status;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public int getEducation_id() {
        return education_id;
    }

    public void setEducation_id(int education_id) {
        this.education_id = education_id;
    }

    public int getCareer_category() {
        return career_category;
    }

    public void setCareer_category(int career_category) {
        this.career_category = career_category;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getEdu_id() {
        return edu_id;
    }

    public void setEdu_id(int edu_id) {
        this.edu_id = edu_id;
    }

    public String getEducation_name() {
        return education_name;
    }

    public void setEducation_name(String education_name) {
        this.education_name = education_name;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSchool_status_name() {
        return school_status_name;
    }

    public void setSchool_status_name(String school_status_name) {
        this.school_status_name = school_status_name;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public void setEducation(List<EducationBean> education) {
        this.education = education;
    }

    public List<SchoolStatusBean> getSchoolStatus() {
        return schoolStatus;
    }

    public void setSchoolStatus(List<SchoolStatusBean> schoolStatus) {
        this.schoolStatus = schoolStatus;
    }

    public String getU_user_img() {
        return u_user_img;
    }

    public void setU_user_img(String u_user_img) {
        this.u_user_img = u_user_img;
    }

    /**
     * One entry of the education option list: an int id that reads 0 when unset, paired with its
     * display name.
     */
    public static class EducationBean {
        /**
         * education_id : 0
         * education_name :
         */

        private int education_id;
        private String education_name;

        public int getEducation_id() {
            return education_id;
        }

        public void setEducation_id(int education_id) {
            this.education_id = education_id;
        }

        public String getEducation_name() {
            return education_name;
        }

        public void setEducation_name(String education_name) {
            this.education_name = education_name;
        }
    }

    /**
     * One entry of the school-status option list; its keys carry an sc_ prefix, unlike the outer
     * school_status field, and nothing here ties the two together.
     */
    public static class SchoolStatusBean {
        /**
         * sc_status_id : 0
         * sc_status_name :
         */

        private int sc_status_id;
        private String sc_status_name;

        public int getSc_status_id() {
            return sc_status_id;
        }

        public void setSc_status_id(int sc_status_id) {
            this.sc_status_id = sc_status_id;
        }

        public String getSc_status_name() {
            return sc_status_name;
        }

        public void setSc_status_name(String sc_status_name) {
            this.sc_status_name = sc_status_name;
        }
    }
}
