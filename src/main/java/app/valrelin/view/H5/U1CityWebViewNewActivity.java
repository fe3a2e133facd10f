/*
 * Hosts a web page described by the intent's WebPageBean, loading its URL in a WebView with
 * JavaScript on and two script bridges. The page reports its title and share data back through the
 * WebSourceLoader methods below, which fill the WebPageShareHelper. Each finished load prepares
 * sharing from the bean, so shareData works once a page is in. sourceHandler and shareHelper are
 * made once in onCreateContent and used by every later call.
 */
package app.valrelin.view.H5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.presenter.H5.AndroidClickJsHandler;
import app.valrelin.presenter.H5.WebPageShareHelper;
import app.valrelin.presenter.H5.WebSourceJsHandler;
import app.valrelin.presenter.H5.WebSourceLoader;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ModuleBaseActivity;

/**
 * The web-page container that WebPageLauncher opens: a WebView loading the page of the
 * "WEB_PAGE_BEAN" extra, with the page title in the nav bar and the page's share data collected
 * through WebSourceJsHandler (exposed to the page as window.local_obj); the page's own actions reach
 * AndroidClickJsHandler as window.android.
 */
public class U1CityWebViewNewActivity extends ModuleBaseActivity implements WebSourceLoader {
    public static final String EXTRA_WEB_PAGE_BEAN = "WEB_PAGE_BEAN";

    private WebView webView;
    private WebPageBean webPageBean;
    private WebSourceJsHandler sourceHandler;
    private WebPageShareHelper shareHelper;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        webPageBean = (WebPageBean) getIntent().getSerializableExtra(EXTRA_WEB_PAGE_BEAN);
        // A missing extra becomes an empty bean, so later getters still work and no URL is loaded.
        if (webPageBean == null) {
            webPageBean = new WebPageBean();
        }
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        sourceHandler = new WebSourceJsHandler(webView, this);
        // The handler reports page data back to this screen through the load methods below;
        // shareHelper wraps the same handler, so it has to be made after it.
        sourceHandler.setWebSourceLoader(this);
        shareHelper = new WebPageShareHelper(sourceHandler);
        // Both bridges are added before any URL loads, so the first page already sees them.
        webView.addJavascriptInterface(sourceHandler, "local_obj");
        webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page is asked for its title only when the bean brought none, so a title
                // given at start is not replaced this way.
                if (StringUtils.isEmpty(webPageBean.getTitle())) {
                    sourceHandler.getTitle();
                }
                // Runs after every finished load, including pages reached later inside the
                // WebView, each time with the bean given at start.
                shareHelper.prepareShare(webPageBean);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);

        if (!StringUtils.isEmpty(webPageBean.getTitle())) {
            setTitle(webPageBean.getTitle());
        }
        if (!StringUtils.isEmpty(webPageBean.getWebPageUrl())) {
            webView.loadUrl(webPageBean.getWebPageUrl());
        }
    }

    /**
     * Opens the share panel for the page shown here.
     */
    public void shareData(WebPageBean pageBean) {
        // A null bean falls back to the page shown here.
        shareHelper.shareWebPage(pageBean != null ? pageBean : webPageBean, this);
    }

    @Override
    public void onBackPressed() {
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

    @Override
    public void loadTitle(String title) {
        // loadTitle and loadAppTitle both set the screen title, so whichever arrives last is the
        // one shown.
        setTitle(title);
    }

    @Override
    public void loadLike(boolean like) {
    }

    @Override
    public void loadShareTitle(String shareTitle) {
        // Each share value the page reports is stored in shareHelper for later sharing.
        shareHelper.setShareTitle(shareTitle);
    }

    @Override
    public void loadShareContent(String content) {
        shareHelper.setShareSubTitle(content);
    }

    @Override
    public void loadSharePic(String picUrl) {
        shareHelper.setSharePicUrl(picUrl);
    }

    @Override
    public void loadShareMultiPictures(String picUrls) {
        shareHelper.setSharePictures(picUrls);
    }

    @Override
    public void loadShareCommission(String commission) {
        shareHelper.setShareCommission(commission);
    }

    @Override
    public void loadInviteReward(String inviteReward) {
        shareHelper.setInviteReward(inviteReward);
    }

    @Override
    public void loadAppTitle(String appTitle) {
        setTitle(appTitle);
    }

    @Override
    public void loadArticleCreatedTime(String articleCreatedTime) {
    }
}
