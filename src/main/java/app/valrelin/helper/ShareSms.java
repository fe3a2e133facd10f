/*
 * SMS share platform. share picks the message text, either the share content or a default
 * sentence, and appends platformId=8 to the URL. It then has the URL shortened, through
 * ShortUrlModel for an RxAppCompatActivity and through ShopSupportApi otherwise. Finally it opens
 * a messaging compose screen whose body is the text followed directly by the short URL.
 */
package app.valrelin.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.shorturl.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.platform.SmsPlatform;

import rx.functions.Action1;

public class ShareSms extends SmsPlatform {
    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        String url = shareInfo.getUrl();

        // Default text used when the share info has no content; the short URL is appended directly
        // after it.
        String shareContent = "我刚发现一个很棒的东东，你可以看看。链接地址:";

        if (!StringUtils.isEmpty(shareInfo.getContent())) {
            shareContent = shareInfo.getContent();
        }

        if (!StringUtils.isEmpty(url)) {
            String params;
            // Same query rule as the copy-link share, but with platformId=8, so the two channels
            // can be told apart.
            if (url.contains("?")) {
                params = "&platformId=8";
            } else {
                params = "?platformId=8";
            }

            shortenAndShare(context, shareContent, url + params, listener);
        } else {
            ToastUtils.show(context, "分享的url为空");
        }
    }

    private void shortenAndShare(Context context, String shareContent, String url, ShareListener listener) {
        // Non-Rx contexts fall back to the callback-based ShopSupportApi request below.
        if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
            ShortUrlModel.getInstance().getShortUrl(context, url)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            // The raw Action1 delivers the short URL as Object, hence the cast.
                            sendShortUrl((String) o);
                        }

                        public void sendShortUrl(String paramString) {
                            sendSms(context, shareContent, paramString, listener);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object throwable) {
                            showError((Throwable) throwable);
                        }

                        public void showError(Throwable throwable) {
                            String message = throwable.getMessage();
                            // Falls back to the throwable's toString when it has no message; no
                            // SMS is opened and the listener is not called.
                            ToastUtils.show(context, message != null ? message : throwable.toString());
                        }
                    });
        } else {

            ShopSupportApi.getInstance().getGuiderShortUrl(url, new ApiCallback(context, true) {
                @Override
                public void onResult(JsonResponse response) throws Exception {
                    // The shortened link comes from the response's "shortUrl" field.
                    String shortUrl = response.getString("shortUrl");
                    sendSms(context, shareContent, shortUrl, listener);
                }

                @Override
                public void onError(JsonResponse response) {
                    // JSON error responses are left to the base ApiCallback handling.
                    super.onError(response);
                }

                // Errors given only as a response code are ignored silently, so no SMS screen
                // opens.
                @Override
                public void onError(int responseCode) {
                }
            });
        }

    }

    private void sendSms(Context context, String shareContent, String shortUrl, ShareListener listener) {
        // "smsto:" with no number opens a compose screen without a recipient.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (null != listener) {
            // The listener gets code 5 before the activity starts, so it is notified even when no
            // messaging app can be launched.
            listener.onShareResult(5, Platform.SMS);
        }
        // No separator is inserted, so any spacing between text and link must already be in
        // shareContent.
        intent.putExtra("sms_body", shareContent + shortUrl);
        // MIME type used to resolve a messaging app for the intent.
        intent.setType("vnd.android-dir/mms-sms");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, only a stack trace is printed and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

}
