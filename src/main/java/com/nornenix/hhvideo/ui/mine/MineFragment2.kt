/*
 * Shows the "mine" tab: a profile header, an unread-notice badge, an active-download count, an
 * advert banner and a recently-watched strip, and sends taps on each row to another activity, with
 * guarded rows sending users who are not logged in to LoginActivity instead. Data comes from
 * MineViewModel LiveData, app-wide events in App.eventViewModel and cached values in
 * AppConfigModel, CacheUtil and MMKVUtil, and each path ends in bindUserInfo, showAds or
 * showPlaybackList writing into mBinding. onResume either resets the header to a logged-out state
 * or requests fresh user info, then recomputes the badge and calls startFlow. onPause cancels
 * view-model requests. When the device is reported rooted and online, a main-looper handler polls
 * every five seconds and can show a toast and end the process.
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
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.fragment.BaseFragment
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
import com.nornenix.hhvideo.ui.exodownload.ExoDownListActivity
import com.nornenix.hhvideo.ui.home.MessageActivity
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.intergalvideo.MyIntergalVideoActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.player.DetailFeedbackWindow
import com.nornenix.hhvideo.ui.point.InvitePointDetailActivity
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.RootUtils
import com.nornenix.hhvideo.utils.config.backupUrl
import com.nornenix.hhvideo.utils.config.isEnabled
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.MineViewModel
import java.lang.ref.WeakReference

class MineFragment2 : BaseFragment<MineViewModel, FgMineBinding>() {

    /**
     * Refilled on every adverts emission (clear, then addAll), so showAds always sees the latest
     * list, and only its first entry is ever displayed.
     */
    private var adsList = mutableListOf<AdsBean>()
    private var shareBean: ShareInfoBean? = null
    /**
     * Assigned just before every bindUserInfo call in the observers and onResume; reading it
     * before any of those assignments throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfoBean: UserInfoBean
    private var taskList = mutableListOf<VideoTaskItem2>()
    /**
     * Built lazily on first use by initData or onDestroy; it holds the fragment only weakly, so
     * the delayed messages it posts do not keep the fragment reachable.
     */
    private val weakHandler by lazy { WeakReferenceHandler(this) }

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FgMineBinding.inflate(inflater, container, false)
        // Stored before returning because every other method reads the binding through mBinding
        // rather than a local.
        mBinding = binding
        return mBinding.root
    }

    override fun initData() {
        super.initData()
        // 启动ROOT检测
        if (RootUtils.isRooted() && NetworkUtil.isNetworkAvailable(mActivity)) {
            weakHandler.sendEmptyMessageDelayed(1000, 5000)
        }

        if (MMKVUtil.isLogin) {
            // For a logged-in user, recommend data already cached in AppConfigModel fills the
            // recently-watched strip without waiting for homeSuccessEvent.
            if (AppConfigModel.hasRecommendData()) {
                showPlaybackList(AppConfigModel.recommendData)
            }
        }

        with(mBinding) { isEnabled }
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        mBinding.shareLayout.setOnClickListener {
            ShareDetailActivity.start(mActivity)
        }

        mBinding.llHistory.setOnClickListener {
            HistoryActivity.start(activity)
        }

        mBinding.llSave.setOnClickListener {
            CollectActivity.start(activity)
        }

        mBinding.downloadLayout.setOnClickListener {
            ExoDownListActivity.start(activity)
        }
        mBinding.llIntegralDown.setOnClickListener {
            MyIntergalVideoActivity.start(requireContext())
        }

        mBinding.llIntegralShop.setDebouncedClickListener {
            // Logged-in users get the points-mall page from the configured pointsMallUrl; everyone
            // else goes to login.
            if (MMKVUtil.isLogin) {
                val url = pointsMallUrl
                Router.openWebPage(
                    requireContext(), "积分商城",
                    url,
                )
            } else {
                LoginActivity.start(activity)
            }
        }

        mBinding.messageLayout.setOnClickListener {
            if (AppConfigModel.hasAppConfig()) {
                // Saving the current new_notice count under "notice" marks every notice as seen,
                // so the badge computed in onResume is hidden on return. Example: new_notice 7 is
                // stored as 7, and 7 == 7 hides the badge.
                val count = AppConfigModel.appConfig.new_notice.toInt()
                MMKVUtil.putInt("notice", count)
                MessageActivity.start(activity)
            }
        }

        mBinding.chatLayout.setOnClickListener {
        }

        mBinding.clAbout.setOnClickListener {
            AboutMeActivity.start(activity)
        }
        mBinding.imgSet.setOnClickListener {
            SettingActivity.start(activity)
        }
        mBinding.feedbackLayout.setOnClickListener {
            if (MMKVUtil.isLogin) {
                // The window is built only while the fragment is attached to an activity;
                // otherwise window is null and both show calls do nothing.
                val window =
                    activity?.let {
                        DetailFeedbackWindow(it, "个人中心 ", requireActivity(),
                            requireActivity())
                    }
                window?.showAtLocation(
                    activity?.window?.decorView, Gravity.BOTTOM,
                    0,
                    0
                )
                window?.showAsDropDown(mBinding.feedbackLayout)
            } else {
                showStringToast(R.string.str_please_login)
                LoginActivity.start(activity)
            }
        }

        mBinding.llScoreArea.setOnClickListener {
            if (MMKVUtil.isLogin) {
                InvitePointDetailActivity.start(mActivity)
            } else {
                LoginActivity.start(activity)
            }
        }
        mBinding.fab.setDebouncedClickListener{
        }
        mBinding.llGetPoint.setOnClickListener {
            if (MMKVUtil.isLogin) {
                IntegralTaskActivity.start(mActivity)
            } else {
                LoginActivity.start(activity)
            }
        }
        // With an empty backupUrl the help row is hidden and never gets a listener.
        if (!TextUtils.isEmpty(backupUrl)) {
            mBinding.helpLayout.setOnClickListener {
                Router.openContent(context, "", "", false, true)
            }
        } else {
            mBinding.helpLayout.visibility = View.GONE
        }

        mBinding.toolbar.setOnClickListener {
            if (MMKVUtil.isLogin) {
                MineUserInfoActivity.start(activity)
            } else {
                LoginActivity.start(activity)
            }
        }

        // 初始化值
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.user_index != null && AppConfigModel.advertData.user_index.data != null && AppConfigModel.advertData.user_index.data.image.isNotEmpty()) {
            // Reached only when advert data, user_index, its data and a non-empty image all exist;
            // a missing link anywhere in that chain hides the banner.
            GlideUtil.loadImage(
                mActivity,
                mBinding.adsImg,
                AppConfigModel.advertData.user_index.data.image, 4
            )
            // The margin is set before the banner becomes visible, so it first shows with the
            // spacing that matches the login state.
            adjustTopMargin()
            mBinding.adsImg.visibility = View.VISIBLE
        } else {
            mBinding.adsImg.visibility = View.GONE
        }

        mBinding.adsImg.setOnClickListener {
            // Repeats the null chain but not the image check, because only data.url is needed to
            // open the browser.
            if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.user_index != null && AppConfigModel.advertData.user_index.data != null) {
                val url = AppConfigModel.advertData.user_index.data.url
                Router.openBrowser(mActivity, url)
            }
        }
        mBinding.ivTitleLevel.setOnClickListener {
            showPointsDialog()
        }

    }

    /**
     * Builds a two-button dialog from dialog_confirm. btnA only dismisses it, and btnB opens
     * ShareDetailActivity before dismissing.
     */
    private fun showPointsDialog() {
        val alertDialog =
            AlertDialog.Builder(mActivity, R.style.dialog).create()
        val view: View = View.inflate(mActivity, R.layout.dialog_confirm, null)
        val txtContent: TextView = view.findViewById(R.id.txtContent)
        txtContent.text = "获取积分可以提高等级"
        val btnA: TextView = view.findViewById(R.id.btnA)
        btnA.text = "知道了"
        val btnB: TextView = view.findViewById(R.id.btnB)
        btnB.text = "获取积分"

        btnA.setOnClickListener {
            alertDialog.dismiss()
        }
        btnB.setOnClickListener {
            ShareDetailActivity.start(mActivity)
            alertDialog.dismiss()
        }
        // The custom view is set after show() because AlertDialog installs its own content when it
        // is first shown, which would replace a view set earlier.
        alertDialog.show()
        alertDialog.window?.setContentView(view)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog raise the soft keyboard.
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    /**
     * Sets the banner's top margin to 16dp when logged in and 0dp when not. The cast requires
     * adsImg to sit in a LinearLayout and throws ClassCastException otherwise. It is called after
     * every header, advert or strip change so the gap follows the login state.
     */
    private fun adjustTopMargin() {
        (mBinding.adsImg.layoutParams as LinearLayout.LayoutParams).topMargin = DensityUtils.dp2px(
            if (MMKVUtil.isLogin) requireContext() else requireContext(),
            if (MMKVUtil.isLogin) 16f else 0f,
        )
    }

    /**
     * An empty list hides the banner; otherwise only list[0].content is loaded, using a
     * placeholder, into the given view.
     */
    private fun showAds(list: List<AdsBean>, view: ImageView) {
        if (list.isNotEmpty()) {
            mBinding.adsImg.visibility = View.VISIBLE
            GlideUtil.loadImageWithPlaceholder(activity, view, list[0].content)
            adjustTopMargin()
        } else {
            mBinding.adsImg.visibility = View.GONE
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar is only made transparent while the fragment is visible.
        if (isVisible) {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).init()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 下载监听者
        mViewModel.downloadsLiveData.observe(viewLifecycleOwner) { downloads ->
            downloads?.let {
                // 统计未完成且未在删除中的下载数
                var count = 0
                // Every state except STATE_COMPLETED and STATE_REMOVING counts, including queued,
                // downloading, stopped, failed and restarting. Example: four downloads with one
                // completed and one being removed show "2".
                for (download in it) {
                    if (download.state != Download.STATE_COMPLETED &&
                        download.state != Download.STATE_REMOVING
                    ) {
                        count++
                    }
                }
                // At zero the badge is hidden but its text is still set to "0".
                requireView().findViewById<TextView>(R.id.downloadCount).visibility =
                    if (count <= 0) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.downloadCount).text = "$count"
            }
        }

        mViewModel.adverts.observe(this){
            // Clearing first keeps entries from an earlier emission out of the list.
            adsList.clear()
            adsList.addAll(it)
            showAds(adsList, mBinding.adsImg)
        }

        mViewModel.shareInfo.observe(this){
            shareBean = it
        }

        mViewModel.userInfo.observe(this) { result ->
            result?.let {
                // A null result is ignored, so the header keeps whatever was last bound.
                userInfoBean = it
                bindUserInfo(userInfoBean)
            }
        }

        App.eventViewModel.playHistoryChanged.observe(this) { refresh ->
            if (refresh) {
                if (AppConfigModel.hasRecommendData()) {
                    showPlaybackList(AppConfigModel.recommendData)
                }
                // Resetting to false stops this refresh from running again, since LiveData
                // re-delivers its last value to an observer that subscribes again.
                App.eventViewModel.playHistoryChanged.value = false
            }
        }

        App.eventViewModel.homeSuccessEvent.observe(this) {
            if (it) {
                if (AppConfigModel.hasRecommendData()) {
                    showPlaybackList(AppConfigModel.recommendData)
                }
            }
        }

        App.eventViewModel.userInfoRefreshEvent.observe(this) { refresh ->
            if (refresh) {
                // Rebinds from the cached user info instead of requesting it; an empty cache
                // leaves the header unchanged.
                val bean = CacheUtil.getUserInfo()
                if (bean != null) {
                    userInfoBean = bean
                    bindUserInfo(userInfoBean)
                }
            }
        }

        App.eventViewModel.taskRefreshEvent.observe(this) {
        }
    }

    override fun onResume() {
        super.onResume()
        // 用户信息相关
        if (!MMKVUtil.isLogin) {
            // Logged out: the header returns to placeholders with zero points and invites, and the
            // UID and level icon are hidden.
            mBinding.headImg.setImageResource(R.drawable.ic_mine_no_login)
            mBinding.nickNameTv.text = "点击登录"
            mBinding.uidTv.visibility = View.GONE
            mBinding.ivTitleLevel.visibility = View.GONE
            mBinding.scoreDetails.text = "0"
            mBinding.inviteCount.text = "0"
        } else {
            // The cached info is bound right away, and the userInfo observer rebinds whenever the
            // view model posts a newer result.
            mViewModel.requestUserInfoData(false)
            CacheUtil.getUserInfo()?.let {
                userInfoBean = it
                bindUserInfo(userInfoBean)
            }
        }

        if (AppConfigModel.hasAppConfig()) {
            // The badge shows how many notices arrived since the last message-screen visit.
            // Example: new_notice 7 with a stored 4 shows "3"; a stored 7 or 9 hides it.
            var notice: Int = AppConfigModel.appConfig.new_notice.toInt()
            val value: Int? = MMKVUtil.getInt("notice")
            if (value == null || notice != value) {
                if(notice > value!!) {
                    mBinding.unreadMsgCountTv.visibility = View.VISIBLE
                    mBinding.unreadMsgCountTv.text = "${notice - value}"
                } else {
                    mBinding.unreadMsgCountTv.visibility = View.GONE
                }
            } else {
                mBinding.unreadMsgCountTv.visibility = View.GONE
            }

        }

        // Called on every resume, so startFlow restarts each time the tab comes back.
        loadUserData()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the requests started in onResume so none continue while the tab is paused.
        mViewModel.cancelRequests()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending poll or exit message so neither runs after the fragment is destroyed.
        weakHandler.removeCallbacksAndMessages(null)
    }

    private fun loadUserData() {
        mViewModel.startFlow(requireContext())
    }

    /**
     * If the account's own avatar is blank, the qq, wx and sina face images are tried in that
     * order. Each one present overwrites the stored avatar and restarts the load, so the last
     * present one wins; with both qq and sina set, sina is shown.
     */
    private fun bindUserInfo(userInfoBean: UserInfoBean) {
        if (!userInfoBean.avatar.isNullOrBlank()) {
            MMKVUtil.setAvatar(userInfoBean.avatar)
            GlideUtil.loadRoundedImage(
                activity, mBinding.headImg,
                userInfoBean.avatar, 360
            )
        } else {
            userInfoBean.social_accounts?.qq?.auth_details?.faceimg?.let {
                MMKVUtil.setAvatar(it)
                GlideUtil.loadRoundedImage(
                    activity, mBinding.headImg,
                    it, 360
                )
            }
            userInfoBean.social_accounts?.wx?.auth_details?.faceimg?.let {
                MMKVUtil.setAvatar(it)
                GlideUtil.loadRoundedImage(
                    activity, mBinding.headImg,
                    it, 360
                )
            }
            userInfoBean.social_accounts?.sina?.auth_details?.faceimg?.let {
                MMKVUtil.setAvatar(it)
                GlideUtil.loadRoundedImage(
                    activity, mBinding.headImg,
                    it, 360
                )
            }
        }

        // A blank nickname shows username instead and leaves the stored nickname untouched.
        if (!userInfoBean.nickname.isNullOrBlank()) {
            MMKVUtil.setNickname(userInfoBean.nickname)
            mBinding.nickNameTv.text = userInfoBean.nickname
        } else {
            mBinding.nickNameTv.text = userInfoBean.username
        }

        // The numeric id is stored as a string and shown with a "UID: " prefix, for example "UID:
        // 1024".
        MMKVUtil.setUid(userInfoBean.id.toString())
        mBinding.uidTv.text = "UID: ${userInfoBean.id}"
        mBinding.uidTv.visibility = View.VISIBLE
        mBinding.scoreDetails.text = userInfoBean.integral.toString()
        mBinding.inviteCount.text = userInfoBean.invite_user_num.toString()
        // level is loaded as an image source into the level icon; with no level the icon is
        // hidden, which also removes its dialog trigger.
        if (userInfoBean.level != null) {
            activity?.let {
                Glide.with(it).load(userInfoBean.level).into(mBinding.ivTitleLevel)
            }
            mBinding.ivTitleLevel.visibility = View.VISIBLE
        } else {
            mBinding.ivTitleLevel.visibility = View.GONE
        }

        // Runs last so the banner margin matches the login state after the header changes.
        adjustTopMargin()
    }

    /**
     * 运行环境检测，不安全时提示并退出程序
     */
    class WeakReferenceHandler(obj: MineFragment2) :
        Handler(Looper.getMainLooper()) {
        /**
         * Weak reference so a pending message does not keep a destroyed fragment alive.
         */
        private val fragmentRef: WeakReference<MineFragment2> = WeakReference<MineFragment2>(obj)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the fragment is collected the handler returns without reposting, which ends the
            // polling.
            if (fragmentRef.get() == null) return
            when (msg.what) {
                1000 -> {
                    // The repost comes first, so polling continues every 5000 ms whatever the
                    // checks below decide.
                    sendEmptyMessageDelayed(1000, 5000)
                    if (RootUtils.isRooted() && NetworkUtil.isNetworkAvailable(fragmentRef.get()?.context)) {
                        // The warning and exit are scheduled only when the fragment's banner is
                        // not visible while advert data with a non-empty user_index image exists.
                        if (!(fragmentRef.get()?.mBinding?.adsImg?.visibility == View.VISIBLE)) {
                            if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.user_index != null && AppConfigModel.advertData.user_index.data != null && AppConfigModel.advertData.user_index.data.image.isNotEmpty()) {
                                "检测到您当前运行环境不安全，已为您退出程序".showToast()
                                // The toast gets 3000 ms to show before message 1001 reaches the
                                // else branch.
                                sendEmptyMessageDelayed(1001, 3000)
                            }
                        }
                    }
                }

                else -> {
                    // Any what other than 1000, including 1001, ends the process at once.
                    System.exit(0)
                }
            }
        }
    }

    /**
     * Scans every section for layout "index_recommend_playback" while logged in. A matching
     * section with a non-empty list fills the strip, and if several match the last one wins. With
     * no match the strip is hidden.
     */
    private fun showPlaybackList(data: Array<HomeRecomdBean>) {
        var isExist = false
        for (recemdBean in data) {
            recemdBean.let {
                if (it.layout == "index_recommend_playback" && MMKVUtil.isLogin) {
                    // 最近追看
                    if (it.list.isNullOrEmpty().not()) {
                        isExist = true
                        mBinding.latestViewed.visibility = View.VISIBLE
                        // A fresh adapter replaces the previous one on each call instead of
                        // updating it.
                        mBinding.latestViewed.adapter = LatestMovieAdapter(it.list)
                        // The "more" link gets its listener only when a playback section with
                        // items exists.
                        mBinding.tvHistoryMore.setOnClickListener {
                            Router.openHistory(mActivity)
                        }
                    }
                }
            }
        }
        if (!isExist) {
            adjustTopMargin()
            mBinding.latestViewed.visibility = View.GONE
        }
    }

    /**
     * Inner class so it can use the fragment's context for image loading and navigation.
     */
    private inner class LatestMovieAdapter(private var items: List<HomeRecemdItemBean>) :
        RecyclerView.Adapter<LastestViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastestViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_latest_video, parent, false)
            return LastestViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: LastestViewHolder, position: Int) {
            val itemBean = items[position]
            holder.dynamicText.text = itemBean.movie_dynamic
            holder.titleText.text = itemBean.movie_name
            holder.espTime.text = itemBean.episode_name
            // A null or blank cover falls back to the default drawable, with the same corner
            // radius as a loaded cover.
            if (itemBean.movie_cover.isNullOrBlank()) {
                GlideUtil.loadRoundedResource(context, holder.videoImage, R.drawable.ic_default_big, 4)
            } else {
                GlideUtil.loadRoundedUrl(context, holder.videoImage, itemBean.movie_cover, 4)
            }
            // The click is bound to the cover image only, not to the whole item.
            holder.videoImage.setOnClickListener { v -> onItemClick(itemBean, v) }
        }

        private fun onItemClick(itemBean: HomeRecemdItemBean, v: View) {
            // With no network a toast is shown and the player is not opened.
            if (NetworkUtil.isNetworkAvailable(v.context).not()) {
                "当前无网络，请检查网络后再试".showToast()
                return
            }
            // All player parameters are strings. For example, movie_id "55", episode_id 3 and
            // current_time 120 become "55", "3" and "120".
            val params = mutableMapOf<String, String>().apply {
                put("id", itemBean.movie_id)
                put("episode_id", itemBean.episode_id.toString())
                put("playProgress", itemBean.current_time.toString())
            }
            Router.openVideoPlayer(context, params)
        }

    }

    private inner class LastestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder so onBindViewHolder only assigns values.
         */
        val videoImage: ImageView = itemView.findViewById(R.id.video_img)
        val dynamicText: TextView = itemView.findViewById(R.id.video_dynamic)
        val espTime: TextView = itemView.findViewById(R.id.esptime)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressHistory)
        private val itemLayout: RelativeLayout = itemView.findViewById(R.id.item)
        val titleText: TextView = itemView.findViewById(R.id.video_title)
    }

    companion object {
    }
}
