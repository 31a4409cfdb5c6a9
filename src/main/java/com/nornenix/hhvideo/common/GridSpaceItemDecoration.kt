/*
 * Splits colSpacing across columns so that every item gives up the same total width, and adds
 * rowSpacing above each position at spanCount or beyond.
 */
package com.nornenix.hhvideo.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of spanCount columns: rowSpacing above every row but the first,
 * colSpacing between columns. A [ColumCalcuer] can give the column of a position (for lists with
 * full-width rows) and override the right offset (-1 keeps the computed one).
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val colSpacing: Int
) : RecyclerView.ItemDecoration() {

    interface ColumCalcuer {
        fun getColumn(position: Int): Int

        fun getRightOffset(position: Int): Int
    }

    private var calculator: ColumCalcuer? = null

    fun setCalculator(calculator: ColumCalcuer) {
        this.calculator = calculator
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = calculator?.getColumn(position) ?: (position % spanCount)
        // Example with spanCount 3 and colSpacing 30: column 0 gets left 0 and right 20, column 1
        // left 10 and right 10, column 2 left 20 and right 0; each item gives up 20 and each gap
        // adds to 30.
        outRect.left = column * colSpacing / spanCount
        outRect.right = colSpacing - (column + 1) * colSpacing / spanCount
        calculator?.getRightOffset(position)?.takeIf { it >= 0 }?.let { outRect.right = it }
        // The row is judged by position alone, so even with a calculator the first spanCount
        // positions get no top gap.
        if (position >= spanCount) outRect.top = rowSpacing
    }
}
