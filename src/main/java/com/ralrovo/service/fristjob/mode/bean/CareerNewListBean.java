/*
 * Plain data classes mirroring the JSON answer of the full-time career list. A code and a message
 * wrap a result that holds the career rows and the lists used to build filter menus. Field names
 * match the JSON keys, underscores included, so renaming a field stops that key from being read
 * unless a name mapping is added. Most types expose getters only and are filled by reflection. The
 * only setters are viewType on a career and ViewDataType on an industry or scale element, both
 * written by the app after reading.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Whole answer of the student's full-time career list (read with Gson from the raw response): code,
 * message and the list with its filter lists.
 */
public class CareerNewListBean {
    /**
     * rtnCode is a primitive with no initializer, so it stays 0 when the key is missing; a success
     * check then fails for an empty or cut-off body, just as it would for an error code.
     */
    private int rtnCode;
    private String rtnMsg;
    private ResultBean result;

    public int getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Each list stays null, not empty, when its key is absent, so callers that loop over or
         * size it must check for null first.
         */
        private List<CareerBean> career;
        private AreaListBean areaList;
        private List<EducationBean> education;
        private List<WorkingLifeBean> working_life;
        /**
         * Both lists share one element type, so every element carries industry and scale fields
         * alike; whichever pair is absent from that list's JSON stays null.
         */
        private List<CompanyindustryBean> companyindustry;
        private List<CompanyindustryBean> companyscale;

        public List<CareerBean> getCareer() {
            return career;
        }

        public AreaListBean getAreaList() {
            return areaList;
        }

        public List<EducationBean> getEducation() {
            return education;
        }

        public List<WorkingLifeBean> getWorking_life() {
            return working_life;
        }

        public List<CompanyindustryBean> getCompanyindustry() {
            return companyindustry;
        }

        public List<CompanyindustryBean> getCompanyscale() {
            return companyscale;
        }

        /**
         * One career. viewType is set only on the local placeholder row (101) shown for an empty
         * page.
         */
        public static class CareerBean {
            /**
             * Rows filled from the server keep 0 here unless their JSON carries the key, which
             * sets them apart from the placeholder value.
             */
            private int viewType;
            private int career_id;
            private String career_name;
            private String education;
            private String working_life;
            private String address;
            private String add_time;
            private String salary_range;
            private String company_name;
            /**
             * A float, so a JSON number such as 4.5 reads as 4.5f; a missing score reads as 0.
             */
            private float company_score;
            /**
             * Kept as a String rather than a boolean, so checks must compare against the exact
             * text the server sends.
             */
            private String is_recommend;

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

            public String getWorking_life() {
                return working_life;
            }

            public String getAddress() {
                return address;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getSalary_range() {
                return salary_range;
            }

            public String getCompany_name() {
                return company_name;
            }

            public float getCompany_score() {
                return company_score;
            }

            public String getIs_recommend() {
                return is_recommend;
            }
        }

        public static class AreaListBean {
            private List<SubBean> sub;

            public List<SubBean> getSub() {
                return sub;
            }

            public static class SubBean {
                /**
                 * An int here, while the company list's SubBean keeps area_id as a String.
                 */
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

        public static class WorkingLifeBean {
            private int working_id;
            private String working_name;

            public int getWorking_id() {
                return working_id;
            }

            public String getWorking_name() {
                return working_name;
            }
        }

        /**
         * Element of both the industry and the scale lists; the pop-up grid tags each with
         * ViewDataType (1 scale, 2 industry) to know which name to show.
         */
        public static class CompanyindustryBean {
            private String industry_id;
            private String industry_name;
            private String scale_id;
            private String scale_name;
            /**
             * Starts with an upper-case letter, and its getter and setter keep that spelling. A
             * JSON key spelled viewDataType would therefore not fill it by name.
             */
            private int ViewDataType;

            public String getIndustry_id() {
                return industry_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getScale_id() {
                return scale_id;
            }

            public String getScale_name() {
                return scale_name;
            }

            public int getViewDataType() {
                return ViewDataType;
            }

            public void setViewDataType(int ViewDataType) {
                this.ViewDataType = ViewDataType;
            }
        }
    }
}
