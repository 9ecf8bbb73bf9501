/*
 * Shows the help page in a dialog, optionally opened at a named section through a url fragment, in
 * a WebView that sends every followed link to another app.
 */
package com.bralevo.live.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.LiveWebViewClient;

public class HelpDialogFragment extends LiveDialogFragment {
    private static final String ARG_SECTION = "section";

    public static LiveDialogFragment build(String section) {
        HelpDialogFragment dialog = new HelpDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which the framework restores when it recreates the
        // fragment.
        args.putString(ARG_SECTION, section);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = Urls.HELP.getUrl();
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new LiveWebViewClient(inflater.getContext(), true));
        String section = getArguments().getString(ARG_SECTION);
        // A null section loads the plain help url; section "rules" loads the url followed by
        // "#rules".
        webView.loadUrl(section == null ? url : url + "#" + section);
        return webView;
    }
}
