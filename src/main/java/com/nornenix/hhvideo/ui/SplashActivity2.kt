/*
 * Runs the launch screen. It plays a bundled splash video and picks a route, either the cached
 * selection or the first domainList entry. It then asks that route for the service addresses, and
 * only after that fetches server time, app config, adverts and recommendations. Control passes
 * from checkUrl to requestServerTime and requestAppData, then through the appConfig observer or
 * the cached config to getRecommendData and setSkipAd, whose countdown ends in goToMain. resumed,
 * countdown and the two jobs link these steps: onPause cancels both jobs, and onResume starts the
 * route check again.
 */
package com.nornenix.hhvideo.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivitySplash2Binding
import com.nornenix.hhvideo.model.UrlBean
import com.nornenix.hhvideo.network.Api
import com.nornenix.hhvideo.network.NetworkApi
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.router.RouterSwitchActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.config.domainList
import com.nornenix.hhvideo.utils.config.isBlockedUrl
import com.nornenix.hhvideo.utils.config.isEnabled
import com.nornenix.hhvideo.utils.config.backupUrl
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import com.nornenix.hhvideo.utils.config.primaryDomainUrl
import com.nornenix.hhvideo.utils.config.serverUrl
import com.nornenix.hhvideo.utils.config.sessionUrl
import com.nornenix.hhvideo.utils.config.shortUrlFallback
import com.nornenix.hhvideo.utils.config.websocketUrl
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.UserViewModel

import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SplashActivity2 : BaseVMActivity<UserViewModel, ActivitySplash2Binding>() {
    /**
     * True between onResume and onPause. getRecommendData starts the countdown from cache only
     * while this is true, and setSkipAd's loop stops when it turns false.
     */
    private var resumed = false
    private lateinit var userViewModel: UserViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Set true only in the requestAppConfig callback, when a cached config is used in place of a
     * live one. It is then handed to MainActivity2.
     */
    private var appConfigLoaded = false
    private var videoView: VideoView? = null
    override fun createObserver() {
        super.createObserver()
        // Every server-time value triggers a full requestAppData pass. checkUrl's
        // requestServerTime callback also calls requestAppData, so the requests in it can be
        // issued more than once.
        initialViewModel.serverTime.observe(
            this,
        ) {
            requestAppData()
        }

        // A live config sets the countdown length from start_countdown before moving on to
        // recommendations.
        initialViewModel.appConfig.observe(this) {
            countdown = it.start_countdown
            getRecommendData()
        }

        // Both tokens from each refresh result are stored together; the result is asserted
        // non-null.
        userViewModel.refreshTokenData.observe(
            this,
        ) {
            MMKVUtil.setToken(it!!.access_token)
            MMKVUtil.setRefreshToken(it.refresh_token)
        }
        // Live recommendations replace whatever the cache path stored, and setSkipAd then restarts
        // the countdown.
        homeViewModel.recommend.observe(
            this,
        ) { data ->
            AppConfigModel.recommendData = data
            setSkipAd()
        }
    }

    private fun setSkipAd() {
        // Each call cancels the earlier loop, so the two callers (the cache path and the
        // recommendList observer) never open the main screen twice.
        skipAdJob?.cancel()
        skipAdJob =
            lifecycleScope.launch {
                // Trace with countdown 3: it shows 3, waits 1.5 s and drops to 2, then shows 2 and
                // drops to 1, then shows 1 and drops to 0. On the next pass it hides the layout
                // and opens the main screen, about 4.5 s in all. A start value of 0 opens the main
                // screen at once. countdown is not reset, so a restarted loop carries on from the
                // remaining value.
                while (true) {
                    // onResume hides the layout, so it becomes visible on the first pass of each
                    // loop.
                    if (mBinding.skipAdLayout.visibility == View.INVISIBLE) {
                        mBinding.skipAdLayout.visibility = View.VISIBLE
                    }
                    if (countdown == 0) {
                        mBinding.skipAdLayout.visibility = View.INVISIBLE
                        goToMain()
                        break
                    }
                    mBinding.skipTimeText.text = countdown.toString()
                    delay(1500)
                    if (!resumed) {
                        break
                    }
                    if (countdown > 0) {
                        countdown--
                    }
                }
            }
    }

    private val initialViewModel: InitialViewModel by viewModels()

    private fun requestAppData() {
        if (MMKVUtil.isLogin) {
            // For a logged-in user the token is refreshed first. The listed error codes wipe the
            // whole stored login and clear AppConfigModel.baseUrl.
            userViewModel.requestToekn {
                when (it.errCode) {
                    1001, 1003, 2000, 2001, 2002 -> {
                        MMKVUtil.setLogin(false)
                        MMKVUtil.setToken("")
                        MMKVUtil.setRefreshToken("")
                        MMKVUtil.setAvatar("")
                        MMKVUtil.setNickname("")
                        MMKVUtil.setUid("")
                        AppConfigModel.baseUrl = ""
                    }
                }
            }
        }

        // When this callback runs, a cached config, if one exists, stands in and recommendations
        // continue. With no cache, the error is shown and the dialog closes the splash.
        initialViewModel.requestAppConfig {
            val cache = CacheUtil.getAppConfigResponse()
            if (cache?.data == null) {
                it.printStackTrace()
                it.errorMsg.showToast()
                showErrorDialog()
            } else {
                AppConfigModel.appConfig = cache.data!!
                appConfigLoaded = true
                getRecommendData()
            }
        }

        // In this callback the cached advert data is used if it exists; otherwise nothing happens.
        initialViewModel.requestAdvertConfig {
            val cache = CacheUtil.getAdvertResponse()
            if (cache != null && cache.data != null) {
                AppConfigModel.advertData = cache.data!!
            }
        }

        initialViewModel.requestTipListData()
        initialViewModel.requestSearchRankingData()
        // isEnabled was set from primaryDomainUrl.isBlockedUrl in checkUrl, so whether this cached
        // recommendation request runs depends on the chosen route.
        if (isEnabled) {
            homeViewModel.requestRecommend(false, isCache = true)
        }
    }

    private var startTime: Long = 0

    private fun recordLaunchTime() {
        // Milliseconds since boot are kept as a local base, as text like the server time, and the
        // stored server time is reset to 0 until a new one arrives.
        val time = SystemClock.elapsedRealtime()
        MMKVUtil.putString(Constants.getLocalTimeBaseKey(), time.toString())
        MMKVUtil.putInt(Constants.getServerTimeKey(), 0)
    }

    /**
     * Used only to drop pending what=0 messages before leaving for the main screen.
     */
    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate. If the base class calls createObserver during its own
        // onCreate, these lateinit fields must already be set or they would throw.
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()

        // The screen size is stored in MMKV; BaseApp receives the width only.
        val width = UIUtil.getScreenWidth(this)
        val height = UIUtil.getScreenHeight(this)
        MMKVUtil.putInt(Constants.getScreenWidthKey(), width)
        MMKVUtil.putInt(Constants.getScreenHeightKey(), height)
        BaseApp.setScreenWidth(width)

        // checkUrl runs here and again in onResume, so a first launch starts it twice; the second
        // start cancels the first.
        checkUrl()
    }

    /**
     * Cancelling both jobs keeps a route check or countdown from opening screens after the user
     * leaves. onResume starts the check over.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        checkUrlJob?.cancel()
        skipAdJob?.cancel()
    }

    /**
     * first is the route's display label and second its URL. Both are read again at each checkUrl.
     */
    private lateinit var selectRoute: Pair<String, String>
    private var checkUrlJob: Job? = null
    private var skipAdJob: Job? = null

    /**
     * Hiding the skip layout here lets setSkipAd reveal it again on its first pass.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        mBinding.skipAdLayout.visibility = View.INVISIBLE
        if (resumed) {
            checkUrl()
        }
    }

    /**
     * Reached when the countdown hits 0 or when the skip layout is tapped. finish keeps the splash
     * off the back stack.
     */
    private fun goToMain() {
        handler.removeMessages(0)
        MainActivity2.start(this, appConfigLoaded)
        finish()
    }

    /**
     * The splash is not finished here, so returning from the switcher resumes it and onResume
     * reruns checkUrl with the newly selected route.
     */
    private fun goToRouterSwitch() {
        RouterSwitchActivity.start(this, 0)
    }
    override fun getContentView(): View {
        mBinding = ActivitySplash2Binding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Hides the base title bar, makes the status bar transparent, then starts the splash video.
     */
    override fun onInitViews() {
        super.onInitViews()
        rootView.hideTitleBar()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        playSplashVideo()
    }

    /**
     * A tap on the skip layout leaves at once and cuts the countdown short. A tap on the route
     * layout opens the switcher.
     */
    override fun initBackButton() {
        super.initBackButton()
        mBinding.skipAdLayout.setOnClickListener {
            goToMain()
        }
        mBinding.serverLayout.setOnClickListener {
            goToRouterSwitch()
        }
    }

    private fun checkUrl() {
        // onCreate and onResume both start a check: only the latest runs on.
        checkUrlJob?.cancel()
        // Read on the main thread before launching. An empty second part means no route was
        // picked.
        selectRoute = CacheUtil.getSelectRoute()

        checkUrlJob = lifecycleScope.launch {
            try {
                domain = MMKVUtil.getString("domain")

                primaryDomainUrl = if (selectRoute.second.isNotEmpty()) {
                    selectRoute.second
                } else {
                    // 取第一个
                    domainList[0]
                }
                isEnabled = primaryDomainUrl.isBlockedUrl
                // The request base is the URL up to and including its last slash, so a/b/c becomes
                // a/b/. A URL with no slash keeps its whole text and gains one, so abc becomes
                // abc/.
                val path = primaryDomainUrl.substringBeforeLast("/") + "/"
                // A suspending call. An exception from it goes to the outer catch, and a null
                // result goes to errorProcess without a message.
                urlBean = userViewModel.requestUrl(path, primaryDomainUrl)
                if (urlBean != null) {
                    try {
                        // Marks the route as working in a separate main-thread coroutine. An empty
                        // route label falls back to a fixed default name.
                        lifecycleScope.launch(Dispatchers.Main) {
                            mBinding.serverText.setTextColor(resources.getColor(R.color.white))
                            mBinding.serverText.text =
                                selectRoute.first.ifEmpty { "国内线路 1" }
                            mBinding.serverImage.setBackgroundResource(R.drawable.green_router_status)
                            mBinding.serverLayout.setBackgroundResource(R.drawable.shape_r27_4c000000)
                        }

                        // Each non-empty field replaces its global and is saved to MMKV, while
                        // empty ones keep the earlier values. A new mainUrl also rebuilds service
                        // on that base, so later API calls go through it.
                        urlBean!!.let {
                            if (it.mainUrl.isNotEmpty()) {
                                sessionUrl = it.mainUrl
                                service =
                                    NetworkApi.instance.getApi(Api::class.java, sessionUrl)
                                MMKVUtil.putString("url", it.mainUrl)
                            }
                            // shortUrl always ends up with a trailing slash: x becomes x/, and x/
                            // stays the same.
                            if (it.shortUrl.isNotEmpty()) {
                                var url = it.shortUrl
                                if (!url.endsWith('/')) {
                                    url += "/"
                                }
                                shortUrlFallback = url
                                MMKVUtil.putString("short_url", url)
                            }
                            // Unlike the other fields, the captcha address is always overwritten,
                            // with an empty string when it is missing.
                            val captchaUrl =
                                if (TextUtils.isEmpty(it.captchaUrlBlack)) "" else it.captchaUrlBlack!!
                            serverUrl = captchaUrl
                            MMKVUtil.putString("captcha_url", it.captchaUrlBlack ?: "")
                            // 帮助中心
                            if (it.helpUrl.isNotEmpty()) {
                                backupUrl = it.helpUrl
                                MMKVUtil.putString("help_url", it.helpUrl)
                            }
                            // 福利中心
                            if (it.pointsMallUrl.isNotEmpty()) {
                                pointsMallUrl = it.pointsMallUrl
                                MMKVUtil.putString("points_mall_url", it.pointsMallUrl)
                            }
                            //聊天室域名
                            if (!TextUtils.isEmpty(it.chatroomUrl)) {
                                websocketUrl = it.chatroomUrl
                            }
                            Log.e("xxxx", "CHATROOM_WS = $websocketUrl")
                        }
                        // The URLs are in place before the clock base is reset and server time is
                        // requested, which in turn leads to requestAppData.
                        recordLaunchTime()
                        initialViewModel.requestServerTime {
                            requestAppData()
                        }
                    } catch (e: Exception) {
                        // A failure while applying the URLs shows the red route state without a
                        // toast.
                        errorProcess(null)
                    }
                } else {
                    errorProcess(null)
                }
                AppConfigModel.initLightColors()
            } catch (e: Exception) {
                // A check cancelled by a newer one ends quietly, whatever its request threw.
                ensureActive()
                Log.d("domainException", e.stackTraceToString())
                // Most exceptions map to a toast text. UnknownHostException instead carries on as
                // if the check had passed, using whatever URLs were already set. No catch path
                // reaches initLightColors.
                val el = when (e) {
                    is NullPointerException -> "空指针异常"
                    is IllegalArgumentException -> "非法参数异常"
                    is IllegalStateException -> "非法状态异常"
                    is SocketTimeoutException -> "套接字超时异常"
                    is UnknownHostException -> {
                        recordLaunchTime()
                        initialViewModel.requestServerTime {
                            requestAppData()
                        }
                        return@launch
                    }

                    is SSLHandshakeException -> "SSL握手异常"
                    is ProtocolException -> "协议异常"
                    else -> "异常错误"
                }
                errorProcess(el)
            }
        }
    }

    /**
     * Runs on the main thread. It shows the route dialog on every call and sets the same switcher
     * listener that initBackButton installs.
     */
    private fun errorProcess(errorMessage: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (errorMessage != null) {
                errorMessage.showToast()
            }
            mBinding.serverText.setTextColor(resources.getColor(R.color.red))
            mBinding.serverImage.setBackgroundResource(R.drawable.red_router_status)
            mBinding.serverLayout.setBackgroundResource(R.drawable.red_router_status_background)
            showRouteDialog()
            mBinding.serverLayout.setOnClickListener {
                goToRouterSwitch()
            }
        }
    }

    /**
     * The dialog cannot be cancelled; its only button closes the splash unless it is already
     * finishing. Both the config and the recommendation failure paths lead here.
     */
    private fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setIcon(R.drawable.ic_logo)
            .setPositiveButton("确定") { dialog, _ ->
                dialog?.dismiss()
                if (isFinishing) {
                    return@setPositiveButton
                }
                finish()
            }.setMessage("服务器开小差了，请稍后再试")
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showRouteDialog() {
        // The custom layout is set on the window only after show. btnA just dismisses, while btnB
        // also opens the route switcher.
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this, R.style.dialog).create()
        val view = View.inflate(this, R.layout.route_switch_dialog, null)
        val btnA = view.findViewById<TextView>(R.id.btnA)
        val btnB = view.findViewById<TextView>(R.id.btnB)

        btnA.setOnClickListener {
            alertDialog.dismiss()
        }
        btnB.setOnClickListener {
            goToRouterSwitch()
            alertDialog.dismiss()
        }
        alertDialog.show()
        alertDialog.window?.setContentView(view)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the dialog layout bring up the soft
        // keyboard.
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setDimAmount(0f)
    }

    /**
     * Called from the appConfig observer and from the cached-config path. A non-empty cache starts
     * the countdown, if resumed, with no network call. A missing or empty cache triggers a live
     * request, whose result reaches the recommend observer and whose failure ends in the error
     * dialog.
     */
    private fun getRecommendData() {
        val cache = CacheUtil.getRecommendResponse()
        if (cache != null && cache.data != null && cache.data!!.size > 0) {
            AppConfigModel.recommendData = cache.data!!
            if (resumed) {
                setSkipAd()
            }
        } else {
            homeViewModel.requestRecommend(false, { e ->
                e.errorMsg.showToast()

                showErrorDialog()
            })
        }
    }

    var urlBean: UrlBean? = null
    var domain: String? = null
    /**
     * Starts at 3 steps. The app config replaces it, and setSkipAd lowers it one step per 1.5 s.
     */
    var countdown = 3

    private fun playSplashVideo() {
        videoView = mBinding.logoVideo
        // Points at the raw resource inside this app's own package.
        val videoPath = ("android.resource://" + packageName + "/" + R.raw.splash_video)
        videoView?.setVideoURI(Uri.parse(videoPath))
        videoView?.start()
        // 2 秒后若有开屏图则显示
        videoView?.postDelayed(
            {
                // The stored string is loaded as the ad image, and nothing is shown when it is
                // empty. A tap opens the stored splash link, or else the first about link of the
                // app config; with neither, the tap does nothing.
                val time = MMKVUtil.getString(Constants.getSplashImageKey())
                if (!TextUtils.isEmpty(time)) {
                    mBinding.adImage.visibility = View.VISIBLE
                    mBinding.logoVideo.visibility = View.VISIBLE
                    GlideUtil.loadImageAdjustHeight(
                        applicationContext,
                        mBinding.adImage,
                        time,
                        0,
                        false,
                    )
                    mBinding.adImage.setOnClickListener {
                        var url = MMKVUtil.getString(Constants.getSplashUrlKey())
                        if (url == null || url.isEmpty()) {
                            if (AppConfigModel.hasAppConfig() &&
                                AppConfigModel.appConfig.about.isNotEmpty()
                            ) {
                                url = AppConfigModel.appConfig.about[0].link
                            } else {
                                return@setOnClickListener
                            }
                        }
                        Router.openBrowser(this, url)
                    }
                }
            },
            2000,
        )
    }
}
