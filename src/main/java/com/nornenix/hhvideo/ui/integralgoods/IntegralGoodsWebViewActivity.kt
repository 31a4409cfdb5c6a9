/*
 * Hosts a web page in a WebView, taking its URL and title from intent extras, and lets that page
 * drive native screens through a JavaScript object registered as JsBridge. initData observes the
 * bridge's liveBean LiveData, and each message's webCallType picks an action: open a screen named
 * by pageName, flag the user stats as changed, set the right title-bar text, or change the title.
 * A tap on the right title-bar button is passed back into the page by running a script function.
 * The back key walks the WebView history before it closes the activity.
 */
package com.nornenix.hhvideo.ui.integralgoods

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showStringToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityInternalWebviewBinding
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.mine.MineUserInfoActivity
import com.nornenix.hhvideo.ui.player.DetailFeedbackWindow
import com.nornenix.hhvideo.ui.share.AccountFlowActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.pointsMallGameUrl

class IntegralGoodsWebViewActivity : BaseVMActivity<BaseViewModel, ActivityInternalWebviewBinding>() {

    /**
     * Both are set in onInitViews, and httpUrl must be assigned before initData reads it.
     */
    private lateinit var title: String
    private lateinit var httpUrl: String
    private var showTitle: Boolean = false

    /**
     * Created once, so the same instance is registered with the WebView and observed for messages.
     */
    private val mInJavaScriptLocalObjTaskDetail: InJavaScriptLocalObjTaskDetail by lazy {
        InJavaScriptLocalObjTaskDetail()
    }

    private fun showFeedbackWindow() {
        // Only logged-in users get the feedback window. Everyone else sees a toast and is sent to
        // the login screen.
        if (MMKVUtil.isLogin) {
            DetailFeedbackWindow(this, "个人中心 ", this, this).showAtLocation(
                window?.decorView,
                Gravity.BOTTOM,
                0,
                0
            )
        } else {
            showStringToast(R.string.str_please_login)
            LoginActivity.start(this)
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityInternalWebviewBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // A missing extra becomes the text "null" through the string template.
        title = "${intent.getStringExtra("title")}"
        httpUrl = "${intent.getStringExtra("data")}"
        showTitle = intent.getBooleanExtra("showTitle", false)
        // showTitle only chooses the status bar style: a dark colour, or white with dark icons.
        if (showTitle) {
            ImmersionBar.with(this).statusBarColor(R.color.color_161619).init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()
        }

        rootView.setTitleText(title)
        // The title bar is hidden whichever branch above ran.
        rootView.getTitleBar()?.visibility = View.GONE
    }

    override fun setListener() {
        super.setListener()
        (rootView.getRightTextView())?.setOnClickListener {
            // The script's return value is ignored.
            mBinding.webView.evaluateJavascript("javascript:window.onRightButtonClick.clickRightBtnCallback()") {
                // the script result is not used
            }
        }
    }

    override fun initData() {
        super.initData()
        CacheUtil.getUserInfo()
        Log.d("pointMall", httpUrl)
        mBinding.webView.apply {
            loadWithProgress(mBinding.progressBar, httpUrl, true)
            // Replaces the WebView's default user agent with a desktop browser string.
            settings.userAgentString =
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36"
            setBackgroundColor(Color.BLACK)
            // Lets the page use localStorage and sessionStorage.
            settings.domStorageEnabled = true
            // Registered before the first load, so the page at httpUrl can reach the bridge.
            addJavascriptInterface(mInJavaScriptLocalObjTaskDetail, "JsBridge")
            // The bridge hands out the user's token and profile, so a page of another host that a
            // link or redirect leads to is loaded without it.
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Compares only the hosts. A link on the same host as httpUrl keeps the
                    // bridge, and any other host has it removed.
                    if (Uri.parse(url).host == Uri.parse(httpUrl).host) view.addJavascriptInterface(mInJavaScriptLocalObjTaskDetail, "JsBridge")
                    else view.removeJavascriptInterface("JsBridge")
                    // Returning false lets the WebView load the URL itself, in place.
                    return false
                }
            }
        }
        mInJavaScriptLocalObjTaskDetail.liveBean.observe(this@IntegralGoodsWebViewActivity) {
            this@IntegralGoodsWebViewActivity.runOnUiThread {
                // Type 1 navigates by pageName, 2 raises the user stats flag, 4 sets the right
                // button and 5 sets the title. Any other type does nothing.
                when (it.webCallType) {
                    1 -> {
                        when (it.pageName) {
                            "get-integral" -> IntegralTaskActivity.start(this@IntegralGoodsWebViewActivity)
                            "integral-details" -> AccountFlowActivity.start(this@IntegralGoodsWebViewActivity)
                            "integral-feedback" -> showFeedbackWindow()
                            "integral-lottery" -> Router.openWebPage(this@IntegralGoodsWebViewActivity,
                                "积分大转盘",
                                pointsMallGameUrl)
                            "profile" -> {
                                MineUserInfoActivity.start(this@IntegralGoodsWebViewActivity)
                            }
                            "home" -> {
                                // Switches the main tab to index 0 but leaves this activity open.
                                App.eventViewModel.mainTabIndex.postValue(0)
                            }
                            "invite-home" -> {
                                // The flag is set before finish(), so observers receive it while
                                // this screen closes.
                                App.eventViewModel.inviteHomeLiveData.value = true
                                finish()
                            }
                            else -> {

                            }
                        }

                    }
                    2 -> {
                        // Signals every observer of userStatsChanged that the user's stats have
                        // changed.
                        App.eventViewModel.userStatsChanged.value = true
                    }

                    4 -> {
                        (rootView.getRightTextView())?.visibility =
                            if (TextUtils.isEmpty(it.content)) View.GONE else View.VISIBLE
                        (rootView.getRightTextView())?.text = it.content
                    }
                    5 -> {
                        rootView.setTitleText(it.title)
                    }
                    else -> {

                    }
                }
            }
        }
        mBinding.tvFeedback.setOnClickListener {
            showFeedbackWindow()
        }
    }

    override fun onBackPressed() {
        // Steps back through the page history first. The activity closes only when there is no
        // history left.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
