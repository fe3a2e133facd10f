/*
 * Shows a web payment page in a full-screen WebView with JavaScript and DOM storage on. Back goes
 * through the page's history first, and the WebView is freed when the screen is destroyed.
 */
package app.valrelin.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ModuleBaseActivity;

/**
 * Web payment page that AliPayTask.payWithH5 opens: a WebView loading the "WEB_URL" extra.
 */
public class AliPayActivity extends ModuleBaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks and redirects inside this WebView instead of
        // handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        String url = getIntent().getStringExtra("WEB_URL");
        // With no URL extra, the WebView stays blank.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history and leaves the screen only when no earlier page is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
