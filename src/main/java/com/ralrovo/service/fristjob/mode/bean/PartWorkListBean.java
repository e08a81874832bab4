/*
 * Models the student's part-time career list together with the area and part-time-kind lists its
 * filters use. It mirrors PartCareerNewBean.ResultBean under different keys and fields: area_list
 * here against areaList there, and education here in place of payment and part_type. Only viewType
 * can be set from code; the parser fills the rest.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Student's part-time career list with its filter lists.
 */
public class PartWorkListBean {
    private List<CareerBean> career;
    /**
     * One object whose sub list holds the areas; the key is area_list, so a reply that uses
     * areaList leaves this null.
     */
    private AreaListBean area_list;
    private List<PartTimeBean> part_time;

    public List<CareerBean> getCareer() {
        return career;
    }

    public AreaListBean getArea_list() {
        return area_list;
    }

    public List<PartTimeBean> getPart_time() {
        return part_time;
    }

    /**
     * One career. viewType is set only on the local placeholder row (101) shown for an empty page.
     */
    public static class CareerBean {
        /**
         * A server row lacking the key keeps 0, which tells it apart from the 101 placeholder.
         */
        private int viewType;
        private int career_id;
        private String career_name;
        private String education;
        private String salary_range;
        private String address;
        private String add_time;
        private String work_time;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getCareer_id() {
            return career_id;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getEducation() {
            return education;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public String getAddress() {
            return address;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getWork_time() {
            return work_time;
        }
    }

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

    public static class PartTimeBean {
        /**
         * Ids here are text, unlike the int area_id, so a selected id from each filter needs its
         * own kind of comparison.
         */
        private String career_type_id;
        private String career_type_name;

        public String getCareer_type_id() {
            return career_type_id;
        }

        public String getCareer_type_name() {
            return career_type_name;
        }
    }

    public static class PartTypeBean {
    }
}
