/*
 * Construction passes its XML attributes to the shared applyShapeBackground, so the same shape_*
 * attributes work here as on the other Shape views.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout whose background is a rounded shape drawn from the ShapeView attributes.
 */
class ShapeRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        applyShapeBackground(this, attrs)
    }
}
