/*
 * Draws a filled, anti-aliased dot in the top-right corner of a text view when showDot is set.
 * Changing showDot, dotColor or dotRadius invalidates the view, and onDraw paints the dot after
 * the text so it sits on top.
 */
package com.nornenix.hhvideo.common.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.LinkedHashMap

class CustomTextViewWithDot @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val dotPaint: Paint = Paint()

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // 添加自定义属性
    private var showDotFlag = false
    var showDot: Boolean
        get() = showDotFlag
        set(value) {
            showDotFlag = value
            invalidate() // 触发重绘
        }

    var dotColor: Int = Color.RED
        set(value) {
            field = value
            dotPaint.color = value
            invalidate()
        }

    /**
     * In pixels; the centre sits one radius in from the right and top edges, so the dot touches
     * both.
     */
    var dotRadius: Float = 8f
        set(value) {
            field = value
            invalidate()
        }

    init {
        dotPaint.color = Color.RED
        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showDot) {
            val width = width
            val height = height

            // 右上角红点位置计算
            val dotX = width - dotRadius
            // Example: width 100 and radius 8 give a centre at (92, 8).
            val dotY = dotRadius

            canvas.drawCircle(dotX, dotY, dotRadius, dotPaint)
        }
    }
}
