/*
 * Holds the same two references as PermissionGroup: the library's camera and storage arrays.
 */
package com.sylarix.androidframe.permission;

import com.yanzhenjie.permission.Permission;

/**
 * 常用权限组。
 */
public class Permissions {

    public static final String[] CAMERA = Permission.CAMERA;
    public static final String[] STORAGE = Permission.STORAGE;
}
