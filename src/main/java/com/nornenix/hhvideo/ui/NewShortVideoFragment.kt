/*
 * Hosts a swipeable pager whose tab strip is a CommonNavigator reading the titles list, while
 * FragmentAdapter serves the pages from the fragments list. initData creates the adapter, wires
 * indicator and pager together, then fills titles and fragments and notifies both so they pick up
 * the new sizes. Selecting a tab records currentPage and, depending on whether its index is 1,
 * posts a loading flag to an activity-scoped LuckyMovieViewModel, swaps the root background and
 * shows or hides the top-right button. Hide and user-visible changes reach the recommend page only
 * while page 0 is current, and a badge count is observed from AppConfigModel.
 */
package com.nornenix.hhvideo.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.databinding.LayoutNewShortvideoBinding
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.shortvideo.ShortVideoRecommendFragment
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.widget.OnSelectChangeListener
import com.nornenix.hhvideo.widget.SelectedableTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NewShortVideoFragment : BaseFragment<HomeViewModel, LayoutNewShortvideoBinding>() {

    lateinit var shortVideoFragment: ShortVideoRecommendFragment

    /**
     * Null until onCreate runs, which is why every use goes through a safe call.
     */
    private var luckyMovieViewModel: LuckyMovieViewModel? = null
    /**
     * Index of the most recently selected tab, written by onSelected and read by notifyVisibility.
     */
    private var currentPage = 0
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    lateinit var animation: Animation
    private lateinit var fragmentAdapter: FragmentAdapter

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutNewShortvideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so any other fragment of the same activity that asks for this
        // class gets the same instance.
        luckyMovieViewModel = ViewModelProvider(requireActivity())[LuckyMovieViewModel::class.java]
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The transparent status bar is applied only while this fragment is currently visible.
        if (isVisible) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .init()
        }
    }

    override fun initView() {
        super.initView()
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_addcollect)
        // Keeps up to 10 pages on each side of the current one alive instead of destroying them
        // when off screen.
        mBinding.viewPager.offscreenPageLimit = 10
    }

    override fun lazyLoadData() {
    }

    override fun initData() {
        // Must be created before initMagicIndicator, which assigns it to the pager; touching the
        // lateinit field earlier would throw.
        fragmentAdapter = FragmentAdapter(childFragmentManager, fragments)
        initMagicIndicator()
        titles.add("短视频")
        // The initialized check stops a second recommend fragment from being created if initData
        // runs again; inserting at index 0 pairs it with the first title.
        if (!::shortVideoFragment.isInitialized || shortVideoFragment == null) {
            shortVideoFragment = ShortVideoRecommendFragment()
            fragments.add(0, shortVideoFragment)
        }
        // Navigator and adapter hold the same lists that were just changed, so they are told to
        // re-read their counts.
        mBinding.magicIndicator.navigator.notifyDataSetChanged()
        fragmentAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        super.initListener()
        mBinding.topRightButton.setOnClickListener {
            Router.openCollect(context)
        }
    }

    private fun initMagicIndicator() {
        val commonNavigator =
            CommonNavigator(activity)
        // The strip scrolls so that the selected title sits at 65% of its width.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 14dp by 4dp bar with 2dp rounded corners; the
                // zero-alpha color leaves it invisible.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 14.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.setColors(Color.parseColor("#00000000"))
                return indicator
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val simplePagerTitleView =
                    SelectedableTitleView(context, object : OnSelectChangeListener {
                        override fun onSelected(i: Int, i2: Int) {
                            currentPage = i
                            val button = mBinding.topRightButton
                            // Tab index 1 switches to the drawable background, shows the button
                            // and posts true; every other index posts false and restores a black
                            // background.
                            if (i == 1) {
                                luckyMovieViewModel?.loadingData?.postValue(true)
                                mBinding.root.setBackgroundResource(R.drawable.bg_explore_movie5)
                                button.visibility = View.VISIBLE
                            } else {
                                luckyMovieViewModel?.loadingData?.postValue(false)
                                mBinding.root.setBackgroundColor(Color.parseColor("#000000"))
                                button.visibility = View.INVISIBLE
                            }
                        }

                        override fun onDeselected(i: Int, i2: Int) {
                            // Only leaving index 1 hides the button here; the next onSelected then
                            // sets its final state.
                            if (i == 1) mBinding.topRightButton.visibility = View.INVISIBLE
                        }
                    })
                simplePagerTitleView.minScale = 1f
                simplePagerTitleView.text = titles[i]
                simplePagerTitleView.setTextSize(18f)
                // Alpha 0x7F is about 50% white for normal titles, and 0xE6 is about 90% white for
                // the selected one.
                simplePagerTitleView.setNormalColor(Color.parseColor("#7FFFFFFF"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#e6FFFFFF"))
                // Clicking a title jumps the pager, and the binding below moves the indicator to
                // match.
                simplePagerTitleView.setOnClickListener {
                    mBinding.viewPager.currentItem = i
                }
                return simplePagerTitleView
            }
        }
        mBinding.magicIndicator.navigator = commonNavigator
        // Makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
        mBinding.viewPager.adapter = fragmentAdapter
    }

    private fun notifyVisibility(visible: Boolean) {
        // Nothing is forwarded while any tab other than 0 is current.
        if (currentPage == 0) if (::shortVideoFragment.isInitialized) {
            shortVideoFragment.setBackgroundState(visible)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        notifyVisibility(hidden)
    }

    companion object

    /**
     * Positive counts are shown as text; zero or negative counts hide the badge with INVISIBLE,
     * which keeps its layout space.
     */
    private fun updateBadge(count: Int) {
        if (count > 0) {
            mBinding.totalNumText.text = "$count"
            mBinding.totalNumText.visibility = View.VISIBLE
        } else {
            mBinding.totalNumText.visibility = View.INVISIBLE
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with the fragment as lifecycle owner; null values are skipped.
        AppConfigModel.loadState.observe(this) { result ->
            result?.let {
                updateBadge(it)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        notifyVisibility(isVisibleToUser)
    }

}
