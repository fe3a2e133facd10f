/*
 * Copy-link share platform. share appends platformId=7 to the shared URL and has it shortened,
 * through ShortUrlModel when the context is an RxAppCompatActivity and through ShopSupportApi
 * otherwise. The short URL is then placed on the clipboard. Success is reported to the listener
 * when one is given, or with a toast when not.
 */
package app.valrelin.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.shorturl.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.platform.CopyUrlPlatform;

import rx.functions.Action1;

/**
 * 功能定义：复制链接的分享
 */

public class ShareCopyLink extends CopyUrlPlatform {


    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener){
        String url = shareInfo.getUrl();
        if (!StringUtils.isEmpty(url)){
            String params;
            // A URL that already has a query string gets "&platformId=7"; one without gets
            // "?platformId=7".
            if (url.contains("?")){
                params = "&platformId=7";
            }else {
                params = "?platformId=7";
            }

            shortenAndShare(context, url + params, listener);
        }else {
            ToastUtils.show(context, "分享的url为空");
        }
    }

    private void shortenAndShare(Context context, String url, ShareListener listener){
        // Only an RxAppCompatActivity takes the Rx path; any other context uses the callback API
        // below.
        if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity){
            ShortUrlModel.getInstance().getShortUrl(context, url)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            sendShortUrl((String) o);
                        }

                        public void sendShortUrl(String paramString) {
                            copyToClipboard(context, paramString, listener);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object throwable) {
                            showError((Throwable) throwable);
                        }

                        public void showError(Throwable throwable) {
                            // The error message is shown, or the throwable itself when it has no
                            // message.
                            ToastUtils.show(context, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                        }
                    });
        }else {

            ShopSupportApi.getInstance().getGuiderShortUrl(url, new ApiCallback(context, true) {
                @Override
                public void onResult(JsonResponse response) throws Exception {
                    // The short link is read from the "shortUrl" field of the response.
                    String shortUrl = response.getString("shortUrl");
                    copyToClipboard(context,shortUrl, listener);
                }

                @Override
                public void onError(JsonResponse response) {
                    // JSON error responses fall through to the base ApiCallback handling.
                    super.onError(response);
                }

                // Errors reported only by response code are swallowed: no toast, no copy and no
                // listener call.
                @Override
                public void onError(int responseCode) {
                }
            });
        }

    }

    private void copyToClipboard(Context context, String paramString, ShareListener listener){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries an empty label and the short URL as plain text.
        ClipData clipData = ClipData.newPlainText("", paramString);
        clipboard.setPrimaryClip(clipData);
        // The toast appears only without a listener; with one, the listener gets code 3 and
        // COPY_URL instead.
        if (null == listener){
            ToastUtils.show(context, "链接已复制");
        }else {
            listener.onShareResult(3, Platform.COPY_URL);
        }
    }



}
