/*
 * Hosts the find and recommend short-video pages in a ViewPager with a MagicIndicator tab bar
 * above it, and opens on the second page. initView builds the page list and FragmentAdapter and
 * tints the top bar. initData wires CommonNavigator, FragmentContainerHelper and the ViewPager
 * together, and initListener sends ViewPager scroll events to the indicator and swaps the top-bar
 * background for each page. Tab taps flow the other way, through onTitleClick into the helper and
 * the pager, and hidden-state changes are passed on to the recommend page.
 */
package com.nornenix.hhvideo.ui.shortvideo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.databinding.FgShortVideoHomeBinding
import com.nornenix.hhvideo.widget.dialog.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ShortVideoFragment : BaseFragment<BaseViewModel, FgShortVideoHomeBinding>() {

    private var fragmentAdapter: FragmentAdapter? = null
    private val fragments = ArrayList<Fragment>()
    private var commonNavigator: CommonNavigator? = null
    private var fragmentContainerHelper: FragmentContainerHelper? = null

    /**
     * Labels are matched to fragments by index (0 find, 1 recommend), and getCount reads this
     * list, so both lists must keep the same length and order.
     */
    private val titles = listOf<String>("发现", "推荐")
    /**
     * Each page fragment is created once per host instance and reused by the FragmentAdapter.
     */
    private val findFragment = ShortVideoFindFragment()
    private val recommendFragment = ShortVideoRecommendFragment()
    private var navigatorAdapter: CommonNavigatorAdapter? = null

    override fun initView() {
        super.initView()

        fragments.add(findFragment)
        fragments.add(recommendFragment)

        fragmentAdapter =
            FragmentAdapter(childFragmentManager, fragments)

        mBinding.rlTop.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_color))
        // mutate() gives this background its own drawable state, so the alpha of 16 out of 255
        // does not change other users of the same color drawable.
        mBinding.rlTop.background.mutate().alpha = 16

    }

    /**
     * Builds the tab adapter with one title view per entry in titles (zero tabs when titles is
     * null) and a line indicator drawn under the selected tab.
     */
    fun getNavigatorAdapter(
        titles: List<String>?, containerHelper: FragmentContainerHelper,
        viewPager: ViewPager
    ): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                // Sizes are converted from dp to pixels for the current screen density: a 4dp line
                // with 2dp rounded corners.
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.setColors(Color.parseColor("#D73F3F"))
                return indicator

            }

            /**
             * Setting currentItem to a different page also fires the OnPageChangeListener added in
             * initListener, which recolours the top bar and refreshes the titles.
             */
            private fun onTitleClick(containerHelper: FragmentContainerHelper, position: Int, viewPager: ViewPager, v: View) {
                containerHelper?.handlePageSelected(position)
                viewPager?.currentItem = position
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTitle = ColorTransitionPagerTitleView(context)
                colorTitle.normalColor = Color.parseColor("#e6ffffff")
                colorTitle.selectedColor = Color.parseColor("#e6ffffff")
                colorTitle.textSize = 18f
                // index is always below getCount(), which is 0 when titles is null, so this
                // non-null assertion is only reached with a real list.
                colorTitle.text = titles!![index]
                colorTitle.setPadding(UIUtil.dip2px(context, 8.0), 0, UIUtil.dip2px(context, 8.0), 0)
                colorTitle.setOnClickListener{
                    onTitleClick(containerHelper, index, viewPager, it)
                }

                // Only this scaling title view is returned, so its grey normal colour and light
                // selected colour are what the tab bar shows.
                val scaleTitle = ScaleTransitionPagerTitleView(context)
                scaleTitle.text = titles!![index]
                scaleTitle.textSize = 18.toFloat()
                scaleTitle.normalColor = Color.parseColor("#BEBDC2")
                scaleTitle.selectedColor = Color.parseColor("#e6FFFFFF")
                // This handler moves the indicator and switches the ViewPager to the tapped page.
                scaleTitle.setOnClickListener {
                    onTitleClick(containerHelper, index, viewPager, it)
                }

                return scaleTitle

            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun initListener() {
        super.initListener()

        // Passing every ViewPager callback to magicIndicator keeps the indicator in step with
        // swipes; tab taps alone would not move it during a drag.
        mBinding.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(state: Int) {
                mBinding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mBinding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            @SuppressLint("ResourceType")
            override fun onPageSelected(position: Int) {
                mBinding.magicIndicator.onPageSelected(position)
                // navigatorAdapter is assigned in initData, so this assertion depends on initData
                // having run before the first page change.
                navigatorAdapter!!.notifyDataSetChanged()
                // Page 0 (find) gets a fully opaque bg_color bar (alpha 255). Every other page
                // gets black at alpha 16, the same faint alpha that initView sets.
                if (position == 0) {
                    mBinding.rlTop.background = context!!.resources.getDrawable(R.color.bg_color)
                    mBinding.rlTop.background.mutate().alpha = 255
                } else {
                    mBinding.rlTop.background = context!!.resources.getDrawable(R.color.black)
                    mBinding.rlTop.background.mutate().alpha = 16
                }
            }
        })

    }

    override fun initData() {
        super.initData()

        commonNavigator = CommonNavigator(context)
        commonNavigator!!.setAdjustMode(true)
        fragmentContainerHelper = FragmentContainerHelper(mBinding.magicIndicator)
        // Needs fragmentAdapter and titles to exist already, so this runs in initData, after initView built it.
        navigatorAdapter = getNavigatorAdapter(titles, fragmentContainerHelper!!, mBinding.viewPager)
        commonNavigator!!.adapter = navigatorAdapter
        mBinding.magicIndicator.navigator = commonNavigator

        mBinding.viewPager.adapter = fragmentAdapter
        // With only two pages, this keeps both page fragments alive as the user switches between
        // them.
        mBinding.viewPager.offscreenPageLimit = 2
        // Opens on the recommend page and moves the indicator to index 1 directly, so the tab
        // matches even without a page-change callback.
        mBinding.viewPager.currentItem = 1
        mBinding.magicIndicator.onPageSelected(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the recommend page receives the host's hidden state; the find page is not told.
        recommendFragment.onHiddenChanged(hidden)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FgShortVideoHomeBinding.inflate(inflater, container, false)
        // Stored before returning root so initView, initData and the listeners can use mBinding.
        mBinding = binding
        return mBinding.root
    }

}
