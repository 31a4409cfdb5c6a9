package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.adapter.MemberslAdapter
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.MembersItemBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.PlayerTipsBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.model.screendevice.CastBean
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.viewmodel.CommentsViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.utils.update.CustomProgressDialog
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import kotlinx.coroutines.Job

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface,
    VodMoreView.Callback,
    VodMoreViewFullScreen.Callback,
    FastForwardFullScreenView.Callback{

    private lateinit var settingsPop: WindowPlayerSettingsPop


    private var videoDetail: VideoDetailBean? = null
    private lateinit var commentsViewModel: CommentsViewModel
    var currentTitle = ""
    private lateinit var members: MutableList<MembersItemBean>
    private lateinit var membersAdapter: MemberslAdapter
    private lateinit var currentPlayUrl: String
    private lateinit var downloadedUrls: MutableSet<String>
    private lateinit var videoId: String
    private var unlockRequiredBean: MovieUnlockRequiredBean? = null
    private var currentEpisodeIndex2 = 0
    private var episodeIndex = 0
    private var createTime = 0L
    /**
     * 是否是批量下载
     */
    private var isBatchDownload = false
    private var autoPlayEnabled = false
    private lateinit var customDialog: CustomProgressDialog
    private lateinit var barrageText: String
    private lateinit var resourceLists: MutableList<PlayResourceListBean>
    private lateinit var downloadTasks: MutableList<VideoTaskItem2>
    private lateinit var playResourceItems: MutableList<PlayResourceItemBean>
    private lateinit var recommendList: MutableList<RecommendListBean>

    private var timerScope: Job? = null
    private var position: Int = 0 // 当前下载的视频数
    private var isAutoPlay2 = false

    private lateinit var teleplayAdapter: VideoTeleplayViewpagerAdpter
    var fromPip = false

    /**
     * 是否全屏
     */
    var isFullScreen2 = false

    /**
     * 是否从画中画模式跳转过来的
     */
    private var isFromPip = false

    var retryCount = 0

    /** 是否显示为收藏 */
    var isCollected2 = false

    var pendingSeek = 0

    private var playbackSpeed = 2.0f

    private lateinit var pageNumbers: MutableList<Int>

    private lateinit var delayHandler: Handler

    /**
     * 处理特殊类型提示！
     */
    private fun showPlayerTips(playerTips: PlayerTipsBean) {
        // An empty tip text stops the loading overlay instead of posting anything to the handler.
        if (TextUtils.isEmpty(playerTips.text)) {
            showLoadingAnimation(PlayLoadingAnimation.STOP)
        } else {
            // When the progress tips layout is already showing, the tip waits 1.5 s so it does not
            // replace the current message at once; otherwise it appears after 50 ms.
            val delayTime = if (binding.progressTipsLayout.visibility == View.VISIBLE) 1500L else 50L
            delayHandler.postDelayed({
                // An unlock-button tip keeps the overlay up and shows the action label as a
                // separate button, while any other tip is inlined into the text and then cleared
                // by a delayed completion message.
                if (playerTips.action.type == "button_unlock_video") {
                    showLoadingAnimation(
                        PlayLoadingAnimation.INTEGRAL_VIP,
                        playerTips.text.replace("{label}", "").trim(),
                        if (MMKVUtil.isLogin()) playerTips.action.label else "登录后可解锁观看完整版"
                    )
                } else {
                    showLoadingAnimation(
                        PlayLoadingAnimation.NORMAL,
                        playerTips.text.replace(
                            "{label}",
                            if (MMKVUtil.isLogin()) playerTips.action.label else "登录后可解锁观看完整版"
                        )
                    )
                    // Logged-out users get the tip for 5 s instead of 3 s because their text
                    // carries the longer login prompt.
                    delayHandler.sendEmptyMessageDelayed(
                        MSG_COMPLETION_TIME,
                        if (MMKVUtil.isLogin()) 3000L else 5000L
                    )
                }
            }, delayTime)

        }
    }

    /**
     * 下载分页或者分组的某些集！  ！！不单位集  ！！直接下载 不加判断是否已经下载。！
     */
    private fun downloadEpisodesDirect(episodeIndex: ArrayList<Int>?) {
        // pageNumbers is shared with downloadSelectedEpisodes, so it is cleared here before
        // refilling; calling this while a batch is still running changes the total that the
        // progress counter compares against.
        pageNumbers.clear()
        episodeIndex?.forEach {
            playResourceItems[it].createTaskTime = System.currentTimeMillis()
            // The parse flag of the currently selected resource list decides the path for every
            // selected index: plain URLs start downloading immediately, while parse-required
            // episodes are collected into pageNumbers for a batch request.
            if (!resourceLists[currentEpisodeIndex2].download_need_to_parse) {
                startDownload(it)
            } else {
                pageNumbers.add(it)
            }
        }
        val buffer = StringBuffer()
        // Builds a comma-separated id list with no trailing comma, for example ids 11, 12 and 13
        // become "11,12,13".
        pageNumbers.forEachIndexed { index, i ->
            buffer.append(playResourceItems[i].episode_id)
            if (index != pageNumbers.size - 1) {
                buffer.append(",")
            }
        }
        if (pageNumbers.isNotEmpty()) {
            val name =
                "${playResourceItems[pageNumbers[0]].episode_name} 等${pageNumbers.size}个视频"
            Log.d("name", name)
            if (MMKVUtil.isLogin()) {
                downloadSelectedEpisodes()
                episodeIndex?.clear()
                binding.clDown.visibility = View.GONE
            } else {
                // Without a login the selection is kept until LoginActivity returns loginStatus 1;
                // any other result leaves the selection and the download bar untouched.
                activityResultLauncher.launch(Intent(this, LoginActivity::class.java)) {
                    it.data?.let { intent ->
                        if (intent.getIntExtra("loginStatus", 0) == 1) {
                            downloadAfterLogin()
                            episodeIndex?.clear()
                            binding.clDown.visibility = View.GONE
                            refreshLoginHint()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showProjectionPopup() {
        binding.playerDlnaLayout.visibility = View.VISIBLE
        binding.tvNameText.text = "请选择投屏设备"
        binding.tvStatusText.text = ""
        // 如果是全屏状态，退出全屏再显示

        if (isFullScreen2 || isFullScreen) toggleFullScreen()

        // The connection flag is reset before a new device is chosen, so a previous cast session
        // does not appear as connected.
        App.instance.dlnaConnected().value = false

        // Nothing is offered for casting when there are no episodes, because viewModel.index would
        // have nothing to select.
        if (playResourceItems.isNotEmpty())
            ProjectionScreenPopupWindow(
                this,
                CastBean(
                    "${videoDetail?.name}${playResourceItems[viewModel.index].episode_name}",
                    playResourceItems[viewModel.index].play_url
                ),
                object : ProjectionScreenPopupWindow.OnSelectListener {

                    override fun onSelect(name: String) {
                        binding.tvNameText.text = name
                        binding.tvStatusText.text = "投屏中"
                    }
                }
            ).showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

    }

    /** 是否全屏 */
    private var isFullScreen = false

    companion object {
        private const val MSG_COMPLETION_TIME: Int = 103
    }


    private fun onRetryClick(v: View) {
        launchLogin()
    }

    private fun onUnlockClick(v: View) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("当前无网络，请检查网络后再试")
            return
        }

        // Unlocking only applies while the current episode is playing a preview URL; for a full
        // URL the click does nothing.
        if (!playResourceItems[viewModel.index].isPreviewUrl) return


        if (MMKVUtil.isLogin()) {
            // Passes true when retryCount equals pendingSeek or when the unlock data marks a
            // download.
            handleUnlock(retryCount == pendingSeek || unlockRequiredBean?.isDownload == true)
        } else {
            launchLogin()
        }
    }

    /**
     * 下载分页或者分组的某些集！  ！！不单位集  ！！
     */
    private fun downloadEpisodes(episodeIndex: ArrayList<Int>?) {
        pageNumbers.clear()
        episodeIndex?.forEach {
            playResourceItems[it].createTaskTime = System.currentTimeMillis()
            if (!resourceLists[currentEpisodeIndex2].download_need_to_parse) {
                startDownload(it)
            } else {
                pageNumbers.add(it)
            }
        }
        val buffer = StringBuffer()
        pageNumbers.forEachIndexed { index, i ->
            buffer.append(playResourceItems[i].episode_id)
            if (index != pageNumbers.size - 1) {
                buffer.append(",")
            }
        }
        if (pageNumbers.isNotEmpty()) {
            val name =
                "${playResourceItems[pageNumbers[0]].episode_name} 等${pageNumbers.size}个视频"
            Log.d("name", name)
            if (MMKVUtil.isLogin()) {
                // Batch mode parses each episode locally through downloadSelectedEpisodes, while
                // single mode sends the whole id list in one request using the from_code of the
                // episode now playing.
                if (isBatchDownload) {
                    downloadSelectedEpisodes()
                } else {
                    viewModel.requestDownloadEpisodes(
                        videoId,
                        buffer.toString(),
                        playResourceItems[viewModel.index].from_code,
                        name,
                        isLocalDownload = true
                    )
                }
                episodeIndex?.clear()
                binding.clDown.visibility = View.GONE
            } else {
                activityResultLauncher.launch(Intent(this, LoginActivity::class.java)) {
                    it.data?.let { intent ->
                        if (intent.getIntExtra("loginStatus", 0) == 1) {
                            viewModel.requestDownloadEpisodes(
                                videoId,
                                buffer.toString(),
                                episodeList[viewModel.index].from_code,
                                name,
                                isLocalDownload = true
                            )
                            episodeIndex?.clear()
                            binding.clDown.visibility = View.GONE
                            refreshLoginHint()
                        }
                    }
                }
            }
        }

    }

    private fun downloadSelectedEpisodes() {
        customDialog.show()
        // One parse request is started per selected episode and all of them run concurrently;
        // completion callbacks may arrive in any order and are marshalled onto the UI thread
        // before touching the dialog.
        pageNumbers.forEach { idx ->
            viewModel.requestDownloadParse(
                from_code = playResourceItems[idx].from_code,
                url = playResourceItems[idx].urlForAnalysis,
                episode_id = playResourceItems[idx].episode_id.toString(),
                episodeIndex = idx,
                from_code_parsed = false,
                onParseFailed = { url ->
                    downloadedUrls.add(url)
                    customDialog.dismiss()
                    Log.d("failure", downloadedUrls.size.toString())
                },
                onParseSucceeded = { url ->
                    successEpisodeIds.add(url)
                    Log.d("success", successEpisodeIds.size.toString())
                }
            ).invokeOnCompletion { err ->
                runOnUiThread {
                    if (err != null) {
                        showToast("成功 ${successEpisodeIds.size}, 失敗 ${downloadedUrls.size}")
                        customDialog.dismiss()
                        position = 0
                        downloadedUrls.clear()
                        selectedKeys.clear()
                        successEpisodeIds.clear()
                        customDialog.setMessage("0%")
                    }
                    // The progress counter advances after an error as well, so every parse request
                    // moves the dialog forward; an error first resets the counters and then this
                    // step counts it again, which leaves position at 1.
                    val total = pageNumbers.size
                    position++
                    val percentage = ((position / total.toFloat()) * 100).toInt()
                    customDialog.setMessage("$percentage %")
                    // 完成后重置状态
                    if (position == total) {
                        showToast("成功 ${successEpisodeIds.size}, 失敗 ${downloadedUrls.size}")
                        customDialog.dismiss()
                        position = 0
                        downloadedUrls.clear()
                        selectedKeys.clear()
                        successEpisodeIds.clear()
                        customDialog.setMessage("0%")
                    }
                }
            }
        }
    }

    private fun onCloseClick3(v: View) {
        // Outside fullscreen the close button saves progress, returns a result to the caller and
        // ends the activity; inside fullscreen it only restores the portrait layout.
        if (!isFullScreen2 && !isFullScreen) {
            reportPlayProgress()
            returnResultToCaller()
            finish()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            isFullScreen2 = false
            isFullScreen = false
            val layoutParams = binding.playerView.layoutParams as ViewGroup.LayoutParams
            // The portrait player height is fixed at 211 dp and converted to pixels for the
            // current screen density.
            layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                211f,
                resources.displayMetrics
            ).toInt()
            binding.playerView.layoutParams = layoutParams

            setFullScreenLayout(false)
            hideFullScreenControls()
            showSystemUi()
            binding.viewTopBar.visibility = View.VISIBLE
            restorePlayerView()
        }
    }

    private fun showSystemUi() {
        actionBar?.show() // 恢复操作栏
        binding.viewTopBar.visibility = View.VISIBLE
        WindowCompat.setDecorFitsSystemWindows(window, true)// 显示状态栏和导航栏
        // Below API 30 the system bars are restored through the deprecated window flags; from API
        // 30 on, WindowInsetsController is used, and it can be null before the window is attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // 对于API 30以下，清除全屏标志并恢复系统UI可见性
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
        } else {
            // API 30及以上
            val controller = window.insetsController
            controller?.let {
                it.show(WindowInsets.Type.systemBars())
                it.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun enterPip() {
        // The PiP aspect ratio follows the player view's current size; Rational needs a nonzero
        // height, so this must run after the view has been laid out.
        val pictureInPictureParams = PictureInPictureParams.Builder()
            .setAspectRatio(
                Rational(
                    binding.playerView.width,
                    binding.playerView.height
                )
            )
            .build()
        this.enterPictureInPictureMode(pictureInPictureParams)
    }

    /**
     * 处理播放/暂停按钮点击
     */
    private fun onPlayPauseClick(v: View) {
        // The icon shows the action the next tap will perform: pause after starting playback, play
        // after pausing.
        if (player.isPlaying) {
            binding.playPauseButton.setImageResource(com.nornenix.hhvideo.R.drawable.ic_play)
            player.pause()
        } else {
            binding.playPauseButton.setImageResource(com.nornenix.hhvideo.R.drawable.ic_pause)
            player.play()
        }
    }

}
