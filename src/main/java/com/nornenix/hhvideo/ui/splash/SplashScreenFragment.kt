/*
 * Drives the splash screen: each onResume calls checkUrl, which reads the selected route, asks
 * userViewModel.requestUrl for the endpoint set, and copies the returned URLs into the shared
 * config globals and MMKV. It then chains requestServerTime into requestAppData. requestAppData
 * either fills AppConfigModel from CacheUtil responses or fires fresh config and recommend
 * requests; the cached path or the recommend observer then starts setSkipAd's countdown. Failures
 * go through errorProcess, which turns the route indicator red, shows the route switch dialog and
 * makes the route bar open RouterSwitchActivity. onPause clears resume and cancels the URL job,
 * the countdown job and the video.
 */
package com.nornenix.hhvideo.ui.splash

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.Constants
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.SplashScreenLayoutBinding
import com.nornenix.hhvideo.model.UrlBean
import com.nornenix.hhvideo.network.Api
import com.nornenix.hhvideo.network.NetworkApi
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.router.RouterSwitchActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.config.backupUrl
import com.nornenix.hhvideo.utils.config.isEnabled
import com.nornenix.hhvideo.utils.config.normalizeUrl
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

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashScreenFragment : BaseFragment<UserViewModel, SplashScreenLayoutBinding>() {
    /**
     * Created lazily and scoped to this fragment, so serverTime observed in createObserver and
     * requestServerTime in checkUrl use the same instance.
     */
    private val initialViewModel by viewModels<InitialViewModel>()
    /**
     * Both view models are assigned in onCreate, which runs before createObserver, initView and
     * onResume read them.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var userViewModel:UserViewModel
    /**
     * Holds the result of the latest requestUrl call; null sends checkUrl to errorProcess with no
     * toast.
     */
    var urlBean : UrlBean? = null
    var domain : String? = null
    /**
     * first is the label shown in tvRoute, second is the URL of the route; assigned at the start
     * of each checkUrl.
     */
    private lateinit var selectRoute : Pair<String,String>

    private var checkUrlJob : Job? = null
    private var startCountdownJob : Job? = null
    /**
     * True only between onResume and onPause; setSkipAd's loop and requestAppData's cached path
     * read it.
     */
    private var resume = false
    /**
     * Stays null until the first playSplashVideo, so the isPlaying check in onResume is false on
     * the first resume.
     */
    private var videoView : VideoView? = null

    /**
     * btnA only dismisses; btnB opens RouterSwitchActivity and dismisses. The custom view goes
     * into the window after show(), and clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's views
     * work with the input method.
     */
    private fun showRouteSwitchDialog(){
        val dialog = androidx.appcompat.app.AlertDialog.Builder(requireContext(),R.style.dialog).create()
        val view = View.inflate(requireContext(),R.layout.route_switch_dialog, null)
        val btnA = view.findViewById<TextView>(R.id.btnA)
        val btnB = view.findViewById<TextView>(R.id.btnB)
        btnA.setOnClickListener {
            dialog.dismiss()
        }
        btnB.setOnClickListener {
            openRouterSwitch()
            dialog.dismiss()
        }
        dialog.show()
        dialog.window?.setContentView(view)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        requireActivity().window.setDimAmount(0.0f)

    }

    private fun openRouterSwitch(){
        RouterSwitchActivity.start(requireContext(), 0)
    }

    private fun checkUrl(){
        // The route is read before the coroutine starts, so selectRoute is already set when the UI
        // block at the success path uses selectRoute.first.
        selectRoute = CacheUtil.getSelectRoute()
        LogUtil.debug("selectRoute",selectRoute.toString())
        checkUrlJob = lifecycleScope.launch {
            try{
                domain = MMKVUtil.getString("domain")
                primaryDomainUrl = selectRoute.second
                sessionUrl = primaryDomainUrl.normalizeUrl()
                // Keeps everything up to and including the last slash, e.g. "a/b/c" gives "a/b/".
                val base = primaryDomainUrl.substringBeforeLast("/") + "/"
                val response = userViewModel.requestUrl(base, primaryDomainUrl)
                urlBean = response
                if(urlBean != null){
                    try{
                        val bean = urlBean
                        // Launched as a separate coroutine, so the green route state may be
                        // applied after the URL assignments below.
                        lifecycleScope.launch (Dispatchers.Main) {
                            mBinding.tvRoute.setTextColor(resources.getColor(R.color.white))
                            mBinding.tvRoute.text = selectRoute.first.ifEmpty { "国内线路 1" }

                            mBinding.viewRouteStatus.setBackgroundResource(R.drawable.green_router_status)
                            mBinding.llRoute.setBackgroundResource(R.drawable.shape_r27_4c000000)
                        }

                        // A non-empty mainUrl replaces sessionUrl and rebuilds service, so later
                        // requests go to that host; an empty one keeps the normalized route URL.
                        if(bean != null && bean.mainUrl.isNotEmpty()){
                            sessionUrl = bean.mainUrl
                            service = NetworkApi.instance.getApi(Api::class.java, sessionUrl)
                            MMKVUtil.putString("url", bean.mainUrl)
                        }
                        if(bean != null && bean.shortUrl.isNotEmpty()){
                            // Ensures one trailing slash: "a/b" becomes "a/b/", while "a/b/" is
                            // kept as is.
                            val shortUrl = bean.shortUrl.let { if(it.endsWith('/')){
                                it
                            }else{
                                "$it/"
                            } }
                            shortUrlFallback = shortUrl
                            MMKVUtil.putString("short_url", shortUrl)
                        }
                        if(bean != null){
                            // A null or empty captchaUrlBlack sets serverUrl to "" and stores ""
                            // under captcha_url.
                            val captchaUrl = bean.captchaUrlBlack
                            serverUrl =
                                if(TextUtils.isEmpty(captchaUrl))
                                    ""
                                else
                                    captchaUrl!!
                            MMKVUtil.putString("captcha_url",captchaUrl ?: "")
                        }
                        if(bean != null && bean.helpUrl.isNotEmpty()){
                            backupUrl = bean.helpUrl
                            MMKVUtil.putString("help_url", bean.helpUrl)
                        }
                        if(bean != null && bean.pointsMallUrl.isNotEmpty()){
                            pointsMallUrl = bean.pointsMallUrl
                            MMKVUtil.putString("points_mall_url", bean.pointsMallUrl)
                        }
                        // An empty chatroomUrl leaves websocketUrl at its previous value.
                        if (bean != null && !TextUtils.isEmpty(bean.chatroomUrl)){
                            websocketUrl = bean.chatroomUrl
                        }
                        Log.e("xxxx","CHATROOM_WS = "+ websocketUrl)
                        // Resets the local time base before asking for server time, so a later
                        // server time reading is paired with a fresh elapsedRealtime.
                        saveStartTime()

                        // requestAppData runs from this callback; the serverTime observer can also
                        // run it once while pendingRequest is true.
                        initialViewModel.requestServerTime {
                            requestAppData()
                        }

                    } catch (e: Exception){
                        // Any failure while applying the bean shows the red route state and dialog
                        // without a toast.
                        errorProcess(null)
                    }
                }else{
                    errorProcess(null)
                }


                // Runs after both the success and the null-response branches, but is skipped when
                // the outer catch is reached.
                AppConfigModel.initLightColors()
            }catch (e:Exception){
                // Rethrown so that cancelling checkUrlJob in onPause ends the job quietly instead
                // of showing the error dialog.
                if(e is CancellationException) throw e
                Log.d("domainException", e.stackTraceToString())
                // An unknown host only resets the start time; no error UI is shown and
                // requestAppData is not called.
                if(e is UnknownHostException){
                    saveStartTime()
                }else{
                    // Maps the exception type to the toast text; types not listed here get the
                    // last, generic message.
                    val message = if(e is NullPointerException){
                        "空指针异常"
                    }else if(e is IllegalArgumentException){
                        "非法参数异常"
                    }else if(e is IllegalStateException){
                        "非法状态异常"
                    }else if(e is SocketTimeoutException){//套接字超时异常
                        "套接字超时异常"
                    }else if(e is SSLHandshakeException){//SSL握手异常
                        "SSL握手异常"
                    }else if(e is ProtocolException){//协议异常
                        "协议异常"
                    }else{
                        "异常错误"
                    }
                    errorProcess(message)
                }


            }
        }
    }

    /**
     * A null message skips the toast. Each call also sets a new click listener on llRoute and
     * shows a new route switch dialog.
     */
    private fun errorProcess(message : String?){
        lifecycleScope.launch (Dispatchers.Main) {
            message?.let {
                showToast(it)
            }
            mBinding.tvRoute.setTextColor(resources.getColor(R.color.red))
            mBinding.viewRouteStatus.setBackgroundResource(R.drawable.red_router_status)
            mBinding.llRoute.setBackgroundResource(R.drawable.red_router_status_background)
            showRouteSwitchDialog()
            mBinding.llRoute.setOnClickListener {
                openRouterSwitch()
            }
        }
    }
    /**
     * Plays the bundled raw video; one second later, if a splash image path is saved, shows the ad
     * image and makes it clickable.
     */
    private fun playSplashVideo(){
        videoView = mBinding.videoView
        val videoPath = "android.resource://" + requireActivity().packageName + "/" + R.raw.icon
        videoView?.setVideoURI(Uri.parse(videoPath))
        videoView?.start()
        videoView?.postDelayed({
            val imagePath = MMKVUtil.getString(Constants.getSplashImageKey())
            if (!TextUtils.isEmpty(imagePath)){
                mBinding.ad.visibility = View.VISIBLE
                mBinding.videoView.visibility = View.VISIBLE
                GlideUtil.loadImageAdjustHeight(requireContext(),mBinding.ad,imagePath,0,false)
                mBinding.ad.setOnClickListener {
                    val routeLink = MMKVUtil.getString(Constants.getSplashUrlKey())
                    // A saved splash link wins; otherwise the first about entry of the app config
                    // is opened, and an empty about list makes the click do nothing.
                    if (routeLink != null && routeLink.isNotEmpty()) {
                        Router.openBrowser(requireContext(), routeLink)
                    } else if (AppConfigModel.hasAppConfig()) {
                        if (AppConfigModel.appConfig.about.isEmpty()) {
                            return@setOnClickListener
                        }
                        val link = AppConfigModel.appConfig.about[0].link
                        Router.openBrowser(requireContext(), link)
                    }
                }
            }
        },1000)
    }


    /**
     * Only for logged-in users, the token request runs and the search ranking data is loaded; the
     * cache and config steps below run for everyone.
     */
    private fun requestAppData() {
        // Logged in: clear the session on auth errors and load the initial data
        if (MMKVUtil.isLogin) {
            userViewModel.requestToekn {
                val error = it.errCode
                when (error) {
                    // Any of these error codes clears every stored session field, sets loginState
                    // to false and blanks AppConfigModel.baseUrl; other codes change nothing.
                    1001,
                    1003,
                    2000,
                    2001,
                    2002 -> {
                        MMKVUtil.apply {
                            setLogin(false)
                            setToken("")
                            setRefreshToken("")
                            setNickname("")
                            setUid("")
                            setAvatar("")
                        }
                        App.eventViewModel.loginState.value = false
                        AppConfigModel.baseUrl = ""
                    }
                }
            }
            initialViewModel.requestSearchRankingData()
        }

        var appConfigResponse = CacheUtil.getAppConfigResponse()
        var advertResponse = CacheUtil.getAdvertResponse()
        val recommendResponse = CacheUtil.getRecommendResponse()
        // The cache is used only when both the app config data and the advert response exist. Its
        // recommend list must also be non-empty, and the fragment resumed, before the countdown
        // starts here.
        if(appConfigResponse?.data != null && advertResponse != null){
            AppConfigModel.appConfig = appConfigResponse.data
            AppConfigModel.advertData = advertResponse.data
            if(recommendResponse != null && recommendResponse.data.size > 0){
                AppConfigModel.recommendData = recommendResponse.data
                if(resume)
                    setSkipAd()
            }
        }else{
                // Without a usable cache, the cache is reset and config and recommend are fetched;
                // a recommend failure shows a toast and the error dialog, which ends the activity.
                initialViewModel.resetCache()
                initialViewModel.requestAppConfig()
                homeViewModel.requestRecommend(false, {
                    showToast(it.errorMsg)
                    showErrorDialog()
                })
        }
        // Tip list and advert config are requested on both the cached and the fresh path.
        initialViewModel.requestTipListData()
        initialViewModel.requestAdvertConfig()
        if (isEnabled) {
            homeViewModel.requestRecommend(false, isCache = true)
        }


    }

    private fun saveStartTime() {
        // Milliseconds since boot, kept as text so that uptimes past Int.MAX_VALUE ms (about 24.8
        // days) keep their value. END_TIME is reset to 0 alongside it.
        val time = SystemClock.elapsedRealtime()
        MMKVUtil.putString(Constants.getLocalTimeBaseKey(), time.toString())
        MMKVUtil.putInt(Constants.getServerTimeKey(), 0)
    }

    /**
     * Each call starts a new job and overwrites startCountdownJob. Trace: tvSkipCount shows 3, 2
     * and 1 for one second each, then at 0 llSkip is hidden and the slide runs. Leaving the
     * resumed state breaks the loop without the slide.
     */
    private fun setSkipAd() {
        startCountdownJob = lifecycleScope.launch {
            // Counts down from 3 while resumed, then slides the skip view out
            var count = 3
            while (true){
                if(mBinding.llSkip.visibility == View.INVISIBLE)
                    mBinding.llSkip.visibility = View.VISIBLE
                if(count == 0){
                    mBinding.llSkip.visibility = View.INVISIBLE
                    // Moves llSkipSlide left by a quarter of its width over one second, e.g. a
                    // width of 400 px ends at -100.
                    ObjectAnimator.ofFloat(mBinding.llSkipSlide,"translationX",0f,-(mBinding.llSkipSlide.width/4).toFloat()).setDuration(1000).start()
                    break
                }
                withContext(Dispatchers.Main){
                    mBinding.tvSkipCount.text = count.toString()
                }
                delay(1000)
                if (resume){
                    if(count > 0)
                        count --
                }else{
                    break
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // pendingRequest starts true, so only the first serverTime value after creation triggers
        // requestAppData; the flip makes later values ignored.
        initialViewModel.serverTime.observe(this){ serverTime ->
            if(pendingRequest){
                requestAppData()
                pendingRequest = !pendingRequest
            }

        }
        // Stores the refreshed access and refresh tokens; a null value would throw at the !!
        // check.
        userViewModel.refreshTokenData.observe((this)){
            MMKVUtil.apply {
                setToken(it!!.access_token)
                setRefreshToken(it.refresh_token)
            }


        }
        // Each non-null recommend list replaces AppConfigModel.recommendData and starts another
        // countdown.
        homeViewModel.recommend.observe(this){
            it?.let {
                AppConfigModel.recommendData = it
                setSkipAd()
            }

        }

    }

    /**
     * Not cancelable, so the user must press the button, which closes the activity unless it is
     * already finishing.
     */
    private fun showErrorDialog(){
        val dialog = AlertDialog.Builder(requireContext()).setIcon(
            R.drawable.ic_logo).setPositiveButton(
            "确定"
        ) { dialog, _ ->
            dialog?.dismiss()
            if(requireActivity().isFinishing)
                return@setPositiveButton
            requireActivity().finish()
        }.setMessage("服务器开小差了，请稍后再试").setCancelable(false)
            .create()
        dialog.show()


    }
    /**
     * The binding is stored in mBinding before returning its root, since every other method reads
     * views through mBinding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = SplashScreenLayoutBinding.inflate(layoutInflater)
        mBinding = inflate
        return mBinding.root
    }

    /**
     * Calls initialize on the base view model, makes the status bar transparent and starts the
     * video.
     */
    override fun initView() {
        super.initView()
        mViewModel.initialize()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        playSplashVideo()
    }

    private var pendingRequest = true

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        // The empty listener makes llSkip consume taps without skipping anything.
        mBinding.llSkip.setOnClickListener {
            // do nothing
        }
        mBinding.llRoute.setOnClickListener {
            RouterSwitchActivity.start(requireContext(), 0)
        }


    }

    override fun lazyLoadData() {
    }

    /**
     * Saves the status and navigation bar heights to MMKV and BaseApp. It calls
     * CacheUtil.initCache before any requestAppData call can read the cached responses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        val height = ImmersionBar.getStatusBarHeight(requireContext())
        val navigationHeight = ImmersionBar.getNavigationBarHeight(requireContext())
        MMKVUtil.apply {
            putInt(Constants.STATUSBARHEIGHT, height)
            putInt(Constants.NAVIGATIONBARHEIGHT, navigationHeight)
        }
        BaseApp.setStatusBarHeight(height)
        CacheUtil.initCache()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cancelling both jobs stops checkUrl without error UI and stops the countdown before it
     * reaches 0.
     */
    override fun onPause() {
        super.onPause()
        resume = false
        checkUrlJob?.cancel()
        startCountdownJob?.cancel()
        videoView?.stopPlayback()
    }

    /**
     * llSkip is reset to invisible so the countdown loop shows it again. checkUrl runs on every
     * resume, so returning from RouterSwitchActivity rereads the selected route; the video
     * restarts unless it is still playing.
     */
    override fun onResume() {
        super.onResume()
        resume = true
        mBinding.llSkip.visibility = View.INVISIBLE
        if(resume)
            checkUrl()
        if(videoView?.isPlaying == true)
            return
        playSplashVideo()
    }


}
