package com.sylarix.androidframe.permission.api;

import com.yanzhenjie.permission.Rationale;

/**
 * 权限被拒绝（还可再次请求）时的处理。
 */
public interface PermissionDenyHandler {

    /**
     * @param requestCode 请求码
     * @param rationale   继续或取消这次请求
     */
    void handle(int requestCode, Rationale rationale);
}
