/*
 * Tabs are TextViews in one horizontal LinearLayout, and lastTitleView, the selected one, is the
 * only state that colours and clicks depend on. select() runs on clicks, on page changes reported
 * by the ViewPager2 callback, and after titles or the pager are set; it recolours every tab and
 * scrolls the strip to centre the chosen tab. setTitles and setViewPager can come in either order:
 * select() ignores a missing tab, and setTitles selects the pager's current page, or 0 without a
 * pager.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * Home tab strip: one text tab per title in a horizontal row that scrolls with the ViewPager2.
 * Tapping a tab selects its page; tapping the selected tab again calls the second-click listener.
 */
class PagerSlidingTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private var textColor = Color.parseColor("#99FFFFFF")
    private var selectedTextColor = Color.WHITE
    private var secondClickListener: ((View) -> Unit)? = null
    private var pager: ViewPager2? = null

    /** The title of the selected tab. */
    var lastTitleView: TextView? = null
        private set

    init {
        isHorizontalScrollBarEnabled = false
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setTitles(titles: List<String>) {
        container.removeAllViews()
        // Cleared along with the old tabs so no removed view stays selected; if select() then
        // finds no tab (empty list), it remains null.
        lastTitleView = null
        // 12 dp converted to pixels; for example, density 3 gives 36 px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, 0, padding, 0)
                setTextColor(textColor)
                // The index is captured per tab, so a click maps straight to the page with the
                // same index.
                setOnClickListener { onTabClick(index, it) }
            }
            container.addView(tab, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        select(pager?.currentItem ?: 0)
    }

    fun setViewPager(viewPager: ViewPager2) {
        pager = viewPager
        // Keeps the strip in step when the page changes by swiping.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        select(viewPager.currentItem)
    }

    fun setTextColor(color: Int) {
        textColor = color
        refreshColors()
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        refreshColors()
    }

    fun setSecondClickListener(listener: (View) -> Unit) {
        secondClickListener = listener
    }

    private fun onTabClick(index: Int, view: View) {
        // Identity check: a tap on the tab already selected leaves the page as it is and only runs
        // the second-click listener.
        if (view === lastTitleView) {
            secondClickListener?.invoke(view)
        } else {
            // Without a pager, select() alone updates the strip.
            pager?.currentItem = index
            select(index)
        }
    }

    private fun select(index: Int) {
        // An index with no tab, such as a page number before setTitles has built the tabs, is
        // ignored.
        val tab = container.getChildAt(index) as? TextView ?: return
        lastTitleView = tab
        refreshColors()
        // Posted so the strip and the tab have their laid-out sizes. The target puts the tab's
        // centre at the strip's centre: a 100 px tab at 400 in a 600 px strip scrolls to 150.
        // HorizontalScrollView clamps the value to its scroll range.
        post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) }
    }

    private fun refreshColors() {
        for (i in 0 until container.childCount) {
            // Every child is a TextView built by setTitles, so the cast holds.
            val tab = container.getChildAt(i) as TextView
            tab.setTextColor(if (tab === lastTitleView) selectedTextColor else textColor)
        }
    }
}
