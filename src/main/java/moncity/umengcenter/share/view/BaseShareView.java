/*
 * Base for share boards. showPlatforms, reached through ShareCallback, maps each Platform to a
 * ShareItem with its title and icon resource, passes the list to initShareItems and then calls
 * show. When a subclass reports a tap through share(Platform), the optional ShareListener hears it
 * first, then the listener given to showPlatforms.
 */
package moncity.umengcenter.share.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.callback.ShareCallback;

/**
 * A share board: it turns the offered platforms into items for the subclass to lay out and show,
 * and {@link #share(Platform)} passes the tapped one on.
 */
public abstract class BaseShareView implements ShareCallback {

    /** One platform as the board shows it. */
    public static class ShareItem {
        /**
         * showPlatforms fills platform, name and iconRes but never icon, so a subclass that wants
         * a Drawable must set it itself.
         */
        public Platform platform;
        public String name;
        public int iconRes;
        public Drawable icon;
    }

    /** Hears which platform was tapped, before the share happens. */
    public interface ShareListener {
        void onShare(Platform platform);
    }

    /**
     * Set only by the one-argument constructor; it stays null with the no-argument constructor,
     * and share() then skips it.
     */
    private ShareListener shareListener;
    /**
     * Replaced on every showPlatforms call, so only the latest caller hears which platform was
     * picked.
     */
    private OnPlatformSelectedListener selectedListener;
    private boolean pendingRefresh;

    public BaseShareView() {
    }

    public BaseShareView(ShareListener listener) {
        this.shareListener = listener;
    }

    protected abstract void show();

    protected abstract void initShareItems(List<ShareItem> items);

    @Override
    public void showPlatforms(Context context, Platform[] platforms, OnPlatformSelectedListener listener) {
        selectedListener = listener;
        List<ShareItem> items = new ArrayList<>();
        for (Platform platform : platforms) {
            ShareItem item = new ShareItem();
            item.platform = platform;
            item.name = platform.getTitle();
            item.iconRes = platform.getIconRes();
            items.add(item);
        }
        // Items are handed over before show() so the subclass can lay them out as it appears;
        // their order follows the platforms array.
        initShareItems(items);
        show();
    }

    protected void share(Platform platform) {
        if (shareListener != null) {
            shareListener.onShare(platform);
        }
        if (selectedListener != null) {
            selectedListener.onPlatformSelected(platform);
        }
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public void refreshData() {
        // The flag is cleared before onRefreshData runs.
        pendingRefresh = false;
        onRefreshData();
    }

    /** Reloads what the board shows; nothing by default. */
    protected void onRefreshData() {
    }
}
