package com.ralrovo.service.fristjob.mode.bean;

/**
 * One option of a drop-down filter menu: the shown name and the id sent with the request.
 */
public class DraBean {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
