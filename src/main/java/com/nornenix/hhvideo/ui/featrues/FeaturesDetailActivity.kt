/*
 * Shows the detail screen for one topic. It reads a topic id from the launching intent, asks
 * PlayerViewModel for that topic's detail, and swaps the loading view for either an empty state or
 * the scrolling content when the observed result arrives. The content holds the cover, title,
 * date, view count, description, an ad image and a three-column movie grid. Grid cell sizes are
 * computed in getContentView from a cached screen width, and the inner adapter reads them when
 * binding each cell. Back, ad tap and scroll behaviour are wired in initBackButton.
 */
package com.nornenix.hhvideo.ui.featrues

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.common.GridSpaceItemDecoration
import com.nornenix.hhvideo.databinding.ActivityFeaturesDetailBinding
import com.nornenix.hhvideo.model.FeaturesDetailBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.utils.DateUtils
import com.nornenix.hhvideo.utils.RoundedCornersTransform
import com.nornenix.hhvideo.utils.getColor
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import net.lucode.hackware.magicindicator.buildins.UIUtil

class FeaturesDetailActivity : BaseVMActivity<PlayerViewModel, ActivityFeaturesDetailBinding>() {

    /**
     * Stays 0 when no cached screen width exists, and then itemWidth and itemHeight also stay 0.
     */
    private var windowWidth:Int =0
    var itemWidth = 0
        private set
    var itemHeight = 0
        private set
    /**
     * Lazy, so the intent is read on first use in onInitViews; a missing extra becomes an empty
     * string, which is still sent to the view model.
     */
    private val topicId by lazy {
        intent.getStringExtra("topicId")?:""
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.apply {
            rootView.showContent()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewModelReady() {
        super.onViewModelReady()
        // A null detail is treated as "nothing to show" and switches to the empty layout;
        // otherwise the scroll content is filled.
        viewModel.featuresDetail.observe(this){
            mBinding.loadingView.visibility = View.GONE
            if (it==null){
                mBinding.emptyCl.visibility = View.VISIBLE
                mBinding.mNestedScrollView.visibility = View.GONE
            }else{
                mBinding.emptyCl.visibility = View.GONE
                mBinding.mNestedScrollView.visibility = View.VISIBLE
                Glide.with(this@FeaturesDetailActivity)
                    .load(it.cover)
                    .apply(RequestOptions()
                    .placeholder(R.drawable.ic_default_big)
                    .error(R.drawable.ic_default_big)
                    .priority(Priority.HIGH)
                    .signature(ObjectKey(it.cover))				// 缓存相关的Key
                    .transform(CenterCrop(),						// 资源显示相关
                    RoundedCornersTransform(
                        this@FeaturesDetailActivity,DensityUtil.dip2px(this@FeaturesDetailActivity,4f).toFloat())
                    )).into(mBinding.ivCover)
                // The same name also goes into the top bar title, which only becomes visible after
                // scrolling (see initBackButton).
                mBinding.title.text = it.name
                mBinding.tvTitle.text = it.name
                // create_time is multiplied by 1000 before formatting, so the field is read as
                // seconds and handed over as milliseconds.
                mBinding.tvTime.text = DateUtils.formatDateTime(it.create_time*1000)
                mBinding.tvViewCount.text = "浏览 ${it.view}"

                mBinding.tvContent.text = it.description
                // The ad image comes from app-wide config rather than from the topic detail; its
                // click target is set in initBackButton from the same config entry.
                GlideUtil.loadImage(this,mBinding.ivAd,AppConfigModel.advertData.topic_movies_top.data.image,4)

                mBinding.tvMovieCount.text = "影片 ${it.movies.size}"
                // The 3 matches the three cells per row that itemWidth is computed for.
                mBinding.mRecyclerView.addItemDecoration(GridSpaceItemDecoration(3, 0, UIUtil.dip2px(this,8.0)))
                val adapter = MAdapter(it.movies )
                adapter.animationEnable = false
                adapter.isAnimationFirstOnly = false
                mBinding.mRecyclerView.setAdapter(adapter)
                mBinding.mRecyclerView.hasFixedSize()
                // Turning off nested scrolling lets the grid move with the outer NestedScrollView
                // instead of scrolling on its own.
                mBinding.mRecyclerView.setNestedScrollingEnabled(false)
            }


        }
    }
    companion object {
        /**
         * Passes the id under the "topicId" key, which topicId reads back.
         */
        fun start(context: Context, topicId:String) {
            val starter = Intent(context, FeaturesDetailActivity::class.java)
            starter.putExtra("topicId",topicId)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives a transparent status bar, while fitsSystemWindows keeps the layout out from under
        // it.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(true)
            .init()
    }

    override fun getContentView(): View {
        setBinding(ActivityFeaturesDetailBinding.inflate(layoutInflater))
        // Example: a cached width of 1080px and a density of 3 make 48dp 144px, so itemWidth =
        // (1080-144)/3 = 312 and itemHeight = 312*144/103 = 436 (integer division).
        val screenWidth = MMKVUtil.getInt(Constants.getScreenWidthKey())
        if (screenWidth!=null){
            windowWidth = screenWidth
            itemWidth = (windowWidth - com.nornenix.hhvideo.utils.UIUtil.dpToPxRounded(BaseApp.getAppContext(),48))/3
            itemHeight =(itemWidth*144)/103
        }
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()

        // Loading is shown here and hidden by the observer once any result, null or not, arrives.
        viewModel.requestFeaturesDetail(topicId)
        mBinding.loadingView.visibility = View.VISIBLE
        mBinding.emptyCl.visibility = View.GONE
    }

    private inner class MAdapter : BaseQuickAdapter<RecommendListBean, BaseViewHolder> {
        /**
         * The adapter keeps its own reference to the list, and getItemCount reports that list's
         * size.
         */
        private var items: List<RecommendListBean>


        constructor( items: MutableList<RecommendListBean>):super(R.layout.item_test,items){
            this.items = items
        }

        override fun getItemCount(): Int {
            return items.size
        }
        override fun convert(holder: BaseViewHolder, item: RecommendListBean) {


            // First sizes the cover to full width and the computed cell height.
            val coverView: View = holder.getView(R.id.movieCover)
            coverView.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight))
            // An empty cover URL falls back to the bundled default image, with the same corner
            // radius as a loaded URL.
            if(TextUtils.isEmpty(item.cover)){
                GlideUtil.loadRoundedResource(BaseApp.getAppContext(),holder.getView(R.id.movieCover), R.drawable.ic_default_big,4)
            }else{
                GlideUtil.loadRoundedUrl(BaseApp.getAppContext(),holder.getView(R.id.movieCover), item.cover,4)
            }
            // A tap opens the player with a map holding only the movie id.
            holder.getView<ImageView>(R.id.movieCover).setOnClickListener {

                var mapData:MutableMap<String,String> = mutableMapOf()
                mapData?.put("id", item.id)
                Router.openVideoPlayer(context, mapData)
            }

            // Replaces the params set at the start of convert, so the cover ends up itemWidth wide
            // with wrap_content height.
            coverView.setLayoutParams(ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            holder.setText(R.id.moviename, item.name)
            holder.setText(R.id.typeTv, item.type_name)
            // A missing type name hides the type tag and also skips shortening dynamic.
            if(TextUtils.isEmpty(item.type_name)){
                holder.getView<TextView>(R.id.typeTv).setVisibility(View.GONE)
            }else{
                holder.getView<TextView>(R.id.typeTv).setVisibility(View.VISIBLE)
                // Shortening writes back into the item, but it is stable on rebind. For example,
                // "abcdefgh" becomes "abcde...", and that value shortens to the same "abcde..."
                // again.
                if(item.dynamic.length > 5){
                    val substring = item.dynamic.substring(0, 5)
                    item.dynamic = substring + "..."
                }
            }
            holder.setText(R.id.desc1, item.dynamic)
            // The label view is hidden when empty, so recycled rows do not keep an old label.
            if(TextUtils.isEmpty(item.label)){
                holder.getView<TextView>(R.id.labeTv).setVisibility(View.GONE)
            }else{
                holder.getView<TextView>(R.id.labeTv).setVisibility(View.VISIBLE)
                holder.getView<TextView>(R.id.labeTv).setText(item.label)
            }
            holder.setTextColor(R.id.moviename, getColor("KEY_Recomd2Frag_Moviename_color"))

        }
    }

    override fun initBackButton() {
        super.initBackButton()
        mBinding.rlBack.setOnClickListener {
            finish()
        }
        // Opens the URL of the same advert config entry whose image was loaded into ivAd.
        mBinding.ivAd.setOnClickListener {
            Router.openBrowser(this,AppConfigModel.advertData.topic_movies_top.data.url)
        }
        mBinding.mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
                v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->

                if (scrollY >= DensityUtils.dp2px(this,285f)){
                    mBinding.title.visibility = View.VISIBLE
                }else {
                    mBinding.title.visibility = View.GONE
                }
            })
    }


}
