/*
 * Response for the company home full-time page: resumes in career, plus area, education and
 * industry lists for the filters. CareerBean is the only part with a setter, so a placeholder row
 * can be marked locally.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Full-time resume list for the company home page, with the filter lists (areas, education,
 * industries).
 */
public class BPullCompanyIndexBean {
    /**
     * Each entry is one resume, despite the list's name.
     */
    private List<CareerBean> career;
    private AreaListBean area_list;
    private List<EducationBean> education;
    private List<CompanyindustryBean> companyindustry;

    public List<CareerBean> getCareer() {
        return career;
    }

    public AreaListBean getArea_list() {
        return area_list;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<CompanyindustryBean> getCompanyindustry() {
        return companyindustry;
    }

    /**
     * One resume. viewType is set only on the local placeholder row (101) shown for an empty page.
     */
    public static class CareerBean {
        /**
         * Parsed rows keep the default 0, so only the local placeholder row carries 101.
         */
        private int viewType;
        private int resume_id;
        private String user_img;
        private String user_name;
        private int user_sex;
        /**
         * An int, so a missing age reads as 0.
         */
        private int user_age;
        private String career_name;
        private String school_name;
        private String specialty;
        private String education;
        private String address;
        private String add_time;
        /**
         * Kept as text, not a boolean, so it is compared as a string.
         */
        private String is_recommend;

        public int getViewType() {
            return viewType;
        }

        /**
         * The only setter in the class, used for the placeholder row.
         */
        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getResume_id() {
            return resume_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getUser_sex() {
            return user_sex;
        }

        public int getUser_age() {
            return user_age;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getEducation() {
            return education;
        }

        public String getAddress() {
            return address;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_recommend() {
            return is_recommend;
        }
    }

    /**
     * Has the same shape as the part-time AreaListBean, but it is a separate type, so the two
     * cannot be assigned to each other.
     */
    public static class AreaListBean {
        private List<SubBean> sub;

        public List<SubBean> getSub() {
            return sub;
        }

        public static class SubBean {
            private int area_id;
            private String area_name;

            public int getArea_id() {
                return area_id;
            }

            public String getArea_name() {
                return area_name;
            }
        }
    }

    /**
     * One education filter choice: the id is sent back and the name is shown.
     */
    public static class EducationBean {
        private int education_id;
        private String education_name;

        public int getEducation_id() {
            return education_id;
        }

        public String getEducation_name() {
            return education_name;
        }
    }

    /**
     * One industry filter choice: the id is sent back and the name is shown.
     */
    public static class CompanyindustryBean {
        private int industry_id;
        private String industry_name;

        public int getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }
    }
}
