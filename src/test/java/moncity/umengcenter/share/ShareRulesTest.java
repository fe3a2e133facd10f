/*
 * Checks under Robolectric which share platforms each kind of share offers, how ShareListener
 * routes results, and the text of the share dialog's header. SharePlatformProvider turns a
 * ShareConfig and optional ids or URLs into ordered Platform arrays, and the tests compare them
 * exactly, so order is part of the contract. ShareManager.getInstance() is a shared singleton
 * through which every share passes. Each share reports synchronously to the listener, or, when a
 * board is given, only once the board's selection callback fires. ShareDialog's header is read as
 * plain text without being shown.
 */
package moncity.umengcenter.share;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moncity.umengcenter.share.callback.ShareCallback;
import moncity.umengcenter.share.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Which platforms each share offers, how results reach the listener, and the share board's header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareRulesTest {

    /**
     * Sets only the three platform switches; other ShareConfig fields keep their defaults.
     */
    private static ShareConfig config(boolean wechat, boolean qq, boolean weibo) {
        ShareConfig config = new ShareConfig();
        config.setWechatEnabled(wechat);
        config.setQqEnabled(qq);
        config.setWeiboEnabled(weibo);
        return config;
    }

    @Test
    public void platformsPerShare() {
        // Coupon shares put the WeChat pair first only when WeChat is enabled, and always end with
        // copy link and SMS.
        ShareConfig wechatOnly = config(true, false, false);
        assertArrayEquals(new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL, Platform.SMS},
                SharePlatformProvider.getCouponPlatforms(wechatOnly));
        assertArrayEquals(new Platform[]{Platform.COPY_URL, Platform.SMS},
                SharePlatformProvider.getCouponPlatforms(config(false, false, false)));
        // Poster composition offers only social platforms, with no copy link or SMS.
        assertArrayEquals(new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ, Platform.QZONE, Platform.SINA},
                SharePlatformProvider.getComposePosterPlatforms(config(true, true, true)));
        // A non-empty id adds QR poster and QR code between the WeChat pair and the copy and SMS
        // pair.
        assertArrayEquals(new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QR_POSTER, Platform.QRCODE,
                Platform.COPY_URL, Platform.SMS}, SharePlatformProvider.getQrPosterPlatforms("gh_1", wechatOnly));
        // A non-empty id selects QR_K_POSTER, an empty one QR_POSTER, and a null config adds no
        // social platforms.
        assertArrayEquals(new Platform[]{Platform.QR_K_POSTER}, SharePlatformProvider.getUploadPosterPlatforms("gh_1", null));
        assertArrayEquals(new Platform[]{Platform.QR_POSTER}, SharePlatformProvider.getUploadPosterPlatforms("", null));
        // Copy link always comes first; a QR URL adds QR_POSTER, a poster URL adds QR_K_POSTER,
        // and with nothing given only copy link remains.
        assertArrayEquals(new Platform[]{Platform.COPY_URL, Platform.QR_POSTER},
                SharePlatformProvider.getPlatformsByUrls("gh_1", "http://qr", null));
        assertArrayEquals(new Platform[]{Platform.COPY_URL, Platform.QR_K_POSTER},
                SharePlatformProvider.getPlatformsByTitle("gh_1", "http://poster", null));
        assertArrayEquals(new Platform[]{Platform.COPY_URL}, SharePlatformProvider.getPlatformsByKeys("", null, null));
    }

    @Test
    public void everyListenerNameHearsTheResult() {
        final List<String> heard = new ArrayList<>();
        // Each anonymous listener overrides a different method, yet calling onShareResult reaches
        // it with the same code and platform, so a subclass may hook whichever name it uses.
        new ShareListener() {
            @Override
            public void onItemClick(int code, Platform platform) {
                heard.add("item " + code + " " + platform);
            }
        }.onShareResult(8, Platform.QR_POSTER);
        new ShareListener() {
            @Override
            public void onShareComplete(int code, Platform platform) {
                heard.add("complete " + code);
            }
        }.onShareResult(0, Platform.WEIXIN);
        assertEquals(Arrays.asList("item 8 QR_POSTER", "complete 0"), heard);
    }

    @Test
    public void localPlatformsReportTheirCodeAndLinkIsCopied() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> codes = new ArrayList<>();
        ShareListener listener = new ShareListener() {
            @Override
            public void onResult(int code, Platform platform) {
                codes.add(code);
            }
        };
        // The variable is typed as PosterShareInfo while holding a ShareInfo, so ShareInfo must be
        // a PosterShareInfo.
        PosterShareInfo info = new ShareInfo();
        info.setTargetUrl("http://shop/item?id=1");
        // Results arrive synchronously, since the codes are checked right after these calls
        // without waiting.
        ShareManager.getInstance().share(context, Platform.COPY_URL, info, listener);
        ShareManager.getInstance().share(context, Platform.QR_POSTER, info, listener);
        ShareManager.getInstance().share(context, Platform.QR_K_POSTER, info, listener);
        // No WeChat app id here, so a WeChat share fails.
        ShareManager.getInstance().share(context, Platform.WEIXIN, info, listener);
        // In call order these are the codes for copy link, QR poster, QR-K poster and the failed
        // WeChat share.
        assertEquals(Arrays.asList(3, 8, 9, 1), codes);
        // Copy link puts the target URL in the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://shop/item?id=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void boardHandsTheTappedPlatformToTheShare() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Platform> offered = new ArrayList<>();
        // A one-element holder keeps the selection callback the board receives so the test can tap
        // later.
        final ShareCallback.OnPlatformSelectedListener[] tap = new ShareCallback.OnPlatformSelectedListener[1];
        ShareCallback board = new ShareCallback() {
            @Override
            public void showPlatforms(Context c, Platform[] platforms, OnPlatformSelectedListener listener) {
                offered.addAll(Arrays.asList(platforms));
                tap[0] = listener;
            }
        };
        final List<Integer> codes = new ArrayList<>();
        // With a board, share only hands the platforms to showPlatforms; nothing reaches the
        // listener until a platform is selected.
        ShareManager.getInstance().share(context, new ShareContent(), new Platform[]{Platform.QRCODE}, board, new ShareListener() {
            @Override
            public void onShareResult(int code, Platform platform) {
                codes.add(code);
            }
        });
        // Simulates the tap; the QR code platform then reports code 6 through onShareResult.
        tap[0].onPlatformSelected(Platform.QRCODE);
        assertEquals(Arrays.asList(Platform.QRCODE), offered);
        assertEquals(Arrays.asList(6), codes);
    }

    @Test
    public void qzoneSharesToTheQzoneApp() {
        Context context = RuntimeEnvironment.getApplication();
        // Both packages are installed in the shadow package manager, so the QZONE share finds an
        // app to start.
        for (String app : new String[]{"com.tencent.mobileqq", "com.qzone"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app;
            shadowOf(context.getPackageManager()).installPackage(installed);
        }
        final List<Platform> shared = new ArrayList<>();
        PosterShareInfo info = new ShareInfo();
        info.setTargetUrl("http://shop/item?id=1");
        ShareManager.getInstance().share(context, Platform.QZONE, info, new ShareListener() {
            @Override
            public void onShareResult(int code, Platform platform) {
                shared.add(platform);
            }
        });
        // The listener hears the QZONE platform exactly once, and the started intent targets the
        // com.qzone package.
        assertEquals(Arrays.asList(Platform.QZONE), shared);
        assertEquals("com.qzone", shadowOf((Application) context).getNextStartedActivity().getPackage());
    }

    @Test
    public void boardHeader() {
        // Built on the application context and never shown; headerText returns the composed header
        // directly.
        ShareDialog dialog = new ShareDialog(RuntimeEnvironment.getApplication());
        // With an empty first title argument the header starts with the second, and the commission
        // follows on a new line after the currency sign.
        dialog.setTitle("", "分享至");
        dialog.setCommission("12.5");
        assertEquals("分享至\n预计赚 ¥12.5", dialog.headerText());
        // The reward style replaces the commission line with the reward title and amount, each on
        // its own line.
        dialog.setStyle(ShareDialog.STYLE_REWARD);
        dialog.setRewardTitle("邀请开卡");
        dialog.setRewardAmount("5");
        assertEquals("分享至\n邀请开卡\n¥5", dialog.headerText());
    }
}
