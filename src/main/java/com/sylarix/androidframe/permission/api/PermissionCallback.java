package com.sylarix.androidframe.permission.api;

/**
 * 权限请求结果回调，同 {@link PermissionListener}。
 */
public interface PermissionCallback extends PermissionListener {
}
