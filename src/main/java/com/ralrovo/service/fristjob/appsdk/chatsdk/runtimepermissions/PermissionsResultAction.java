package com.ralrovo.service.fristjob.appsdk.chatsdk.runtimepermissions;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The caller's answer to a permission request: onGranted once every asked permission is granted,
 * or onDenied with the first one refused. Either runs once, on the main thread.
 */
public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] perms) {
        Collections.addAll(mPermissions, perms);
    }

    /** True when this action is done (it has called onGranted or onDenied). */
    synchronized boolean onResult(String permission, int result) {
        return onResult(permission, result == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
    }

    synchronized boolean onResult(final String permission, Permissions result) {
        if (!mPermissions.remove(permission)) {
            return false;
        }
        if (result == Permissions.DENIED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
            return true;
        }
        // GRANTED, or NOT_FOUND: a permission this platform does not know does not block the rest.
        if (mPermissions.isEmpty()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGranted();
                }
            });
            return true;
        }
        return false;
    }
}
