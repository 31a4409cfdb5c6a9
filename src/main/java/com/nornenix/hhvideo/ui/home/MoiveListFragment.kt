/*
 * Shows one movie category as a filterable, paged, three-column list, with a collapsible header
 * holding four rows of filter radio buttons and an optional advert image. Arguments and the app
 * config set the category index, the initial filter values and the option lists; the option lists
 * must be read before initView builds the buttons. Each filter click or page request goes to
 * HomeViewModel, and the movieMap observer either replaces or appends adapter data depending on
 * page. The page and isRefreshing fields are shared by the click handler, loadNextPage and the
 * observer, which decide from them how to apply each result.
 */
package com.nornenix.hhvideo.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.BaseApp
import com.sylatro.library.network.AppException
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.common.GridSpaceItemDecoration
import com.nornenix.hhvideo.databinding.FragmentMoiveListBinding
import com.nornenix.hhvideo.model.MovieBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.getColor
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.widget.AppBarStateChangeListener

/**
 * Uses HomeViewModel for queries and FragmentMoiveListBinding for views; the base class supplies
 * mViewModel, mBinding and mActivity and calls the overridden hooks.
 */
class MoiveListFragment : BaseFragment<HomeViewModel, FragmentMoiveListBinding>() {

    private var screenWidth = 0

    /**
     * Width of one grid cell in pixels, applied to every cover image in the adapter; it stays 0 if
     * no screen width is stored.
     */
    var columnWidth = 0
        private set

    private var itemHeight = 0

    /**
     * Category id that is matched against filter ids in the app config and against the type of
     * each result; results for any other category are ignored.
     */
    private var categoryIndex = 1

    private val sortOptions: MutableList<String> = mutableListOf()
    private var typeOptions: List<String> = mutableListOf()
    private var areaOptions: List<String> = mutableListOf()
    private var yearOptions: List<String> = mutableListOf()

    private var tagWidth = 0

    private var advertAdded = false

    private var page = 1
    /**
     * A page holding fewer items than this means there are no more pages.
     */
    private var pageSize = 21

    /**
     * Set by a filter change so that the next result clears the current list before applying data.
     */
    private var isRefreshing = false

    private val showAnim = AlphaAnimation(0.0f, 1.0f)
    private val hideAnim = AlphaAnimation(1.0f, 0.0f)

    lateinit var recyclerView: RecyclerView
    lateinit var expandView: TextView
    lateinit var emptyView: ViewGroup

    lateinit var sort: String
    lateinit var classname: String
    lateinit var area: String
    lateinit var year: String

    private val radioIdBase = 990000000
    /**
     * Text shown in expandView, rebuilt from the class, area and year selections after each filter
     * click.
     */
    private val selectedLabel = StringBuffer("综合")
    /**
     * Maps the label shown on a sort button to the value sent in the query.
     */
    private val sortMap = mutableMapOf<String, String>()
    private val movies = mutableListOf<MovieBean>()
    private lateinit var mAdapter: LoadMoreAdapter

    /**
     * Runs from createView, so the option lists are ready before initView measures and adds the
     * buttons.
     */
    private fun readArguments() {
        arguments?.getString("index")?.let {
            categoryIndex = it.toInt()
        }
        arguments?.getString("sort")?.let { sort = it }
        arguments?.getString("class")?.let { classname = it }
        arguments?.getString("area")?.let { area = it }
        arguments?.getString("year")?.let { year = it }
        arguments?.getInt("page")?.let { page = it }
        arguments?.getInt("pagesize")?.let { pageSize = it }
        // Without app config all four option lists stay empty and no filter buttons are created.
        if(AppConfigModel.hasAppConfig()){
            val filterList = AppConfigModel.appConfig.movie_screen.filter
            for(item in filterList){
                // Only the first filter entry whose id equals categoryIndex supplies the type,
                // area and year options.
                if(categoryIndex == item.id){
                    this.typeOptions = item.classname
                    this.areaOptions = item.area
                    this.yearOptions = item.year
                    break
                }
            }
            for( item in AppConfigModel.appConfig.movie_screen.sort){
                sortMap[item.name] = item.value
                sortOptions.add(item.name)
            }
        }
    }

    override fun createObserver() {
        // Applies each query result to the adapter and updates the load-more state. For example,
        // with pageSize 21 a page of 21 items calls loadMoreComplete so more can load, while 15
        // items call loadMoreEnd.
        mViewModel.movieMap.observe(this) { map ->
            recyclerView.visibility = View.VISIBLE
            val datas = map.datas
            val currentType = map.type
            if (currentType != categoryIndex) return@observe

            // An empty result only clears the list and shows the no-data hint when a filter change
            // caused it; for a later page it just ends load-more.
            if(datas.size == 0){
                if (isRefreshing) {
                    mAdapter.setList(mutableListOf())
                    showNoData()
                }
                mAdapter.loadMoreModule.loadMoreEnd()
            }else {
                if (isRefreshing) {
                    mAdapter.setList(mutableListOf())
                    showNoData()
                }

                // Page 1 replaces the whole list, later pages are appended.
                if (page == 1) {
                    mAdapter.setList(datas)
                    emptyView.visibility = View.INVISIBLE
                } else {
                    mAdapter.addData(datas)
                }
                if (datas.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Runs after every result so the empty view can be moved clear of the advert.
            updateEmptyViewPosition()
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        readArguments()
        val binding = FragmentMoiveListBinding.inflate(inflater, container, false)
        mBinding = binding

        // The selection tips bar is sized to the status bar height plus 115dp.
        val statusBarH = getStatusBarHeight(requireContext())
        (mBinding.selectionTips.layoutParams as LinearLayout.LayoutParams).height =
            statusBarH + UIUtil.dpToPxRounded(BaseApp.getAppContext(), 115)

        recyclerView = mBinding.videosListView
        expandView = mBinding.selectionTips
        emptyView = mBinding.emptyView.root

        MMKVUtil.getInt(Constants.getScreenWidthKey())?.let {
            screenWidth = it
            // Three columns share the screen width minus 48dp. For example, a width of 1080 at
            // density 3 gives (1080 - 144) / 3 = 312, and itemHeight = 312 * 144 / 103 = 436.
            columnWidth = (screenWidth - UIUtil.dpToPxRounded(BaseApp.getAppContext(), 48)) / 3
            itemHeight = columnWidth * 144 / 103
        }

        // Three columns with 8dp spacing.
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                0,
                net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(mActivity, 8.0)
            )
        )

        setupAdapter()

        setupLoadMore()

        return mBinding.root
    }

    override fun initListener() {
        mBinding.fab.setOnClickListener {
            scrollToTopAndExpand()
        }
    }

    override fun onResume() {
        super.onResume()

        // Tells the view model refreshing is over each time the fragment resumes.
        mViewModel.updateRefreshing(false)
    }

    override fun initView() {

        showAnim.duration = 500L
        hideAnim.duration = 500L

        val bgColor = getColor("KEY_MovieQueryFrag_SelectBg_color")
        mBinding.toolbar.setBackgroundColor(bgColor)

        // Each call can only raise tagWidth, so after all four calls every filter button shares
        // the widest width found.
        measureFilterWidth(sortOptions)
        measureFilterWidth(typeOptions)
        measureFilterWidth(areaOptions)
        measureFilterWidth(yearOptions)

        addFilterButtons(sortOptions, false, mBinding.toolbar.findViewById(R.id.sortradiogroup))
        addFilterButtons(typeOptions, true, mBinding.toolbar.findViewById(R.id.typeradiogroup))
        addFilterButtons(areaOptions, false, mBinding.toolbar.findViewById(R.id.arearadiogroup))
        addFilterButtons(yearOptions, false, mBinding.toolbar.findViewById(R.id.yearradiogroup))

        addAdvert()

        // Shows the selection summary once the header is fully collapsed; the expanded state does
        // nothing here.
        mBinding.toolbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: AppBarStateChangeListener.State?
            ) {
                if (state === AppBarStateChangeListener.State.EXPANDED) {
                } else if (state === AppBarStateChangeListener.State.COLLAPSED) {
                    showExpandView()
                }
            }
        })

        mBinding.videosListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                val lm =
                    mBinding.videosListView.getLayoutManager() as LinearLayoutManager
                // Hides the summary again once the first item is fully visible, that is, when the
                // list is back at its top.
                val firstVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()

                if (firstVisibleItemPosition == 0) {
                    if (expandView.getVisibility() == View.VISIBLE) {
                        hideExpandView()
                    }
                }
            }
        })
    }

    /**
     * On a failed first load with nothing shown, shows the error hint and makes the empty view
     * retry the query when tapped.
     */
    override fun lazyLoadData() {
        requestMovieQuery(false) {
            if (mAdapter.getItemCount() == 0) {
                showLoadError()
                updateEmptyViewPosition()

                emptyView.setOnClickListener { v: View? -> requestMovieQuery(false) }
            }
        }
    }

    /**
     * The refresh flag sent to the view model is the inverse of isLoadMore. The error callback
     * defaults to doing nothing.
     */
    fun requestMovieQuery(isLoadMore: Boolean, error: (AppException) -> Unit = {}) {
        mViewModel.getMovieQueryList(
            categoryIndex,
            this.sort,
            this.classname,
            this.area,
            this.year,
            this.page,
            this.pageSize,
            !isLoadMore,
            error
        )
    }

    private fun addAdvert() {
        val header = layoutInflater.inflate(
            R.layout.layout_recomd_advert,
            null, false
        )
        val imview = header.findViewById<ImageView>(R.id.advert_img)
        // The advert is only added when advert data with a non-null screen_index entry exists;
        // advertAdded records this for updateEmptyViewPosition.
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.screen_index
                .data != null
        ) {
            val advertData = AppConfigModel.advertData.screen_index
            GlideUtil.loadImage(
                mActivity,
                imview,
                advertData.data.image,
                4
            )

            imview.setOnClickListener { v: View? ->
                Router.openBrowser(
                    mActivity,
                    advertData.data.url
                )
            }

            mBinding.toolbar.findViewById<LinearLayout>(R.id.advertgroup).addView(header)
            advertAdded = true
        }
    }

    /**
     * Creates one radio button per option, each tagWidth wide and 28dp high, with the first one
     * checked and bold.
     */
    private fun addFilterButtons(
        filters: List<String>,
        isType: Boolean,
        filterGroup: RadioGroup
    ) {
        val itemPaddingVertical: Int = UIUtil.dpToPxCached(getContext(), 28)
        expandView.text = selectedLabel.toString()

        val size = filters.size
        for (i in 0 until size) {
            val rb: RadioButton = RadioButton(mActivity)
            val params = LinearLayout.LayoutParams(
                tagWidth,
                itemPaddingVertical
            )
            params.weight = 1f
            // In the type row, each even index from 2 on gets a left margin of minus tagWidth and
            // a top margin of one button height. Index 0 and the odd indices get no margin.
            if (isType) {
                if (i == 0) {
                    params.setMargins(0, 0, 0, 0)
                } else {
                    if (i % 2 == 1) {
                        params.setMargins(0, 0, 0, 0)
                    } else {
                        params.setMargins(-tagWidth, itemPaddingVertical, 0, 0)
                    }
                }
            }

            // Ids start from the same base in every group, so index i has the same id in all four
            // groups.
            rb.id = radioIdBase + i
            rb.setButtonDrawable(resources.getDrawable(android.R.color.transparent)) //Making button invisible

            rb.gravity = Gravity.CENTER

            rb.setBackgroundResource(R.drawable.ic_btn_tagselector)
            rb.text = filters.get(i)
            rb.setTextColor(resources.getColorStateList(R.color.button_txt_color))
            if (i == 0) {
                rb.isChecked = true
            }
            rb.setTypeface(
                if (rb.isChecked) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                    Typeface.NORMAL
                )
            )
            // Uses a click listener rather than the group's change listener, so handling happens
            // on every click.
            rb.setOnClickListener { v: View? -> onFilterChecked(rb, filterGroup, v) }
            filterGroup.addView(rb, params)
        }
    }

    /**
     * Stores the clicked label in the field that matches the group and returns early if it equals
     * the current value. Otherwise it rebuilds the summary and starts a fresh query from page 1.
     */
    private fun onFilterChecked(rb: RadioButton, filterGroup: RadioGroup, v: View?) {

        // The label is cleared before the group check, so the early returns leave it empty until
        // the next change.
        val item: String = rb.text as String
        selectedLabel.setLength(0)

        when (filterGroup.id) {
            R.id.typeradiogroup -> {
                if (item == this.classname) return
                this.classname = item
            }
            R.id.arearadiogroup -> {
                if (item == this.area) return
                this.area = item
            }
            R.id.yearradiogroup -> {
                if (item == this.year) return
                this.year = item
            }
            R.id.sortradiogroup -> {
                if (item == this.sort) return
                // Sort stores the mapped query value, not the label; an unmapped label would
                // become the text "null".
                this.sort = sortMap[item].toString()
            }
            else -> {}
        }
        // The summary joins the non-empty class, area and year with " / "; for example, class A,
        // empty area and year 2020 give "A / 2020". Sort is not included.
        if (!this.classname.isNullOrEmpty()) {
            selectedLabel.append(this.classname)
        }
        if (!this.area.isNullOrEmpty()) {
            selectedLabel.append(" / ${this.area}")
        }
        if (!this.year.isNullOrEmpty()) {
            selectedLabel.append(" / ${this.year}")
        }
        expandView.text = selectedLabel.toString()

        page = 1
        // The refresh flag tells the observer to clear the list before applying the reply.
        isRefreshing = true
        requestMovieQuery(false)
    }


    private fun measureFilterWidth(filters: List<String>) {

        // Width is text width at 14dp plus 16dp of padding, with a minimum of 50dp.
        val itemPadding: Int = UIUtil.dpToPx(getContext(), 16f).toInt()
        var maxWidth: Int = UIUtil.dpToPx(getContext(), 50f).toInt()
        val paint = Paint()
        paint.textSize = UIUtil.dpToPx(getContext(), 14f).toFloat()

        for (item in filters) {
            val width: Int = paint.measureText(item.trim()).toInt() + itemPadding
            if (width > maxWidth) maxWidth = width
        }

        if (maxWidth > tagWidth) tagWidth = maxWidth
    }

    private fun setupAdapter() {
        mAdapter = LoadMoreAdapter()
        mAdapter.animationEnable = false
        recyclerView.adapter = mAdapter
    }

    private fun setupLoadMore() {
        // Auto load-more triggers loadNextPage when the end is reached, but not while the list is
        // shorter than one screen.
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    /**
     * Moves page forward before the request so the observer treats the result as an append; on
     * failure it moves back and marks load-more failed so a retry asks for the same page.
     */
    fun loadNextPage() {
        page += 1
        isRefreshing = false
        requestMovieQuery(true) {
            page -= 1
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * Binds each movie to the item layout. Cover images get rounded corners and use the shared
     * columnWidth, and taps open the player.
     */
    private inner class LoadMoreAdapter : BaseQuickAdapter<MovieBean, BaseViewHolder>(
        R.layout.item_test
    ), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, video: MovieBean) {
            // An empty cover falls back to the default drawable with the same 8px corner radius.
            if (TextUtils.isEmpty(video.cover))
                GlideUtil.loadRoundedResource(
                    BaseApp.getAppContext(),
                    holder.getView(R.id.iconiv),
                    R.drawable.ic_default_big,
                    8
                )
            else
                GlideUtil.loadRoundedUrl(
                    BaseApp.getAppContext(),
                    holder.getView(R.id.iconiv),
                    video.cover,
                    8
                )
            holder.getView<ImageView>(R.id.iconiv)
                .setLayoutParams(ViewGroup.MarginLayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT))

            holder.setText(R.id.typeTv, video.type_name)

            holder.setText(R.id.moviename, video.name)
            val typeTv: TextView = holder.getView(R.id.typeTv)
            if (TextUtils.isEmpty(video.type_name)) {
                typeTv.setVisibility(View.GONE)
            } else {
                typeTv.setVisibility(View.VISIBLE)
                typeTv.setText(video.type_name)
                // Trims dynamic text to five characters plus "..." only when a type name exists,
                // and writes it back to the bean. A second bind gives the same text: "abcde..."
                // trims back to "abcde...".
                if (video.dynamic.length > 5) {
                    var trunc = video.dynamic.substring(0, 5)
                    trunc += "..."
                    video.dynamic = trunc
                }
            }

            holder.setText(R.id.desc1, video.dynamic)

            val labeTv = holder.getView<TextView>(R.id.labeTv)
            if (TextUtils.isEmpty(video.label)) {
                labeTv.visibility = View.GONE
            } else {
                labeTv.visibility = View.VISIBLE
                labeTv.text = video.label
            }

            holder.getView<ImageView>(R.id.iconiv).setOnClickListener { v: View? ->
                onItemClick(
                    video,
                    v
                )
            }

            holder.setTextColor(R.id.moviename, getColor("KEY_Recomd2Frag_Moviename_color"))
        }

        /**
         * The player gets only the movie id, under the key "id".
         */
        private fun onItemClick(movie: MovieBean, vw: View?) {
            val args = mutableMapOf<String, String>()
            args["id"] = movie.id
            Router.openVideoPlayer(context, args)
        }
    }

    // Moves the empty view below the advert when the two overlap
    private fun updateEmptyViewPosition() {
        // Does nothing unless the advert was added and its image is visible.
        if (!advertAdded) return
        val advertState =
            mBinding.toolbar.findViewById<ImageView>(R.id.advert_img).visibility
        if (advertState == View.VISIBLE) {
            val advertHeight = mBinding.toolbar.findViewById<ImageView>(R.id.advert_img).height

            val emptyView1 = emptyView
            val emptyViewTop = mBinding.toolbar.findViewById<LinearLayout>(R.id.advertgroup).y
            // Compares the advert's bottom edge (group y plus image height) with the empty view's
            // current top.
            if (advertHeight + emptyViewTop > emptyView1.y) {
                val emptyParams = emptyView1.layoutParams as CoordinatorLayout.LayoutParams
                emptyParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

                val screenHeight = MMKVUtil.getInt((Constants.getScreenHeightKey()))
                // The stored screen height is only checked for presence; it is not used in the
                // margin.
                if (screenHeight == null) return
                // The empty view is anchored to the bottom, with a margin that places it 20dp
                // below the advert. For example, root 2000, advert y 300, advert height 400, 20dp
                // = 60 and empty height 500 give a bottom margin of 740.
                val bottomMargin =
                    (mBinding.root.height
                            - emptyViewTop.toInt()
                            - advertHeight
                            - UIUtil.dpToPxRounded(BaseApp.getAppContext(), 20)
                            - emptyView1.height)
                emptyParams.setMargins(0, 0, 0, bottomMargin)
            }
        }
    }

    /**
     * Unlike showNoData, this also hides the list, so only the retry hint is visible.
     */
    private fun showLoadError() {
        val jiazai = emptyView.findViewById<TextView>(R.id.errorhint)
        jiazai.text = "加载失败,点击重试"
        val loadImg = emptyView.findViewById<ImageView>(R.id.errorImg)
        loadImg.setImageResource(R.drawable.icon_load_error)
        emptyView.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
    }

    /**
     * Leaves the list visible; the observer decides when to hide the empty view again.
     */
    private fun showNoData() {
        val jiazai = emptyView.findViewById<TextView>(R.id.errorhint)
        jiazai.text = "这里什么都没有..."
        val loadImg = emptyView.findViewById<ImageView>(R.id.errorImg)
        loadImg.setImageResource(R.drawable.icon_load_nodata_new)
        emptyView.visibility = View.VISIBLE
    }

    fun showExpandView() {
        // Fades in over the 500ms set in initView.
        expandView.startAnimation(showAnim)
        expandView.visibility = View.VISIBLE
    }

    fun hideSelectionTips() {
        mBinding.selectionTips.visibility = View.INVISIBLE
    }

    fun hideExpandView() {
        expandView.startAnimation(hideAnim)
        expandView.visibility = View.INVISIBLE
    }

    /**
     * Only acts when the app bar is offset. It jumps the list to the first item, hides the tips
     * bar and sets the offset to 0, which shows the header fully expanded again.
     */
    fun scrollToTopAndExpand() {
        val params =
            mBinding.toolbar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is AppBarLayout.Behavior) {
            val headerBehavior = behavior
            if (headerBehavior.topAndBottomOffset != 0) {
                recyclerView.scrollToPosition(0)
                hideSelectionTips()
                headerBehavior.topAndBottomOffset = 0
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    ////////////////////////////other util/////////////////////////////////////////////////////////////
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        // Reads the platform status_bar_height dimension and returns 0 when that resource is not
        // found.
        var statusBarHeight = 0
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }
}
