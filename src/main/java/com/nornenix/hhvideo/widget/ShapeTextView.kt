/*
 * Holds ShapeTextView and the shared applyShapeBackground, which every Shape view calls from its
 * init with its own XML attributes.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.nornenix.hhvideo.R

/**
 * TextView whose background is a rounded shape drawn from the ShapeView attributes.
 */
class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        applyShapeBackground(this, attrs)
    }
}

/**
 * Sets a GradientDrawable background from shape_radius, shape_solidColor, shape_strokeColor and
 * shape_strokeWidth; a view that sets none of them keeps its own background.
 */
internal fun applyShapeBackground(view: View, attrs: AttributeSet?) {
    val a = view.context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
    try {
        // indexCount counts only attributes that are actually set, so a view with no shape_*
        // attribute returns here with its background untouched, and the finally block still
        // recycles.
        if (a.indexCount == 0) return
        view.background = GradientDrawable().apply {
            // Unset values fall back to 0: square corners, a transparent fill and no stroke.
            cornerRadius = a.getDimension(R.styleable.ShapeView_shape_radius, 0f)
            setColor(a.getColor(R.styleable.ShapeView_shape_solidColor, 0))
            setStroke(
                a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0),
                a.getColor(R.styleable.ShapeView_shape_strokeColor, 0)
            )
        }
    } finally {
        // A TypedArray must be recycled after use; finally runs this on the early return as well.
        a.recycle()
    }
}
