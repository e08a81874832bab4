/*
 * Models a three-level tree of career entries: the outer object, its SubBeanX children and their
 * SubBean leaves each carry an int id, a name and a checked flag. Each level's flag is
 * independent, so ticking a child does not change its parent, and ticking a parent does not change
 * its children. The sub lists are null until set, so walking the tree needs a null check at each
 * level.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * 晋升之路
 */

public class CareerChangeBaen {


    /**
     * Defaults to false and is read through ischecked() rather than a get- or is-prefixed getter.
     */
    private boolean ischecked;
    private int career_list_id;
    private String career_list_name;
    private List<SubBeanX> sub;

    public int getCareer_list_id() {
        return career_list_id;
    }

    public void setCareer_list_id(int career_list_id) {
        this.career_list_id = career_list_id;
    }

    public String getCareer_list_name() {
        return career_list_name;
    }

    public void setCareer_list_name(String career_list_name) {
        this.career_list_name = career_list_name;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through here.
     */
    public void setSub(List<SubBeanX> sub) {
        this.sub = sub;
    }

    /**
     * Middle level, shaped like the outer class but holding SubBean leaves instead of SubBeanX
     * entries.
     */
    public static class SubBeanX {

        private boolean ischecked;
        private int career_list_id;
        private String career_list_name;
        private List<SubBean> sub;

        public boolean ischecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public int getCareer_list_id() {
            return career_list_id;
        }

        public void setCareer_list_id(int career_list_id) {
            this.career_list_id = career_list_id;
        }

        public String getCareer_list_name() {
            return career_list_name;
        }

        public void setCareer_list_name(String career_list_name) {
            this.career_list_name = career_list_name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * Leaf level: it has no sub list, so the tree ends here.
         */
        public static class SubBean {
            private boolean ischecked;
            private int career_list_id;
            private String career_list_name;

            public int getCareer_list_id() {
                return career_list_id;
            }

            public boolean ischecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }

            public void setCareer_list_id(int career_list_id) {
                this.career_list_id = career_list_id;
            }

            public String getCareer_list_name() {
                return career_list_name;
            }

            public void setCareer_list_name(String career_list_name) {
                this.career_list_name = career_list_name;
            }
        }
    }
}
