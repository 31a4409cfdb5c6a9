/*
 * Builds a row of day tabs and a ViewPager2 with one WeekDramaFragment per day, both from
 * DateWeekUtils.getWeekDays(). Tab clicks, swipes and the opening selection all pass through
 * updateTabStates, so exactly one tab is highlighted. Scroll and selection events are also
 * forwarded to the page indicator. The day flagged isToday becomes the opening page, or page 0 if
 * none is flagged.
 */
package com.nornenix.hhvideo.ui.chasingDrama

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sylatro.library.base.fragment.BaseFragment
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.Fragment2StateAdapter
import com.nornenix.hhvideo.databinding.FragmentDateWeekBinding
import com.nornenix.hhvideo.utils.DateWeekUtils
import com.nornenix.hhvideo.utils.WeekDay

class DateWeekFragment : BaseFragment<ChaseDramaViewModel,FragmentDateWeekBinding>() {

    /**
     * A field of the fragment, not the view, so it survives view recreation. It is filled only
     * while empty.
     */
    private var fragments = mutableListOf<Fragment>()
    private var selectedIndex = 0  // 记录当前选中项（索引）
    /**
     * Kept in the same order as the pages, so a tab's index equals its ViewPager position.
     */
    private val dayTabs = mutableListOf<Pair<View, WeekDay>>() // 视图与原始日期对象
    private val selectionState = mutableMapOf<Int, Int>()      // ViewPager位置 → 选中索引

    override fun lazyLoadData() {}

    companion object {
        fun newInstance(): DateWeekFragment {
            val fragment = DateWeekFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 创建一周日期：上方日期（周几）、下方字（周一一周日）
     */
    @SuppressLint("InflateParams")
    private fun createTabView(day: WeekDay): View {
        val view = layoutInflater.inflate(R.layout.tab_week_custom_view, null)
        val tvDay = view.findViewById<TextView>(R.id.tv_day) // 日期（如 3/11）
        tvDay.text = day.day

        val tvWeek = view.findViewById<TextView>(R.id.tv_week) // 周几（如 周一）
        tvWeek.text = day.week

        val screenWidth = DensityUtil.getRealScreenWidth(requireContext())
        val margin = DensityUtil.dip2px(requireContext(), 24f)
        // Splits the screen width minus a 24dp margin into seven equal parts with integer
        // division. Example: 1080px wide at density 3 gives (1080 - 72) / 7 = 144px per tab.
        val itemWidth = (screenWidth - margin) / 7
        tvWeek.layoutParams.width = itemWidth

        return view
    }

    /**
     * 根据列表的选项更新视图样式
     */
    private fun updateTabStates(selectedIndex: Int) {
        // Restyles every tab, selecting only the one at the given index.
        dayTabs.forEachIndexed { index, (view, _) ->
            styleTab(view, index == selectedIndex)
        }
    }

    /**
     * 设置子tab样式
     */
    private fun styleTab(view: View, isSelected: Boolean) {
        val tvDay = view.findViewById<TextView>(R.id.tv_day)  // 日期文本（如 3/11）
        val tvWeek = view.findViewById<TextView>(R.id.tv_week) // 周几文本（如 周一）

        // 1. 设置日期文本背景（区分选中/未选中）
        tvDay?.background = ContextCompat.getDrawable(
            requireContext(),
            if (isSelected) R.drawable.tab_day_selected else R.color.transparent
        )
        val primaryTextColorRes = R.color.white
        val textColor = ContextCompat.getColor(requireContext(), R.color.white)
        // Date text is white in both states; only its background shows selection.
        tvDay?.setTextColor(textColor)

        // 3. 设置周文本颜色（区分层级：选中主样式/未选中次样式）
        val weekTextColorRes = if (isSelected) {
            primaryTextColorRes   // 选中：和日期同色（主样式）
        } else {
            R.color.color_99ffffff   // 未选中：自定义灰色（次样式）
        }
        val weekColor = ContextCompat.getColor(requireContext(), weekTextColorRes)
        tvWeek?.setTextColor(weekColor)
    }

    override fun initView() {
        super.initView()
        val viewPager = mBinding.viewPager
        val weekDays = DateWeekUtils.getWeekDays()
        // Sets the limit to the number of days so every page stays alive. It is set again from the
        // fragment count further down.
        viewPager.offscreenPageLimit = weekDays.size

        weekDays.forEachIndexed { index, day ->
            val tabView = createTabView(day)
            dayTabs.add(tabView to day)
            mBinding.tabLayout.addView(tabView)
            // Only today's tab is styled here; the other tabs keep their layout styling until
            // updateTabStates runs.
            if (day.isToday) {
                styleTab(tabView, true)
                selectedIndex = index
                selectionState.put(selectedIndex,selectedIndex)
            }
            // Restyles at once, then changes the page. The page change fires onPageSelected, which
            // restyles the same index again.
            tabView.setOnClickListener {
                updateTabStates(index)
                //切换到对应的选项卡页面
                viewPager.currentItem = index
            }
        }
        if (fragments.isEmpty()) {
            // 首次创建时初始化7天的Fragment
            for (index in weekDays.indices) {
                // Day numbers start at 1, so page 0 receives 1.
                val fragment = WeekDramaFragment.newInstance(index+1)
                fragments.add(fragment)
            }
        }
        // The pages are this fragment's children, so they go with its view and child fragment
        // manager; the adapter receives the stored fragment list.
        viewPager.adapter = Fragment2StateAdapter(this, fragments)

        viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Passes the swipe offset through so the indicator can follow the finger.
                mBinding.indicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps selectedIndex in step with swipes as well as tab clicks.
                selectedIndex = position
                selectionState[selectedIndex] = selectedIndex
                updateTabStates(position)
                mBinding.indicator.onPageSelected(position)
            }
        })
        viewPager.viewTreeObserver.addOnGlobalLayoutListener {
        }
        //预加载: 加载页面左右边的页面
        viewPager.offscreenPageLimit = fragments.size
        // One indicator dot per day, with the selected dot white.
        mBinding.indicator.indicatorConfig.apply {
            indicatorSize = weekDays.size
            selectedColor = Color.WHITE
        }
        // Opens on today's page; if no day was flagged, selectedIndex is still 0.
        viewPager.currentItem = selectedIndex
        selectionState[selectedIndex] = selectedIndex
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //region 创建视图View，主要写viewBinding的初始化
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {//创建视图,viewbinding，返回跟布局
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        mBinding = com.nornenix.hhvideo.databinding.FragmentDateWeekBinding.inflate(inflater, container, false)//初始化viewbinding
        return mBinding.root
    }
    //endregion
}
