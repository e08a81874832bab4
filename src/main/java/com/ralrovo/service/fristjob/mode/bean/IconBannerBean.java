/*
 * Mutable holder for one icon-strip entry: an int icon, a title, content text and a separate int
 * iconId, each reached through plain accessors.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * One entry of the icon strip on the student home page (made locally).
 */
public class IconBannerBean {
    /**
     * icon and iconId are independent ints; setting one leaves the other unchanged.
     */
    private int icon;
    private String title;
    private String content;
    private int iconId;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
