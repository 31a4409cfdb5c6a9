/*
 * Shows a week's schedule as a row of day tabs above a ViewPager2 that holds one WeekDramaFragment
 * page per day. onAfterInit builds both the tabs and the pages from DateWeekUtils.getWeekDays and
 * opens on the day flagged isToday. Tabs and pages stay in step from both sides: a tab click moves
 * the pager, and every page change restyles the tabs. tabViews keeps the tabs in day order, so a
 * tab's list index is also its page index.
 */
package com.nornenix.hhvideo.ui.chasingDrama

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.Fragment2StateAdapter
import com.nornenix.hhvideo.databinding.ActivityScheduleBinding
import com.nornenix.hhvideo.utils.DateWeekUtils
import com.nornenix.hhvideo.utils.WeekDay

class ScheduleActivity : BaseVMActivity<BaseViewModel, ActivityScheduleBinding>() {
    /**
     * Index of the page shown first; it stays 0 when no day is flagged isToday.
     */
    private var selectedPosition = 0

    // 日期数据列表
    private val tabViews = mutableListOf<Pair<View, WeekDay>>()

    /**
     * Page fragments in day order, handed to Fragment2StateAdapter; filled only while empty, so
     * repeated init reuses the same instances.
     */
    private val fragments = mutableListOf<Fragment>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.setTitleText("排期表")
    }


    override fun getContentView(): View {
        mBinding = ActivityScheduleBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.apply {
            // 获取日期数据
            val weekDays: List<WeekDay> = DateWeekUtils.getWeekDays()

            // ViewPager2 初始化
            mViewPager2.offscreenPageLimit = weekDays.size

            // 初始化 Tab 标签
            weekDays.forEachIndexed { index, day ->
                val tabView = createTabView(day)
                tabViews.add(tabView to day)
                mTabLayout.addView(tabView)
                if (day.isToday) {
                    // Only today's tab is styled at build time; the other tabs keep their layout
                    // look until updateTabSelection runs.
                    setTabStyle(tabView, true)
                    // 把"今天"标记
                    selectedPosition = index
                }
                // 点击标签切换到对应页面
                tabView.setOnClickListener { view ->
                    updateTabSelection(index)
                    // updateTabSelection also runs from onPageSelected after this, which restyles
                    // the tabs the same way a second time.
                    mViewPager2.currentItem = index
                }
            }

            // 每个日期对应一个页面
            if (fragments.isEmpty()) {
                // Each page gets a 1-based day index (first day is 1) and type 1, which turns on
                // the full list and the advert row in WeekDramaFragment.
                weekDays.forEachIndexed { idx, weekDay ->
                    fragments.add(WeekDramaFragment.newInstance(idx + 1, 1))
                }
            }
            mViewPager2.adapter = Fragment2StateAdapter(this@ScheduleActivity, fragments)

            // ViewPager2 页面切换监听
            mViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires for swipes as well as tab clicks, keeping the highlighted tab equal to the
                // visible page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabSelection(position)
                }
            })

            // Set after the adapter and callback are in place, so a jump to today's page is
            // reported to onPageSelected.
            mViewPager2.currentItem = selectedPosition
        }
    }

    // 创建标签View
    private fun createTabView(day: WeekDay): View {
        // 加载自定义标签布局
        val view = layoutInflater.inflate(R.layout.tab_week_custom_view, null, false)
        view.findViewById<TextView>(R.id.tv_day).text = day.day
        view.findViewById<TextView>(R.id.tv_week).apply {
            text = day.week
            // Splits the screen width minus 24dp into seven equal tabs; for example a 1080px
            // screen at density 3 gives (1080 - 72) / 7 = 144px.
            layoutParams.width = ((DensityUtil.getRealScreenWidth(this@ScheduleActivity) - DensityUtil.dip2px(this@ScheduleActivity, 24f)) / 7)
        }

        return view
    }

    // 设置标签选中样式
    private fun setTabStyle(view: View, isSelected: Boolean) {
        val tvDay = view.findViewById<TextView>(R.id.tv_day)
        val tvWeek = view.findViewById<TextView>(R.id.tv_week)
        // Unselected tabs load a colour resource as their background drawable, which replaces the
        // selected drawable; day text is white in both states, and only the week text colour
        // changes.
        tvDay?.background =
            ContextCompat.getDrawable(this, if (isSelected) R.drawable.tab_day_selected else R.color.transparent)
        tvDay?.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvWeek?.setTextColor(ContextCompat.getColor(this, if (isSelected) R.color.white else R.color.color_99ffffff))
    }

    // 更新标签选中状态
    private fun updateTabSelection(position: Int) {
        // Restyles every tab, so exactly one is selected when position is in range and none
        // otherwise.
        tabViews.forEachIndexed { index, pair ->
            setTabStyle(pair.first, index == position)
        }
    }

    companion object {
        /**
         * Needs no extras, because all dates come from DateWeekUtils.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ScheduleActivity::class.java))
        }
    }
}
