/*
 * Sets up the process-wide Application and the state the screens share. onCreate first publishes
 * the instance for static access, then sets up logging, the server settings, sharing and push, and
 * last registers a lifecycle tracker. The tracker counts live instances of one main activity
 * class, and isMainActivityAlive and isPushEnabled both answer from that count. The public fields
 * and the customer map are plain shared state that any screen reads or writes through the
 * instance, and nothing here synchronizes them.
 */
package app.valrelin.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.sdk.umeng.push.PushClickHandler;

import com.sylarix.androidframe.framework.BaseApplication;

import java.util.HashMap;

import moncity.umengcenter.push.PushManager;
import moncity.umengcenter.share.ShareManager;

/**
 * The application: the context behind App.getInstance() (prefs, resources, config), the server
 * addresses from the settings, and the app-wide state the screens share.
 */
public class App extends BaseApplication {

    /**
     * Matched against the exact runtime class name, so a subclass of that activity is not counted.
     */
    private static final String MAIN_ACTIVITY = "app.valrelin.view.homepage.main.DgMainActivity";

    /**
     * Null until onCreate runs; getInstance hands back this same field.
     */
    public static App instance;

    /** Last located longitude (set by LocationHelper). */
    public double pendingAmount;

    /** Last located latitude (set by LocationHelper). */
    public double totalAmount;

    /** Customers picked for an SMS invitation, by phone number. */
    public HashMap<String, CustomerBean> customerCache = new HashMap<String, CustomerBean>();

    /**
     * Goes up on each creation and down on each destruction of the main activity: two open
     * instances give 2, and closing one leaves 1, which still counts as alive.
     */
    private int mainActivityCount;

    private boolean inProgress;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set first: AppConfig's static keys read the config through App.getInstance().
        instance = this;
        super.onCreate();
        initLogger("valrelin", true);
        AppConfig.applyServerSettings(this);
        // Runs after applyServerSettings, so it reads whatever key that call left in AppConfig.
        ShareManager.getInstance().init(this, AppConfig.weChatAppKey);
        PushManager.getInstance().init(this, new PushClickHandler(this));
        // Registered in Application.onCreate, before any activity of the process exists, so no
        // main-activity creation is missed.
        registerActivityLifecycleCallbacks(new MainActivityTracker());
    }

    public HashMap<String, CustomerBean> getCustomerMap() {
        // Returns the live map itself, so a change made by one caller is seen by every other
        // screen.
        return customerCache;
    }

    /**
     * Whether the main screen is open; screens opened from a push go back to it when it is not.
     */
    public boolean isMainActivityAlive() {
        return mainActivityCount > 0;
    }

    public boolean isPushEnabled() {
        return isMainActivityAlive();
    }

    /**
     * Set on logout, while the guider's data is being cleared.
     */
    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    private class MainActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                mainActivityCount++;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                mainActivityCount--;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
