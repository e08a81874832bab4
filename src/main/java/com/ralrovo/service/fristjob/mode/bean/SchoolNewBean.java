/*
 * Models the career-talk list together with the school names and time ranges its filters offer.
 * Only viewType can be set from code; the reader fills the rest, which is kept as received.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

/**
 * Career-talk list with its filter lists (schools, time ranges).
 */
public class SchoolNewBean {
    private List<SchoolBean> school;
    private List<Direct_schoolBean> direct_school;
    private List<Direct_timeBean> direct_time;

    public List<SchoolBean> getSchool() {
        return school;
    }

    public List<Direct_schoolBean> getDirect_school() {
        return direct_school;
    }

    public List<Direct_timeBean> getDirect_time() {
        return direct_time;
    }

    /**
     * One career talk. viewType is set only on the local placeholder row (101) shown for an empty
     * page.
     */
    public static class SchoolBean {
        /**
         * 0 on server rows without the key, which keeps them apart from the 101 placeholder.
         */
        private int viewType;
        private int school_id;
        private String school_title;
        private String start_time;
        private String address;
        /**
         * An int, so a talk with no collect_id reads as 0.
         */
        private int collect_id;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getSchool_id() {
            return school_id;
        }

        public String getSchool_title() {
            return school_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getAddress() {
            return address;
        }

        public int getCollect_id() {
            return collect_id;
        }
    }

    public static class Direct_schoolBean {
        private String school_name;

        public String getSchool_name() {
            return school_name;
        }
    }

    public static class Direct_timeBean {
        /**
         * Both ends of a time range are text, so comparing or sorting them needs parsing, which
         * this class does not do.
         */
        private String start_time;
        private String stop_time;

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }
    }
}
