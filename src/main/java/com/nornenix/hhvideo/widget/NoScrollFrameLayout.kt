/*
 * Provides a frame layout that consumes every touch its children leave unhandled, so those touches
 * never reach views behind it.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class NoScrollFrameLayout : FrameLayout{

    constructor(context: Context): super(context){}
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int): super (context, attrs, defStyleAttr){}

    /**
     * Returning true for ACTION_DOWN also makes the rest of that gesture come here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
