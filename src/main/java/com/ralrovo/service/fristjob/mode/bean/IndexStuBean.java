/*
 * Plain data classes mirroring the JSON answer of the student home page. A code and a message wrap
 * a result holding carousel entries and career rows. Every type here exposes getters only and is
 * filled by reading the JSON by field name. CareerBean holds the same career fields as
 * CareerNewListBean's CareerBean but has no viewType. Because they are separate types, a row of
 * one cannot be passed where the other is expected.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Whole answer of the student home page (read with Gson from the raw response): code, message,
 * carousel and recommended careers.
 */
public class IndexStuBean {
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
         * Both lists stay null, not empty, when their keys are absent, so callers must check for
         * null before looping.
         */
        private List<CarouselBean> carousel;
        private List<CareerBean> career;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<CareerBean> getCareer() {
            return career;
        }

        /**
         * type 1 school, 2 company (both open the school page), 5 outside link (jump_address).
         */
        public static class CarouselBean {
            private int id;
            private int type;
            private String img;
            private String title;
            /**
             * collect_id is a String while id is an int, so the two cannot be compared without
             * converting one.
             */
            private String collect_id;
            /**
             * For type 5 this is the target; it stays null whenever the JSON leaves the key out.
             */
            private String jump_address;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getCollect_id() {
                return collect_id;
            }

            public String getJump_address() {
                return jump_address;
            }
        }

        /**
         * Has no viewType field, so no placeholder row can be marked on a home-page list of these.
         */
        public static class CareerBean {
            private int career_id;
            private String career_name;
            private String education;
            private String working_life;
            private String address;
            private String add_time;
            private String salary_range;
            private String company_name;
            /**
             * A float read from a JSON number; a missing score reads as 0.
             */
            private float company_score;
            private String is_recommend;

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
    }
}
