/*
 * Drives a video playback screen: a Media3 ExoPlayer plays one episode at a time, chosen from the
 * video's detail, its source lines (resourceLists) and the episode list of the current line
 * (playResourceItems). displayIntentData asks the view model for the detail; the detail observer
 * picks a line and calls playNext and updatePlayList. playNext plays a downloaded file, a cached
 * parsed url or the raw url through playUrl, or sends a parse or unlock request whose observers
 * write AppConfigModel.flagMap and call playNext again. viewModel.index is the shared
 * current-episode index and currentResourceIndex the current line, so both must be valid before
 * most methods run. Main-thread handlers run the position loop, the skip-outro countdown and tip
 * timeouts, and onDestroy clears them before releasing the player.
 */
package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.adapter.MemberslAdapter
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.MembersItemBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.viewmodel.CommentsViewModel
import com.nornenix.hhvideo.viewmodel.FeedBackViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.utils.update.CustomProgressDialog
import com.tencent.liteav.demo.superplayer.model.BarrageBean
import com.tencent.liteav.demo.superplayer.model.utils.VideoGestureDetector
import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.model.isDownContain2
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.config.encodeChineseCharactersInUrl
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.videolist.ToastUtils
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import java.util.UUID
import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.sylatro.library.ext.toJson
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.utils.CacheUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.liteav.demo.superplayer.ui.view.PointSeekBar
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.ui.AspectRatioFrameLayout
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.vodownload.Download
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import android.animation.ObjectAnimator
import com.hpplay.sdk.source.api.LelinkSourceSDK
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.app.PictureInPictureParams
import android.util.Rational
import androidx.annotation.RequiresApi
import com.nornenix.hhvideo.model.PlayerTipsBean
import com.nornenix.hhvideo.model.screendevice.CastBean
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.MotionEvent
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.DpiHelper
import java.text.SimpleDateFormat
import java.util.Date
import com.sylatro.library.network.AppException
import com.sylatro.library.util.showStringToast
import com.nornenix.hhvideo.model.getLocalPath2
import com.nornenix.hhvideo.utils.Clickutils
import android.graphics.Color
import com.sylatro.library.util.NavigationBarUtil
import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.tencent.liteav.demo.superplayer.helper.PictureInPictureHelper
import android.content.res.Resources
import android.view.OrientationEventListener
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.tencent.liteav.demo.superplayer.ui.player.AbsPlayer
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 视频播放页面
class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback, VodMoreViewFullScreen.Callback,
    FastForwardFullScreenView.Callback {


    ///////////////////////////View/////////////////////////////////////////////////////
    //视频详情数据
    private var videoDetailBean: VideoDetailBean? = null
    //屏幕方向监听器
    lateinit var orientationListener: MyOrientoinListener
    /**
     * The unlock dialog opened by showUnlockDialog; kept so that a second call while it is showing
     * updates it in place, and so the line pickers and onResourceClick can dismiss it first.
     */
    private var integralPlayUrlDialog: IntegralPlayUrlDialog? = null
    //视频简介
    private var videoInfoFragment: VideoInfoFragment? = null
    //评论
    lateinit var commentsFragment: CommentsFragment
    //播放器设置弹窗
    private lateinit var settingsPop: WindowPlayerSettingsPop
    /**
     * Built in setListener and fed every touch of the player view by onTouch; it turns taps,
     * double taps, scrolls and long presses into play toggles, seeks and gesture updates.
     */
    private lateinit var gestureDetector: GestureDetector
    //手势探测器
    private lateinit var gestureDetector2: GestureDetector
    //加载
    private lateinit var customDialog: CustomProgressDialog
    //会员列表
    private var members: MutableList<MembersItemBean> = mutableListOf()
    /**
     * Created in displayIntentData over members; the detail observer refills members in type order
     * and then notifies this adapter.
     */
    private lateinit var membersAdapter: MemberslAdapter
    // 番剧选集分页
    // 每页显示Item数量
    private val pageSize = 0
    //选集页数数组
    private val pageNumbers = mutableListOf<Int>()
    //选集列表
    private var resourceLists = mutableListOf<PlayResourceListBean>()
    /**
     * One label per line as name_total_tips_type joined by underscores, rebuilt by the detail
     * observer and handed to FullPlayResourceListPop for the full-screen line picker.
     */
    private val episodeLabels: ArrayList<String> = arrayListOf()
    /**
     * Pages of the episode grid, created only in updatePlayList, so every other caller checks
     * isInitialized before touching it.
     */
    lateinit var teleplayAdapter: VideoTeleplayViewpagerAdpter

    /**
     * Loaded from CacheUtil in onInitViews and reloaded on downloadDeleted; each task's groupName
     * has the shape videoId_lineName_lineIndex_episodeIndex_lineCode, which is how episodes are
     * matched to their downloads here.
     */
    private var downloadTasks = mutableListOf<VideoTaskItem2>()


    ////////////////////////////////////////////////////////////////////////////////////

    //视频播放页-并列
    private val fragments = mutableListOf<Fragment>()
    /**
     * Serves the info and comment fragments to secondViewPager; set once in bindVideoAndComment.
     */
    private var fragmentAdapter: FragmentAdapter? = null

    //video_id
    private var videoId: String = ""

    private var episodeIndex = 0

    /**
     * Created in initPlayer and released in onDestroy; almost every method reads it, so initPlayer
     * has to run before them.
     */
    lateinit var player: ExoPlayer

    /**
     * The play history written by addToHistory, newest first; it is seeded from videoDetailList
     * (the history loaded by the view model) the first time it is empty.
     */
    var videoDetails: MutableList<VideoDetailBean> = mutableListOf()

    /**
     * Set only when the intent carries a download task as json; its groupName gives the episode
     * index to play.
     */
    lateinit var  videoTaskItem: VideoTaskItem2

    //播放进度
    private var playProgressSeconds2 = 0

    /////////////////////////////////Statu///////////////////////////////////////////////

    //视频是否锁定
    internal var isLocked = false

    // Seconds ProgressTickTask has counted since a single tap; at totalCount the tap's effect on
    // the locked screen is undone and the timer stops.
    var videoIndex = 0
    val totalCount = 5

    //是否全屏
    private var isFullScreen = false

    //是否全屏
    private var isFullScreen2 = false

    /**
     * True when the episode grid was opened for download selection; updatePlayList passes it on
     * when it recreates teleplayAdapter, so the mode survives a list reload.
     */
    private var isDownloadMode = false
    /**
     * selectedUrls is only cleared when a batch ends. downloadedUrls collects the urls whose
     * download parse failed and pendingUrls those that succeeded; downloadSelectedEpisodes counts
     * both for its toast.
     */
    private var selectedUrls: MutableSet<String> = mutableSetOf()

    private var downloadedUrls: MutableSet<String> = mutableSetOf()
    private var pendingUrls: MutableSet<String> = mutableSetOf()

    /**
     * Set through setLoading while the user is asked to unlock; onErrorRetryClick uses it to
     * replay currentPlayUrl instead of parsing again.
     */
    private var isLoading: Boolean = false
    /**
     * Cleared by playNext and updatePlayList; onErrorRetryClick reads it to choose a new parse,
     * and resetPlayer reloads the episode when it is set.
     */
    private var isPlayError: Boolean = false
    private var retryCount = 0
    private var maxRetry = 0

    /**
     * Line picker callback for full screen; it forwards the chosen line index to onResourceClick.
     */
    private var resourceClickListener = FullScreenPlayer.ResourceClickListener {
        onResourceClick(it)

    }

    /**
     * Callbacks from the episode grid: a batch download of the selected episodes, closing the
     * panel, and a tap on one episode.
     */
    private var teleplayClickListener = object : VideoTeleplayViewpagerAdpter.TeleplayClickListener {
        @SuppressLint("CheckResult")
        override fun onDownloadAll(posList: ArrayList<Int>?) {
            // Records how many episodes were asked for before already-queued ones are removed
            // below.
            pageIndex = posList?.size ?: 0
            val existList = mutableListOf<Int>()
            posList?.forEach {
                // A probe task built with the same fields and groupName shape as
                // createDownloadTask, used only to test with isDownContain2 whether this episode
                // is already in downloadTasks.
                val item = VideoTaskItem2(
                    uId = UUID.randomUUID().toString(),
                    url = encodeChineseCharactersInUrl(playResourceItems[it].play_url),
                    coverUrl = videoDetail?.cover,
                    title = "${videoDetail?.name + " " + playResourceItems[it].episode_name}",
                    groupName = "${videoId + "_" + resourceLists[currentResourceIndex].name + "_" + currentResourceIndex + "_" + it + "_" + resourceLists[currentResourceIndex].code}",
                    movieId = videoDetail?.id ?: "",
                    typeName = videoDetail?.type_name,
                    playFromName = resourceLists[currentResourceIndex].name,
                    playType = resourceLists[currentResourceIndex].type,
                    episodeId = playResourceItems[it].episode_id
                )
                LogUtil.errorHttp("episodeName => ${videoDetail?.name + " " + playResourceItems[it].episode_name}")
                // Matches are collected first and removed after the loop, because removing from
                // posList inside its own forEach would throw ConcurrentModificationException.
                if (downloadTasks.isDownContain2(item)) {
                    existList.add(it)
                }

            }
            posList?.removeAll(existList)
            // An empty list after removing queued episodes gets a toast; having no network stops
            // the batch here.
            if (posList?.isEmpty() == true) {

                "当前剧集都已经在下载啦".showToast()
            } else if (!NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3)) {
                ToastUtils.show(
                    this@VideoPlayerActivity3,
                    "当前无网络，请检查网络后再试 "
                )
                return
            }


            // Mobile data only warns; the batch goes on.
            if (NetworkUtil.isMobileConnected(this@VideoPlayerActivity3)) {
                "当前是数据网络，请注意流量消耗 ".showToast()
            }

            // Line type 0 goes through downloadEpisodes, which asks for an unlock check before
            // parse lines download; any other type goes through downloadEpisodesDirect, which
            // skips that check.
            LogUtil.debug("readytoplay1", "${resourceLists[currentResourceIndex].type}")
            //获取线路
            if (resourceLists[currentResourceIndex].type == 0) {
                //是普通视频
                if (!resourceLists[currentResourceIndex].need_to_parse) {
                    downloadEpisodes(posList)
                    "已添加${posList?.size}个视频至下载列表".showToast()
                } else {
                    downloadEpisodes(posList)
                }
            } else {
                //解析类型
                downloadEpisodesDirect(posList)
            }


            // Clears the caller's selection and closes the panel whichever branch ran.
            posList?.clear()
            mBinding.clDown.visibility = View.GONE
        }

        override fun onDownloadListClick() {
            mBinding.clDown.visibility = View.GONE
        }

        // A tap only switches episode when the line holds more than one; playNext then plays the
        // tapped index.
        override fun onClick(pos: Int) {
            if (playResourceItems.size > 1) {
                viewModel.index = pos
                playNext()
            }

        }

    }

    /**
     * When true, downloadEpisodes parses download urls at once for logged-in users instead of
     * sending requestUnlockRequired with download = true first.
     */
    private var isBatchDownload: Boolean = false

    private var isSeeking = false
    /**
     * Set by onPause while in picture-in-picture and cleared by onResume; onStop reads it to
     * finish or pause the view after leaving picture-in-picture.
     */
    private var isPlayerReady: Boolean = false
    private var pendingSeek: Int = 0

    /**
     * playbackSpeed is the long-press fast-forward speed, reread from the settings menus;
     * currentSpeed is the normal speed, restored when the long press ends.
     */
    private var playbackSpeed = 2f //倍速
    private var currentSpeed = 1.0f

    /**
     * Start position in milliseconds for the next playUrl; set from the intent, the line's last
     * playback, a saved intro length or the local history of an episode.
     */
    private var currentIndex2 = 0 //进度

    //开启自动连集播放
    private var autoPlayEnabled = false
    //当前视频选集
    private var currentEpisodeId: String? = null

    //加载
    private var isLoadingUrl = false

    //收藏弹窗是否展示
    private var isCollected = false

    /**
     * The latest unlock requirement, built by the parse and download observers or received from
     * unlockRequired; showUnlockDialog does nothing while it is null.
     */
    private var unlockRequiredBean: MovieUnlockRequiredBean? = null
    /**
     * Set by onLongPress and setLoginRefresh; while set, finger moves in onTouch keep the
     * fast-forward speed applied, and the next lift restores currentSpeed and clears it.
     */
    private var isLoginPending = false

    //播放进度
    private var playProgressSeconds = 0

    /**
     * Read from the intent extra autoChangeToIntegral.
     */
    private var isAutoPlay2 = false

    private var currentIndex: Int = 0
    /**
     * Marks a play that follows a line switch; playNext and onUrlParsed only log it and clear it.
     */
    private var isFromPip: Boolean = false

    /////////////////////////////////View////////////////////////////////////////////

    private var isAutoPlay = false //是否开始自动播放

    //选集播放索引
    private var currentEpisodeIndex = 0

    /**
     * Created in onCreate before super.onCreate runs; createObserver reads its commentCount.
     */
    private lateinit var commentsViewModel: CommentsViewModel

    /**
     * Receives the source string built by the feedback click in onClick.
     */
    private lateinit var feedBackViewModel: FeedBackViewModel

    //播放列表
    private var playResourceItems: MutableList<PlayResourceItemBean> = mutableListOf()

    //当前视频ID
    private var currentEpisodeId2: String = ""

    //当前播放 视频名称
    private var currentTitle: String = ""

    /**
     * The url last played or parsed; switchEpisode clears it, setPlayUrlCache sets it, and
     * onErrorRetryClick replays it.
     */
    private var currentPlayUrl: String = ""
    /**
     * Download task json from the intent; currentVideoId returns it, and the null-detail branch of
     * the detail observer checks it.
     */
    private var currentPlayUrl2: String? = null

    private var adsList: List<AdsBean> = listOf()

    /**
     * Replaced by the detail observer and onRecommendListUpdated; the recommendAdapter click
     * indexes it by position.
     */
    var recommendList: MutableList<RecommendListBean> = mutableListOf()

    /**
     * Danmaku of the current episode: playUrl clears it, the barrages observer fills it, and each
     * sent one is added and the list sorted by time.
     */
    private var barrageList: MutableList<BarrageBean> = mutableListOf()

    //发送弹幕
    private var barrageText: String = ""

    /**
     * Set when the unlock dialog's close-auto-replay callback runs.
     */
    private var createTime = 0L
    private var lastUpdateTime: Long = 0
    private val episodeRequestCounter = AtomicInteger(0)

    /**
     * The parse job started by playNext; updatePlayList cancels it before it starts playing the
     * new list.
     */
    private var countdownJob: Job? = null

    // 线程切换
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs updatePositionRunnable while the player plays; cancelPositionUpdate and onDestroy
     * remove it.
     */
    private val previewHandler = Handler(Looper.getMainLooper()) // 主线程 Handler
    /**
     * Runs the 1 s seek bar loop of startProgressUpdates and the delayed preview tip from the
     * unlockRequired observer; onDestroy clears it.
     */
    val countdownHandler = Handler(Looper.getMainLooper())
    /**
     * Timer for ProgressTickTask, restarted on every single tap.
     */
    lateinit var progressTimer: Timer

    /**
     * Reset to 0 on each finger lift in onTouch; getSeekThreshold returns it as the swipe
     * threshold.
     */
    private var brightness = 0f

    /**
     * Main-thread handler for delayed player UI: 101 hides the skip layout, 102 is one tick of the
     * skip-outro countdown, 103 (MSG_COMPLETION_TIME) hides the tip, 104 shows the end-of-preview
     * panel, 105 carries a MovieUnlockRequiredBean in obj. Runnables are posted on it too;
     * onDestroy removes all.
     */
    private val delayHandler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                101 -> mBinding.skipLayout.setVisibility(View.GONE)
                102 -> {
                    // The countdown only runs while viewModel.index points at an episode of the
                    // list.
                    if (playResourceItems.size > viewModel.index) {
                        // Example: with skipCount 3 the tip reads "3s" before the outro is
                        // skipped, and one tick later "2s".
                        val string = SpannableString("${skipCount}s后为您跳过片尾")
                        mBinding.tvProgressTips.setText(string)
                        setLoadingState(PlayLoadingAnimation.NORMAL)
                        // At zero the tip stops and the next episode starts; otherwise the next
                        // tick is queued one second later.
                        if (skipCount == 0) {
                            setLoadingState(PlayLoadingAnimation.STOP)
                            viewModel.index++
                            playNext()
                        } else {
                            sendEmptyMessageDelayed(102, 1000)
                        }
                        // This decrement runs after the zero check, so a countdown from 5 shows
                        // 5,4,3,2,1,0 and then leaves skipCount at -1; playNext resets it for the
                        // next episode.
                        skipCount = skipCount - 1

                    }
                }

                103 -> {
                    setLoadingState(PlayLoadingAnimation.STOP)
                }

                104 -> {

                    // Landscape: the panel fills the player and its card is 400 dp wide. Portrait:
                    // the panel is 216 dp tall, 25 dp from the top, and the card fills the width.
                    val layoutParams = mBinding.rlPlayerFinishPreview.layoutParams as RelativeLayout.LayoutParams
                    if (isFullScreen2) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.topMargin = 0
                        val itemView = mBinding.rlPlayerFinishPreview.findViewById<ConstraintLayout>(R.id.item_view)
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
                        val itemView = mBinding.rlPlayerFinishPreview.findViewById<ConstraintLayout>(R.id.item_view)
                        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    mBinding.rlPlayerFinishPreview.layoutParams = layoutParams
                    mBinding.rlPlayerFinishPreview.visibility = View.VISIBLE
                    // Logged-in users see the card; others see extraInfoText instead.
                    if (MMKVUtil.isLogin) {
                        mBinding.rlPlayerFinishPreview.findViewById<ConstraintLayout>(R.id.item_view).visibility = View.VISIBLE
                        mBinding.extraInfoText.visibility = View.GONE
                    } else {
                        mBinding.rlPlayerFinishPreview.findViewById<ConstraintLayout>(R.id.item_view).visibility = View.GONE
                        mBinding.extraInfoText.visibility = View.VISIBLE
                    }
                }

                105 -> {
                    // The sender must put a MovieUnlockRequiredBean in obj; any other object
                    // throws ClassCastException here.
                    val movieUnlockBean = msg.obj as MovieUnlockRequiredBean
                    showMovieUnlockRequired(movieUnlockBean)
                }
            }
        }
    }

    /**
     * Redraws every page of the episode grid and scrolls to the current episode; playNext and
     * updatePlayList post it 10 ms later.
     */
    private val hideControlsRunnable = Runnable {
        if (::teleplayAdapter.isInitialized) {
            for (i in 0 until teleplayAdapter.getRecyclerViews().size) {
                teleplayAdapter.getRecyclerViews().get(i).adapter?.notifyDataSetChanged()
            }
            // Row of the episode within its 50-item page: index 123 gives row 23.
            var pos = viewModel.index % 50
            mBinding.viewPager.setCurrentItem(UIUtil.getPageCount(viewModel.index + 1) - 1)
            // A page index with no recycler view throws here; the exception is only printed.
            try {
                val manager = teleplayAdapter.getRecyclerViews().get(mBinding.viewPager.getCurrentItem())
                    .layoutManager
                if (manager is LinearLayoutManager) {
                    manager.scrollToPositionWithOffset(pos, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One pass updates the time labels and seek bar and checks whether the skip-outro countdown
     * should start, then reposts itself through schedulePositionUpdate until cancelPositionUpdate
     * removes it when playback stops.
     */
    private val updatePositionRunnable = object : Runnable {
        override fun run() {
            val currentPositionMs = player.currentPosition // 获取当前播放位置（毫秒）

            val totalDurationMs = player.duration // 获取总时长（毫秒）

            // 计算当前时间和总时间（分钟:秒）
            val currentSeconds = (currentPositionMs / 1000) % 60
            val currentMinutes = (currentPositionMs / 1000) / 60

            val totalSeconds = (totalDurationMs / 1000) % 60
            val totalMinutes = (totalDurationMs / 1000) / 60

            // 更新 TextView
            mBinding.playEndTextView.text = String.format(
                "%02d:%02d",
                totalMinutes,
                totalSeconds
            )

            mBinding.playStartTextView.text = String.format(
                "%02d:%02d",
                currentMinutes,
                currentSeconds
            )

            // 更新 SeekBar 进度
            if (totalDurationMs > 0 && !mBinding.slideSeekLayout.isVisible) {
                val progress =
                    ((currentPositionMs * 100) / totalDurationMs).toInt()
                mBinding.superplayerSeekBar.progress =
                    progress
            }
            // Skip outro: the countdown (message 102) starts skipCount seconds before the saved
            // outro point (milliseconds before the end) and is started once per episode.
            val skipEnd = MMKVUtil.getSkipEnd(videoId) ?: 0
            if (skipEnd > 0 && totalDurationMs > 0 && skipCount == 5 && !delayHandler.hasMessages(102)
                && totalDurationMs - currentPositionMs <= skipEnd + skipCount * 1000L
            ) {
                // Example: with skipEnd 60000 and skipCount 5, the countdown starts once 65000 ms
                // or less remain; the skipCount == 5 and hasMessages(102) checks stop it starting
                // twice for one episode.
                delayHandler.sendEmptyMessage(102)
            }
            schedulePositionUpdate() // 循环调度
        }
    }

    @SuppressLint("HandlerLeak")
    private val loadingHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 5) {
                checkLoadingTimeout()
                sendEmptyMessageDelayed(5, 10000) // 每10秒检查一次
            }
        }
    }

    private var isLooping: Boolean = false


    /**
     * Index into resourceLists of the line playing; switchEpisode and onResourceClick change it,
     * and the playResources observer sets it from the first item's from_code.
     */
    private var currentResourceIndex = 0

    // 跳过片尾前的倒计时秒数
    private var skipCount = 5

    /**
     * Code of the current line, sent with requestVideoList; refreshEpisodeList falls back to it
     * when currentResourceIndex is out of range.
     */
    private var cacheKey = ""


    var viewCache = mutableMapOf<Int, View?>()

    private val updateHandler = Handler()

    private val countdownHandler2 = Handler(Looper.getMainLooper())

    /**
     * ExoPlayer reports C.TIME_UNSET (a negative value) while the duration is unknown, so it is
     * shown as 00:00.
     */
    private fun updateProgressText(showCustomText: Boolean = false) {
        val curSeek = player.currentPosition
        val totalTime = if (player.duration > 0) player.duration else 0L
        mBinding.curProgress.text = formatTime(curSeek)
        mBinding.totalProgress.text = formatTime(totalTime)
    }


    /**
     * Counts how many times the player reached STATE_READY.
     */
    private var readyCount: Int = 0
    private var selectedIndex: Int = 0
    private var sourceIndex: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    private var videoTitle: String = ""

    /**
     * Enters landscape full screen: isFullScreen2 true and isFullScreen false, player at full
     * height, full-screen controls and hidden system bars.
     */
    private fun onLandscapeClick(it: View) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val layoutParams = mBinding.playerView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.playerView.layoutParams = layoutParams
        isFullScreen = false
        isFullScreen2 = true
        setFullScreenLayout(true)
        setFullScreenMode()
        mBinding.viewTopBar.visibility = View.GONE
        refreshPlayerLayout()
    }

    /**
     * The screenSelectEvent observer in createObserver resets the flag and opens
     * ScreenSelectDialog.
     */
    private fun setVipStateTrue(view: View) {

        App.eventViewModel.screenSelectEvent.value = true
    }

    // 登录后去掉提示文字中的“登录后”
    private fun removeLoginHint() {
        // Acts only while the tip is visible and the user is logged in; text without the phrase is
        // left as it is.
        if (mBinding.llPlayTips.visibility == View.VISIBLE && MMKVUtil.isLogin
            && mBinding.tvPlayTips.text.toString().contains("登录后")
        ) {
            mBinding.tvPlayTips.text = mBinding.tvPlayTips.text.toString().replace("登录后", "")
        }
    }

    /**
     * Opens the line picker with the default point type.
     */
    private fun onResetClick(activity: VideoPlayerActivity3, view: View) {

        activity.showResourceListPop()

    }

    /**
     * An index past the last episode makes playNext return without playing anything.
     */
    private fun onNextEpisodeClick(activity: VideoPlayerActivity3, view: View) {
        activity.viewModel.index = activity.viewModel.index+1
        activity.playNext()
    }

    /**
     * Enters the portrait full-screen state (isFullScreen true, isFullScreen2 false) with the side
     * settings column shown, the top bar visible and the gesture layout placed again.
     */
    private fun onPortraitClick(activity: VideoPlayerActivity3, view: View) {
        activity.isFullScreen = true
        activity.isFullScreen2 = false
        activity.mBinding.settingVerticalLayout.setVisibility(0)
        activity.requestedOrientation = 1

        val layoutParams: ViewGroup.LayoutParams =
            activity.mBinding.playerView.getLayoutParams()
        layoutParams.height = -1
        activity.mBinding.playerView.setLayoutParams(layoutParams)
        activity.mBinding.playerView.setResizeMode(0)
        activity.setFullScreenLayout(false)
        activity.hideFullScreenControls()
        activity.mBinding.viewTopBar.setVisibility(0)


        activity.refreshPlayerLayout()
    }

    /**
     * Toggles between resize mode 0 and a mode chosen by the video's shape: a 1920x1080 video gets
     * 4, a 1080x1920 one gets 2.
     */
    private fun onResizeClick(activity: VideoPlayerActivity3, view: View) {
        if (activity.mBinding.playerView.getResizeMode() != 0) {
            val imageView: ImageView = activity.mBinding.resizeBtn
            imageView.setImageResource(R.drawable.ic_full_screen_resize)
            activity.mBinding.playerView.setResizeMode(0)
        } else {
            val imageView2: ImageView = activity.mBinding.resizeBtn
            imageView2.setImageResource(R.drawable.ic_full_screen_resizenormal)
            val videoWidth: Int = activity.player.videoSize.width
            val videoHeight: Int =
                activity.player.videoSize.height
            activity.mBinding.playerView.setResizeMode(if (videoWidth >= videoHeight) 4 else 2)
        }
    }

    /**
     * The argument is the new unlocked state: onLockClick passes isLocked, so a locked screen
     * unlocks and an unlocked one locks. Locking also hides the lock button 3 s later.
     */
    private fun setLockState(unlock: Boolean) {
        val lockButton: ImageView = mBinding.playerLock
        if (unlock) {
            lockButton.setImageResource(R.drawable.superplayer_ic_player_unlock)
        } else {
            lockButton.setImageResource(R.drawable.superplayer_ic_player_lock_new)
            scheduleLockHide()
        }
        isLocked = !unlock
    }

    /**
     * Sets each control for landscape (isFull) or window mode; the isFullScreen block runs last,
     * so in portrait full screen it overrides both branches and hides the full-screen, cast and
     * resize buttons.
     */
    private fun setFullScreenLayout(isFull: Boolean) {


        // 单独设置每个按钮的状态
        mBinding.apply {
            if (isFull) {
                playerLock.visibility = View.VISIBLE
                playPause.visibility = View.INVISIBLE
                fullScreen.visibility = View.INVISIBLE
                settingVerticalLayout.visibility = View.GONE
                fullscreenControllerView.visibility = View.VISIBLE
                ptopBtn.visibility = View.GONE
                episodeName.visibility = View.VISIBLE
                resizeBtn.visibility = View.VISIBLE
                batteryLayout.visibility = View.VISIBLE
            } else {
                batteryLayout.visibility = View.GONE
                playerLock.visibility = View.GONE
                playPause.visibility = View.VISIBLE
                fullScreen.visibility = View.VISIBLE
                fullscreenControllerView.visibility = View.GONE
                ptopBtn.visibility = View.VISIBLE
                episodeName.visibility = View.GONE
                resizeBtn.visibility = View.GONE
            }
            castBtn.visibility = View.VISIBLE
            if (isFullScreen) {
                settingVerticalLayout.visibility = View.VISIBLE
                episodeName.visibility = View.VISIBLE
                ptopBtn.visibility = View.GONE
                resizeBtn.visibility = View.GONE
                fullScreen.visibility = View.GONE
                castBtn.visibility = View.GONE

            }
        }


    }

    /**
     * 进入沉浸式全屏，隐藏系统栏
     */
    private fun setFullScreenMode() {
        // System bars are hidden twice: once through WindowInsetsControllerCompat and then through
        // the flags or insets controller of the running API level; from R on, a swipe shows them
        // for a moment.
        actionBar?.hide()
        mBinding.viewTopBar.setVisibility(View.GONE)
        // 让内容延伸到系统栏区域

        WindowCompat.setDecorFitsSystemWindows(window, false)

        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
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

        // Media sources are built from DownloadUtil's data source factory. The player is prepared
        // and set to play before any item exists, so playUrl only has to set an item.
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(DownloadUtil.getDataSourceFactory(this@VideoPlayerActivity3))
            )
            .build()
        mBinding.playerView.setPlayer(player)
        player.prepare()

        player.setPlayWhenReady(true)
        player.addListener(object : Player.Listener {


            @OptIn(UnstableApi::class)
            override fun onPlaybackStateChanged(state: Int) {
                // READY returns early, keeping the pause icon; BUFFERING and ENDED fall through to
                // the play icon below; any other state returns without changes.
                when (state) {
                    Player.STATE_BUFFERING -> {
                        val totalDuration = player.duration
                        val currentPlayTime = player.currentPosition
                        val progress = (currentPlayTime * 100 / totalDuration).toInt()
                        mBinding.superplayerSeekBar.setProgress(progress)
                        (mBinding.superplayerLiveIcon.background as AnimationDrawable).start()
                        mBinding.superplayerLiveIcon.visibility = View.VISIBLE
                    }

                    Player.STATE_READY -> {

                        mBinding.superplayerLiveIcon.visibility = View.GONE
                        setLoadingState(PlayLoadingAnimation.STOP)
                        mBinding.playPause.setImageResource(R.drawable.ic_pause)
                        mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
                        val totalDuration = player.duration
                        val currentPlayTime = player.currentPosition
                        val progress = (currentPlayTime * 100 / totalDuration).toInt()
                        mBinding.superplayerSeekBar.setProgress(progress)
                        // readyCount grows once per READY, which also happens after seeks and
                        // rebuffering.
                        readyCount++

                        // 如果弹幕已经初始化且处于暂停状态，则恢复播放
                        mBinding.danmakuView.run {
                            if (mBinding.danmakuView.isPrepared && mBinding.danmakuView.isPaused) {
                                mBinding.danmakuView.resume()
                            }
                        }
                        return
                    }

                    Player.STATE_ENDED -> {
                        // Guards against reading past the end of the episodes once the index has moved
                        // beyond the last episode; in that case nothing further is played.
                        if (playResourceItems.size > viewModel.index) {
                            val item = playResourceItems[viewModel.index]
                            // A preview that ends shows the unlock tip instead of moving on; any
                            // other episode moves to the next one.
                            if (item.isPreviewUrl) {

                                val isLogin = MMKVUtil.isLogin

                                // Both branches show the same tip; logged in, setLoading(true)
                                // also marks the wait for an unlock, which onErrorRetryClick then
                                // treats as a replay.
                                if (isLogin) {
                                    setLoading(true)
                                    setLoadingState(
                                        PlayLoadingAnimation.INTEGRAL_VIP,
                                        "预览视频结束",
                                        "${if (isLogin) "" else "登录后可解锁"}观看完整版"
                                    )
                                } else {
                                    setLoadingState(
                                        PlayLoadingAnimation.INTEGRAL_VIP,
                                        "预览视频结束",
                                        "${if (isLogin) "" else "登录后可解锁"}观看完整版"
                                    )
                                }
                            } else {
                                viewModel.index = viewModel.index+1
                                playNext()
                            }
                        }

                    }

                    else -> return
                }
                mBinding.playPause.setImageResource(R.drawable.ic_play)
                mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
            }

            // Seeks and other jumps in position refresh the time labels at once, without waiting
            // for the position loop.
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                updateProgressText()
            }

            // Shows the error layout; its retry button goes to onErrorRetryClick.
            override fun onPlayerError(error: PlaybackException) {
                showPlayError()
                setLoadingState(PlayLoadingAnimation.STOP)
                LogUtil.debugHttp("playerError -> ${error.errorCodeName}")
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
            }


            // Starts the position loop when playback runs and stops it when playback pauses or
            // ends, so updatePositionRunnable runs only while playing.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    val totalDuration = player.duration
                    val currentPlayTime = player.currentPosition
                    val progress = (currentPlayTime * 100 / totalDuration).toInt()
                    mBinding.superplayerSeekBar.setProgress(progress)
                    showPlayingState()
                    schedulePositionUpdate()
                } else {
                    showPausedState()
                    cancelPositionUpdate()
                }

            }


        })


        // The bar works in percent of the duration: dragging to 40 on a 600000 ms video seeks to
        // 240000 ms. Playback pauses while the finger is down and resumes on release.
        mBinding.superplayerSeekBar.setOnSeekBarChangeListener(object :
            PointSeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: PointSeekBar) {
                player.pause()
            }

            override fun onProgressChanged(
                seekBar: PointSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) player.seekTo(progress * player.duration / 100)
            }

            override fun onStopTrackingTouch(seekBar: PointSeekBar) {
                player.play()
            }
        })

        // 初始化进度条更新
        startProgressUpdates()

    }

    /**
     * Acts only in landscape, where the more panel and speed panel can be open.
     */
    private fun hideFullScreenControls() {
        with(mBinding) {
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

    /**
     * Opens the episode panel in play mode, leaving download selection.
     */
    private fun onTeleplayShown(activity: VideoPlayerActivity3, view: View) {

        if (::teleplayAdapter.isInitialized) {
            isDownloadMode = false
            teleplayAdapter.setEditMode(false)
            mBinding.clDown.visibility = View.VISIBLE
        }

    }

    /**
     * Closing the panel drops any download selection.
     */
    private fun onTeleplayHide(activity: VideoPlayerActivity3, view: View) {

        if (::teleplayAdapter.isInitialized) {
            teleplayAdapter.clearSelections()
            mBinding.clDown.visibility = View.GONE
        }


    }

    private fun onTeleplayDismissed(activity: VideoPlayerActivity3, view: View) {

        if (::teleplayAdapter.isInitialized) {
            teleplayAdapter.clearSelections()
            mBinding.clDown.visibility = View.GONE
        }

    }

    /**
     * The lines are saved to the cache before the picker opens, as the onClick line branches also
     * do.
     */
    private fun onDownloadAllClick(activity: VideoPlayerActivity3, view: View) {
        if (activity.resourceLists.isNotEmpty()) {
            CacheUtil.savePlayResource(activity.videoId, activity.resourceLists.toJson())
            activity.showResourceListPop()
        } else {
            "暂无播放资源".showToast()
        }
    }

    /**
     * True when the line demands a parse (the download flag when isDownload is set) and the
     * episode has no parsed url yet, neither marked on the item nor cached in flagMap. A line with
     * need_to_parse false never needs one.
     */
    private fun needsParse(
        rawIndex: Int,
        currentIndex: Int,
        isDownload: Boolean = false
    ): Boolean {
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
        // From R on no storage permission is asked; below, WRITE_EXTERNAL_STORAGE is requested
        // first and the task is created only when it is granted, so a denial does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            createDownloadTask(index)
        } else {
            RxPermissions(this@VideoPlayerActivity3)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        createDownloadTask(index)
                    }
                }
        }
    }

    private fun onEmptyClick(view: View) {}


    // The detail the view model holds for this video (set by requestDetail).
    private val videoDetail: VideoDetailBean? get() = viewModel.videoDetail.value


    /**
     * The caller gets the id and favourite state before the screen closes.
     */
    private fun onCloseClick(view: View) {
        returnResultToCaller()
        finish()
    }

    /**
     * Opens login; the loginStatus extra equals 1 on success, and then the unlock requirement of
     * the current episode is asked again.
     */
    private fun loginBack2RequestIntegral() {
        val intent = Intent(this, LoginActivity::class.java)
        activityResultLauncher.launch(intent) { result ->
            val data = result.data
            if (data != null) {
                if (data.getIntExtra("loginStatus", 0) == 1) {
                    setLoginRefresh(true)
                    viewModel.requestUnlockRequired(
                        movieId = videoId, episodeIds = playResourceItems[viewModel.index].episode_id, fromCode = playResourceItems[viewModel.index].from_code
                    )
                }
            }
        }
    }

    /**
     * A 12 dp icon inserted at index 0, ahead of the tags bindDetailView has just added.
     */
    private fun addHotIcon() {
        val imageView = ImageView(this).apply {
            setImageResource(R.drawable.icon_hot_fill)
            layoutParams =
                LinearLayout.LayoutParams(DensityUtils.dp2px(this@VideoPlayerActivity3, 12f), DensityUtils.dp2px(this@VideoPlayerActivity3, 12f)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
        }
        mBinding.llTag.addView(imageView, 0)

    }



    /**
     * An empty url is ignored.
     */
    private fun playLocalUrl(url: String, title: String) {
        LogUtil.infoHttp("调用了本地播放")
        currentPlayUrl = url
        with(mBinding) {
            if (!TextUtils.isEmpty(currentPlayUrl)) {
                playUrl(currentPlayUrl, title)
            }
        }
    }



    /**
     * Puts the info and comment fragments into the second pager with a two-tab navigator, and
     * selects tab 0 without reselecting on layout.
     */
    private fun bindVideoAndComment() {
        videoInfoFragment?.let {
            fragments.add(it)
        }
        if (commentsFragment != null) {
            fragments.add(commentsFragment)
        }


        fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)

        val commonNavigator = CommonNavigator(this).apply {
            scrollPivotX = 1.0f

            adapter = BindVideoAndCommentAdapter(2, this@VideoPlayerActivity3)
        }
        mBinding.secondMagicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mBinding.secondMagicIndicator, mBinding.secondViewPager)

        mBinding.secondViewPager.apply {
            adapter = fragmentAdapter
            currentItem = 0
        }
        commonNavigator.apply {
            isReselectWhenLayout = false
            onPageSelected(0)
        }
    }

    /**
     * Plays the episode at viewModel.index: it stops the current one, resets per-episode state,
     * then tries a finished download, a cached parsed url, the raw url, or finally a parse or
     * unlock request whose observer calls playNext again.
     */
    internal fun playNext() {
        if (playResourceItems.size <= viewModel.index) {
            return
        }
        isLoadingUrl = true

        player.pause()
        setLoadingState(PlayLoadingAnimation.NORMAL)
        // A logged-in user on a preview episode gets an unlock check first; the unlockRequired
        // observer then unlocks or shows the preview tip.
        if (MMKVUtil.isLogin && playResourceItems[viewModel.index].isPreviewUrl) {
            viewModel.requestUnlockRequired(
                movieId = videoId, episodeIds = playResourceItems[viewModel.index].episode_id, fromCode = playResourceItems[viewModel.index].from_code
            )
            isLoadingUrl = false
        } else {
            mBinding.progressTipsLayout.visibility = View.GONE
        }
        isPlayError = false


        isLoading = false
        isSeeking = false
        // Rearms the skip-outro countdown for the new episode.
        skipCount = 5
        mBinding.playerErrorLayout.visibility = View.GONE
        maxRetry = 5
        // A list of one episode or more plays the one at viewModel.index.
        if (playResourceItems.size > 0 && viewModel.index < playResourceItems.size) {
            // Returns when there are no sources, because every step below indexes
            // resourceLists[currentResourceIndex].
            if (resourceLists.isEmpty()) return
            setLoadingState(if (resourceLists[currentResourceIndex].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
            // Only full episodes skip the saved intro; previews start at currentIndex2 as it
            // stands.
            if (!playResourceItems[viewModel.index].isPreviewUrl) showSkipHeadTip()
            if (::teleplayAdapter.isInitialized) {
                teleplayAdapter.setCurrentEpisode(viewModel.index)
            }
            mainHandler.postDelayed(hideControlsRunnable,10)
            videoInfoFragment?.setSelectedEpisode(viewModel.index)
            // A finished download of this episode is played from disk and ends the call here.
            if (tryPlayLocalCache()) return
            // Writes any cached parsed url into the item first, so the needsParse check below sees
            // it.
            prepareEpisode(viewModel.index)

            if (!needsParse(
                    viewModel.index,
                    currentResourceIndex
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
                val playHeaders = resourceLists[currentResourceIndex].player_headers

                if (!playHeaders.isNullOrEmpty()) {
                    resourceLists[currentResourceIndex].player_headers.forEach { json ->
                        json.keySet()?.forEach { key ->
                            val value = json.get(key).asString
                            playerHeaderMap[key] = value
                        }
                    }
                }

                if (!resourceLists[currentResourceIndex].player_user_agent.isNullOrBlank()) {
                    playerHeaderMap["User-Agent"] = resourceLists[currentResourceIndex].player_user_agent
                }
                // The episode index is stored in the detail before it goes to the play history.
                videoDetail?.playPosition = viewModel.index
                addToHistory(videoDetail!!)
            } else {
                currentPlayUrl = ""
                if (needsParse(
                        viewModel.index,
                        currentResourceIndex
                    )
                ) {

                    // A movie already unlocked in this run asks through requestUnlockRequeirdNew;
                    // otherwise a parse is sent and its job kept in countdownJob, so
                    // updatePlayList can cancel it.
                    if (App.isUnlocked(videoId))
                        viewModel.requestUnlockRequeirdNew(
                            movieId = videoId,
                            episodeIds = playResourceItems[viewModel.index].episode_id,
                            fromCode = playResourceItems[viewModel.index].from_code
                        )
                    else {
                        countdownJob = viewModel.requestParse(
                            playResourceItems[viewModel.index].from_code,
                            playResourceItems[viewModel.index].getUrlForAnalysis(),
                            playResourceItems[viewModel.index].episode_id.toString(), false, isPreview = false
                        )
                    }

                } else {
                    onUrlParsed(
                        playResourceItems[viewModel.index].play_url
                    )
                }
            }
        } else {
            "全部播放完成".showToast()
        }
    }

    @OptIn(UnstableApi::class)
    private fun toggleFullScreen() {
        with(mBinding) {
            if (isFullScreen2) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isFullScreen2 = false


                val params = playerView.layoutParams
                params.height =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 211f, resources.displayMetrics)
                        .toInt()
                playerView.layoutParams = params



                setFullScreenLayout(false)
                refreshPlayerLayout()


                mBinding.topView.visibility = View.VISIBLE

            } else {


                if (player.videoSize.width >= player.videoSize.height) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    isFullScreen2 = true

                    val layoutParams = playerView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    playerView.layoutParams = layoutParams

                    setFullScreenLayout(true)
                    setFullScreenMode()


                    mBinding.topView.visibility = View.GONE


                } else {
                    isFullScreen = true


                    val params = playerView.layoutParams
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    playerView.layoutParams = params

                    playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    setFullScreenLayout(false)
                    refreshPlayerLayout()


                    mBinding.topView.visibility = View.VISIBLE

                }
                setPlaybackFlag()

            }
            // The play/pause icons follow the player's state after the layout change.
            if (player.isPlaying()) {
                playPause.setImageResource(R.drawable.ic_pause)
                superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
            } else {
                playPause.setImageResource(R.drawable.ic_play)
                superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
            }

        }
    }

    @SuppressLint("SetTextI18n")
    @OptIn(UnstableApi::class)
    private fun playUrl(url: String, title: String) {
        // The mime type is taken from the url, and the item goes through
        // DownloadUtil.withDownloadRequest with the download request for this uri.
        val videoType = Download.getMimeType(url)

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setMimeType(videoType)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
            .build()

        val mediaSource = DownloadUtil.withDownloadRequest(mediaItem, DownloadUtil.getDownloadTracker(this).getDownloadRequest(Uri.parse(url)))

        // setMediaItem with resetPosition false keeps the old position until seekTo runs.
        // currentIndex2 is taken as a position in milliseconds, so a value of 90000 resumes at
        // 1:30, and 0 starts from the beginning.
        with(player) {
            setMediaItem(mediaSource, false)
            prepare()
            play()
            seekTo(currentIndex2.toLong()) // 如果是继续播放时用这个跳转位置
        }
        // Danmaku of the old episode are dropped and those of the current one requested; the
        // request reads viewModel.index, so callers set it to the episode being played first.
        mBinding.episodeName.text = "${videoDetail?.name} $title"
        barrageList.clear()
        viewModel.requestBarrage(videoId, playResourceItems[viewModel.index].episode_id.toString())
    }

    /**
     * Switches to line index: it does nothing for the same line unless the current episode is a
     * preview, stops playback and clears the url, then asks for the line's episode list; the
     * playResources observer plays it when it arrives.
     */
    private fun switchEpisode(index: Int, isFromPip: Boolean = true, playStatus: Int = 2) {
        if (currentResourceIndex == index && !playResourceItems[viewModel.index].isPreviewUrl) return
        if (resourceLists[currentResourceIndex].type != 1) mBinding.progressTipsLayout.visibility = View.GONE
        player.setPlayWhenReady(false)
        player.pause()
        currentPlayUrl = ""

        this.isFromPip = isFromPip
        currentEpisodeId = "0"
        currentResourceIndex = index
        if (NetworkUtil.isNetworkAvailable(this)) {
            videoInfoFragment?.selectSource(index, playStatus)
        }
        // The line's code becomes cacheKey and is sent with the list request.
        mBinding.tvDownloadSourceName.text = resourceLists[index].name
        cacheKey = resourceLists[index].code
        viewModel.requestVideoList(videoId, cacheKey)
        mBinding.playerLoadingLayout.visibility = View.VISIBLE
        setLoadingState(if (resourceLists[index].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
        mBinding.playerErrorLayout.visibility = View.GONE
    }


    /**
     * Resumes unless the position equals the duration, so an ended episode does not restart.
     */
    private fun resumePlayback() {
        if (player.currentPosition != player.duration) {
            mBinding.playPause.setImageResource(R.drawable.ic_pause)
            player.play()
        }
    }

    @OptIn(UnstableApi::class)
    private fun onUrlParsed(parseUrl: String) {
        with(mBinding) {
            try {
                var flagMapUrl =
                    if (TextUtils.isEmpty(playResourceItems[viewModel.index].originalUrl)) playResourceItems[viewModel.index].play_url else playResourceItems[viewModel.index].originalUrl
                if (AppConfigModel.flagMap.containsKey(flagMapUrl)) {
                    if (AppConfigModel.flagMap[flagMapUrl]!!.second) {
                        delayHandler.postDelayed({
                            showPreviewHint()
                        }, 2500)
                    }
                }
                // The item keeps the parsed url, so later plays of this episode skip the parse.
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


                val playerHeaderMap = HashMap<String, String>()
                val playHeaders = resourceLists[currentResourceIndex].player_headers

                if (!playHeaders.isNullOrEmpty()) {
                    resourceLists[currentResourceIndex].player_headers.forEach { json ->
                        json.keySet()?.forEach { key ->
                            val value = json.get(key).asString
                            playerHeaderMap[key] = value
                        }
                    }
                }

                if (!resourceLists[currentResourceIndex].player_user_agent.isNullOrBlank()) {
                    playerHeaderMap["User-Agent"] = resourceLists[currentResourceIndex].player_user_agent
                }
                // The full-screen loading title shows the video and episode names.
                playLoadingFullTitle.text = "${videoDetail?.name} ${playResourceItems[viewModel.index].episode_name}"

                mBinding.playerErrorLayout.visibility = View.GONE
            } catch (e: Exception) {
                " 资源不可用，请选择其他剧集".showToast()
            }

        }

    }


    // 当前剧集的地址已有本地解析结果时，把解析后的地址写入目标剧集
    private fun applyCachedUrl(targetIndex: Int, isPreviewUrl: Boolean): Boolean {
        // Returns false without a list, so callers fall back to the raw url.
        if (playResourceItems.isNullOrEmpty()) return false

        val cachedUrlMap = AppConfigModel.flagMap
        // The key comes from the current episode (viewModel.index), not from targetIndex;
        // prepareEpisode is called by playNext with viewModel.index, so both point at the same
        // episode there.
        val originalUrl = if (TextUtils.isEmpty(playResourceItems[viewModel.index].originalUrl)) playResourceItems[viewModel.index].play_url else playResourceItems[viewModel.index].originalUrl

        return if (cachedUrlMap.containsKey(originalUrl) && !cachedUrlMap[originalUrl]?.first.isNullOrEmpty()) {
            playResourceItems[targetIndex].originalUrl = originalUrl
            playResourceItems[targetIndex].play_url = cachedUrlMap[originalUrl]?.first ?: ""
            playResourceItems[targetIndex].isLocalParsed = true
            // A true second value of the flagMap entry marks a preview; a preview flag the episode
            // already has (from the latest parse) stays, though an earlier entry may say false.
            playResourceItems[targetIndex].isPreviewUrl = cachedUrlMap[originalUrl]?.second == true || isPreviewUrl
            // Example: with flagMap[originalUrl] = (parsedUrl, true), the target's play_url
            // becomes parsedUrl, isLocalParsed becomes true and isPreviewUrl becomes true.
            Log.d("lakPreparePlayItem", playResourceItems[targetIndex].toString())
            true
        } else {
            false
        }
    }

    /**
     * Shows the preview tip; the second line asks guests to log in.
     */
    private fun showPreviewHint() {
        setLoadingState(
            PlayLoadingAnimation.INTEGRAL_VIP,
            "正在预览视频",
            "${if (MMKVUtil.isLogin) "" else "登录后可解锁"}观看完整版"
        )
    }

    // Batch download: the number of episodes asked for (set in teleplayClickListener.onDownloadAll).
    private var pageIndex = 0

    // Set when the parse request was made for an unlock check.
    private var isUnlockParse = false

    // Set while an unlock or download request is out; cleared when it returns.
    private var isRequestPending = false

    // The url to play once the episode is unlocked.
    private var unlockPlayUrl = ""

    // Runs every 10 s (loadingHandler message 5). isLoading is set only while the user is asked to
    // unlock (a preview ended, or the episode needs unlocking): that wait is left as it is.
    private fun checkLoadingTimeout() {
    }

    // Before finish(): the opener gets the video id and its favourite state.
    private fun returnResultToCaller() {
        setResult(
            RESULT_OK,
            Intent().putExtra("id", videoId).putExtra("is_collect", videoDetail?.is_collect == true)
        )
    }

    // Reports the position of the current episode (seconds) unless no history is kept.
    private fun reportPlayProgress() {
        // Example: at position 95400 ms the report sends "95"; an unknown duration is clamped to 0
        // first.
        if (MMKVUtil.isNoHistory || !::player.isInitialized || playResourceItems.size <= viewModel.index) return
        val item = playResourceItems[viewModel.index]
        viewModel.reportHistory(
            videoId, item.episode_id, item.from_code,
            (player.duration.coerceAtLeast(0L) / 1000).toString(), (player.currentPosition / 1000).toString()
        )
    }

    /**
     * Keeps the requirement and opens the dialog with auto-play off.
     */
    private fun showMovieUnlockRequired(bean: MovieUnlockRequiredBean) {
        unlockRequiredBean = bean
        showUnlockDialog(false)
    }

    // Plays the current episode from its download when one has finished (same task key as
    // createDownloadTask).
    private fun tryPlayLocalCache(): Boolean {
        if (resourceLists.size <= currentResourceIndex) return false
        val line = resourceLists[currentResourceIndex]
        val groupName = videoId + "_" + line.name + "_" + currentResourceIndex + "_" + viewModel.index + "_" + line.code
        val path = downloadTasks.getLocalPath2(groupName)
        if (path.isEmpty()) return false
        playLocalUrl(path, playResourceItems[viewModel.index].episode_name)
        return true
    }

    private fun prepareEpisode(index: Int) {
        // Uses the item's own preview flag, so a flag already set stays.
        applyCachedUrl(index, playResourceItems[index].isPreviewUrl)
    }

    // True when a non-empty parsed url is cached for the episode's original url.
    private fun isLocallyParsed(rawIndex: Int): Boolean {
        val item = playResourceItems[rawIndex]
        val key = if (TextUtils.isEmpty(item.originalUrl)) item.play_url else item.originalUrl
        return !AppConfigModel.flagMap[key]?.first.isNullOrEmpty()
    }

    // After a parse or unlock result: marks the episode preview or not and plays it.
    private fun dispatchPlayerEvent(index: Int, isPreview: Boolean) {
        // Returns when index is outside the list.
        if (playResourceItems.size <= index) return
        playResourceItems[index].isPreviewUrl = isPreview
        viewModel.index = index
        playNext()
    }

    // After an unlock: the cached preview url is dropped and the current episode plays again from
    // its source url. A line that needs parsing asks for the url here: playNext would send a movie
    // unlocked in this run to the unlock check, whose answer resets play again.
    private fun resetPlay() {
        if (playResourceItems.size <= viewModel.index) return
        val item = playResourceItems[viewModel.index]
        val key = if (TextUtils.isEmpty(item.originalUrl)) item.play_url else item.originalUrl
        AppConfigModel.flagMap.remove(key)
        // A previously parsed item gets its source url back before the new request.
        if (!item.originalUrl.isNullOrEmpty()) item.play_url = item.originalUrl!!
        item.isLocalParsed = false
        item.isPreviewUrl = false
        if (resourceLists.getOrNull(currentResourceIndex)?.need_to_parse == true) {
            viewModel.requestParse(item.from_code, item.getUrlForAnalysis(), item.episode_id, false)
        } else {
            playNext()
        }
    }

    // Refreshes the line name and episode grid for line resIndex; with autoPlay the current
    // episode starts when nothing is loaded yet.
    private fun updateEpisodeUi(resIndex: Int, autoPlay: Boolean) {
        // The line name is only set for an index within resourceLists.
        if (resIndex < resourceLists.size) mBinding.tvDownloadSourceName.text = resourceLists[resIndex].name
        if (::teleplayAdapter.isInitialized) {
            teleplayAdapter.setCurrentEpisode(viewModel.index)
            teleplayAdapter.notifyDataSetChanged()
        }
        videoInfoFragment?.setSelectedEpisode(viewModel.index)
        if (autoPlay && (player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED)) playNext()
    }

    private fun setPlayUrlCache(url: String?) {
        // null becomes an empty url.
        currentPlayUrl = url ?: ""
    }

    private fun setUnlockPlayUrl(url: String) {
        unlockPlayUrl = url
    }

    // The tip layout shows the line's points tip unless the episode is free.
    private fun setFreeState(free: Boolean) {
        // A line without tips hides the tip layout even for paid episodes.
        val tips = resourceLists.getOrNull(currentResourceIndex)?.tips ?: ""
        if (free || tips.isEmpty()) {
            mBinding.llPlayTips.visibility = View.GONE
        } else {
            mBinding.tvPlayTips.text = tips
            mBinding.llPlayTips.visibility = View.VISIBLE
            removeLoginHint()
        }
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    // A series has a line with more than one episode (the detail's lines, before the episode list
    // of the current line is loaded).
    private fun isSeriesMode(): Boolean =
        playResourceItems.size > 1 || videoDetail?.play_from?.any { it.list.size > 1 } == true

    // Fills the header views from the detail.
    private fun bindDetailView() {
        // Returns without a detail.
        val detail = videoDetail ?: return
        mBinding.tvInfoName.text = detail.name
        mBinding.tvInfoType.text = detail.type_name
        mBinding.tvInfoHot.text = detail.hot
        mBinding.tvInfoContent.text = detail.content
        mBinding.episodeName.text = detail.name
        mBinding.llTag.removeAllViews()
        detail.tags.forEach { tag ->
            mBinding.llTag.addView(TextView(this).apply { text = tag.name })
        }
        addHotIcon()
    }

    // After an orientation or size change: the gesture layout is placed again and a tip still
    // raised by its full-screen offset goes back to rest.
    private fun refreshPlayerLayout() {
        // A tip raised for full screen (three times its height) would otherwise stay shifted after
        // the change.
        updateGestureLayout()
        mBinding.progressTipsLayout.translationY = 0f
    }

    // After leaving full screen: portrait resize mode and icon.
    private fun restorePlayerView() {
        mBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        mBinding.resizeBtn.setImageResource(R.drawable.ic_full_screen_resize)
        refreshPlayerLayout()
    }

    // Remembers whether playback was running before the layout change.
    private fun setPlaybackFlag() {
        // onStop sets the same flag when it stops a playing player.
        isCollected2 = player.isPlaying
    }

    private fun scheduleLockHide() {
        // Posted on delayHandler, so onDestroy removes it if the screen closes first.
        delayHandler.postDelayed({ mBinding.playerLock.visibility = View.GONE }, 3000)
    }

    // A saved intro length starts the episode after it, with a tip.
    private fun showSkipHeadTip() {
        // Example: a saved skip start of 90000 ms sets currentIndex2 to 90000, so the next playUrl
        // starts at 1:30; message 103 hides the tip 2 s later.
        val skipStart = MMKVUtil.getSkipStart(videoId) ?: 0
        if (skipStart <= 0) return
        currentIndex2 = skipStart
        setLoadingState(PlayLoadingAnimation.NORMAL, "已为您跳过片头")
        delayHandler.sendEmptyMessageDelayed(103, 2000)
    }

    // After the toggle showed the controls (isAutoPlay), only the controller bar of the current
    // mode stays visible.
    private fun showFullScreenControls() {
        // isAutoPlay is true only after toggleCustomLayoutVisibility showed the controls.
        if (!isAutoPlay) return
        mBinding.fullscreenControllerView.visibility = View.VISIBLE
        mBinding.windowControllerLayout.visibility = View.GONE
    }

    private fun showPortraitControls() {
        if (!isAutoPlay) return
        mBinding.windowControllerLayout.visibility = View.VISIBLE
        mBinding.fullscreenControllerView.visibility = View.GONE
    }

    private fun showPlayingState() {
        mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
        mBinding.playPause.setImageResource(R.drawable.ic_pause)
    }

    private fun showPausedState() {
        mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
        mBinding.playPause.setImageResource(R.drawable.ic_play)
    }

    // Hides the open episode or info panel.
    private fun hidePanel() {
        // The episode panel and the info panel are hidden together.
        mBinding.clDown.visibility = View.GONE
        mBinding.clInfo.visibility = View.GONE
    }

    // Loads the current episode again when the player holds nothing or failed; a loaded player is
    // left as it is.
    private fun resetPlayer() {
        // Example: a player in STATE_READY without an error returns; a player left idle after a
        // failed parse plays the current episode again.
        if (player.playbackState != Player.STATE_IDLE && !isPlayError) return
        playNext()
    }

    // After an unlock: the episode list of the current line is fetched again.
    private fun refreshEpisodeList() {
        // Falls back to cacheKey when currentResourceIndex is out of range.
        viewModel.requestVideoList(videoId, resourceLists.getOrNull(currentResourceIndex)?.code ?: cacheKey)
    }

    private fun setLoginRefresh(refresh: Boolean) {
        isLoginPending = refresh
    }

    // Reloads the detail and its lines.
    private fun refreshPlayer() {
        displayIntentData()
    }

    // Danmaku input; the text is sent at the current position (seconds).
    private fun showDanmakuInput() {
        // Empty text or an index outside the list sends nothing; the text is kept as the next
        // default.
        XPopup.Builder(this).autoOpenSoftInput(true)
            .asInputConfirm("发送弹幕", "", barrageText, "发个弹幕吧") { text ->
                if (text.isNullOrBlank() || playResourceItems.size <= viewModel.index) return@asInputConfirm
                barrageText = text
                viewModel.sendBarrage(videoId, text, playResourceItems[viewModel.index].episode_id, (player.currentPosition / 1000).toInt())
            }.show()
    }

    // Opens the source page of the current episode in the browser.
    private fun openOutsideLink() {
        if (playResourceItems.size <= viewModel.index) return
        // Does nothing when the index is outside the list.
        Router.openBrowser(this, playResourceItems[viewModel.index].getUrlForAnalysis())
    }

    // The icon's tag holds the danmaku state: 1 shown, 0 hidden.
    private fun onDanmakuControlClick(view: View) {
        // A tag that is not 1 (the view starts with 1 in setListener) means hidden, so the click
        // turns danmaku on.
        val on = mBinding.ivDanmakuControl.tag != 1
        mBinding.ivDanmakuControl.tag = if (on) 1 else 0
        mBinding.ivDanmakuControl.setImageResource(if (on) R.drawable.icon_danmaku_open_new else R.drawable.icon_danmaku_close_new)
        toggleDanmaku(on)
    }

    // A click on the info layout itself is consumed, so it does not close it.
    private fun onInfoLayoutClick(view: View) {}

    /**
     * NORMAL shows the main tip line, and with non-empty s and the player playing slides the tip
     * up by its height (three times in landscape) over 150 ms; INTEGRAL_VIP always sets s and
     * shows the second line and icon only for non-empty s1; STOP hides the tip and slides it back
     * down.
     */
    internal fun setLoadingState(animation: PlayLoadingAnimation, s: String = "", s1: String = "") {
        when (animation) {
            PlayLoadingAnimation.NORMAL -> {
                mBinding.progressTipsLayout.visibility = View.VISIBLE
                mBinding.tvProgressTips.visibility = View.VISIBLE
                mBinding.progressTipsText2.visibility = View.GONE
                mBinding.ivTipsStart.visibility = View.GONE
                // An empty s only makes the tip visible, with its previous text.
                if (TextUtils.isEmpty(s)) return
                mBinding.tvProgressTips.text = s
                mBinding.progressTipsLayout.clearAnimation()
                // Example: a tip 40 px tall moves to -40 px in the window and to -120 px in
                // landscape.
                val objectAnimator: ObjectAnimator = if (!isFullScreen2) {
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", 0f, -mBinding.progressTipsLayout.height.toFloat())
                } else {
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", 0f, -(mBinding.progressTipsLayout.height * 3.0).toFloat())
                }
                objectAnimator.duration = 150
                if (!player.isPlaying) return
                objectAnimator.start()
            }

            PlayLoadingAnimation.INTEGRAL_VIP -> {
                mBinding.progressTipsLayout.visibility = View.VISIBLE
                mBinding.tvProgressTips.visibility = View.VISIBLE
                mBinding.progressTipsText2.visibility = if (TextUtils.isEmpty(s1)) View.GONE else View.VISIBLE
                mBinding.ivTipsStart.visibility = if (TextUtils.isEmpty(s1)) View.GONE else View.VISIBLE
                mBinding.tvProgressTips.text = s
                mBinding.progressTipsLayout.clearAnimation()
                val objectAnimator2: ObjectAnimator = if (!isFullScreen2) {
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", 0f, -mBinding.progressTipsLayout.height.toFloat())
                } else {
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", 0f, -(mBinding.progressTipsLayout.height * 3.0).toFloat())
                }
                objectAnimator2.duration = 150
                if (player.isPlaying) {
                    objectAnimator2.start()
                }
                if (!TextUtils.isEmpty(s1)) {
                    mBinding.progressTipsText2.text = s1
                    return
                }
                return
            }

            PlayLoadingAnimation.STOP -> {
                mBinding.progressTipsLayout.visibility = View.GONE
                mBinding.progressTipsLayout.clearAnimation()
                val objectAnimator3: ObjectAnimator = if (!isFullScreen2) {
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", -mBinding.progressTipsLayout.height.toFloat(), 0f)
                } else {
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", -(mBinding.progressTipsLayout.height * 3.0).toFloat(), 0f)
                }
                objectAnimator3.duration = 150
                objectAnimator3.start()
            }

            else -> return
        }
    }

    /**
     * Stops casting through the cast SDK, hides the cast layout and resumes the local player and
     * any paused danmaku.
     */
    private fun onStopDlnaClick(activity: VideoPlayerActivity3, obj: View) {
        LelinkSourceSDK.getInstance().stopPlay()
        activity.mBinding.playerDlnaLayout.visibility = View.GONE
        activity.mBinding.playerView.player?.play()
        if (activity.mBinding.danmakuView.isPrepared && activity.mBinding.danmakuView.isPaused) {
            activity.mBinding.danmakuView.resume()
            return
        }
    }

    /**
     * Opens the cast device picker and pauses local playback.
     */
    private fun onPauseClick(activity: VideoPlayerActivity3, obj: View) {
        activity.showProjectionPopup()
        activity.player.pause()
        activity.mBinding.playPause.setImageResource(R.drawable.ic_play)
    }

    /**
     * In the window the gesture indicator sits 300 px from the top, with rule 13 swapped for rule
     * 14; in either full-screen state rule 13 is added.
     */
    private fun updateGestureLayout() {
        val layoutParams2 = mBinding.superplayerGestureProgress.layoutParams as RelativeLayout.LayoutParams
        layoutParams2.width = -2
        layoutParams2.height = -2
        if (!isFullScreen && !isFullScreen2) {
            layoutParams2.topMargin = 300
            layoutParams2.removeRule(13)
            layoutParams2.addRule(14, -1)
        } else {
            layoutParams2.addRule(13, -1)
        }
    }

    /**
     * After a play error the episode is parsed again with the loading flag set; while an unlock
     * wait is open, the cached url is replayed.
     */
    private fun onErrorRetryClick(activity: VideoPlayerActivity3, obj: View) {
        try {
            activity.let {
                if (it.isPlayError) {
                    it.viewModel.requestParse(it.playResourceItems[it.viewModel.index].from_code, it.playResourceItems[it.viewModel.index].getUrlForAnalysis(), it.playResourceItems[it.viewModel.index].episode_id, true)
                    it.mBinding.playerErrorLayout.visibility = View.GONE
                } else if (it.isLoading) {
                    it.mBinding.playerErrorLayout.visibility = View.GONE
                    it.onUrlParsed(it.currentPlayUrl)
                }
                it.mBinding.playerLoadingLayout.visibility = View.VISIBLE
                // resourceLists is indexed by currentResourceIndex while the episode lists use
                // viewModel.index; the two indices are independent. Any index or lateinit failure
                // here is caught below, so the loading layout may be left half-updated.
                it.setLoadingState(if (it.resourceLists[it.currentResourceIndex].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initVodMoreView() {
        // A separate VodMoreViewFullScreen is built with playbackSpeed; only its double speed is
        // read below.
        val vodMoreViewFullScreen: VodMoreViewFullScreen = VodMoreViewFullScreen(this, playbackSpeed)
        mBinding.vodMoreViewFullscreen.setDoublePlaySpeed(playbackSpeed)
        // Skip positions are stored in milliseconds and shown in seconds
        val number = MMKVUtil.getSkipStart(videoId)
        if (number != null) {
            // Example: a stored skip start of 90000 ms shows as 90.
            mBinding.vodMoreViewFullscreen.setSkipStartValue(number.toInt()/1000)
        }

        val number1 = MMKVUtil.getSkipEnd(videoId)
        if (number1 != null) {
            mBinding.vodMoreViewFullscreen.setSkipEndValue(number1.toInt()/1000)
        }
        mBinding.vodMoreViewFullscreen.setVisibility(View.VISIBLE)
        mBinding.vodMoreViewFullscreen.setSkipCallBack(object : VodMoreViewFullScreen.SkipCallBack {
            override fun skipEnd(seconds: Int) {
                // The menu reports seconds and stores milliseconds: 45 becomes 45000.
                MMKVUtil.setSkipEnd(seconds*1000, videoId)
            }

            override fun skipStart(seconds: Int) {
                MMKVUtil.setSkipStart(seconds*1000, videoId)
            }
        })
        if (vodMoreViewFullScreen.getVisibility() == View.GONE) {
            val doublePlaySpeed: Number = vodMoreViewFullScreen.getDoublePlaySpeed()
            playbackSpeed = doublePlaySpeed.toFloat()
        }
    }

    private fun onSaveClick(activity: VideoPlayerActivity3, obj: View) {
        CacheUtil.savePlayResource(activity.videoId, activity.resourceLists.toJson())
        activity.resetPlayer()
    }

    /**
     * Works only for logged-in users with unlockRequiredBean set; an open dialog is updated in
     * place, otherwise a new one is built whose callbacks unlock, save the skip-unlock choice,
     * reset or replay, reload the requirement or parse the episode again.
     */
    private fun showUnlockDialog(z: Boolean) {
        if (MMKVUtil.isLogin) {
            val movieUnlockRequiredBean = unlockRequiredBean
            if (movieUnlockRequiredBean != null) {
                // An empty episode name in the requirement falls back to the current episode's
                // name.
                val string = if (TextUtils.isEmpty(movieUnlockRequiredBean.episode_name)) playResourceItems[viewModel.index].episode_name else movieUnlockRequiredBean.episode_name
                if (integralPlayUrlDialog != null && integralPlayUrlDialog!!.dialog != null && integralPlayUrlDialog?.dialog?.isShowing == true) {
                    integralPlayUrlDialog?.updateData(videoDetail?.name ?: "", string, movieUnlockRequiredBean)
                    if (integralPlayUrlDialog != null) {
                        integralPlayUrlDialog!!.refreshAutoPlaySwitch(z)
                        return
                    }
                    return
                }
                // lockMe and the unlock call's last flags follow whether the requirement carries
                // an episode name.
                integralPlayUrlDialog = IntegralPlayUrlDialog(activityResultLauncher, videoId, videoDetail?.name ?: "", string, movieUnlockRequiredBean, postCall = {
                    viewModel.requestMovieUnlock(videoId, movieUnlockRequiredBean.episode_ids, playResourceItems[viewModel.index].from_code, playResourceItems[viewModel.index].getUrlForAnalysis(), false, !TextUtils.isEmpty(movieUnlockRequiredBean.episode_name), true)
                    isSeeking = false
                }, autoCall = { enabled: Boolean ->
                    App.setSkipUnlock(videoId, enabled)
                }, changeResCall = {
                    if (isFullScreen2) {
                        // On dismissal in full screen, the loading tip is stopped and the panel
                        // hidden. Otherwise the player is reset.
                        setLoadingState(PlayLoadingAnimation.STOP)
                        hidePanel()
                    } else {
                        resetPlayer()
                    }
                }, lockMe = !TextUtils.isEmpty(movieUnlockRequiredBean.episode_name), download = requestedOrientation == 0, autoPlayEnabled = z, closeAutoRePlay = {
                    refreshEpisodeList()
                    setLoadingState(PlayLoadingAnimation.INTEGRAL_VIP, "正在预览视频", ((if (MMKVUtil.isLogin) "" else "登录后可解锁") + "观看完整版"))
                    createTime = System.currentTimeMillis()
                }, reloadCall = {
                    viewModel.requestUnlockRequired(videoId, movieUnlockRequiredBean.episode_ids, playResourceItems[viewModel.index].from_code)
                }, cancelRefreshCall = {
                    viewModel.requestParse(playResourceItems[viewModel.index].from_code, playResourceItems[viewModel.index].getUrlForAnalysis(), playResourceItems[viewModel.index].episode_id, false, false, true)
                }).also {
                    it.showDialog(this@VideoPlayerActivity3)
                }
            }
        }
    }

    private fun onCloseInfoClick(activity: VideoPlayerActivity3, obj: View) {
        activity.mBinding.clInfo.visibility = View.GONE
    }


    private var pendingEpisode = 0
    private var isCollected2 = false

    private var videoDetailList: MutableList<VideoDetailBean> = mutableListOf()

    /**
     * While the unlock dialog is open, the picker opens as a dialog over it and closes it on a
     * choice; otherwise an XPopup panel opens. Both switch the line with pointType as play status.
     */
    private fun showResourceListPop(pointType: Int = 2) {
        if (integralPlayUrlDialog?.dialog?.isShowing == true) {
            ResourceListDialog(
                videoId,
                resourceLists,
                currentResourceIndex
            ) { newEpisode ->
                integralPlayUrlDialog?.dismiss()
                switchEpisode(newEpisode, playStatus = pointType)
            }.showDialog(this@VideoPlayerActivity3)
        } else {
            XPopup.Builder(this@VideoPlayerActivity3)
                .isRequestFocus(false)
                .isViewMode(true)
                .isCenterHorizontal(true)
                .autoOpenSoftInput(false)
                .hasShadowBg(false)
                .enableDrag(false)
                .asCustom(
                    ResourceListPop(
                        this@VideoPlayerActivity3,
                        videoId,
                        resourceLists,
                        currentResourceIndex,
                        pointType
                    ) { newEpisode ->
                        mBinding.progressTipsLayout.visibility = View.GONE
                        switchEpisode(newEpisode, playStatus = pointType)
                    })
                .show()
        }
    }


    /**
     * 创建下载任务G(基础字段)
     */
    private fun createDownloadTask(index: Int = 0) {
        // Builds the task for episode index of the current line; only a task not yet in
        // downloadTasks is queued, marked with taskState 1, saved and started.
        val downLoadId = UUID.randomUUID().toString()
        // index must be valid for playResourceItems and currentResourceIndex for resourceLists; an
        // out-of-range value throws IndexOutOfBoundsException before any state is changed.
        val codedUrl = encodeChineseCharactersInUrl(playResourceItems[index].play_url)
        val coverUrl: String? = videoDetail?.cover

        val videoTitle: String? =
            videoDetail?.name.toString() + " " + playResourceItems[index].episode_name.toString()

        //每个资源列表对应多个集数
        val groupName = videoId + "_" +
                resourceLists[currentResourceIndex].name + "_" +
                currentResourceIndex + "_" +
                index + "_" +
                resourceLists[currentResourceIndex].code

        val detailId = videoDetail?.id ?: ""
        val diffusionSource = videoDetail?.type_name
        val columnName = resourceLists[currentResourceIndex].name
        val resourceType = resourceLists[currentResourceIndex].type
        val episodeId = playResourceItems[index].episode_id

        val currentTaskItem =
            VideoTaskItem2(
                downLoadId,
                coverUrl,
                title = videoTitle,
                groupName = groupName,
                movieId = detailId,
                typeName = diffusionSource,
                playFromName = columnName,
                url = codedUrl,
                episodeId = episodeId,
                playType = resourceType
            )
        //检测下载列表是否存在当前要下载的任务
        if (!downloadTasks.isDownContain2(currentTaskItem)) {
            //修改下载状态
            currentTaskItem.taskState = 1
            downloadTasks.add(currentTaskItem)
            // The episode shows as downloading, the detail is saved under videoId in MMKV, and the
            // download list is written to the cache before the download starts.
            playResourceItems[index].isDownloading = true
            MMKVUtil.putString(
                videoId,
                this@VideoPlayerActivity3.videoDetail.toJson()
            )
            CacheUtil.saveDownloadList(downloadTasks.toJson())
            // Copies the time set on the episode by the batch download methods.
            currentTaskItem.createDownloadTime = playResourceItems[index].createTaskTime
            val header = HashMap<String, String>()
            if (!resourceLists[currentResourceIndex].player_headers.isNullOrEmpty()) {
                for (jsonObject in resourceLists[currentResourceIndex].player_headers) {
                    jsonObject.keySet()?.forEach {
                        val jsonObject1 = jsonObject.get(it)
                        val value = jsonObject1.asString
                        header[it] = value
                    }
                }
            }
            if (!resourceLists[currentResourceIndex].player_user_agent.isNullOrBlank()) {
                header["User-Agent"] = resourceLists[currentResourceIndex].player_user_agent!!
            }

            try {
                // Any exception from starting the download is swallowed; the task stays in the
                // saved list.
                Download.downloadVideo(this@VideoPlayerActivity3, currentTaskItem)

            } catch (e: Exception) {
                // 如果发生异常
            }
        }
    }

    /**
     * 设置倍速控制视图
     */
    private fun setupSpeedControl() {
        // The panel starts at the player's speed; a choice sets currentSpeed, the player speed and
        // the label, e.g. "1.5X".
        mBinding.llSwitchSpeed.setCurrentSpeed(player.playbackParameters.speed)
        mBinding.llSwitchSpeed.setSwitchSpeedCallBack(object :
            FastForwardFullScreenView.Callback {
            override fun onSpeedChange(speed: Float) {
                currentSpeed = speed
                player.setPlaybackSpeed(speed)
                mBinding.imgSpeed.text = "${speed}X"
            }

        })
        mBinding.llSwitchSpeed.visibility = View.VISIBLE
    }


    /**
     * 显示资源列表选择界面
     */
    private fun showPlayResourceListPanel() {
        // An open unlock dialog is dismissed before the panel opens.
        if (integralPlayUrlDialog != null) {
            integralPlayUrlDialog?.dismiss()
        }
        // The panel is 340 dp wide and placed at the right edge, offset by the screen width minus
        // 340 dp.
        XPopup.Builder(this@VideoPlayerActivity3)
            .offsetX(DensityUtil.getRealScreenWidth(this@VideoPlayerActivity3) - DensityUtils.dp2px(this, 340f))
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .popupWidth(DensityUtils.dp2px(this, 340f))
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(
                FullPlayResourceListPop(
                    this,
                    episodeLabels,
                    currentResourceIndex,
                    resourceClickListener
                )
            )
            .show()
    }

    private fun onInfoCloseClick(target: VideoPlayerActivity3, view: View) {
        target.mBinding.clInfo.visibility = View.GONE
    }

    private fun onFullScreenRetryClick(target: VideoPlayerActivity3, view: View) {
        // Leaves the full-screen loading layout and toggles full screen.
        target.mBinding.playerLoadingFullLayout.visibility = View.GONE
        target.toggleFullScreen()
        target.setLoadingState(PlayLoadingAnimation.NORMAL)
    }

    private fun showSettingsPop() {
        // A new pop replaces the one made in onCreate on each opening.
        settingsPop =
            WindowPlayerSettingsPop(this, this, player.playbackParameters.speed.toString(), playbackSpeed)
        // 从单例类中获取设置
        val skipStart = MMKVUtil.getSkipStart(videoId)
        val skipEnd = MMKVUtil.getSkipEnd(videoId)
        if (skipStart != null) {
            // Stored milliseconds are shown as seconds: 30000 shows as 30.
            settingsPop.setSkipStartValue(skipStart / 1000)
        }
        if (skipEnd != null) {
            settingsPop.setSkipEndValue(skipEnd / 1000)
        }

        settingsPop.showAtLocation(
            findViewById<View>(android.R.id.content),
            Gravity.CENTER,
            0,
            0
        )
        settingsPop.setSkipCallBack(object : VodMoreView.SkipCallBack {
            override fun skipEnd(time: Int) {
                // 保存到单例类

                MMKVUtil.setSkipEnd(time * 1000, videoId)
            }

            override fun skipStart(time: Int) {
                // 保存到单例类

                MMKVUtil.setSkipStart(time * 1000, videoId)
            }

        })
        settingsPop.setOnDismissListener {
            // On dismissal the long-press speed follows the menu.
            val speed: Float = settingsPop.mVodMoreView.doublePlaySpeed.toFloat()
            playbackSpeed = speed
        }
    }

    private fun displayIntentData() {
        // Reads the intent and asks for the detail; the detail observer starts playback. Called
        // again from onNewIntent and refreshPlayer.
        videoId = intent.getStringExtra("id").toString()
        viewModel.index = intent.getIntExtra("playPosition", 0) // 默认播放第几集
        LogUtil.debug("xxxx", "mViewModel.playPosition = ${viewModel.index}")
        try {
            // playProgress arrives as a string and is used as milliseconds; a non-numeric value is
            // caught and leaves currentIndex2 unchanged.
            currentIndex2 = intent.getStringExtra("playProgress")?.toInt() ?: 0
            Log.d("lakVideoTrace", "running intent Data.." + currentIndex2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            currentEpisodeId = intent.getStringExtra("episode_id") ?: "0"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isAutoPlay2 = intent.getBooleanExtra("autoChangeToIntegral", false)
        currentPlayUrl2 = intent.getStringExtra("video_download_task")
        lastUpdateTime = System.currentTimeMillis()
        viewModel.requestDetail(videoId)
        viewModel.loadHistoryList()
        mBinding.loadingView.visibility = View.VISIBLE
        membersAdapter = MemberslAdapter(members)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerViewMembers.layoutManager = layoutManager
        mBinding.recyclerViewMembers.adapter = membersAdapter
        if (!currentPlayUrl2.isNullOrBlank()) {
            videoTaskItem =
                Gson().fromJson(currentPlayUrl2, object : TypeToken<VideoTaskItem2>() {}.type)
            // The fourth field of groupName is the episode index: "v_A_0_3_c" gives 3.
            viewModel.index = videoTaskItem.groupName?.split("_")?.get(3)?.toInt() ?: 0
            playLocalUrl(videoTaskItem.url ?: "", videoTaskItem.title ?: "Nothing")
        }
        // The loading tip shows until the detail arrives.
        setLoadingState(PlayLoadingAnimation.NORMAL)

    }

    private fun onDanmakuInputClick(target: VideoPlayerActivity3, view: View) {
        target.showDanmakuInput()
    }

    private fun onDanmakuInputButtonClick(target: VideoPlayerActivity3, view: View) {
        target.showDanmakuInput()
    }

    private fun onOutsideLinkClick(target: VideoPlayerActivity3, view: View) {
        target.openOutsideLink()
    }


    private var timerScope: Job? = null
    private var position: Int = 0 // 当前下载的视频数
    var fromPip = false

    /**
     * 处理特殊类型提示！
     */
    private fun showPlayerTips(playerTips: PlayerTipsBean) {
        // Empty text stops the tip.
        if (TextUtils.isEmpty(playerTips.text)) {
            setLoadingState(PlayLoadingAnimation.STOP)
        } else {
            // Waits 1.5 s when a tip is showing and 50 ms otherwise.
            val delayTime = if (mBinding.progressTipsLayout.visibility == View.VISIBLE) 1500L else 50L
            delayHandler.postDelayed({
                // An unlock button tip gets the label as a second line; any other tip puts the
                // label into {label} and hides 3 s later logged in or 5 s later as a guest.
                if (playerTips.action.type == "button_unlock_video") {
                    setLoadingState(
                        PlayLoadingAnimation.INTEGRAL_VIP,
                        playerTips.text.replace("{label}", "").trim(),
                        if (MMKVUtil.isLogin) playerTips.action.label else "登录后可解锁观看完整版"
                    )
                } else {
                    setLoadingState(
                        PlayLoadingAnimation.NORMAL,
                        playerTips.text.replace(
                            "{label}",
                            if (MMKVUtil.isLogin) playerTips.action.label else "登录后可解锁观看完整版"
                        )
                    )
                    delayHandler.sendEmptyMessageDelayed(
                        MSG_COMPLETION_TIME,
                        if (MMKVUtil.isLogin) 3000L else 5000L
                    )
                }
            }, delayTime)

        }
    }

    /**
     * 下载分页或者分组的某些集！  ！！不单位集  ！！直接下载 不加判断是否已经下载。！
     */
    private fun downloadEpisodesDirect(episodeIndex: ArrayList<Int>?) {
        // Episodes on a line without download parsing are downloaded at once; the others are
        // collected in pageNumbers for a download parse.
        pageNumbers.clear()
        episodeIndex?.forEach {
            playResourceItems[it].createTaskTime = System.currentTimeMillis()
            if (!resourceLists[currentResourceIndex].download_need_to_parse) {
                addDownload(it)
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
            // Logged-in users go straight to the download parse; guests log in first, and
            // loginStatus 1 continues the batch.
            if (MMKVUtil.isLogin) {
                downloadSelectedEpisodes()
                episodeIndex?.clear()
                mBinding.clDown.visibility = View.GONE
            } else {
                activityResultLauncher.launch(Intent(this, LoginActivity::class.java)) {
                    it.data?.let { intent ->
                        if (intent.getIntExtra("loginStatus", 0) == 1) {
                            downloadSelectedEpisodes()
                            episodeIndex?.clear()
                            mBinding.clDown.visibility = View.GONE
                            removeLoginHint()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showProjectionPopup() {
        mBinding.playerDlnaLayout.visibility = View.VISIBLE
        mBinding.tvNameText.text = "请选择投屏设备"
        mBinding.tvStatusText.text = ""
        // 如果是全屏状态，退出全屏再显示

        if (isFullScreen2 || isFullScreen) toggleFullScreen()

        // Casting starts as not connected.
        App.eventViewModel.dlnaConnected.value = false

        if (playResourceItems.isNotEmpty())
            ProjectionScreenPopupWindow(
                this,
                CastBean(
                    "${videoDetail?.name}${playResourceItems[viewModel.index].episode_name}",
                    playResourceItems[viewModel.index].play_url
                ),
                object : ProjectionScreenPopupWindow.OnSelectListener {

                    override fun onSelect(name: String) {
                        mBinding.tvNameText.text = name
                        mBinding.tvStatusText.text = "投屏中"
                    }
                }
            ).showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

    }


    /**
     * The login button on the finish panel opens login and then asks the unlock requirement again.
     */
    private fun onRetryClick(v: View) {
        loginBack2RequestIntegral()
    }

    private fun onUnlockClick(v: View) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            "当前无网络，请检查网络后再试".showToast()
            return
        }

        // Only preview episodes open the unlock flow.
        if (!playResourceItems[viewModel.index].isPreviewUrl) return


        if (MMKVUtil.isLogin) {
            showUnlockDialog(retryCount == pendingSeek || unlockRequiredBean?.isDownload == true)
        } else {
            loginBack2RequestIntegral()
        }
    }

    /**
     * 下载分页或者分组的某些集！  ！！不单位集  ！！
     */
    private fun downloadEpisodes(episodeIndex: ArrayList<Int>?) {
        pageNumbers.clear()
        episodeIndex?.forEach {
            playResourceItems[it].createTaskTime = System.currentTimeMillis()
            if (!resourceLists[currentResourceIndex].download_need_to_parse) {
                addDownload(it)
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
            // Example: episodes named E2 and E5 give "E2 等2个视频", and their ids give "id2,id5".
            val name =
                "${playResourceItems[pageNumbers[0]].episode_name} 等${pageNumbers.size}个视频"
            Log.d("name", name)
            if (MMKVUtil.isLogin) {
                if (isBatchDownload) {
                    downloadSelectedEpisodes()
                } else {
                    viewModel.requestUnlockRequired(
                        videoId,
                        buffer.toString(),
                        playResourceItems[viewModel.index].from_code,
                        name,
                        download = true
                    )
                }
                episodeIndex?.clear()
                mBinding.clDown.visibility = View.GONE
            } else {
                // Guests log in first; loginStatus 1 sends the same check.
                activityResultLauncher.launch(Intent(this, LoginActivity::class.java)) {
                    it.data?.let { intent ->
                        if (intent.getIntExtra("loginStatus", 0) == 1) {
                            viewModel.requestUnlockRequired(
                                videoId,
                                buffer.toString(),
                                playResourceItems[viewModel.index].from_code,
                                name,
                                download = true
                            )
                            episodeIndex?.clear()
                            mBinding.clDown.visibility = View.GONE
                            removeLoginHint()
                        }
                    }
                }
            }
        }

    }

    /**
     * One download parse per collected index; each completion moves the progress on, and the last
     * resets the counters.
     */
    private fun downloadSelectedEpisodes() {
        customDialog.show()
        pageNumbers.forEach { idx ->
            viewModel.requestDownloadParse(
                from_code = playResourceItems[idx].from_code,
                play_url = playResourceItems[idx].getUrlForAnalysis(),
                episode_id = playResourceItems[idx].episode_id.toString(),
                position = idx,
                isLoading = false,
                onFailed = { url ->
                    downloadedUrls.add(url)
                    customDialog.dismiss()
                    Log.d("failure", downloadedUrls.size.toString())
                },
                onSuccess = { url ->
                    pendingUrls.add(url)
                    Log.d("success", pendingUrls.size.toString())
                }
            ).invokeOnCompletion { err ->
                runOnUiThread {
                    if (err != null) {
                        "成功 ${pendingUrls.size}, 失敗 ${downloadedUrls.size}".showToast()
                        customDialog.dismiss()
                        position = 0
                        downloadedUrls.clear()
                        selectedUrls.clear()
                        pendingUrls.clear()
                        customDialog.setMessage("0%")
                    }
                    // Example: with 3 episodes the dialog shows 33 %, 66 % and 100 %, then the
                    // summary toast.
                    val total = pageNumbers.size
                    position++
                    val percentage = ((position / total.toFloat()) * 100).toInt()
                    customDialog.setMessage("$percentage %")
                    // 完成后重置状态
                    if (position == total) {
                        "成功 ${pendingUrls.size}, 失敗 ${downloadedUrls.size}".showToast()
                        customDialog.dismiss()
                        position = 0
                        downloadedUrls.clear()
                        selectedUrls.clear()
                        pendingUrls.clear()
                        customDialog.setMessage("0%")
                    }
                }
            }
        }
    }

    /**
     * In the window it reports progress, returns the result and finishes; in full screen it goes
     * back to the 211 dp window with orientation left to the system.
     */
    private fun onCloseClick3(v: View) {
        if (!isFullScreen2 && !isFullScreen) {
            reportPlayProgress()
            returnResultToCaller()
            finish()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            isFullScreen2 = false
            isFullScreen = false
            val layoutParams = mBinding.playerView.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                211f,
                resources.displayMetrics
            ).toInt()
            mBinding.playerView.layoutParams = layoutParams

            setFullScreenLayout(false)
            hideFullScreenControls()
            showSystemUi()
            mBinding.viewTopBar.visibility = View.VISIBLE
            restorePlayerView()
        }
    }

    /**
     * Mirrors setFullScreenMode, showing the bars again.
     */
    private fun showSystemUi() {
        actionBar?.show() // 恢复操作栏
        mBinding.viewTopBar.visibility = View.VISIBLE
        WindowCompat.setDecorFitsSystemWindows(window, true)// 显示状态栏和导航栏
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
        // The window keeps the player view's aspect ratio.
        val pictureInPictureParams = PictureInPictureParams.Builder()
            .setAspectRatio(
                Rational(
                    mBinding.playerView.width,
                    mBinding.playerView.height
                )
            )
            .build()
        this.enterPictureInPictureMode(pictureInPictureParams)
    }

    /**
     * The icons change before the player call, so they show the state the click asks for.
     */
    private fun onPlayPauseClick(view: View) {
        if (player.isPlaying) {
            mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
            mBinding.playPause.setImageResource(R.drawable.ic_play)
            player.pause()
        } else {
            mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
            mBinding.playPause.setImageResource(R.drawable.ic_pause)
            player.play()
        }
    }

    private var hasStarted = false
    private var requestCount = 0
    private var job: Job? = null
    private val stringList = ArrayList<String>()

    /**
     * Example: 3725000 ms gives "01:02:05"; 65000 ms gives "01:05".
     */
    private fun formatTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Moves the seek bar once a second while playing; it reposts itself until onDestroy clears
     * countdownHandler.
     */
    private fun startProgressUpdates() {
        countdownHandler.post(object : Runnable {
            override fun run() {
                if (player.isPlaying) {
                    val position = player.currentPosition
                    val duration = player.duration
                    if (duration > 0) {
                        val progress = (position * 100 / duration).toInt()
                        mBinding.superplayerSeekBar.progress = progress
                    }
                }
                countdownHandler.postDelayed(this, 1000)
            }
        })
    }

    /**
     * Switches line like switchEpisode but only when the line changes; videoId is reset from the
     * detail before the list request.
     */
    private fun onResourceClick(position: Int) {
        integralPlayUrlDialog?.dismiss()
        if (currentResourceIndex != position) {
            Log.d("lakVideoTrace", "fullscreen switch listener ${currentIndex2}..")
            isFromPip = true
            player.pause()
            currentEpisodeId = "0"
            // 更新当前资源列表索引
            currentResourceIndex = position
            videoInfoFragment?.selectSource(position)
            mBinding.tvDownloadSourceName.text = resourceLists[position].name
            videoId = videoDetail?.id.toString()
            cacheKey = resourceLists[position].code

            viewModel.requestVideoList(videoId, cacheKey)
            setLoadingState(if (resourceLists[currentResourceIndex].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
            mBinding.playerErrorLayout.visibility = View.GONE
        }
    }
    private var currentEpisodeUrl: String = ""

    private fun onNextClick(view: View?) {
        // The check only covers the current index; playNext handles an index past the end.
        if (playResourceItems.size <= viewModel.index) {
            return
        }
        viewModel.index = viewModel.index + 1//加载下一集
        playNext()
    }

    /**
     * Pages of 50 for 1 to 380 episodes: 50 gives 1, 51 gives 2, 380 gives 8; 0 or more than 380
     * gives 1.
     */
    internal fun pageNumber(totalCount: Int): Int {
        if (totalCount in 1..380) {
            return ((totalCount - 1) / 50) + 1
        } else {
            return 1
        }
    }

    /**
     * Always consumes the event, so the player view gets no other touch handling.
     */
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        // 抬手时进行处理(非滑动)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // The end of a long press brings back the normal speed.
            if (isLoginPending) {
                player.setPlaybackSpeed(currentSpeed)
                isLoginPending = false
            }

            brightness = 0f
            mBinding.scrollTxt.isVisible = false
            mBinding.fastForwardLayout.isVisible = false
            mBinding.brightnessSetting.isVisible = false
            mBinding.volumeSetting.isVisible = false
        }

        // While a long press is held, moves reapply the fast-forward speed read from the menu of
        // the current mode.
        if (event.action == MotionEvent.ACTION_MOVE && isLoginPending) {
            val screenCenterX = mBinding.playerView.width / 2

            // 根据全屏状态选择正确的控件
            playbackSpeed = if (isFullScreen2) {
                mBinding.vodMoreViewFullscreen.doublePlaySpeed.toFloat()
            } else {
                settingsPop.mVodMoreView.doublePlaySpeed.toFloat()
            }
            showFastForwardSpeed(event.x > screenCenterX, playbackSpeed)
        }
        return true
    }

    private fun schedulePositionUpdate() {
        // Posts at once; the runnable reposts itself, so one call starts the loop.
        previewHandler.post(updatePositionRunnable)
    }

    private fun cancelPositionUpdate() {
        previewHandler.removeCallbacks(updatePositionRunnable)
    }

    private fun updateClock() {
        val time = Date()
        // Current time as hours and minutes, such as "21:07".
        val dateFormat = SimpleDateFormat("HH:mm")
        val formattedTime = dateFormat.format(time)

        // 更新UI
        mBinding.tvTimeNow.text = formattedTime
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver returns the last battery broadcast without registering anything.
        val batteryStatus = BaseApp.getAppContext().registerReceiver(null, ifilter)
            ?: return
        val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

        // 设置充电状态
        val isCharging =
            (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
        // 获取电池电量百分比
        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Example: level 45 of scale 100 gives 45, and the level bar is 45 % of 10 dp wide; 20 %
        // or less uses the low-battery image.
        val percent = (level.toFloat() / scale.toFloat() * 100).toInt()

        // 判断是否显示电池图标
        if (percent == 0) return

        // 设置背景和电量图标
        if (isCharging) {
            // 使用 icon_battery_charge 作为背景
            mBinding.batteryBackgroundLayout.setBackgroundResource(R.drawable.icon_battery_charge)
            // 隐藏电量图标
            mBinding.ivBatteryLevel.isVisible = false
        } else {
            // 使用 icon_battery_bg 作为背景
            mBinding.batteryBackgroundLayout.setBackgroundResource(R.drawable.icon_battery_bg)
            // 根据电量设置电量图标的背景和宽度
            val width = DpiHelper.dpToPx(10f) * percent / 100
            mBinding.ivBatteryLevel.isVisible = true
            if (percent <= 20) {
                // 使用 superplayer_fullscreen_battery_low 作为电量图标的背景
                mBinding.ivBatteryLevel.setBackgroundResource(R.drawable.superplayer_fullscreen_battery_low)
            } else {
                // 使用 superplayer_fullscreen_battery_normal 作为电量图标的背景
                mBinding.ivBatteryLevel.setBackgroundResource(R.drawable.superplayer_fullscreen_battery_normal)
            }
            val layoutParams =
                RelativeLayout.LayoutParams(width, DpiHelper.dpToPx(4f))
            layoutParams.leftMargin = DpiHelper.dpToPx(4f)
            layoutParams.topMargin = DpiHelper.dpToPx(6f)
            mBinding.ivBatteryLevel.layoutParams = layoutParams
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
        mBinding.playPause.setImageResource(R.drawable.ic_play)
        showProjectionPopup()
    }

    private fun onToggleClick(view: View) {// 显示/隐藏视频控制UI
        // Shows or hides the overlays, then shows only the controller bar of the current mode.
        toggleCustomLayoutVisibility()
        if (isFullScreen2) {
            showFullScreenControls()
        } else {
            showPortraitControls()
        }
    }

    /**
     * isAutoPlay acts as the shown state: locked, only the top and bottom bars slide and the lock
     * button toggles; unlocked, shown controls slide away, hidden ones slide in. Slides move a
     * quarter of each view's height: a 200 px bar moves 50 px.
     */
    internal fun toggleCustomLayoutVisibility() {
        // 使用同一个binding引用
        val currentBinding = mBinding
        val topLayout = currentBinding.topView
        val animation: ObjectAnimator = ObjectAnimator.ofFloat(
            topLayout, "translationY", 0f, -(topLayout.height / 4).toFloat()
        )
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentBinding.topView.visibility = View.GONE // 动画结束后隐藏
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

        mBinding.progressTipsLayout.clearAnimation()
        val progressAnimation = if (!isFullScreen2) {
            ObjectAnimator.ofFloat(
                mBinding.progressTipsLayout,
                "translationY",
                -mBinding.progressTipsLayout.height.toFloat(),
                0f
            )
        } else {
            ObjectAnimator.ofFloat(
                mBinding.progressTipsLayout,
                "translationY",
                -(mBinding.progressTipsLayout.height * 3.0).toFloat(),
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

        // A locked screen keeps its controller bars hidden.
        if (isLocked) {
            animation.duration = 100
            animation.start()
            bottomAnimation.duration = 100
            bottomAnimation.start()
            if (isAutoPlay) {
                currentBinding.playerLock.visibility = View.GONE
                isAutoPlay = false
                return
            } else {
                currentBinding.playerLock.visibility = View.VISIBLE
            }
        } else {
            if (isAutoPlay) {
                fullscreenControllerAnimation.duration = 100
                fullscreenControllerAnimation.start()
                windowControllerAnimation.duration = 100
                windowControllerAnimation.start()
                animation.duration = 100
                animation.start()

                currentBinding.playerLock.visibility = View.GONE
                currentBinding.settingVerticalLayout.visibility = View.GONE
                isAutoPlay = false
                return
            } else {
                currentBinding.bottomView.visibility = View.VISIBLE

                mBinding.progressTipsLayout.clearAnimation()
                val progressShowAnimation = if (!isFullScreen2) {
                    ObjectAnimator.ofFloat(
                        mBinding.progressTipsLayout,
                        "translationY",
                        0f,
                        -mBinding.progressTipsLayout.height.toFloat(),
                    )
                } else {
                    ObjectAnimator.ofFloat(
                        mBinding.progressTipsLayout,
                        "translationY",
                        0f,
                        -(mBinding.progressTipsLayout.height * 3.0).toFloat(),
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

                    currentBinding.playerLock.visibility = View.VISIBLE
                }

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
                val topShowAnimation: ObjectAnimator = ObjectAnimator.ofFloat(
                    currentBinding.topSettingsLayout,
                    "translationY",
                    -(currentBinding.topView.height / 4).toFloat(),
                    0f
                )
                topShowAnimation.setDuration(200)
                topShowAnimation.start()
            }
        }
        isAutoPlay = true
    }


    /**
     * 添加到历史记录
     *
     * @param item VideoDetailBean 类型的视频详情信息
     */
    private fun addToHistory(item: VideoDetailBean) {
        // Keeps at most 40 entries, newest first: an entry already present moves to the front, and
        // with 40 entries a new one drops the last.
        if (videoDetails.isEmpty()) videoDetails.addAll(videoDetailList)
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
        CacheUtil.savePlayHistory(videoDetails.toJson())
    }


    private var isPrepared: Boolean = false

    private var currentIndex3: Int = 0

    override fun initData() {
        super.initData()
    }

    @SuppressLint("CheckResult")
    override fun onClick(param: String, i: Int, i1: Int) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            "当前无网络，请检查网络后再试".showToast()
            return
        }
        when (param) {
            "normalLine" -> {
                if (resourceLists.isNotEmpty()) {
                    CacheUtil.savePlayResource(videoId, resourceLists.toJson())
                    showResourceListPop(i1)
                } else {
                    "暂无播放资源".showToast()
                }
            }

            "pointLine" -> {
                if (resourceLists.isNotEmpty()) {
                    CacheUtil.savePlayResource(videoId, resourceLists.toJson())
                    showResourceListPop(i1)
                } else {
                    "暂无播放资源".showToast()
                }
            }

            "tvSeveralMore" -> {
                if (::teleplayAdapter.isInitialized) {
                    isDownloadMode = false
                    teleplayAdapter.setEditMode(false)
                    mBinding.clDown.visibility = View.VISIBLE
                }
            }

            "llInfo" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    "当前无网络，请检查网络后再试".showToast()
                    return
                }
                mBinding.clInfo.visibility = View.VISIBLE
            }

            "collectionImg" -> {
                // A fast second click is ignored; guests are sent to login.
                if (!Clickutils.isClickAllowed()) return
                if (MMKVUtil.isLogin) {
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
                try {
                    videoDetail?.let {
                        if (MMKVUtil.isLogin) {
                            var title = StringBuilder()
                            // Feedback title is video and episode names plus the line; the source
                            // is name, line, episode and the page tag.
                            title.append("${videoDetail!!.name}${playResourceItems[viewModel.index].episode_name}")
                            if (resourceLists.isNotEmpty()) {
                                title.append("-${resourceLists[currentResourceIndex].name}")
                            }
                            var source =
                                "${videoDetail?.name},${resourceLists[currentResourceIndex].name},${playResourceItems[viewModel.index].episode_name}"
                            source += ",playBackPage"
                            feedBackViewModel.source = source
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
                    showResourceListPop(i1)
                } else {
                    "暂无播放资源".showToast()
                }
            }

            "recommendAdapter" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    "当前无网络，请检查网络后再试".showToast()
                    return
                }
                // Opens the chosen recommendation with startById and moves comments to that movie.
                startById(this, recommendList[i].id)
                commentsFragment.changeMovie(recommendList[i].id)
                videoInfoFragment?.setSelectedEpisode(0)
                player.pause()
            }

            "selectSeveralAdapter" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    "当前无网络，请检查网络后再试".showToast()
                    return
                }
                if (playResourceItems.size > 1) {
                    // The current episode's position is saved before the switch, and the chosen
                    // episode resumes from its saved position.
                    CacheUtil.saveLocalPlayHistory(
                        playResourceItems[viewModel.index].episode_id,
                        player.currentPosition.toInt()
                    )
                    viewModel.index = i
                    currentIndex2 = CacheUtil.getLocalPlayHistory(
                        playResourceItems[i].episode_id
                    )!!
                    playNext()
                }
            }

            "ivShare" -> {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    "当前无网络，请检查网络后再试".showToast()
                    return
                }
                // Shares the detail as json.
                ShareActivity.start2(this, videoDetail.toJson())
            }

            "downloadImg" -> {
                if (!::teleplayAdapter.isInitialized) {
                    return
                }

                if (playResourceItems.isNotEmpty()) {
                    // Opens the grid in download selection mode.
                    isDownloadMode = true
                    teleplayAdapter.setEditMode(true)
                    mBinding.clDown.visibility = View.VISIBLE

                } else {
                    "暂无播放资源".showToast()
                }
            }
        }
    }

    /**
     * Installs a new episode list for the current line: it picks the episode and start position,
     * marks downloads, starts playing through onUrlParsed, switchEpisode or a parse, and rebuilds
     * the episode pager.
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

        // The list is also stored in the detail's line, so isSeriesMode and the history see it.
        videoDetail?.play_from?.get(currentResourceIndex)?.list = list
        videoDetail?.last_playback?.let {
            currentEpisodeId = it.episode_id
            // last_playback holds seconds: 95 becomes 95000 ms and overrides any earlier position.
            currentIndex2 = it.current_time * 1000
        }
        // No saved position and no saved intro: the tip stops. A saved position shows the resume
        // tip (95000 ms reads "01:35"); otherwise the intro is skipped. Message 103 hides the tip
        // 2 s later.
        if (currentIndex2 <= 0 && (MMKVUtil.getSkipStart(videoId) == null
                    || MMKVUtil.getSkipStart(videoId)!! <= 0)
        ) {
            setLoadingState(PlayLoadingAnimation.STOP)
        } else {
            if (currentIndex2 > 0) {
                setLoadingState(
                    PlayLoadingAnimation.NORMAL,
                    "上次观看至 ${formatTime(currentIndex2.toLong())} 已为你自动续播"
                )
            } else if (MMKVUtil.getSkipStart(videoId) != null
                && MMKVUtil.getSkipStart(videoId)!! > 0
            ) {
                setLoadingState(PlayLoadingAnimation.NORMAL, "已为您跳过片头")
                currentIndex2 = MMKVUtil.getSkipStart(videoId)!!
                Log.d("lakVideoTrace", "running updateplaylist two ${currentIndex2}..")
            }
            delayHandler.sendEmptyMessageDelayed(103, (2000))
            delayHandler.postDelayed(
                {
                }, 2500
            )
        }

        for (it in playResourceItems) {
            if (!TextUtils.isEmpty(currentEpisodeId)) {
                if (it.episode_id == currentEpisodeId) {
                    viewModel.index = playResourceItems.indexOf(it)
                    videoInfoFragment?.setSelectedEpisode(viewModel.index)
                }
            }

            for (task in downloadTasks) {
                // Same key shape as createDownloadTask; a task with a local path marks the episode
                // as downloaded.
                var key =
                    "${videoId}_${resourceLists[currentResourceIndex].name}_${currentResourceIndex}_${
                        playResourceItems.indexOf(it)
                    }_${resourceLists[currentResourceIndex].code}"
                if (key == task.groupName) {
                    it.isDownloading = true
                    if (downloadTasks.getLocalPath2(key).isNotEmpty()) {
                        it.isDownlaoded = true
                    } else {
                        it.isDownlaoded = false
                    }
                }
            }
        }
        var resourceName = resourceLists[currentResourceIndex].name
        var index = viewModel.index
        var resourcesl = resourceLists[currentResourceIndex].code

        // A parse left from an earlier list is cancelled before this one plays.
        countdownJob?.cancel()
        // Lines without parsing play the url at once, except a preview, which goes to
        // switchEpisode for the same line; its preview guard lets the list be fetched again.
        if (!resourceLists[currentResourceIndex].need_to_parse) {
            if (playResourceItems[viewModel.index].isPreviewUrl) {
                switchEpisode(currentResourceIndex)
            } else {
                onUrlParsed(playResourceItems[viewModel.index].play_url)
            }

        } else {
            viewModel.requestParse(
                playResourceItems[viewModel.index].from_code,
                playResourceItems[viewModel.index].getUrlForAnalysis(),
                playResourceItems[viewModel.index].episode_id,
                false, true
            )
        }

        if (playResourceItems.size > 0) {
            val commonNavigator = CommonNavigator(this)
            // One page per 50 episodes; every page stays in memory, and the indicator shows only
            // above 50.
            val pageCount = UIUtil.getPageCount(playResourceItems.size)
            commonNavigator.scrollPivotX = 0.65f
            commonNavigator.adapter = Activity3PlayListNavigatorAdapter(
                pageCount, this,
            )
            commonNavigator.notifyDataSetChanged()
            mBinding.magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)

            val viewpagerdatas = arrayListOf<View>()
            for (i in 0 until pageCount) {
                val view = layoutInflater.inflate(
                    R.layout.adapter_videoplay_teleplay, null,
                    false
                )
                viewpagerdatas.add(view)
            }
            teleplayAdapter = VideoTeleplayViewpagerAdpter(
                this,
                viewpagerdatas, playResourceItems,
                viewModel.index,
                teleplayClickListener
            )
            teleplayAdapter.setEditMode(isDownloadMode)
            mBinding.viewPager.offscreenPageLimit = viewpagerdatas.size
            mBinding.viewPager.adapter = teleplayAdapter

            mBinding.viewPager.setCurrentItem(
                UIUtil.getPageCount(viewModel.index + 1) - 1
            )
            commonNavigator.isReselectWhenLayout = false
            commonNavigator.onPageSelected(
                UIUtil.getPageCount(viewModel.index + 1) - 1
            )
            mainHandler.postDelayed(hideControlsRunnable, 10)
            mBinding.magicIndicator.visibility = if (playResourceItems.size <= 50) View.GONE else View.VISIBLE
        }

    }

    /**
     * Returns the live list, so changes to its items affect playback.
     */
    fun getEpisodeList(): MutableList<PlayResourceItemBean> {
        return playResourceItems
    }

    private fun onFullscreenClick(view: View) {
        // Picture-in-picture needs API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            enterPip()
        }
    }


    private fun showFastForwardSpeed(z: Boolean, f: Float) {
        // Speed applies at once; the layout stays until the finger lifts in onTouch.
        player.setPlaybackSpeed(f)
        mBinding.forwardSpeedTxt.text = "${f}x 快进中"
        mBinding.fastForwardLayout.visibility = View.VISIBLE
    }

    private fun onLockClick(view: View) {
        // Passes the current lock state, which setLockState reads as the new unlocked state.
        setLockState(isLocked)
    }

    private fun showPlayError() {
        setLoadingState(PlayLoadingAnimation.STOP)
        mBinding.playerErrorLayout.visibility = View.VISIBLE
        // In either full-screen state the error layout fills the player.
        if (isFullScreen2 || isFullScreen) {
            val layoutParams: ViewGroup.LayoutParams = mBinding.playerErrorLayout.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.playerErrorLayout.layoutParams = layoutParams
        }

        mBinding.tvErrorDesc.text = "播放出错，请尝试切换资源，或刷新一下"
        mBinding.topSettingsLayout.visibility = View.GONE
        mBinding.topView.visibility = View.GONE
    }

    private fun onHideClick(view: View) = hidePanel()

    /**
     * Wires every observer that drives playback: detail, episode lists, parse results, unlock
     * results, favourites, danmaku and app events.
     */
    override fun createObserver() {
        super.createObserver()
        // A detail fills the page, resets resourceLists and plays the first suitable line; a null
        // detail shows the empty state.
        viewModel.videoDetail.observe(this) {
            it?.let {
                val drawStartTime = System.currentTimeMillis()
                with(mBinding) {
                    playerContainer.setBackgroundColor(Color.BLACK)
                    emptyView.visibility = View.GONE
                    contentLayout.visibility = View.VISIBLE
                    videoId = it.id
                    addToHistory(it)
                    recommendList.clear()
                    recommendList.addAll(it.recommendList ?: arrayListOf())
                    resourceLists = it.play_from.toMutableList()
                    members.clear()

                    if (NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3)) {
                        videoInfoFragment?.bindVideoDetail(it)
                    }
                    if (it.members.isNullOrEmpty()) {
                        membersTitle.visibility = View.GONE
                        membersList.visibility = View.GONE
                    } else {
                        membersTitle.visibility = View.VISIBLE
                        membersList.visibility = View.VISIBLE
                        // members are listed by type: 2 first, then 3, then 1
                        for (memberItem in it.members) {
                            if (memberItem.type == 2) {
                                members.add(memberItem)
                            }
                        }
                        for (memberItem in it.members) {
                            if (memberItem.type == 3) {
                                members.add(memberItem)
                            }
                        }
                        for (memberItem in it.members) {
                            if (memberItem.type == 1) {
                                members.add(memberItem)
                            }
                        }
                        membersAdapter.notifyDataSetChanged()
                    }

                    // in series mode, sources of type 1 with episodes are preferred
                    var bo = false
                    // bo is true when a series has a type 1 line with episodes.
                    if (isSeriesMode()) {
                        it.play_from.forEach { item ->
                            if (item.type == 1 && item.list.isNotEmpty())
                                bo = true
                        }
                    }
                    run {
                        it.play_from.forEachIndexed { index, item ->
                            // play the first source that has episodes
                            if (item.list.isNotEmpty()) {
                                if ((bo && item.type != 1)) {

                                } else {
                                    currentResourceIndex = index
                                    if (NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3))
                                        videoInfoFragment?.selectSource(index)
                                    tvCurrentResource.text = resourceLists[index].name
                                    playNext()

                                    if (NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3))
                                        updatePlayList(item.list.toMutableList())
                                    // Stops at the first line chosen.
                                    return@run
                                }
                            }
                        }
                    }

                    // no source: show all episodes as not selectable
                    if (it.play_from.size == 0) {
                        setLoadingState(PlayLoadingAnimation.STOP)
                        mBinding.noResourceLayout.visibility = View.VISIBLE
                        mBinding.tvNoResource.text = "该影片暂无播放资源"
                        mBinding.loadingView.visibility = View.GONE
                        if (NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3))
                            videoInfoFragment?.selectSource(-1)
                        tvCurrentResource.text = "全部剧集"
                    }
                    if (NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3))
                        bindDetailView()

                    videoInfoFragment?.scrollRecommendTo(viewModel.index)
                    episodeLabels.clear()
                    // Example: a line named A with 40 episodes, tip t and type 1 gives "A_40_t_1".
                    for (i in 0 until resourceLists.size) {
                        episodeLabels.add(
                            i,
                            "${resourceLists[i].name}_${resourceLists[i].total}_${resourceLists[i].tips}_${resourceLists[i].type}"
                        )
                    }
                    try {
                        runOnUiThread {
                            // startView is hidden 50 ms after the detail is drawn.
                            Handler().postDelayed({
                                mBinding.startView.visibility = View.GONE
                            }, 50)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val currentTime = System.currentTimeMillis()
                val totalCostTime = currentTime - drawStartTime
                LogUtil.errorHttp("绘制完成时间 : $totalCostTime")
            } ?: run {
                // The no-resource layout only shows when no download task is playing.
                if (currentVideoId.isNullOrBlank()) {
                    setLoadingState(PlayLoadingAnimation.STOP)
                    mBinding.noResourceLayout.visibility = View.VISIBLE
                    mBinding.tvNoResource.text = "该影片暂无播放资源"
                    mBinding.loadingView.visibility = View.GONE
                }
                if (NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3))
                    videoInfoFragment?.selectSource(-1)
                mBinding.tvCurrentResource.text = "全部剧集"
                mBinding.emptyView.visibility = View.VISIBLE
                mBinding.startView.visibility = View.GONE
            }
        }

        viewModel.playResources.observe(this) {
            if (it != null && it.size > 0) {
                // Matches the list to a line by the first item's from_code; an index beyond the
                // list falls back to 0.
                for (i in 0 until videoDetail?.play_from?.size!!) {
                    if (videoDetail!!.play_from[i].code == it[0].from_code) {
                        currentResourceIndex = i
                        if (NetworkUtil.isNetworkAvailable(this))
                            videoInfoFragment?.selectSource(i)
                        mBinding.tvCurrentResource.text = resourceLists[i].name
                        if (viewModel.index >= it.size) {
                            viewModel.index = 0
                            videoInfoFragment?.setSelectedEpisode(0)
                        }
                        playNext()

                        if (NetworkUtil.isNetworkAvailable(this@VideoPlayerActivity3))
                            updatePlayList(it.toMutableList())
                        break
                    }
                }

            }
        }

        viewModel.downloadParse.observe(this) {
            it?.let {
                // points_needed is the shortfall: 30 required and 10 held give 20; 50 held give 0.
                val b = MovieUnlockRequiredBean(
                    it.points_required,
                    it.current_points,
                    it.can_unlock,
                    if (it.current_points >= it.points_required) {
                        0
                    } else {
                        it.points_required - it.current_points
                    },
                    it.token_expiry_days,
                    "",
                    getEpisodeList()[viewModel.index].episode_id,
                    false,
                    false
                )
                unlockRequiredBean = b
            }
        }
        viewModel.parse.observe(this) {
            it?.let {
                // An unlock parse only stores the requirement for the info fragment and marks the
                // wait.
                if (isUnlockParse) {
                    val b = MovieUnlockRequiredBean(
                        it.points_required,
                        it.current_points,
                        it.can_unlock,
                        if (it.current_points >= it.points_required) {
                            0
                        } else {
                            it.points_required - it.current_points
                        },
                        it.token_expiry_days,
                        "",
                        getEpisodeList()[viewModel.index].episode_id,
                        false,
                        false
                    )
                    unlockRequiredBean = b
                    videoInfoFragment?.onMovieUnlockRequired(
                        unlockRequiredBean
                    )
                    setLoading(true)
                    isLoginPending = false
                } else {
                    Log.d("lakParseData", "noLoginback")
                    setUnlockPlayUrl("")
                    var playUrl = it.url
                    // Escaped slashes are undone: "a\/b" becomes "a/b".
                    playUrl = playUrl.replace("\\/", "/")
                    // key of the resolved url cache
                    var key = ""
                    if (TextUtils.isEmpty(getEpisodeList()[viewModel.index].originalUrl)) {
                        key = getEpisodeList()[viewModel.index].play_url
                    } else {
                        key = getEpisodeList()[viewModel.index].originalUrl!!
                    }
                    videoInfoFragment?.updatePointState(
                        resourceLists[currentResourceIndex].type == 1 && it.is_free,
                        resourceLists.find { item -> item.type == 1 } != null
                    )
                    // The tip layout follows whether the episode is free.
                    if (it.is_free) {
                        setFreeState(true)
                    } else {
                        setFreeState(false)
                    }
                    // A paid episode that is not unlocked stores its url as a preview; on a point
                    // line, one that can be unlocked with points is unlocked at once when
                    // App.canUnlock allows it.
                    if (!it.is_free && !it.is_unlocked) {
                        if (resourceLists[currentResourceIndex].type == 1) {
                            setUnlockPlayUrl(it.url)
                            val b = MovieUnlockRequiredBean(
                                it.points_required,
                                it.current_points,
                                it.can_unlock,
                                if (it.current_points >= it.points_required) {
                                    0
                                } else {
                                    it.points_required - it.current_points
                                },
                                it.token_expiry_days,
                                "",
                                getEpisodeList()[viewModel.index].episode_id,
                                false,
                                false
                            )
                            unlockRequiredBean = b
                            if (it.can_unlock && !it.is_unlocked && it.points_required > 0) {
                                if (App.canUnlock(videoId)) {
                                    Log.d("lakParseData", "unlock api")
                                    viewModel.requestMovieUnlock(
                                        videoId,
                                        getEpisodeList()[viewModel.index].episode_id,
                                        getEpisodeList()[viewModel.index].from_code,
                                        getEpisodeList()[viewModel.index].getUrlForAnalysis(),
                                        false
                                    )
                                }
                            } else if (it.current_points < it.points_required) {
                                setLoadingState(PlayLoadingAnimation.STOP)
                            }
                        }
                        // An existing entry keeps its preview flag; a new one takes is_preview.
                        if (AppConfigModel.flagMap.containsKey(key)) {
                            AppConfigModel.flagMap[key!!] =
                                Pair(playUrl, AppConfigModel.flagMap[key]?.second ?: false)
                        } else {
                            AppConfigModel.flagMap[key!!] = Pair(playUrl, it.is_preview)
                        }
                        // Plays the url as a preview or not.
                        dispatchPlayerEvent(viewModel.index, it.is_preview)
                    } else {
                        if (it.is_unlocked) {
                            setLoadingState(PlayLoadingAnimation.INTEGRAL_VIP)
                        }
                        if (it.player_tips != null) {
                            showPlayerTips(it.player_tips!!)
                        }
                        // A free or unlocked url is cached as a full episode and played.
                        AppConfigModel.flagMap[key!!] = Pair(playUrl, false)
                        playNext()
                        Log.d("lakPlay", "parseData observe if")
                    }
                    setPlayUrlCache(it.url)
                }
            } ?: run {
                // A null result clears the cached url.
                setPlayUrlCache(null)
                Log.d("parse null", "no data")
            }
        }


        viewModel.parseResult.observe(this) {
            it?.let {
                // An empty download url only shows a toast.
                if (TextUtils.isEmpty(it.download_url)) {
                    "下载失败，请稍后再试".showToast()
                    return@observe
                }
                val downloadUrl = it.download_url.replace("\\/", "/")
                val key = if (TextUtils.isEmpty(getEpisodeList()[viewModel.index].originalUrl)) {
                    getEpisodeList()[viewModel.index].play_url
                } else {
                    getEpisodeList()[viewModel.index].originalUrl
                }
                // Not free and not downloadable: unlockable episodes get an unlock with the
                // download flag; others take the url, play that episode and start the download.
                if (!it.is_free && !it.is_downloadable) {
                    if (it.can_unlock && it.points_required > 0) {
                        viewModel.requestMovieUnlock(
                            videoId,
                            getEpisodeList()[viewModel.index].episode_id,
                            getEpisodeList()[viewModel.index].from_code,
                            getEpisodeList()[viewModel.index].getUrlForAnalysis(),
                            false, true
                        )
                    } else {
                        if (AppConfigModel.flagMap.containsKey(key)) {
                            AppConfigModel.flagMap[key!!] =
                                Pair(downloadUrl, AppConfigModel.flagMap[key]?.second ?: false)
                        } else {
                            AppConfigModel.flagMap[key!!] = Pair(downloadUrl, false)
                        }
                        viewModel.index = it.position

                        playNext()
                        getEpisodeList()[it.position].play_url = downloadUrl
                        addDownload(it.position)
                    }
                } else {
                    if (AppConfigModel.flagMap.containsKey(key)) {
                        AppConfigModel.flagMap[key!!] =
                            Pair(downloadUrl, AppConfigModel.flagMap[key]?.second ?: false)
                    } else {
                        AppConfigModel.flagMap[key!!] = Pair(downloadUrl, false)
                    }
                    viewModel.index = it.position

                    playNext()
                    getEpisodeList()[it.position].play_url = downloadUrl
                    addDownload(it.position)
                    // A preview on a point line that is now downloadable refreshes the episode UI.
                    if (resourceLists.isNotEmpty()
                        && resourceLists[currentResourceIndex].type == 1
                        && it.position == viewModel.index
                        && getEpisodeList()[it.position].isPreviewUrl
                    ) {
                        updateEpisodeUi(currentResourceIndex, isAutoPlay)
                        isRequestPending = false
                    }
                }
            }
        }

        // Each result flips the local favourite state and moves the shared count by one; a null
        // count stays null.
        viewModel.favorites.observe(this) {
            it?.let {
                if (videoDetail?.is_collect == true) {
                    if (NetworkUtil.isNetworkAvailable(this))
                        videoInfoFragment?.setCollectedState(false)
                    videoDetail?.is_collect = false
                    AppConfigModel.collectCount
                        .postValue((AppConfigModel.collectCount.value?.minus(1)))
                } else {
                    if (NetworkUtil.isNetworkAvailable(this))
                        videoInfoFragment?.setCollectedState(true)
                    videoDetail?.is_collect = true
                    AppConfigModel.collectCount
                        .postValue((AppConfigModel.collectCount.value?.plus(1)))
                }
            }
        }
        viewModel.historyList.observe(this) {
            videoDetailList.clear()
            // Seeds videoDetails the next time addToHistory finds it empty.
            videoDetailList.addAll(it)
        }
        App.eventViewModel.refreshPlayerEvent.observe(this) {
            if (it == true) {
                refreshPlayer()
            }
        }
        App.eventViewModel.screenSelectEvent.observe(this) {
            if (it == true) {
                // The flag is reset first, so a later observer does not open the dialog again from
                // the stored value.
                App.eventViewModel.screenSelectEvent.value = false
                val dialog = ScreenSelectDialog(
                    this,
                    getEpisodeList(),
                    viewModel.index,
                    ScreenSelectListener(this@VideoPlayerActivity3)
                )
                NavigationBarUtil.prepareWindow(dialog.window)
                dialog.show()
                NavigationBarUtil.hideNavigationBar(dialog.window)
                NavigationBarUtil.restoreWindow(dialog.window)
            }
        }

        viewModel.barrage.observe(this) {
            // The user's own danmaku shows at once; the list is kept sorted by time.
            addDanmaku(it, true)
            barrageList.add(it)
            if (barrageList.size > 1) {
                barrageList.sortBy { barrage -> barrage.time }
            }
        }
        viewModel.barrages.observe(this) {
            val barrageList = ArrayList<BarrageBean>()
            if (it.isNotEmpty()) {
                it.forEach { barrage ->
                    if (barrage.status != 0 || (barrage.status == 0 && barrage.user_id == MMKVUtil.uid)) {
                        barrageList.add(barrage)
                    }
                }
                addDanmakuList(barrageList)
                this.barrageList.addAll(barrageList)
            }
            // Moves danmaku to playProgressSeconds.
            seekDanmaku((playProgressSeconds * 1000).toLong())

        }
        this.commentsViewModel.commentCount.observe(this) { count ->
            this.mBinding.tvCommentCount.text = if (count > 99) "99+" else "$count"
        }
        viewModel.unlockRequired.observe(this) {
            if (it != null) {
                unlockRequiredBean = it
                // A paid requirement unlocks at once when allowed, nothing is needed and it is not
                // for download; otherwise the tip stops and the preview tip returns 2.5 s later.
                if (it.points_required > 0) {
                    if (App.canUnlock(videoId) &&
                        it.points_needed == 0 && !it.isDownload
                    ) {
                        viewModel.requestMovieUnlock(
                            videoId,
                            getEpisodeList()[viewModel.index].episode_id,
                            getEpisodeList()[viewModel.index].from_code,
                            getEpisodeList()[viewModel.index].getUrlForAnalysis(),
                            false
                        )
                        integralPlayUrlDialog?.dismiss()
                    } else {
                        setLoadingState(PlayLoadingAnimation.STOP)

                        countdownHandler.postDelayed({
                            setLoadingState(
                                PlayLoadingAnimation.INTEGRAL_VIP,
                                "正在预览视频",
                                "${if (MMKVUtil.isLogin) "" else "登录后可解锁"}观看完整版"
                            )
                        }, 2500L)

                    }
                } else {
                    // Nothing needed: a download with points needed unlocks them; otherwise the
                    // episode plays as full, and a cached preview entry is kept with its flag
                    // cleared, or the play is reset.
                    if (it.isDownload && it.points_needed > 0) {
                        viewModel.requestMovieUnlock(
                            videoId,
                            it.episode_ids,
                            getEpisodeList()[viewModel.index].from_code,
                            getEpisodeList()[viewModel.index].getUrlForAnalysis(),
                            false,
                            !TextUtils.isEmpty(it.episode_name)
                        )
                    } else {
                        dispatchPlayerEvent(viewModel.index, false)
                        updateEpisodeUi(currentResourceIndex, true)
                        val key = if (TextUtils.isEmpty(getEpisodeList()[viewModel.index].originalUrl)) {
                            getEpisodeList()[viewModel.index].play_url
                        } else {
                            getEpisodeList()[viewModel.index].originalUrl
                        }
                        if (AppConfigModel.flagMap.containsKey(key)) {
                            if (AppConfigModel.flagMap[key]!!.second) {
                                AppConfigModel.flagMap[key!!] =
                                    Pair(AppConfigModel.flagMap[key]!!.first, false)
                            } else {
                                resetPlay()
                            }
                        } else {
                            resetPlay()
                        }
                    }
                }
            } else {
                // A null requirement resets the play and shows an error toast.
                resetPlay()
                "解锁异常".showToast()
            }
        }
        viewModel.unlock.observe(this) {
            if (it == null) {
                setPlayUrlCache(null)
            } else if (it.isDownload || it.total_unlock > -1) {
                resetPlay()
            }
            isRequestPending = false
        }

        App.eventViewModel.loginState.observe(this) {
            removeLoginHint()
        }
        App.eventViewModel.downloadDeleted.observe(this) {
            // Rebuilds every episode's download flags from the reloaded list, using the same key
            // shape as createDownloadTask.
            downloadTasks = CacheUtil.getDownloadList()
            // reset the download state of every episode from the download list
            for (i in getEpisodeList()) {
                i.isDownloading = false
                i.isDownlaoded = false
                for (j in downloadTasks) {
                    val c =
                        "${videoId}_${resourceLists[currentResourceIndex].name}_${currentResourceIndex}_${getEpisodeList().indexOf(i)}_${
                            resourceLists[currentResourceIndex].code
                        }"
                    if (c == j.groupName) {
                        i.isDownloading = true
                        i.isDownlaoded = downloadTasks.getLocalPath2(c).isNotEmpty()
                    }
                }
            }
            if (::teleplayAdapter.isInitialized) {
                teleplayAdapter.notifyDataSetChanged()
                videoInfoFragment?.refreshSelectSeveral()
            }
            LogUtil.debug("xxx", "-----notifyDownloadDeleteChangeData-----")
        }
    }


    /**
     * Returns the download task json from the intent.
     */
    val currentVideoId: String?
        get() = currentPlayUrl2

    // 推荐列表更新时触发
    override fun onRecommendListUpdated(recommendList: List<RecommendListBean>) {
        // Replaces the list that the recommendAdapter click indexes.
        this.recommendList.clear()
        this.recommendList.addAll(recommendList)
    }

    // 批量添加弹幕
    fun addDanmakuList(list: List<BarrageBean>?) {
        if (list != null) {
            for (bean in list) {
                // Each danmaku is added as not the user's own.
                mBinding.danmakuView.addDanmaku(bean, false)
            }
        }
    }

    fun addDanmaku(bean: BarrageBean?, isSelf: Boolean?) {
        if (mBinding.danmakuView != null) {
            // Adds one danmaku; isSelf marks the user's own.
            mBinding.danmakuView?.addDanmaku(bean, isSelf)
        }
    }

    fun toggleDanmaku(show: Boolean) {
        if (mBinding.danmakuView != null) {
            mBinding.danmakuView?.toggle(show)
        }
    }

    fun clearDanmakus() {
        mBinding.danmakuView.clearDanmakusOnScreen()
    }

    fun seekDanmaku(time: Long?) {
        mBinding.danmakuView.seekTo(time)
    }

    override fun onDoubleSpeedChange(speed: Float) {
    }

    override fun onHWAcceleration(enabled: Boolean)
    {
    }

    override fun onMirrorChange(enabled: Boolean)
    {
    }

    override fun onSpeedChange(speed: Float) {
        // Same as the speed panel callback: currentSpeed, player speed and label.
        currentSpeed = speed
        player.setPlaybackSpeed(speed)
        mBinding.imgSpeed.text = "${speed}X"
    }


    override fun onResume() {
        super.onResume()
        // Leaving picture-in-picture clears its flag, and an unfinished episode resumes.
        isPlayerReady = false
        resumePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Progress is reported before the player is released, since reportPlayProgress reads it;
        // the handlers are cleared so no queued runnable reaches the released player.
        reportPlayProgress()
        delayHandler.removeCallbacksAndMessages(null)
        countdownHandler.removeCallbacksAndMessages(null)
        previewHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        App.eventViewModel.playerExitEvent.postValue(true)
        orientationListener.disable()
        player.release()
        mBinding.danmakuView.release()
        loadingHandler.removeCallbacksAndMessages(null)
        clearDanmakus()
    }

    override fun onBackPressed() {
        //弹窗显示时先隐藏
        if (mBinding.clDown.visibility == View.VISIBLE) {
            mBinding.clDown.visibility = View.GONE
            return
        }

        if (isFullScreen2 || isFullScreen) {
            // 从全屏切换为半屏
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val layoutParams = mBinding.playerView.layoutParams
            layoutParams.height = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 211f, resources.displayMetrics
            )).toInt()
            mBinding.playerView.layoutParams = layoutParams
            isFullScreen2 = false
            isFullScreen = false
            setFullScreenLayout(false)
            hideFullScreenControls()
            showSystemUi()
            refreshPlayerLayout()
            return
        }

        returnResultToCaller()
        super.onBackPressed()
        // Runs after super.onBackPressed; the player is still alive because onDestroy comes later.
        reportPlayProgress()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The back key returns the result before the back handling runs.
                returnResultToCaller()
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()

        // In picture-in-picture playback goes on and isPlayerReady marks it; otherwise danmaku
        // pause and the player stops.
        if (PictureInPictureHelper.hasPipPermission(this) && isInPictureInPictureMode) {
            isPlayerReady = true
            return
        }
        if (mBinding.danmakuView != null && mBinding.danmakuView.isPrepared) {
            mBinding.danmakuView.pause()
        }
        player.setPlayWhenReady(false)
    }

    override fun onStart() {
        super.onStart()
        // The player resumes when the screen is visible again.
        player.setPlayWhenReady(true)
        if (PictureInPictureHelper.hasPipPermission(this) && isInPictureInPictureMode) {
            mBinding.playerView.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // After picture-in-picture, an interactive screen finishes the activity; a screen that is
        // off only pauses the view. A playing player is stopped and isCollected2 set.
        if (PictureInPictureHelper.hasPipPermission(this) && isPlayerReady) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isInteractive) {
                finish()
            } else {
                mBinding.playerView.onPause()
            }
        }
        if (player.isPlaying) {
            isCollected2 = true
            player.setPlayWhenReady(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title bar is removed before super.onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Both view models exist before super.onCreate runs.
        commentsViewModel =
            ViewModelProvider(this)[CommentsViewModel::class.java]
        feedBackViewModel =
            ViewModelProvider(this)[FeedBackViewModel::class.java]

        super.onCreate(savedInstanceState)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.loadHistoryList()

        customDialog = CustomProgressDialog(this)
        customDialog.setCancelable(false)

        orientationListener = MyOrientoinListener(this)
        // The orientation listener only runs when auto-rotate is on in system settings.
        if (Settings.System.getInt(this.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            orientationListener.enable()
        }
        App.ensureInit()
        // 初始化设置弹窗
        settingsPop = WindowPlayerSettingsPop(
            this,
            this, // 传入回调
            player.playbackParameters.speed.toString(),
            playbackSpeed
        )

        // 设置全屏更多面板回调
        mBinding.vodMoreViewFullscreen.setCallback(object : VodMoreViewFullScreen.Callback {
            // The full-screen menu changes both the normal speed and the player's speed.
            override fun onSpeedChange(speed: Float) {
                // 设置播放速度
                currentSpeed = speed
                player.setPlaybackSpeed(speed)
            }

            override fun onMirrorChange(enabled: Boolean) {
            }

            override fun onDoubleSpeedChange(speed: Float) {
            }

            override fun onHWAcceleration(enabled: Boolean) {
            }

        })
        // Message 5 starts the 10 s checkLoadingTimeout, which leaves a wait for an unlock as it is.
        loadingHandler.sendEmptyMessage(5)
    }

    override fun onInitViews() {
        super.onInitViews()
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()
        // The download list is loaded before displayIntentData, so a download task can be found;
        // the fragments are made afterwards, so comments get the intent's videoId.
        this.downloadTasks = CacheUtil.getDownloadList()
        initPlayer()
        displayIntentData()
        videoInfoFragment = VideoInfoFragment.newInstance()
        commentsFragment = CommentsFragment.newInstance(videoId)
        bindVideoAndComment()
    }

    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        // 更新Activity的intent
        setIntent(intent)
        // setIntent comes first because displayIntentData reads intent.
        displayIntentData()
        initBackButton()
        currentEpisodeIndex = 0

    }

    override fun getContentView(): View
    {
        // The binding is created here and kept in mBinding for the whole screen.
        mBinding = ActivityVideoPlayer3Binding.inflate(layoutInflater)
        return mBinding.root
    }

    /** 画中画模式切换 */
    override public fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // In picture-in-picture the top bar hides, and the bottom, top and top settings views
        // follow its visibility.
        mBinding.viewTopBar.visibility = if (isInPictureInPictureMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.bottomView.visibility = mBinding.viewTopBar.visibility
        mBinding.topView.visibility = mBinding.viewTopBar.visibility
        mBinding.topSettingsLayout.visibility = mBinding.viewTopBar.visibility
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }
    private var currentPositionPaused = 0L
    /**
     * When true, gestures and sensor rotation are ignored.
     */
    private var isResourceSwitched: Boolean = false
    private val paddingTop: Int = 8
    private var videoDuration: Long = 0L
    lateinit var myOrientoinListener: MyOrientoinListener
    lateinit var mVideoTaskItem: VideoTaskItem2
    private lateinit var mVideoGestureDetector: VideoGestureDetector

    /**
     * Wires every click, the touch and gesture handling and the full-screen more panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OptIn(UnstableApi::class)
    override fun setListener() {
        super.setListener()
        mBinding.downBackground.setOnClickListener {
            onTeleplayDismissed(
                this, it
            )
        }
        mBinding.imgDownClose.setOnClickListener { onTeleplayHide(this, it) }
        mBinding.llDownloadSourceName.setOnClickListener {
            onDownloadAllClick(
                this, it
            )
        }
        mBinding.tvSkipStart.setOnClickListener { onEmptyClick(it) }
        // 返回
        mBinding.playErrorBack.setOnClickListener { onCloseClick(it) }
        mBinding.playDLNABack.setOnClickListener { onStopDlnaClick(this, it) }
        // 关闭
        mBinding.playLoadingBack.setOnClickListener { onCloseClick(it) }
        mBinding.exitTvLayout.setOnClickListener { onStopDlnaClick(this, it) }
        mBinding.switchTvLayout.setOnClickListener { showProjectionPopup() }
        mBinding.tvRefresh.setOnClickListener { onErrorRetryClick(this, it) }
        mBinding.switchResourceText.setOnClickListener { onSaveClick(this, it) }

        val instance = AppConfigModel
        if (instance.hasAdvertData()) {
            val player_pause = instance.advertData.player_pause
            if (player_pause != null && player_pause.data != null && !player_pause.data
                    .image.isEmpty()
            ) {
            }
        }
        mBinding.clInfo.setOnClickListener {
                onInfoLayoutClick(
                    it
                )
            }
        mBinding.infoBackground.setOnClickListener { onCloseInfoClick(this, it) }
        mBinding.imgInfoClose.setOnClickListener { onInfoCloseClick(this, it) }

        // 返回键 (全屏模式下)
        mBinding.playLoadingBackFull.setOnClickListener { onFullScreenRetryClick(this, it) }
        // 发送评论
        mBinding.tvSendDanmaku.setOnClickListener { onDanmakuInputClick(this, it) }
        mBinding.tvFullSendDanmaku.setOnClickListener { onDanmakuInputButtonClick(this, it) }
        // 弹幕
        mBinding.ivDanmakuControl.tag = 1
        // 默认开启弹幕
        mBinding.ivDanmakuControl.setImageResource(R.drawable.icon_danmaku_open_new)
        mBinding.ivDanmakuControl.setOnClickListener { onDanmakuControlClick(it) }
        mBinding.rlPlayerFinishPreview?.findViewById<TextView>(R.id.tv_integral_Login)
            ?.let { textView ->
                textView.setOnClickListener { onRetryClick(it) }
            }
        mBinding.progressTipsLayout.setOnClickListener { onUnlockClick(it) }

        mBinding.backBtn.setOnClickListener { onCloseClick3(it) }
        mBinding.playPause.setOnClickListener { onPlayPauseClick(it) }
        mBinding.superplayerIvPause.setOnClickListener { onPlayPauseClick(it) }
        mBinding.superplayerIvWindowForward.setOnClickListener { onNextClick(it) }
        mBinding.fullScreen.setOnClickListener { onFullScreenClick(it) }
        mBinding.castBtn.setOnClickListener { onPauseClick(this, it) }
        mBinding.playerView.setOnTouchListener { v, event -> onTouch(v, event) }
        mBinding.settingsBtn.setOnClickListener { if (isFullScreen2) mBinding.vodMoreViewFullscreen.visibility = View.VISIBLE else showSettingsPop() }
        mBinding.ptopBtn.setOnClickListener { onFullscreenClick(it) }
        mBinding.playerLock.setOnClickListener { onLockClick(it) }
        mBinding.tvSwitchSource.setOnClickListener { onHideClick(it); showPlayResourceListPanel() }
        mBinding.imgSpeed.setOnClickListener { setupSpeedControl() }
        mBinding.tvSelect.setOnClickListener { setVipStateTrue(it) }
        mBinding.tvSwitchScreen.setOnClickListener { onPortraitClick(this, it) }
        mBinding.ivFullScreen.setOnClickListener { onLandscapeClick(it) }
        mBinding.ivChange.setOnClickListener { onResetClick(this, it) }
        mBinding.ivNext.setOnClickListener { onNextEpisodeClick(this, it) }
        mBinding.ivCollections.setOnClickListener { onTeleplayShown(this, it) }
        mBinding.resizeBtn.setOnClickListener { onResizeClick(this, it) }

        // Built once; onTouch feeds it every event of the player view.
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            private var seekJob: Job? = null
            private var lastTapTime: Long = 0
            private var tapCount = 0
            private var lastTapSide: Boolean? = null // true - left, false - right

            // A double tap within 200 px of the centre toggles playback; elsewhere it seeks 10 s
            // per tap in a streak, back on the left half and forward on the right.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val currentTime = System.currentTimeMillis()
                val isLeftSide = e.x < screenWidth / 2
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
                        mBinding.playPause.setImageResource(R.drawable.ic_play)
                        mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_play_normal)
                        player.pause()
                    } else {
                        mBinding.playPause.setImageResource(R.drawable.ic_pause)
                        mBinding.superplayerIvPause.setBackgroundResource(R.drawable.superplayer_ic_vod_pause_normal)
                        player.play()
                    }
                    mBinding.forwardRewindLayout.visibility = View.GONE
                    mBinding.backwardRewindLayout.visibility = View.GONE
                } else {
                    // 快进和快退的触发点
                    val currentPosition = player.currentPosition
                    // Example: a third right tap within 900 ms at 60000 ms seeks to 90000 ms, kept
                    // within 0 and the duration.
                    val seekTime = tapCount * 10000L
                    val side = if (e.x < screenWidth / 2) -1 else 1 // -1 为左，1 为右
                    player.seekTo((currentPosition + side * seekTime).coerceAtLeast(0).coerceAtMost(player.duration))

                    // Update UI immediately
                    if (side == -1) {
                        mBinding.backwardText.text = "${seekTime / 1000}s"
                        mBinding.backwardRewindLayout.visibility = View.VISIBLE
                        mBinding.forwardRewindLayout.visibility = View.GONE
                    } else {
                        mBinding.rewindSpeedTxt.text = "${seekTime / 1000}s"
                        mBinding.forwardRewindLayout.visibility = View.VISIBLE
                        mBinding.backwardRewindLayout.visibility = View.GONE
                    }

                    // Cancel any pending hide job
                    seekJob?.cancel()

                    // Start a new job to hide the seek hints after 2 seconds
                    seekJob = lifecycleScope.launch {
                        delay(2000)
                        mBinding.forwardRewindLayout.visibility = View.GONE
                        mBinding.backwardRewindLayout.visibility = View.GONE
                    }
                }

                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                if (isResourceSwitched) {
                    return true
                }
                // Each touch starts a new gesture sized to the root width.
                mVideoGestureDetector.reset(mBinding.root.width, paddingTop)
                return true
            }

            override fun onScroll(
                event: MotionEvent?, e2: MotionEvent,
                distanceX: Float, distanceY: Float
            ): Boolean {
                if (isResourceSwitched) {
                    return false
                }
                if (event == null) {
                    return false
                }
                // Scrolls starting in the top 30 px are ignored.
                if (event.y <= 30) {
                    return false
                }
                mVideoGestureDetector.check(
                    mBinding.gestureProgressLayout.height,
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
                // Starts fast-forward; onTouch ends it when the finger lifts.
                isLoginPending = true
                val width = mBinding.playerView.width / 2
                // The long-press speed is read from the full-screen menu in full screen and
                // from the settings pop's menu otherwise.
                if (isFullScreen2) {
                    playbackSpeed = mBinding.vodMoreViewFullscreen.doublePlaySpeed.toFloat()
                } else {
                    playbackSpeed = settingsPop.mVodMoreView.doublePlaySpeed.toFloat()
                }
                showFastForwardSpeed(e.x > width, playbackSpeed)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Toggles the controls, reloads an idle or failed player, and restarts the tick
                // task every 1 s.
                onToggleClick(mBinding.playerView)
                resetPlayer()
                if (::progressTimer.isInitialized) {
                    progressTimer.cancel()
                }
                progressTimer = Timer()
                progressTimer.schedule(
                    ProgressTickTask(this@VideoPlayerActivity3),
                    1000L,
                    1000L
                )
                return true
            }
        })
        mVideoGestureDetector = VideoGestureDetector(this)
        // 设置手势监听器
        mVideoGestureDetector.setVideoGestureListener(object :
            VideoGestureDetector.VideoGestureListener {
            override fun onVolumeGesture(volume: Float) {
                with(mBinding) {
                    superplayerGestureProgress.setImageResource(R.drawable.superplayer_ic_volume_max)
                    superplayerGestureProgress.setProgress(volume.toInt())
                    superplayerGestureProgress.show(true)
                }
            }

            override fun onBrightnessGesture(brightness: Float) {
                // Brightness 0 to 1 becomes 0 to 255: 0.5 gives 127.5, shown as 127.
                val lightness = brightness * 255
                AbsPlayer.mScreenBrightness = lightness
                with(mBinding) {
                    superplayerGestureProgress.setProgress(lightness.toInt())
                    superplayerGestureProgress.setImageResource(R.drawable.superplayer_ic_light_max)
                    superplayerGestureProgress.show(false)
                }
            }

            override fun onSeekGesture(direction: Int, e1: MotionEvent, e2: MotionEvent) {
                mBinding.scrollTxt.visibility = View.VISIBLE
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y
                // Only a mostly horizontal swipe seeks, 3 s at a time; with the threshold at 0
                // after each lift, a right swipe moves forward and a left one back.
                if (abs(diffX) > abs(diffY)) {
                    if (diffX > 0) {
                        // 向右滑动
                        player.seekTo(
                            if (diffX > getSeekThreshold()) {
                                player.currentPosition + 3000 // 快进3秒
                            } else {
                                player.currentPosition - 3000 // 快退3秒
                            }
                        )
                    } else if (diffX < 0) {
                        // 向左滑动
                        player.seekTo(
                            if (diffX < getSeekThreshold()) {
                                player.currentPosition - 3000 // 快退3秒
                            } else {
                                player.currentPosition + 3000 // 快进3秒
                            }
                        )
                    }
                }
                // The bar and text follow the new position, e.g. "01:05/02:00".
                mBinding.superplayerSeekBar.progress =
                    (player.currentPosition * 100 / player.duration).toInt()
                mBinding.scrollTxt.text =
                    "${formatTime(player.currentPosition)}/${formatTime(player.duration)}"
            }
        })
        initVodMoreView()
        // Full screen opens on the video; there the settings button shows the panel.
        mBinding.vodMoreViewFullscreen.visibility = View.GONE
    }

    /**
     * Follows the device sensor: landscape full screen picks between landscape and reverse
     * landscape, portrait full screen between portrait and reverse portrait, and the window keeps
     * portrait.
     */
    inner class MyOrientoinListener(context: Context?) : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            val configuration = this@VideoPlayerActivity3.resources
            val configuration1 = configuration?.configuration
            val orientation1 = configuration1?.orientation
            // In full screen, the sensor picks between landscape and reverse landscape;
            // otherwise it picks between portrait and reverse portrait.
            if (isFullScreen2) {
                if (isResourceSwitched) {
                    return
                }
                // Example: 90 degrees in landscape full screen asks for reverse landscape; 270
                // degrees asks for landscape.
                if (orientation in 46 until 135) {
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
                // Near upright (below 45 or above 315) or outside portrait full screen, portrait
                // is asked for.
                if (!isFullScreen || orientation in 0 until 45 || orientation > 315) {
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    return
                }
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


    fun getSeekThreshold(): Float {
        // brightness is 0 after every finger lift, so swipes compare against 0.
        return brightness
    }

    companion object {
        /**
         * Same code as delayHandler's case that hides the tip.
         */
        private const val MSG_COMPLETION_TIME: Int = 103

        /**
         * Opens the player for a video id only; episode and position come from the detail.
         */
        fun startById(mContext: Context?, id: String) {
            val intent = Intent(mContext, VideoPlayerActivity3::class.java)
            intent.putExtra("id", id)
            mContext?.startActivity(intent)
        }


        /**
         * playProgress is read in milliseconds by displayIntentData.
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
            // Adds autoChangeToIntegral, which displayIntentData stores in isAutoPlay2.
            val intent = Intent(mContext, VideoPlayerActivity3::class.java)
            intent.putExtra("id", id)
            intent.putExtra("episode_id", episode_id)
            intent.putExtra("playProgress", playProgress)
            intent.putExtra("autoChangeToIntegral", autoChangeToIntegral)
            mContext?.startActivity(intent)
        }
    }
}
