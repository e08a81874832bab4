package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * One titled group of the "more" filter pop-up on the new full-time list (titleId 1 scale, 2
 * industry).
 */
public class FullNewObjectBean {
    private int titleId;
    private String title;
    private List<CareerNewListBean.ResultBean.CompanyindustryBean> list;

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

    public List<CareerNewListBean.ResultBean.CompanyindustryBean> getList() {
        return list;
    }

    public void setList(List<CareerNewListBean.ResultBean.CompanyindustryBean> list) {
        this.list = list;
    }
}
