/*
 * Renders the detail panel under the player: title, tag line, heat icons, the episode row, the two
 * play-source tabs, recommendations, related topics and two ad banners. The host activity must
 * implement VideoInfoInterface, because onAttach casts the context to it. The host pushes data in
 * through bindVideoDetail, updatePlayResourceItems, selectSource and the other public setters, and
 * receives taps back as onClick calls with an action string and a position. Recommendations and
 * topics are requested through PlayerViewModel and come back through the observers in
 * createObserver. The loadingMore and hasMoreRecommend flags keep the refresh buttons to one
 * recommend request at a time.
 */
package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.MovieFeaturesAdapter
import com.nornenix.hhvideo.adapter.SelectSeveralAdapter
import com.nornenix.hhvideo.adapter.VideoDetailRecAdapter
import com.nornenix.hhvideo.common.GridSpaceItemDecoration
import com.nornenix.hhvideo.databinding.FragmentVideoinfoBinding
import com.nornenix.hhvideo.ext.setVisible
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.featrues.FeaturesDetailActivity
import com.nornenix.hhvideo.ui.featrues.FeaturesListActivity
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.widget.WrapContentLinearLayoutManager

import net.lucode.hackware.magicindicator.buildins.UIUtil

class VideoInfoFragment : BaseFragment<PlayerViewModel, FragmentVideoinfoBinding>() {
    /**
     * The two lateinit adapters are created here over the fragment's own lists, so later updates
     * only refill those lists and notify. Until this runs, initListener, setSelectedEpisode and
     * the other updaters would throw UninitializedPropertyAccessException on them.
     */
    override fun initView() {
        selectSeveralAdapter = SelectSeveralAdapter(playResourceItems)
        mBinding.rvSelectSeveral.layoutManager =
            WrapContentLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        // Applies the initial highlight; setSelectedEpisode moves it later.
        selectSeveralAdapter.selectedPosition = selectedIndex
        mBinding.rvSelectSeveral.adapter = selectSeveralAdapter

        // The grid has three columns, and GridSpaceItemDecoration in initListener is also given 3,
        // so the two values must change together.
        mBinding.recyclerRecommend.layoutManager = GridLayoutManager(mActivity, 3)
        recommendAdapter = VideoDetailRecAdapter(recommendList)
        mBinding.recyclerRecommend.adapter = recommendAdapter
        // featuresAdapter is lazy, so this first access builds it together with its item click
        // handler.
        mBinding.recyclerFeatures.adapter = featuresAdapter

        // The banner turns visible only when the slot, its data and a non-empty image are all
        // present; otherwise its layout visibility is left unchanged.
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.player_episode_up != null && AppConfigModel.advertData.player_episode_up.data != null && AppConfigModel.advertData.player_episode_up.data.image.isNotEmpty()) {
            GlideUtil.loadImage(mActivity, mBinding.ivEpisodeAd, AppConfigModel.advertData.player_episode_up.data.image, 4)
            mBinding.ivEpisodeAd.visibility = View.VISIBLE
        }
        // A tap opens the slot's url through Router.openBrowser, but only while ad data exists.
        mBinding.ivEpisodeAd.setOnClickListener {
            if (AppConfigModel.hasAdvertData()) {
                val url = AppConfigModel.advertData.player_episode_up.data.url
                Router.openBrowser(mActivity, url)
            }
        }

        // This banner above the recommendations follows the same rules as the episode banner,
        // using the player_recommend_up slot.
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.player_recommend_up != null && AppConfigModel.advertData.player_recommend_up.data != null && AppConfigModel.advertData.player_recommend_up.data.image.isNotEmpty()) {
            GlideUtil.loadImage(mActivity, mBinding.ivRecommendAd, AppConfigModel.advertData.player_recommend_up.data.image, 4)
            mBinding.ivRecommendAd.visibility = View.VISIBLE
        }
        mBinding.ivRecommendAd.setOnClickListener {
            if (AppConfigModel.hasAdvertData()) {
                val url = AppConfigModel.advertData.player_recommend_up.data.url
                Router.openBrowser(mActivity, url)
            }
        }
    }

    /**
     * 解锁视频回调，空实现
     */
    fun onMovieUnlockRequired(bean: MovieUnlockRequiredBean?) {
    }

    override fun onVisible() {
    }

    /**
     * 更新选集列表
     */
    fun updatePlayResourceItems(list: List<PlayResourceItemBean>) {
        // The list is refilled in place and the adapter is then notified; the list object itself
        // is never replaced.
        playResourceItems.clear()
        playResourceItems.addAll(list)
        // An empty list leaves the episode row's visibility as it was; nothing here hides it.
        if (playResourceItems.size > 0) {
            mBinding.llSelectSeveral.visibility = View.VISIBLE
            mBinding.rvSelectSeveral.visibility = View.VISIBLE
            mBinding.vSeveralDivider.visibility = View.VISIBLE
        }
        selectSeveralAdapter.notifyDataSetChanged()
    }

    /**
     * 选择播放源
     */
    @SuppressLint("SetTextI18n")
    fun selectSource(sourceIndex: Int, type: Int = 2) {
        // This is stored before the -1 check, so currentSourceIndex becomes -1 when there is no
        // source.
        currentSourceIndex = sourceIndex

        // -1 means there is no source: the placeholder name, an empty count, and the normal tab
        // style.
        if (sourceIndex == -1) {
            mBinding.tvCurrentSourceName.setText("暂无资源")
            mBinding.tvCurrentSourceCount.setText("")
            updateSourceStyle(SourceStyle.NORMAL, sourceIndex)
            return
        }
        // Sources are split by type, with 1 as the point (VIP) line and any other type as global.
        // For example, types [0,1,0] give one VIP and two global sources, so both tabs stay. When
        // a group is empty, its tab and the divider are hidden, and nothing here shows them again.
        val (vipItems, globalItems) = playResourceLists.partition { it.type == 1 }
        val (hasVip, hasGlobal) = !vipItems.isEmpty() to !globalItems.isEmpty()

        if (!hasVip) {
            mBinding.llPointLine.visibility = View.GONE
            mBinding.vLineDivider.visibility = View.GONE
        }
        if (!hasGlobal) {
            mBinding.llNormalLine.visibility = View.GONE
            mBinding.vLineDivider.visibility = View.GONE
        }

        // The style follows the type of the chosen source; sourceIndex 1 in [0,1,0] has type 1,
        // which gives VIP. sourceIndex must be a valid index into playResourceLists.
        val targetStyle =
            if (playResourceLists[sourceIndex].type == 1) SourceStyle.VIP else SourceStyle.NORMAL
        updateSourceStyle(targetStyle, sourceIndex)
    }

    /**
     * 设置当前选中集数，并滚动到相应视频
     */
    fun setSelectedEpisode(index: Int) {
        // The highlight is set first so that the notifyDataSetChanged at the end redraws with it.
        selectSeveralAdapter.selectedPosition = index
        val layoutManager = mBinding.rvSelectSeveral.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Scrolls only when the index sits at or past either visible edge. With items 3..7
            // visible and index 7, item 6 is placed at the start edge, so the previous episode
            // stays in view.
            if (index >= layoutManager.findLastVisibleItemPosition() || index <=
                layoutManager
                    .findFirstVisibleItemPosition()
            ) {
                layoutManager.scrollToPositionWithOffset(index - 1, 0)
            }
        }
        selectSeveralAdapter.notifyDataSetChanged()
    }

    /**
     * Maps VIP to updateSourceTabs(true) and NORMAL to updateSourceTabs(false); the log lines only
     * record which branch ran.
     */
    private fun updateSourceStyle(style: SourceStyle, sourceIndex: Int) {
        val vipView = mBinding
        when (style) {
            SourceStyle.VIP -> {
                updateSourceTabs(true, sourceIndex)
                LogUtil.debugHttp("VIP")
            }
            SourceStyle.NORMAL -> {
                LogUtil.debugHttp("Normal")
                updateSourceTabs(false, sourceIndex)
            }
            else -> {}
        }
    }

    /**
     * 点击事件
     */
    override fun initListener() {
        // Each listener forwards a fixed action string, and the host receives only that string to
        // tell actions apart. Plain buttons pass position 0, and list items pass the adapter
        // position.
        super.initListener()
        mBinding.downloadImg.setOnClickListener {
            mListener?.onClick("downloadImg", 0)
        }
        mBinding.tvSeveralMore.setOnClickListener {
            mListener?.onClick("tvSeveralMore", 0)
        }
        mBinding.collectionImg.setOnClickListener {
            mListener?.onClick("collectionImg", 0)
        }
        mBinding.llSource.setOnClickListener {
            mListener?.onClick("sourceImg", 0)
        }
        // The third argument carries the line type: 1 for the normal line and 0 for the point
        // line. Every other call uses the interface default of 2.
        mBinding.llNormalLine.setOnClickListener {
            mListener?.onClick("normalLine", 0, 1)
        }
        mBinding.llPointLine.setOnClickListener {
            mListener?.onClick("pointLine", 0, 0)
        }
        mBinding.feedbackImg.setOnClickListener {
            mListener?.onClick("feedbackImg", 0)
        }
        mBinding.ivShare.setOnClickListener {
            mListener?.onClick("ivShare", 0)
        }
        mBinding.llInfo.setOnClickListener {
            mListener?.onClick("llInfo", 0)
        }
        selectSeveralAdapter.setOnItemClickListener { adapter, _, position ->
            mListener?.onClick("selectSeveralAdapter", position)
        }

        recommendAdapter.setOnItemClickListener { adapter, _, position ->
            mListener?.onClick("recommendAdapter", position)
        }

        mBinding.tvChangeRecommend.setOnClickListener {
            onLoadMoreRecommendClick()
        }
        mBinding.ivRefreshRecommend.setOnClickListener {
            onMoreRecommendButtonClick()
        }
        mBinding.tvFeaturesMore.setOnClickListener {
            FeaturesListActivity.start(requireContext())
        }
        // addItemDecoration adds a new decoration on each call, so running this again would stack
        // the 8dp spacing.
        mBinding.recyclerRecommend.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                UIUtil.dip2px(mActivity, 8.0),
                UIUtil.dip2px(mActivity, 8.0),
            ),
        )
    }

    /**
     * Guards run in this order: a bound detail, no request in flight, and more pages available.
     * loadingMore is set before the request, so further taps are ignored until the recommend
     * observer clears it.
     */
    private fun onLoadMoreRecommendClick() {
        val detail = videoDetail ?: return

        if (loadingMore) {
            return
        }

        // hasMoreRecommend starts false and is set from a recommend response, or to true when the
        // detail brings its own recommend list. Otherwise a click only shows the toast.
        if (!hasMoreRecommend) {
            "没有更多了".showToast()
            return
        }
        loadingMore = true
        mViewModel.requestMovieRecommend(detail.id, detail.type_id)
        // The infinite spin keeps going until the observer clears it 300 ms after data arrives.
        mBinding.ivRefreshRecommend.startAnimation(refreshAnim)
    }

    /**
     * Uses the same guard and request sequence as onLoadMoreRecommendClick, bound to the refresh
     * icon instead of the text button.
     */
    private fun onMoreRecommendButtonClick() {
        val detail = videoDetail ?: return

        // 加载中不再重复加载
        if (loadingMore) {
            return
        }

        if (!hasMoreRecommend) {
            "没有更多了".showToast()
            return
        }

        loadingMore = true
        mViewModel.requestMovieRecommend(detail.id, detail.type_id)
        mBinding.ivRefreshRecommend.startAnimation(refreshAnim)
    }

    /**
     * The episode row follows playResourceLists, the sources, not playResourceItems, so with no
     * sources it stays hidden even when the panel is shown.
     */
    fun setResourceListVisible(isVisible: Boolean) {
        if (isVisible) {
            mBinding.llResource.visibility = View.VISIBLE
            if (playResourceLists.isNotEmpty()) {
                mBinding.rvSelectSeveral.visibility = View.VISIBLE
            } else {
                mBinding.rvSelectSeveral.visibility = View.GONE
            }
        } else {
            mBinding.llResource.visibility = View.GONE
            mBinding.rvSelectSeveral.visibility = View.GONE
        }
    }

    /**
     * 更新黄金线和阶梯线的 tab
     */
    private fun updateSourceTabs(isVipStyle: Boolean, sourceIndex: Int) {
        // Here only type 0 counts as global and every other type as VIP, while selectSource treats
        // only type 1 as VIP. The two splits agree as long as types are 0 or 1.
        val (globalItems, vipItems) = playResourceLists.partition { it.type == 0 }
        val binding = mBinding
        // VIP style highlights the point-line tab with the chosen source. The normal tab gets the
        // first global source only while it still shows its default label.
        if (isVipStyle) {
            // VIP 样式
            binding.llPointLineBg.setBackgroundResource(R.drawable.bg_video_switch_tips)
            binding.llNormalLineBg.setBackgroundResource(R.drawable.bg_unselect)
            binding.ivLineSubtract.setImageResource(R.drawable.subtract)
            if (playResourceLists.isNotEmpty()) {
                // sourceIndex must be in range whenever the list is non-empty; for example, total
                // 24 becomes the count text "24个视频".
                binding.tvPointLineName.text = playResourceLists[sourceIndex].name
                binding.tvPointLineCount.text = "${playResourceLists[sourceIndex].total}个视频"
            }

            // 检查是否包含特定文字并修改
            if (binding.tvNormalLineName.text == "免费观看") {
                if (globalItems.isNotEmpty()) {
                    binding.tvNormalLineName.text = globalItems[0].name
                    binding.tvNormalLineCount.text = "${globalItems[0].total}个视频"
                }
            }

            binding.tvPointLineName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_522b0f))
            binding.tvPointLineCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_99522b0f))
            binding.tvNormalLineLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffd583))
            binding.ivNormalSwitch.setBackgroundResource(R.drawable.refresh2)
            // iv_vip_switch is looked up from the root view rather than the binding; requireView
            // throws once the view is gone.
            requireView().findViewById<ImageView>(R.id.iv_vip_switch).setBackgroundResource(R.drawable.refresh)
            binding.tvNormalLineName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffd583))
            binding.tvNormalLineCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_99ffd583))
        } else {
            // 普通样式
            binding.llPointLineBg.setBackgroundResource(R.drawable.bg_unselect)
            binding.ivLineSubtract.setImageResource(R.drawable.subtract2)
            binding.llNormalLineBg.setBackgroundResource(R.drawable.bg_video_switch_tips)
            if (playResourceLists.isNotEmpty()) {
                binding.tvNormalLineName.text = playResourceLists[sourceIndex].name
                binding.tvNormalLineCount.text = "${playResourceLists[sourceIndex].total}个视频"
            }

            // This mirrors the VIP branch: the point tab's default label is replaced by the first
            // VIP source once, and a name already set is kept.
            if (binding.tvPointLineName.text == "积分线路") {
                if (vipItems.isNotEmpty()) {
                    binding.tvPointLineName.text = vipItems[0].name
                    binding.tvPointLineCount.text = "${vipItems[0].total}个视频"
                }
            }
            binding.tvPointLineName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffd583))
            binding.tvPointLineCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_99ffd583))
            binding.tvNormalLineLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_522b0f))
            binding.ivNormalSwitch.setBackgroundResource(R.drawable.refresh)
            requireView().findViewById<ImageView>(R.id.iv_vip_switch).setBackgroundResource(R.drawable.refresh2)
            binding.tvNormalLineName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_522b0f))
            binding.tvNormalLineCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_99522b0f))
        }
    }

    /**
     * 为视频名称添加“热榜”图标
     */
    private fun addHotIcon() {
        // Each call inserts one 12x12 dp icon at index 0 of llTag. After n calls, n icons sit in
        // front of whatever the container already held.
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.icon_hot_fill)

        val params = LinearLayout.LayoutParams(
            DensityUtils.dp2px(context, 12F),
            DensityUtils.dp2px(context, 12F),
        )
        params.gravity = android.view.Gravity.CENTER_VERTICAL

        imageView.layoutParams = params

        // 将图标添加到标签容器的最前面
        mBinding.llTag.addView(imageView, 0)
    }

    /**
     * 更新剧集
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshSelectSeveral() {
        selectSeveralAdapter.notifyDataSetChanged()
    }

    /**
     * 滚动选集列表并刷新推荐列表
     */
    fun scrollRecommendTo(index: Int) {
        // scrollToPosition only brings the item into view, unlike the offset scroll in
        // setSelectedEpisode.
        mBinding.rvSelectSeveral.scrollToPosition(index)
        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * 设置视频详情信息
     */
    fun bindVideoDetail(videoDetailsBean: VideoDetailBean) {
        // Stored for the refresh handlers, which return immediately until this has been set.
        videoDetail = videoDetailsBean

        // 相关推荐
        if (videoDetailsBean.recommendList == null || videoDetailsBean.recommendList.isEmpty()) {
            // With no bundled recommendations, loadingMore blocks both buttons until the observer
            // delivers the first page and sets hasMoreRecommend from it. With bundled ones,
            // hasMoreRecommend is set to true so the first tap fetches a page from the view model.
            loadingMore = true
            mViewModel.requestMovieRecommend(videoDetailsBean.id, videoDetailsBean.type_id)
        } else {
            recommendList.clear()
            recommendList.addAll(videoDetailsBean.recommendList)
            recommendAdapter.notifyDataSetChanged()
            hasMoreRecommend = true
        }
        // 加载相关专题
        if (videoDetailsBean.has_related_topics) {
            // When topics exist, the features observer decides visibility from the result;
            // otherwise both views are hidden right away.
            mViewModel.requestMovieFeatures(videoDetailsBean.id)
        } else {
            mBinding.llFeaturesTitle.visibility = View.GONE
            mBinding.recyclerFeatures.visibility = View.GONE
        }

        // 选集
        playResourceLists.clear()
        // selectSource and updateSourceTabs index into this list, so it has to be filled before
        // they are called with a source index.
        playResourceLists.addAll(videoDetailsBean.play_from)
        if (videoDetailsBean.play_from.isEmpty()) {
            mBinding.llResource.visibility = View.GONE
        } else {
            mBinding.llResource.visibility = View.VISIBLE
        }
        mBinding.tvVideoName.text = videoDetailsBean.name

        // 热度转 N 个火焰图标
        if (videoDetailsBean.popularity_score > 0) {
            mBinding.tvHot.visibility = View.GONE
            // 循环添加热度图标
            for (i in 0 until videoDetailsBean.popularity_score) {
                addHotIcon()
            }
        } else {
            addHotIcon()
            mBinding.tvHot.text = videoDetailsBean.hot
            mBinding.tvHot.visibility = View.VISIBLE
        }
        // Builds the tag line as the year, then area and type name when they are not blank, then
        // the tags. For example, 2020, area A, type B and tags X, Y give "2020 / A / B / X / Y".
        val tag = java.lang.StringBuilder(videoDetailsBean.year.toString())
        var jackpotString: String
        if (!videoDetailsBean.area.isNullOrBlank()) {
            tag.append(" / " + videoDetailsBean.area)
        }
        if (!videoDetailsBean.type_name.isNullOrBlank()) {
            tag.append(" / " + videoDetailsBean.type_name)
        }
        var num = 0
        val tags = videoDetailsBean.tags
        if (tags != null && !tags.isEmpty()) {
            tag.append(" / ")
            for (tag2 in tags) {
                val size = tags.size
                val name = tag2.name
                // The last tag gets no trailing separator; num counts the tags already written so
                // that the last one can be detected.
                jackpotString = if (num == size - 1) {
                    name
                } else {
                    "$name / "
                }
                tag.append(jackpotString)
                num++
            }
        }
        mBinding.tvVideoInfo.setText(tag)
    }

    /**
     * 更新收藏状态 UI
     */
    fun setCollectedState(isCollected: Boolean) {
        if (isCollected) {
            mBinding.ivCollection.setImageResource(R.drawable.ic_player_save_select)
            mBinding.tvCollection.text = "已收藏"
        } else {
            mBinding.ivCollection.setImageResource(R.drawable.ic_player_save_normal)
            mBinding.tvCollection.text = "收藏影片"
        }
    }

    /**
     * 更新点线状态UI。
     */
    fun updatePointState(color: Boolean, isOther: Boolean) {
        // color shows or hides the free row and picks the tip text. isOther only controls whether
        // the tip is visible; the text is set in both cases.
        mBinding.llResIntegralFree.setVisible(color)
        if (isOther) {
            mBinding.tvPointTips.visibility = View.VISIBLE
        } else {
            mBinding.tvPointTips.visibility = View.GONE
        }
        mBinding.tvPointTips.text = getString(if (color) R.string.no_need_point else R.string.need_point)
    }

    override fun createObserver() {
        super.createObserver()
        // Each response replaces the whole list rather than appending, clears loadingMore and
        // passes the live recommendList to the host. The spin is stopped 300 ms later through
        // postDelayed, so even a fast reply shows a short rotation.
        mViewModel.recommend.observe(this) {
            hasMoreRecommend = it.more
            loadingMore = false
            recommendList.clear()
            recommendList.addAll(it.list)
            recommendAdapter.notifyDataSetChanged()
            mListener?.onRecommendListUpdated(recommendList)
            val refreshView = mBinding.ivRefreshRecommend
            refreshView.postDelayed({ mBinding.ivRefreshRecommend.clearAnimation() }, 300)
        }
        mViewModel.features.observe(
            this,
        ) {
            // A null result is treated as an empty list, which hides the topics title and list.
            val list = it ?: ArrayList<FeaturesBean>()
            featuresAdapter.setList(list)
            val visibility = if (featuresAdapter.itemCount > 0) View.VISIBLE else View.GONE
            mBinding.llFeaturesTitle.visibility = visibility
            mBinding.recyclerFeatures.visibility = visibility
        }
    }

    /**
     * Built on first use in initView; tapping an item opens FeaturesDetailActivity with that
     * topic's id.
     */
    private val featuresAdapter: MovieFeaturesAdapter by lazy {
        val adapter = MovieFeaturesAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            FeaturesDetailActivity.start(requireContext(), item.id)
        }
        adapter
    }

    /**
     * Pivots at 22% of the view's width and at half its height, making one turn per 500 ms at a
     * steady speed and repeating until clearAnimation. With fillAfter false, the icon goes back to
     * its starting angle.
     */
    private val refreshAnim: RotateAnimation by lazy {
        val rotateAnim = RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.22f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
        )
        rotateAnim.fillAfter = false
        rotateAnim.duration = 500
        rotateAnim.interpolator = LinearInterpolator()
        rotateAnim.repeatCount = Animation.INFINITE
        rotateAnim
    }

    /**
     * Assigns mBinding, which every other method reads, so they only work after this has run.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentVideoinfoBinding.inflate(inflater, container, false)
        mBinding = binding
        return mBinding.root
    }

    override fun lazyLoadData() {}

    /**
     * Assigned in onAttach; a host that does not implement VideoInfoInterface makes the cast throw
     * ClassCastException during attach.
     */
    lateinit var mListener: VideoInfoInterface

    /**
     * onClick's type defaults to 2; only the two line tabs pass 0 or 1.
     */
    interface VideoInfoInterface {
        fun onClick(actionName: String, position: Int, type: Int = 2)
        fun onRecommendListUpdated(recommendListBean: List<RecommendListBean>)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as VideoInfoInterface
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null until bindVideoDetail runs; both refresh handlers depend on it.
     */
    private var videoDetail: VideoDetailBean? = null
    /**
     * True while a recommend request is in flight; only the recommend observer resets it.
     */
    private var loadingMore = false
    private var hasMoreRecommend = false
    private var currentSourceIndex = 0
    private lateinit var recommendAdapter: VideoDetailRecAdapter
    private lateinit var selectSeveralAdapter: SelectSeveralAdapter
    /**
     * This same list instance is passed to VideoDetailRecAdapter and to onRecommendListUpdated,
     * and it is refilled in place on every page.
     */
    val recommendList = mutableListOf<RecommendListBean>()
    private var selectedIndex = 0
    private val playResourceItems = mutableListOf<PlayResourceItemBean>()
    /**
     * playResourceLists feeds the source tabs and the resource panel, and playResourceItems feeds
     * the episode row.
     */
    private val playResourceLists = mutableListOf<PlayResourceListBean>()

    companion object {
        @JvmStatic
        fun newInstance() = VideoInfoFragment()
    }
}
