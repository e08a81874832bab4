/*
 * Models one row of the student home list with a single class for every row kind, so a row fills
 * only the fields its kind needs and the rest stay null or 0. Unlike the other beans, it has
 * setters, so rows can be built in code and not only parsed.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * One row of the student home list; viewType 1 carousel, 2 "all", 3 icon strip, 4 title, 5 career.
 */
public class ViewBean {
    /**
     * Set through setViewType when a row is built; a new ViewBean starts at 0, which matches none
     * of the listed kinds.
     */
    private int viewType;
    /**
     * Holds items of the carousel type nested in IndexStuBean, not a type of its own.
     */
    private List<IndexStuBean.ResultBean.CarouselBean> carousel;
    private List<IconBannerBean> iconbanner;
    private int career_id;
    private String career_name;
    private String education;
    private String working_life;
    private String address;
    private String add_time;
    private String salary_range;
    private String company_name;
    /**
     * A float, so an unset score reads 0.0, the same as a real score of zero.
     */
    private float company_score;
    /**
     * Has a setter but no getter in this class, so outside code cannot read it back through the
     * bean.
     */
    private String is_recommend;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<IndexStuBean.ResultBean.CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<IndexStuBean.ResultBean.CarouselBean> carousel) {
        this.carousel = carousel;
    }

    public List<IconBannerBean> getIconbanner() {
        return iconbanner;
    }

    public void setIconbanner(List<IconBannerBean> iconbanner) {
        this.iconbanner = iconbanner;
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

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public float getCompany_score() {
        return company_score;
    }

    public void setCompany_score(float company_score) {
        this.company_score = company_score;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }
}
