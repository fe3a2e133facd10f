/*
 * Gives callers a permission requester that is configured through a builder and forwards every
 * call unchanged to a PermissionProxy held in a field. The builder collects the context, listener,
 * flags and handlers, and build() hands them to the private constructor, which pushes each one
 * into the proxy. A request then runs inside the proxy. The host must forward onActivityResult so
 * that coming back from the system settings page can retry denied permissions. reset() clears the
 * proxy's state, and after that the context and listener must be supplied again before another
 * request.
 */
package com.sylarix.androidframe.permission;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.permission.api.PermissionBase;
import com.sylarix.androidframe.permission.api.PermissionDenyHandler;
import com.sylarix.androidframe.permission.api.PermissionFailureHandler;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.androidframe.permission.impl.PermissionDelegate;
import com.sylarix.androidframe.permission.impl.PermissionProxy;

import java.util.ArrayList;

public class PermissionHelper extends PermissionBase {

    private static final String TAG = "U1CityPermission";

    /**
     * Each helper owns its own proxy, so separate helpers keep separate listeners and pending
     * lists.
     */
    private PermissionDelegate proxy = new PermissionProxy();

    public static class PermissionBuilder {

        private Context context;

        private PermissionListener permissionListener = null;

        /**
         * No builder method assigns this, so build() always passes null to setPermissions and the
         * proxy starts with no pending list.
         */
        private ArrayList<String> permissions = null;

        private boolean skipRationale = false;

        /**
         * The default of true matches the proxy's own default, so a builder that never sets it
         * leaves dialogs on.
         */
        private boolean showSettingDialog = true;

        private PermissionDenyHandler deniedHandler = null;

        private PermissionFailureHandler failureHandler = null;

        public PermissionBuilder(Context context) {
            this.context = context;
        }

        public PermissionBuilder setPermissionListener(PermissionListener permissionListener) {
            this.permissionListener = permissionListener;
            return this;
        }

        /**
         * setListener and setCallback are aliases, and whichever of the three is called last wins,
         * since all of them write the same field.
         */
        public PermissionBuilder setListener(PermissionListener permissionListener) {
            return setPermissionListener(permissionListener);
        }

        public PermissionBuilder setCallback(PermissionListener permissionListener) {
            return setPermissionListener(permissionListener);
        }

        public PermissionBuilder setSkipRationale(boolean skipRationale) {
            this.skipRationale = skipRationale;
            return this;
        }

        public PermissionBuilder setShowSettingDialog(boolean showSettingDialog) {
            this.showSettingDialog = showSettingDialog;
            return this;
        }

        public PermissionBuilder setDeniedHandler(PermissionDenyHandler deniedHandler) {
            this.deniedHandler = deniedHandler;
            return this;
        }

        public PermissionBuilder setFailureHandler(PermissionFailureHandler failureHandler) {
            this.failureHandler = failureHandler;
            return this;
        }

        public PermissionHelper build() {
            return new PermissionHelper(this);
        }
    }

    /**
     * Same as {@link PermissionBuilder}.
     */
    public static class Builder extends PermissionBuilder {

        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * Private, so instances come only from build() on PermissionBuilder or its Builder subclass;
     * the setters can run in any order because the proxy only stores each value.
     */
    private PermissionHelper(PermissionBuilder builder) {
        setContext(builder.context);
        setPermissionListener(builder.permissionListener);
        setPermissions(builder.permissions);
        setSkipRationale(builder.skipRationale);
        setShowSettingDialog(builder.showSettingDialog);
        setDeniedHandler(builder.deniedHandler);
        setFailureHandler(builder.failureHandler);
    }

    @Override
    public void setContext(Context context) {
        // The proxy keeps the context weakly, and requests do nothing once it has been collected
        // or was never set.
        proxy.setContext(context);
    }

    /**
     * 设置权限回调
     *
     * @param listener 权限授予结果
     */
    @Override
    public void setPermissionListener(PermissionListener listener) {
        proxy.setPermissionListener(listener);
    }

    @Override
    public void setPermissions(ArrayList<String> permissions) {
        proxy.setPermissions(permissions);
    }

    /**
     * 设置是否跳过权限请求解释
     *
     * @param skip true=跳过；false=不跳过，默认不跳过；
     */
    @Override
    public void setSkipRationale(boolean skip) {
        proxy.setSkipRationale(skip);
    }

    /**
     * 设置是否显示权限说明Dialog
     *
     * @param process true=显示；false=不显示，默认显示；
     */
    @Override
    public void setShowSettingDialog(boolean process) {
        proxy.setShowSettingDialog(process);
    }

    /**
     * 设置权限被拒绝后的处理逻辑
     *
     * @param handler 拒绝后的处理逻辑；
     */
    @Override
    public void setDeniedHandler(PermissionDenyHandler handler) {
        proxy.setDeniedHandler(handler);
    }

    /**
     * 设置权限被拒绝并且不再提示后的处理逻辑；
     *
     * @param handler 失败处理逻辑；
     */
    @Override
    public void setFailureHandler(PermissionFailureHandler handler) {
        proxy.setFailureHandler(handler);
    }

    /**
     * 保存暂存的将要请求的权限组列表，并发起请求。
     *
     * @param permissionGroups 暂存的将要请求的权限组列表
     */
    @Override
    public void savePendingPermissions(@NonNull ArrayList<String> permissionGroups) {
        // The list is copied into the proxy's pending list and requested as a single group.
        proxy.savePendingPermissions(permissionGroups);
    }

    /**
     * 请求权限
     *
     * @param permissionGroups 需要请求的权限组
     */
    @Override
    public void requestPermissions(@NonNull String[]... permissionGroups) {
        proxy.requestPermissions(permissionGroups);
    }

    /**
     * Alias for requestPermissions; for example, request(new String[]{A, B}, new String[]{C})
     * passes two groups.
     */
    public void request(@NonNull String[]... permissionGroups) {
        requestPermissions(permissionGroups);
    }

    /**
     * 到设置页面设置权限后再返回自己app时应该回调这个方法
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult; the proxy acts only on its settings
        // request code and ignores all others.
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重置状态并释放引用。
     */
    @Override
    public void reset() {
        proxy.reset();
    }
}
