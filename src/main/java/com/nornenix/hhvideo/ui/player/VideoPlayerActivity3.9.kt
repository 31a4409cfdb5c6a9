package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.AppException
import com.sylatro.library.util.DeviceUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showStringToast
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.model.getLocalPath2
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.Clickutils
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.viewmodel.FeedBackViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import java.util.Timer
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VodMoreView.Callback, VodMoreViewFullScreen.Callback, FastForwardFullScreenView.Callback,
    VideoInfoFragment.VideoInfoInterface {

    private val mainHandler: Handler = Handler()

    private var resourceLists = mutableListOf<PlayResourceListBean>()

    private var playResourceItems = mutableListOf<PlayResourceItemBean>()
    private var downloadTasks = mutableListOf<VideoTaskItem2>()

    private var currentEpisodeIndex2: Int = 0
    private var currentEpisodeId: String = ""

    private lateinit var feedbackVM: FeedBackViewModel


    private var videoId = ""

    private var maxRetry = 0
    private var retryCount = 0
    private var autoPlayEnabled: Boolean = false
    private var isPrepared: Boolean = false
    private var pendingEpisode: Int = 0
    private var currentIndex2 = 0
    var currentIndex: Int = 0
    lateinit var player: ExoPlayer
    private var isFullScreen: Boolean = false
    private var isFullScreen2: Boolean = false

    private var videoDetail: VideoDetailBean? = null
    private var brightness: Float = 0f
    private var isPlayError = false
    private lateinit var settingsPop: WindowPlayerSettingsPop
    private var videoInfoFragment: VideoInfoFragment? = null

    var recommendList = mutableListOf<RecommendListBean>()
    private lateinit var teleplayAdapter: VideoTeleplayViewpagerAdpter
    private var teleplayClickListener = TeleplayClickListener()

    private var currentIndex3: Int = 0

    /** 播放器是否处于锁定状态 */
    private var isLocked = false

    private var isDownloadMode = false

    private lateinit var progressTimer: Timer

    private val delayHandler = Handler()

    private val hideControlsRunnable = Runnable { }

    override fun initData() {
        super.initData()
    }

    @SuppressLint("CheckResult")
    override fun onAction(param: String, i: Int, i1: Int) {
        // Every action needs the network, so this check runs before any branch.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("当前无网络，请检查网络后再试")
            return
        }
        when (param) {
            "normalLine" -> {
                if (resourceLists.isNotEmpty()) {
                    // The current source list is cached under videoId before the source picker
                    // opens.
                    CacheUtil.savePlayResource(videoId, resourceLists.toJson())
                    showSourcePop(i1)
                } else {
                    showToast("暂无播放资源")
                }
            }

            "pointLine" -> {
                if (resourceLists.isNotEmpty()) {
                    CacheUtil.savePlayResource(videoId, resourceLists.toJson())
                    showSourcePop(i1)
                } else {
                    showToast("暂无播放资源")
                }
            }

            "tvSeveralMore" -> {
                if (::teleplayAdapter.isInitialized) {
                    // Opening the episode panel this way always leaves download mode, while
                    // "downloadImg" opens the same panel with download mode on.
                    isDownloadMode = false
                    teleplayAdapter.setDownloadMode(false)
                    binding.clDown.visibility = View.VISIBLE
                }
            }

            "llInfo" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToast("当前无网络，请检查网络后再试")
                    return
                }
                binding.infoLayout.visibility = View.VISIBLE
            }

            "collectionImg" -> {
                // Rapid repeated taps are dropped, so a single favourite toggle is sent per
                // allowed click.
                if (!Clickutils.isClickAllowed()) return
                if (MMKVUtil.isLogin()) {
                    videoDetail?.let {
                        viewModel.requestFavData(
                            videoId,
                            it.is_collect,
                            { e: AppException ->
                                ToastUtils.show(this, e.errorMsg ?: "")
                            },
                            true
                        )
                    }
                } else {
                    showStringToast(R.string.str_please_login)
                    LoginActivity.start(this)
                }
            }

            "feedbackImg" -> {
                // Any exception while building the feedback title is only printed, so a tap can't
                // crash the screen.
                try {
                    videoDetail?.let {
                        if (MMKVUtil.isLogin()) {
                            var title = StringBuilder()
                            title.append("${videoDetail!!.name}${playResourceItems[viewModel.getIndex()].episode_name}")
                            if (resourceLists.isNotEmpty()) {
                                title.append("-${resourceLists[currentEpisodeIndex2].name}")
                            }
                            // The feedback source is a comma-separated record of video name,
                            // source name and episode name, ending with the page tag
                            // "playBackPage".
                            var source =
                                "${videoDetail?.name},${resourceLists[currentEpisodeIndex2].name},${playResourceItems[viewModel.getIndex()].episode_name}"
                            source += ",playBackPage"
                            feedbackVM.setSource(source)
                            val hintText = title.toString()
                            DetailFeedbackWindow(
                                this,
                                hintText,
                                this,
                                this
                            ).showAtLocation(getWindow()?.decorView, Gravity.BOTTOM, 0, 0)
                        } else {
                            showStringToast(R.string.str_please_login)
                            LoginActivity.start(this)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "sourceImg" -> {
                if (resourceLists.isNotEmpty()) {
                    CacheUtil.savePlayResource(videoId, resourceLists.toJson())
                    showSourcePop(i1)
                } else {
                    showToast("暂无播放资源")
                }
            }

            "recommendAdapter" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToast("当前无网络，请检查网络后再试")
                    return
                }
                // A recommended item reopens the player with that video's id. Comments are
                // reloaded for it, the episode selection goes back to the first, and the current
                // playback pauses.
                start(this, recommendList[i].id)
                getCommentsFragment().loadComments(recommendList[i].id)
                videoInfoFragment?.setSelectedEpisode(0)
                player.pause()
            }

            "selectSeveralAdapter" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToast("当前无网络，请检查网络后再试")
                    return
                }
                // The current episode's position is saved before the index changes, so switching
                // back resumes there. The new episode's saved position then becomes the start
                // point for playNext.
                if (playResourceItems.size > 1) {
                    CacheUtil.saveLocalPlayHistory(
                        playResourceItems[viewModel.getIndex()].episode_id,
                        player.currentPosition.toInt()
                    )
                    viewModel.setIndex(i)
                    currentIndex2 = CacheUtil.getLocalPlayHistory(
                        playResourceItems[i].episode_id
                    )!!
                    playNext()
                }
            }

            "ivShare" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToast("当前无网络，请检查网络后再试")
                    return
                }
                ShareActivity.start(this, videoDetail.toJson())
            }

            "downloadImg" -> {
                if (!::teleplayAdapter.isInitialized) {
                    return
                }

                // Download mode is entered only when there is at least one episode.
                if (playResourceItems.isNotEmpty()) {
                    isDownloadMode = true
                    teleplayAdapter.setDownloadMode(true)
                    binding.clDown.visibility = View.VISIBLE

                } else {
                    showToast("暂无播放资源")
                }
            }
        }
    }

    /**
     * Rebuilds the episode list for the current source. The three flags are cleared first so that
     * state from the previous list can't carry over into the new playback.
     */
    private fun updatePlayList(list: MutableList<PlayResourceItemBean>) {
        autoPlayEnabled = false
        isPrepared = false
        isPlayError = false

        playResourceItems.clear()
        playResourceItems.addAll(list)

        if (NetworkUtil.isNetworkAvailable(this)) {
            videoInfoFragment?.updatePlayResourceItems(list)
        }

        // The episode list inside videoDetail for the selected source is replaced, so it matches
        // playResourceItems.
        videoDetail?.play_from?.get(currentEpisodeIndex2)?.list?.clear()
        videoDetail?.play_from?.get(currentEpisodeIndex2)?.list?.addAll(list)
        videoDetail?.last_playback?.let {
            currentEpisodeId = it.episode_id
            // last_playback.current_time is in seconds and the player works in milliseconds. For
            // example, 75 becomes 75000, shown as the resume point.
            currentIndex2 = it.current_time * 1000
        }
        // A saved resume position wins over the intro skip. The skip-start value is used only when
        // there is no resume point, and with neither the loading animation just stops.
        if (currentIndex2 <= 0 && (MMKVUtil.getSkipStart(videoId) == null
                    || MMKVUtil.getSkipStart(videoId)!! <= 0)
        ) {
            showLoadingAnimation(PlayLoadingAnimation.STOP)
        } else {
            if (currentIndex2 > 0) {
                showLoadingAnimation(
                    PlayLoadingAnimation.NORMAL,
                    "上次观看至 ${DeviceUtil.formatTime(currentIndex2)} 已为你自动续播"
                )
            } else if (MMKVUtil.getSkipStart(videoId) != null
                && MMKVUtil.getSkipStart(videoId)!! > 0
            ) {
                showLoadingAnimation(PlayLoadingAnimation.NORMAL, "已为您跳过片头")
                currentIndex2 = MMKVUtil.getSkipStart(videoId)!!
                Log.d("lakVideoTrace", "running updateplaylist two ${currentIndex2}..")
            }
            // Both delayed posts run only when a resume or intro-skip message is being shown.
            delayHandler.sendEmptyMessageDelayed(103, (2000))
            delayHandler.postDelayed(
                {
                }, 2500
            )
        }

        for (it in playResourceItems) {
            // When last_playback named an episode, the selected index moves to that episode before
            // playback starts below.
            if (!TextUtils.isEmpty(currentEpisodeId)) {
                if (it.episode_id == currentEpisodeId) {
                    viewModel.setIndex(playResourceItems.indexOf(it))
                    videoInfoFragment?.setSelectedEpisode(viewModel.getIndex())
                }
            }

            for (task in downloadTasks) {
                // The key is built as "videoId_sourceName_sourceIndex_episodeIndex_sourceCode" and
                // must equal the key the download task was stored under. An episode counts as
                // downloaded only when a local path exists for that key.
                var key =
                    "${videoId}_${resourceLists[currentEpisodeIndex2].name}_${currentEpisodeIndex2}_${
                        playResourceItems.indexOf(it)
                    }_${resourceLists[currentEpisodeIndex2].code}"
                if (key == task.getTaskKey()) {
                    it.isDownloading = true
                    if (downloadTasks.getLocalPath2(key).isNotEmpty()) {
                        it.isDownlaoded = true
                    } else {
                        it.isDownlaoded = false
                    }
                }
            }
        }
        var resourceName = resourceLists[currentEpisodeIndex2].name
        var index = viewModel.getIndex()
        var resourcesl = resourceLists[currentEpisodeIndex2].code

        // Sources that don't need parsing play the stored URL directly, and a preview URL triggers
        // a source change instead. Parsed sources ask the view model for a playable URL first.
        if (!resourceLists[currentEpisodeIndex2].need_to_parse) {
            if (playResourceItems[viewModel.getIndex()].isPreviewUrl()) {
                changePlaySource(currentEpisodeIndex2)
            } else {
                onUrlParsed(playResourceItems[viewModel.getIndex()].play_url)
            }

        } else {
            viewModel.requestParse(
                playResourceItems[viewModel.getIndex()].from_code,
                playResourceItems[viewModel.getIndex()].urlForAnalysis,
                playResourceItems[viewModel.getIndex()].episode_id,
                false, true
            )
        }

        if (playResourceItems.size > 0) {
            val commonNavigator = CommonNavigator(this)
            // The selected page is getPageCount(index + 1) - 1, the zero-based page that holds the
            // current episode, so the pager opens on it.
            val pageCount = UIUtil.getPageCount(playResourceItems.size)
            commonNavigator.scrollPivotX = 0.65f
            commonNavigator.adapter = VideoPlayerActivity3Adapter(
                pageCount, this,
            )
            commonNavigator.notifyDataSetChanged()
            binding.magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

            val viewpagerdatas = mutableListOf<View>()
            for (i in 0 until pageCount) {
                val view = layoutInflater.inflate(
                    R.layout.adapter_videoplay_teleplay, null,
                    false
                )
                viewpagerdatas.add(view)
            }
            // teleplayAdapter is created only here and only for a non-empty list. That's why
            // onAction checks isInitialized before using it.
            teleplayAdapter = VideoTeleplayViewpagerAdpter(
                this,
                viewpagerdatas, playResourceItems,
                viewModel.getIndex(),
                teleplayClickListener
            )
            // The adapter is rebuilt on every list update, so the current download mode is applied
            // again to keep the selection UI consistent.
            teleplayAdapter.setDownloadMode(isDownloadMode)
            // Every page is kept in memory, so none are recreated while swiping.
            binding.viewPager.offscreenPageLimit = viewpagerdatas.size
            binding.viewPager.adapter = teleplayAdapter

            binding.viewPager.setCurrentItem(
                UIUtil.getPageCount(viewModel.getIndex() + 1) - 1
            )
            commonNavigator.isReselectWhenLayout = false
            commonNavigator.onPageSelected(
                UIUtil.getPageCount(viewModel.getIndex() + 1) - 1
            )
            mainHandler.postDelayed(hideControlsRunnable, 10)
            // The page indicator shows only when there are more than 50 episodes.
            binding.magicIndicator.visibility = if (playResourceItems.size <= 50) View.GONE else View.VISIBLE
        }

    }

    fun getEpisodeList(): List<PlayResourceItemBean> {
        return playResourceItems
    }

    private fun onFullscreenClick(view: View) {
        // Picture-in-picture needs API 26 or higher. On older devices this click does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            enterPip()
        }
    }


    private fun showFastForwardSpeed(z: Boolean, f: Float) {
        // The chosen speed is applied straight to the player, and the label shows the same value,
        // e.g. "2.0x 快进中".
        player.setPlaybackSpeed(f)
        binding.forwardSpeedText.text = "${f}x 快进中"
        binding.fastForwardLayout.visibility = View.VISIBLE
    }

    private fun onLockClick(view: View) {
        setLockState(isLocked)
    }

    private fun showPlayError() {
        updateLoadingAnimation(PlayLoadingAnimation.STOP)
        binding.playerErrorLayout.visibility = View.VISIBLE
        // In either fullscreen state the error layout is stretched to fill the parent, and the top
        // bars are hidden so they don't cover it.
        if (isFullScreen2 || isFullScreen) {
            val layoutParams: ViewGroup.LayoutParams = binding.playerErrorLayout.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.playerErrorLayout.layoutParams = layoutParams
        }

        binding.errorDescText.text = "播放出错，请尝试切换资源，或刷新一下"
        binding.topSettingsLayout.visibility = View.GONE
        binding.topLayout.visibility = View.GONE
    }

    private fun onHideClick(view: View) = hidePanel()

}
