/*
 * Reads share and page data out of a loaded web page in two steps: each get method injects a
 * script through WebView.loadUrl that calls window.local_obj.showSource with a type code and a DOM
 * value, and showSource, exposed to JavaScript, hands that value to the matching WebSourceLoader
 * callback on the UI thread. The scripts work only if this object is exposed to the page as
 * local_obj, and setWebSourceLoader must run before any value arrives, since showSource uses the
 * loader without a null check.
 */
package app.valrelin.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.net.LogUtils;

public class WebSourceJsHandler {
    /**
     * Type codes shared with the scripts below; a script and its case must use the same number,
     * for example getLike sends 4, which is handled as SOURCE_TYPE_LIKE.
     */
    private static final int SOURCE_TYPE_LIKE = 4;
    private static final int SOURCE_TYPE_TITLE = 1;
    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private static final String TAG = WebSourceJsHandler.class.getName();
    private static final int SOURCE_TYPE_SHARE_TITLE = 5;
    private static final int SOURCE_TYPE_MULTI_PICTURES = 6;
    private static final int SOURCE_TYPE_SHARE_COMMISSION = 7;
    private static final int SOURCE_TYPE_APP_TITLE = 8;
    private static final int SOURCE_TYPE_ARTICLE_CREATED_TIME = 9;
    private static final int SOURCE_TYPE_INVITE_REWARD = 10;
    private WebSourceLoader sourceLoader;
    private WebView webView;
    private Activity activity;

    public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    @JavascriptInterface
    public void showSource(final int sourceType, final String value) {
        // Empty or null values are dropped here, so an empty hidden input never reaches the
        // loader.
        if (StringUtils.isEmpty(value)) {
            return;
        }

        // JavascriptInterface calls run off the UI thread, so the loader callback is moved onto
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes that match no case are ignored.
                switch (sourceType) {
                    case SOURCE_TYPE_TITLE:
                        sourceLoader.loadTitle(value);
                        LogUtils.debug(TAG, "showSource title:" + value);
                        break;
                    case SOURCE_TYPE_LIKE:
                        // Only the text true, ignoring case and surrounding spaces, counts as
                        // liked: " TRUE " gives true, while "1" gives false.
                        boolean like = value.trim().equalsIgnoreCase("true");
                        sourceLoader.loadLike(like);
                        LogUtils.debug(TAG, "showSource like:" + value);
                        break;
                    case SOURCE_TYPE_SHARE_CONTENT:
                        sourceLoader.loadShareContent(value);
                        LogUtils.debug(TAG, "showSource shareContent:" + value);
                        break;
                    case SOURCE_TYPE_SHARE_TITLE:
                        sourceLoader.loadShareTitle(value);
                        LogUtils.debug(TAG, "showSource shareTitle:" + value);
                        break;
                    case SOURCE_TYPE_SHARE_PIC_URL:
                        sourceLoader.loadSharePic(value);
                        LogUtils.debug(TAG, "showSource picUrl:" + value);
                        break;
                    case SOURCE_TYPE_MULTI_PICTURES:
                        sourceLoader.loadShareMultiPictures(value);
                        break;
                    case SOURCE_TYPE_SHARE_COMMISSION:
                        sourceLoader.loadShareCommission(value);
                        break;
                    case SOURCE_TYPE_APP_TITLE:
                        sourceLoader.loadAppTitle(value);
                        LogUtils.debug(TAG, "showSource appTitle:" + value);
                        break;
                    case SOURCE_TYPE_ARTICLE_CREATED_TIME:
                        sourceLoader.loadArticleCreatedTime(value);
                        break;
                    case SOURCE_TYPE_INVITE_REWARD:
                        sourceLoader.loadInviteReward(value);
                        break;
                }
            }
        });
    }

    /**
     * 作用:调用js方法发送callback
     */
    public void getTitle() {
        // Sends the inner HTML of the first title element with code 1; with no title element the
        // page script fails and showSource is never called.
        webView.loadUrl("javascript:window.local_obj.showSource(1, " +
                "document.getElementsByTagName('title')[0].innerHTML);");
    }

    /**
     * 获取分享标题，页面必须包含以下代码
     * <input type="hidden" id="hidAppShareTitle" value="分享标题" />
     */
    public void getShareTitle() {
        // If the hidden input is missing, reading .value fails in the page script and no callback
        // happens.
        webView.loadUrl("javascript:window.local_obj.showSource(5, " +
                "document.getElementById('hidAppShareTitle').value);");
    }

    /**
     * 获取分享内容，页面必须包含以下代码
     * <input type="hidden" id="hidAppShareContent" value="分享内容" />
     */
    public void getShareContent() {
        // Code 2, read from the hidAppShareContent input.
        webView.loadUrl("javascript:window.local_obj.showSource(2, " +
                "document.getElementById('hidAppShareContent').value);");
    }

    /**
     * 获取分享图片地址，页面必须包含以下代码
     * <input type="hidden" id="hidAppSharePicUrl" value="分享图片地址" />
     */
    public void getSharePicUrl() {
        // Code 3, read from the hidAppSharePicUrl input.
        webView.loadUrl("javascript:window.local_obj.showSource(3, " +
                "document.getElementById('hidAppSharePicUrl').value);");
    }

    /**
     * 作用: 获取分享喜欢，页面必须包含以下代码
     * <input type="hidden" id="hidAppLike" value="true" />
     */
    public void getLike() {
        // Code 4; the value is sent as text and turned into a boolean in showSource.
        webView.loadUrl("javascript:window.local_obj.showSource(4, " +
                "document.getElementById('hidAppLike').value);");
    }

    /**
     * 作用: 获取多张图片地址
     */
    public void getShareMultiPictures() {
        // Sends the input's value as one string; how several picture URLs are packed into it is
        // left to the loader.
        webView.loadUrl("javascript:window.local_obj.showSource(6, " +
                "document.getElementById('hidAppShareMultiPictures').value);");
    }

    /**
     * 获取分享佣金计算值
     */
    public void getShareCommission() {
        // Code 7, read from the hidAppShareCommission input.
        webView.loadUrl("javascript:window.local_obj.showSource(7, " +
                "document.getElementById('hidAppShareCommission').value);");
    }

    /**
     * 获取邀请开卡奖励
     */
    public void getInviteReward() {
        // Code 10 reads the input with id inviteOpenCardRewardAmount, the only id here without the
        // hidApp prefix.
        webView.loadUrl("javascript:window.local_obj.showSource(10, " +
                "document.getElementById('inviteOpenCardRewardAmount').value);");
    }

    /**
     * 获取分享标题(app)
     *
     * <input type="hidden" id="hidAppTitle" value="&nbsp" /></p>
     */
    public void getAppTitle() {
        // Code 8, read from the hidAppTitle input; a blank-looking value still counts as
        // non-empty.
        webView.loadUrl("javascript:window.local_obj.showSource(8, " +
                "document.getElementById('hidAppTitle').value);");
    }

    /**
     * 获取分享文章创建时间
     * <input type="hidden" id="hidAppShareCreated" value="&nbsp" /></p>
     */
    public void getArticleCreatedTime() {
        // Code 9, read from the hidAppShareCreated input.
        webView.loadUrl("javascript:window.local_obj.showSource(9, " +
                "document.getElementById('hidAppShareCreated').value);");
    }
}
