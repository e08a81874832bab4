package com.ralrovo.service.fristjob.mode.bean;

import com.google.gson.JsonObject;

/**
 * A system (push) message. status "0" not read, "1" read.
 */
public class SystemMessage {
    private int message_id;
    private String message_title;
    private String message_info;
    private String add_time;
    private String status;
    private JsonObject extras;   //the push extras (message type and its data), passed on as JSON

    public int getMessage_id() {
        return message_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getMessage_info() {
        return message_info;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }

    public JsonObject getExtras() {
        return extras;
    }
}
