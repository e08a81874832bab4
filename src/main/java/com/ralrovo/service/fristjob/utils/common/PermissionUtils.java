package com.ralrovo.service.fristjob.utils.common;

/**
 * Permission request callbacks.
 */
public class PermissionUtils {

    /** Told which request (by its code) has been granted. */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }
}
