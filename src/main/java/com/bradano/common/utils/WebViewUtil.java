package com.bradano.common.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Common settings for the X5 WebView that shows articles and pages.
 */
public class WebViewUtil {
    private final WebView webView;

    public WebViewUtil(Context context, WebView webView) {
        this.webView = webView;
    }

    public void setWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // When a page has no viewport, these lay it out at its own width and zoom out to fit the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Fixed at 100 so the system font size setting does not rescale the pages.
        settings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient() {
            // Links load in this view instead of leaving the app for a browser. Returning true
            // stops the view's own handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Wraps an HTML fragment in a page that fits it to the screen width: images take the
     * full width and long words wrap.
     */
    public static String getNewContent(String html) {
        // A null fragment becomes the text "null" in the body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{width:100%;height:auto;}"
                + "body{word-wrap:break-word;word-break:break-all;}</style></head><body>"
                + html + "</body></html>";
    }
}
