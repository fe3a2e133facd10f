/*
 * Aliases of the library's permission arrays: PERMISSIONS_FIRST and PERMISSIONS_SECOND are the
 * same array objects as CAMERA and STORAGE, not copies.
 */
package com.sylarix.androidframe.permission;

import com.yanzhenjie.permission.Permission;

/**
 * 常用权限组。PERMISSIONS_FIRST/PERMISSIONS_SECOND 为拍摄并选取视频需要的相机与存储。
 */
public class PermissionConstants {

    public static final String[] CAMERA = Permission.CAMERA;
    public static final String[] STORAGE = Permission.STORAGE;

    public static final String[] PERMISSIONS_FIRST = CAMERA;
    public static final String[] PERMISSIONS_SECOND = STORAGE;
}
