package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * One titled group of the "more" filter pop-up on the student's full-time list (titleId 0
 * financing, 1 scale, 2 industry).
 */
public class FullObjectBean {
    private int titleId;
    private String title;
    private List<CareerListBean.CompanyindustryBean> list;

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CareerListBean.CompanyindustryBean> getList() {
        return list;
    }

    public void setList(List<CareerListBean.CompanyindustryBean> list) {
        this.list = list;
    }
}
