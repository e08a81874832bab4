/*
 * Assembles a career detail from three nested parts: CareerBean with the job posting, CompanyBean
 * with the employer and UserBean with a user. The outer object only holds references to them, and
 * each part is null until set, so readers should check career, company and user before use. Ids
 * are typed inconsistently across the parts: career_id and CompanyBean's c_user_id are ints, while
 * collect_id, company_id, city_id and UserBean's c_user_id are strings, so matching ids across
 * parts needs a conversion. All accessors are plain assignments with no validation.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class CareerInfoBean {

    private CareerBean career;
    private CompanyBean company;
    private UserBean user;

    public CareerBean getCareer() {
        return career;
    }

    /**
     * Stores the given part by reference, so later changes to that CareerBean are seen through
     * getCareer.
     */
    public void setCareer(CareerBean career) {
        this.career = career;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Job posting part; career_id is its only int field, and every other field is a String,
     * including counts such as recruit_number.
     */
    public static class CareerBean {

        private int career_id;
        private String career_category_name;
        /**
         * Held alongside city_id, province_id and area_id; nothing links the name to the ids, so
         * updating one leaves the others unchanged.
         */
        private String city_name;
        /**
         * Null until set; because it is a String, comparisons on it need equals rather than ==.
         */
        private String collect_id;
        /**
         * Paired with education below, just as working_life is paired with working_life_name; each
         * field in a pair is set separately, so the two can disagree.
         */
        private String education_name;
        private String working_life;
        private String career_name;
        /**
         * A String here, whereas BDirectBean keeps career_type as an int.
         */
        private String career_type;
        private String salary_range;
        private String working_life_name;
        private String education;
        /**
         * Stored as text, so arithmetic on it needs parsing first.
         */
        private String recruit_number;
        /**
         * Three free-text sections held separately; each may be null on its own.
         */
        private String information;
        private String qualification;
        private String job_responsibilities;
        /**
         * address and address_info are separate strings, and neither is built from the other.
         */
        private String address;
        private String address_info;
        private String add_time;
        private String area_id;
        private String province_id;
        /**
         * Paired with career_category_name; the code keeps no link between the two.
         */
        private String career_category;
        private String city_id;

        public int getCareer_id() {
            return career_id;
        }

        /**
         * Accepts any int, including 0 and negatives; nothing checks that the id exists.
         */
        public void setCareer_id(int career_id) {
            this.career_id = career_id;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public void setCareer_name(String career_name) {
            this.career_name = career_name;
        }

        public String getCareer_type() {
            return career_type;
        }

        public String getRecruit_number() {
            return recruit_number;
        }

        public void setRecruit_number(String recruit_number) {
            this.recruit_number = recruit_number;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getAddress_info() {
            return address_info;
        }

        public void setAddress_info(String address_info) {
            this.address_info = address_info;
        }

        public String getWorking_life_name() {
            return working_life_name;
        }

        public void setWorking_life_name(String working_life_name) {
            this.working_life_name = working_life_name;
        }


        public String getCareer_category() {
            return career_category;
        }

        public void setCareer_category(String career_category) {
            this.career_category = career_category;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCareer_category_name() {
            return career_category_name;
        }

        public void setCareer_category_name(String career_category_name) {
            this.career_category_name = career_category_name;
        }

        public String getEducation_name() {
            return education_name;
        }

        public void setEducation_name(String education_name) {
            this.education_name = education_name;
        }

        public void setCareer_type(String career_type) {
            this.career_type = career_type;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public void setSalary_range(String salary_range) {
            this.salary_range = salary_range;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getWorking_life() {
            return working_life;
        }

        public void setWorking_life(String working_life) {
            this.working_life = working_life;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getJob_responsibilities() {
            return job_responsibilities;
        }

        public void setJob_responsibilities(String job_responsibilities) {
            this.job_responsibilities = job_responsibilities;
        }
    }

    /**
     * Employer part; c_user_id, discuss_total and discuss_score are ints, and the rest are
     * strings, including company_id.
     */
    public static class CompanyBean {

        private String company_name;
        private String company_img;
        private String company_industry;
        /**
         * Type and scale are free text rather than numeric codes.
         */
        private String company_type;
        private String company_scale;
        private String team_highlights;
        /**
         * Career name held on the company part as well as on CareerBean and UserBean; the three
         * copies are independent.
         */
        private String career_name;
        private String company_id;
        private int c_user_id;
        /**
         * Count and score read 0 when never set, so a true 0 looks the same as a value that was
         * never filled in.
         */
        private int discuss_total;
        /**
         * Whole number only, so a fractional score cannot be stored here.
         */
        private int discuss_score;

        public int getC_user_id() {
            return c_user_id;
        }

        public void setC_user_id(int c_user_id) {
            this.c_user_id = c_user_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getTeam_highlights() {
            return team_highlights;
        }

        public String getCareer_name() {
            return career_name;
        }

        public void setCareer_name(String career_name) {
            this.career_name = career_name;
        }

        public void setTeam_highlights(String team_highlights) {
            this.team_highlights = team_highlights;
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

        /**
         * Like user_img in UserBean, it is a string returned as stored; loading the image is left
         * to callers.
         */
        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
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

        public String getCompany_id() {
            return company_id;
        }

        /**
         * company_id is a String, while c_user_id on the same part is an int.
         */
        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }
    }

    /**
     * User part; career_total is its only int field.
     */
    public static class UserBean {

        private String user_name;
        private String user_img;
        private String career_name;
        /**
         * Count reads 0 when never set.
         */
        private int career_total;
        /**
         * A String here but an int in CompanyBean, so comparing the two needs Integer.parseInt or
         * String.valueOf, and parsing null or non-digit text throws NumberFormatException.
         */
        private String c_user_id;
        /**
         * An id separate from c_user_id; the code never derives one from the other.
         */
        private String chat_user_id;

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

        public String getC_user_id() {
            return c_user_id;
        }

        public void setC_user_id(String c_user_id) {
            this.c_user_id = c_user_id;
        }

        public String getCareer_name() {
            return career_name;
        }

        public void setCareer_name(String career_name) {
            this.career_name = career_name;
        }

        public int getCareer_total() {
            return career_total;
        }

        public void setCareer_total(int career_total) {
            this.career_total = career_total;
        }

        public String getChat_user_id() {
            return chat_user_id;
        }

        public void setChat_user_id(String chat_user_id) {
            this.chat_user_id = chat_user_id;
        }
    }
}
