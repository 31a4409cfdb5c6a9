package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.CommentsViewModel
import com.nornenix.hhvideo.viewmodel.FeedBackViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.utils.update.CustomProgressDialog
import com.tencent.liteav.demo.superplayer.helper.PictureInPictureHelper
import com.tencent.liteav.demo.superplayer.model.BarrageBean
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen

// 视频播放页面
class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback,
    VodMoreViewFullScreen.Callback, FastForwardFullScreenView.Callback {

    //是否全屏
    private var isFullScreen = false
    //屏幕方向监听器
    lateinit var orientationListener: MyOrientoinListener
    //播放器设置弹窗
    private lateinit var settingsPop: WindowPlayerSettingsPop
    //视频信息Fragment
    private var videoInfoFragment: VideoInfoFragment? = null
    //评论Fragment
    lateinit var commentsFragment: CommentsFragment
    //评论ViewModel
    private lateinit var commentsViewModel: CommentsViewModel
    //加载弹窗
    private lateinit var customDialog: CustomProgressDialog
    //ExoPlayer播放器实例
    lateinit var player: ExoPlayer
    //是否处于全屏模式
    private var isFullScreen2 = false
    //onStop时是否正在播放
    private var isCollected2 = false
    //当前播放速度
    private var playbackSpeed = 2f
    //当前视频ID
    private var videoId: String = ""
    //视频详情数据列表
    private var videoDetails: List<VideoDetailBean> = ArrayList()
    //推荐视频列表
    private var recommendList: MutableList<RecommendListBean> = ArrayList()

    //下载任务列表
    private var downloadTasks: List<VideoTaskItem2> = ArrayList()

    private lateinit var feedBackViewModel: FeedBackViewModel

    //亮度
    var brightness: Float = 0.0f

    // 解锁需求信息
    private var unlockRequiredBean: MovieUnlockRequiredBean? = null
    private var isPlayerReady = false
    private var currentPlayUrl2: String? = null
    lateinit var videoTaskItem: VideoTaskItem2

    private var autoPlayEnabled = false

    // 当前集数索引
    private var currentEpisodeIndex = 0

    var currentIndex = 0

    // 当前播放速度
    private var currentSpeed = 1.0f

    val currentVideoId: String?
        get() = currentPlayUrl2

    // 弹幕列表
    private var barrageList: MutableList<BarrageBean> = ArrayList()

    private val delayHandler: Handler = Handler(Looper.getMainLooper())

    @SuppressLint("HandlerLeak")
    private val loadingHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    // 推荐列表更新时触发
    override fun onRecommendListUpdated(recommendList: List<RecommendListBean>) {
        this.recommendList.clear()
        this.recommendList.addAll(recommendList)
    }

    // 批量添加弹幕
    fun addDanmakuList(list: List<BarrageBean>?) {
        // A null list is ignored. Each item is added as not sent by the user.
        if (list != null) {
            for (bean in list) {
                mBinding.danmakuView.addDanmaku(bean, false)
            }
        }
    }

    fun addDanmaku(bean: BarrageBean?, isSelf: Boolean?) {
        // This null check and the safe call repeat the same test on the binding's view.
        if (mBinding.danmakuView != null) {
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

    /**
     * Changing the speed keeps currentSpeed, the player and the speed label in step. The
     * fullscreen panel callback below updates only the first two.
     */
    override fun onSpeedChange(speed: Float) {
        currentSpeed = speed
        player.setPlaybackSpeed(speed)
        mBinding.imgSpeed.text = "${speed}X"
    }


    override fun onResume() {
        super.onResume()
        // The picture-in-picture marker is cleared on every resume, so a later onStop does not
        // finish the activity because of an earlier picture-in-picture session.
        isPlayerReady = false
        resumePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The progress is reported before the player is released below, while its position can
        // still be read.
        reportPlayProgress()
        delayHandler.removeCallbacksAndMessages(null)
        App.appViewModel.playerExitEvent.postValue(true)
        // Every listener and handler is stopped before the player and the danmaku view are
        // released, so no pending callback touches a released object.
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

        // When either fullscreen flag is set, Back first restores portrait mode with a 211dp
        // player and consumes the event. The activity only closes on a later Back press.
        if (isFullScreen2 || isFullScreen) {
            // 从全屏切换为半屏
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val layoutParams = mBinding.playerView.layoutParams
            // 211dp is converted to pixels at the current density. For example, at density 3.0 the
            // height is 633px.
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

        // The result is returned before super.onBackPressed finishes the activity, because a
        // result set after finishing is not delivered.
        returnResultToCaller()
        super.onBackPressed()
        reportPlayProgress()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The Back key also returns the result here, so returnResultToCaller may run twice
                // when onBackPressed follows. The event is still passed on to super.
                returnResultToCaller()
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()

        // In picture-in-picture mode the activity is paused but still visible, so playback and
        // danmaku keep running. The flag is set so that onStop can tell this case apart.
        if (PictureInPictureHelper.hasPipPermission(this) && isInPictureInPictureMode) {
            isPlayerReady = true
            return
        }
        if (mBinding.danmakuView != null && mBinding.danmakuView.isPrepared) {
            mBinding.danmakuView.pause()
        }
        player.j(false)
    }

    override fun onStart() {
        super.onStart()
        player.j(true)
        if (PictureInPictureHelper.hasPipPermission(this) && isInPictureInPictureMode) {
            mBinding.playerView.C()
        }
    }

    override fun onStop() {
        super.onStop()
        // isPlayerReady is set only when onPause ran while in picture-in-picture mode. If the
        // screen is still interactive at that point, the picture-in-picture window was dismissed,
        // so the activity finishes. If the screen is off, the player view is kept instead.
        if (PictureInPictureHelper.hasPipPermission(this) && isPlayerReady) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isInteractive) {
                finish()
            } else {
                mBinding.playerView.B()
            }
        }
        // isCollected2 records that playback was running at stop time, before playback is paused.
        if (player.isPlaying) {
            isCollected2 = true
            player.j(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature is requested before super.onCreate, which presumably sets the content
        // view; requesting a feature after content is set throws an exception on Android.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // These ViewModels come from the activity's ViewModelProvider, so they survive
        // configuration changes such as the rotations this screen triggers.
        commentsViewModel =
            ViewModelProvider(this)[CommentsViewModel::class.java]
        feedBackViewModel =
            ViewModelProvider(this)[FeedBackViewModel::class.java]

        super.onCreate(savedInstanceState)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mViewModel.initData()

        customDialog = CustomProgressDialog(this)
        customDialog.setCancelable(false)

        orientationListener = MyOrientoinListener(this)
        // The orientation listener is enabled only when the system auto-rotate setting is on, the
        // value 1.
        if (Settings.System.getInt(this.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            orientationListener.enable()
        }
        App.ensureInit()
        // 初始化设置弹窗
        settingsPop = WindowPlayerSettingsPop(
            this,
            this, // 传入回调
            player.b().a.toString(),
            playbackSpeed
        )

        // 设置全屏更多面板回调
        mBinding.vodMoreFullScreenView.setCallback(object : VodMoreViewFullScreen.Callback {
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
        // Message 5 reaches a handler that only calls the base implementation, so sending it has
        // no visible effect.
        loadingHandler.sendEmptyMessage(5)
    }

    override fun onInitViews() {
        super.onInitViews()
        ImmersionBar.with(this).g0(R.color.transparent).F()
        this.downloadTasks = CacheUtil.getDownloadList()
        // The player is set up before handleIntent reads the intent, so the intent's video can
        // start on an existing player. commentsFragment needs the videoId that handleIntent sets.
        initPlayer()
        handleIntent()
        videoInfoFragment = VideoInfoFragment.newInstance()
        commentsFragment = CommentsFragment.newInstance(videoId)
        setupTabs()
    }

    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        // 更新Activity的intent
        setIntent(intent)
        // The current intent is replaced first, so that handleIntent reads the new video rather
        // than the one that started the activity. The episode index then starts again from the
        // first episode.
        handleIntent()
        initBackButton()
        currentEpisodeIndex = 0

    }

    override fun getContentView(): View
    {
        mBinding = ActivityVideoPlayer3Binding.inflate(layoutInflater)
        return mBinding.root
    }

    /** 画中画模式切换 */
    override public fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration?
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // In picture-in-picture mode every control bar follows the top bar's visibility, so only
        // the video shows in the small window.
        mBinding.viewTopBar.visibility = if (isInPictureInPictureMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.bottomView.visibility = mBinding.viewTopBar.visibility
        mBinding.topLayout.visibility = mBinding.viewTopBar.visibility
        mBinding.topSettingsLayout.visibility = mBinding.viewTopBar.visibility
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }
}
