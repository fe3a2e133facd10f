package com.sylarix.androidframe.common.permission;

/** Result of a {@link PermissionManager} request. */
public interface PermissionCallback {

    /** All requested permissions are granted; permission is the first of them. */
    void onGranted(String permission);

    /** One or more were refused; permission is the first refused. */
    void onDenied(String permission);
}
