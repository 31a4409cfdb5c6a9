/*
 * Declares two methods a WebView's JavaScript can call: data delivery and close.
 */
package com.nornenix.hhvideo.ui.login

import android.webkit.JavascriptInterface

interface JsBridge {
    @JavascriptInterface
    fun jsAndroid(data: String?)

    @JavascriptInterface
    fun close()
}
