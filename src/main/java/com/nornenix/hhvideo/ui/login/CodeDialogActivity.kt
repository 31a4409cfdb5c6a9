/*
 * Shows the page at serverUrl in a full-screen WebView and waits for its script to report a
 * captcha result. The page calls the object registered as "androids". jsAndroid posts the value to
 * App.eventViewModel.captchaKeyData and closes the screen, but only while the WebView's current
 * URL has serverUrl's scheme, host and port. close simply finishes.
 */
package com.nornenix.hhvideo.ui.login

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.sylatro.library.util.LogUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.databinding.ActivityCodeDialogBinding
import com.nornenix.hhvideo.utils.config.serverUrl

class CodeDialogActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityCodeDialogBinding
    private var webSettings: WebSettings? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding=ActivityCodeDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setupWebView()

    }

    fun setupWebView() {
        initWebView()
    }

    private fun initWebView() {
        webSettings = mBinding.webView.getSettings()
        webSettings!!.useWideViewPort = true
        webSettings!!.loadWithOverviewMode = true
        // The page is fetched fresh each time, not from the WebView cache.
        webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtil.debugHttp("kai=-----------------===--" + errorResponse?.statusCode)
            }

            // Every navigation stays inside this WebView; returning true marks the URL as handled
            // here.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view!!.loadUrl(url!!)
                return true
            }
        })

        webSettings!!.javaScriptEnabled = true
        // Registered before loadUrl so the first loaded page can already call "androids".
        mBinding.webView.addJavascriptInterface(object :JsBridge{
            @JavascriptInterface
            override fun jsAndroid(username: String?) {
                LogUtil.debugHttp("kai=-----------------===--"+username)
               // Bridge methods run on a WebView background thread, so reading the WebView URL and
               // setting the LiveData value are moved to the UI thread.
               runOnUiThread {
                   // From any other origin the value is dropped and the screen stays open.
                   if (isServerPage()) {
                       App.eventViewModel.captchaKeyData.value = username
                       finish()
                   }
               }
            }
            @JavascriptInterface
            override fun close() {
                finish()
            }
        }, "androids")
        mBinding.webView.loadUrl(serverUrl)

        mBinding.webView.setBackgroundColor(Color.BLACK);


    }

    /**
     * Scheme and host are compared ignoring case, and ports exactly; Uri reports -1 for an absent
     * port, so an explicit default port on one side and none on the other do not match.
     */
    private fun isServerPage(): Boolean {
        val current = mBinding.webView.url ?: return false
        val base = Uri.parse(serverUrl)
        val page = Uri.parse(current)
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
            page.host != null &&
            page.host.equals(base.host, ignoreCase = true) &&
            page.port == base.port
    }

    companion object {

    }
}
