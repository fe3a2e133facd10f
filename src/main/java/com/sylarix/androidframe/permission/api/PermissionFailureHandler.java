package com.sylarix.androidframe.permission.api;

/**
 * 权限被拒绝且不再提示时的处理（例如引导到设置页）。
 */
public interface PermissionFailureHandler {

    /**
     * @param requestCode 从设置页返回时 onActivityResult 应收到的请求码
     */
    void handle(int requestCode);
}
