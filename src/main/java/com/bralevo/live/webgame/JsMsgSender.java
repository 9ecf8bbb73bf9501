package com.bralevo.live.webgame;

import android.webkit.WebView;

import com.google.gson.Gson;

public class JsMsgSender {
    private static final Gson GSON = new Gson();
    private final WebView webView;

    public JsMsgSender(WebView webView) {
        this.webView = webView;
    }

    public void send(Object msg, String method, Class<?> type) {
        webView.evaluateJavascript(method + "(" + GSON.toJson(msg, type) + ")", null);
    }
}
