/*
 * Shows one row per group of ExoPlayer downloads held in an ExoDownloadBean. The first download's
 * request id is parsed into a tag for the cover and title, while the group's downloadSize and list
 * size fill the size and count texts. Progress, speed, quality label and loading animation are all
 * hidden. On each bind, editMode and selectedArray decide which check icon appears.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.OptIn

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.formatSize
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.nornenix.hhvideo.model.ExoDownloadBean
import com.timqi.sectorprogressview.SectorProgressView

@OptIn
class DownedListAdapter2(mData: MutableList<ExoDownloadBean>) : BaseQuickAdapter<ExoDownloadBean, BaseViewHolder>(
    R.layout.adapter_down_list, mData
) {

    override fun convert(holder: BaseViewHolder, item: ExoDownloadBean) {
        // 初始化（找到布局中的控件）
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
        val lottieLoading: LottieAnimationView = holder.getView(R.id.wait)
        lottieLoading.visibility = View.GONE

        val groupdata = data[holder.layoutPosition]
        // 从第一个下载任务的请求ID解析tag（含封面、标题等）
        val tag = groupdata.list[0].request.id.parseMediaItemTag()
        // 隐藏进度条
        progress.visibility = View.GONE

        // 显示封面（从tag的imageUrl加载，没有则用默认图）
        if (tag.imageUrl.isBlank()) {
            // A blank imageUrl falls back to the default drawable, and both paths round corners by
            // 4.
            GlideUtil.loadRoundedResource(
                context, iconImg, R.drawable.ic_default_big, 4
            )
        } else {
            GlideUtil.loadRoundedUrl(context, iconImg, tag.imageUrl, 4)
        }

        // 显示标题（取第一个空格之前的部分）
        val displayTitle = if (tag.title.contains(" ")) {
            // Keeps only the text before the first space: "Show Episode 2" becomes "Show", the
            // reverse of the substring taken in DownedGroupListAdapter2.
            tag.title.substring(0, tag.title.indexOf(" "))
        } else {
            tag.title
        }
        titleTv.text = displayTitle

        // 隐藏清晰度标签
        typeTv.visibility = View.GONE
        // The size and count come from the group bean, not from the parsed tag.
        percentTv.text = groupdata.downloadSize.formatSize()
        tvMovieCount.text = groupdata.list.size.toString()

        // 多选模式处理
        if (editMode) {
            // A missing key and a stored false both lead to the visible unchecked icon.
            if (selectedArray.indexOfKey(holder.adapterPosition) >= 0) {
                val isSelected = selectedArray[holder.adapterPosition]
                if (isSelected) {
                    ivChecked.visibility = View.INVISIBLE
                    ivChecked1.visibility = View.VISIBLE
                    // This return skips the last line, so ivChecked1 stays shown only for a
                    // selected row in edit mode.
                    return
                } else {
                    ivChecked.visibility = View.VISIBLE
                }
            } else {
                ivChecked.visibility = View.VISIBLE
            }
        } else {
            ivChecked.visibility = View.INVISIBLE
        }
        ivChecked1.visibility = View.INVISIBLE
    }

    /**
     * Keyed by adapterPosition, matching the lookups in convert; true marks a checked row.
     */
    val selectedArray = SparseArray<Boolean>()

    /**
     * Only convert reads this flag, so rows show a change only after rebinding.
     */
    var editMode = false

}
