/*
 * Row holder for CommonAdapter; setText2 finds a TextView in the row by id, sets its text and
 * returns the holder so calls chain.
 */
package com.nornenix.hhvideo.common

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setText2(viewId: Int, text: CharSequence?): CommonViewHolder {
        itemView.findViewById<TextView>(viewId).text = text
        return this
    }
}
