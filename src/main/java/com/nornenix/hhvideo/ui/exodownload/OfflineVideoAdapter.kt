/*
 * A ListAdapter of Download snapshots: each submitted list is diffed against the last, and rows
 * are matched by request id and rebound only when state or bytes downloaded changed. Edit mode and
 * selection are kept beside the list and read only while binding, so a change to either shows once
 * the rows are bound again. Neither setter triggers that itself.
 */
package com.nornenix.hhvideo.ui.exodownload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.formatSize
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.timqi.sectorprogressview.SectorProgressView

/**
 * The running downloads of the downloading tab, one row each (adapter_down_list_new): title and
 * cover from the request's MediaItemTag, progress and state from the download. A tap goes to
 * onItemClick; in edit mode the rows show their selection in selectedItems. It keeps a copy of
 * each list it is given, which the caller may change afterwards.
 */
@OptIn(UnstableApi::class)
class OfflineVideoAdapter(private val onItemClick: (Download, View, Int) -> Unit) :
    ListAdapter<Download, OfflineVideoAdapter.ViewHolder>(DIFF) {

    /**
     * Matched by request id while binding, so a newer Download snapshot of a selected request
     * still shows as selected.
     */
    val selectedItems = mutableListOf<Download>()

    private var editMode = false

    val isEditMode: Boolean get() = editMode

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImg: ImageView = view.findViewById(R.id.iconImg)
        val titleTv: TextView = view.findViewById(R.id.titleTv)
        val typeTv: TextView = view.findViewById(R.id.typeTv)
        val percentTv: TextView = view.findViewById(R.id.percentTv)
        val speedTv: TextView = view.findViewById(R.id.speedTv)
        val progress: SectorProgressView = view.findViewById(R.id.download_progress)
        val ivChecked: ImageView = view.findViewById(R.id.iv_checked)
        /**
         * In edit mode, ivChecked shows on unselected rows and ivChecked1 on selected ones.
         */
        val ivChecked1: ImageView = view.findViewById(R.id.iv_checked1)
    }

    /**
     * ListAdapter ignores a list it already holds, so copying makes a resubmitted, changed list
     * diff again.
     */
    override fun submitList(list: List<Download>?) = super.submitList(list?.toList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_down_list_new, parent, false)
        // The shared row layout's count row and waiting animation are hidden on every row.
        view.findViewById<View>(R.id.llMovieCount).visibility = View.GONE
        view.findViewById<LottieAnimationView>(R.id.wait).visibility = View.GONE
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val download = getItem(position)
        val context = holder.itemView.context
        // The request id carries the title and cover URL read here.
        val tag = download.request.id.parseMediaItemTag()
        holder.titleTv.text = tag.title
        holder.typeTv.visibility = View.GONE
        if (tag.imageUrl.isBlank()) {
            GlideUtil.loadRoundedResource(context, holder.iconImg, R.drawable.ic_default_big, 4)
        } else {
            GlideUtil.loadRoundedUrl(context, holder.iconImg, tag.imageUrl, 4)
        }
        // percentDownloaded is C.PERCENTAGE_UNSET (-1) until the length is known.
        val percent = download.percentDownloaded.coerceAtLeast(0f)
        holder.progress.setPercent(percent)
        // speedTv shows the size downloaded so far, not a rate.
        holder.speedTv.text = download.bytesDownloaded.formatSize()
        // A download at 42.7 % shows "42 % 已下载", since toInt truncates; an unknown length shows 0.
        holder.percentTv.text = when (download.state) {
            Download.STATE_DOWNLOADING -> "${percent.toInt()} % 已下载"
            Download.STATE_STOPPED -> "${percent.toInt()} % 已暂停"
            Download.STATE_QUEUED, Download.STATE_RESTARTING -> context.getString(R.string.str_waiting)
            // Completed and removing downloads fall to the last branch.
            Download.STATE_FAILED -> context.getString(R.string.str_download_error)
            else -> context.getString(R.string.str_not_downloaded)
        }
        val selected = selectedItems.any { it.request.id == download.request.id }
        holder.ivChecked.visibility = if (editMode && !selected) View.VISIBLE else View.INVISIBLE
        holder.ivChecked1.visibility = if (editMode && selected) View.VISIBLE else View.INVISIBLE
        // The position is read at click time; it can be RecyclerView.NO_POSITION while the row is
        // being removed.
        holder.itemView.setOnClickListener { onItemClick(download, it, holder.bindingAdapterPosition) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Download>() {
            override fun areItemsTheSame(oldItem: Download, newItem: Download) =
                oldItem.request.id == newItem.request.id

            // Only state and bytes decide a rebind; a change in other fields alone leaves the row
            // as drawn.
            override fun areContentsTheSame(oldItem: Download, newItem: Download) =
                oldItem.state == newItem.state && oldItem.bytesDownloaded == newItem.bytesDownloaded
        }
    }
}
