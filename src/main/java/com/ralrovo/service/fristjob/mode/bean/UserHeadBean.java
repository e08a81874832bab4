package com.ralrovo.service.fristjob.mode.bean;

/**
 * Whole answer of an image upload (read with Gson from the raw response). rtnCode comes as text.
 */
public class UserHeadBean {
    private String rtnCode;
    private String rtnMsg;
    private ResultBean result;

    public String getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * path is what the app sends back when saving; show_path is the address to show.
     */
    public static class ResultBean {
        private String path;
        private String show_path;

        public String getPath() {
            return path;
        }

        public String getShow_path() {
            return show_path;
        }
    }
}
