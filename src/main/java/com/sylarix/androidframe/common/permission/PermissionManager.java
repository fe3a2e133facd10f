/*
 * Requests runtime permissions through the AndPermission library from one shared instance and
 * reports to a PermissionCallback. Permissions already held are answered at once on the calling
 * thread, with no dialog; otherwise the library prompts and the result arrives later through its
 * listener.
 */
package com.sylarix.androidframe.common.permission;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/** Runtime permission requests through AndPermission; already granted ones answer at once. */
public class PermissionManager {

    /**
     * One request code serves every request; each request binds its own listener, and the code it
     * receives is not checked.
     */
    private static final int REQUEST_CODE = 0x100;

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Context context, final PermissionCallback callback, final String... permissions) {
        if (AndPermission.hasPermission(context, permissions)) {
            // The length check guards the index when no permissions are passed.
            callback.onGranted(permissions.length > 0 ? permissions[0] : null);
            return;
        }
        AndPermission.with(context)
                .requestCode(REQUEST_CODE)
                .permission(permissions)
                .callback(new com.yanzhenjie.permission.PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> granted) {
                        // Reports the first requested permission, not an entry from granted.
                        callback.onGranted(permissions[0]);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> denied) {
                        // Falls back to the first requested permission when the denied list is
                        // null or empty.
                        callback.onDenied(denied == null || denied.isEmpty() ? permissions[0] : denied.get(0));
                    }
                })
                .start();
    }

    public void requestPermission(Context context, PermissionCallback callback, String... permissions) {
        requestPermissions(context, callback, permissions);
    }

    public void request(Context context, PermissionCallback callback, String... permissions) {
        requestPermissions(context, callback, permissions);
    }
}
