package com.sylarix.androidframe.permission.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.permission.api.PermissionDenyHandler;
import com.sylarix.androidframe.permission.api.PermissionFailureHandler;
import com.sylarix.androidframe.permission.api.PermissionListener;

import java.util.ArrayList;

/**
 * 权限代理接口
 */

public interface PermissionDelegate {

    /**
     * 注入Context
     *
     * @param context 上下文
     */
    void setContext(Context context);

    /**
     * 设置权限回调
     *
     * @param listener 权限授予结果
     */
    void setPermissionListener(PermissionListener listener);

    /**
     * 设置待请求的权限列表
     *
     * @param permissions 待请求的权限列表
     */
    void setPermissions(ArrayList<String> permissions);

    /**
     * 设置是否跳过权限请求解释
     *
     * @param skip true=跳过；false=不跳过，默认不跳过；
     */
    void setSkipRationale(boolean skip);

    /**
     * 设置是否显示权限说明Dialog
     *
     * @param process true=显示；false=不显示，默认显示；
     */
    void setShowSettingDialog(boolean process);

    /**
     * 设置权限被拒绝后的处理逻辑
     *
     * @param handler 拒绝后的处理逻辑；
     */
    void setDeniedHandler(PermissionDenyHandler handler);

    /**
     * 设置权限被拒绝并且不再提示后的处理逻辑；
     *
     * @param handler 失败处理逻辑；
     */
    void setFailureHandler(PermissionFailureHandler handler);

    /**
     * 保存暂存的将要请求的权限组列表，并发起请求。
     *
     * @param permissions 要待请求的权限组
     */
    void savePendingPermissions(@NonNull ArrayList<String> permissions);

    /**
     * 开始请求
     *
     * @param permissionGroups 需要请求的权限组
     */
    void requestPermissions(@NonNull String[]... permissionGroups);

    /**
     * 处理Activity返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 资源回收，重置状态
     */
    void reset();
}
