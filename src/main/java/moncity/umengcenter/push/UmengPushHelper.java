/*
 * Thin singleton that forwards each call unchanged to PushManager, so both calls do nothing until
 * PushManager.init has run.
 */
package moncity.umengcenter.push;

/**
 * The push switches under the names the settings screen uses; {@link PushManager} does the work.
 */
public class UmengPushHelper {

    private static final UmengPushHelper INSTANCE = new UmengPushHelper();

    public static UmengPushHelper getInstance() {
        return INSTANCE;
    }

    public void disable() {
        PushManager.getInstance().disablePush();
    }

    public void removeAlias(String alias, String aliasType) {
        PushManager.getInstance().removeAlias(alias, aliasType);
    }
}
