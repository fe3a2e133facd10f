/*
 * References to the library's permission arrays; firstGroup and secondGroup are the very CAMERA
 * and MICROPHONE arrays, so they hold the same permissions.
 */
package com.sylarix.androidframe.permission;

import com.yanzhenjie.permission.Permission;

/**
 * 常用权限组。firstGroup/secondGroup 为直播推流需要的相机与麦克风。
 */
public class PermissionGroups {

    public static final String[] CAMERA = Permission.CAMERA;
    public static final String[] STORAGE = Permission.STORAGE;
    public static final String[] MICROPHONE = Permission.MICROPHONE;

    public static final String[] firstGroup = CAMERA;
    public static final String[] secondGroup = MICROPHONE;
}
