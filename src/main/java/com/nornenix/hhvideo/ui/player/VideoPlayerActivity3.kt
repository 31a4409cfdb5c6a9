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

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback, VodMoreViewFullScreen.Callback,
    FastForwardFullScreenView.Callback {


    ///////////////////////////View/////////////////////////////////////////////////////
    //视频详情数据
    private var videoDetailBean: VideoDetailBean? = null
    //屏幕方向监听器
    lateinit var orientationListener: MyOrientoinListener
    private var integralPlayUrlDialog: IntegralPlayUrlDialog? = null
    //视频简介
    private var videoInfoFragment: VideoInfoFragment? = null
    //评论
    lateinit var commentsFragment: CommentsFragment
    //播放器设置弹窗
    private lateinit var settingsPop: WindowPlayerSettingsPop
    //手势探测器
    private lateinit var gestureDetector: VideoGestureDetector
    //手势探测器
    private lateinit var gestureDetector2: GestureDetector
    //加载
    private lateinit var customDialog: CustomProgressDialog
    //会员列表
    private var members: MutableList<MembersItemBean> = mutableListOf()
    private lateinit var membersAdapter: MemberslAdapter
    // 番剧选集分页
    // 每页显示Item数量
    private val pageSize = 0
    //选集页数数组
    private val pageNumbers = mutableListOf<Int>()
    //选集列表
    private var resourceLists = listOf<PlayResourceListBean>()
    private val episodeLabels: ArrayList<String> = arrayListOf()
    private lateinit var teleplayAdapter: VideoTeleplayViewpagerAdpter


    //下载管理
    private var downloadTasks: List<VideoTaskItem2> = listOf()


    ////////////////////////////////////////////////////////////////////////////////////

    //视频播放页-并列
    private val fragments = mutableListOf<Fragment>()
    private var fragmentAdapter: FragmentAdapter? = null

    //video_id
    private var videoId: String = ""

    private var episodeIndex = 0

    /**
     * Must be assigned before any use, including the progress runnable, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var player: ExoPlayer

    //视频集合
    private var videoDetails: List<VideoDetailBean> = listOf()

    lateinit var  videoTaskItem: VideoTaskItem2

    //播放进度
    private var playProgressSeconds2 = 0

    /////////////////////////////////Statu///////////////////////////////////////////////

    //视频是否锁定
    private var isLocked = false

    //是否全屏
    private var isFullScreen = false

    //是否全屏
    private var isFullScreen2 = false

    private var isDownloadMode = false
    /**
     * These URL sets are immutable and get replaced as a whole, never changed in place, so a
     * reader holding the old set is unaffected.
     */
    private var selectedUrls = setOf<String>()
    private var downloadedUrls = setOf<String>()
    private var pendingUrls = setOf<String>()

    private var isLoading: Boolean = false
    private var isPlayError: Boolean = false
    private var retryCount = 0
    /**
     * With maxRetry at 0, a check of retryCount < maxRetry never passes, so no retry happens until
     * this is raised.
     */
    private var maxRetry = 0

    private var resourceClickListener: FullScreenPlayer.ResourceClickListener =
        object : FullScreenPlayer.ResourceClickListener {
        }

    /**
     * Anonymous object with no supertype; as a private property its members are reachable only
     * inside this class.
     */
    private var teleplayClickListener = object {
    }

    private var isBatchDownload: Boolean = false

    private var isSeeking = false
    private var isPlayerReady: Boolean = false
    private var pendingSeek: Int = 0

    /**
     * Holds the boosted speed factor, kept separate from currentSpeed, which starts at normal
     * 1.0x.
     */
    private var playbackSpeed = 2f //倍速
    private var currentSpeed = 1.0f

    /**
     * -1 means no index is selected yet, unlike currentIndex, which starts at 0.
     */
    private var currentIndex2 = -1

    //开启自动连集播放
    private var autoPlayEnabled = false
    private var currentEpisodeIndex2 = 0
    //当前视频选集
    private var currentEpisodeId: String? = null

    //加载
    private var isLoadingUrl = false

    //收藏弹窗是否展示
    private var isCollected = false

    private var unlockRequiredBean: MovieUnlockRequiredBean? = null
    private var isLoginPending = false

    //播放进度
    private var playProgressSeconds = 0

    private var isAutoPlay2 = false

    private var currentIndex: Int = 0
    private var isFromPip: Boolean = false

    /////////////////////////////////View////////////////////////////////////////////

    private var isAutoPlay = false //是否开始自动播放

    //选集播放索引
    private var currentEpisodeIndex = 0

    private lateinit var commentsViewModel: CommentsViewModel

    private lateinit var feedBackViewModel: FeedBackViewModel

    //播放列表
    private var playResourceItems: MutableList<PlayResourceItemBean> = mutableListOf()

    //当前视频ID
    private var currentEpisodeId2: String = ""

    //当前播放 视频名称
    private var currentTitle: String = ""

    private var currentPlayUrl: String = ""

    private var currentPlayUrl2: String = ""

    private var adsList: List<AdsBean> = listOf()

    private var recommendList: List<RecommendListBean> = listOf()

    private var barrageList: List<BarrageBean> = listOf()

    //发送弹幕
    private var barrageText: String = ""

    private var createTime = 0L
    private var lastUpdateTime: Long = 0
    /**
     * Atomic counter shared across threads; comparing a stored value against its latest value
     * allows earlier episode requests to be told apart from the current one.
     */
    private val episodeRequestCounter = AtomicInteger(0)

    private var countdownJob: Job? = null

    // 线程切换
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * These handlers all post to the main looper, so their callbacks run on the UI thread in queue
     * order.
     */
    private val previewHandler = Handler(Looper.getMainLooper()) // 主线程 Handler
    private val countdownHandler = Handler(Looper.getMainLooper())
    private lateinit var progressTimer: Timer

    private var brightness = 0f

    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Empty runnable; posting or removing it on delayHandler has no effect beyond what the queue
     * does with any callback.
     */
    private val hideControlsRunnable: Runnable = Runnable { }

    // 播放时每秒同步一次进度
    private val updatePositionRunnable = object : Runnable {
        override fun run() {
            // Because player is lateinit, posting this before player is assigned throws on the
            // first run.
            if (!isFinishing && player.isPlaying) {
                // currentPosition is in milliseconds and integer division truncates to whole
                // seconds, so 65999 ms is sent as 65.
                mBinding.playerView.seekWithProgress(player.currentPosition / 1000, false)
                delayHandler.postDelayed(this, 1000)
            }
        }
    }

    // 加载过程的Handler
    @SuppressLint("HandlerLeak")
    private val loadingHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
        }
    }

    private var isLooping: Boolean = false

}
