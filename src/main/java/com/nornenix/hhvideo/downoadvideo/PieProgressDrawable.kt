/*
 * Draws a round pie-style progress indicator: an outlined circle plus a filled wedge whose angle
 * follows the drawable's level. onBoundsChange builds the rectangles and onLevelChange turns the
 * level into a sweep angle. draw reads both, so bounds must be set before the first draw.
 */
package com.nornenix.hhvideo.downoadvideo

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class PieProgressDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth =5f
    }

    private var sweepAngle : Float = 0.0f

    private var arcRect : RectF ?= null
    private var ovalRect : RectF ?= null

    override fun draw(canvas: Canvas) {
        // Android measures arc angles clockwise from the 3 o'clock position, so rotating by -90
        // degrees about the centre makes the wedge start at 12 o'clock.
        canvas.rotate(-90f, bounds.centerX().toFloat(), bounds.centerY().toFloat())
        paint.style = Paint.Style.STROKE
        canvas.drawOval(ovalRect!!, paint)
        paint.style = Paint.Style.FILL
        canvas.drawArc(arcRect!!, 0f, sweepAngle, true, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = paint.alpha

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        ovalRect = RectF(bounds)
        arcRect = ovalRect
        // With the 5f stroke width this is (2.5 + 0.5).toInt() = 3 pixels.
        val strokeInset = (paint.strokeWidth / 2f + .5f).toInt()
        arcRect!!.inset(strokeInset.toFloat(), strokeInset.toFloat())

    }

    override fun onLevelChange(level: Int): Boolean {
        val oldAngle = sweepAngle
        sweepAngle = run {
            // Treats level as a percentage: level 25 gives 25 * 360 / 100 = 90 degrees, a quarter
            // wedge.
            val degrees = level * 360f
            degrees / 100f
        }
        // Returning true makes the framework redraw, so only do so when the angle changed.
        return sweepAngle != oldAngle
    }
}
