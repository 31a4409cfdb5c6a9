/*
 * update() reads the RecyclerView's horizontal scroll range, extent and offset into ratio and
 * progress, then invalidates. onDraw turns them into a full-width rounded track and a thumb as
 * wide as width × ratio, placed along the free space. attachToRecyclerView refreshes the indicator
 * on every scroll and once after the list's layout.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal scroll indicator: a track with a thumb whose width and position follow the
 * horizontal scroll of the attached RecyclerView.
 */
class HIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF6A00") }
    private val rect = RectF()

    /** Visible part of the content, 0..1. */
    private var ratio = 1f

    /** Scrolled part of the scrollable range, 0..1. */
    private var progress = 0f

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                update(rv)
            }
        })
        // The posted call sets the thumb once the list has laid out, without waiting for a scroll.
        recyclerView.post { update(recyclerView) }
    }

    private fun update(rv: RecyclerView) {
        val range = rv.computeHorizontalScrollRange()
        val extent = rv.computeHorizontalScrollExtent()
        val offset = rv.computeHorizontalScrollOffset()
        // Example: range 1000 and extent 250 give ratio 0.25, a thumb a quarter as wide as the
        // view; an empty list (range 0) draws a full-width thumb.
        ratio = if (range > 0) (extent.toFloat() / range).coerceIn(0f, 1f) else 1f
        // Offset is divided by the scrollable distance range - extent, so offset 375 out of 750
        // puts the thumb halfway; when everything fits, progress stays 0.
        progress = if (range > extent) (offset.toFloat() / (range - extent)).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives pill-shaped ends.
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, r, r, trackPaint)
        val thumb = width * ratio
        // The thumb moves over width - thumb, so at progress 1 its right edge meets the track's.
        val left = (width - thumb) * progress
        rect.set(left, 0f, left + thumb, height.toFloat())
        canvas.drawRoundRect(rect, r, r, thumbPaint)
    }
}
