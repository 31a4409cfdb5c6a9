/*
 * Builds a chase-drama screen that stacks a feature strip, a drama fragment, a favourites grid, a
 * "may like" grid and advert images, each item opening a detail or player screen when clicked.
 * onCreate runs three steps in order: initViews lays out the lists and fragment, observeViewModel
 * binds LiveData to the adapters, then loadData fires the requests whose results reach those
 * observers. The login flag is read in initViews and again in loadData, so the favourites and "may
 * like" sections are only set up and fetched for a logged-in user. Empty results hide their
 * section instead of showing an empty list.
 */
package com.nornenix.hhvideo.ui.chasingDrama

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.CollectAdapter
import com.nornenix.hhvideo.adapter.VideoDetailRecAdapter
import com.nornenix.hhvideo.adapter.ZhuiJuMovieFeaturesAdapter
import com.nornenix.hhvideo.common.GridSpaceItemDecoration
import com.nornenix.hhvideo.databinding.LayoutActivityChaseDramaBinding
import com.nornenix.hhvideo.model.ColllectItemBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.exodownload.ExoDownListActivity
import com.nornenix.hhvideo.ui.featrues.FeaturesDetailActivity
import com.nornenix.hhvideo.ui.featrues.FeaturesListActivity
import com.nornenix.hhvideo.ui.mine.CollectActivity
import com.nornenix.hhvideo.ui.mine.HistoryActivity
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 追剧助手
 */
class ChaseDramaActivity : BaseVMActivity<ChaseDramaViewModel, LayoutActivityChaseDramaBinding>() {

    /**
     * Built on first use by the features observer, so it exists only once features data arrives; a
     * click opens the feature detail page using the clicked item's id.
     */
    private val movieFeaturesAdapter: ZhuiJuMovieFeaturesAdapter by lazy {
        ZhuiJuMovieFeaturesAdapter().apply {
            setOnItemClickListener { _, _, position ->
                FeaturesDetailActivity.start(this@ChaseDramaActivity, getItem(position).id)
            }
        }
    }
    /**
     * Clicks cast the item to ColllectItemBean and open the player by its movie_id; this adapter
     * is only attached to a list when the user is logged in.
     */
    private val collectAdapter: CollectAdapter by lazy {
        CollectAdapter(mutableListOf()).apply {
            setOnItemClickListener { adapter, _, pos ->
                VideoPlayerActivity3.startById(
                    this@ChaseDramaActivity,
                    (adapter.getItem(pos) as ColllectItemBean).movie_id
                )
            }
        }
    }
    /**
     * Same pattern as the favourites adapter, but items are RecommendListBean and the player opens
     * by their id.
     */
    private val mayLikeAdapter: VideoDetailRecAdapter by lazy {
        VideoDetailRecAdapter(mutableListOf()).apply {
            setOnItemClickListener { adapter, _, pos ->
                VideoPlayerActivity3.startById(
                    this@ChaseDramaActivity,
                    (adapter.getItem(pos) as RecommendListBean).id
                )
            }
        }
    }
    /**
     * One fragment instance per activity, created lazily when initViews places it.
     */
    private val dramaFragment: DateWeekFragment by lazy { DateWeekFragment.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        observeViewModel()
        loadData()
    }

    private fun initViews() {
        rootView.setTitleText("追剧助手")
        rootView.setRightImage(R.mipmap.icon_chase_history) {
            HistoryActivity.start(this)
        }
        rootView.setRightImageSecond(R.mipmap.icon_chase_download) {
            ExoDownListActivity.start(this)
        }
        mBinding.movieFeaturesMoreImg.setOnClickListener {
            FeaturesListActivity.start(this)
        }
        mBinding.collectMoreImg.setOnClickListener {
            CollectActivity.start(this@ChaseDramaActivity)
        }
        mBinding.chaseDramaMoreImg.setOnClickListener {
            ScheduleActivity.start(this@ChaseDramaActivity)
        }
        // Login state is read once here, so logging in or out while this screen is open does not
        // change which sections are shown.
        if (MMKVUtil.isLogin) {
            mBinding.collectRecycler.layoutManager = GridLayoutManager(this, 3)
            mBinding.collectRecycler.adapter = collectAdapter
            // Decorations are added only here, once; adding them again would stack the spacing.
            mBinding.collectRecycler.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    UIUtil.dip2px(this@ChaseDramaActivity, 8.0),
                    UIUtil.dip2px(this@ChaseDramaActivity, 8.0)
                )
            )

            mBinding.mayLikeRecycler.layoutManager = GridLayoutManager(this, 3)
            mBinding.mayLikeRecycler.adapter = mayLikeAdapter
            mBinding.mayLikeRecycler.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    UIUtil.dip2px(this@ChaseDramaActivity, 8.0),
                    UIUtil.dip2px(this@ChaseDramaActivity, 8.0)
                )
            )
        } else {
            // Without login, both grid sections and both nearby adverts are hidden, and loadData
            // skips their requests.
            mBinding.collectLayout.visibility = View.GONE
            mBinding.mayLikeLayout.visibility = View.GONE
            mBinding.adBelowCollectImg.visibility = View.GONE
            mBinding.adBelowDramaImg.visibility = View.GONE
        }
        // Replace swaps out any fragment already in dramaContainer, so only this instance stays
        // there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.dramaContainer, dramaFragment)
            .commit()
        // Adverts are wired after the login branch; a view hidden above still gets its image and
        // click handler but stays gone.
        loadTopBanners()
    }

    private fun loadTopBanners() {
        GlideUtil.loadImage(
            this,
            mBinding.adBelowSubjectImg,
            AppConfigModel.advertData.zhuiju_weektable_under.data.image,
            4
        )
        // Each advert click opens the URL paired with the same advert entry as the image.
        mBinding.adBelowSubjectImg.setOnClickListener {
            Router.openBrowser(
                this@ChaseDramaActivity,
                AppConfigModel.advertData.zhuiju_weektable_under.data.url
            )
        }
        GlideUtil.loadImage(
            this,
            mBinding.adBelowDramaImg,
            AppConfigModel.advertData.zhuiju_collect_top.data.image,
            4
        )
        mBinding.adBelowDramaImg.setOnClickListener {
            Router.openBrowser(
                this@ChaseDramaActivity,
                AppConfigModel.advertData.zhuiju_collect_top.data.url
            )
        }
        GlideUtil.loadImage(
            this,
            mBinding.adBelowCollectImg,
            AppConfigModel.advertData.collect_up.data.image,
            4
        )
        mBinding.adBelowCollectImg.setOnClickListener {
            Router.openBrowser(
                this@ChaseDramaActivity,
                AppConfigModel.advertData.collect_up.data.url
            )
        }
        // 隐藏广告图
        mBinding.adBelowCollectImg.visibility = View.GONE
    }

    /**
     * Runs after observeViewModel so every response already has an observer that fills its
     * adapter.
     */
    private fun loadData() {
        viewModel.requestFirstFeaturesPage()
        if (MMKVUtil.isLogin) {
            viewModel.requestDefaultCollection()
            viewModel.requestMayLike()
        }
    }


    private fun observeViewModel() {
        viewModel.features.observe(this) {
            if (it.isNullOrEmpty()) {
                mBinding.subjectLayout.visibility = View.GONE
            } else {
               // Picks the column count so items fill two rows: 5 items give (5+1)/2 = 3 columns,
               // 4 give 2, and 1 or 2 items fall back to 2 columns in one row.
               val realSize = if (it.size > 2) {
                    if (it.size % 2 == 0) {
                        it.size / 2
                    } else {
                        (it.size + 1) / 2
                    }
                } else {
                    2
                }
                mBinding.featuresRecycler.layoutParams = mBinding.featuresRecycler.layoutParams.apply {
                    // Width grows by 230 dp per column, so 3 columns make the list 690 dp wide.
                    width = DensityUtils.dp2px(this@ChaseDramaActivity, (realSize * 230).toFloat())
                }
                // Layout manager and adapter are set again on each emission, so a new list also
                // rebuilds the column count.
                mBinding.featuresRecycler.layoutManager = GridLayoutManager(this@ChaseDramaActivity, realSize)
                mBinding.featuresRecycler.adapter = movieFeaturesAdapter
                movieFeaturesAdapter.setList(it)
            }
        }
        viewModel.collection.observe(this) {
            // A null or empty list hides the favourites section and the advert above it; the
            // adapter still gets an empty list.
            if (it?.list.isNullOrEmpty()) {
                mBinding.collectLayout.visibility = View.GONE
                mBinding.adBelowCollectImg.visibility = View.GONE
            }
            // At most 9 favourites are shown, three full rows of the 3-column grid.
            collectAdapter.setList((it?.list ?: mutableListOf()).take(9))
        }
        viewModel.mayLike.observe(this) {
            if (it.isNullOrEmpty()) {
                mBinding.mayLikeLayout.visibility = View.GONE
            }
            mayLikeAdapter.setList(it)
        }
    }

    override fun getContentView(): View {
        // mBinding is assigned here and read by the other methods, so they rely on this having run
        // first.
        mBinding = LayoutActivityChaseDramaBinding.inflate(layoutInflater)
        return mBinding.root
    }
}
