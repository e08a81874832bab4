/*
 * Holds several lists and one area tree together: industry, type and scale entry lists, a list of
 * company summaries, and a single area node with its children. Every field is a plain mutable
 * reference returned as stored, so each is null until set. The nested id-and-name beans repeat the
 * shapes of those in CompanyInfoBeanMsg but are separate types, and the industry one here is not
 * Parcelable. Values move between the two only by copying fields one by one.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

public class IndexBean {

    private List<CompanyindustryBean> companyindustry;
    private List<CompanytypeBean> companytype;
    private List<CompanyscaleBean> companyscale;
    private List<CompanyBean> company;
    /**
     * Holds a single AreaListBean, not a list, even though the field is named area_list. Its
     * children sit in its sub list.
     */
    private AreaListBean area_list;

    public AreaListBean getArea_list() {
        return area_list;
    }

    public void setArea_list(AreaListBean area_list) {
        this.area_list = area_list;
    }

    public List<CompanyBean> getCompany() {
        return company;
    }

    public void setCompany(List<CompanyBean> company) {
        this.company = company;
    }

    public List<CompanyindustryBean> getCompanyindustry() {
        return companyindustry;
    }

    public void setCompanyindustry(List<CompanyindustryBean> companyindustry) {
        this.companyindustry = companyindustry;
    }

    public List<CompanytypeBean> getCompanytype() {
        return companytype;
    }

    public void setCompanytype(List<CompanytypeBean> companytype) {
        this.companytype = companytype;
    }

    public List<CompanyscaleBean> getCompanyscale() {
        return companyscale;
    }

    public void setCompanyscale(List<CompanyscaleBean> companyscale) {
        this.companyscale = companyscale;
    }

    /**
     * Supports two levels only. Each SubBean has an id and a name but no sub list of its own, so
     * deeper nesting cannot be held.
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

        /**
         * Returns null, not an empty list, when no children were set, so check for null before
         * iterating.
         */
        public List<SubBean> getSub() {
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
     * Ids and counters are ints that default to 0. is_staff and is_recommend are Strings rather
     * than booleans, so compare them as text and expect null when unset.
     */
    public static class CompanyBean {
        private int company_id;
        private int c_user_id;
        private String is_staff;
        private String company_name;
        private String company_scale;
        private String company_type;
        private String company_industry;
        private String company_img;
        private String address;
        private String discuss_info;
        private int discuss_total;
        /**
         * discuss_score is an int, while the rating fields in EventInfoBean.DiscussBean are
         * doubles. Assigning one of those here needs an explicit cast that drops the fraction, so
         * 4.5 becomes 4.
         */
        private int discuss_score;
        private String discuss_user_img;
        private int career_total;
        private String career_name;
        private int hot_career_total;
        private String add_time;

        private String is_recommend;

        /**
         * This field name starts with a capital letter, unlike the others. Its accessors are
         * getViewType and setViewType.
         */
        private int ViewType;

        /**
         * status defaults to 0 and collect_id to null when unset. The bean does not tie one to the
         * other.
         */
        private int status;
        private String collect_id;

        public int getStatus() {
            return status;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_staff() {
            return is_staff;
        }

        public void setIs_staff(String is_staff) {
            this.is_staff = is_staff;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getHot_career_total() {
            return hot_career_total;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setHot_career_total(int hot_career_total) {
            this.hot_career_total = hot_career_total;
        }

        public int getViewType() {
            return ViewType;
        }

        /**
         * The assignment works without this. only because the parameter is lowercase viewType and
         * the field is ViewType. Renaming the parameter to ViewType would make this line assign
         * the parameter to itself and leave the field unchanged.
         */
        public void setViewType(int viewType) {
            ViewType = viewType;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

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

        public String getCompany_scale() {
            return company_scale;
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

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDiscuss_info() {
            return discuss_info;
        }

        public void setDiscuss_info(String discuss_info) {
            this.discuss_info = discuss_info;
        }

        public int getDiscuss_total() {
            return discuss_total;
        }

        public void setDiscuss_total(int discuss_total) {
            this.discuss_total = discuss_total;
        }

        public int getDiscuss_score() {
            return discuss_score;
        }

        public void setDiscuss_score(int discuss_score) {
            this.discuss_score = discuss_score;
        }

        public String getDiscuss_user_img() {
            return discuss_user_img;
        }

        public void setDiscuss_user_img(String discuss_user_img) {
            this.discuss_user_img = discuss_user_img;
        }

        public int getCareer_total() {
            return career_total;
        }

        public void setCareer_total(int career_total) {
            this.career_total = career_total;
        }

        public String getCareer_name() {
            return career_name;
        }

        public void setCareer_name(String career_name) {
            this.career_name = career_name;
        }
    }

    /**
     * Same two fields as CompanyInfoBeanMsg.CompanyIndustryBean but without Parcelable support, so
     * it cannot be written to a Parcel as is.
     */
    public static class CompanyindustryBean {
        private String industry_id;
        private String industry_name;

        public String getIndustry_id() {
            return industry_id;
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
    }

    /**
     * An id and name pair of Strings, with the same fields as CompanyInfoBeanMsg.CompanyTypeBean.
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
     * An id and name pair of Strings, with the same fields as CompanyInfoBeanMsg.CompanyScaleBean.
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

}
