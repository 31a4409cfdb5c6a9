package com.nornenix.hhvideo.ui.player

import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NavigationBarUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.getLocalPath2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VideoInfoFragment.VideoInfoInterface, VodMoreView.Callback, VodMoreViewFullScreen.Callback,
    FastForwardFullScreenView.Callback {
    override fun createObserver() {
        super.createObserver()
        viewModel.videoDetail.observe(this) {
            it?.let {
                val drawStartTime = System.currentTimeMillis()
                with(binding) {
                    playerContainer.setBackgroundColor(Color.BLACK)
                    emptyView.visibility = View.GONE
                    contentLayout.visibility = View.VISIBLE
                    videoKey = it.id
                    applyVideoDetail(it)
                    recommendList.clear()
                    recommendList.addAll(it.recommendList ?: arrayListOf())
                    playFromList.clear()
                    playFromList.addAll(it.play_from)
                    members.clear()

                    // Calls to the info fragment here and below are made only while the network is
                    // connected.
                    if (NetworkUtil.isConnected(this@VideoPlayerActivity3)) {
                        mInfoFragment?.bindVideoDetail(it)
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
                    if (isSeriesMode()) {
                        it.play_from.forEach { item ->
                            if (item.type == 1 && item.list.isNotEmpty())
                                bo = true
                        }
                    }
                    // The loop runs inside run so that return@run ends it after the first source
                    // is chosen. A plain return would leave the whole observer instead.
                    run {
                        it.play_from.forEachIndexed { index, item ->
                            // play the first source that has episodes
                            if (item.list.isNotEmpty()) {
                                // When a type 1 source with episodes exists in series mode, other
                                // source types are skipped here, so the first type 1 source with
                                // episodes is the one played.
                                if ((bo && item.type != 1)) {

                                } else {
                                    currentResourceIndex = index
                                    if (NetworkUtil.isConnected(this@VideoPlayerActivity3))
                                        mInfoFragment?.selectSourceDefault(index)
                                    tvCurrentResource.text = playFromList[index].name
                                    playEpisode(viewModel.index)

                                    if (NetworkUtil.isConnected(this@VideoPlayerActivity3))
                                        updateResourceList(item.list)
                                    return@run
                                }
                            }
                        }
                    }

                    // no source: show all episodes as not selectable
                    if (it.play_from.size == 0) {
                        setLoadingAnimation(PlayLoadingAnimation.STOP)
                        binding.noResourceLayout.visibility = View.VISIBLE
                        binding.tvNoResource.text = "该影片暂无播放资源"
                        binding.loadingView.visibility = View.GONE
                        if (NetworkUtil.isConnected(this@VideoPlayerActivity3))
                            mInfoFragment?.selectSourceDefault(-1)
                        tvCurrentResource.text = "全部剧集"
                    }
                    if (NetworkUtil.isConnected(this@VideoPlayerActivity3))
                        bindDetailView()

                    mInfoFragment?.scrollRecommendTo(viewModel.index)
                    episodeLabels.clear()
                    // Each label joins name, total, tips and type with underscores, for example
                    // "A_12_hd_1".
                    for (i in 0 until playFromList.size) {
                        episodeLabels.add(
                            i,
                            "${playFromList[i].name}_${playFromList[i].total}_${playFromList[i].tips}_${playFromList[i].type}"
                        )
                    }
                    try {
                        runOnUiThread {
                            // The start view is hidden 50 ms later rather than at once.
                            Handler().postDelayed({
                                binding.startView.visibility = View.GONE
                            }, 50)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val currentTime = System.currentTimeMillis()
                val totalCostTime = currentTime - drawStartTime
                LogUtil.e("绘制完成时间 : $totalCostTime")
            } ?: run {
                // With no detail, the no-resource message appears only when there is no current
                // video id. The empty view is shown either way.
                if (getCurrentVideoId().isNullOrBlank()) {
                    setLoadingAnimation(PlayLoadingAnimation.STOP)
                    binding.noResourceLayout.visibility = View.VISIBLE
                    binding.tvNoResource.text = "该影片暂无播放资源"
                    binding.loadingView.visibility = View.GONE
                }
                if (NetworkUtil.isConnected(this@VideoPlayerActivity3))
                    mInfoFragment?.selectSourceDefault(-1)
                binding.tvCurrentResource.text = "全部剧集"
                binding.emptyView.visibility = View.VISIBLE
                binding.startView.visibility = View.GONE
            }
        }

        viewModel.playResources.observe(this) {
            if (it != null && it.size > 0) {
                // The resource list is matched to a source through the from_code of its first
                // item, and matching stops at the first source with that code.
                for (i in 0 until videoDetail?.play_from?.size!!) {
                    if (videoDetail!!.play_from[i].code == it[0].from_code) {
                        currentResourceIndex = i
                        if (NetworkUtil.isConnected(this))
                            mInfoFragment?.selectSourceDefault(i)
                        binding.tvCurrentResource.text = playFromList[i].name
                        // The saved episode index may not exist in the newly loaded list. With 12
                        // episodes and index 15, playback falls back to episode 0 and the
                        // fragment's selection is moved to match.
                        if (viewModel.index >= it.size) {
                            viewModel.index = 0
                            mInfoFragment?.setSelectedEpisode(0)
                        }
                        playEpisode(viewModel.index)

                        if (NetworkUtil.isConnected(this@VideoPlayerActivity3))
                            updateResourceList(it)
                        break
                    }
                }

            }
        }

        viewModel.downloadParse.observe(this) {
            it?.let {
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
                    mInfoFragment?.onMovieUnlockRequired(
                        unlockRequiredBean
                    )
                    setLoading(true)
                    isLoginPending = false
                } else {
                    Log.d("lakParseData", "noLoginback")
                    setUnlockPlayUrl("")
                    var playUrl = it.url
                    // Escaped slashes in the returned url are unescaped before it is cached or
                    // played.
                    playUrl = playUrl.replace("\\/", "/")
                    // key of the resolved url cache
                    var key = ""
                    if (TextUtils.isEmpty(getEpisodeList()[viewModel.index].originalUrl)) {
                        key = getEpisodeList()[viewModel.index].play_url
                    } else {
                        key = getEpisodeList()[viewModel.index].originalUrl
                    }
                    // The first argument is true only for a free type 1 source. The second tells
                    // whether any type 1 source exists at all.
                    mInfoFragment?.updatePointState(
                        playFromList[currentResourceIndex].type == 1 && it.is_free,
                        playFromList.find { item -> item.type == 1 } != null
                    )
                    if (it.is_free) {
                        setFreeState(true)
                    } else {
                        setFreeState(false)
                    }
                    // Content that is neither free nor unlocked goes through the unlock path. Free
                    // or unlocked content plays directly with its preview flag cleared.
                    if (!it.is_free && !it.is_unlocked) {
                        if (playFromList[currentResourceIndex].type == 1) {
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
                            // The unlock request is sent only when unlocking is possible, the
                            // episode is still locked, points are required, and the app allows it
                            // for this video. Without enough points, only the play loading is
                            // dismissed.
                            if (it.can_unlock && !it.is_unlocked && it.points_required > 0) {
                                if (App.canUnlock(videoId)) {
                                    Log.d("lakParseData", "unlock api")
                                    viewModel.getMovieUnlock(
                                        videoId,
                                        getEpisodeList()[viewModel.index].episode_id,
                                        getEpisodeList()[viewModel.index].from_code,
                                        getEpisodeList()[viewModel.index].urlForAnalysis,
                                        false
                                    )
                                }
                            } else if (it.current_points < it.points_required) {
                                dismissPlayLoading()
                            }
                        }
                        // An existing cache entry keeps its earlier preview flag and only gets the
                        // new url. A new entry takes is_preview from this parse.
                        if (AppConfigModel.getPlayUrlMap().containsKey(key)) {
                            AppConfigModel.getPlayUrlMap()[key!!] =
                                Pair(playUrl, AppConfigModel.getPlayUrlMap()[key]?.second ?: false)
                        } else {
                            AppConfigModel.getPlayUrlMap()[key!!] = Pair(playUrl, it.is_preview)
                        }
                        dispatchPlayerEvent(viewModel.index, it.is_preview)
                    } else {
                        if (it.is_unlocked) {
                            setLoadingAnimation(PlayLoadingAnimation.INTEGRAL_VIP)
                        }
                        if (it.player_tips != null) {
                            handlePlayerTips(it.player_tips)
                        }
                        AppConfigModel.getPlayUrlMap()[key!!] = Pair(playUrl, false)
                        playEpisode(viewModel.index)
                        Log.d("lakPlay", "parseData observe if")
                    }
                    setPlayUrlCache(it.url)
                }
            } ?: run {
                setPlayUrlCache(null)
                Log.d("parse null", "no data")
            }
        }


        viewModel.parseResult.observe(this) {
            it?.let {
                // An empty download url ends the observer with a toast, before any cache or
                // episode is touched.
                if (TextUtils.isEmpty(it.download_url)) {
                    showToast("下载失败，请稍后再试")
                    return@observe
                }
                val downloadUrl = it.download_url.replace("\\/", "/")
                val key = if (TextUtils.isEmpty(getEpisodeList()[viewModel.index].originalUrl)) {
                    getEpisodeList()[viewModel.index].play_url
                } else {
                    getEpisodeList()[viewModel.index].originalUrl
                }
                if (!it.is_free && !it.is_downloadable) {
                    if (it.can_unlock && it.points_required > 0) {
                        viewModel.getDownloadUnlock(
                            videoId,
                            getEpisodeList()[viewModel.index].episode_id,
                            getEpisodeList()[viewModel.index].from_code
                        )
                    } else {
                        if (AppConfigModel.getPlayUrlMap().containsKey(key)) {
                            AppConfigModel.getPlayUrlMap()[key!!] =
                                Pair(downloadUrl, AppConfigModel.getPlayUrlMap()[key]?.second ?: false)
                        } else {
                            AppConfigModel.getPlayUrlMap()[key!!] = Pair(downloadUrl, false)
                        }
                        playEpisode(it.position)
                        // The episode's play_url is replaced with the download url before the
                        // download starts, so the download uses the resolved address.
                        getEpisodeList()[it.position].play_url = downloadUrl
                        startDownload(it.position)
                    }
                } else {
                    if (AppConfigModel.getPlayUrlMap().containsKey(key)) {
                        AppConfigModel.getPlayUrlMap()[key!!] =
                            Pair(downloadUrl, AppConfigModel.getPlayUrlMap()[key]?.second ?: false)
                    } else {
                        AppConfigModel.getPlayUrlMap()[key!!] = Pair(downloadUrl, false)
                    }
                    playEpisode(it.position)
                    getEpisodeList()[it.position].play_url = downloadUrl
                    startDownload(it.position)
                    // The episode UI is refreshed only for the episode now selected on a type 1
                    // source when that episode was using a preview url.
                    if (playFromList.isNotEmpty()
                        && playFromList[currentResourceIndex].type == 1
                        && it.position == viewModel.index
                        && getEpisodeList()[it.position].isPreviewUrl
                    ) {
                        updateEpisodeUi(currentResourceIndex, isAutoPlay)
                        isRequestPending = false
                    }
                }
            }
        }

        viewModel.favorites.observe(this) {
            it?.let {
                if (videoDetail?.is_collect == true) {
                    if (NetworkUtil.isConnected(this))
                        mInfoFragment?.setCollectedState(false)
                    videoDetail?.is_collect = false
                    // When the collect count has no value, minus and plus give null, so null is
                    // posted.
                    AppConfigModel.getCollectCount()
                        .postValue((AppConfigModel.getCollectCount().value?.minus(1)))
                } else {
                    if (NetworkUtil.isConnected(this))
                        mInfoFragment?.setCollectedState(true)
                    videoDetail?.is_collect = true
                    AppConfigModel.getCollectCount()
                        .postValue((AppConfigModel.getCollectCount().value?.plus(1)))
                }
            }
        }
        viewModel.historyList.observe(this) {
            videCopyList.clear()
            videCopyList.addAll(it)
        }
        App.getEventViewModel().refreshPlayerEvent.observe(this) {
            if (it == true) {
                refreshPlayer()
            }
        }
        App.getEventViewModel().screenSelectEvent.observe(this) {
            if (it == true) {
                // The event is set back to false before the dialog opens. Otherwise the sticky
                // true value would reopen the dialog when the observer fires again.
                App.getEventViewModel().screenSelectEvent.value = false
                val dialog = ScreenSelectDialog(
                    this,
                    getEpisodeList(),
                    viewModel.index,
                    ScreenSelectListener(this@VideoPlayerActivity3)
                )
                // The window is prepared before show and the navigation bar is hidden after show.
                // Hiding it requires the dialog's window to exist.
                NavigationBarUtil.prepareWindow(dialog.window)
                dialog.show()
                NavigationBarUtil.hideNavigationBar(dialog.window)
                NavigationBarUtil.restoreWindow(dialog.window)
            }
        }

        viewModel.barrage.observe(this) {
            addDanmaku(it, true)
            barrageList.add(it)
            // Barrages are kept ordered by time after each single addition. Sorting is skipped
            // while the list has zero or one item.
            if (barrageList.size > 1) {
                barrageList.sortBy { barrage -> barrage.time }
            }
        }
        viewModel.barrages.observe(this) {
            val barrageList = ArrayList<BarrageBean>()
            if (it.isNotEmpty()) {
                it.forEach { barrage ->
                    if (barrage.status != 0 || (barrage.status == 0 && barrage.user_id == MMKVUtil.getUserId())) {
                        barrageList.add(barrage)
                    }
                }
                addDanmakus(barrageList)
                this.barrageList.addAll(barrageList)
            }
            // Progress is kept in seconds and the danmaku seek takes milliseconds, so 12.5 s
            // becomes 12500. The seek runs even when the list is empty.
            seekDanmakuTo((playProgressSeconds * 1000).toLong())

        }
        this.commentVM.commentCount.observe(this) { count ->
            this.binding.tvCommentCount.text = if (count > 99) "99+" else "$count"
        }
        viewModel.unlockRequired.observe(this) {
            if (it != null) {
                unlockRequiredBean = it
                if (it.points_required > 0) {
                    // Unlocking goes ahead only when the app allows it for this video, no further
                    // points are needed, and the request is not for a download. Otherwise a
                    // preview is shown.
                    if (App.canUnlock(videoId) &&
                        it.points_needed == 0 && !it.isDownload
                    ) {
                        viewModel.getMovieUnlock(
                            videoId,
                            getEpisodeList()[viewModel.index].episode_id,
                            getEpisodeList()[viewModel.index].from_code,
                            getEpisodeList()[viewModel.index].urlForAnalysis,
                            false
                        )
                        unlockDialog?.dismiss()
                    } else {
                        dismissPlayLoading()

                        // The preview hint appears 2500 ms after the play loading is dismissed. A
                        // user who is not logged in also sees the login prompt in it.
                        countdownHandler.postDelayed({
                            showPlayLoadingAnimation(
                                PlayLoadingAnimation.INTEGRAL_VIP,
                                "正在预览视频",
                                "${if (MMKVUtil.isLogin()) "" else "登录后可解锁"}观看完整版"
                            )
                        }, 2500L)

                    }
                } else {
                    // A download with points still needed is unlocked for the given episode ids.
                    // The last argument tells whether an episode name is present.
                    if (it.isDownload && it.points_needed > 0) {
                        viewModel.getMovieUnlock(
                            videoId,
                            it.episode_ids,
                            getEpisodeList()[viewModel.index].from_code,
                            getEpisodeList()[viewModel.index].urlForAnalysis,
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
                        if (AppConfigModel.getPlayUrlMap().containsKey(key)) {
                            // A cached entry flagged as preview is only cleared to false. Without
                            // a cached entry, or with one that is not a preview, playback is
                            // reset.
                            if (AppConfigModel.getPlayUrlMap()[key]!!.second) {
                                AppConfigModel.getPlayUrlMap()[key!!] =
                                    Pair(AppConfigModel.getPlayUrlMap()[key]!!.first, false)
                            } else {
                                resetPlay()
                            }
                        } else {
                            resetPlay()
                        }
                    }
                }
            } else {
                resetPlay()
                showToast("解锁异常")
            }
        }
        viewModel.movieUnlock.observe(this) {
            if (it == null) {
                setPlayUrlCache(null)
            } else if (it.isDownload || it.total_unlock > -1) {
                resetPlay()
            }
            isRequestPending = false
        }

        App.getEventViewModel().loginStateEvent.observe(this) {
            refreshLoginHint()
        }
        App.getEventViewModel().downloadDeleteEvent.observe(this) {
            videoRecordList = CacheUtil.getDownloadList()
            // reset the download state of every episode from the download list
            for (i in getEpisodeList()) {
                i.setDownloading(false)
                i.setDownlaoded(false)
                for (j in videoRecordList) {
                    // The task key has the form
                    // videoId_sourceName_sourceIndex_episodeIndex_sourceCode. For example, video
                    // 7, source "A" at index 0, episode 3 and code "x" give "7_A_0_3_x". An
                    // episode counts as downloading when this key matches a record, and as
                    // downloaded only when a local path also exists.
                    val c =
                        "${videoId}_${playFromList[currentResourceIndex].name}_${currentResourceIndex}_${getEpisodeList().indexOf(i)}_${
                            playFromList[currentResourceIndex].code
                        }"
                    if (c == j.getTaskKey()) {
                        i.setDownloading(true)
                        i.setDownlaoded(videoRecordList.getLocalPath2(c).isNotEmpty())
                    }
                }
            }
            // The adapter is refreshed only after it has been created, since it is initialised
            // later than this observer.
            if (::teleplayAdapter.isInitialized) {
                teleplayAdapter.refreshData()
                mInfoFragment?.refreshEpisodes()
            }
            LogUtil.d("xxx", "-----notifyDownloadDeleteChangeData-----")
        }
    }

}
