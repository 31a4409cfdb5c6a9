package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.MembersItemBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.model.isDownContain2
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.config.encodeChineseCharactersInUrl
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.model.BarrageBean
import com.tencent.liteav.demo.superplayer.model.utils.VideoGestureDetector
import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback, VodMoreViewFullScreen.Callback, FastForwardFullScreenView.Callback {

    private var currentEpisodeIndex = 0
    private var retryCount = 0
    private val episodeLabels = ArrayList<String>()

    private var downloadedUrls: MutableSet<String> = mutableSetOf()
    private var pendingUrls: MutableSet<String> = mutableSetOf()
    private var selectedUrls: MutableSet<String> = mutableSetOf()

    private var currentResourceIndex = 0

    private val episodeRequestCounter = AtomicInteger(0)
    private val pageSize = 6

    private val pageNumbers: MutableList<Int> = mutableListOf()

    // 跳过片尾前的倒计时秒数
    private var skipCount = 5

    private var resourceLists: MutableList<PlayResourceListBean> = mutableListOf()

    var adsList: MutableList<AdsBean> = mutableListOf()

    var recommendList: MutableList<RecommendListBean> = mutableListOf()

    var videoDetails: MutableList<VideoDetailBean> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()

    private var autoPlayEnabled = false

    var episodeList = mutableListOf<PlayResourceItemBean>()
    var members: MutableList<MembersItemBean> = arrayListOf()

    private var currentPlayUrl = "" // 当前播放的URL

    private var barrageList: MutableList<BarrageBean> = mutableListOf()
    private var barrageText = ""

    private var videoId = ""
    private var cacheKey = ""

    private var resourceClickListener = FullScreenPlayer.ResourceClickListener {
        onResourceClick(it)

    }
    private var currentTitle = "" // 当前视频标题

    private var downloadTasks = mutableListOf<VideoTaskItem2>()


    private var countdownJob: Job? = null

    var currentEpisodeId = "0"


    private lateinit var gestureDetector: VideoGestureDetector


    var viewCache = mutableMapOf<Int, View?>()
    private lateinit var settingsPop: WindowPlayerSettingsPop
    private var playProgressSeconds = 1

    private var teleplayClickListener = object : VideoTeleplayViewpagerAdpter.TeleplayClickListener {
        @SuppressLint("CheckResult")
        override fun onDownloadAll(posList: ArrayList<Int>?) {
            // pageIndex records the requested count before positions already queued are removed.
            pageIndex = posList?.size ?: 0
            val existList = mutableListOf<Int>()
            posList?.forEach {
                val item = VideoTaskItem2(
                    id = UUID.randomUUID().toString(),
                    url = episodeList[it].play_url.encodeChineseCharactersInUrl(),
                    pic = videoDetail?.cover,
                    episodeName = "${videoDetail?.name + " " + episodeList[it].episode_name}",
                    rawEpisodeName = "${videoId + "_" + resourceLists[currentResourceIndex].name + "_" + currentResourceIndex + "_" + it + "_" + resourceLists[currentResourceIndex].code}",
                    vodId = videoDetail?.id ?: "",
                    typeName = videoDetail?.type_name,
                    resourceName = resourceLists[currentResourceIndex].name,
                    resourceType = resourceLists[currentResourceIndex].type,
                    episodeId = episodeList[it].episode_id
                )
                LogUtil.errorHttp("episodeName => ${videoDetail?.name + " " + episodeList[it].episode_name}")
                // Positions that are already among the download tasks are collected here and
                // removed afterwards, because removing them inside forEach would modify the list
                // while it is being iterated.
                if (downloadTasks.isDownContain2(item)) {
                    existList.add(it)
                }

            }
            posList?.removeAll(existList)
            // When every position is already queued, only a toast is shown. The code still falls
            // through to the network checks and download calls with an empty list. Only the
            // no-network branch returns early.
            if (posList?.isEmpty() == true) {

                showToast("当前剧集都已经在下载啦")
            } else if (!NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3)) {
                ToastUtils.showToast(
                    this@VideoPlayerActivity3,
                    "当前无网络，请检查网络后再试 "
                )
                return
            }


            if (NetworkUtil.isMobileConnected(this@VideoPlayerActivity3)) {
                showToast("当前是数据网络，请注意流量消耗 ")
            }

            LogUtil.debug(msg = "${resourceLists[currentResourceIndex].type}", tag = "readytoplay1")
            //获取线路
            if (resourceLists[currentResourceIndex].type == 0) {
                //是普通视频
                if (!resourceLists[currentResourceIndex].need_to_parse) {
                    addToDownloadList(posList)
                    showToast("已添加${posList?.size}个视频至下载列表")
                } else {
                    addToDownloadList(posList)
                }
            } else {
                //解析类型
                addParsedToDownload(posList)
            }


            posList?.clear()
            binding.clDown.visibility = View.GONE
        }

        override fun onDownloadListClick() {
            binding.clDown.visibility = View.GONE
        }

        override fun onClick(pos: Int) {
            // With a single episode, a tap does nothing, so the episode that is playing is not
            // restarted.
            if (episodeList.size > 1) {
                viewModel.index = pos
                playEpisode()
            }

        }

    }

    private var isLoading = false

    private val updateHandler = Handler()

    private val delayHandler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                101 -> binding.skipLayout.setVisibility(View.GONE)
                102 -> {
                    // The size check guards against indexing past the episode list when the
                    // countdown runs on the last entry.
                    if (episodeList.size > viewModel.index) {
                        val string = SpannableString("${skipCount}s后为您跳过片尾")
                        binding.progressTipsText.setText(string)
                        showPlayLoadingAnimation(PlayLoadingAnimation.NORMAL)
                        // At zero the index moves forward and no further 102 is scheduled, which
                        // ends the chain. Every other tick posts itself again after one second.
                        if (skipCount == 0) {
                            showPlayLoadingAnimation(PlayLoadingAnimation.STOP)
                            viewModel.index++
                            playEpisode()
                        } else {
                            sendEmptyMessageDelayed(102, 1000)
                        }
                        // This decrement runs after the zero check, so a countdown from 5 shows
                        // 5,4,3,2,1,0 and then leaves skipCount at -1. It is not reset here, which
                        // shifts the remaining-time calculation for the next episode.
                        skipCount = skipCount - 1

                    }
                }

                103 -> {
                    showPlayLoadingAnimation(PlayLoadingAnimation.STOP)
                }

                104 -> {

                    val layoutParams = binding.playerFinishPreviewLayout.layoutParams as RelativeLayout.LayoutParams
                    // In fullscreen the preview panel fills the parent and its card is fixed at
                    // 400dp wide. In window mode the panel is 216dp tall with a 25dp top offset
                    // and the card spans the full width.
                    if ((findCachedViewById(R.id.detail_player) as SuperPlayerView).getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.topMargin = 0
                        val itemView = binding.playerFinishPreviewLayout.findViewById<ConstraintLayout>(R.id.item_view)
                        itemView.layoutParams.width = DensityUtils.dp2px(
                            this@VideoPlayerActivity3, 400f
                        )
                    } else {

                        layoutParams.height = DensityUtils.dp2px(
                            this@VideoPlayerActivity3, 216f
                        )
                        layoutParams.topMargin = DensityUtils.dp2px(
                            this@VideoPlayerActivity3, 25f
                        )
                        val itemView = binding.playerFinishPreviewLayout.findViewById<ConstraintLayout>(R.id.item_view)
                        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    binding.playerFinishPreviewLayout.layoutParams = layoutParams
                    binding.playerFinishPreviewLayout.visibility = View.VISIBLE
                    if (MMKVUtil.isLogin()) {
                        (findCachedViewById(R.id.item_view) as ConstraintLayout).visibility = View.VISIBLE
                        binding.extraInfoText.visibility = View.GONE
                    } else {
                        (findCachedViewById(R.id.item_view) as ConstraintLayout).visibility = View.GONE
                        binding.extraInfoText.visibility = View.VISIBLE
                    }
                }

                105 -> {
                    // Message 105 must carry a MovieUnlockRequiredBean in obj, otherwise this cast
                    // throws.
                    val movieUnlockBean = msg.obj as MovieUnlockRequiredBean
                    showMovieUnlockRequired(movieUnlockBean)
                }
            }
        }
    }

    private val hideControlsRunnable = Runnable {
        // teleplayAdapter is lateinit, so this runnable does nothing if it runs before the adapter
        // is built.
        if (::teleplayAdapter.isInitialized) {
            for (i in 0 until teleplayAdapter.getRecyclerViews().size) {
                teleplayAdapter.getRecyclerViews().get(i).adapter?.notifyDataSetChanged()
            }
            // The position inside a page is taken as index % 50, which assumes 50 episodes per
            // page. Example: index 123 gives page getPageCount(124) - 1 and row 23.
            var pos = viewModel.index % 50
            binding.viewPager.setCurrentItem(UIUtil.getPageCount(viewModel.index + 1) - 1)
            // The page list may not yet hold a RecyclerView for the current pager item, so a
            // failed lookup is logged rather than allowed to crash the runnable.
            try {
                val manager = teleplayAdapter.getRecyclerViews().get(binding.viewPager.getCurrentItem())
                    .layoutManager
                if (manager is LinearLayoutManager) {
                    manager.scrollToPositionWithOffset(pos, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private val previewHandler = Handler(Looper.getMainLooper())


    private val updatePositionRunnable = object : Runnable {
        override fun run() {

            updateProgressText()

            // 跳过片尾逻辑
            if (player.duration > 0) {
                // 从MMKV获取跳过时间（单位：毫秒）
                val skipEnd = MMKVUtil.getSkipEnd(videoId)
                if (skipEnd != null && skipEnd > 0) {

                    // 计算剩余时间（单位：秒），减去倒计时秒数
                    val remainingTime = (player.duration - player.currentPosition).toInt() / 1000 - skipCount
                    // 当剩余时间等于跳过时间时开始倒计时
                    if (remainingTime == skipEnd / 1000) {
                        // Message 102 is removed before it is sent so that a second match cannot
                        // start a second self-rescheduling countdown chain.
                        delayHandler.removeMessages(102)
                        delayHandler.sendEmptyMessage(102)

                    }
                }
                // The end counts as reached only when the position equals the duration exactly. A
                // player that stops a little short of the duration never triggers auto-advance
                // here.
                if (player.currentPosition == player.duration) {
                    if (episodeList.size > viewModel.index) {
                        // Auto-advance is allowed only if more than one second has passed since
                        // lastPlayTime, so the end state reported just before a new episode starts
                        // does not skip ahead twice.
                        if (System.currentTimeMillis() - lastPlayTime > 1000) {
                            createTime = System.currentTimeMillis()
                            // Preview URLs stop at the end and show the unlock prompt instead of
                            // advancing. isLoading is set only for logged-in users.
                            if (episodeList[viewModel.index].isPreviewUrl()) {
                                if (MMKVUtil.isLogin()) {
                                    isLoading = true
                                }
                                showPlayLoadingAnimation(
                                    PlayLoadingAnimation.INTEGRAL_VIP,
                                    "预览视频结束",
                                    "${if (MMKVUtil.isLogin()) "" else "登录后可解锁"}观看完整版"
                                )

                            } else {
                                viewModel.index++
                                playEpisode()
                            }
                        }
                    }
                }
            }
            // The runnable reposts itself every second on updateHandler. Removing it from
            // updateHandler is the only thing that stops the loop.
            updateHandler.postDelayed(this, 1000)
        }

    }

    private val countdownHandler2 = Handler(Looper.getMainLooper())

    private fun updateProgressText(showCustomText: Boolean = false) {
        val curSeek = player.currentPosition
        val totalTime = if (player.duration > 0) player.duration else 0L
        binding.curProgress.text = formatTime(curSeek)
        binding.totalProgress.text = formatTime(totalTime)
    }

    @SuppressLint("HandlerLeak")
    private val loadingHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 5) {
                checkLoadingTimeout()
                // The check re-arms itself every 10 s until message 5 is removed from this
                // handler.
                sendEmptyMessageDelayed(5, 10000) // 每10秒检查一次
            }
        }
    }

}
