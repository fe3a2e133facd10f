/*
 * Sets up app-wide utilities when the process starts: onCreate stores the application as a static
 * context and initialises the Utils library. The optional init methods for shared preferences,
 * crash capture and logging each call initUtils first if it has not yet run, so subclasses can
 * call them in any order. initLogger configures the Logger library and then LogUtils from one tag
 * and one switch, and it copies the switch into DebugSwitch.
 */
package com.sylarix.androidframe.framework;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.sylarix.androidframe.utils.log.DebugSwitch;

import org.litepal.LitePalApplication;

public abstract class BaseApplication extends LitePalApplication {

    private static final String TAG = "U1CityApplication";

    public static final String FOOTER_BG_COLOR_KEY = "FOOTER_BG_COLOR";

    private static Context appContext;
    /** SharedPreferences&SPUtils **/
    public static final String CONFIG_NAME = "cfg";
    private Settings loggerSettings;

    boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        initUtils(this);//初始化util库


    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * This throws if onCreate has not yet stored the context.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

    protected void initUtils(Application application) {
        initialized = true;
        Utils.init(application);
    }

    protected void initSpName(String spName) {
        if (!initialized) {
            initUtils(this);
        }
        SPUtils.getInstance(spName);
    }

    protected void initDefaultUtils() {
        if (!initialized) {
            initUtils(this);
        }
        CrashUtils.init();
    }

    protected void initLogUtils(boolean showLog, String tag) {
        if (!initialized) {
            initUtils(this);
        }
        setDebugMode(showLog);
        // Logs go to the console only; file logging is off, and the console filter passes every
        // level from VERBOSE up.
        LogUtils.getConfig()
                .setLogSwitch(showLog)
                .setConsoleSwitch(true)
                .setGlobalTag(tag)
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(false)
                .setDir("")
                .setFilePrefix(tag)
                .setBorderSwitch(false)
                .setConsoleFilter(Log.VERBOSE)
                .setFileFilter(Log.VERBOSE)
                .setStackDeep(1);
    }

    /**
     * Footer样式
     *
     * @param resId 颜色资源ID,例如R.color.footer_color
     */
    public void setFooterBgColor(final int resId) {
        // The resolved colour value is stored, not the resource id, under FOOTER_BG_COLOR in the
        // "cfg" preferences file.
        SPUtils.getInstance(CONFIG_NAME)
                .put(FOOTER_BG_COLOR_KEY, getResources().getColor(resId));
    }

    /**
     * 初始化 Logger
     */
    public void initLogger(String tag, boolean showLog) {
        // When showLog is false, the level is set to LogLevel.NONE and Logger is silenced;
        // LogUtils gets the same switch through initLogUtils.
        LogLevel logLevel = showLog ? LogLevel.FULL : LogLevel.NONE;
        this.loggerSettings = Logger.init(tag);
        this.loggerSettings.logLevel(logLevel).hideThreadInfo();
        initLogUtils(showLog, tag);
    }

    protected void setDebugMode(boolean debugMode) {
        DebugSwitch.enabled = debugMode;
    }

}
