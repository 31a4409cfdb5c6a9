/*
 * Single-line text view that scrolls its text as an endless marquee, taking focus and selection
 * when constructed so scrolling starts without user input.
 */
package com.nornenix.hhvideo.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    // 可选：为了确保文本能够滚动，可以在构造函数中设置一些基本属性
    init {
        setupMarquee()
    }

    private fun setupMarquee() {
        // A marquee only runs on a focused or selected view, hence these focus settings and the
        // selection below.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the scroll forever.
        marqueeRepeatLimit = -1
        isSelected = true // 为了确保马上开始滚动
        isSingleLine = true // 重要：确保是单行模式
    }
}
