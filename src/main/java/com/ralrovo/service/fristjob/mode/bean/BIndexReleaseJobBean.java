package com.ralrovo.service.fristjob.mode.bean;

import android.content.Intent;

/**
 * EventBus event: an activity result that BIndexNewActivity hands on to its release-job fragment.
 */
public class BIndexReleaseJobBean {
    private int requestCode;
    private Intent data;

    public BIndexReleaseJobBean(int requestCode, Intent data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Intent getData() {
        return data;
    }
}
