/*
 * Sends plain text to one app chosen by package name. It checks that the package is installed,
 * fires an ACTION_SEND intent aimed at that package, then reports success or failure to the
 * listener. QqShare and WeiboShare only supply the Platform and the package.
 */
package moncity.umengcenter.share.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;

/**
 * Shares the title and link as text to one installed app (QQ, Weibo); fails when it is absent.
 */
public class AppSendPlatform implements PlatformHandler {
    private final Platform platform;
    private final String packageName;

    public AppSendPlatform(Platform platform, String packageName) {
        this.platform = platform;
        this.packageName = packageName;
    }

    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // decides installed; the returned info itself is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(packageName);
            // Text is the title, one space, then the URL, and a null part is left out: title
            // "Sale" with a null URL gives "Sale " and a null title gives just the URL.
            intent.putExtra(Intent.EXTRA_TEXT, (shareInfo.getTitle() == null ? "" : shareInfo.getTitle() + " ")
                    + (shareInfo.getUrl() == null ? "" : shareInfo.getUrl()));
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (listener != null) {
            // The result only says whether the app was installed, not whether the user went on to
            // send anything.
            listener.onShareResult(installed ? ShareListener.RESULT_SUCCESS : ShareListener.RESULT_FAILURE, platform);
        }
    }
}
