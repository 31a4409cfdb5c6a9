/*
 * Wraps a child in a frame layout and asks its parent to stop intercepting every touch that passes
 * through it. This lets the wrapped content keep the gesture instead of an enclosing pager. It
 * also provides lookups for its first child and its nearest ViewPager2 ancestor, and it reads the
 * system touch slop.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The touch slop is the scaled distance in pixels a finger must move before the platform
     * counts the motion as a scroll.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Walks up the parent chain until it finds a ViewPager2. It yields null once a parent is not a
     * View, for example at the view root.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    // Always keep the parent from intercepting touches meant for this host
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }
}
