/*
 * Plain data classes mirroring the JSON answer of the company list. A code and a message wrap a
 * result that holds company rows, an area list for the location filter, and the industry and scale
 * lists. The shape matches the career list's, but the types are separate, and here area ids and
 * company ids are Strings. Only viewType on a company has a setter; every other value is filled by
 * reading the JSON by field name.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Whole answer of the student's company list (read with Gson from the raw response): code, message
 * and the list with its filter lists.
 */
public class CompancyBeanList {
    /**
     * Stays 0 when the key is missing, so a success check fails for an empty or cut-off body.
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
         * Null, not empty, when the key is absent, so check for null before looping or sizing.
         */
        private List<CompanyBean> company;
        private AreaListBean areaList;
        private List<CompanyindustryBean> companyindustry;
        private List<CompanyindustryBean> companyscale;

        public List<CompanyBean> getCompany() {
            return company;
        }

        public AreaListBean getAreaList() {
            return areaList;
        }

        public List<CompanyindustryBean> getCompanyindustry() {
            return companyindustry;
        }

        public List<CompanyindustryBean> getCompanyscale() {
            return companyscale;
        }

        /**
         * One company. viewType is set only on the local placeholder row (101) shown for an empty
         * page.
         */
        public static class CompanyBean {
            private int viewType;
            /**
             * A String, unlike the int career_id of the career rows, so pass it on as sent rather
             * than parsing it.
             */
            private String company_id;
            private String company_img;
            private String company_name;
            private String address;
            private String company_industry;
            private String company_scale;
            /**
             * A float read from a JSON number; a missing score reads as 0.
             */
            private float discuss_score;
            private String career_name;
            /**
             * This count and discuss_total are Strings, so any arithmetic or comparison needs
             * parsing, which throws on null or non-numeric text.
             */
            private String career_total;
            private String discuss_info;
            private String discuss_total;
            private String is_recommend;
            /**
             * is_staff and is_recommend are Strings, so flag checks must compare against the exact
             * text the server sends.
             */
            private String is_staff;

            public int getViewType() {
                return viewType;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_img() {
                return company_img;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getAddress() {
                return address;
            }

            public String getCompany_industry() {
                return company_industry;
            }

            public String getCompany_scale() {
                return company_scale;
            }

            public float getDiscuss_score() {
                return discuss_score;
            }

            public String getCareer_name() {
                return career_name;
            }

            public String getCareer_total() {
                return career_total;
            }

            public String getDiscuss_info() {
                return discuss_info;
            }

            public String getDiscuss_total() {
                return discuss_total;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public String getIs_staff() {
                return is_staff;
            }
        }

        public static class AreaListBean {
            private List<SubBean> sub;

            public List<SubBean> getSub() {
                return sub;
            }

            public static class SubBean {
                /**
                 * Kept as a String here, while the career list's SubBean reads area_id as an int.
                 */
                private String area_id;
                private String area_name;

                public String getArea_id() {
                    return area_id;
                }

                public String getArea_name() {
                    return area_name;
                }
            }
        }

        /**
         * Element of both the industry and the scale lists.
         */
        public static class CompanyindustryBean {
            /**
             * This element has no ViewDataType field, so nothing on it records whether it came
             * from the industry list or the scale list. Fields absent from that list's JSON stay
             * null.
             */
            private String industry_id;
            private String industry_name;
            private String scale_id;
            private String scale_name;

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
        }
    }
}
