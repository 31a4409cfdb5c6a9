/*
 * Drives the personal-center screen: it shows the user's profile, points, invite count, notice
 * badge, a banner image and a row of recently played videos, and sends each entry row to its
 * screen or to login. Profile data comes from the view model, from app-wide refresh events and
 * from the local cache read in onResume. Download state arrives through a one-shot infos callback
 * and through a listener that lazyLoadData adds to App.downloadListeners and onDestroy removes.
 * Both feed downloadingList, whose size is the download badge. A main-looper handler, held through
 * a weak reference, repeats a check every five seconds while the device reports root and network,
 * and may end the process.
 */
package com.nornenix.hhvideo.ui.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jeffmony.downloader.VideoDownloadManager2
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.listener.IDownloadInfosCallback
import com.jeffmony.downloader.model.VideoTaskItem
import com.jeffmony.downloader.utils.LogUtils
import com.jeffmony.downloader.utils.WorkerThreadHandler
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showStringToast
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FgMineBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.HomeRecemdItemBean
import com.nornenix.hhvideo.model.HomeRecomdBean
import com.nornenix.hhvideo.model.ShareInfoBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.home.MessageActivity
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.intergalvideo.MyIntergalVideoActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.player.DetailFeedbackWindow
import com.nornenix.hhvideo.ui.point.InvitePointDetailActivity
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.ui.vodownload.DownListActivity2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.RootUtils
import com.nornenix.hhvideo.utils.config.backupUrl
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.MineViewModel
import java.lang.ref.WeakReference

class MineFragment : BaseFragment<MineViewModel, FgMineBinding>() {
    /**
     * Latest adverts from the view model; each emission clears and refills it, and only the first
     * entry is ever displayed.
     */
    private var adsList: MutableList<AdsBean> = ArrayList()
    private var shareBean: ShareInfoBean? = null
    /**
     * Assigned only from a non-null view-model value or from cached user info, each time just
     * before bindUserInfo reads it.
     */
    private lateinit var userInfoBean: UserInfoBean
    /**
     * Tasks counted by the download badge. A full rebuild replaces it, and listener events add or
     * remove single items; duplicates are detected with VideoTaskItem equality through contains.
     */
    private var downloadingList: MutableList<VideoTaskItem> = ArrayList()
    /**
     * Full, unfiltered task list from the last rebuild; it is cached and pushed to App.
     */
    private var downloadItems: MutableList<VideoTaskItem> = ArrayList()

    /**
     * Created on first access; onDestroy clears whatever messages it still holds.
     */
    private val weakHandler: WeakReferenceHandler by lazy {
        WeakReferenceHandler(this)
    }

    companion object {}

    override fun initListener() {
        super.initListener()
        mBinding.llShare.setOnClickListener { openShare(it) }
        mBinding.llHistory.setOnClickListener { openHistory(it) }
        mBinding.llCollect.setOnClickListener { openCollect(it) }
        mBinding.llDownload.setOnClickListener { openDownloadList(it) }
        mBinding.llIntegralVideo.setOnClickListener { openMyIntegralVideo(it) }
        mBinding.llIntegralShop.setDebouncedClickListener {
            if (MMKVUtil.isLogin) {
                Router.openWebPage(requireContext(), "积分商城", pointsMallUrl)
            } else {
                LoginActivity.start(activity)
            }
        }
        mBinding.llMessage.setOnClickListener { openMessage(it) }
        mBinding.llAbout.setOnClickListener { openAboutMe(it) }
        mBinding.llSetting.setOnClickListener { openSetting(it) }
        mBinding.feedbackLayout.setOnClickListener { showFeedbackWindow(it) }
        mBinding.llInvitePoint.setOnClickListener { openInvitePoint(it) }
        mBinding.llIntegralTask.setOnClickListener { openIntegralTask(it) }

        // The service row is wired only when backupUrl is non-empty; otherwise the row is hidden.
        if (!TextUtils.isEmpty(backupUrl)){
            mBinding.llService.setOnClickListener { openRouterWeb(it)  }
        }else{
            mBinding.llService.visibility = View.GONE
        }
        mBinding.llUserInfo.setOnClickListener { openUserInfoPage(it) }
        // Every level of user_index is null-checked before the image is read; openUserIndex checks
        // the same levels before it reads url.
        if (AppConfigModel.hasAdvertData()&&AppConfigModel.advertData.user_index != null&&AppConfigModel.advertData.user_index.data != null&&AppConfigModel.advertData.user_index.data.image.isNotEmpty()) {
            GlideUtil.loadImage(mActivity, mBinding.adsImg, AppConfigModel.advertData.user_index.data.image,4   )
            // Applies the login-dependent top margin now that the banner will be shown.
            updateTopMargin()
            mBinding.adsImg.visibility = View.VISIBLE
        } else {
            mBinding.adsImg.visibility = View.GONE
        }
        // The click listener is set even when the banner is hidden; openUserIndex re-checks the
        // advert data before opening anything.
        mBinding.adsImg.setOnClickListener {
            openUserIndex(it)
        }
        mBinding.ivLevel.setOnClickListener {
            showPointsDialog(it)
        }
    }


    override fun createObserver() {
        super.createObserver()
        val adsData = mViewModel.adverts
        // Observers are tied to the fragment's own lifecycle rather than the view's.
        adsData.observe(this) {
            adsList.clear()
            adsList.addAll(it)
            // This can replace the image that initListener loaded from the advert config, so
            // whichever source loads last decides what the banner shows.
            showAds(adsList, mBinding.adsImg)
        }
        val shareData = mViewModel.shareInfo
        shareData.observe(this) {
            shareBean = it
        }
        val userInfoData = mViewModel.userInfo
        userInfoData.observe(this) {
            // Null emissions are ignored, so the last bound profile stays on screen.
            if (it != null) {
                userInfoBean = it
                bindUserInfo(userInfoBean)
            }
        }
        val updateAdsEvent = App.eventViewModel.updateAdsEvent
        updateAdsEvent.observe(this) {
            if (it) {
                if (AppConfigModel.hasRecommendData()) {
                    updateMineView(AppConfigModel.recommendData)
                }
                // Resetting the event to false consumes it; the resulting false emission reaches
                // this observer and does nothing.
                App.eventViewModel.updateAdsEvent.value = false
            }
        }
        val homeSuccess = App.eventViewModel.homeSuccessEvent
        homeSuccess.observe(this) {
            if (it) {
                if (AppConfigModel.hasRecommendData()) {
                    updateMineView(AppConfigModel.recommendData)
                }
            }
        }

        val updateUserEvent = App.eventViewModel.userInfoRefreshEvent
        updateUserEvent.observe(this) {
            if (it) {
                // Reads the cached profile rather than waiting for the view model.
                val userInfo = CacheUtil.getUserInfo()
                if (userInfo != null) {
                    userInfoBean = userInfo
                    bindUserInfo(userInfoBean)
                }
            }
        }

        val downloadEvent = App.eventViewModel.downloadChanged
        downloadEvent.observe(this) {
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in lazyLoadData so the destroyed fragment stops receiving
        // download events.
        App.downloadListeners.remove(downloadListener)
        VideoDownloadManager2.getInstance().removeDownloadInfosCallback(downloadInfosCallback)
        // A null token removes every pending message, which stops the five-second loop and any
        // queued exit message.
        weakHandler.removeCallbacksAndMessages(null)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The transparent status bar is applied only while the fragment is visible.
        if (isVisible) {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).init()
        }
    }


    override fun lazyLoadData() {
        // Starts the loop only if the device is rooted and online at load time; each tick checks
        // both conditions again.
        if (RootUtils.isRooted() && NetworkUtil.isNetworkAvailable(mActivity)) {
            // Message 1000 first fires after 5000 ms.
            weakHandler.sendEmptyMessageDelayed(
                1000,
                5000
            )
        }
        // The playback row is filled here only for logged-in users; updateMineView checks login
        // again per section.
        if (MMKVUtil.isLogin) {
            if (AppConfigModel.hasRecommendData()) {
                updateMineView(AppConfigModel.recommendData)
            }
        }
        // The listener is registered before the fetch, so live events and the initial list both
        // reach downloadingList; handleDownloadList rebuilds it when the fetch answers.
        App.downloadListeners.add(downloadListener)
        VideoDownloadManager2.getInstance().fetchDownloadingInfos(downloadInfosCallback)
        LogUtils.d("ddddM", "${CacheUtil.getDownloadList().size}")
    }

    override fun initData() {}

    /**
     * A nested rather than inner class, holding the fragment weakly so queued messages do not keep
     * it reachable.
     */
    class WeakReferenceHandler(obj: MineFragment) : Handler(Looper.getMainLooper()) {
        private val weakReference: WeakReference<MineFragment> = WeakReference(obj)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the fragment has been collected the message is dropped without being re-sent,
            // which ends the loop.
            if (weakReference.get() == null) return
            when (msg.what) {
                1000 -> {
                    // Reschedules before checking, so the check keeps repeating every five seconds
                    // even when the conditions below fail on this tick.
                    sendEmptyMessageDelayed(
                        1000,
                        5000
                    )
                    if (RootUtils.isRooted() && NetworkUtil.isNetworkAvailable(weakReference.get()?.context)) {
                        // True when the banner view is currently showing.
                        val isSuspendAd = weakReference.get()?.mBinding?.adsImg?.visibility == View.VISIBLE
                        // Fires only when the config supplies a banner image while the view is not
                        // showing it. Example: user_index image non-empty and adsImg GONE leads to
                        // the toast and a queued 1001.
                        if (!isSuspendAd && AppConfigModel.hasAdvertData()&&AppConfigModel.advertData.user_index != null&&AppConfigModel.advertData.user_index.data != null&&AppConfigModel.advertData.user_index.data.image.isNotEmpty()) {
                            showToast("检测到您当前运行环境不安全，已为您退出程序")
                            // Message 1001 arrives three seconds later and falls into the else
                            // branch.
                            sendEmptyMessageDelayed(1001, 3000)
                        }
                    }
                }
                else -> {
                    // Any message code other than 1000 terminates the process with status 0.
                    System.exit(0)
                }
            }
        }

    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the returned root itself.
        val binding = FgMineBinding.inflate(inflater, container, false)
        mBinding = binding
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The logged-out placeholders are reapplied on every resume, which clears any profile
        // shown before logout.
        if (!MMKVUtil.isLogin) {
            mBinding.ivAvatar.setImageResource(R.drawable.ic_mine_no_login)
            mBinding.nickNameTv.setText("点击登录")
            mBinding.uidTv.visibility = View.GONE
            mBinding.ivLevel.visibility = View.GONE
            mBinding.tvIntegral.text = "0"
            mBinding.tvInviteNum.text = "0"
        } else {
            // Starts a fresh request and, meanwhile, binds the cached profile so the screen fills
            // at once.
            mViewModel.requestUserInfoData(false)
            val userInfo = CacheUtil.getUserInfo()
            if (userInfo != null) {
                userInfoBean = userInfo
                bindUserInfo(userInfo)
            }

        }
        if (AppConfigModel.hasAppConfig()) {
            // The badge shows how many notices the server has beyond the count stored under
            // "notice" when messages were last opened. Example: server 7, stored 4 gives "3";
            // server 4, stored 9 hides the badge.
            val serNotice = AppConfigModel.appConfig.new_notice.toInt()
            val localNotice = MMKVUtil.getInt("notice")
            if (serNotice != localNotice) {
                if (serNotice > localNotice!!) {
                    mBinding.tvNoticeCount.visibility = View.VISIBLE
                    mBinding.tvNoticeCount.text = (serNotice - localNotice).toString()
                } else {
                    mBinding.tvNoticeCount.visibility = View.GONE
                }
            } else {
                mBinding.tvNoticeCount.visibility = View.GONE
            }
        }
        // Rebuilds the download badge from the manager's current items on each resume.
        refreshDownloadingTasks()
    }

    private fun openShare(view: View) {
        ShareDetailActivity.start(mActivity)
    }

    private fun showFeedbackWindow(view: View) {
        if (MMKVUtil.isLogin) {
            val feedbackWindow =
                activity?.let { DetailFeedbackWindow(it, "个人中心 ", requireActivity(), requireActivity()) }
            feedbackWindow?.showAtLocation(activity?.window?.decorView, Gravity.BOTTOM, 0, 0)
            feedbackWindow?.showAsDropDown(mBinding.feedbackLayout)
        } else {
            showStringToast(R.string.str_please_login)
            LoginActivity.start(getActivity())
        }

    }

    private fun openInvitePoint(vue: View) {
        if (MMKVUtil.isLogin) {
            InvitePointDetailActivity.start(mActivity)
        } else {
            LoginActivity.start(getActivity())
        }
    }

    private fun openIntegralTask(view: View) {
        if (MMKVUtil.isLogin) {
            IntegralTaskActivity.start(mActivity)
        } else {
            LoginActivity.start(getActivity())
        }
    }
    private fun openRouterWeb(view: View) {
        Router.openContent(context,"", "", false,true)

    }
    private fun openUserInfoPage(view: View) {
        if (MMKVUtil.isLogin) {
            MineUserInfoActivity.start(getActivity())
        } else {
            LoginActivity.start(getActivity())
        }
    }

    private fun openUserIndex(view: View) {
        // Checks the same levels as the banner load in initListener, except the image, before
        // reading url.
        if (AppConfigModel.hasAdvertData()&&AppConfigModel.advertData.user_index != null&&AppConfigModel.advertData.user_index.data != null){
            val url=AppConfigModel.advertData.user_index.data.url
            Router.openBrowser(mActivity,url)
        }
    }

    private fun showPointsDialog(view: View) {
        // The dialog is created from a builder with no content; its layout is installed on the
        // window after show.
        val builder = AlertDialog.Builder(mActivity, R.style.dialog)
        val dialog = builder.create()
        val confirm = View.inflate(mActivity, R.layout.dialog_confirm, null)
        val textView = confirm.findViewById<TextView>(R.id.txtContent)
        textView.text = "获取积分可以提高等级"
        val btnA = confirm.findViewById<TextView>(R.id.btnA)
        btnA.text = "知道了"
        val textViewB = confirm.findViewById<TextView>(R.id.btnB)
        textViewB.text = "获取积分"
        btnA.setOnClickListener {
            dialog.dismiss()
        }
        textViewB.setOnClickListener {
            //分享
            ShareDetailActivity.start(mActivity)
            dialog.dismiss()
        }
        dialog.show()
        // The content view is set after show because AlertDialog installs its own content while it
        // is being shown, which would replace a view set earlier.
        dialog.window?.setContentView(confirm)
        // Clearing this flag lets the dialog window interact with the soft keyboard.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    private fun openHistory(view: View) {
        HistoryActivity.start(getActivity())
    }

    private fun openCollect(view: View) {
        CollectActivity.start(getActivity())
    }

    private fun openDownloadList(view: View) {
        DownListActivity2.start(getActivity())
    }

    private fun openMyIntegralVideo(view: View) {
        MyIntergalVideoActivity.start(requireContext())
    }

    private fun openMessage(view: View) {
        if (AppConfigModel.hasAppConfig()) {
            // Storing the server count makes onResume's difference zero, so the notice badge
            // disappears on return; with no app config the click does nothing.
            val serNotice = AppConfigModel.appConfig.new_notice.toInt()
            MMKVUtil.putInt("notice", serNotice)
            MessageActivity.start(getActivity())
        }
    }

    private fun openAboutMe(view: View) {
        AboutMeActivity.start(getActivity())
    }

    private fun openSetting(view: View) {
        SettingActivity.start(getActivity())
    }

    private fun bindUserInfo(bean: UserInfoBean) {
        // Avatar and nickname are persisted and shown only when non-blank, so earlier values stay
        // otherwise.
        if (!bean.avatar.isNullOrBlank()) {
            MMKVUtil.setAvatar(bean.avatar)
            GlideUtil.loadRoundedImage(activity, mBinding.ivAvatar, bean.avatar, 360)
        }
        if (!bean.nickname.isNullOrBlank()) {
            MMKVUtil.setNickname(bean.nickname)
            mBinding.nickNameTv.text = bean.nickname
        }
        // The id is always stored and shown, and the UID label is made visible again after the
        // logged-out reset in onResume.
        MMKVUtil.setUserId(bean.id.toString())
        mBinding.uidTv.text = "UID: ${bean.id}"
        mBinding.uidTv.visibility = View.VISIBLE
        mBinding.tvIntegral.text = bean.integral.toString()
        mBinding.tvInviteNum.text = bean.invite_user_num.toString()
        // The level image is shown only when the profile carries a level; otherwise it is hidden.
        if (bean.level != null) {
            activity?.let {
                Glide.with(it).load(bean.level).into(mBinding.ivLevel)
            }
            mBinding.ivLevel.visibility = View.VISIBLE
        } else {
            mBinding.ivLevel.visibility = View.GONE
        }
        // Login may have just changed, so the banner margin is recomputed.
        updateTopMargin()
    }

    private fun showAds(list: List<AdsBean>, view: ImageView) {
        if (list.isNotEmpty()) {
            mBinding.adsImg.visibility = View.VISIBLE
            // Only the first advert's content is loaded into the banner.
            GlideUtil.loadImageWithPlaceholder(activity, view, list[0].content)
            updateTopMargin()
        } else {
            mBinding.adsImg.visibility = View.GONE
        }
    }

    private fun updateBadge() {
        // Posts the badge refresh through WorkerThreadHandler.runOnUiThread, so views are touched
        // on the UI thread whatever thread calls this method.
        WorkerThreadHandler.runOnUiThread {
            updateBadgeView()
        }
    }
    
    //添加下载任务
    private fun addDownloadTask(item: VideoTaskItem) {
        // Duplicates and items in state 7 are not added; the badge is refreshed either way.
        if (!downloadingList.contains(item)) {
            if (item.taskState != 7) {
                downloadingList.add(item)
            }
        }
        updateBadge()
    }
    
    //更新徽章视图
    private fun updateBadgeView() {
        // The badge shows the list size and hides when the list is empty.
        if (downloadingList.isNotEmpty()) {
            mBinding.tvDownloadCount.visibility = View.VISIBLE
            mBinding.tvDownloadCount.text = downloadingList.size.toString()
        } else {
            mBinding.tvDownloadCount.visibility = View.GONE
        }
    }

    /**
     * Both are assigned once in the init block and kept as fields, so onDestroy can remove the
     * same instances that lazyLoadData registered.
     */
    private val downloadInfosCallback: IDownloadInfosCallback
    private val downloadListener: DownloadListener

    /**
     * Throttle timestamps shared across all tasks, so an event from one task can suppress another
     * task's event for up to two seconds.
     */
    private var lastProgressTime: Long = 0
    private var lastSpeedTime: Long = 0
    
    //下载监听器
    init {
        // Every answer from fetchDownloadingInfos triggers a full rebuild of the lists.
        downloadInfosCallback = IDownloadInfosCallback { items ->
            handleDownloadList(items)
        }
        downloadListener = object : DownloadListener {
            override fun onDownloadDefault(item: VideoTaskItem) {
                postDownloadItem(item)
            }

            override fun onDownloadError(item: VideoTaskItem) {
                postDownloadItem(item)
            }

            override fun onDownloadPause(item: VideoTaskItem) {
                postDownloadItem(item)
            }

            override fun onDownloadPending(item: VideoTaskItem) {
                postDownloadItem(item)
            }

            override fun onDownloadPrepare(item: VideoTaskItem) {
                postDownloadItem(item)
            }

            override fun onDownloadProgress(item: VideoTaskItem) {
                val currentTime = System.currentTimeMillis()
                // Example: with lastProgressTime 0 the first event passes; an event 1500 ms later
                // is dropped, and one 2100 ms after the first passes.
                if (currentTime - lastProgressTime > 2000) {//2秒刷新一次UI
                    postDownloadItem(item)
                    lastProgressTime = currentTime
                }
            }

            override fun onDownloadSpeed(item: VideoTaskItem) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastSpeedTime > 2000) {//2秒刷新一次UI
                    postDownloadItem(item)
                    lastSpeedTime = currentTime
                }
            }

            override fun onDownloadStart(item: VideoTaskItem) {
                postDownloadItem(item)
            }

            override fun onDownloadSuccess(item: VideoTaskItem) {
                // Unlike the other events, this removal runs on the listener's calling thread;
                // only the badge refresh is posted to the UI thread.
                downloadingList.remove(item)
                updateBadge()
            }
        }
    }

    // Rebuilds the downloading list from the manager's callback
    private fun handleDownloadList(items: List<VideoTaskItem>) {
        // Clears and rebuilds the list, leaving out items in state 5 and items with a blank title.
        downloadingList.clear()
        for (item in items) {
            if (item.taskState != 5) {
                if (!downloadingList.contains(item) && !item.title.isNullOrBlank()) {
                    downloadingList.add(item)
                }
            }
        }
        downloadItems.clear()
        downloadItems.addAll(items)
        // The cached copy leaves out state 9, but App.updateTaskItems receives the full list.
        val videoTaskItems = downloadItems.filter {
            it.taskState != 9
        }
        CacheUtil.saveDownloadList(videoTaskItems.toJson())
        App.updateTaskItems(downloadItems)
        updateBadge()
    }
    
    //发布下载项
    private fun postDownloadItem(item: VideoTaskItem?) {
        // Events with no item, an empty groupName or an empty title are ignored.
        if (item != null && item.groupName.isNotEmpty() && item.title.isNotEmpty()) {
            WorkerThreadHandler.runOnUiThread {
                addDownloadTask(item)
            }
        }
    }
    

    //刷新下载中任务
    private fun refreshDownloadingTasks() {
        // Performs the same rebuild as handleDownloadList but reads the manager synchronously; any
        // exception is swallowed and the badge is not refreshed.
        try {
            val list = VideoDownloadManager2.getInstance().dispatchDownloadingItem2()
            downloadingList.clear()
            for (item in list) {
                if (item.taskState != 5) {
                    if (!downloadingList.contains(item) && !item.title.isNullOrBlank()) {
                        downloadingList.add(item)
                    }
                }
            }
            downloadItems.clear()
            downloadItems.addAll(list)
            val videoTaskItems = downloadItems.filter {
                it.taskState != 9
            }
            CacheUtil.saveDownloadList(videoTaskItems.toJson())
            App.updateTaskItems(downloadItems)
            updateBadge()
        } catch (e: Exception) {
        }
    }
    
    //更新顶部边距
    private fun updateTopMargin() {
        // The cast requires adsImg to sit in a LinearLayout. The margin is 16 dp when logged in
        // and 0 otherwise.
        val layoutParams = mBinding.adsImg.layoutParams as LinearLayout.LayoutParams
        val dp = if (MMKVUtil.isLogin) 16 else 0
        layoutParams.topMargin = DensityUtils.dp2px(requireContext(), dp.toFloat())
    }

    /**
     * Only the "index_recommend_playback" section is used; if no such section with items exists
     * for a logged-in user, the row is hidden and the margin recomputed.
     */
    private fun updateMineView(data: Array<HomeRecomdBean>) {
        var isMovieHistory = false
        data.forEach {
            when (it.layout) {
                "index_recommend_playback"->{
                    if (MMKVUtil.isLogin && it.list.size > 0) {
                        mBinding.rvLatest.visibility = View.VISIBLE
                        mBinding.rvLatest.adapter = LatestMovieAdapter(it.list)
                        mBinding.tvPlaybackMore.setOnClickListener { v -> openPlaybackList(v) }
                        isMovieHistory = true
                    }
                }
            }
        }
        if (!isMovieHistory) {
            updateTopMargin()
            mBinding.rvLatest.visibility = View.GONE
        }
    }

    private fun openPlaybackList(view: View){
        Router.openHistory(mActivity)
    }


    /**
     * An inner class so the bind code can use the fragment's context for image loading and
     * navigation.
     */
    private inner class LatestMovieAdapter(datas: List<HomeRecemdItemBean>) : RecyclerView.Adapter<LastestViewHolder>() {
        private var items: List<HomeRecemdItemBean> = datas
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastestViewHolder {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_latest_video, parent, false)
            return LastestViewHolder(rootView)
        }

        override fun onBindViewHolder(holder: LastestViewHolder, position: Int) {
            val itemBean = items[position]
            holder.dynamicText.text = itemBean.movie_dynamic
            holder.titleText.text = itemBean.movie_name
            holder.durationText.text = itemBean.episode_name
            // A blank cover falls back to the bundled default drawable.
            if (itemBean.movie_cover.isNullOrBlank()){
                GlideUtil.loadRoundedResource(context, holder.videoImage, R.drawable.ic_default_big,4)
            }else{
                GlideUtil.loadRoundedUrl(context, holder.videoImage, itemBean.movie_cover, 4)
            }
            holder.videoImage.setOnClickListener {
                // The player receives the movie id, the episode id and the saved playback position
                // as strings.
                val map= mutableMapOf<String,String>()
                map["id"]=itemBean.movie_id
                map["episode_id"]=itemBean.episode_id.toString()
                map["playProgress"]=itemBean.current_time.toString()
                Router.openVideoPlayer(context,map)
            }

        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    private inner class LastestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoImage: ImageView = itemView.findViewById(R.id.video_img)
        val dynamicText: TextView = itemView.findViewById(R.id.video_dynamic)
        val durationText: TextView = itemView.findViewById(R.id.esptime)
        val titleText: TextView = itemView.findViewById(R.id.video_title)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressHistory)
        private val itemLayout: RelativeLayout = itemView.findViewById(R.id.item)
    }


}
