/*
 * Holds one discussion floor read from a reply: info carries the opening post and list the
 * replies, each reply with the same author, time and text fields plus its own floor id and quoted
 * text. The classes have no setters or constructors, so their fields stay null or 0 unless a
 * reflective reader, such as a JSON parser, fills them.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * A discussion floor: its first post and the replies.
 */
public class NewFloorBean {
    private InfoBean info;
    /**
     * Kept in the order received; the getter hands out this list itself, so a caller that changes
     * it changes the bean.
     */
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The first post of the floor.
     */
    public static class InfoBean {
        private String user_img;
        private String user_name;
        private String add_time;
        private String discuss_info;

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDiscuss_info() {
            return discuss_info;
        }
    }

    /**
     * A reply; me_discuss_info is not empty when it answers the student's own post.
     */
    public static class ListBean {
        /**
         * An int, so a reply arriving without the value reads as 0.
         */
        private int floor_id;
        private String user_img;
        private String user_name;
        private String add_time;
        private String discuss_info;
        private String me_discuss_info;

        public int getFloor_id() {
            return floor_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDiscuss_info() {
            return discuss_info;
        }

        public String getMe_discuss_info() {
            return me_discuss_info;
        }
    }
}
