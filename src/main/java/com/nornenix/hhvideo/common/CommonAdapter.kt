/*
 * Every row inflates the same layout into a CommonViewHolder without attaching it, and
 * onBindViewHolder hands the subclass's convert the position and the item at that position.
 */
package com.nornenix.hhvideo.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that inflates layoutId for every row and lets [convert] fill it.
 */
abstract class CommonAdapter<T>(private val items: List<T>, private val layoutId: Int) :
    RecyclerView.Adapter<CommonViewHolder>() {

    abstract fun convert(holder: CommonViewHolder, i: Int, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    /**
     * items is read on every bind and count, so changes to the list show only after a notify call.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) = convert(holder, position, items[position])

    override fun getItemCount() = items.size
}
