package com.sylarix.androidframe.common.permission;

/** Same result as {@link PermissionCallback}. */
public interface PermissionListener extends PermissionCallback {
}
