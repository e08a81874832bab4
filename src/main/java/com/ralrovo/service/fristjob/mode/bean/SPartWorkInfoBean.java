/*
 * Holds one part-time job detail split into three nested parts: career for the posting, company
 * for the posting account and user for a person summary, each a static nested class with its own
 * fields. The outer getters and setters only store and return references, so a part that is not
 * supplied stays null, and callers must check it before reading into it. Nested field names follow
 * the keys in the sample comment, and the nested classes keep several id-and-name pairs as
 * separate strings that no code here keeps consistent.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class SPartWorkInfoBean {

    /**
     * career : {"address":"","address_info":"","area_id":"","c_user_id":"","career_category":"","career_category_name":"","career_id":0,"career_name":"","career_type":"","city_id":"","city_name":"","collect_id":"","education":"","education_name":"","industry_id":"","industry_name":"","information":"","job_responsibilities":"","part_type":"","payment":"","payment_name":"","province_id":"","qualification":"","recruit_number":"","salary_range":"","user_phone":"","work_time":"","working_life":"","working_life_name":""}
     * company : {"auth_type":"","c_user_id":0,"career_name":"","company_address":"","company_img":"","company_name":"","user_phone":""}
     * user : {"auth_type":"","career_name":"","career_total":0,"user_img":"","user_name":""}
     */

    private CareerBean career;
    /**
     * company and career both carry c_user_id and career_name, each stored on its own; nothing
     * copies between them, so the two can hold different values.
     */
    private CompanyBean company;
    /**
     * Kept separate from company even though both carry auth_type and career_name; the class
     * treats them as unrelated values.
     */
    private UserBean user;

    public CareerBean getCareer() {
        return career;
    }

    /**
     * Stores the passed reference without copying, so later changes to that CareerBean object show
     * through getCareer.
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
     * Posting fields, nearly all strings: only career_id is an int, so numeric-looking keys such
     * as recruit_number, city_id or province_id stay as text that callers must parse themselves.
     */
    public static class CareerBean {
        /**
         * address :
         * address_info :
         * area_id :
         * c_user_id :
         * career_category :
         * career_category_name :
         * career_id : 0
         * career_name :
         * career_type :
         * city_id :
         * city_name :
         * collect_id :
         * education :
         * education_name :
         * industry_id :
         * industry_name :
         * information :
         * job_responsibilities :
         * part_type :
         * payment :
         * payment_name :
         * province_id :
         * qualification :
         * recruit_number :
         * salary_range :
         * user_phone :
         * work_time :
         * working_life :
         * working_life_name :
         */

        private String address;
        private String address_info;
        private String area_id;
        /**
         * A String here, whereas CompanyBean declares c_user_id as an int, so comparing the two
         * needs a conversion.
         */
        private String c_user_id;
        /**
         * career_category holds a value and career_category_name its text; the class never derives
         * one from the other, so each setter must be called for its own key.
         */
        private String career_category;
        private String career_category_name;
        /**
         * The only int in CareerBean; it reads 0 until set, which looks the same as an id of 0.
         */
        private int career_id;
        private String career_name;
        private String career_type;
        /**
         * city_id, province_id and area_id are three independent strings with no check that they
         * agree; city_name is likewise stored apart from city_id.
         */
        private String city_id;
        private String city_name;
        /**
         * Kept as a string that reads null until set; the class attaches no meaning to an empty
         * value versus a missing one.
         */
        private String collect_id;
        /**
         * education and education_name are two separate strings; the same pattern applies to
         * working_life with working_life_name and payment with payment_name.
         */
        private String education;
        private String education_name;
        private String industry_id;
        private String industry_name;
        /**
         * information, qualification and job_responsibilities are plain text fields stored as
         * given, with no length or content checks.
         */
        private String information;
        private String job_responsibilities;
        /**
         * Stored as text, so any branch on this type compares strings.
         */
        private String part_type;
        private String payment;
        private String payment_name;
        private String province_id;
        private String qualification;
        /**
         * Count kept as a string, so adding or comparing needs a parse that can fail on
         * non-numeric text.
         */
        private String recruit_number;
        private String salary_range;
        /**
         * CareerBean and CompanyBean each keep their own user_phone; setting one does not change
         * the other.
         */
        private String user_phone;
        /**
         * Work time as free text; this class does no parsing or range check.
         */
        private String work_time;
        private String working_life;
        private String working_life_name;

        /**
         * Accessors in this class are not in field order, so look them up by name rather than by
         * position.
         */
        public String getUser_phone() {
            return user_phone;
        }

        public String getPart_type() {
            return part_type;
        }

        public void setPart_type(String part_type) {
            this.part_type = part_type;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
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

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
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

        public String getWorking_life() {
            return working_life;
        }

        public void setWorking_life(String working_life) {
            this.working_life = working_life;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public int getCareer_id() {
            return career_id;
        }

        public void setCareer_id(int career_id) {
            this.career_id = career_id;
        }

        public String getCareer_name() {
            return career_name;
        }

        public String getC_user_id() {
            return c_user_id;
        }

        public void setC_user_id(String c_user_id) {
            this.c_user_id = c_user_id;
        }

        public void setCareer_name(String career_name) {
            this.career_name = career_name;
        }

        public String getCareer_type() {
            return career_type;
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

        public String getRecruit_number() {
            return recruit_number;
        }

        public void setRecruit_number(String recruit_number) {
            this.recruit_number = recruit_number;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public String getJob_responsibilities() {
            return job_responsibilities;
        }

        public void setJob_responsibilities(String job_responsibilities) {
            this.job_responsibilities = job_responsibilities;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Account fields shown beside a posting; c_user_id is the only int and reads 0 until set, and
     * the rest are strings that read null.
     */
    public static class CompanyBean {
        /**
         * auth_type :
         * c_user_id : 0
         * career_name :
         * company_address :
         * company_img :
         * company_name :
         * user_phone :
         */

        private String auth_type;
        /**
         * Held as an int here, while the same key is a String in CareerBean; parse or format one
         * side when matching them.
         */
        private int c_user_id;
        private String career_name;
        private String company_address;
        /**
         * Image kept as a plain string; nothing here loads or checks it.
         */
        private String company_img;
        private String company_name;
        private String user_phone;

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getCareer_name() {
            return career_name;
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

        public String getCompany_name() {
            return company_name;
        }

        public String getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }
    }

    /**
     * Person summary with a count: career_total is the only int and reads 0 until set, which
     * matches a real total of 0.
     */
    public static class UserBean {
        /**
         * auth_type :
         * career_name :
         * career_total : 0
         * user_img :
         * user_name :
         */

        private String auth_type;
        private String career_name;
        /**
         * Count supplied with the record rather than computed from any list here, so it changes
         * only through setCareer_total.
         */
        private int career_total;
        private String user_img;
        /**
         * Name and image are stored as given; user_img is unrelated to the company_img field of
         * CompanyBean.
         */
        private String user_name;

        /**
         * auth_type appears in both UserBean and CompanyBean as independent strings; neither class
         * reads the other's.
         */
        public String getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }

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
    }
}
