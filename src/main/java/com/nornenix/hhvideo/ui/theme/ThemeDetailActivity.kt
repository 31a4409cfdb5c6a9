/*
 * Shows a theme's detail screen. It reads the theme id from the launching intent, asks the view
 * model for the theme's data, and lists the returned videos in a recycler view. Tapping an item
 * opens the play-resource list for that video. mAdapter is lateinit, so onInitViews must create it
 * before onAfterInit attaches it and before the themeDetail observer touches it. A header image is
 * also loaded, and once it is ready the top strip of the background layout becomes the toolbar
 * background. An app-bar listener swaps the title text and rotate icon as the bar expands or
 * collapses.
 */
package com.nornenix.hhvideo.ui.theme

import android.app.Activity
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.adapter.ThemeRecommendAdapter
import com.nornenix.hhvideo.databinding.ActThemeDetailBinding
import com.nornenix.hhvideo.model.ThemeDetailBean
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity
import com.nornenix.hhvideo.viewmodel.ThemeDetailViewModel
import com.nornenix.hhvideo.widget.AppBarStateChangeListener

import net.lucode.hackware.magicindicator.buildins.UIUtil

class ThemeDetailActivity : BaseVMActivity<ThemeDetailViewModel, ActThemeDetailBinding>() {

    /**
     * Taken from the "id" intent extra, which defaults to 0 when the extra is absent.
     */
    private var id: Int = 0
    private lateinit var mAdapter: ThemeRecommendAdapter
    /**
     * The adapter holds this same list instance. Mutating it and then calling notifyDataSetChanged
     * is how new videos reach the screen.
     */
    private val videoList: MutableList<VideoBean> = mutableListOf()
    /**
     * While this is 1, each theme detail emission replaces the list instead of appending to it.
     */
    private var page = 1
    /**
     * 截取视图的绘制缓存
     */
    private fun captureBitmap(view: View): Bitmap {
        view.buildDrawingCache()
        val bitmap: Bitmap = view.drawingCache
        return bitmap
    }
    private fun loadBackgroundImage() {
        Glide.with(this)
            .asBitmap()
            .load("https://cdn.example/2023/02/06/cbc39b5f9c4f8.jpg")
            .listener(object : RequestListener<Bitmap> {
                // Returning false leaves failure handling to Glide's default behaviour for the
                // target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        // The capture is posted 100 ms later so the loaded image has been drawn
                        // into backgroundLayout before its pixels are read. The no-argument
                        // Handler posts to the calling thread's looper.
                        Handler().postDelayed(Runnable {
                            val rlBg = mBinding.backgroundLayout
                            val bitmap: Bitmap = captureBitmap(rlBg)
                            // Crops a strip at the top with full width and a height of 110 dp in
                            // pixels. At density 3 that is 330 px, so the toolbar shows the same
                            // pixels that sit behind it.
                            val topBm = Bitmap.createBitmap(
                                bitmap, 0, 0, bitmap.width, UIUtil.dip2px(
                                    this@ThemeDetailActivity, 110.0
                                )
                            )
                            val bd = BitmapDrawable(topBm)
                            mBinding.toolbar.background=bd
                        }, 100)

                    } catch (ex: Exception) {

                    }
                    // Returning false lets Glide still set the bitmap into backgroundImage.
                    return false
                }
            }).into(mBinding.backgroundImage)
    }

    /**
     * Clears the translucent flag and lets content lay out under the status bar with stable
     * insets. It also turns on drawing of the bar backgrounds so the transparent status bar colour
     * takes effect. The navigation bar gets the system dark background colour.
     */
    @TargetApi(19)
    fun setTransparentStatusBar(activity: Activity) {

        val w: Window = activity.window
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = Color.TRANSPARENT
        w.navigationBarColor = Resources.getSystem().getColor(android.R.color.background_dark)
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // mAdapter must already exist at this point, since it is created in onInitViews.
        mBinding.recyclerView.adapter = mAdapter
        loadBackgroundImage()
    }

    override fun createObserver() {
        super.createObserver()
        // On every emission, the detail is bound, its vod_list is appended and the adapter is
        // refreshed.
        viewModel.themeDetail.observe(this) {
            if (page == 1) {
                videoList.clear()
            }
            bindDetail(it)
            videoList.addAll(it.vod_list)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun bindDetail(it: ThemeDetailBean) {
        // The click position indexes videoList, the same list the adapter shows, so the two stay
        // in step.
        mAdapter.setOnItemClickListener { _, _, position ->
            VideoPlayResourceListActivity.start(
                this,
                videoList[position].vodId, ""
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base title bar is hidden; the layout's own toolbar and back image take its place.
        rootView.hideTitleBar()
        this.setTransparentStatusBar(this)
    }

    override fun getContentView(): View {
        mBinding = ActThemeDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        id = intent.getIntExtra("id", 0)
        // The request goes out before the adapter exists. The adapter is only used once data
        // arrives in the observer.
        viewModel.requestThemeDetailData(id)
        mAdapter = ThemeRecommendAdapter(videoList)
    }

    override fun setListener() {
        super.setListener()
        mBinding.backImage.setOnClickListener {
            finish()
        }
        mBinding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // When the bar is expanded, the title fades out over 200 ms and becomes GONE at
                // the end of the animation, and the rotate icon is shown. When collapsed, the icon
                // is hidden and the title is made visible while it fades in. Any other state
                // changes nothing.
                if (state === State.EXPANDED) {
                    val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                    alphaAnimation.setDuration(200)
                    alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            mBinding.titleText.setVisibility(View.GONE)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })
                    mBinding.titleText.startAnimation(alphaAnimation)
                    mBinding.rotateIcon.setVisibility(View.VISIBLE)
                } else if (state === State.COLLAPSED) {
                    val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                    alphaAnimation.setDuration(200)
                    mBinding.titleText.startAnimation(alphaAnimation)
                    mBinding.titleText.setVisibility(View.VISIBLE)
                    mBinding.rotateIcon.setVisibility(View.GONE)
                }
            }
        })
    }

    companion object {

        /**
         * If context is null, the intent is built but no activity is started.
         */
        fun start(context: Context?, id: Int) {
            val intent = Intent(context, ThemeDetailActivity::class.java)
            intent.putExtra("id", id)
            context?.startActivity(intent)
        }
    }
}
