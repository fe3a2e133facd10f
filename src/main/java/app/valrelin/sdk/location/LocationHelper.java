/*
 * Gets one device location through LocationClient after asking for location permission.
 * requestLocation asks for the permission and starts locating only on success. The result callback
 * copies longitude and latitude into the App fields pendingAmount and totalAmount before telling
 * the listener. stopLocating stops the same shared client.
 */
package app.valrelin.sdk.location;

import android.content.Context;

import app.valrelin.core.App;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.androidframe.utils.log.DebugSwitch;

import moncity.amapcenter.LocationInfo;
import moncity.amapcenter.LocationPermissions;
import moncity.amapcenter.locate.LocationCallback;
import moncity.amapcenter.locate.LocationClient;

public final class LocationHelper {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private LocationHelper() {

    }

    public static void requestLocation(final Context context, final LocationListener listener) {
        PermissionHelper.PermissionBuilder permissionBuilder = new PermissionHelper.PermissionBuilder(context);
        PermissionHelper permissionHelper = permissionBuilder.setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                // The location client gets the application context, not the caller's context.
                startLocating(context.getApplicationContext(), listener);
            }

            @Override
            public void onPermissionFailure() {
                // On denial the listener hears of the failure before the toast is shown.
                listener.onLocationFailed();
                ToastUtils.showToast(context, "定位权限请求失败");
            }
        }).build();

        permissionHelper.requestPermissions(new String[][]{LocationPermissions.LOCATION});
    }

    private static void startLocating(Context context, final LocationListener listener) {
        LocationClient.getInstance(context)
                .startLocation(new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationInfo aMapLocation) {
                        // A null result counts as a failure: the listener is told and the App
                        // fields are left unchanged.
                        if (aMapLocation == null) {
                            listener.onLocationFailed();
                            DebugSwitch.log("baseMapLocation is null");
                            return;
                        }
                        // These App fields are overwritten on every result before the listener
                        // runs, so the listener can already read them.
                        App.getInstance().pendingAmount = aMapLocation.getLongitude();
                        App.getInstance().totalAmount = aMapLocation.getLatitude();
                        if (listener != null) {
                            listener.onLocationReceived(aMapLocation);
                        }
                    }
                });
    }

    public static void stopLocating() {
        LocationClient.getInstance(App.instance).stopLocation();
    }
}
