/*
 * A VideoView normally shrinks one side to keep the video's aspect ratio. Here getDefaultSize with
 * a 0 minimum takes the spec size for EXACTLY and AT_MOST, so the video stretches.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * Splash video: fills the size its layout gives it instead of keeping the video's aspect ratio.
 */
class CustomerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Under UNSPECIFIED the side becomes 0.
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
    }
}
