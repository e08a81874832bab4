/*
 * Models the full reply for the student's part-time career list, read straight from the raw JSON
 * and not through a shared wrapper. rtnCode and rtnMsg sit at the top, and result holds the
 * careers and the lists the filters are built from: areas, part-time kinds and categories. Each
 * Java field name must equal its JSON key, so mixed key styles such as part_time and partCategory
 * stay as they are. Only viewType has a setter; the parser sets everything else.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Whole answer of the student's part-time career list (read with Gson from the raw response): code,
 * message, the list and its filter lists.
 */
public class PartCareerNewBean {
    /**
     * A plain int here, unlike UserHeadBean's text code, so success is checked with a numeric
     * comparison.
     */
    private int rtnCode;
    private String rtnMsg;
    /**
     * Null when the reply carries no result, so read rtnCode before touching it.
     */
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
        private List<CareerBean> career;
        /**
         * A single object, not a list; the areas themselves are in its sub list.
         */
        private AreaListBean areaList;
        private List<PartTimeBean> part_time;
        private List<PartTypeBean> part_type;
        private List<PartCategoryBean> partCategory;

        public List<CareerBean> getCareer() {
            return career;
        }

        public AreaListBean getAreaList() {
            return areaList;
        }

        public List<PartTimeBean> getPart_time() {
            return part_time;
        }

        public List<PartTypeBean> getPart_type() {
            return part_type;
        }

        public List<PartCategoryBean> getPartCategory() {
            return partCategory;
        }

        /**
         * One career. viewType is set only on the local placeholder row (101) shown for an empty
         * page.
         */
        public static class CareerBean {
            /**
             * Rows from the server leave this at 0 unless the JSON has the key, so 0 marks a
             * normal career row and 101 the placeholder.
             */
            private int viewType;
            private int career_id;
            private String career_name;
            private String payment;
            private String part_type;
            private String salary_range;
            private String address;
            private String add_time;
            private String work_time;
            private String is_recommend;

            public int getViewType() {
                return viewType;
            }

            /**
             * The class's only setter, and so the only way code can mark a row: for example, a new
             * CareerBean given 101 becomes the empty-page row with every other field null.
             */
            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public int getCareer_id() {
                return career_id;
            }

            public String getCareer_name() {
                return career_name;
            }

            public String getPayment() {
                return payment;
            }

            public String getPart_type() {
                return part_type;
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
             * Ids here are text while area_id and category_id are ints, so ids from the different
             * filters are compared in different ways.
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

            public static class SubBeanX {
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

        public static class PartCategoryBean {
            private int category_id;
            private String category_name;

            public int getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
