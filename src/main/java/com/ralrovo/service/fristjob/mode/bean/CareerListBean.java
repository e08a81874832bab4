/*
 * Holds one listing response: a list of job postings, the option lists for industry, company type,
 * company scale, education and working life, and a single area with its sub-areas. Each field has
 * a plain getter and setter whose name copies the underscore spelling of the field, so renaming a
 * field also renames the accessors that other code calls. Only getCareer guards against an unset
 * field. Every other getter returns null until its setter has run. The nested static classes hold
 * the entries of these lists and have no logic beyond their accessors.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.ArrayList;
import java.util.List;

public class CareerListBean {
    /**
     * The job postings. This field may stay null, because getCareer handles that case for its
     * callers.
     */
    private List<CareerBean> career;
    /**
     * The industry, company type and company scale options all use CompanyindustryBean. That class
     * holds industry, financ and scale id/name pairs, so one entry type serves all three lists.
     */
    private List<CompanyindustryBean> companyindustry;
    /**
     * A single area object, not a list. Its child areas are kept in AreaListBean.sub.
     */
    private AreaListBean area_list;
    private List<CompanyindustryBean> companytype;
    private List<CompanyindustryBean> companyscale;
    private List<EducationBean> education;
    private List<WorkingLifeBean> working_life;

    public List<CareerBean> getCareer() {
        // When career is null, this returns a new empty ArrayList on each call and does not store
        // it, so items added to that result are lost. Call setCareer with a list first if callers
        // need to add entries. Otherwise the stored list itself is returned, so changes made
        // through it are kept.
        return career == null ? new ArrayList<CareerBean>() : career;
    }

    public void setCareer(List<CareerBean> career) {
        this.career = career;
    }

    public List<CompanyindustryBean> getCompanyindustry() {
        // Unlike getCareer, this returns null until setCompanyindustry has been called.
        return companyindustry;
    }

    public void setCompanyindustry(List<CompanyindustryBean> companyindustry) {
        this.companyindustry = companyindustry;
    }

    public AreaListBean getArea_list() {
        return area_list;
    }

    public void setArea_list(AreaListBean area_list) {
        this.area_list = area_list;
    }

    public List<CompanyindustryBean> getCompanytype() {
        return companytype;
    }

    public void setCompanytype(List<CompanyindustryBean> companytype) {
        this.companytype = companytype;
    }

    public List<CompanyindustryBean> getCompanyscale() {
        return companyscale;
    }

    public void setCompanyscale(List<CompanyindustryBean> companyscale) {
        this.companyscale = companyscale;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public void setEducation(List<EducationBean> education) {
        this.education = education;
    }

    public List<WorkingLifeBean> getWorking_life() {
        return working_life;
    }

    public void setWorking_life(List<WorkingLifeBean> working_life) {
        this.working_life = working_life;
    }

    /**
     * One area node with an int id, a name and a list of SubBean children. SubBean has no sub list
     * of its own, so the area tree is only two levels deep.
     */
    public static class AreaListBean {
        private int area_id;
        private String area_name;
        private List<SubBean> sub;

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<SubBean> getSub() {
            // Returns null when no children were set, so callers should check before they iterate.
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        public static class SubBean {
            private int area_id;
            private String area_name;

            public int getArea_id() {
                return area_id;
            }

            public void setArea_id(int area_id) {
                this.area_id = area_id;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }
        }
    }

    /**
     * A working-life option as a string id and name pair. CareerBean.working_life is a plain
     * String, not one of these objects.
     */
    public static class WorkingLifeBean {
        private String working_id;
        private String working_name;

        public String getWorking_id() {
            return working_id;
        }

        public void setWorking_id(String working_id) {
            this.working_id = working_id;
        }

        public String getWorking_name() {
            return working_name;
        }

        public void setWorking_name(String working_name) {
            this.working_name = working_name;
        }
    }

    /**
     * An education option as a string id and name pair.
     */
    public static class EducationBean {
        private String education_id;
        private String education_name;

        public String getEducation_id() {
            return education_id;
        }

        public void setEducation_id(String education_id) {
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
     * A scale option as an id and name pair. The companyscale list holds CompanyindustryBean
     * entries, whose scale_id and scale_name fields match these two fields.
     */
    public static class CompanyscaleBean {
        private String scale_id;
        private String scale_name;

        public String getScale_id() {
            return scale_id;
        }

        public void setScale_id(String scale_id) {
            this.scale_id = scale_id;
        }

        public String getScale_name() {
            return scale_name;
        }

        public void setScale_name(String scale_name) {
            this.scale_name = scale_name;
        }
    }

    /**
     * A financ id and name pair. CompanyindustryBean has the same two fields for entries in the
     * companytype list.
     */
    public static class CompanytypeBean {
        private String financ_id;
        private String financ_name;

        public String getFinanc_id() {
            return financ_id;
        }

        public void setFinanc_id(String financ_id) {
            this.financ_id = financ_id;
        }

        public String getFinanc_name() {
            return financ_name;
        }

        public void setFinanc_name(String financ_name) {
            this.financ_name = financ_name;
        }
    }

    /**
     * Holds all three id/name pairs (industry, financ and scale), so any of the three option lists
     * can hold it. A pair that is never set stays null.
     */
    public static class CompanyindustryBean {
        private String industry_id;
        private String industry_name;
        private String financ_id;
        private String financ_name;
        private String scale_id;
        private String scale_name;
        /**
         * An int tag that is 0 until setViewDataType is called. The field name starts with a
         * capital letter, and its accessors are getViewDataType and setViewDataType.
         */
        private int ViewDataType;

        public String getIndustry_id() {
            return industry_id;
        }

        public int getViewDataType() {
            return ViewDataType;
        }

        public void setViewDataType(int viewDataType) {
            ViewDataType = viewDataType;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        public String getFinanc_id() {
            return financ_id;
        }

        public void setFinanc_id(String financ_id) {
            this.financ_id = financ_id;
        }

        public String getFinanc_name() {
            return financ_name;
        }

        public void setFinanc_name(String financ_name) {
            this.financ_name = financ_name;
        }

        public String getScale_id() {
            return scale_id;
        }

        public void setScale_id(String scale_id) {
            this.scale_id = scale_id;
        }

        public String getScale_name() {
            return scale_name;
        }

        public void setScale_name(String scale_name) {
            this.scale_name = scale_name;
        }
    }

    /**
     * One job posting with a summary of its company. career_id, collect_id and message_id are
     * strings, while c_user_id, company_score and hot_career_total are ints. Compare the string
     * ids with equals, not ==.
     */
    public static class CareerBean {

        /**
         * Starts at 0, which is also Java's default for an int field. setViewType changes it for
         * each item.
         */
        private int ViewType = 0;
        private String career_id;
        private String career_name;
        private int c_user_id;
        private String working_life;
        private String education;
        private String salary_range;
        private String address;
        private String status;
        /**
         * Kept as the raw string. Nothing in this class parses it as a date.
         */
        private String add_time;
        private String company_name;
        private String company_img;
        private int company_score;
        private String collect_id;
        private String message_id;
        private int hot_career_total;

        public int getHot_career_total() {
            return hot_career_total;
        }

        public void setHot_career_total(int hot_career_total) {
            this.hot_career_total = hot_career_total;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getCareer_id() {
            return career_id;
        }

        public int getViewType() {
            return ViewType;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public void setViewType(int viewType) {
            ViewType = viewType;
        }

        public void setCareer_id(String career_id) {
            this.career_id = career_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public void setCareer_name(String career_name) {
            this.career_name = career_name;
        }

        public int getC_user_id() {
            return c_user_id;
        }

        public void setC_user_id(int c_user_id) {
            this.c_user_id = c_user_id;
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
    }
}
