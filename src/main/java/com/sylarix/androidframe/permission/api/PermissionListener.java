/*
 * Callback that receives the outcome of a permission request, either success or failure.
 */
package com.sylarix.androidframe.permission.api;

import android.annotation.SuppressLint;

public interface PermissionListener {

    /**
     * 权限获取成功后回调的方法
     */
    @SuppressLint("MissingPermission")
    void onPermissionSuccessful();

    /**
     * 权限获取失败后回调的方法
     */
    void onPermissionFailure();
}
