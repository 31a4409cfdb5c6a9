/*
 * Binds one row per finished ExoPlayer download: the Download's request id is parsed into a tag
 * that supplies the cover URL and the title, and the row also shows the downloaded byte count and
 * a fixed not-watched label. On every bind, convert reads editMode and selectedArray to decide
 * which check icon is visible, so a change to either shows only once the row is bound again.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.media3.exoplayer.offline.Download

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.formatSize
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.timqi.sectorprogressview.SectorProgressView

class DownedGroupListAdapter2(mData: MutableList<Download>) : BaseQuickAdapter<Download, BaseViewHolder>(
    R.layout.adapter_down_local_list, mData
) {

    @OptIn
    override fun convert(holder: BaseViewHolder, item: Download) {
        // 初始化（找到布局中的控件）
        val iconImg = holder.getView<ImageView>(R.id.iconImg)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val progress = holder.getView<SectorProgressView>(R.id.download_progress)
        val typeTv = holder.getView<TextView>(R.id.typeTv)
        val percentTv = holder.getView<TextView>(R.id.percentTv)
        val speedTv = holder.getView<TextView>(R.id.speedTv)
        val tvMovieCount = holder.getView<TextView>(R.id.tvMovieCount)
        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        val ivChecked1 = holder.getView<ImageView>(R.id.iv_checked1)

        val groupdata = data[holder.layoutPosition]
        // 隐藏进度条
        progress.visibility = View.GONE
        // 从下载请求的ID解析tag（含封面、标题等）
        val tag = item.request.id.parseMediaItemTag()

        // 显示封面（从tag的imageUrl加载，没有则用默认图）
        if (tag.imageUrl.isBlank()) {
            // A blank imageUrl falls back to the bundled default drawable. Both paths use the same
            // corner radius of 4.
            GlideUtil.loadRoundedResource(
                context, iconImg, R.drawable.ic_default_big, 4
            )
        } else {
            GlideUtil.loadRoundedUrl(context, iconImg, tag.imageUrl, 4)
        }

        // 显示标题（取第一个空格之后的部分）
        val displayTitle = if (tag.title.contains(" ")) {
            // Keeps everything after the first space: "Show Episode 2" becomes "Episode 2", and a
            // title with no space is shown whole.
            tag.title.substring(tag.title.indexOf(" ") + 1, tag.title.length)
        } else {
            tag.title
        }
        titleTv.text = displayTitle

        // The view receives the formatted bytesDownloaded, not a percentage.
        percentTv.text = item.bytesDownloaded.formatSize()
        speedTv.text = "未观看"
        // 隐藏影片数量
        holder.getView<LinearLayout>(R.id.llMovieCount).visibility = View.GONE


        // 多选模式处理
        if (editMode) {
            // A negative indexOfKey means the row was never stored; it gets the same unchecked
            // icon as a row stored as false.
            if (selectedArray.indexOfKey(holder.adapterPosition) >= 0) {
                val isSelected = selectedArray[holder.adapterPosition]
                if (isSelected) {
                    ivChecked.visibility = View.INVISIBLE
                    ivChecked1.visibility = View.VISIBLE
                    // The early return skips the last line, so ivChecked1 stays visible only for a
                    // selected row in edit mode. Every other path hides it, which clears state
                    // left on recycled views.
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

    val selectedArray = SparseArray<Boolean>()

    /**
     * Only convert reads this flag, so flipping it changes nothing on screen until rows are
     * rebound.
     */
    var editMode = false

}
