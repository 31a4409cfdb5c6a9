package com.nornenix.hhvideo.ui.player

import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.nornenix.hhvideo.adapter.MemberslAdapter
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.MembersItemBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.model.isDownContain2
import com.nornenix.hhvideo.ui.vodownload.Download
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.encodeChineseCharactersInUrl
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.utils.update.CustomProgressDialog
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
    VideoInfoFragment.VideoInfoInterface,
    VodMoreView.Callback,
    VodMoreViewFullScreen.Callback,
    FastForwardFullScreenView.Callback {

    private var isFullScreen = false


    private lateinit var customDialog: CustomProgressDialog
    private var integralPlayUrlDialog: IntegralPlayUrlDialog? = null
    private var currentPlayUrl2: String? = null

    lateinit var videoTaskItem: VideoTaskItem2
    private var isAutoPlay2: Boolean = false
    private var currentIndex2: Int = 0 //播放进度

    private var countdownJob: Job? = null
    private var playbackSpeed: Float = 2f
    private var currentSpeed = 1.0f //当前播放速度


    private val episodeLabels = arrayListOf<String>()
    private var currentEpisodeIndex2: Int = 0
    private var videoId: String = ""
    private var isLoadingUrl = false
    private val episodeRequestCounter = AtomicInteger()
    private lateinit var resourceClickListener: FullScreenPlayer.ResourceClickListener
    private lateinit var settingsPop: WindowPlayerSettingsPop
    private var isBatchDownload: Boolean = false
    private var lastUpdateTime: Long = 0

    private var videoDetail: VideoDetailBean? = null
    private var currentEpisodeIndex = 0
    private var pendingEpisode = 0
    private var currentIndex = 0


    private var brightness: Float = 0F
    private var autoPlayEnabled = false
    private var isCollected2 = false


    private lateinit var gestureDetector: VideoGestureDetector

    private var currentTitle: String = ""

    private var videoDetailList: MutableList<VideoDetailBean> = mutableListOf()
    private var resourceLists: MutableList<PlayResourceListBean> = mutableListOf()
    private var playResourceItems: MutableList<PlayResourceItemBean> = mutableListOf()
    private var currentEpisodeId: String = ""
    private var downloadTasks: MutableList<VideoTaskItem2> = mutableListOf()


    private var members: MutableList<MembersItemBean> = mutableListOf()
    private lateinit var membersAdapter: MemberslAdapter

    //弹幕相关变量
    private var barrageList: MutableList<BarrageBean> = mutableListOf()


    private var selectedUrls: MutableSet<String> = mutableSetOf()

    private fun showResourceListPop(pointType: Int = 2) {
        // While the integral play-url dialog is showing, the resource list opens as a dialog that
        // dismisses it before switching; otherwise an XPopup is used.
        if (integralPlayUrlDialog?.dialog?.isShowing == true) {
            ResourceListDialog(
                videoId,
                resourceLists,
                currentEpisodeIndex2
            ) { newEpisode ->
                integralPlayUrlDialog?.dismiss()
                // pointType is passed through unchanged so the episode switch knows which entry
                // point requested it.
                switchEpisode(newEpisode, pointType = pointType)
            }.show(this@VideoPlayerActivity3)
        } else {
            XPopup.Builder(this@VideoPlayerActivity3)
                .r(false)
                .t(true)
                .o(true)
                .h(false)
                .m(false)
                .k(false)
                .d(
                    ResourceListPop(
                        this@VideoPlayerActivity3,
                        videoId,
                        resourceLists,
                        currentEpisodeIndex2,
                        pointType
                    ) { newEpisode ->
                        mBinding.progressTipsLayout.visibility = View.GONE
                        switchEpisode(newEpisode, pointType = pointType)
                    })
                .J()
        }
    }


    /**
     * 创建下载任务G(基础字段)
     */
    private fun createDownloadTask(index: Int = 0) {
        val downLoadId = UUID.randomUUID().toString()
        // index must be valid for playResourceItems and currentEpisodeIndex2 for resourceLists; an
        // out-of-range value throws IndexOutOfBoundsException before any state is changed.
        val codedUrl = encodeChineseCharactersInUrl(playResourceItems[index].play_url)
        val coverUrl: String? = videoDetail?.cover

        val videoTitle: String? =
            videoDetail?.name.toString() + " " + playResourceItems[index].episode_name.toString()

        //每个资源列表对应多个集数
        val groupName = videoId + "_" +
                resourceLists[currentEpisodeIndex2].name + "_" +
                currentEpisodeIndex2 + "_" +
                index + "_" +
                resourceLists[currentEpisodeIndex2].code

        val detailId = videoDetail?.id ?: ""
        val diffusionSource = videoDetail?.type_name
        val columnName = resourceLists[currentEpisodeIndex2].name
        val resourceType = resourceLists[currentEpisodeIndex2].type
        val episodeId = playResourceItems[index].episode_id

        val currentTaskItem =
            VideoTaskItem2(
                downLoadId,
                coverUrl,
                title = videoTitle,
                groupName = groupName,
                videoId = detailId,
                diffusionSource = diffusionSource,
                columnName = columnName,
                url = codedUrl,
                episodeId = episodeId,
                resourceType = resourceType
            )
        //检测下载列表是否存在当前要下载的任务
        if (!isDownContain2(downloadTasks, currentTaskItem)) {
            //修改下载状态
            currentTaskItem.taskState = 1
            downloadTasks.add(currentTaskItem)
            playResourceItems[index].downloading = true
            // The detail is stored under videoId and the task list is saved before the download
            // starts, so both survive even if downloadVideo throws below.
            MMKVUtil.putString(
                videoId,
                com.sylatro.library.ext.toJson(this@VideoPlayerActivity3.videoDetail)
            )
            CacheUtil.saveDownloadList(com.sylatro.library.ext.toJson(downloadTasks))
            // This is set after saveDownloadList, so the persisted copy does not carry
            // createDownloadTime unless the list is saved again later.
            currentTaskItem.createDownloadTime = playResourceItems[index].createTaskTime
            val header = HashMap<String, String>()
            // Per-resource headers are flattened into one map; when the same key appears in
            // several header objects, the last one wins.
            if (!resourceLists[currentEpisodeIndex2].player_headers.isNullOrEmpty()) {
                for (jsonObject in resourceLists[currentEpisodeIndex2].player_headers) {
                    jsonObject.keySet()?.forEach {
                        val jsonObject1 = jsonObject.x(it)
                        val value = jsonObject1.asString
                        header[it] = value
                    }
                }
            }
            // A non-blank player_user_agent overrides any User-Agent supplied through
            // player_headers because it is written afterwards.
            if (!resourceLists[currentEpisodeIndex2].player_user_agent.isNullOrBlank()) {
                header["User-Agent"] = resourceLists[currentEpisodeIndex2].player_user_agent!!
            }

            // Failures from downloadVideo are swallowed, leaving the task recorded with taskState
            // 1 and the item flagged downloading.
            try {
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
        mBinding.switchSpeedView.setCurrentSpeed(getPlayer().b().a)
        mBinding.switchSpeedView.setSwitchSpeedCallBack(object :
            FastForwardFullScreenView.Callback {
            // The speed is kept in currentSpeed as well as applied to the player, and the label
            // shows it as e.g. "1.5X".
            override fun onSpeedChange(speed: Float) {
                currentSpeed = speed
                getPlayer().setPlaybackSpeed(speed)
                mBinding.imgSpeed.text = "${speed}X"
            }

        })
        mBinding.switchSpeedView.visibility = View.VISIBLE
    }


    /**
     * 显示资源列表选择界面
     */
    private fun showPlayResourceListPanel() {
        // The integral dialog is closed first so it does not stay above the full-screen resource
        // panel.
        if (integralPlayUrlDialog != null) {
            integralPlayUrlDialog?.dismiss()
        }
        XPopup.Builder(this@VideoPlayerActivity3)
            .u(DensityUtil.e(this@VideoPlayerActivity3) - DensityUtils.dp2px(this, 340f))
            .l(false)
            .m(false)
            .j(false)
            .x(DensityUtils.dp2px(this, 340f))
            .w(PopupAnimation.TranslateFromRight)
            .d(
                FullPlayResourceListPop(
                    this,
                    episodeLabels,
                    currentEpisodeIndex2,
                    resourceClickListener
                )
            )
            .J()
    }

    private fun onInfoCloseClick(target: VideoPlayerActivity3, view: View) {
        target.mBinding.infoLayout.visibility = View.GONE
    }

    private fun onFullScreenRetryClick(target: VideoPlayerActivity3, view: View) {
        target.mBinding.playerLoadingFullLayout.visibility = View.GONE
        target.toggleFullScreen()
        target.updateLoadingAnimation(PlayLoadingAnimation.NORMAL)
    }

    private fun showSettingsPop() {
        settingsPop =
            WindowPlayerSettingsPop(this, this, getPlayer().b().a.toString(), playbackSpeed)
        // 从单例类中获取设置
        val skipStart = MMKVUtil.getSkipStart(videoId)
        val skipEnd = MMKVUtil.getSkipEnd(videoId)
        // Skip points are stored in milliseconds per videoId but the settings pop shows seconds;
        // 90000 ms displays as 90. Integer division drops any sub-second remainder.
        if (skipStart != null) {
            settingsPop.setSkipStartValue(skipStart / 1000)
        }
        if (skipEnd != null) {
            settingsPop.setSkipEndValue(skipEnd / 1000)
        }

        settingsPop.showAtLocation(
            findViewById(android.R.id.content),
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
        // The chosen speed is kept only when the pop closes, so the next showSettingsPop opens
        // with it.
        settingsPop.setOnDismissListener {
            val speed: Float = settingsPop.mVodMoreView.doublePlaySpeed.toFloat()
            playbackSpeed = speed
        }
    }

    private fun displayIntentData() {
        // A missing "id" extra becomes the text "null" via toString, not an empty string.
        videoId = intent.getStringExtra("id").toString()
        viewModel.index = intent.getIntExtra("playPosition", 0) // 默认播放第几集
        LogUtil.d("xxxx", "mViewModel.playPosition = ${viewModel.index}")
        try {
            // A non-numeric playProgress is caught and logged, leaving currentIndex2 at its
            // previous value of 0.
            currentIndex2 = intent.getStringExtra("playProgress")?.toInt() ?: 0
            Log.d("lakVideoTrace", "running intent Data.." + currentIndex2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // getStringExtra does not throw for a missing key; the "0" default covers that case.
            currentEpisodeId = intent.getStringExtra("episode_id") ?: "0"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isAutoPlay2 = intent.getBooleanExtra("autoChangeToIntegral", false)
        currentPlayUrl2 = intent.getStringExtra("video_download_task")
        lastUpdateTime = System.currentTimeMillis()
        viewModel.requestDetail(videoId)
        viewModel.refreshHistory()
        mBinding.loadingLayout.visibility = View.VISIBLE
        membersAdapter = MemberslAdapter(members)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.membersRecyclerView.layoutManager = layoutManager
        mBinding.membersRecyclerView.adapter = membersAdapter
        // The video_download_task extra holds a serialized VideoTaskItem2; when present, playback
        // starts from the local task URL while the detail request is still pending.
        if (!currentPlayUrl2.isNullOrBlank()) {
            videoTaskItem =
                Gson().fromJson(currentPlayUrl2, object : TypeToken<VideoTaskItem2>() {}.type)
            // The download task's groupName is built in createDownloadTask as
            // videoId_name_resourceIndex_episodeIndex_code, so field 3 is the episode index; for
            // "v1_HD_0_5_m3u8" this yields 5. A videoId or resource name that itself contains "_"
            // shifts the fields, and a non-numeric field throws NumberFormatException here.
            viewModel.index = videoTaskItem.groupName?.split("_")?.get(3)?.toInt() ?: 0
            playLocalUrl(videoTaskItem.url ?: "", videoTaskItem.title ?: "Nothing")
        }
        updateLoadingAnimation(PlayLoadingAnimation.NORMAL)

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

}
