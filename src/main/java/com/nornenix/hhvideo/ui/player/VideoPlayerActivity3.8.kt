package com.nornenix.hhvideo.ui.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.DpiHelper
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback, VodMoreViewFullScreen.Callback,
    FastForwardFullScreenView.Callback {

    private lateinit var currentEpisodeId: String
    private var currentIndex2: Int = 0
    private var isLocked = false

    private var playbackSpeed = 2.0f
    private var currentSpeed = 1.0f
    private var isLoginPending = false
    private var isFullScreen = false

    private var videoDetail: VideoDetailBean? = null
    private lateinit var adsList: List<AdsBean>
    private lateinit var videoId: String
    private var currentEpisodeIndex2 = 0
    private var resourceLists: List<PlayResourceListBean> = mutableListOf()        // 播放资源链接
    private var playResourceItems = mutableListOf<PlayResourceItemBean>()
    private val episodeRequestCounter = java.util.concurrent.atomic.AtomicInteger(0)
    private var brightness = 0f // 当前亮度值
    private var isAutoPlay = false

    private var videoInfoFragment: VideoInfoFragment? = null
    private var integralPlayUrlDialog: IntegralPlayUrlDialog? = null

    private val previewHandler = Handler(Looper.getMainLooper())
    private val countdownHandler = Handler(Looper.getMainLooper())

    private var playProgressSeconds: Int = 0

    private var cacheKey: String = ""
    private lateinit var gestureDetector: GestureDetector
    private lateinit var settingsPop: WindowPlayerSettingsPop

    private var videoDetails: MutableList<VideoDetailBean> = mutableListOf()
    private var isFromPip = false
    private var hasStarted = false
    private var requestCount = 0
    private var job: Job? = null
    private val stringList = ArrayList<String>()
    private var downloadTasks: List<VideoTaskItem2> = mutableListOf()

    private fun formatTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // The hours field is shown only when it is non-zero. For example, 3 725 000 ms gives
        // "01:02:05", while 65 000 ms gives "01:05".
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    private fun onPlayPauseClick(view: View) {
        if (player.isPlaying) {
            binding.superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
            binding.playPauseButton.setImageResource(R.drawable.ic_play)
            player.pause()
        } else {
            binding.superplayerPauseIcon.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
            binding.playPauseButton.setImageResource(R.drawable.ic_pause)
            player.play()
        }
    }

    private fun startProgressUpdates() {
        countdownHandler.post(object : Runnable {
            override fun run() {
                if (player.isPlaying) {
                    val position = player.currentPosition
                    val duration = player.duration
                    if (duration > 0) {
                        // Progress is a percentage of the duration, and the duration > 0 check
                        // prevents a division by zero before the media is prepared. For example,
                        // 30 000 ms out of 120 000 ms gives 25.
                        val progress = (position * 100 / duration).toInt()
                        binding.superplayerSeekBar.progress = progress
                    }
                }
                // This reposts itself every second with no stop condition, so it runs until its
                // callbacks are removed from countdownHandler.
                countdownHandler.postDelayed(this, 1000)
            }
        })
    }

    private fun onResourceClick(position: Int) {
        integralPlayUrlDialog?.dismiss()
        // Choosing the source that is already active is ignored, so the list is not reloaded.
        if (currentEpisodeIndex2 != position) {
            Log.d("lakVideoTrace", "fullscreen switch listener ${currentIndex2}..")
            isFromPip = true
            player.pause()
            // The episode id is reset to "0" before the new source's list is requested, so no
            // episode of the old source counts as current.
            currentEpisodeId = "0"
            // 更新当前资源列表索引
            currentEpisodeIndex2 = position
            videoInfoFragment?.selectSource(position)
            binding.downloadSourceNameText.text = resourceLists[position].name
            videoId = videoDetail?.id.toString()
            cacheKey = resourceLists[position].code

            // The new episode list arrives asynchronously; the loading animation shows the
            // INTEGRAL_VIP variant when the source's type is 1.
            viewModel.requestVideoList(videoId, cacheKey)
            updateLoadingAnimation(if (resourceLists[currentEpisodeIndex2].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
            binding.playerErrorLayout.visibility = View.GONE
        }
    }

    private val pageSize = 0
    private var pendingEpisode: Int = 0
    private var isLoading = false
    private var isCollected2 = false
    private var isFullScreen2 = false
    private var currentEpisodeUrl: String = ""

    private fun onNextClick(view: View?) {
        // getIndex() is used as the index of the next episode to load, and nothing happens when it
        // already equals or exceeds the episode count.
        if (playResourceItems.size <= viewModel.getIndex()) {
            return
        }
        viewModel.setIndex(viewModel.getIndex() + 1)//加载下一集
        loadEpisode()
    }

    private fun pageNumber(totalCount: Int): Int {
        // Episodes are paged in groups of 50, and counts outside 1..380 fall back to a single
        // page. For example, 1 gives page 1, 50 gives 1, 51 gives 2, and 380 gives 8.
        if (totalCount in 1..380) {
            return ((totalCount - 1) / 50) + 1
        } else {
            return 1
        }
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        // 抬手时进行处理(非滑动)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling the touch ends the temporary speed-up and restores the speed
            // stored in currentSpeed.
            if (isLoginPending) {
                player.setPlaybackSpeed(currentSpeed)
                isLoginPending = false
            }

            // Resetting brightness to 0 makes the next brightness swipe start from a fresh
            // baseline; all gesture overlays are hidden as the gesture ends.
            brightness = 0f
            binding.scrollText.isVisible = false
            binding.fastForwardLayout.isVisible = false
            binding.brightnessSetting.isVisible = false
            binding.volumeSettingLayout.isVisible = false
        }

        // isLoginPending is true only while a long-press speed-up is in progress; each move reads
        // the double-speed value from whichever settings view matches the current screen mode and
        // shows it on the side of the player the finger is on.
        if (event.action == MotionEvent.ACTION_MOVE && isLoginPending) {
            val screenCenterX = binding.playerView.width / 2

            // 根据全屏状态选择正确的控件
            playbackSpeed = if (isFullScreen2) {
                binding.vodMoreFullScreenView.doublePlaySpeed.toFloat()
            } else {
                settingsPop.mVodMoreView.doublePlaySpeed.toFloat()
            }
            showFastForwardSpeed(event.x > screenCenterX, playbackSpeed)
        }
        // Returning true keeps the gesture stream coming to this listener, so it receives the MOVE
        // and UP events.
        return true
    }

    private fun schedulePositionUpdate() {
        previewHandler.post(updatePositionRunnable)
    }

    /**
     * This reposts itself through post() with no delay, so it runs on every main-loop pass until
     * cancelPositionUpdate removes it.
     */
    private val updatePositionRunnable = object : Runnable {
        override fun run() {
            val currentPositionMs = player.currentPosition // 获取当前播放位置（毫秒）

            val totalDurationMs = player.duration // 获取总时长（毫秒）

            // 计算当前时间和总时间（分钟:秒）
            val currentSeconds = (currentPositionMs / 1000) % 60
            // Minutes are not wrapped into hours, so 3 725 000 ms shows as "62:05".
            val currentMinutes = (currentPositionMs / 1000) / 60

            val totalSeconds = (totalDurationMs / 1000) % 60
            val totalMinutes = (totalDurationMs / 1000) / 60

            // 更新 TextView
            binding.playEndTextView.text = String.format(
                "%02d:%02d",
                totalMinutes,
                totalSeconds
            )

            binding.playStartTextView.text = String.format(
                "%02d:%02d",
                currentMinutes,
                currentSeconds
            )

            // 更新 SeekBar 进度
            if (totalDurationMs > 0 && !binding.slideSeekLayout.isVisible) {
                val progress =
                    ((currentPositionMs * 100) / totalDurationMs).toInt()
                binding.superplayerSeekBar.progress =
                    progress
            }
            schedulePositionUpdate() // 循环调度
        }
    }

    private fun cancelPositionUpdate() {
        previewHandler.removeCallbacks(updatePositionRunnable)
    }

    private fun updateClock() {
        val time = Date()
        val dateFormat = SimpleDateFormat("HH:mm")
        val formattedTime = dateFormat.format(time)

        // 更新UI
        binding.timeNowText.text = formattedTime
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering with a null receiver only returns the sticky ACTION_BATTERY_CHANGED intent
        // without listening; if there is none, the clock is updated but the battery display is
        // not.
        val batteryStatus = BaseApp.getContextDelegate().registerReceiver(null, ifilter)
            ?: return
        val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

        // 设置充电状态
        val isCharging =
            (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
        // 获取电池电量百分比
        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Level is scaled to a percentage: level 45 with scale 50 gives 90. If the extras are
        // missing, both are -1 and the result is 100.
        val percent = (level.toFloat() / scale.toFloat() * 100).toInt()

        // 判断是否显示电池图标
        if (percent == 0) return

        // 设置背景和电量图标
        if (isCharging) {
            // 使用 icon_battery_charge 作为背景
            binding.batteryBackgroundLayout.setBackgroundResource(R.drawable.icon_battery_charge)
            // 隐藏电量图标
            binding.batteryLevelIcon.isVisible = false
        } else {
            // 使用 icon_battery_bg 作为背景
            binding.batteryBackgroundLayout.setBackgroundResource(R.drawable.icon_battery_bg)
            // 根据电量设置电量图标的背景和宽度
            val width = DpiHelper.dpToPx(10f) * percent / 100
            binding.batteryLevelIcon.isVisible = true
            if (percent <= 20) {
                // 使用 superplayer_fullscreen_battery_low 作为电量图标的背景
                binding.batteryLevelIcon.setBackgroundResource(R.drawable.superplayer_fullscreen_battery_low)
            } else {
                // 使用 superplayer_fullscreen_battery_normal 作为电量图标的背景
                binding.batteryLevelIcon.setBackgroundResource(R.drawable.superplayer_fullscreen_battery_normal)
            }
            val layoutParams =
                RelativeLayout.LayoutParams(width, DpiHelper.dpToPx(4f))
            layoutParams.leftMargin = DpiHelper.dpToPx(4f)
            layoutParams.topMargin = DpiHelper.dpToPx(6f)
            binding.batteryLevelIcon.layoutParams = layoutParams
        }
    }

    /**
     * 处理全屏切换点击事件
     *
     * @param view 被点击的全屏按钮视图
     */
    private fun onFullScreenClick(view: View) {
        // 切换全屏模式
        toggleFullScreen()
    }

    private fun onPauseClick(view: View) {
        player.pause()
        binding.playPauseButton.setImageResource(R.drawable.ic_play)
        showProjectionPopup()
    }

    private fun onToggleClick(view: View) {// 显示/隐藏视频控制UI
        toggleCustomLayoutVisibility()
        if (isFullScreen2) {
            showFullScreenControls()
        } else {
            showPortraitControls()
        }
    }

    private fun toggleCustomLayoutVisibility() {
        // 使用同一个binding引用
        val currentBinding = binding
        val topLayout = currentBinding.topLayout
        val animation: ObjectAnimator = ObjectAnimator.ofFloat(
            topLayout, "translationY", 0f, -(topLayout.height / 4).toFloat()
        )
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentBinding.topLayout.visibility = View.GONE // 动画结束后隐藏
                currentBinding.topTitleBackgroundView.visibility = View.GONE // 动画结束后隐藏
            }
        })

        val bottomView: View = currentBinding.bottomView
        val bottomAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
            bottomView, "translationY", 0f, (bottomView.height / 4).toFloat()
        )
        bottomAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentBinding.bottomView.visibility = View.GONE // 动画结束后隐藏
            }
        })

        // clearAnimation only stops view animations, not ObjectAnimators, so a progress animation
        // still running from the previous tap can overlap this one.
        binding.progressTipsLayout.clearAnimation()
        // The tips layout slides back to 0 from above; in fullscreen the start offset is three
        // times its height. For a 40 px layout it starts at -40 in portrait and -120 in
        // fullscreen.
        val progressAnimation = if (!isFullScreen2) {
            ObjectAnimator.ofFloat(
                binding.progressTipsLayout,
                "translationY",
                -binding.progressTipsLayout.height.toFloat(),
                0f
            )
        } else {
            ObjectAnimator.ofFloat(
                binding.progressTipsLayout,
                "translationY",
                -(binding.progressTipsLayout.height * 3.0).toFloat(),
                0f
            )
        }
        progressAnimation.duration = 150L
        progressAnimation.start()


        val windowControllerLayout: View = currentBinding.windowControllerLayout
        val windowControllerAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
            windowControllerLayout,
            "translationY",
            0f,
            (windowControllerLayout.height / 4).toFloat()
        )
        windowControllerAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentBinding.windowControllerLayout.visibility = View.GONE // 动画结束后隐藏
            }
        })

        val fullscreenControllerView: View = currentBinding.fullscreenControllerView
        val fullscreenControllerAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
            fullscreenControllerView,
            "translationY",
            0f,
            (fullscreenControllerView.height / 4).toFloat()
        )
        fullscreenControllerAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentBinding.fullscreenControllerView.visibility = View.GONE // 动画结束后隐藏
            }
        })

        val settingVerticalLayout: View = currentBinding.settingVerticalLayout
        val settingVerticalLayoutAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
            settingVerticalLayout,
            "translationX",
            0f,
            -(settingVerticalLayout.height / 4).toFloat()
        )
        settingVerticalLayoutAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentBinding.settingVerticalLayout.visibility = View.GONE // 动画结束后隐藏
            }
        })

        // While locked, only the top and bottom bars are animated, so a tap can reveal or hide the
        // lock button without bringing back the playback controls.
        if (isLocked) {
            animation.duration = 100
            animation.start()
            bottomAnimation.duration = 100
            bottomAnimation.start()
            if (isAutoPlay) {
                currentBinding.playerLockButton.visibility = View.GONE
                isAutoPlay = false
                return
            } else {
                currentBinding.playerLockButton.visibility = View.VISIBLE
            }
        } else {
            // In the unlocked hide branch, the window and fullscreen controllers slide down by a
            // quarter of their height and are set to GONE in their end listeners; the vertical
            // settings layout is hidden at once without animation.
            if (isAutoPlay) {
                fullscreenControllerAnimation.duration = 100
                fullscreenControllerAnimation.start()
                windowControllerAnimation.duration = 100
                windowControllerAnimation.start()
                animation.duration = 100
                animation.start()

                currentBinding.playerLockButton.visibility = View.GONE
                currentBinding.settingVerticalLayout.visibility = View.GONE
                isAutoPlay = false
                return
            } else {
                currentBinding.bottomView.visibility = View.VISIBLE

                binding.progressTipsLayout.clearAnimation()
                // This mirrors the animation above in reverse, lifting the tips layout by one
                // height in portrait or three in fullscreen so the shown controls don't cover it.
                val progressShowAnimation = if (!isFullScreen2) {
                    ObjectAnimator.ofFloat(
                        binding.progressTipsLayout,
                        "translationY",
                        0f,
                        -binding.progressTipsLayout.height.toFloat(),
                    )
                } else {
                    ObjectAnimator.ofFloat(
                        binding.progressTipsLayout,
                        "translationY",
                        0f,
                        -(binding.progressTipsLayout.height * 3.0).toFloat(),
                    )
                }
                progressShowAnimation.duration = 150L
                progressShowAnimation.start()

                if (isFullScreen2) {
                    currentBinding.fullscreenControllerView.visibility = View.VISIBLE
                    val fullScreenAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
                        currentBinding.fullscreenControllerView,
                        "translationY",
                        (currentBinding.fullscreenControllerView.height / 4).toFloat(),
                        0f
                    )
                    fullScreenAnimation.setDuration(200)
                    fullScreenAnimation.start()

                    currentBinding.playerLockButton.visibility = View.VISIBLE
                }

                // This checks isFullScreen, while the controller above checks isFullScreen2, so
                // the vertical settings layout can show independently of the fullscreen
                // controller.
                if (isFullScreen) {
                    currentBinding.settingVerticalLayout.visibility = View.VISIBLE
                    val settingVerticalLayoutShowAnimation: ObjectAnimator =
                        ObjectAnimator.ofFloat(
                            currentBinding.settingVerticalLayout,
                            "translationX",
                            (currentBinding.settingVerticalLayout.height / 4).toFloat(),
                            0f
                        )
                    settingVerticalLayoutShowAnimation.setDuration(200)
                    settingVerticalLayoutShowAnimation.start()
                }

                currentBinding.windowControllerLayout.visibility = View.VISIBLE
                val windowControllerShowAnimation = ObjectAnimator.ofFloat(
                    currentBinding.windowControllerLayout,
                    "translationY",
                    (currentBinding.windowControllerLayout.height / 4).toFloat(),
                    0f
                )
                windowControllerShowAnimation.setDuration(200)
                windowControllerShowAnimation.start()

                currentBinding.topSettingsLayout.visibility = View.VISIBLE
                // The start offset uses topLayout's height even though topSettingsLayout is the
                // view being animated.
                val topShowAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
                    currentBinding.topSettingsLayout,
                    "translationY",
                    -(currentBinding.topLayout.height / 4).toFloat(),
                    0f
                )
                topShowAnimation.setDuration(200)
                topShowAnimation.start()
            }
        }
        // Reaching this line means the controls were just shown, so the next call takes the hide
        // branch; both hide branches reset the flag to false and return before this line, which
        // makes each call alternate between hiding and showing.
        isAutoPlay = true
    }


    /**
     * 添加到历史记录
     *
     * @param item VideoDetailBean 类型的视频详情信息
     */
    private fun addToHistory(item: VideoDetailBean) {
        // 检查历史记录是否包含相同的项
        if (videoDetails.contains(item)) {
            // 如果包含，则移除该项
            videoDetails.remove(item)
        } else if (videoDetails.size >= 40) {
            // 如果历史记录达到 40 条，则移除最后一条
            videoDetails.removeAt(videoDetails.size - 1)
        }

        // 添加新的历史记录
        videoDetails.add(0, item) // 添加到列表开头

        // 保存更新后的历史记录
        CacheUtil.savePlayHistory(toJson(videoDetails))
    }

}
