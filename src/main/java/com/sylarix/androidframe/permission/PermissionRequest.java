/*
 * Renamed references to the library's camera, microphone and storage permission arrays; no copies
 * are made.
 */
package com.sylarix.androidframe.permission;

import com.yanzhenjie.permission.Permission;

/**
 * 常用权限组。
 */
public class PermissionRequest {

    public static final String[] CAMERA_PERMISSION = Permission.CAMERA;
    public static final String[] AUDIO_PERMISSION = Permission.MICROPHONE;
    public static final String[] STORAGE_PERMISSION = Permission.STORAGE;
}
