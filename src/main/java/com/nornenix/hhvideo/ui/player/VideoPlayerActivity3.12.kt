package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.LogUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.MembersItemBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.tencent.liteav.demo.superplayer.model.utils.VideoGestureDetector
import com.tencent.liteav.demo.superplayer.ui.player.AbsPlayer
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import java.util.Timer
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface,
    VodMoreView.Callback, VodMoreViewFullScreen.Callback, FastForwardFullScreenView.Callback {
    private var currentPositionPaused = 0L
    private val pageSize = 0
    private var isResourceSwitched: Boolean = false
    private val paddingTop: Int = 8
    private var videoDuration: Long = 0L
    private var isFullScreen2: Boolean = false   //是否全屏
    private var currentTitle: String = ""
    private var cacheKey: String = ""
    private var playResourceItems: List<PlayResourceItemBean> = ArrayList()
    private var isCollected2: Boolean = false
    private var autoPlayEnabled: Boolean = false
    private var playbackSpeed: Float = 2.0f
    private var isFullScreen: Boolean = false
    private var isLocked: Boolean = false
    private lateinit var settingsPop: WindowPlayerSettingsPop
    private var fragmentAdapter: FragmentAdapter? = null
    private var videoInfoFragment: VideoInfoFragment? = null
    lateinit var myOrientoinListener: MyOrientoinListener
    lateinit var mVideoTaskItem: VideoTaskItem2
    private var isCollected: Boolean = false
    var members: List<MembersItemBean> = ArrayList()
    private lateinit var teleplayAdapter: VideoTeleplayViewpagerAdpter
    lateinit var player: ExoPlayer
    private lateinit var gestureDetector: GestureDetector
    private var brightness: Float = 0.0f
    private var isBatchDownload: Boolean = false
    private lateinit var mVideoGestureDetector: VideoGestureDetector

    @SuppressLint("ClickableViewAccessibility")
    @OptIn(UnstableApi::class)
    override fun setListener() {
        super.setListener()
        binding.downBackground.setOnClickListener {
            onTeleplayDismissed(
                this, it
            )
        }
        binding.imgDownClose.setOnClickListener { onTeleplayHide(this, it) }
        binding.downloadSourceNameLayout.setOnClickListener {
            onDownloadAllClick(
                this, it
            )
        }
        binding.skipStartText.setOnClickListener { onEmptyClick(it) }
        // 返回
        binding.playErrorBackImage.setOnClickListener { onCloseClick(this, it) }
        binding.playDlnaBackImage.setOnClickListener { onBackClick(this, it) }
        // 关闭
        binding.playLoadingBackImage.setOnClickListener { onCloseClick2(this, it) }
        binding.exitTvLayout.setOnClickListener { onExitTvClick(this, it) }
        binding.switchTvLayout.setOnClickListener { onSwitchTvClick(this, it) }
        binding.refreshText.setOnClickListener { onRefreshTextClick(this, it) }
        binding.switchResourceText.setOnClickListener { onSwitchResourceClick(this, it) }

        val instance = AppConfigModel
        if (instance.hasAdvertData()) {
            val player_pause = instance.advertData.getPlayer_pause()
            if (player_pause != null && player_pause.getData() != null && !player_pause.getData()
                    .getImage().isEmpty()
            ) {
            }
        }
        binding.infoLayout.setOnClickListener {
                onInfoLayoutClick(
                    it
                )
            }
        binding.infoBackground.setOnClickListener { onInfoBackgroundClick(this, it) }
        binding.imgInfoClose.setOnClickListener { onInfoCloseClick(this, it) }

        // 返回键 (全屏模式下)
        binding.playLoadingBackFullImage.setOnClickListener { onPlayLoadingFullClick(this, it) }
        // 发送评论
        binding.sendDanmakuText.setOnClickListener { onSendDanmakuClick(this, it) }
        binding.fullSendDanmakuText.setOnClickListener { onFullSendDanmakuClick(this, it) }
        // 弹幕
        binding.danmakuControlIcon.tag = 1
        // 默认开启弹幕
        binding.danmakuControlIcon.setImageResource(R.drawable.icon_danmaku_open_new)
        binding.danmakuControlIcon.setOnClickListener { onDanmakuControlClick(this, it) }
        // Safe calls are used because the finish-preview layout or its login text may be absent
        // from the layout in use.
        binding.playerFinishPreviewLayout?.findViewById<TextView>(R.id.tv_integral_Login)
            ?.let { textView ->
                textView.setOnClickListener { onRetryClick(this, it) }
            }
        binding.progressTipsLayout.setOnClickListener { onUnlockClick(this, it) }

        binding.backBtn.setOnClickListener { onCloseClick3(this, it) }
        binding.playPauseButton.setOnClickListener { onPlayPauseClick(this, it) }
        binding.superplayerPauseIcon.setOnClickListener { onSuperplayerPauseClick(this, it) }
        binding.superplayerWindowForwardIcon.setOnClickListener { onWindowForwardClick(this, it) }
        binding.fullScreenButton.setOnClickListener { onFullScreenButtonClick(this, it) }
        binding.castButton.setOnClickListener { onCastClick(this, it) }
        binding.playerView.setOnTouchListener { v, event -> onPlayerTouch(this, v, event) }
        binding.settingsButton.setOnClickListener { onSettingsClick(this, it) }
        binding.ptopButton.setOnClickListener { onFullscreenClick(this, it) }
        binding.playerLockButton.setOnClickListener { onLockClick(this, it) }
        binding.switchSourceText.setOnClickListener { onHideClick(this, it) }
        binding.imgSpeed.setOnClickListener { onRefreshClick(this, it) }
        binding.selectText.setOnClickListener { setVipStateTrue(it) }
        binding.switchScreenText.setOnClickListener { onPortraitClick(this, it) }
        binding.fullScreenLayout.setOnClickListener { onLandscapeClick(this, it) }
        binding.changeIcon.setOnClickListener { onResetClick(this, it) }
        binding.nextIcon.setOnClickListener { onNextEpisodeClick(this, it) }
        binding.collectionsIcon.setOnClickListener { onTeleplayShown(this, it) }
        binding.resizeButton.setOnClickListener { onResizeClick(this, it) }

        // One detector handles all player-view touches: double taps seek or toggle play, scrolls
        // go to VideoGestureDetector, long press changes speed, and single taps restart the tick
        // timer.
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            private var seekJob: Job? = null
            private var lastTapTime: Long = 0
            private var tapCount = 0
            private var lastTapSide: Boolean? = null // true - left, false - right

            override fun onDoubleTap(e: MotionEvent): Boolean {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val currentTime = System.currentTimeMillis()
                val isLeftSide = e.x < screenWidth / 2
                // The centre band is 200 px either side of mid-screen and is checked before the
                // side test, so a tap there toggles play/pause instead of seeking, even though the
                // tap count was already updated.
                val isCenter = abs(e.x - screenWidth / 2) < 200

                // 检查点击侧是否与上次相同以及双击的间隔时间
                if (lastTapSide != null && lastTapSide != isLeftSide || currentTime - lastTapTime >= 900) {
                    tapCount = 1
                } else {
                    tapCount += 1
                }

                lastTapTime = currentTime
                lastTapSide = isLeftSide

                if (isCenter) {
                    // 中心双击切换播放状态
                    LogUtil.debug("playerStatus", "isPlaying: ${player.isPlaying}")
                    if (player.isPlaying) {
                        binding.playPauseButton.setImageResource(R.drawable.ic_play)
                        binding.superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
                        player.pause()
                    } else {
                        binding.playPauseButton.setImageResource(R.drawable.ic_pause)
                        binding.superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
                        player.play()
                    }
                    binding.forwardRewindLayout.visibility = View.GONE
                    binding.backwardRewindLayout.visibility = View.GONE
                } else {
                    // 快进和快退的触发点
                    val currentPosition = player.currentPosition
                    // Example: a third quick double tap on the right seeks 30000 ms forward; the
                    // target is clamped to 0..player.duration, so seeking never goes before the
                    // start or past the end.
                    val seekTime = tapCount * 10000L
                    val side = if (e.x < screenWidth / 2) -1 else 1 // -1 为左，1 为右
                    player.seekTo((currentPosition + side * seekTime).coerceAtLeast(0).coerceAtMost(player.duration))

                    // Update UI immediately
                    if (side == -1) {
                        binding.backwardText.text = "${seekTime / 1000}s"
                        binding.backwardRewindLayout.visibility = View.VISIBLE
                        binding.forwardRewindLayout.visibility = View.GONE
                    } else {
                        binding.rewindSpeedText.text = "${seekTime / 1000}s"
                        binding.forwardRewindLayout.visibility = View.VISIBLE
                        binding.backwardRewindLayout.visibility = View.GONE
                    }

                    // Cancel any pending hide job
                    seekJob?.cancel()

                    // Start a new job to hide the seek hints after 2 seconds
                    seekJob = lifecycleScope.launch {
                        delay(2000)
                        binding.forwardRewindLayout.visibility = View.GONE
                        binding.backwardRewindLayout.visibility = View.GONE
                    }
                }

                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                // While the resource is changing, touches are consumed but the gesture detector is
                // not reset, so no volume, brightness or seek tracking starts.
                if (isResourceChanging) {
                    return true
                }
                // The detector's start state is reset on every down so each scroll is measured
                // from a fresh touch.
                mVideoGestureDetector.reset(binding.root.width, paddingTop)
                return true
            }

            override fun onScroll(
                event: MotionEvent?, e2: MotionEvent,
                distanceX: Float, distanceY: Float
            ): Boolean {
                if (isResourceChanging) {
                    return false
                }
                // The first event of a scroll can be null; with no start point the drag cannot be
                // classified, so it is rejected.
                if (event == null) {
                    return false
                }
                // Drags that start within 30 px of the top are ignored so they are not read as
                // volume, brightness or seek gestures.
                if (event.y <= 30) {
                    return false
                }
                mVideoGestureDetector.check(
                    binding.gestureProgressLayout.height,
                    event,
                    e2,
                    distanceX,
                    distanceY
                )
                return true
            }

            @SuppressLint("Range")
            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                isLoginPending = true
                // A press right of the player's horizontal middle is passed to updateSeekState as
                // true.
                val width = binding.playerView.width / 2
                // The long-press speed is read from the full-screen menu when isResourceLoaded is
                // set and from the settings pop's menu otherwise.
                if (isResourceLoaded) {
                    playbackSpeed = binding.vodMoreFullScreenView.doublePlaySpeed.toFloat()
                } else {
                    playbackSpeed = settingsPop.mVodMoreView.doublePlaySpeed.toFloat()
                }
                updateSeekState(e.x > width, playbackSpeed)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                handleSingleTap()
                resetPlayer()
                // The previous timer is cancelled before a new one is made, so only one one-second
                // tick task runs at a time.
                if (::mTimer.isInitialized) {
                    mTimer.cancel()
                }
                mTimer = Timer()
                mTimer.schedule(
                    onTimerTickTask(this@VideoPlayerActivity3),
                    1000L,
                    1000L
                )
                return true
            }
        })
        // Created after the GestureDetector, but before any touch can call reset or check on it.
        mVideoGestureDetector = VideoGestureDetector(this)
        // 设置手势监听器
        mVideoGestureDetector.setVideoGestureListener(object :
            VideoGestureDetector.VideoGestureListener {
            override fun onVolumeGesture(volume: Float) {
                with(binding) {
                    gestureProgressLayout.setImageResource(R.drawable.superplayer_ic_volume_max)
                    gestureProgressLayout.setProgress(volume.toInt())
                    gestureProgressLayout.show(true)
                }
            }

            override fun onBrightnessGesture(brightness: Float) {
                // Brightness arrives as a fraction and is scaled to 0..255; for example 0.5
                // becomes 127.5 and shows as progress 127.
                val lightness = brightness * 255
                AbsPlayer.mScreenBrightness = lightness
                with(binding) {
                    gestureProgressLayout.setProgress(lightness.toInt())
                    gestureProgressLayout.setImageResource(R.drawable.superplayer_ic_light_max)
                    gestureProgressLayout.show(false)
                }
            }

            override fun onSeekGesture(direction: Int, e1: MotionEvent, e2: MotionEvent) {
                binding.scrollText.visibility = View.VISIBLE
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y
                // Only mostly horizontal drags seek; the seek is in fixed 3000 ms steps, chosen by
                // comparing diffX with getSeekThreshold().
                if (abs(diffX) > abs(diffY)) {
                    if (diffX > 0) {
                        // 向右滑动
                        player.seekTo(
                            if (diffX > getSeekThreshold()) {
                                player.currentPosition - 3000 // 快退3秒
                            } else {
                                player.currentPosition + 3000 // 快进3秒
                            }
                        )
                        setBrightness(diffX)
                    } else if (diffX < 0) {
                        // 向左滑动
                        player.seekTo(
                            if (diffX < getSeekThreshold()) {
                                player.currentPosition + 3000 // 快进3秒
                            } else {
                                player.currentPosition - 3000 // 快退3秒
                            }
                        )
                        setBrightness(diffX)
                    }
                }
                // Progress is a percentage of the duration; for example 30000 ms of 120000 ms
                // gives 25.
                binding.superplayerSeekBar.progress =
                    (player.currentPosition * 100 / player.duration).toInt()
                binding.scrollText.text =
                    "${formatTime(player.currentPosition)}/${formatTime(player.duration)}"
            }
        })
        setupPlayerControls()
    }

    inner class MyOrientoinListener(context: Context?) : OrientationEventListener(context) {
        /**
         * orientation is the sensor angle in degrees from OrientationEventListener; orientation1
         * is the current configuration orientation.
         */
        override fun onOrientationChanged(orientation: Int) {
            val configuration = this@VideoPlayerActivity3.resources
            val configuration1 = configuration?.configuration
            val orientation1 = configuration1?.orientation
            // With isResourceLoaded set, the sensor picks between landscape and reverse landscape;
            // otherwise it picks between portrait and reverse portrait.
            if (isResourceLoaded) {
                if (isResourceChanging) {
                    return
                }
                // Angles 46..134 request reverse landscape and 226..314 request landscape; angles
                // in between leave the orientation as it is.
                if (orientation in 46 until 135) {
                    // Returning when it already matches avoids requesting the same orientation
                    // again on every sensor event.
                    if (orientation1 == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        return
                    }
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else if (orientation in 226 until 315) {
                    if (orientation1 != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            } else {
                // When not in full screen, or near upright (0..44 or above 315), the screen is
                // forced to portrait.
                if (!isFullScreen || orientation in 0 until 45 || orientation > 315) {
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    return
                }
                // Angles 136..224 (device upside down) request reverse portrait.
                if (orientation in 136 until 225) {
                    if (orientation1 == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                        return
                    }
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
            }
        }

    }


    /**
     * Returns the brightness field, which is the value swipe seeks compare against.
     */
    fun getSeekThreshold(): Float {
        return brightness
    }

    companion object {

        /**
         * A null context starts nothing, because startActivity is only called through a safe call.
         */
        fun startById(mContext: Context?, id: String) {
            val intent = Intent(mContext, VideoPlayerActivity3::class.java)
            intent.putExtra("id", id)
            mContext?.startActivity(intent)
        }


        /**
         * playProgress is passed as a String extra, not a number, so the reader must parse it.
         */
        fun startWithProgress(
            mContext: Context?,
            id: String,
            episode_id: String,
            playProgress: String
        ) {
            val intent = Intent(mContext, VideoPlayerActivity3::class.java)
            intent.putExtra("id", id)
            intent.putExtra("episode_id", episode_id)
            intent.putExtra("playProgress", playProgress)
            mContext?.startActivity(intent)
        }

        // 启动并自动切换到积分模式
        fun startWithAutoIntegral(
            mContext: Context?,
            id: String,
            episode_id: String,
            playProgress: String,
            autoChangeToIntegral: Boolean
        ) {
            val intent = Intent(mContext, VideoPlayerActivity3::class.java)
            intent.putExtra("id", id)
            intent.putExtra("episode_id", episode_id)
            intent.putExtra("playProgress", playProgress)
            intent.putExtra("autoChangeToIntegral", autoChangeToIntegral)
            mContext?.startActivity(intent)
        }
    }
}
