package com.nornenix.hhvideo.ui.player

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.utils.update.CustomProgressDialog
import com.tencent.liteav.demo.superplayer.model.utils.VideoGestureDetector
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen
import java.util.Timer

class VideoPlayerActivity3 : BaseVMActivity<PlayerViewModel, ActivityVideoPlayer3Binding>(),
    VodMoreViewFullScreen.Callback,
    VodMoreView.Callback,
    FastForwardFullScreenView.Callback,
    VideoInfoFragment.VideoInfoInterface {

    private var isFullScreen: Boolean = false
    private var settingsPop: WindowPlayerSettingsPop? = null
    private var progressTimer: Timer? = null
    private var brightness: Float = 0f
    private var gestureDetector: VideoGestureDetector? = null
    private var isPlayError: Boolean = false
    private var isSeeking: Boolean = false
    private var unlockRequiredBean: MovieUnlockRequiredBean? = null
    private var videoDetail: VideoDetailBean? = null
    private var customDialog: CustomProgressDialog? = null
    private var integralPlayUrlDialog: IntegralPlayUrlDialog? = null
    private var currentEpisodeIndex2: Int = 0
    private var isCollected: Boolean = false
    private var isBatchDownload: Boolean = false
    lateinit var videoTaskItem: VideoTaskItem2
    private var autoPlayEnabled: Boolean = false
    private var isLoading: Boolean = false
    private var isAutoPlay2: Boolean = false
    private var isFullScreen2: Boolean = false
    private var pendingSeek: Int = 0
    private var playbackSpeed: Float = 2.0f

    internal fun setLoadingState(animation: PlayLoadingAnimation, s: String = "", s1: String = "") {
        when (animation) {
            PlayLoadingAnimation.NORMAL -> {
                mBinding.progressTipsLayout.visibility = View.VISIBLE
                mBinding.progressTipsText.visibility = View.VISIBLE
                mBinding.progressTipsText2.visibility = View.GONE
                mBinding.tipsStartIcon.visibility = View.GONE
                // An empty message leaves the tip layout visible with its previous text and skips
                // the animation entirely.
                if (TextUtils.isEmpty(s)) return
                mBinding.progressTipsText.text = s
                mBinding.progressTipsLayout.clearAnimation()
                val objectAnimator: ObjectAnimator = if (!isFullScreen2) {
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", 0f, -mBinding.progressTipsLayout.height.toFloat())
                } else {
                    // In full screen the tip slides three times its own height instead of one;
                    // with a 40 px layout that is -120 px rather than -40 px.
                    ObjectAnimator.ofFloat(mBinding.progressTipsLayout, "translationY", 0f, -(mBinding.progressTipsLayout.height * 3.0).toFloat())
                }
                objectAnimator.duration = 150
                // Only the slide-up animation depends on playback: the tip is made visible and its
                // text set even when the player is paused, so a paused player shows the tip
                // without moving it.
                if (!player.isPlaying) return
                objectAnimator.start()
            }

            PlayLoadingAnimation.INTEGRAL_VIP -> {
                mBinding.progressTipsLayout.visibility = View.VISIBLE
                mBinding.progressTipsText.visibility = View.VISIBLE
                // The second line and the start icon appear only when s1 is non-empty, and they
                // always change visibility together.
                mBinding.progressTipsText2.visibility = if (TextUtils.isEmpty(s1)) View.GONE else View.VISIBLE
                mBinding.tipsStartIcon.visibility = if (TextUtils.isEmpty(s1)) View.GONE else View.VISIBLE
                mBinding.progressTipsText.text = s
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
                    // STOP plays the reverse slide, from the raised offset back to 0, so a later
                    // NORMAL or INTEGRAL_VIP call starts again from the resting position.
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

    private fun onStopDlnaClick(activity: VideoPlayerActivity3, obj: View) {
        LelinkSourceSDK.getInstance().stopPlay()
        activity.mBinding.playerDlnaLayout.visibility = View.GONE
        activity.mBinding.playerView.onCastStopped()
        // Danmaku resumes only if it was prepared and paused; otherwise it is left as it is.
        if (activity.mBinding.danmakuView.isPrepared && activity.mBinding.danmakuView.isPaused) {
            activity.mBinding.danmakuView.resume()
            return
        }
    }

    private fun onPauseClick(activity: VideoPlayerActivity3, obj: View) {
        // The projection popup is shown before playback is paused, and the button then shows the
        // play icon.
        activity.showProjectionPopup()
        activity.player.pause()
        activity.mBinding.playPauseButton.setImageResource(R.drawable.ic_play)
    }

    private fun updateGestureLayout() {
        val layoutParams2 = mBinding.superplayerGestureProgress.layoutParams as RelativeLayout.LayoutParams
        // -2 is WRAP_CONTENT for both dimensions.
        layoutParams2.width = -2
        layoutParams2.height = -2
        // Rule 13 is CENTER_IN_PARENT and 14 is CENTER_HORIZONTAL. In the small player, full
        // centering is removed and a 300 px top margin is applied. In either full-screen mode the
        // view is centered, but the earlier top margin is not cleared.
        if (!isFullScreen && !isFullScreen2) {
            layoutParams2.topMargin = 300
            layoutParams2.removeRule(13)
            layoutParams2.addRule(14, -1)
        } else {
            layoutParams2.addRule(13, -1)
        }
    }

    private fun onErrorRetryClick(activity: VideoPlayerActivity3, obj: View) {
        try {
            activity.let {
                if (it.isPlayError) {
                    // A parse error restarts URL parsing for the current episode; a stalled load
                    // reuses the URL that was already parsed without asking for it again.
                    it.viewModel.requestParse(it.episodeList[it.viewModel.index].from_code, it.episodeList[it.viewModel.index].urlForAnalysis, it.episodeList[it.viewModel.index].episode_id, true)
                    it.mBinding.playerErrorLayout.visibility = View.GONE
                } else if (it.isLoading) {
                    it.mBinding.playerErrorLayout.visibility = View.GONE
                    it.onUrlParsed(it.currentPlayUrl)
                }
                it.mBinding.playerLoadingLayout.visibility = View.VISIBLE
                // resourceLists is indexed by currentEpisodeIndex2 while the episode lists use
                // viewModel.index; the two indices are independent. Any index or lateinit failure
                // here is caught below, so the loading layout may be left half-updated.
                it.updateLoadingAnimation(if (it.resourceLists[it.currentEpisodeIndex2].type == 1) PlayLoadingAnimation.INTEGRAL_VIP else PlayLoadingAnimation.NORMAL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initVodMoreView() {
        // playbackSpeed starts at 2.0f, so both the local view and the bound view are set to that
        // speed until it is read back below.
        val vodMoreViewFullScreen: VodMoreViewFullScreen = VodMoreViewFullScreen(this, playbackSpeed)
        mBinding.vodMoreFullScreenView.setDoublePlaySpeed(playbackSpeed)
        // Skip positions are stored in milliseconds and shown in seconds
        val number = MMKVUtil.getSkipStart(videoId)
        if (number != null) {
            // Integer division drops any sub-second remainder, so a stored 95500 ms shows as 95 s.
            mBinding.vodMoreFullScreenView.setSkipStartValue(number.toInt()/1000)
        }

        val number1 = MMKVUtil.getSkipEnd(videoId)
        if (number1 != null) {
            mBinding.vodMoreFullScreenView.setSkipEndValue(number1.toInt()/1000)
        }
        mBinding.vodMoreFullScreenView.setVisibility(View.VISIBLE)
        mBinding.vodMoreFullScreenView.setSkipCallBack(object : VodMoreViewFullScreen.SkipCallBack {
            override fun skipEnd(seconds: Int) {
                // Seconds from the picker are stored back as milliseconds, so 95 s is saved as
                // 95000 ms.
                MMKVUtil.setSkipEnd(seconds*1000, videoId)
            }

            override fun skipStart(seconds: Int) {
                MMKVUtil.setSkipStart(seconds*1000, videoId)
            }
        })
        // This checks the local full-screen view created above, not the one in the binding, so the
        // speed is read back only if that instance reports GONE.
        if (vodMoreViewFullScreen.getVisibility() == View.GONE) {
            val doublePlaySpeed: Number = vodMoreViewFullScreen.getDoublePlaySpeed()
            playbackSpeed = doublePlaySpeed.toFloat()
        }
    }

    private fun onSaveClick(activity: VideoPlayerActivity3, obj: View) {
        // The current resource lists are cached as JSON under videoId before the player is reset,
        // so they are available after the reset.
        CacheUtil.savePlayResource(activity.videoId, activity.resourceLists.toJson())
        activity.resetPlayer()
    }

    private fun showUnlockDialog(z: Boolean) {
        // No dialog opens for a user who is not logged in or when no unlock requirement has been
        // received.
        if (MMKVUtil.isLogin) {
            val movieUnlockRequiredBean = unlockRequiredBean
            if (movieUnlockRequiredBean != null) {
                // An unlock bean with no episode name falls back to the name of the episode at
                // viewModel.index.
                val string = if (TextUtils.isEmpty(movieUnlockRequiredBean.episode_name)) episodeList[viewModel.index].episode_name else movieUnlockRequiredBean.episode_name
                // If the unlock dialog is already showing, its contents and auto-replay flag are
                // refreshed in place, which avoids stacking a second dialog.
                if (integralPlayUrlDialog != null && integralPlayUrlDialog!!.dialog != null && integralPlayUrlDialog?.dialog?.isShowing == true) {
                    integralPlayUrlDialog?.updateData(videoDetail?.name ?: "", string, movieUnlockRequiredBean)
                    if (integralPlayUrlDialog != null) {
                        integralPlayUrlDialog!!.setAutoRePlayActive(z)
                        return
                    }
                    return
                }
                integralPlayUrlDialog = IntegralPlayUrlDialog(activityResultLauncher, videoId, videoDetail?.name ?: "", string, movieUnlockRequiredBean, unlockCallBack = {
                    viewModel.requestMovieUnlock(videoId, movieUnlockRequiredBean.episode_ids, episodeList[viewModel.index].from_code, episodeList[viewModel.index].urlForAnalysis, false, !TextUtils.isEmpty(movieUnlockRequiredBean.episode_name), true)
                    isSeeking = false
                }, skipUnlockCallback = { enabled: Boolean ->
                    App.setSkipUnlock(videoId, enabled)
                }, dismissCallback = {
                    if (isResourceLoaded(this@VideoPlayerActivity3)) {
                        // On dismissal, if a resource is already loaded, the loading tip is
                        // stopped and the panel hidden. Otherwise the player is reset.
                        setLoadingAnimation(this@VideoPlayerActivity3, PlayLoadingAnimation.STOP)
                        hidePanel(this@VideoPlayerActivity3)
                    } else {
                        resetPlayer()
                    }
                }, showSkip = !TextUtils.isEmpty(movieUnlockRequiredBean.episode_name), isLandscape = requestedOrientation == 0, isAutoRePlayActive = z, successCallback = {
                    refreshEpisodeList(this@VideoPlayerActivity3)
                    showPlayLoadingAnimation(this@VideoPlayerActivity3, PlayLoadingAnimation.INTEGRAL_VIP, "正在预览视频", ((if (MMKVUtil.isLogin) "" else "登录后可解锁") + "观看完整版"))
                    setCreateTime(this@VideoPlayerActivity3, System.currentTimeMillis())
                }, onRewardedCallback = {
                    viewModel.requestRewardedUnlock(videoId, movieUnlockRequiredBean.episode_ids, episodeList[viewModel.index].from_code)
                }, onAutoReplayCallBack = {
                    viewModel.requestParse(episodeList[viewModel.index].from_code, episodeList[viewModel.index].urlForAnalysis, episodeList[viewModel.index].episode_id, false, false, true)
                }).also {
                    it.showDialog(this@VideoPlayerActivity3)
                }
            }
        }
    }

    private fun onEmptyClick(obj: View) {
    }

    private fun onCloseInfoClick(activity: VideoPlayerActivity3, obj: View) {
        activity.mBinding.infoLayout.visibility = View.GONE
    }

    private lateinit var downloadTasks: List<VideoTaskItem2>
    lateinit var episodeList: List<PlayResourceItemBean>
    private lateinit var resourceLists: List<PlayResourceListBean>
    private lateinit var currentPlayUrl: String
    private lateinit var videoId: String
    private lateinit var cacheKey: String
    @SuppressLint("HandlerLeak")
    private val loadingHandler: Handler = Handler(Looper.getMainLooper())
    private lateinit var recommendList: List<RecommendListBean>
    private lateinit var adsList: List<AdsBean>
    private lateinit var barrageText: String


}
