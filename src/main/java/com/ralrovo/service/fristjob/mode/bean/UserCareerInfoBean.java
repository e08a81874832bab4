/*
 * Holds one row of career-related display data: title, industry, address, salary text and free
 * content, plus lists of skill entries and dated child entries and an int viewType. Getters and
 * setters store and return values unchanged, and lists are passed by reference. getContent and
 * setContent share the titleName field with getTitleName and setTitleName.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

public class UserCareerInfoBean {
    /**
     * Backs two accessor pairs, so a value written through setContent is what getTitleName
     * returns, and the reverse.
     */
    private String titleName;
    private List<SkillsBeanChild> skillsBeanChildren;
    private String industry;
    private String career_name;
    private String address;
    private String salary_range;
    private String infoContent;

    private List<CareerInfoBeanChild> careerInfoBeanChildren;
    /**
     * An int that reads 0 until set; the class keeps no set of allowed values, so any value stored
     * is returned as is.
     */
    private int viewType;
    private String accessory_id;



    /**
     * infoTime is free text, with no date parsing.
     */
    private String infoTime;

    public String getAccessory_id() {
        return accessory_id;
    }

    public void setAccessory_id(String accessory_id) {
        this.accessory_id = accessory_id;
    }

    public int getViewType() {
        return viewType;
    }
    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getIndustry() {
        return industry;
    }

    public List<SkillsBeanChild> getSkillsBeanChildren() {
        return skillsBeanChildren;
    }

    public void setSkillsBeanChildren(List<SkillsBeanChild> skillsBeanChildren) {
        this.skillsBeanChildren = skillsBeanChildren;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public List<CareerInfoBeanChild> getCareerInfoBeanChildren() {
        return careerInfoBeanChildren;
    }

    public void setCareerInfoBeanChildren(List<CareerInfoBeanChild> careerInfoBeanChildren) {
        this.careerInfoBeanChildren = careerInfoBeanChildren;
    }

    /**
     * Returns titleName, the same field getTitleName reads; infoContent is read only through
     * getInfoContent.
     */
    public String getContent() {
        return titleName;
    }

    /**
     * Writes titleName, so it overwrites whatever setTitleName stored before, and the reverse.
     */
    public void setContent(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Child entry of four strings; childDay is text, so sorting entries by day needs parsing by
     * the caller.
     */
    public static class CareerInfoBeanChild {
        /**
         * childTitle :
         * childName :
         * childDay :
         * childContent :
         */

        private String childTitle;
        private String childName;
        private String childDay;
        private String childContent;

        public String getChildTitle() {
            return childTitle;
        }

        public void setChildTitle(String childTitle) {
            this.childTitle = childTitle;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public String getChildDay() {
            return childDay;
        }

        public void setChildDay(String childDay) {
            this.childDay = childDay;
        }

        public String getChildContent() {
            return childContent;
        }

        public void setChildContent(String childContent) {
            this.childContent = childContent;
        }
    }

    /**
     * Skill entry of a name string and a time string, both null until set and returned unchanged.
     */
    public static class SkillsBeanChild {
        private String skillsNmae;
        private String skillsTime;

        public String getSkillsNmae() {
            return skillsNmae;
        }

        public void setSkillsNmae(String skillsNmae) {
            this.skillsNmae = skillsNmae;
        }

        public String getSkillsTime() {
            return skillsTime;
        }

        public void setSkillsTime(String skillsTime) {
            this.skillsTime = skillsTime;
        }
    }
}
