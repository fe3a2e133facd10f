/*
 * Fans one result event out to five callback names, so each screen can override whichever name it
 * uses. The default bodies are empty, so names that are not overridden do nothing.
 */
package moncity.umengcenter.share;

/**
 * Hears how a share went: {@code code} is 0 success, 1 failure or 2 cancel for the social
 * platforms, or the platform's own code for the ones the app handles (see {@link Platform}).
 * Screens override the one callback name they use; every event arrives through
 * {@link #onShareResult}, which hands it to the others.
 */
public abstract class ShareListener {

    /**
     * The in-app platform codes (3, 5, 6, 8, 9) never collide with these three values, so the
     * number alone tells a result apart from an in-app action.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int RESULT_CANCEL = 2;

    /**
     * Calls the hooks in a fixed order. A subclass that overrides this method without calling
     * super stops all five of them.
     */
    public void onShareResult(int code, Platform platform) {
        onResult(code, platform);
        onItemClick(code, platform);
        onPlatformClick(code, platform);
        onShare(code, platform);
        onShareComplete(code, platform);
    }

    public void onResult(int code, Platform platform) {
    }

    public void onItemClick(int code, Platform platform) {
    }

    public void onPlatformClick(int code, Platform platform) {
    }

    public void onShare(int code, Platform platform) {
    }

    public void onShareComplete(int code, Platform platform) {
    }
}
