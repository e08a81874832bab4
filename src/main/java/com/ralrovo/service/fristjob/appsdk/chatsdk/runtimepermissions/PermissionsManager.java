/*
 * Keeps one shared queue of PermissionsResultAction objects that are waiting for a runtime
 * permission answer. requestAllManifestPermissionsIfNecessary collects the manifest's dangerous
 * permissions that are not yet granted, registers them on the action, queues it and asks the
 * system. The activity must then forward its onRequestPermissionsResult to
 * notifyPermissionsChange, which offers each result to every queued action and drops the ones that
 * finish. Both entry points are synchronized on the manager, so the queue is never changed by two
 * threads at once.
 */
package com.ralrovo.service.fristjob.appsdk.chatsdk.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks at run time for the dangerous permissions the manifest lists, and hands the answers from
 * onRequestPermissionsResult (notifyPermissionsChange) to the waiting PermissionsResultActions.
 */
public class PermissionsManager {
    /**
     * Every request uses this same code, so answers are not told apart by code; each action
     * matches them by permission name.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager mInstance;

    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * Requests the manifest's dangerous permissions not granted yet. With none missing, the action's
     * onGranted runs at once; otherwise the answer comes through notifyPermissionsChange.
     */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        try {
            // GET_PERMISSIONS fills requestedPermissions with the manifest's uses-permission
            // entries; it is checked for null before use.
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)
                            && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always there
        }
        if (missing.isEmpty()) {
            // With nothing to ask, the action answers at once on the calling thread and is never
            // queued.
            action.onGranted();
            return;
        }
        String[] perms = missing.toArray(new String[missing.size()]);
        // The action must know its permissions before it is queued, because onResult ignores any
        // name it has not registered.
        action.registerPermissions(perms);
        mPendingActions.add(action);
        ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
    }

    /** Called from the activity's onRequestPermissionsResult. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Pairs names and results only up to the shorter array; for example, three names with two
        // results handle the first two and skip the third.
        int size = Math.min(permissions.length, results.length);
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction action = iterator.next();
            for (int i = 0; i < size; i++) {
                // Once an action finishes (on its first denial, or when its last permission is
                // granted), it leaves the queue and gets no more of these results; other actions
                // still see all of them.
                if (action.onResult(permissions[i], results[i])) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    private boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // Compares only the base protection level, so a dangerous permission with extra flags
            // still counts; a name the platform does not know counts as not dangerous and is never
            // asked for.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
