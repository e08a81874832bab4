/*
 * Response for the company home part-time page: students in career, with area_list.sub and school
 * supplying the filter choices. CareerBean is the only part with a setter, so a placeholder row
 * can be marked locally.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Part-time student list for the company home page, with the filter lists (areas, school statuses).
 */
public class BPartCompanyIndexBean {
    /**
     * Despite its name, the list holds students, one CareerBean each.
     */
    private List<CareerBean> career;
    private AreaListBean area_list;
    private List<SchoolBean> school;

    public List<CareerBean> getCareer() {
        return career;
    }

    public AreaListBean getArea_list() {
        return area_list;
    }

    public List<SchoolBean> getSchool() {
        return school;
    }

    /**
     * One student. viewType is set only on the local placeholder row (101) shown for an empty page.
     */
    public static class CareerBean {
        /**
         * Every parsed row keeps the int default 0, so 101 marks only the locally added
         * placeholder row.
         */
        private int viewType;
        private int resume_id;
        private int user_id;
        private String user_img;
        private String user_name;
        private int user_sex;
        /**
         * An absent value reads as 0.
         */
        private int is_invitation;
        private String add_time;
        private String salary_range;
        /**
         * The student's description as a single block of text.
         */
        private String resume_info;

        public int getViewType() {
            return viewType;
        }

        /**
         * The only setter in the class, used to mark the placeholder row.
         */
        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getResume_id() {
            return resume_id;
        }

        public int getUser_id() {
            return user_id;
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

        public int getIs_invitation() {
            return is_invitation;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public String getResume_info() {
            return resume_info;
        }
    }

    public static class AreaListBean {
        /**
         * The areas sit one level down, so area_list must be checked for null before calling
         * getSub.
         */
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

    public static class SchoolBean {
        /**
         * The id is the filter value and the name is the label shown.
         */
        private int sc_status_id;
        private String sc_status_name;

        public int getSc_status_id() {
            return sc_status_id;
        }

        public String getSc_status_name() {
            return sc_status_name;
        }
    }
}
