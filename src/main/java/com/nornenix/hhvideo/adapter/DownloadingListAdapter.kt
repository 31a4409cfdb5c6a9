/*
 * Binds each VideoTaskItem download task to one row of the downloading list: cover image, title,
 * source name, a status line with a sector progress view, a speed line and a pair of selection
 * check icons. convert drives each bind. It calls updateWaitIcon for the Lottie wait animation and
 * bindTaskState for the status text, progress visibility and text colour, and both branch on the
 * integer taskState. Selection mode and the selected-position array are adapter state that the
 * owning screen reads and writes through the public accessors. The adapter only reads that array
 * while binding.
 */
package com.nornenix.hhvideo.adapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeffmony.downloader.model.VideoTaskItem
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.timqi.sectorprogressview.SectorProgressView

class DownloadingListAdapter(mData: MutableList<VideoTaskItem>) :
    BaseQuickAdapter<VideoTaskItem, BaseViewHolder>(R.layout.adapter_down_list, mData) {

    /**
     * Selection flags keyed by adapter position; a missing key means unselected, and convert
     * checks indexOfKey first so it never reads a null where a Boolean is needed.
     */
    private val mSelectedArray: SparseArray<Boolean> = SparseArray()
    private var selectionMode: Boolean = false


    override fun convert(holder: BaseViewHolder, item: VideoTaskItem) {
        val movieImg = holder.getView<ImageView>(R.id.iconImg)
        val percentTv = holder.getView<TextView>(R.id.percentTv)
        val movieTitleTv = holder.getView<TextView>(R.id.titleTv)
        val movieTypeTv = holder.getView<TextView>(R.id.typeTv)
        val progressBar = holder.getView<SectorProgressView>(R.id.download_progress)
        val llMovieCount = holder.getView<LinearLayout>(R.id.llMovieCount)
        // Hidden on every bind, so the count block never appears in this list.
        llMovieCount.visibility = View.GONE


        // A null or blank cover URL falls back to the bundled default drawable; both paths round
        // the corners with the same radius of 4.
        if (item.coverUrl.isNullOrBlank()) {
            GlideUtil.loadRoundedResource(
                context, movieImg, R.drawable.ic_default_big, 4
            )
        } else {
            GlideUtil.loadRoundedUrl(
                context, movieImg, item.coverUrl, 4
            )
        }


        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        val ivChecked1 = holder.getView<ImageView>(R.id.iv_checked1)
        val wait = holder.getView<LottieAnimationView>(R.id.wait)

        movieTitleTv.text = item.title

        movieTypeTv.text = item.playFromName



        // The wait animation is visible only while taskState is 2.
        updateWaitIcon(item, holder.layoutPosition, wait, percentTv)
        bindTaskState(percentTv, progressBar, item, holder.layoutPosition, wait)


        // Only state 3 shows the task's speed string; every other state writes a fixed zero, so a
        // recycled row never keeps an old speed.
        holder.setText(
            R.id.speedTv,
            if (item.taskState == 3) {
                item.speedString
            } else {
                "0 KB/s"
            }
        )



        // iv_checked1 marks a selected row and iv_checked an unselected one; outside selection
        // mode both are INVISIBLE, which keeps their layout space.
        if (selectionMode) {
            if (mSelectedArray.indexOfKey(holder.adapterPosition) >= 0 && mSelectedArray[holder.adapterPosition]) {
                ivChecked.visibility = View.INVISIBLE
                ivChecked1.visibility = View.VISIBLE
            } else {
                ivChecked.visibility = View.VISIBLE
                ivChecked1.visibility = View.INVISIBLE

            }
        } else {
            ivChecked.visibility = View.INVISIBLE
            ivChecked1.visibility = View.INVISIBLE
        }

    }




    private fun updateWaitIcon(
        item: VideoTaskItem, position: Int, wait: LottieAnimationView, tvTaskSize: TextView
    ) {
        wait.visibility = if (item.taskState == 2) View.VISIBLE else View.GONE
    }


    private fun bindTaskState(
        tvTaskState: TextView, spvPersent: SectorProgressView,
        item: VideoTaskItem, position: Int, wait: LottieAnimationView,
    ) {
        // The final setTextColor runs only for branches that fall through; states 5 and 7 set
        // their own colour before returning, and states 1 and 2 return leaving the colour the view
        // already had.
        var textColor = 0
        // Progress is hidden by default; only states 3 and 7 make it visible.
        spvPersent.visibility = View.INVISIBLE
        when (item.taskState) {
            -1 -> {
                tvTaskState.text = "点击下载..."
                textColor = ContextCompat.getColor(context, R.color.color_66ffffff)
            }
            1 -> {
                tvTaskState.text = context.resources.getString(R.string.str_waiting)
                return
            }
            2 -> {
                tvTaskState.text = "开始... "
                return
            }

            3 -> {
                // percent is on a 0–100 scale and toInt truncates, so 99.9 still shows "99 % 已下载"
                // and only a value that reaches 100 switches to the merging message.
                if (item.percent.toInt() == 100) {
                    tvTaskState.setText("正在合并中，请稍候")
                } else
                    tvTaskState.setText(item.percent.toInt().toString() + " % 已下载")
                spvPersent.visibility = View.VISIBLE
                spvPersent.setPercent(item.percent)


                textColor = ContextCompat.getColor(context, R.color.color_66ffffff)
            }

            5 -> {
                // State 5 shows the merging message with the progress view GONE instead of
                // INVISIBLE, so it gives up its space.
                LogUtil.debug("xxxx", "下载中，但是状态为：SUCCESS")
                spvPersent.visibility = View.GONE
                tvTaskState.setTextColor(ContextCompat.getColor(context, R.color.color_66ffffff))
                tvTaskState.text = "正在合并中，请稍候"
                return
            }
            6 -> {
                tvTaskState.text = context.resources.getString(R.string.str_download_error)
                textColor = ContextCompat.getColor(context, R.color.color_EF5252)
            }
            7 -> {
                spvPersent.visibility = View.VISIBLE
                spvPersent.setPercent(item.percent)
                tvTaskState.setTextColor(ContextCompat.getColor(context, R.color.color_66ffffff))
                // For example, a percent of 42.7 is shown as "42 % 已暂停".
                tvTaskState.text = item.percent.toInt().toString() + " % 已暂停"

                return
            }
            else -> {
                // Every taskState not matched above ends here with the not-downloaded text.
                tvTaskState.text = context.resources.getString(R.string.str_not_downloaded)
                textColor = ContextCompat.getColor(context, R.color.color_66ffffff)
            }
        }

        tvTaskState.setTextColor(textColor)
    }


    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    /**
     * Only stores the flag; rows pick it up on their next bind, so the caller has to refresh the
     * list after changing it.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    /**
     * Returns the adapter's own array, so entries the caller puts or removes are what convert
     * reads on the next bind.
     */
    fun getSelectedArray(): SparseArray<Boolean> {
        return mSelectedArray
    }



}
