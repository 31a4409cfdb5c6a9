/*
 * Each row shows a completed task with the progress and count views hidden, the title's episode
 * part and the size from formatSize. In edit mode, two check icons are swapped according to the
 * row's entry in selectedMap. Callers set isEditMode and fill selectedMap; convert reads them only
 * when a row binds.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeffmony.downloader.model.VideoTaskItem
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.formatSize
import com.timqi.sectorprogressview.SectorProgressView

/**
 * Binds one finished download task of a group per row using the adapter_down_local_list layout.
 */
class DownedGroupListAdapter(mData: MutableList<VideoTaskItem>) : BaseQuickAdapter<VideoTaskItem, BaseViewHolder>(
    R.layout.adapter_down_local_list, mData
) {

    override fun convert(holder: BaseViewHolder, item: VideoTaskItem) {
        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        val ivChecked1 = holder.getView<ImageView>(R.id.iv_checked1)
        // Hidden on every bind, because recycled rows may come from other lists and these views
        // are never used here.
        holder.getView<SectorProgressView>(R.id.download_progress).visibility = View.GONE
        holder.getView<LinearLayout>(R.id.llMovieCount).visibility = View.GONE
        // The episode part of the title: what follows the first space.
        holder.getView<TextView>(R.id.titleTv).text = item.title.substringAfter(" ")
        holder.getView<TextView>(R.id.percentTv).text = item.downloadSize.formatSize()
        holder.getView<TextView>(R.id.speedTv).text = "未观看"
        if (isEditMode) {
            // A missing key counts as unchecked; checking indexOfKey first avoids reading null out
            // of the SparseArray.
            val isSelected = selectedMap.indexOfKey(holder.adapterPosition) >= 0 && selectedMap[holder.adapterPosition]
            // iv_checked shows for an unselected row and iv_checked1 for a selected one. INVISIBLE
            // keeps their space, so the row does not shift.
            ivChecked.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
            ivChecked1.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        } else {
            ivChecked.visibility = View.INVISIBLE
            ivChecked1.visibility = View.INVISIBLE
        }
    }

    /** Keyed by adapter position; a true value marks a checked row. */
    val selectedMap = SparseArray<Boolean>()

    /** When false, both check marks are hidden whatever selectedMap holds. */
    var isEditMode = false
}
