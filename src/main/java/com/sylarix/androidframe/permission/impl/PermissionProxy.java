/*
 * Runs runtime permission requests through AndPermission and turns the results into
 * PermissionListener calls, with optional dialogs. requestPermissions registers this object as the
 * callback, so AndPermission calls onSuccess or onFailure, the methods annotated with request code
 * 96. Denied permissions are kept in pendingPermissions. If any of them is always denied, the user
 * can be sent to the app's settings page with code 160, and onActivityResult re-requests the kept
 * list when that code comes back. Configuration goes in through the setters beforehand, and
 * reset() returns every field to its initial value.
 */
package com.sylarix.androidframe.permission.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.permission.api.PermissionDenyHandler;
import com.sylarix.androidframe.permission.api.PermissionFailureHandler;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yanzhenjie.permission.SettingService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionProxy implements PermissionDelegate {

    private static final String TAG = "PermissionProxy";

    /**
     * 96 ties a request to the annotated callbacks below, and 160 marks the return from the
     * settings page in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 96;
    private static final int REQUEST_CODE_SETTING = 160;

    /**
     * Held weakly, so the proxy does not keep an Activity alive; each use re-reads get() because
     * it can turn null.
     */
    private WeakReference<Context> contextRef; //上下文

    private PermissionListener listener = null; //权限结果回调

    /**
     * Holds the last requested list or, after a failure, only the denied permissions, and
     * onActivityResult retries whatever it holds.
     */
    private ArrayList<String> pendingPermissions = null; //暂存的权限列表

    private boolean skipRationale = false; //是否跳过权限请求解释，默认为不跳过；

    private boolean showSettingDialog = true; //是否显示权限说明的Dialog， 默认显示；

    private PermissionDenyHandler deniedHandler = null; //权限被拒绝后的处理逻辑

    private PermissionFailureHandler failureHandler = null; //权限被拒绝并且不再提示后的处理逻辑

    @Override
    public void setContext(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void setPermissionListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPermissions(ArrayList<String> permissions) {
        pendingPermissions = permissions;
    }

    @Override
    public void setSkipRationale(boolean skipRationale) {
        this.skipRationale = skipRationale;
    }

    @Override
    public void setShowSettingDialog(boolean showSettingDialog) {
        this.showSettingDialog = showSettingDialog;
    }

    @Override
    public void setDeniedHandler(PermissionDenyHandler deniedHandler) {
        this.deniedHandler = deniedHandler;
    }

    @Override
    public void setFailureHandler(PermissionFailureHandler failureHandler) {
        this.failureHandler = failureHandler;
    }

    @Override
    public void requestPermissions(@NonNull String[]... permissionGroups) {
        // Without a live context the request is dropped and no listener method runs.
        if (contextRef == null || contextRef.get() == null)
            return;
        // callback(this) makes AndPermission look up this object's @PermissionYes and
        // @PermissionNo methods for code 96, so the code on both sides must stay the same.
        AndPermission
                .with(contextRef.get())
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(permissionGroups)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale deniedRationale) {
                        // A custom denied handler takes priority and receives the Rationale, so
                        // resuming or cancelling is left to it.
                        if (null != deniedHandler) {
                            deniedHandler.handle(requestCode, deniedRationale);
                            return;
                        }
                        // The dialog needs an Activity that is not finishing; with dialogs off, or
                        // with any other context, the request just continues.
                        if (showSettingDialog && (contextRef.get() instanceof Activity) && !((Activity) contextRef.get()).isFinishing()) {
                            showRationaleDialog(deniedRationale);
                        } else {
                            deniedRationale.resume();//无说明对话框：直接请求
                        }
                    }
                })
                .start();
    }

    @Override
    public void savePendingPermissions(@NonNull ArrayList<String> permissionGroup) {
        // Created lazily, then cleared and refilled, so the list passed in is copied rather than
        // kept.
        if (pendingPermissions == null)
            pendingPermissions = new ArrayList<>();
        pendingPermissions.clear();
        pendingPermissions.addAll(permissionGroup);
        // The toArray result is one String[], which the varargs parameter takes as a single group;
        // for example, [CAMERA, RECORD_AUDIO] becomes one group of two.
        requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]));
    }

    //=============================================权限Callback申明==================================================//

    @PermissionYes(REQUEST_CODE_PERMISSION)
    public void onSuccess(List<String> grantedPermissions) {
        // A listener must be set before requesting, since it is called here without a null check;
        // the pending list is then emptied because nothing is left to retry.
        this.listener.onPermissionSuccessful();
        if (pendingPermissions != null)
            pendingPermissions.clear();
    }

    @PermissionNo(REQUEST_CODE_PERMISSION)
    public void onFailure(List<String> deniedPermissions) {
        // A fresh list replaces the old one, so a later retry asks only for the denied
        // permissions; for example, requesting A, B and C with C denied leaves [C].
        pendingPermissions = new ArrayList<>();
        pendingPermissions.addAll(deniedPermissions);
        // Permanently denied permissions go to the failure handler with code 160, or else to the
        // settings dialog; if neither applies, no listener method runs.
        if (contextRef != null && contextRef.get() != null && AndPermission.hasAlwaysDeniedPermission(contextRef.get(), deniedPermissions)) {
            if (failureHandler != null) {
                failureHandler.handle(REQUEST_CODE_SETTING);
            } else if (contextRef != null && contextRef.get() != null && (contextRef.get() instanceof Activity) && !((Activity) contextRef.get()).isFinishing()) {
                showPermissionFailedDialog(REQUEST_CODE_SETTING);
            }
        } else {
            // Denied without being permanently blocked, so failure is reported at once.
            this.listener.onPermissionFailure();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 160 is acted on, so a failure handler that opens settings should use the code
        // it is given, or no retry happens.
        if (requestCode == REQUEST_CODE_SETTING) {
            // An empty or null pending list, as after success or reset, means no retry.
            if (null != pendingPermissions && pendingPermissions.size() > 0) {
                requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]));
            }
        }
    }

    /**
     * 重置状态并释放引用。
     */
    @Override
    public void reset() {
        // The values match the field initialisers, so a reset proxy behaves like a new one and
        // needs a context before it can request again.
        this.contextRef = null;
        this.listener = null;
        this.pendingPermissions = null;
        this.skipRationale = false;
        this.showSettingDialog = true;
        this.deniedHandler = null;
        this.failureHandler = null;
    }

    /**
     * 显示权限说明的dialog对话框
     *
     * @param sourceExecutor 处理器
     */
    private void showRationaleDialog(final Rationale sourceExecutor) {
        if (contextRef == null || contextRef.get() == null)
            return;
        // Not cancelable, so back presses or outside taps cannot close it without answering the
        // Rationale.
        new MaterialDialog.Builder(contextRef.get())
                .theme(Theme.LIGHT)
                .cancelable(false)
                .title(R.string.permission_title_permission_rationale)
                .content(R.string.permission_message_permission_rationale)
                .positiveText(R.string.permission_resume)
                .negativeText(R.string.permission_cancel)
                .positiveColorRes(R.color.u1city_frame_dialog_positive_color)
                .negativeColorRes(R.color.u1city_frame_dialog_negative_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sourceExecutor.resume();//继续：执行请求
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sourceExecutor.cancel();//取消：不执行请求
                    }
                })
                .show();
    }

    /**
     * 显示权限请求不在提示的dialog对话框
     */
    private void showPermissionFailedDialog(final int requestCode) {
        if (contextRef == null || contextRef.get() == null)
            return;
        // execute opens this app's details page in system settings through startActivityForResult
        // with the given code; the Activity cast relies on the caller having checked for an
        // Activity.
        final SettingService settingCallback = new SettingService() {
            @Override
            public void execute() {
                //进入权限设置界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", contextRef.get().getPackageName(), null);
                intent.setData(uri);
                ((Activity) contextRef.get()).startActivityForResult(intent, requestCode);
            }

            @Override
            public void cancel() {
                // Declining to open settings ends as an ordinary failure for the listener.
                if (listener != null)
                    listener.onPermissionFailure();
            }
        };
        new MaterialDialog.Builder(contextRef.get())
                .theme(Theme.LIGHT)
                .cancelable(false)
                .title(R.string.permission_title_permission_failed)
                .content(R.string.permission_message_permission_failed)
                .positiveText(R.string.permission_setting)
                .negativeText(R.string.permission_cancel)
                .positiveColorRes(R.color.u1city_frame_dialog_positive_color)
                .negativeColorRes(R.color.u1city_frame_dialog_negative_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        settingCallback.execute();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        settingCallback.cancel();
                    }
                })
                .show();
    }
}
