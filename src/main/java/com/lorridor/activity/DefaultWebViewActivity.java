/*
 * Hosts one web page inside two WebViews: the main X5 view `webView`, which handles own-site
 * pages, and a plain `clientWebView`, which takes over for "bc_coupon" middle-page links. onCreate
 * reads the start URL from `mUriParams` and sets or clears the login cookie before the first load.
 * Own-host URLs get system query parameters appended both at start and on each navigation. The
 * toolbar title follows the page title, and a share button appears only when an item id and
 * activity id were passed. The share data is fetched once and then cached in `shareInfo`.
 */
package com.lorridor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseActivity;
import com.lorridor.bean.CouponDetailInfo;
import com.lorridor.bean.LoginInfo;
import com.lorridor.bean.ShareInfo;
import com.lorridor.database.dao.UserDao;
import com.lorridor.listener.OnWebViewJsClickListener;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.ui.utils.X5WebView;
import com.lorridor.utils.Logger;
import com.lorridor.utils.ToolUtils;
import com.lorridor.utils.UIHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultWebViewActivity extends BaseActivity implements OnWebViewJsClickListener {

    /**
     * Main X5 view. It is hidden whenever a coupon URL is routed to `clientWebView`.
     */
    private X5WebView webView;
    private WebView clientWebView;
    /**
     * Latest http(s) URL being shown. It starts as the "url" parameter and is overwritten by each
     * intercepted http navigation, so it can differ from `inUrl`.
     */
    private String outUrl;
    private String title;
    private TextView tvTitle;
    private ImageView ivShare;
    private ShareInfo shareInfo;
    private String itemId;
    private String activityId;
    /**
     * Host fragments from the `host_array` resource. They are matched as substrings to decide
     * which URLs count as the app's own.
     */
    private List<String> hostArray;
    private TextView tvClose;
    /**
     * Number of back presses so far. onBackPressed uses it to decide when to show the close
     * button.
     */
    private int backCount = 0;
    private Map<String, String> mParams;
    private String firstUrl;
    private String isHiddenShare;
    private String inUrl;   //不拼接参数之前的原始url

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> filePathCallback;
    private final static int FILE_CHOOSER_RESULT_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("activity", "TopicWebActivity");

        // Must be filled before any call to isOwnHost or addSystemParams, both of which iterate
        // this list.
        hostArray = Arrays.asList(getResources().getStringArray(R.array.host_array));


        // With no URI parameters, `outUrl` stays null and the load further down works on a null
        // URL.
        if (mUriParams != null) {
            outUrl = mUriParams.get("url");
            // Keeps the URL before addSystemParams changes `outUrl`, so the share request sends
            // the plain page address.
            inUrl = outUrl;
            Logger.e("startUrl", outUrl);
            itemId = mUriParams.get("itemId");
            activityId = mUriParams.get("activityId");
            firstUrl = outUrl;

            if (!TextUtils.isEmpty(mUriParams.get("isShareHidden"))) {
                isHiddenShare = mUriParams.get("isShareHidden");
            }

            // The tested literal is never empty, so the coupon client view is started whenever URI
            // parameters exist.
            if (!TextUtils.isEmpty("34")) {
                clientLoadUrl(outUrl);
            }
        }

        initWebView();

        try {
            Logger.i(getTag(), "init web view");
            // The cookie is set or removed before the first load so the initial request already
            // reflects the login state. It is written for `outUrl` before the system parameters
            // are appended.
            if (XsjApp.getInstance().isLogin()) {
                LoginInfo loginInfo = UserDao.getInstance().getLoginInfo();
                if (loginInfo == null) {
                    CookieSyncManager cmr = CookieSyncManager.createInstance(this);
                    CookieManager manager = CookieManager.getInstance();
                    manager.removeAllCookie();
                    Logger.i(getTag(), "is_login_remove");
                    cmr.sync();
                } else {
                    CookieSyncManager cmr = CookieSyncManager.createInstance(this);
                    CookieManager manager = CookieManager.getInstance();
                    // The value is URL-encoded and scoped to the .lorridor.com domain with path
                    // "/", so it is sent to every subdomain of that site.
                    String cookies = loginInfo.getCookieKey() + "=" + URLEncoder.encode(loginInfo.getCookieValue()) + ";domain=.lorridor.com;path=/";
                    manager.setAcceptCookie(true);
                    manager.setCookie(outUrl, cookies);
                    cmr.sync();
                }
            } else {
                CookieSyncManager cmr = CookieSyncManager.createInstance(this);
                CookieManager manager = CookieManager.getInstance();
                manager.removeAllCookie();
                Logger.i(getTag(), "remove");
                cmr.sync();
            }
            // Only URLs containing one of the host fragments get the extra parameters; any other
            // URL is loaded unchanged.
            outUrl = addSystemParams(outUrl);
            webView.loadUrl(outUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "bc_coupon" link is a middle page whose real target sits in its "url" query value, as
     * extracted by ToolUtils.parseMiddlePageUrl. The target is shown in `clientWebView`, and the
     * main view is hidden.
     */
    private void clientLoadUrl(String url) {
        if (url.contains("bc_coupon")) {
            Map<String, String> map = ToolUtils.parseMiddlePageUrl(url);
            url = map.get("url");
        }

        webView.setVisibility(View.GONE);
        clientWebView.setVisibility(View.VISIBLE);
        clientWebView.loadUrl(url);
    }

    /**
     * Opens the given URL as a native Alibc trade page with empty success and failure callbacks,
     * so the outcome is ignored.
     */
    private void showAlibcPage(String couponUrl) {
        AlibcBasePage alibcBasePage = new AlibcPage(couponUrl);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);

        AlibcTrade.show(this, alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private void initWebView() {
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL, and this screen
        // then closes. If no app resolves the intent, the exception is caught and the activity
        // stays open.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Only runs when the superclass does not claim the URL. The method returns true on
                // every path, so the WebView never loads a URL by itself; each load goes through
                // the explicit loadUrl calls below.
                if (!super.shouldOverrideUrlLoading(view, url)) {
                    // Only web URLs are remembered as the current address; custom-scheme links
                    // leave `outUrl` unchanged.
                    if (url.startsWith("http")) {
                        outUrl = url;
                    }

                    // Links containing "banner_item" are routed to an app screen through UIHelper
                    // instead of being loaded.
                    if (url.contains("banner_item")) {
                        UIHelper.startActivity(getApplicationContext(), url);
                        return true;
                    } else if (url.contains("bc_coupon") || AlibcTrade.isAliUrl(url)) {
                        if (TextUtils.isEmpty("34")) {
                            if (url.contains("bc_coupon")) {
                                Map<String, String> map = ToolUtils.parseMiddlePageUrl(url);
                                url = map.get("url");
                            }
                            showAlibcPage(url);
                            return true;
                        }
                    }

                    // Same middle-page unwrapping as clientLoadUrl: the inner "url" value is shown
                    // in `clientWebView`, and the main view is hidden.
                    if (url.contains("bc_coupon") && !TextUtils.isEmpty("34")) {
                        Map<String, String> map = ToolUtils.parseMiddlePageUrl(url);
                        url = map.get("url");

                        webView.setVisibility(View.GONE);
                        clientWebView.setVisibility(View.VISIBLE);
                        clientWebView.loadUrl(url);
                        return true;
                    }

                    Logger.d(getTag(), "shouldOverrideUrlLoading:" + url);
                    String host = String.valueOf(Uri.parse(url).getHost());
                    if (!(url.startsWith("http") || url.startsWith("https"))) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            Logger.p(e);
                        }
                        return true;
                    } else if (host.contains("taobao") || host.contains("tb") || host.contains("alibaba") || host.contains("TB") || host.contains("tmail") || host.contains("tm")) {
                        if (url.contains("download") || url.contains("apk") || url.contains("downLoadAnroidSimple")) {
                            return true;
                        }
                    }
                    // isOwnHost checks only the parsed host, unlike addSystemParams, which scans
                    // the whole URL string.
                    if (isOwnHost(url)) {
                        url = addSystemParams(url);
                    }
                    try {
                        view.loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }


            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so pages with certificate problems are not
                // shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                    // Titles that look like a URL (starting with "http" or containing ".com") are
                    // not shown. In that case the stored `title` falls back to the app name while
                    // the toolbar text is cleared.
                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().startsWith("http") && !view.getTitle().contains(".com")) {
                        title = view.getTitle();
                        tvTitle.setText(view.getTitle());
                    } else {
                        title = getString(R.string.app_name);
                        tvTitle.setText("");
                    }

                    // Share visibility is re-evaluated after every finished page.
                    checkShareInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // The progress dialog shows only during the first half of loading. For
                    // example, it is shown at 30 and hidden at 50 and above.
                    if (newProgress < 50) {
                        showProgressWithoutShadow();
                    } else {
                        hideProgress();
                    }
                    // Same title filter as onPageFinished, except that here the fallback is an
                    // empty string.
                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().startsWith("http") && !view.getTitle().contains(".com")) {
                        title = view.getTitle();
                    } else {
                        title = "";
                    }
                    tvTitle.setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isOwnHost(outUrl)) {
                }
            }
        });
    }

    private void checkShareInfo() {
        // The icon is hidden when the flag is missing or "1". Once both ids are present, it is
        // made visible again further down, which overrides this.
        if (TextUtils.isEmpty(isHiddenShare) || "1".equals(isHiddenShare)) {
            ivShare.setVisibility(View.GONE);
        }

        // Without both ids there is nothing to request share data for, so no click listener is
        // attached.
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(activityId)) {
            return;
        }

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        ivShare.setVisibility(View.VISIBLE);
    }


    /**
     * Uses the cached `shareInfo` when present. Otherwise it requests it once with request code
     * 668, sending itemId, activityId and the plain `inUrl`.
     */
    private void showShareDialog() {
        if (shareInfo != null) {
            showDialog(shareInfo);
        } else {
            showProgress();
            // Tapping is disabled while the request is in flight so repeated taps cannot send
            // duplicate requests. It is re-enabled either by showDialog or by the failure branch
            // below.
            ivShare.setClickable(false);

            NameValuePair[] req = new BasicNameValuePair[]{
                    new BasicNameValuePair("itemId", itemId),
                    new BasicNameValuePair("activityId", activityId),
                    new BasicNameValuePair("url", inUrl)};

            HttpConnection.getInstance().sendReq(668, CouponDetailInfo.class, new NetworkCallback() {
                @Override
                public void onResponse(boolean result, Object msgOrBean) {
                    if (result) {
                        CouponDetailInfo couponDetailInfo = (CouponDetailInfo) msgOrBean;
                        shareInfo = couponDetailInfo.getShareInfo();
                        if (shareInfo != null) {
                            showDialog(shareInfo);
                        }
                    }
                    // This covers a failed request as well as a success whose response has no
                    // share info: the spinner is removed and the icon can be tapped again to
                    // retry.
                    if (shareInfo == null) {
                        hideProgress();
                        ivShare.setClickable(true);
                    }
                }
            }, req);
        }
    }

    private void showDialog(ShareInfo shareInfo) {
        hideProgress();
        if (ivShare != null) {
            ivShare.setClickable(true);
        }

        Bundle bundle = new Bundle();
        // The image list is copied into an ArrayList because Bundle.putStringArrayList only
        // accepts that type.
        ArrayList<String> imgArray = new ArrayList<String>();

        List<String> imgUrls = shareInfo.getShareImage();
        for (int i = 0; i < imgUrls.size(); i++) {
            imgArray.add(imgUrls.get(i));
        }

        bundle.putStringArrayList("imgUrl", imgArray);
        bundle.putString("link", shareInfo.getShareLink());
        bundle.putString("title", shareInfo.getShareTitle());
        bundle.putString("desc", shareInfo.getShareDesc());
        bundle.putString("tkl", shareInfo.getTkl());
        bundle.putString("content", shareInfo.getShareContent());
        bundle.putString("shareImgUrl", shareInfo.getNewShareImage());
        UIHelper.startActivity(this, "xsj://sqb_share", bundle);
    }

    @Override
    protected void init(Bundle savedState) {
        super.init(savedState);
        webView = findViewById(R.id.web_view);
        clientWebView = findViewById(R.id.client_web_view);
        initWebViewSettings();

        tvClose = findViewById(R.id.tv_close);

        tvTitle = findViewById(R.id.toolbar_title);
        // Tapping the title clears the main view's cache and reloads the page.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.clearCache(true);
                webView.reload();
            }
        });
        ivShare = findViewById(R.id.iv_share);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView.setBackgroundColor(getResources().getColor(R.color.bkg_a));
    }

    /**
     * Applies only to `clientWebView`. It enables JavaScript, popups, DOM storage and geolocation,
     * and turns caching off so each load comes from the network.
     */
    private void initWebViewSettings() {
        WebSettings webSetting = clientWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);

        webSetting.setGeolocationEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
/**
 * 判断该链接是否为自己的域名
 */

    private boolean isOwnHost(String url) {
        // Stays false for malformed URLs (the exception is only printed) and for URLs with an
        // empty host. Otherwise it is true when the host contains any listed fragment.
        boolean isOwn = false;
        try {
            URL netUrl = new URL(url);
            Logger.debug("host:" + netUrl.getHost());
            if (!TextUtils.isEmpty(netUrl.getHost())) {
                for (String host : hostArray) {
                    if (netUrl.getHost().contains(host)) {
                        isOwn = true;
                        break;

                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return isOwn;
    }

    /**
     * Returns the URL unchanged when it is null or empty or matches no fragment. At most one round
     * of parameters is added, because the loop stops at the first match.
     */
    private String addSystemParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String host : hostArray) {
                if (url.contains(host)) {
                    url = HttpConnection.getInstance().addUrlParams(url, null, null, true);
                    break;

                }
            }
        }
        return url;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            try {
                webView.onPause();
            } catch (Exception e) {
                Logger.p(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            try {
                webView.onResume();
            } catch (Exception e) {
                Logger.p(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The count is checked before it is incremented, so the close button stays hidden on the
        // first two presses and appears from the third on. For example, on the first press
        // backCount is 0, so the button stays hidden and the count becomes 1; on the third press
        // backCount is 2, so the button is shown.
        if (backCount >= 2) {
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvClose.setVisibility(View.GONE);
        }

        // History is taken from the main view only, so pages shown in `clientWebView` are not
        // stepped back through.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

        backCount++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                // Loads a local asset URL into the main view just before destroying it.
                webView.loadUrl("file:///android_asset/nonexistent.html");
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (clientWebView != null) {
            clientWebView.destroy();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.default_webview;
    }

    @Override
    protected String getTag() {
        return "WebViewActivity";
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return null;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onJsClick(String jsInfo) {

    }
}
