/*
 * Each loadWithProgress call sets the settings and both clients again before loading, so the
 * choices of the last call apply to the whole WebView.
 */
package com.nornenix.hhvideo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * WebView of the in-app web pages (ads, points mall, help and chat pages): links open inside it
 * and an optional progress bar follows the loading.
 */
class WebViewUtils @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Loads url; the progress bar, when given, shows the load progress and hides at 100.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadWithProgress(progressBar: ProgressBar?, url: String, javaScriptEnabled: Boolean) {
        // DOM storage follows the same flag as JavaScript, so pages get both or neither.
        settings.javaScriptEnabled = javaScriptEnabled
        settings.domStorageEnabled = javaScriptEnabled
        // A plain WebViewClient makes the WebView load navigations itself instead of handing links
        // to another app.
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress = newProgress
                // Progress runs from 0 to 100; the bar appears again when a later page reports
                // less than 100.
                progressBar?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        loadUrl(url)
    }
}
