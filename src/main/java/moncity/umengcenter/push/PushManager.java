/*
 * Wraps one PushAgent obtained in init, which must run before the other calls do anything. init
 * sets the notification click handler when one is given and registers the device, logging only a
 * failed registration. disablePush and removeAlias pass small callbacks that only write their
 * outcome to the log under the action's name.
 */
package moncity.umengcenter.push;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UTrack;

/**
 * The push channel over the Umeng push SDK: register once with the application context, then
 * switch pushes off and drop the account alias. Before {@link #init} every call is a no-op.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();
    /**
     * Null until init; every other method checks it first.
     */
    private PushAgent pushAgent;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, UHandler notificationClickHandler) {
        pushAgent = PushAgent.getInstance(context.getApplicationContext());
        // Without a handler, the agent's click behaviour is left as it was.
        if (notificationClickHandler != null) {
            pushAgent.setNotificationClickHandler(notificationClickHandler);
        }
        pushAgent.register(new IUmengRegisterCallback() {
            // The device token from a successful registration is not kept.
            @Override
            public void onSuccess(String token) {
            }

            @Override
            public void onFailure(String code, String message) {
                Log.w(TAG, "push register failed: " + code + " " + message);
            }
        });
    }

    public void disablePush() {
        if (pushAgent != null) {
            pushAgent.disable(new LoggingCallback("disable"));
        }
    }

    public void removeAlias(String alias, String aliasType) {
        if (pushAgent != null) {
            pushAgent.deleteAlias(alias, aliasType, new LoggingTrack("deleteAlias"));
        }
    }

    /**
     * Logs the result of an IUmengCallback, tagged with the action name given at construction.
     */
    private static final class LoggingCallback implements IUmengCallback {
        private final String what;

        LoggingCallback(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, what + " ok");
        }

        @Override
        public void onFailure(String code, String message) {
            Log.w(TAG, what + " failed: " + code + " " + message);
        }
    }

    private static final class LoggingTrack implements UTrack.ICallBack {
        private final String what;

        LoggingTrack(String what) {
            this.what = what;
        }

        @Override
        public void onMessage(boolean success, String message) {
            // Success logs just "ok"; failure adds the message the SDK returned.
            Log.d(TAG, what + (success ? " ok" : " failed: " + message));
        }
    }
}
