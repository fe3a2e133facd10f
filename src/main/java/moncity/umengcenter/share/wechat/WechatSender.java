/*
 * Builds open SDK messages for each kind of WeChat share and sends them all through one path.
 * api() checks the app id and that WeChat is installed, send() wraps the message in a request for
 * the chosen scene, and the listener hears once per call whether sendReq accepted it. share()
 * chooses the message kind, while the other public methods force one kind.
 */
package moncity.umengcenter.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;

/**
 * Sends shares to WeChat through the open SDK: a web page, a mini program (to a chat) or a
 * picture, to a chat or to Moments. Needs the app id set with {@link #init}; without it, or
 * without WeChat installed, the share fails (result 1).
 */
public final class WechatSender {

    /**
     * Read on every send, so a later init call changes the id for all shares that follow.
     */
    private static String appId;

    private WechatSender() {
    }

    public static void init(String wechatAppId) {
        appId = wechatAppId;
    }

    /**
     * Creates and registers a new IWXAPI on every call rather than keeping one; a null result
     * makes send() report failure.
     */
    private static IWXAPI api(Context context) {
        if (appId == null || appId.isEmpty()) {
            return null;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        if (!api.isWXAppInstalled()) {
            return null;
        }
        api.registerApp(appId);
        return api;
    }

    private static void send(Context context, WXMediaMessage message, int scene, Platform platform, ShareListener listener) {
        IWXAPI api = api(context);
        boolean sent = false;
        if (api != null) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is the platform's enum name followed by the current milliseconds.
            req.transaction = platform.name() + System.currentTimeMillis();
            req.message = message;
            req.scene = scene;
            sent = api.sendReq(req);
        }
        // Runs even when api() returned null, so every send reports exactly once, and success
        // means only that sendReq returned true.
        if (listener != null) {
            listener.onShareResult(sent ? ShareListener.RESULT_SUCCESS : ShareListener.RESULT_FAILURE, platform);
        }
    }

    /**
     * Only WEIXIN_CIRCLE maps to Moments; every other Platform, even a non-WeChat one, goes to the
     * chat scene.
     */
    private static int sceneOf(Platform platform) {
        return platform == Platform.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    /** A chat share goes as a mini program when the share names one, else as a web page. */
    public static void share(Context context, PosterShareInfo info, Platform platform, ShareListener listener) {
        MiniProgramShareParams mini = info.getMiniProgramParams();
        // Checks run in this order: mini program (chat only, non-empty user name), then picture
        // when imageOnly is set or there is no URL, then text when there is no URL but there is
        // text, then web page. E.g. Moments with mini params, a bitmap and URL "" sends the
        // picture; a chat with a URL and no bitmap sends the web page.
        if (platform == Platform.WEIXIN && mini != null && mini.getUserName() != null && !mini.getUserName().isEmpty()) {
            shareMiniProgram(context, info, listener);
        } else if (info.getBitmap() != null && (info.isImageOnly() || isEmpty(info.getUrl()))) {
            shareBitmap(context, info.getBitmap(), platform, listener);
        } else if (isEmpty(info.getUrl()) && !isEmpty(info.getText())) {
            shareText(context, info.getText(), platform, listener);
        } else {
            shareWebPage(context, info, platform, listener);
        }
    }

    public static void shareWebPage(Context context, PosterShareInfo info, Platform platform, ShareListener listener) {
        // The URL goes in as given, even null; the bitmap, if any, becomes the thumbnail only.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(info.getUrl()));
        message.title = info.getTitle();
        message.description = info.getContent();
        if (info.getBitmap() != null) {
            message.thumbData = thumb(info.getBitmap());
        }
        send(context, message, sceneOf(platform), platform, listener);
    }

    public static void shareMiniProgram(Context context, PosterShareInfo info, ShareListener listener) {
        MiniProgramShareParams mini = info.getMiniProgramParams();
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = info.getUrl();
        // Needs getMiniProgramParams() to be non-null; share() makes sure of this, but direct
        // callers must do so themselves.
        object.userName = mini.getUserName();
        object.path = mini.getPageUrl();
        // Always asks for the release build of the mini program.
        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = info.getTitle();
        message.description = info.getContent();
        if (info.getBitmap() != null) {
            message.thumbData = thumb(info.getBitmap());
        }
        // Always the chat scene and Platform.WEIXIN, since this method takes no platform.
        send(context, message, SendMessageToWX.Req.WXSceneSession, Platform.WEIXIN, listener);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void shareText(Context context, String text, Platform platform, ShareListener listener) {
        WXTextObject object = new WXTextObject(text);
        WXMediaMessage message = new WXMediaMessage(object);
        // The text is set as description as well as in the text object.
        message.description = text;
        send(context, message, sceneOf(platform), platform, listener);
    }

    /** Shares a picture file. */
    public static void shareImage(Context context, String imagePath, Platform platform, ShareListener listener) {
        // A null path, or a file that BitmapFactory cannot decode, gives null, which shareBitmap
        // reports as failure.
        shareBitmap(context, imagePath == null ? null : BitmapFactory.decodeFile(imagePath), platform, listener);
    }

    public static void shareBitmap(Context context, Bitmap bitmap, Platform platform, ShareListener listener) {
        // Fails before api() is called, so a missing picture never reaches the WeChat check.
        if (bitmap == null) {
            if (listener != null) {
                listener.onShareResult(ShareListener.RESULT_FAILURE, platform);
            }
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap goes in the image object and a scaled copy becomes the thumbnail.
        message.thumbData = thumb(bitmap);
        send(context, message, sceneOf(platform), platform, listener);
    }

    private static byte[] thumb(Bitmap bitmap) {
        // Width is fixed at 120 and height keeps the ratio by integer division, at least 1:
        // 600x400 gives 120x80, and 1000x3 gives 120*3/1000 = 0, raised to 1. Math.max(1, width)
        // stops a zero width from dividing by zero.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 120, Math.max(1, 120 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 80, and the bytes become thumbData.
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
