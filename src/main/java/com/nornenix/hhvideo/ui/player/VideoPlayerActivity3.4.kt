package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.vodownload.Download
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.model.BarrageBean
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import kotlinx.coroutines.Job
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback,
    VodMoreViewFullScreen.Callback, FastForwardFullScreenView.Callback {


    private var videoDetail: VideoDetailBean? = null

    private var videoId: String = "0"
    private var currentEpisodeId: String = "0"
    private var cacheKey: String = "default"
    private var episodeIndex = 0
    private var isFullScreen = false

    private var isFullScreen2 = false


    private var playResourceItems: MutableList<PlayResourceItemBean> = mutableListOf()
    private var unlockRequiredBean: MovieUnlockRequiredBean? = null
    private var isLoadingUrl = false
    private var currentPlayUrl: String = ""
    private val fragments =
        mutableListOf<Fragment>()

    private var videoInfoFragment: VideoInfoFragment? = null
    private var barrageList: MutableList<BarrageBean> = mutableListOf()

    private var fragmentAdapter: FragmentAdapter? = null

    lateinit var player: ExoPlayer

    private lateinit var teleplayAdapter: VideoTeleplayViewpagerAdpter

    private var currentEpisodeIndex2 = 0 //切换源

    private var currentIndex2 = 0 //进度

    private var downloadTasks: MutableList<VideoTaskItem2> = mutableListOf()


    private var isLoading = false
    private var pendingSeek = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private var countdownJob: Job? = null
    private var autoPlayEnabled = false
    private var lastUpdateTime = 0L


    private lateinit var teleplayClickListener: TeleplayClickListener

    private var isSeeking = false
    private var isPlayError = false

    private var resourceLists: MutableList<PlayResourceListBean> = mutableListOf()

    private var maxRetry = 0
    private var isAutoPlay = false

    private var isFromPip = false

    private lateinit var settingsPop: WindowPlayerSettingsPop


    private val delayHandler = Handler(Looper.getMainLooper())


    private fun onCloseClick(view: View) {
        returnResultToCaller()
        finish()
    }


    /**
     * Posted with a 10 ms delay in playNext, so the controls hide after the current frame's
     * updates.
     */
    private val hideControlsRunnable: Runnable  = Runnable{
        val contros = binding.controlsLayout
        contros.visibility = View.GONE


    }

    private fun loginBack2RequestIntegral() {
        val intent = Intent(this, LoginActivity::class.java)
        activityResultLauncher.launch(intent) { result ->
            val data = result.data
            if (data != null) {
                // Only a loginStatus of 1 counts as a successful login. It then re-runs the unlock
                // check for the episode at viewModel.index with checkOnly set.
                if (data.getIntExtra("loginStatus", 0) == 1) {
                    setLoginRefresh(this, true)
                    viewModel.requestUnlockAfterLogin(
                        videoId = videoId, episode_id = getEpisodeList()[viewModel.index].episode_id, from_code = getEpisodeList()[viewModel.index].from_code,
                        previewUrl = true, checkOnly = true
                    )
                }
            }
        }
    }

    private fun addHotIcon() {
        val imageView = ImageView(this).apply {
            setImageResource(R.drawable.icon_hot_fill)
            layoutParams =
                LinearLayout.LayoutParams(DensityUtils.dp2px(this@VideoPlayerActivity3, 12f), DensityUtils.dp2px(this@VideoPlayerActivity3, 12f)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
        }
        // Index 0 puts the hot icon before all existing tags.
        binding.tagLayout.addView(imageView, 0)

    }



    private fun playLocalUrl(url: String, title: String) {
        LogUtil.infoHttp("调用了本地播放")
        currentPlayUrl = url
        with(binding) {
            // An empty URL is stored in currentPlayUrl but never played.
            if (!TextUtils.isEmpty(currentPlayUrl)) {
                playUrl(currentPlayUrl, title)
            }
        }
    }



    private fun bindVideoAndComment() {
        videoInfoFragment?.let {
            fragments.add(it)
        }
        if (getCommentsFragment() != null) {
            fragments.add(getCommentsFragment())
        }


        fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)

        val commonNavigator = CommonNavigator(this).apply {
            scrollPivotX = 1.0f

            // Two tabs, matching the info and comment fragments. Tab taps are not handled here;
            // ViewPagerHelper.bind links the indicator to the pager.
            adapter = VideoCommentTabAdapter(2
            ) { index ->
              }
        }
        binding.secondMagicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.secondMagicIndicator, binding.secondViewPager)

        binding.secondViewPager.apply {
            adapter = fragmentAdapter
            currentItem = 0
        }
        commonNavigator.apply {
            // With reselect-on-layout off, the explicit onPageSelected(0) marks the first tab,
            // matching currentItem = 0.
            isReselectWhenLayout = false
            onPageSelected(0)
        }
    }

    /**
     * Plays the episode at viewModel.index. An index past the end returns before any state
     * changes. A logged-in user on a preview URL triggers an unlock check first.
     */
    private fun playNext() {
        if (playResourceItems.size <= viewModel.index) {
            return
        }
        isLoadingUrl = true

        player.pause()
        updateLoadingAnimation(PlayLoadingAnimation.NORMAL)
        if (MMKVUtil.isLogin() && playResourceItems[viewModel.index].isPreviewUrl) {
            viewModel.requestUnlockRequired(
                videoId = videoId, episode_id = playResourceItems[viewModel.index].episode_id, from_code = playResourceItems[viewModel.index].from_code
            )
            isLoadingUrl = false
        } else {
            binding.progressTipsLayout.visibility = View.GONE
        }
        isPlayError = false


        isLoading = false
        isSeeking = false
        binding.playerErrorLayout.visibility = View.GONE
        // The retry budget is reset to 5 for every new episode.
        maxRetry = 5
        // Requires at least two episodes. A one-item list falls through to the "all played" toast,
        // even on the first call.
        if (playResourceItems.size > 1 && viewModel.index < playResourceItems.size) {
            // Returns when there are no sources, because every step below indexes
            // resourceLists[currentEpisodeIndex2].
            if (resourceLists.isEmpty()) return
            updateLoadingAnimation(if (resourceLists[currentEpisodeIndex2].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
            if (!playResourceItems[viewModel.index].isPreviewUrl) showSkipHeadTip()
            if (::teleplayAdapter.isInitialized) {
                teleplayAdapter.setCurrentEpisode(viewModel.index)
            }
            mainHandler.postDelayed(hideControlsRunnable,10)
            videoInfoFragment?.setSelectedEpisode(viewModel.index)
            // A local cache hit plays offline and skips both the parse step and the direct play
            // below.
            if (tryPlayLocalCache()) return
            prepareEpisode(viewModel.index)

            // Episodes that need no parse are played straight from play_url.
            if (!isParseRequired(
                    viewModel.index,
                    currentEpisodeIndex2
                )
            ) {
                LogUtil.errorHttp("开始播放url111  " + playResourceItems[viewModel.index].play_url)
                playUrl(
                    playResourceItems[viewModel.index].play_url,
                    playResourceItems[viewModel.index].episode_name
                )
                if (isFromPip) {
                    Log.d("lakVideoTrace", "playNext nochange $pendingSeek..")
                    isFromPip = false
                } else {
                    Log.d("lakVideoTrace", "playNext change $currentIndex2..")
                }
                val playerHeaderMap = HashMap<String, String>()
                val playHeaders = resourceLists[currentEpisodeIndex2].player_headers

                if (!playHeaders.isNullOrEmpty()) {
                    resourceLists[currentEpisodeIndex2].player_headers.forEach { json ->
                        json.keySet()?.forEach { key ->
                            val value = json.get(key).asString
                            playerHeaderMap[key] = value
                        }
                    }
                }

                if (!resourceLists[currentEpisodeIndex2].player_user_agent.isNullOrBlank()) {
                    playerHeaderMap["User-Agent"] = resourceLists[currentEpisodeIndex2].player_user_agent
                }
                videoDetail?.playPosition = viewModel.index
                // Throws when videoDetail is null, since videoDetail!! is applied after
                // playPosition is set.
                applyVideoDetail(videoDetail!!)
            } else {
                currentPlayUrl = ""
                if (isParseRequired(
                        viewModel.index,
                        currentEpisodeIndex2
                    )
                ) {

                    // A cached video goes through the unlock request, which carries
                    // urlForAnalysis. Otherwise the parse job is kept in countdownJob so it can be
                    // cancelled later.
                    if (App.isCached(videoId))
                        viewModel.requestUnlockRequiredNew(
                            videoId = videoId,
                            episode_id = playResourceItems[viewModel.index].episode_id,
                            from_code = playResourceItems[viewModel.index].from_code,
                            urlForAnalysis = playResourceItems[viewModel.index].urlForAnalysis, previewUrl = false
                        )
                    else {
                        countdownJob = viewModel.requestParse(
                            playResourceItems[viewModel.index].from_code,
                            playResourceItems[viewModel.index].urlForAnalysis,
                            playResourceItems[viewModel.index].episode_id.toString(), previewUrl = false
                        )
                    }

                } else {
                    onUrlParsed(
                        playResourceItems[viewModel.index].play_url
                    )
                }
            }
        } else {
            showToast("全部播放完成")
        }
    }

    @OptIn(UnstableApi::class)
    private fun toggleFullScreen() {
        with(binding) {
            if (isFullScreen2) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isFullScreen2 = false


                val params = playerView.layoutParams
                // Exits full screen back to a fixed 211 dp portrait player height, converted for
                // the screen density.
                params.height =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 211f, resources.displayMetrics)
                        .toInt()
                playerView.layoutParams = params



                setFullScreenLayout(false)
                refreshOrientationUi()


                binding.topLayout.visibility = View.VISIBLE

            } else {


                if (player.videoSize.width >= player.videoSize.height) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    isFullScreen2 = true

                    val layoutParams = playerView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    playerView.layoutParams = layoutParams

                    setFullScreenLayout(true)
                    setFullScreenMode()


                    binding.topLayout.visibility = View.GONE


                } else {
                    isFullScreen = true


                    val params = playerView.layoutParams
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    playerView.layoutParams = params

                    playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    setFullScreenLayout(false)
                    refreshOrientationUi()


                    binding.topLayout.visibility = View.VISIBLE

                }
                setPlaybackFlag()

            }
            // Both play/pause icons are re-synced after the layout change so they match the player
            // state.
            if (player.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.ic_pause)
                superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
            } else {
                playPauseButton.setImageResource(R.drawable.ic_play)
                superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
            }

        }
    }

    @SuppressLint("SetTextI18n")
    @OptIn(UnstableApi::class)
    private fun playUrl(url: String, title: String) {
        val videoType = Download.getMimeType(url)

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setMimeType(videoType)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
            .build()

        val mediaSource = DownloadUtil.buildMediaSource(mediaItem, DownloadUtil.getTracker(this).getRequest(Uri.parse(url)))

        // setMediaSource with resetPosition false keeps the old position until seekTo runs.
        // currentIndex2 is taken as a position in milliseconds, so a value of 90000 resumes at
        // 1:30, and 0 starts from the beginning.
        with(player) {
            setMediaSource(mediaSource, false)
            prepare()
            play()
            seekTo(currentIndex2.toLong()) // 如果是继续播放时用这个跳转位置
        }
        binding.episodeName.text = "${videoDetail?.name} $title"
        barrageList.clear()
        // Clears old danmaku before the request so bullets from the previous episode are not shown
        // against the new one. Reads playResourceItems[viewModel.index], so that index must be
        // valid here.
        viewModel.requestBarrage(videoId, playResourceItems[viewModel.index].episode_id.toString())
    }

    /**
     * Switches the source (line) to resourceLists[index], not the episode. Picking the current
     * source again does nothing, unless the current item is a preview, in which case it reloads.
     */
    private fun switchEpisode(index: Int, isFromPip: Boolean = true, playStatus: Int = 2) {
        if (currentEpisodeIndex2 == index && !playResourceItems[viewModel.index].isPreviewUrl) return
        if (resourceLists[currentEpisodeIndex2].type != 1) binding.progressTipsLayout.visibility = View.GONE
        player.j(false)
        player.pause()
        currentPlayUrl = ""

        this.isFromPip = isFromPip
        currentEpisodeId = "0"
        currentEpisodeIndex2 = index
        // The info fragment's source selector is only updated while online.
        if (NetworkUtil.isNetworkAvailable(this)) {
            videoInfoFragment?.selectSource(index, playStatus)
        }
        binding.downloadSourceNameText.text = resourceLists[index].name
        // The source code becomes the cache key, and the episode list is fetched again for it.
        // Playback resumes only after that list arrives.
        cacheKey = resourceLists[index].code
        viewModel.requestVideoList(videoId, cacheKey)
        binding.playerLoadingLayout.visibility = View.VISIBLE
        updateLoadingAnimation(if (resourceLists[index].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
        binding.playerErrorLayout.visibility = View.GONE
    }


    private fun resumePlayback() {
        // When the position equals the duration, playback has ended, so play is not called and the
        // icon is not switched to pause.
        if (player.currentPosition != player.duration) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause)
            player.play()
        }
    }

    @OptIn(UnstableApi::class)
    private fun onUrlParsed(parseUrl: String) {
        with(binding) {
            try {
                var flagMapUrl =
                    if (TextUtils.isEmpty(playResourceItems[viewModel.index].originalUrl)) playResourceItems[viewModel.index].play_url else playResourceItems[viewModel.index].originalUrl
                // The same key rule as applyCachedUrl: originalUrl, or play_url when originalUrl
                // is empty. A true second value marks a preview, and the hint appears 2.5 s after
                // playback starts.
                if (AppConfigModel.flagMap.containsKey(flagMapUrl)) {
                    if (AppConfigModel.flagMap[flagMapUrl]!!.second) {
                        delayHandler.postDelayed({
                            showPreviewHint()
                        }, 2500)
                    }
                }
                // Overwrites play_url with the parsed address and flags it ready_to_play. Any
                // later read of play_url for this index gets the parsed address, not the source
                // address.
                playResourceItems[viewModel.index].play_url = parseUrl
                playResourceItems[viewModel.index].ready_to_play = true
                Log.d("playerUrl ->", parseUrl)
                playUrl(parseUrl, playResourceItems[viewModel.index].episode_name)

                val model = SuperPlayerModel()
                if (!TextUtils.isEmpty(parseUrl)) {
                    model.url = parseUrl
                } else {
                    model.url = ""
                }
                LogUtil.error("xxxx", "parseUrl = $parseUrl")
                if (isFromPip) {
                    Log.d("lakVideoTrace", "running setparseurl function change res..")
                    isFromPip = false
                }


                // Header entries are merged in list order, so a later key replaces an earlier one.
                // A non-blank player_user_agent is written last and so always wins over a
                // "User-Agent" entry from player_headers.
                val playerHeaderMap = HashMap<String, String>()
                val playHeaders = resourceLists[currentEpisodeIndex2].player_headers

                if (!playHeaders.isNullOrEmpty()) {
                    resourceLists[currentEpisodeIndex2].player_headers.forEach { json ->
                        json.keySet()?.forEach { key ->
                            val value = json.get(key).asString
                            playerHeaderMap[key] = value
                        }
                    }
                }

                if (!resourceLists[currentEpisodeIndex2].player_user_agent.isNullOrBlank()) {
                    playerHeaderMap["User-Agent"] = resourceLists[currentEpisodeIndex2].player_user_agent
                }
                playLoadingFullTitle.text = "${videoDetail?.name} ${playResourceItems[viewModel.index].episode_name}"

                binding.playerErrorLayout.visibility = View.GONE
            } catch (e: Exception) {
                showToast(" 资源不可用，请选择其他剧集")
            }

        }

    }


    // 当前剧集的地址已有本地解析结果时，把解析后的地址写入目标剧集
    private fun applyCachedUrl(targetIndex: Int, isPreviewUrl: Boolean): Boolean {
        if (playResourceItems.isNullOrEmpty()) return false

        val cachedUrlMap = AppConfigModel.flagMap
        val originalUrl = if (TextUtils.isEmpty(playResourceItems[viewModel.index].originalUrl)) playResourceItems[viewModel.index].play_url else playResourceItems[viewModel.index].originalUrl

        // A key with an empty parsed address counts as a miss, so an empty URL is never written
        // into play_url.
        return if (cachedUrlMap.containsKey(originalUrl) && !cachedUrlMap[originalUrl]?.first.isNullOrEmpty()) {
            playResourceItems[targetIndex].originalUrl = originalUrl
            playResourceItems[targetIndex].play_url = cachedUrlMap[originalUrl]?.first ?: ""
            playResourceItems[targetIndex].localParsed = true
            // The flagMap entry's second value decides the preview state, and the isPreviewUrl
            // argument is used only when that value is null.
            playResourceItems[targetIndex].isPreviewUrl = cachedUrlMap[originalUrl]?.second ?: isPreviewUrl
            Log.d("lakPreparePlayItem", playResourceItems[targetIndex].toString())
            true
        } else {
            false
        }
    }

    /**
     * A logged-out user also sees the login prompt in the subtitle.
     */
    private fun showPreviewHint() {
        showLoadingTip(
            PlayLoadingAnimation.INTEGRAL_VIP,
            "正在预览视频",
            "${if (MMKVUtil.isLogin()) "" else "登录后可解锁"}观看完整版"
        )
    }



    companion object
}
