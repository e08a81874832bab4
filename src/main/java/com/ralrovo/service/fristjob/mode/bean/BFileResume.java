package com.ralrovo.service.fristjob.mode.bean;

/**
 * The student's uploaded file resume. accessory_id is empty or "0" when there is none.
 */
public class BFileResume {
    private String accessory_id;
    private String name;
    private String time;

    public String getAccessory_id() {
        return accessory_id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
