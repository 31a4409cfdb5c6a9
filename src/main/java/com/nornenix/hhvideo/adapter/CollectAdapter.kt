/*
 * Binds collected titles into grid cells showing a cover, name, type, label, shortened update text
 * and edit-mode checkmarks. Callers toggle editMode and fill selectedItems by adapter position,
 * then refresh the list so convert redraws the checkmarks; this adapter only reads both. Cell
 * height comes from a screen width stored in MMKV.
 */
package com.nornenix.hhvideo.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ColllectItemBean
import com.nornenix.hhvideo.utils.UIUtil

class CollectAdapter(mData: MutableList<ColllectItemBean>) : BaseQuickAdapter<ColllectItemBean, BaseViewHolder>(R.layout.adapter_collect,mData), LoadMoreModule {
    var editMode = false
    /**
     * Keyed by adapter position; a missing key counts as unselected.
     */
    val selectedItems = SparseArray<Boolean>()

    override fun convert(holder: BaseViewHolder, item: ColllectItemBean) {

        val iconImg = holder.getView<ImageView>(R.id.iconImg)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val typeTv = holder.getView<TextView>(R.id.typeTv)
        val dynamicTv = holder.getView<TextView>(R.id.dynamicTv)
        val labeTv = holder.getView<TextView>(R.id.labeTv)

        if (item.movie_cover.isNullOrBlank()) {
            GlideUtil.loadRoundedResource(context, iconImg, R.drawable.ic_default_big, 4)
        } else {
            GlideUtil.loadRoundedUrl(context, iconImg, item.movie_cover, 4)
        }
        val width = MMKVUtil.getInt(Constants.getScreenWidthKey())

        // With no stored width, the cover keeps its size from the XML layout.
        if (null != width) {
            // Fits three columns with 48dp of total spacing, scaled to a 114:153 ratio using
            // integer steps: a width of 1080 with 144 px of spacing gives 936 / 3 = 312, then 312
            // * 153 / 114 = 418.
            val realHight = (width - UIUtil.dpToPxCached(context,48)) / 3 * 153 / 114
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realHight)
            iconImg.layoutParams = params
        }

        titleTv.text = item.movie_name
        typeTv.text = item.type_name
        if (item.label.isNullOrBlank()) {
            labeTv.visibility = View.GONE
        } else {
            labeTv.text = item.label
            labeTv.visibility=View.VISIBLE
            // Only labelled items are shortened, and the result is stored back into the item;
            // rebinding "abcde..." produces the same text again.
            if (item.movie_dynamic.length > 5) {
                val desc = item.movie_dynamic.substring(0, 5)
                item.movie_dynamic = "$desc..."
            }
        }
        dynamicTv.text = item.movie_dynamic

        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        val ivChecked1 = holder.getView<ImageView>(R.id.iv_checked1)

        if (editMode) {
            if (selectedItems.indexOfKey(holder.adapterPosition) >= 0 && selectedItems[holder.adapterPosition]) {
                ivChecked.visibility = View.INVISIBLE
                ivChecked1.visibility = View.VISIBLE
                // Returning early skips the line below that hides the filled checkmark.
                return
            } else {
                ivChecked.visibility = View.VISIBLE
            }
        } else {
            ivChecked.visibility = View.INVISIBLE
        }
        ivChecked1.visibility = View.INVISIBLE


    }
}
