package com.bralevo.live.utils.web

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import com.bralevo.live.R
import com.bralevo.live.ui.LiveWebViewClient

/** A full-screen dialog with a WebView; a LiveWebViewClient dismisses it when the page loads a back URL. */
object WebViewerHelper {

    fun show(builder: Builder) {
        val context = builder.context
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(context)
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        root.addView(webView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        if (!builder.closeBtnHidden) {
            val close = Button(context)
            close.setText(R.string.web_viewer_close)
            close.setOnClickListener { dialog.dismiss() }
            root.addView(close, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
        val client = builder.client ?: LiveWebViewClient(context, false)
        (client as? LiveWebViewClient)?.setBackUrls(builder.backUrls) { dialog.dismiss() }
        webView.webViewClient = client
        dialog.setCancelable(!builder.backSuppressed)
        dialog.setOnDismissListener(builder.dismissListener)
        dialog.setContentView(root)
        webView.loadUrl(builder.url)
        dialog.show()
    }

    class Builder(val context: Context, val url: String) {
        internal var dismissListener: DialogInterface.OnDismissListener? = null
        internal var closeBtnHidden = false
        internal var backSuppressed = false
        internal var client: WebViewClient? = null
        internal var backUrls: Array<String> = emptyArray()

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener) = apply { dismissListener = listener }
        fun setHideCloseBtn(hide: Boolean) = apply { closeBtnHidden = hide }
        fun setSuppressBackButton(suppress: Boolean) = apply { backSuppressed = suppress }
        fun setCustomWebViewClient(client: WebViewClient) = apply { this.client = client }
        fun setBackUrls(vararg urls: String) = apply { backUrls = arrayOf(*urls) }
    }
}
