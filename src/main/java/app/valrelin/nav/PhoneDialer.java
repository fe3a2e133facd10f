/*
 * Starts a phone call in one of two modes chosen by dialMode. Direct mode opens the system dialer
 * with the number filled in, while confirm mode shows a reusable CallConfirmDialog and places the
 * call only after the user confirms and CALL_PHONE is granted. The Activity given to the
 * constructor starts every intent and hosts the dialog.
 */
package app.valrelin.nav;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.valrelin.view.customView.CallConfirmDialog;
import com.sylarix.androidframe.common.permission.PermissionCallback;
import com.sylarix.androidframe.common.permission.PermissionManager;

/**
 * 电话拨号器
 */
public class PhoneDialer {

    /**
     * 直接拨打
     */
    public static final int MODE_DIRECT_DIAL = 1;

    /**
     * 确认才拨打
     */
    public static final int MODE_CONFIRM_CALL = 2;

    /**
     * Starts in direct mode until setDialMode changes it.
     */
    private int dialMode = MODE_DIRECT_DIAL;
    private Activity activity;

    private CallConfirmDialog customDialog;

    public PhoneDialer(Activity activity) {
        this.activity = activity;
    }

    public int getDialMode() {
        return dialMode;
    }

    public void setDialMode(int dialMode) {
        this.dialMode = dialMode;
    }

    public void dial(String phoneNumber) {
        // Any value other than MODE_DIRECT_DIAL, not only MODE_CONFIRM_CALL, takes the confirm
        // path.
        if (dialMode == MODE_DIRECT_DIAL) {
            dialDirectly(phoneNumber);
        } else {
            showConfirmDialog(phoneNumber);
        }
    }

    private void dialDirectly(String phoneNumber) {
        // ACTION_DIAL only opens the dialer and leaves pressing call to the user, so no runtime
        // permission is requested here.
        Intent phoneLauncher = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(phoneLauncher);
    }

    private void showConfirmDialog(final String phoneNumber) {
        // The dialog is built once; its message and listeners are set on every call, so it shows
        // and dials the number of this call.
        if (customDialog == null) {
            customDialog = new CallConfirmDialog(activity);
        }
        customDialog.setMessage("是否拨打" + phoneNumber);

        // ACTION_CALL places the call at once, which is why the confirm listener asks for
        // CALL_PHONE first.
        final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        customDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionManager.getInstance().requestPermission(activity, new PermissionCallback() {
                    @Override
                    public void onGranted(String permission) {
                        activity.startActivity(callIntent);
                        customDialog.dismiss();
                    }

                    @Override
                    public void onDenied(String permission) {
                        // On denial the dialog closes and no call is made.
                        customDialog.dismiss();
                    }
                }, Manifest.permission.CALL_PHONE);

            }
        });
        customDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        // Skips show() when the dialog is already on screen, avoiding a second show call on the
        // same dialog.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }
}
