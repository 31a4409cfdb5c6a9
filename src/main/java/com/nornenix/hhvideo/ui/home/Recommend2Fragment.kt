/*
 * Builds the home recommendation screen from an array of HomeRecomdBean sections. Depending on
 * each section's layout, showRecommends fills the watch-history strip, the carousel pager,
 * three-column grids or a self-advert image. The sections come from cached AppConfigModel data in
 * initView and from the view model's `recommend` LiveData, which pull-to-refresh and login changes
 * request again. createView must run first, because it sets mBinding and computes the screen width
 * and grid cell sizes that the carousel and grid adapter read. On first display it registers
 * update and child-protection callbacks, and all of them lead to refreshIfNeeded; a main-looper
 * handler polls every five seconds on rooted, online devices.
 */
package com.nornenix.hhvideo.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.Constants
import com.sylatro.library.util.GsonUtil
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showToast
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.RecommdCarouselAdapter
import com.nornenix.hhvideo.common.GridSpaceItemDecoration
import com.nornenix.hhvideo.common.dialog.AnnounceDialog
import com.nornenix.hhvideo.databinding.FragmentRecommend2Binding
import com.nornenix.hhvideo.model.HomeRecemdItemBean
import com.nornenix.hhvideo.model.HomeRecomdBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.RootUtils
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.config.isEnabled
import com.nornenix.hhvideo.utils.getColor
import com.nornenix.hhvideo.utils.update.SoftCheckUpdateUtil
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.widget.ProtectChildUtils
import com.nornenix.hhvideo.widget.dialog.HomeAdvertDialog
import java.lang.ref.WeakReference

class Recommend2Fragment : BaseFragment<HomeViewModel, FragmentRecommend2Binding>() {
    /**
     * Stays 0 until createView reads the stored width from MMKV; it sets the carousel banner's
     * width.
     */
    private var screenWidth = 0
    lateinit var carouselAdapter: RecommdCarouselAdapter
    /**
     * (screenWidth − 48dp) / 3 in integer pixels; e.g. 1080 px at 3x density gives (1080 − 144) /
     * 3 = 312.
     */
    var gridItemWidth = 0
        private set
    /**
     * gridItemWidth × 144 / 103 with integer division; e.g. 312 × 144 / 103 = 436.
     */
    var gridItemHeight = 0
        private set
    lateinit var latestRecyclerView: RecyclerView
    /**
     * Last visibility result from the scroll listener; onResume sends it to the view model again.
     */
    private var isVisibleFlag = true
    private var pendingItems: MutableList<HomeRecemdItemBean> = ArrayList()
    /**
     * Backing list handed to RecommdCarouselAdapter, cleared and refilled for each carousel
     * section.
     */
    private var carouselItems: MutableList<HomeRecemdItemBean> = ArrayList()
    /**
     * A copy of the carousel items, read by MagicIndicatorAdapter.getCount.
     */
    var recommendList: MutableList<HomeRecemdItemBean> = ArrayList()
        private set
    /**
     * Guards the one-time callback setup in showRecommends; onDestroy resets it so the shared
     * instance runs the setup again.
     */
    private var hasInitialized = false
    /**
     * Created on first use and holds the fragment only weakly, so queued messages do not keep it
     * alive.
     */
    private val weakHandler: WeakReferenceHandler by lazy {
        WeakReferenceHandler(this)
    }
    private val softCallback = object : SoftCheckUpdateUtil.SoftUpdateCallBack {
        // Refreshes after the update prompt is dismissed, but only when `isEnabled` holds.
        override fun onDismiss2() {
            if (isEnabled)
                refreshIfNeeded(AppConfigModel.appConfig.latest_notice_hash)
        }

        // Needs both `isEnabled` and a stored "ischild" key; a null answer from containsKey counts
        // as false.
        override fun onNoNewVersion() {
            val isChild = MMKVUtil.containsKey("ischild") ?: false
            LogUtil.debugHttp("softIsNew")
            if (isEnabled && isChild)
                refreshIfNeeded(AppConfigModel.appConfig.latest_notice_hash)
        }
    }
    private val protectChildCallback = ProtectChildUtils.SoftUpdateCallBack {
        if (isEnabled)
            refreshIfNeeded(AppConfigModel.appConfig.latest_notice_hash)
    }
    private var isShown: Boolean = true
    private var announceDialog: AnnounceDialog?= null

    /**
     * Returns true when `readed` is set. Otherwise it returns true when the current time is later
     * than the stored popup time (0 if none). With nothing stored, now − 0 is positive, so the
     * result is true.
     */
    private fun isSameDay(readed: Boolean): Boolean {
        val pre = CacheUtil.lastPopupTime ?: 0L
        val now = System.currentTimeMillis()
        val intervel = now - pre
        return readed || intervel > 0L
    }

    /**
     * After refreshing, it stores the current time, so the next check measures from this moment.
     */
    private fun refreshIfNeeded(readed: Boolean) {
        if (isSameDay(readed)) {
            //刷新信息
            refreshData()
            CacheUtil.saveLastPopupTime(System.currentTimeMillis())
        }
    }

    private fun refreshData() {
    }

    private fun initDialog() {
        // Not cancelable, so back presses or outside touches cannot dismiss the dialog.
        announceDialog = AnnounceDialog()
        announceDialog?.isCancelable = false
    }

    /**
     * Looks up the system "status_bar_height" dimension by name and falls back to 0 when the id is
     * not found.
     */
    fun getStatusBarHeight(context: Context): Int {
        // 通过资源函数来实现
        @SuppressLint("DiscouragedApi", "InternalInsetResource") val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    override fun initListener() {
        // The result arrives through the `recommend` observer, and showRecommends then stops the
        // spinner.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestRecommend(false)
        }
        mBinding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // getHitRect fills `rect`, then getLocalVisibleRect overwrites it; the result is
                // true while any part of scrollableHost is on screen.
                val rect = Rect()
                mBinding.scrollView.getHitRect(rect)
                // Skips scroll callbacks that arrive after the fragment's view is gone.
                if (view != null) {
                    val visible = mBinding.scrollableHost.getLocalVisibleRect(rect)
                    setVisibleFlag(visible)
                    mViewModel.updateRefreshing(visible)
                }
            }
        })
    }

    override fun createObserver() {
        // Every emission rebuilds the whole screen and then signals homeSuccessEvent.
        mViewModel.recommend.observe(this) {
            showRecommends(it)
            App.eventViewModel.homeSuccessEvent.value = true
        }
        App.eventViewModel.loginState.observe(this, object : Observer<Boolean> {
            // Any login change, in or out, requests the sections again, without pull-to-refresh.
            override fun onChanged(login: Boolean) {
                mViewModel.requestRecommend(false)
            }
        })
        App.eventViewModel.updateAdsEvent.observe(this) {
            // Rebuilds only the history strip from cached data, with the same rules as
            // showRecommends; the first qualifying section wins because of the break.
            if (it) {
                if (AppConfigModel.hasRecommendData()) {
                    //推荐数据
                    var hasItem = false
                    for (item in AppConfigModel.recommendData) {
                        //历史记录
                        if (item.layout == "index_recommend_playback" && MMKVUtil.isLogin && item.list.size > 0) {
                            mBinding.viewhistorypart.visibility = View.VISIBLE
                            latestRecyclerView.adapter = LatestMovieAdapter(item.list)
                            mBinding.viewhistorypart.requestLayout()
                            mBinding.morehistory.setOnClickListener {
                                Router.openHistory(mActivity)
                            }
                            hasItem = true
                            break
                        }
                    }
                    if (!hasItem) mBinding.viewhistorypart.visibility = View.GONE
                }
            }
        }
    }

    private fun initListeners() {

    }

    override fun lazyLoadData() {}

    @SuppressLint("SetTextI18n")
    override fun initView() {
        initDialog()
        // Must be assigned before showRecommends, which sets the history adapter on it.
        latestRecyclerView = mBinding.latestviewd
        //设置下拉刷新
        mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_new))
        //如果有推荐缓存，就直接加载推荐列表
        if (AppConfigModel.hasRecommendData()) {
            showRecommends(AppConfigModel.recommendData)
        }
        // The popup advert is shown only when `index_popup`, its data and a non-empty image are
        // all present.
        if (AppConfigModel.hasAdvertData()) {
            val indexPopup = AppConfigModel.advertData.index_popup
            if (indexPopup != null) {
                if (indexPopup.data != null) {
                    if (indexPopup.data.image.length > 0) {
                        val homeAdvertDialog = HomeAdvertDialog(
                            mActivity,
                            indexPopup
                        )
                        homeAdvertDialog.show()
                    }
                }
            }
        }
        // Polling starts only if the device is rooted and online at this point; the first tick
        // comes after 5 s.
        if (RootUtils.isRooted() && NetworkUtil.isNetworkAvailable(mActivity)) {
            weakHandler.sendEmptyMessageDelayed(1000, 5 * 1000)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showRecommends(recommendsData: Array<HomeRecomdBean>) {
        // Runs once per instance. It registers both callbacks, then refreshes when `isEnabled`
        // holds.
        if (!hasInitialized) {
            LogUtil.errorHttp("isTesting2")
            SoftCheckUpdateUtil.getInstance().init(context)
            SoftCheckUpdateUtil.getInstance().setCallBack(softCallback)

            ProtectChildUtils.getInstance().init(context)
            ProtectChildUtils.getInstance().setCallBack(protectChildCallback)

            if (isEnabled) {
                refreshIfNeeded(AppConfigModel.appConfig.latest_notice_hash)
            }
            hasInitialized = true
        }
        // Also stops the spinner and sets the pull indicator to start at 130dp and end at 170dp.
        pendingItems.clear()
        //刷新布局
        mBinding.refreshLayout.isRefreshing = false
        mBinding.refreshLayout.setProgressViewOffset(
            false,
            DensityUtils.dp2px(requireContext(), 130f),
            DensityUtils.dp2px(requireContext(), 170f)
        )
        // Clears the dynamic sections so repeated calls do not stack duplicates; the history strip
        // and carousel live outside this container.
        mBinding.newhomeparent.removeAllViews()
        LogUtil.errorHttp("result = ${GsonUtil.toJson(recommendsData)}")
        // Records whether a history section was shown; if none was, the strip is hidden after the
        // loop.
        var flag = false
        for (item in recommendsData) {
            if (item.layout == "index_recommend_playback") {
                // History appears only for logged-in users with at least one entry.
                if (MMKVUtil.isLogin) {  //历史记录
                    if (item.list.size > 0) {
                        flag = true
                        mBinding.viewhistorypart.visibility = View.VISIBLE
                        latestRecyclerView.adapter = LatestMovieAdapter(item.list)
                        mBinding.viewhistorypart.requestLayout()
                        mBinding.morehistory.setOnClickListener {
                            Router.openHistory(mActivity)
                        }
                    }
                }
            } else if (item.layout == "index_recommend_carousel") {//跑马灯
                // Sets the indicator's count source and the pager's list together.
                recommendList = item.list.toMutableList()
                carouselItems.clear()
                carouselItems.addAll(item.list)
                carouselAdapter = RecommdCarouselAdapter(carouselItems)

                mBinding.bigimgsPager.setAdapter(carouselAdapter)
                val layoutParams = mBinding.bannerContainer.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = screenWidth
                // Keeps a 750:380 banner ratio; e.g. a width of 1080 gives 1080 × 380 / 750 = 547.
                layoutParams.height = (layoutParams.width * 380) / 750
            } else if (item.layout == "base" || item.layout == "card") {
                //嵌套rv
                if (item.list.size != 0) {
                    val groupLayout = layoutInflater.inflate(R.layout.layout_media_group, null, false)
                    val groupTitle = groupLayout.findViewById<TextView>(R.id.grouptitle)
                    val groupNext = groupLayout.findViewById<View>(R.id.group_more)
                    val tv_more = groupLayout.findViewById<TextView>(R.id.tv_more)
                    tv_more.setAlpha(0.4f)
                    groupTitle.setTextColor(getColor("KEY_Recomd2Frag_Subtitle_color"))
                    groupTitle.setText(item.title)
                    val rvLayout = groupLayout.findViewById<RecyclerView>(R.id.chinavideos)
                    // Three columns with 8dp spacing.
                    rvLayout.addItemDecoration(
                        GridSpaceItemDecoration(
                            3,
                            0,
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(mActivity, 8.0)
                        )
                    )
                    val adapter = MAdapter(item.list.toMutableList())
                    adapter.animationEnable = false
                    adapter.headerWithEmptyEnable = false
                    rvLayout.adapter = adapter
                    rvLayout.hasFixedSize()
                    rvLayout.setNestedScrollingEnabled(false)
                    // Hides the "more" link when it has no text. A click acts only for the "tabs"
                    // type, which switches the view model's current tab index.
                    if (TextUtils.isEmpty(item.right.text)) {
                        groupNext.visibility = View.GONE
                    } else {
                        tv_more.setText(item.right.text)
                        groupNext.setOnClickListener {
                            if ("tabs" == item.right.type) {
                                mViewModel.setCurrentIndex(item.right.data.index)
                            }
                        }
                    }
                    // −1 and −2 are MATCH_PARENT width and WRAP_CONTENT height.
                    mBinding.newhomeparent.addView(groupLayout, -1, -2)
                }
            } else if (item.layout == "advert_self") {
                val groupLayout =
                    layoutInflater.inflate(R.layout.layout_recomd_advert,
                        null,
                        false)
                val advertImg = groupLayout.findViewById<ImageView>(R.id.imgAdvert)
                // The tag keeps the image URL; the root-check handler later reads it to tell
                // whether an advert was placed.
                advertImg.tag = item.data.data.image
                GlideUtil.loadImage(mActivity, advertImg, item.data.data.image, 8)
                advertImg.setOnClickListener {
                    Router.openBrowser(mActivity, item.data.data.url)
                }
                mBinding.newhomeparent.addView(groupLayout)
                // Layout params exist only after addView, so the 10dp bottom margin is set
                // afterwards.
                val layoutParams = groupLayout.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    0,
                    0,
                    0,
                    UIUtil.dpToPxRounded(context, 10)
                )
            }
        }
        // Called after the pager gets its adapter, so the indicator is bound to the current data.
        updateIndicator()
        if (!flag)
            mBinding.viewhistorypart.visibility = View.GONE
    }

    @SuppressLint("ViewConstructor")
    private inner class MAdapter(datas: MutableList<HomeRecemdItemBean>) :
        BaseQuickAdapter<HomeRecemdItemBean, BaseViewHolder>(R.layout.item_test, datas) {

        private val movies: List<HomeRecemdItemBean> = datas

        override fun getItemCount(): Int {
            return movies.size
        }

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: HomeRecemdItemBean) {
            // A second assignment below replaces these params, so the image ends up gridItemWidth
            // wide with wrap-content height.
            holder.getView<ImageView>(R.id.movieimage).layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                gridItemHeight
            )
            if (TextUtils.isEmpty(item.movie_cover)) {
                //加载默认图
                GlideUtil.loadRoundedResource(
                    BaseApp.getAppContext(),
                    holder.getView(R.id.movieimage),
                    R.drawable.ic_default_big,
                    4
                )
            } else
                GlideUtil.loadRoundedUrl(
                    BaseApp.getAppContext(),
                    holder.getView(R.id.movieimage),
                    item.movie_cover,
                    4
                )
            // Opens the player with only the movie id.
            holder.getView<ImageView>(R.id.movieimage).setOnClickListener {
                val map = mutableMapOf<String, String>()
                map["id"] = item.id
                Router.openVideoPlayer(context, map)
            }
            holder.getView<ImageView>(R.id.movieimage).layoutParams = ViewGroup.MarginLayoutParams(
                gridItemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            holder.setText(R.id.moviename, item.movie_name)
            holder.setText(R.id.typeTv, item.type_name)
            // When a type name is present, `movie_dynamic` is cut to 5 characters plus "..." and
            // written back to the item. For example, "Episode 12" becomes "Episo...", and a later
            // bind leaves it unchanged.
            if (TextUtils.isEmpty(item.type_name)) {
                holder.getView<TextView>(R.id.typeTv).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.typeTv).visibility = View.VISIBLE
                var movieDynamic = item.movie_dynamic
                if (movieDynamic != null) {
                    if (movieDynamic.length > 5) {
                        movieDynamic = movieDynamic.substring(0, 5) + "..."
                    }
                    item.movie_dynamic = movieDynamic
                }
            }
            holder.setText(R.id.desc1, item.movie_dynamic)
            if (TextUtils.isEmpty(item.label)) {
                holder.getView<TextView>(R.id.labeTv).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.labeTv).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.labeTv).setText(item.label)
            }
            holder.setTextColor(R.id.moviename, getColor("KEY_Recomd2Frag_Moviename_color"))
        }
    }

    fun setVisibleFlag(visibleFlag: Boolean) {
        isVisibleFlag = visibleFlag
    }

    fun updateIndicator() {
        mBinding.bigimgsPager.setIndicator(mBinding.indicator, false)
    }

    /**
     * removeCallbacksAndMessages(null) drops every queued message, both the 5 s poll and any
     * pending exit.
     */
    override fun onDestroy() {
        super.onDestroy()
        hasInitialized = false
        weakHandler.removeCallbacksAndMessages(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShown = !hidden
    }

    override fun onResume() {
        super.onResume()
        // Reports the last known visibility, since no scroll event fires on resume.
        mViewModel.updateRefreshing(if (isVisibleFlag) true else false)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRecommend2Binding.inflate(inflater, container, false)
        // mBinding is set here before anything else, because initView and showRecommends read it.
        mBinding = binding
        // 修改toolbar的实际高度为状态栏的高度 + 默认的toolbar高度
        val statusBarHeight = getStatusBarHeight(requireContext())
        val layoutParams = mBinding.viewTop.layoutParams as LinearLayout.LayoutParams
        // The top area is 115dp plus the status bar height.
        layoutParams.height = UIUtil.dpToPxRounded(BaseApp.getAppContext(), 115) + statusBarHeight
        val intWidth = MMKVUtil.getInt(Constants.getScreenWidthKey())
        // When no width is stored, screenWidth and the grid sizes stay 0.
        intWidth?.let {
            screenWidth = it
            gridItemWidth = (screenWidth - UIUtil.dpToPxRounded(BaseApp.getAppContext(), 48)) / 3
            gridItemHeight = gridItemWidth * 144 / 103
        }
        return mBinding.root
    }

    private inner class LastestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.video_title)
        val timeText: TextView = itemView.findViewById(R.id.esptime)
        val dynamicText: TextView = itemView.findViewById(R.id.video_dynamic)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressHistory)
        private val itemLayout: RelativeLayout = itemView.findViewById(R.id.item)
        val coverImage: ImageView = itemView.findViewById(R.id.video_img)
    }
    /**
     * Fills the watch-history strip.
     */
    private inner class LatestMovieAdapter(datas: List<HomeRecemdItemBean>) :
        RecyclerView.Adapter<LastestViewHolder>() {
        private val items: List<HomeRecemdItemBean> = datas

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastestViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_latest_video, parent, false)
            return LastestViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: LastestViewHolder, position: Int) {
            val itemBean = items[position]
            holder.dynamicText.text = itemBean.movie_dynamic
            holder.titleText.text = itemBean.movie_name
            holder.timeText.text = itemBean.episode_name
            val movieCover = itemBean.movie_cover
            // A null or blank cover falls back to the default drawable.
            if (movieCover == null || movieCover.isBlank()) {
                GlideUtil.loadRoundedResource(context, holder.coverImage, R.drawable.ic_default_big, 4)
            } else {
                GlideUtil.loadRoundedUrl(context, holder.coverImage, itemBean.movie_cover, 4)
            }
            // Starts playback with the movie id, the episode id and the saved position as
            // "playProgress".
            holder.coverImage.setOnClickListener {
                val bundle = mutableMapOf<String, String>()
                bundle["id"] = itemBean.movie_id
                bundle["episode_id"] = itemBean.episode_id.toString()
                bundle["playProgress"] = itemBean.current_time.toString()
                Router.openVideoPlayer(context, bundle)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    companion object {
        /**
         * A single instance created at class load is shared by every caller of getInstance.
         */
        private val sInstance = Recommend2Fragment()

        fun getInstance(): Recommend2Fragment {
            return sInstance
        }
    }

    class WeakReferenceHandler(obj: Recommend2Fragment) :
        Handler(Looper.getMainLooper()) {
        private val fragmentRef: WeakReference<Recommend2Fragment?> =
            WeakReference(obj)

        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the fragment is collected, it returns without rescheduling, which ends the
            // poll.
            if (fragmentRef.get() == null) {
                return
            }
            when (msg.what) {
                1000 -> {
                    // Reschedules itself first, so the poll keeps running every 5 s whatever the
                    // checks find.
                    sendEmptyMessageDelayed(1000, 5 * 1000)
                    //需要判断一下当前的网络环境，只有网络处于联通状态才需要判断
                    val homeFragment = fragmentRef.get()
                    val advertImg = homeFragment?.mBinding?.newhomeparent
                        ?.findViewById<ImageView>(R.id.imgAdvert)
                    // On each tick it rechecks root and network, and needs a non-empty tag, which
                    // only an advert_self section sets.
                    if (RootUtils.isRooted()) {
                        if (NetworkUtil.isNetworkAvailable(fragmentRef.get()?.context) &&
                            !TextUtils.isEmpty(advertImg?.tag?.toString())
                        ) {
                            val visible = advertImg?.visibility == View.VISIBLE
                            // If the advert image is not VISIBLE, it shows a toast and queues
                            // message 1001, which reaches System.exit(0) after 3 s.
                            if (!visible) {
                                //root后关闭应用
                                "检测到您当前运行环境不安全，已为您退出程序".showToast()
                                sendEmptyMessageDelayed(1001, 3 * 1000)
                            }
                        }
                    }
                }
                else -> System.exit(0)
            }
        }

    }
}
