/*
 * Binds VideoTaskItem2 tasks to rows of the adapter_down_list_new layout, following the same row
 * pattern as DownloadingListAdapter but with a different state numbering. bindTaskStatus maps
 * taskState to text: 1 shows the downloaded percentage or the merging message, 2 the paused
 * percentage, 3 the error string and 4 the merging message. percent here is a fraction that is
 * multiplied by 100 before it is displayed. convert also writes the speed line, which is live only
 * in state 1. It sets the selection icons from the same selection mode and position array pattern,
 * which callers reach through the accessors.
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
import com.jeffmony.downloader.utils.VideoStorageUtils
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.timqi.sectorprogressview.SectorProgressView

class DownloadingListAdapter2(mData: MutableList<VideoTaskItem2>) :
    BaseQuickAdapter<VideoTaskItem2, BaseViewHolder>(R.layout.adapter_down_list_new, mData) {

    private val mSelectedArray: SparseArray<Boolean> = SparseArray()
    private var selectionMode: Boolean = false
    /**
     * Holds the same list reference that was passed to the base adapter.
     */
    private  var items: MutableList<VideoTaskItem2> = mData


    override fun convert(holder: BaseViewHolder, item: VideoTaskItem2) {
        val movieImg = holder.getView<ImageView>(R.id.iconImg)
        val percentTv = holder.getView<TextView>(R.id.percentTv)
        val movieTitleTv = holder.getView<TextView>(R.id.titleTv)
        val movieTypeTv = holder.getView<TextView>(R.id.typeTv)
        val progressBar = holder.getView<SectorProgressView>(R.id.download_progress)
        val llMovieCount = holder.getView<LinearLayout>(R.id.llMovieCount)
        llMovieCount.visibility = View.GONE



        // Null or blank cover URLs load the default drawable; both branches round corners with
        // radius 4.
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



        bindTaskStatus(percentTv, progressBar, item, holder.layoutPosition, wait)


        // Any state other than 1 shows a fixed zero speed; in state 1 a null speed leaves the text
        // as it already was.
        if (item.taskState != 1) {
            holder.setText(
                R.id.speedTv,
                 "0 KB/s"
            )
        }else {
            // speed is scaled by 1000 to get bytes per second
            item.speed?.let { holder.setText(R.id.speedTv,  VideoStorageUtils.getSizeStr((it * 1000).toLong()) + "/s") }

        }



        // Selected rows show iv_checked1, unselected rows show iv_checked, and both are INVISIBLE
        // outside selection mode.
        if (selectionMode) {
            // indexOfKey is checked first so a position with no entry counts as unselected rather
            // than being read as null.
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





    private fun bindTaskStatus(
        tvTaskState: TextView,
        spvPersent: SectorProgressView,
        item: VideoTaskItem2,
        position: Int,
        wait: LottieAnimationView
    ) {

        // Applied only by branches that fall through; states 2 and 4 set their colour themselves
        // before returning.
        var textColor = 0
        spvPersent.visibility = View.INVISIBLE
        LogUtil.debug("taskState", item.taskState.toString())

        // progress is a fraction between 0 and 1
        when (item.taskState) {
            1 -> {

                // Scaled fraction is truncated, so 0.995 gives 99 and shows "99 % 已下载", while 1.0
                // gives 100 and shows the merging message.
                if (item.percent != null && ((item.percent!!) * 100).toInt() == 100) {
                    tvTaskState.text = "正在合并中，请稍候"

                } else
                    tvTaskState.text =
                        (item.percent?.let { (it * 100).toInt() }).toString() + " % 已下载"
                LogUtil.debugHttp(item.percent.toString())
                spvPersent.visibility = View.VISIBLE
                // The sector view gets the same 0–100 value as the text, for example 0.42 becomes
                // 42.
                spvPersent.setPercent(item.percent!! * 100)
                textColor = ContextCompat.getColor(context, R.color.color_66ffffff)
            }
            2 -> {
                spvPersent.visibility = View.VISIBLE
                spvPersent.setPercent(item.percent!! * 100)
                tvTaskState.setTextColor(ContextCompat.getColor(context, R.color.color_66ffffff))
                // For example, a percent of 0.423 displays as "42 % 已暂停".
                tvTaskState.text = (item.percent?.let { (it * 100).toInt() })
                    .toString() + " % 已暂停"

                return
            }
            3 -> {
                tvTaskState.text = context.resources.getString(R.string.str_download_error)
                textColor = ContextCompat.getColor(context, R.color.color_EF5252)
            }


            // Progress view becomes GONE so it takes no space while the merging message is shown.
            4 -> {
                spvPersent.visibility = View.GONE
                tvTaskState.setTextColor(ContextCompat.getColor(context, R.color.color_66ffffff))
                tvTaskState.text = "正在合并中，请稍候"
                return
            }

            else -> {
                // Every taskState not matched above shows the not-downloaded string.
                tvTaskState.text = context.resources.getString(R.string.str_not_downloaded)
                textColor = ContextCompat.getColor(context, R.color.color_66ffffff)
            }
        }

        tvTaskState.setTextColor(textColor)
    }



    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    fun setSelectionMode(selectionMode: Boolean) {
        // Only stores the flag; rows change on their next bind, so the caller has to refresh the
        // list.
        this.selectionMode = selectionMode
    }

    fun getSelectedArray(): SparseArray<Boolean> {
        // Returns the adapter's own array; convert reads the caller's entries the next time rows
        // are bound.
        return mSelectedArray
    }



}
