/*
 * Wraps the single resume_status int, which reads 0 until set.
 */
package com.ralrovo.service.fristjob.mode.bean;

public class SChiefInfoStateBean {

    /**
     * resume_status : 0
     */

    private int resume_status;

    public int getResume_status() {
        return resume_status;
    }

    public void setResume_status(int resume_status) {
        this.resume_status = resume_status;
    }
}
