package com.sylarix.androidframe.permission.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.ArrayList;

public interface PermissionApi {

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
     * @param permissionGroup 暂存的将要请求的权限组列表
     */
    void savePendingPermissions(@NonNull ArrayList<String> permissionGroup);

    /**
     * 请求权限
     *
     * @param permissionGroups 需要请求的权限组
     */
    void requestPermissions(@NonNull String[]... permissionGroups);

    /**
     * 到设置页面设置权限后再返回自己app时应该回调这个方法
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 重置状态并释放引用。
     */
    void reset();
}
