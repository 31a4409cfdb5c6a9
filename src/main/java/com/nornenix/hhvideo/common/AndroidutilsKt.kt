/*
 * Makes a ViewPager2 slower to start a swipe by reaching its private RecyclerView through
 * reflection and tripling that view's touch slop.
 */
@file:JvmName("AndroidutilsKt")

package com.nornenix.hhvideo.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.scaleViewPagerTouchSlop() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    // Each call multiplies the current value, so calling twice compounds it: 8 becomes 24, then
    // 72.
    val touchSlop = touchSlopField.get(recyclerView) as Int

    // 增加触摸阈值（默认值的3倍）
    touchSlopField.set(recyclerView, touchSlop * 3)
}
