/*
 * Its init hands the layout's XML attributes to applyShapeBackground, which builds the
 * GradientDrawable or leaves the background alone.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout whose background is a rounded shape drawn from the ShapeView attributes.
 */
class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        applyShapeBackground(this, attrs)
    }
}
