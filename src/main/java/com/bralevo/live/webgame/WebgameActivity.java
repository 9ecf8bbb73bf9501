package com.bralevo.live.webgame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.bralevo.live.utils.U;

/** A game that runs in a web page, at the URL of its extra. */
public class WebgameActivity extends FragmentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("extra.url"));
    }

    @Override public void onBackPressed() {
        U.app().getNavigationManager().goToGameLobby();
    }
}
