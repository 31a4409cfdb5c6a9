/*
 * Fills each movie row with the first grouped entry's title, the group's total downloaded size and
 * the number of entries in it, and hides the speed text and the loading animation. Check icons
 * follow editMode and selectedArray: ivChecked1 appears only for a stored true entry in edit mode.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.formatSize
import com.nornenix.hhvideo.model.DownloadedBean
import com.timqi.sectorprogressview.SectorProgressView

/**
 * One row per downloaded movie (a group of finished tasks with the same movieId).
 */
class DownedListAdapter(mData: MutableList<DownloadedBean>) : BaseQuickAdapter<DownloadedBean, BaseViewHolder>(
    R.layout.adapter_down_list,
    mData
) {
    override fun convert(holder: BaseViewHolder, item: DownloadedBean) {
        val iconImg = holder.getView<ImageView>(R.id.iconImg)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val progress = holder.getView<SectorProgressView>(R.id.download_progress)
        val typeTv = holder.getView<TextView>(R.id.typeTv)
        val percentTv = holder.getView<TextView>(R.id.percentTv)
        val speedTv = holder.getView<TextView>(R.id.speedTv)
        speedTv.visibility = View.GONE
        val tvMovieCount = holder.getView<TextView>(R.id.tvMovieCount)
        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        val ivChecked1 = holder.getView<ImageView>(R.id.iv_checked1)
        val lottieLoading = holder.getView<LottieAnimationView>(R.id.wait)
        lottieLoading.setVisibility(View.GONE)

        // The bean drawn is the one in data at layoutPosition, which shadows the item argument.
        val item = data[holder.layoutPosition]
        // Keeps the text before the first space, so "Show Episode 2" gives "Show". An empty list
        // leaves the title null.
        titleTv.text = item.list.firstOrNull()?.title?.substringBefore(" ")
        percentTv.text = item.downloadSize.formatSize()
        tvMovieCount.text = item.list.size.toString()
        if (editMode) {
            // Rows missing from the array and rows stored as false both show the unchecked icon.
            if (selectedArray.indexOfKey(holder.adapterPosition) >= 0) {
                val isSelected = selectedArray[holder.adapterPosition]
                if (isSelected) {
                    ivChecked.setVisibility(View.INVISIBLE)
                    ivChecked1.setVisibility(View.VISIBLE)
                    // The return skips hiding ivChecked1. On every other path both icons are set
                    // explicitly, so recycled holders keep no stale check state.
                    return
                } else {
                    ivChecked.setVisibility(View.VISIBLE)
                }
            } else {
                ivChecked.setVisibility(View.VISIBLE)
            }
        } else {
            ivChecked.setVisibility(View.INVISIBLE)
        }
        ivChecked1.setVisibility(View.INVISIBLE)
    }

    /**
     * Keyed by adapter position; a true value marks a checked row.
     */
    val selectedArray = SparseArray<Boolean>()

    /**
     * Read only during binding, so rows must be rebound after it changes.
     */
    var editMode = false
}
