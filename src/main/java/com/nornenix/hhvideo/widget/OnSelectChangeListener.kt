/*
 * Declares callbacks for an item at an index, out of a total count, becoming selected or
 * deselected.
 */
package com.nornenix.hhvideo.widget

interface OnSelectChangeListener {
    fun onSelected(index:Int, totalCount:Int)
    fun onDeselected(index:Int, totalCount:Int)
}
