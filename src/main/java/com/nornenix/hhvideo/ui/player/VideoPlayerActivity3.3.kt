package com.nornenix.hhvideo.ui.player

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.adapter.MemberslAdapter
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.CommentsViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.PointSeekBar
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback, VodMoreViewFullScreen.Callback, FastForwardFullScreenView.Callback {

    private var readyCount: Int = 0
    private var isLocked: Boolean = false
    private var isFullScreen: Boolean = false
    private var isDownloadMode: Boolean = false
    lateinit var orientationListener: MyOrientoinListener
    private var fragmentAdapter: FragmentAdapter? = null
    private lateinit var settingsPop: WindowPlayerSettingsPop
    private var videoInfoFragment: VideoInfoFragment? = null
    lateinit var commentsFragment: CommentsFragment
    private lateinit var commentsViewModel: CommentsViewModel
    private var brightness = 0f
    private lateinit var membersAdapter: MemberslAdapter
    private var unlockRequiredBean : MovieUnlockRequiredBean?=null
    private var currentEpisodeIndex: Int = 0
    private var episodeIndex: Int = 0
    private var retryCount: Int = 0
    private var createTime: Long =0
    private var isBatchDownload: Boolean = false
    lateinit var videoTaskItem: VideoTaskItem2
    private var autoPlayEnabled: Boolean = false
    private lateinit var teleplayAdapter: VideoTeleplayViewpagerAdpter
    private var selectedIndex: Int = 0
    //是否横屏全屏
    private var isFullScreen2: Boolean = false
    private var sourceIndex: Int = 0
    private var isCollected: Boolean = false
    private var playbackSpeed: Float = 2.0f
    private var currentSpeed: Float = 1.0f
    private var pendingUrls: Set<String> = emptySet()
    private var videoId: String = ""
    private var cacheKey: String = ""
    private var playResourceItems: List<PlayResourceItemBean> = ArrayList()
    private var barrageText: String = ""
    private var videoDetails: List<VideoDetailBean> = ArrayList()
    private var resourceLists: List<PlayResourceListBean> = ArrayList()
    private var adsList: List<AdsBean> = ArrayList()
    private var maxRetry: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    private val fragments: MutableList<Fragment> = ArrayList()
    private var videoTitle: String = ""
    private val pageNumbers: MutableList<Int> = ArrayList()
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Landscape sets isFullScreen2 and clears isFullScreen; setFullScreenLayout reads both, so
     * these flags must be set before it is called.
     */
    private fun onLandscapeClick(it: View) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val layoutParams = binding.playerView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.playerView.layoutParams = layoutParams
        isFullScreen = false
        isFullScreen2 = true
        setFullScreenLayout(true)
        setFullScreenMode()
        binding.viewTopBar.visibility = View.GONE
        refreshLayout()
    }

    private fun setVipStateTrue(view: View) {

        App.instance.vipStateChanged.value = true
    }

    // 登录后去掉提示文字中的“登录后”
    private fun removeLoginHint() {
        // Only rewrites the tip when it is showing, the user is logged in and the hint text is
        // present, so calling it repeatedly is harmless.
        if (binding.llPlayTips.visibility == View.VISIBLE && MMKVUtil.isLogin()
            && binding.tvPlayTips.text.toString().contains("登录后")
        ) {
            binding.tvPlayTips.text = binding.tvPlayTips.text.toString().replace("登录后", "")
        }
    }

    private fun onResetClick(activity: VideoPlayerActivity3, view: View) {

        activity.switchResource()

    }

    private fun onNextEpisodeClick(activity: VideoPlayerActivity3, view: View) {
        // The index is bumped first because playNext reads it to choose what to play.
        activity.viewModel.setIndex(activity.viewModel.getIndex()+1)
        activity.playNext()
    }

    private fun onPortraitClick(activity: VideoPlayerActivity3, view: View) {
        // Portrait full screen is the reverse pairing: isFullScreen true, isFullScreen2 false, and
        // then hideFullScreenControls only acts while isFullScreen2 is set, which it no longer is
        // here.
        activity.isFullScreen = true
        activity.isFullScreen2 = false
        activity.binding.settingVerticalLayout.setVisibility(0)
        activity.requestedOrientation = 1

        val layoutParams: ViewGroup.LayoutParams =
            activity.binding.playerView.getLayoutParams()
        // -1 is MATCH_PARENT, so the player fills the portrait screen.
        layoutParams.height = -1
        activity.binding.playerView.setLayoutParams(layoutParams)
        activity.binding.playerView.setResizeMode(0)
        activity.setFullScreenLayout(false)
        activity.hideFullScreenControls()
        activity.binding.viewTopBar.setVisibility(0)


        activity.refreshLayout()
    }

    private fun onResizeClick(activity: VideoPlayerActivity3, view: View) {
        // Any non-zero resize mode counts as "zoomed", so the toggle always returns to mode 0
        // first.
        if (activity.binding.playerView.getResizeMode() != 0) {
            val imageView: ImageView = activity.binding.resizeButton
            imageView.setImageResource(R.drawable.ic_full_screen_resize)
            activity.binding.playerView.setResizeMode(0)
        } else {
            val imageView2: ImageView = activity.binding.resizeButton
            imageView2.setImageResource(R.drawable.ic_full_screen_resizenormal)
            val videoWidth: Int = activity.player.videoSize.a
            val videoHeight: Int =
                activity.player.videoSize.b
            // Resize mode 4 or 2 is picked from the video's aspect, landscape (width at least
            // height) versus portrait; pressing again returns to mode 0 and swaps the icon back.
            activity.binding.playerView.setResizeMode(if (videoWidth >= videoHeight) 4 else 2)
        }
    }

    private fun setLockState(unlock: Boolean) {
        val lockButton: ImageView = binding.playerLockButton
        if (unlock) {
            lockButton.setImageResource(R.drawable.superplayer_ic_player_unlock)
        } else {
            lockButton.setImageResource(R.drawable.superplayer_ic_player_lock_new)
            scheduleLockHide()
        }
        // isLocked is the inverse of the argument; locking also schedules the lock button to hide.
        isLocked = !unlock
    }

    /**
     * The second block overrides the first when isFullScreen is set (the vertical full screen
     * entered from onPortraitClick), so the order of the two blocks matters.
     */
    private fun setFullScreenLayout(isFull: Boolean) {


        // 单独设置每个按钮的状态
        binding.apply {
            if (isFull) {
                playerLockButton.visibility = View.VISIBLE
                playPauseButton.visibility = View.INVISIBLE
                fullScreenButton.visibility = View.INVISIBLE
                settingVerticalLayout.visibility = View.GONE
                fullscreenControllerView.visibility = View.VISIBLE
                ptopButton.visibility = View.GONE
                episodeName.visibility = View.VISIBLE
                resizeButton.visibility = View.VISIBLE
                batteryLayout.visibility = View.VISIBLE
            } else {
                batteryLayout.visibility = View.GONE
                playerLockButton.visibility = View.GONE
                playPauseButton.visibility = View.VISIBLE
                fullScreenButton.visibility = View.VISIBLE
                fullscreenControllerView.visibility = View.GONE
                ptopButton.visibility = View.VISIBLE
                episodeName.visibility = View.GONE
                resizeButton.visibility = View.GONE
            }
            // The cast button is shown in every layout except the vertical full screen, which
            // hides it again below.
            castButton.visibility = View.VISIBLE
            if (isFullScreen) {
                settingVerticalLayout.visibility = View.VISIBLE
                episodeName.visibility = View.VISIBLE
                ptopButton.visibility = View.GONE
                resizeButton.visibility = View.GONE
                fullScreenButton.visibility = View.GONE
                castButton.visibility = View.GONE

            }
        }


    }

    /**
     * 进入沉浸式全屏，隐藏系统栏
     */
    private fun setFullScreenMode() {
        actionBar?.hide()
        binding.viewTopBar.setVisibility(View.GONE)
        // 让内容延伸到系统栏区域

        WindowCompat.setDecorFitsSystemWindows(window, false)

        WindowInsetsControllerCompat(window, window.decorView).b(WindowInsetsCompat.Type.d())
        // Before API 30 the legacy window flags and systemUiVisibility hide the bars; from API 30
        // the platform insets controller hides them and lets a swipe show them briefly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        } else {
            window.insetsController?.apply {
                hide(WindowInsets.Type.systemBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

    }


    @OptIn(UnstableApi::class)
    private fun initPlayer() {

        // The media source uses the download data source factory, so items already downloaded can
        // be served from the download cache.
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(DownloadUtil.getDataSourceFactory(this@VideoPlayerActivity3))
            )
            .build()
        binding.playerView.setPlayer(player)
        // prepare is called before any media item is set here; playback begins when items are
        // added later.
        player.prepare()

        player.j(true)
        player.addListener(object : Player.Listener {


            @OptIn(UnstableApi::class)
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        val totalDuration = player.duration
                        val currentPlayTime = player.currentPosition
                        // duration is C.TIME_UNSET (a large negative) until the media length is
                        // known, so this percentage can be nonsense or negative while buffering
                        // the first item; a zero duration would throw on division.
                        val progress = (currentPlayTime * 100 / totalDuration).toInt()
                        binding.superplayerSeekBar.setProgress(progress)
                        (binding.superplayerLiveIcon.background as AnimationDrawable).start()
                        binding.superplayerLiveIcon.visibility = View.VISIBLE
                    }

                    Player.STATE_READY -> {

                        binding.superplayerLiveIcon.visibility = View.GONE
                        setLoadingAnimation(PlayLoadingAnimation.STOP)
                        binding.playPauseButton.setImageResource(R.drawable.ic_pause)
                        binding.superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
                        val totalDuration = player.duration
                        val currentPlayTime = player.currentPosition
                        val progress = (currentPlayTime * 100 / totalDuration).toInt()
                        binding.superplayerSeekBar.setProgress(progress)
                        readyCount++

                        // 如果弹幕已经初始化且处于暂停状态，则恢复播放
                        binding.danmakuView.run {
                            if (binding.danmakuView.isPrepared && binding.danmakuView.isPaused) {
                                binding.danmakuView.resume()
                            }
                        }
                        // Returning here skips the play-icon reset at the end of the listener, so
                        // the pause icon set above stays visible while ready.
                        return
                    }

                    Player.STATE_ENDED -> {
                        // Guards against reading past the end of playList once the index has moved
                        // beyond the last episode; in that case nothing further is played.
                        if (playList.size > viewModel.getIndex()) {
                            val item = playList[viewModel.getIndex()]
                            // A preview clip must not roll into the next episode; it stops on an
                            // unlock prompt instead of advancing the index.
                            if (item.isPreviewUrl) {

                                val isLogin = MMKVUtil.isLogin()

                                if (isLogin) {
                                    setLoading(true)
                                    showPlayLoadingAnimation(
                                        PlayLoadingAnimation.INTEGRAL_VIP,
                                        "预览视频结束",
                                        "${if (isLogin) "" else "登录后可解锁"}观看完整版"
                                    )
                                } else {
                                    showPlayLoadingAnimation(
                                        PlayLoadingAnimation.INTEGRAL_VIP,
                                        "预览视频结束",
                                        "${if (isLogin) "" else "登录后可解锁"}观看完整版"
                                    )
                                }
                            } else {
                                // The index is advanced before playEpisode so the next episode is
                                // the one loaded.
                                viewModel.setIndex(viewModel.getIndex()+1)
                                playEpisode()
                            }
                        }

                    }

                    else -> return
                }
                binding.playPauseButton.setImageResource(R.drawable.ic_play)
                binding.superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                updateProgressText()
            }

            override fun onPlayerError(error: PlaybackException) {
                showPlayError()
                showPlayLoadingAnimation(PlayLoadingAnimation.STOP)
                LogUtil.debugHttp("playerError -> ${error.a()}")
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
            }


            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    val totalDuration = player.duration
                    val currentPlayTime = player.currentPosition
                    val progress = (currentPlayTime * 100 / totalDuration).toInt()
                    binding.superplayerSeekBar.setProgress(progress)
                    showPlayingState()
                } else {
                    showPausedState()
                }

            }


        })


        binding.superplayerSeekBar.setOnSeekBarChangeListener(object :
            PointSeekBar.OnSeekBarChangeListener {
            // Playback is paused for the whole drag and resumed in onStopTrackingTouch, so each
            // intermediate seek does not start rendering.
            override fun onStartTrackingTouch(seekBar: PointSeekBar) {
                player.pause()
            }

            override fun onProgressChanged(
                seekBar: PointSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Maps the 0..100 bar position back to milliseconds, e.g. progress 25 on a
                // 3,600,000 ms video seeks to 900,000 ms; only user drags seek, so programmatic
                // setProgress calls do not loop back into seekTo.
                if (fromUser) player.seekTo(progress * player.duration / 100)
            }

            override fun onStopTrackingTouch(seekBar: PointSeekBar) {
                player.play()
            }
        })

        // 初始化进度条更新
        startProgressUpdates()

    }

    private fun hideFullScreenControls() {
        with(binding) {
            if (isFullScreen2) {
                if (vodMoreViewFullscreen.isVisible) {
                    vodMoreViewFullscreen.visibility = View.GONE
                }
                if (llSwitchSpeed.isVisible) {
                    llSwitchSpeed.visibility = View.GONE
                }
            }
        }
    }

    private fun onTeleplayShown(activity: VideoPlayerActivity3, view: View) {

        // The teleplay handlers run before the adapter may exist, so each one checks that it has
        // been initialized.
        if (::teleplayAdapter.isInitialized) {
            isDownloadMode = false
            // Opening the episode panel always leaves edit mode, and hiding or dismissing it
            // clears any selections.
            teleplayAdapter.setEditMode(false)
            binding.clDown.visibility = View.VISIBLE
        }

    }

    private fun onTeleplayHide(activity: VideoPlayerActivity3, view: View) {

        if (::teleplayAdapter.isInitialized) {
            teleplayAdapter.clearSelections()
            binding.clDown.visibility = View.GONE
        }


    }

    private fun onTeleplayDismissed(activity: VideoPlayerActivity3, view: View) {

        if (::teleplayAdapter.isInitialized) {
            teleplayAdapter.clearSelections()
            binding.clDown.visibility = View.GONE
        }

    }

    private fun onDownloadAllClick(activity: VideoPlayerActivity3, view: View) {
        // Resources are saved per videoId before switching, so the switch can read them back; with
        // an empty list nothing is saved and only a toast is shown.
        if (activity.resourceLists.isNotEmpty()) {
            CacheUtil.savePlayResource(activity.videoId, toJson(activity.resourceLists))
            activity.switchResource()
        } else {
            showToast("暂无播放资源")
        }
    }

    /**
     * rawIndex indexes playResourceItems and currentIndex indexes resourceLists; both must be in
     * range or this throws. Parsing is needed only when the source demands it and the item has not
     * already been parsed locally by either check.
     */
    private fun needsParse(
        rawIndex: Int,
        currentIndex: Int,
        isDownload: Boolean = false
    ): Boolean {
        // Downloads and playback use separate parse flags on the same source.
        return if (isDownload) {
            resourceLists[currentIndex].download_need_to_parse &&
                    !playResourceItems[rawIndex].isLocalParsed
                    && !isLocallyParsed(rawIndex)
        } else {
            resourceLists[currentIndex].need_to_parse &&
                    !playResourceItems[rawIndex].isLocalParsed
                    && !isLocallyParsed(rawIndex)
        }
    }

    @SuppressLint("CheckResult")
    private fun addDownload(index: Int) {
        // From API 30 the write-storage permission is not requested; below it the download starts
        // only if the user grants it, and a denial does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downloadVideo(index)
        } else {
            RxPermissions(this@VideoPlayerActivity3)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        downloadVideo(index)
                    }
                }
        }
    }

    private fun onEmptyClick(view: View) {}
}
