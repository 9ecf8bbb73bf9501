/*
 * Intercepts each link the page follows: a url that starts with a back-url prefix runs the back
 * callback and is not loaded, and any other link is routed by openLinksOutside.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** With openLinksOutside, links the page follows open in another app instead of this WebView. */
public class LiveWebViewClient extends WebViewClient {
    private final Context context;
    private final boolean openLinksOutside;
    private String[] backUrls = {};
    private Runnable onBackUrl;

    public LiveWebViewClient(Context context, boolean openLinksOutside) {
        this.context = context;
        this.openLinksOutside = openLinksOutside;
    }

    public void setBackUrls(String[] backUrls, Runnable onBackUrl) {
        this.backUrls = backUrls;
        this.onBackUrl = onBackUrl;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Back urls are checked first and by prefix, so they are caught even when links stay
        // inside; until setBackUrls the list is empty and nothing matches.
        for (String backUrl : backUrls) {
            if (url.startsWith(backUrl)) {
                onBackUrl.run();
                return true;
            }
        }
        // Returning false lets the WebView load the link itself; true means it was handled here.
        if (!openLinksOutside) return false;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
