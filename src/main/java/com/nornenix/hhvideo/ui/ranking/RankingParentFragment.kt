/*
 * Shows a swipeable strip of ranking categories with a tab bar above it, loading the category list
 * and building one page per category. lazyLoadData shows the loading view and asks the view model
 * for the list. The getTabList observer in createObserver fills tabs and fragments from each
 * emitted list and rebuilds the pager. initView links the tab bar and pager both ways: tapping a
 * title moves the pager, and the pager's scroll callbacks move the title colour and underline.
 * Failure and empty results share one placeholder, and tapping it starts the request again.
 */
package com.nornenix.hhvideo.ui.ranking

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.Fragment2StateAdapter
import com.nornenix.hhvideo.databinding.FragmentRankingParentBinding
import com.nornenix.hhvideo.model.RankingTitleBean
import com.nornenix.hhvideo.viewmodel.RankViewModel
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Ranking tab of the main screen: one tab per ranking category from the server, each page a
 * [RankingItemFragment] that fetches the category's full ranking.
 */
class RankingParentFragment : BaseFragment<RankViewModel, FragmentRankingParentBinding>() {
    /**
     * Read by the navigator adapter on every count and title lookup, so it must be refilled before
     * notifyDataSetChanged is called on the navigator.
     */
    private val tabs: MutableList<RankingTitleBean> = ArrayList()
    /**
     * The pages handed to the pager adapter, one per entry of tabs and in the same order, so tab
     * index and page index match.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentRankingParentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        val navigator = CommonNavigator(mActivity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // Zero until a list arrives, so the tab bar starts empty.
            override fun getCount(): Int = tabs.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = tabs[index].title
                // Unselected titles use a translucent white; ColorTransitionPagerTitleView blends
                // towards selectedColor as a page scrolls in.
                titleView.normalColor = Color.parseColor("#99FFFFFF")
                titleView.selectedColor = Color.WHITE
                titleView.setOnClickListener { mBinding.viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The underline takes the width of the title text and is 3 dp high.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(Color.parseColor("#F54100"))
                return indicator
            }
        }
        mBinding.magicIndicator.navigator = navigator
        // Without forwarding these three events the tab bar would follow taps but not swipes.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mBinding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mBinding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
        // Hides the placeholder and runs the same request again, which shows the loading view.
        mBinding.emptyCl.setOnClickListener {
            mBinding.emptyCl.visibility = View.GONE
            lazyLoadData()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getTabList().observe(this) { list ->
            mBinding.loadingView.visibility = View.GONE
            // A null or empty list shows the no-data placeholder and leaves any previous tabs and
            // pages as they were.
            if (list.isNullOrEmpty()) {
                mBinding.noDataImg.setImageResource(R.drawable.icon_load_nodata)
                mBinding.noDataText.text = "这里什么都没有..."
                mBinding.emptyCl.visibility = View.VISIBLE
                return@observe
            }
            tabs.clear()
            tabs.addAll(list)
            fragments.clear()
            // No data handed over: each page fetches its full ranking itself.
            list.forEach { fragments.add(RankingItemFragment.newInstance(it.id, "")) }
            // Keeps every category page alive once created, so switching back does not rebuild it;
            // the list is non-empty here, so the limit is at least 1.
            mBinding.viewPager.offscreenPageLimit = fragments.size
            // A new adapter each time replaces all pages with those built from the fresh list.
            mBinding.viewPager.adapter = Fragment2StateAdapter(mActivity, fragments)
            mBinding.magicIndicator.navigator.notifyDataSetChanged()
        }
    }

    override fun lazyLoadData() {
        mBinding.loadingView.visibility = View.VISIBLE
        // The lambda is the failure path: it swaps the loading view for the retry placeholder with
        // the error image.
        mViewModel.requestTabList {
            mBinding.loadingView.visibility = View.GONE
            mBinding.noDataImg.setImageResource(R.drawable.icon_load_error)
            mBinding.noDataText.text = "加载失败，点击重试"
            mBinding.emptyCl.visibility = View.VISIBLE
        }
    }
}
