/*
 * Lists playback source lines for the detail screen, each with its name, optional tips and video
 * total. pointType decides which line type is collapsed out of view. selectedPosition is compared
 * with each row's layout position to pick the row that gets the selected backgrounds and the check
 * icon. Both branches of the collapse test set visibility and layout sizes, because holders are
 * reused for items of either kind.
 */
package com.nornenix.hhvideo.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.LogUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.PlayResourceListBean

/**
 * 详情界面的资源 item
 */
class PlayResourceListAdapter(
    mData: MutableList<PlayResourceListBean>,
    var selectedPosition: Int = 0,  //选择当前资源线路
    private var pointType: Int = 2
): BaseQuickAdapter<PlayResourceListBean, BaseViewHolder>(R.layout.adapter_player_resources, mData){

    override fun convert(holder: BaseViewHolder, item: PlayResourceListBean) {
        val model = holder.getView<RelativeLayout>(R.id.rl_itemview)
        val tvSelect = holder.getView<ImageView>(R.id.tvSelect)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTips = holder.getView<TextView>(R.id.tv_tips)
        val tvCount = holder.getView<TextView>(R.id.tv_count)


        holder.setText(R.id.tv_name,item.name)
        // The tips view is kept only for non-blank tips; otherwise setGone removes it from the
        // layout.
        if (!item.tips.isNullOrBlank()) {
            holder.setText(R.id.tv_tips,item.tips)
            holder.setGone(R.id.tv_tips,false)
        } else {
            holder.setGone(R.id.tv_tips,true)
        }

        // The normal-line list (pointType 1) collapses the points lines (type 1), as the
        // points-line list (pointType 0) collapses the normal ones (type 0).
        Log.d("lakPointType",pointType.toString() + " -> " + item.type.toString())
        // With the default pointType of 2, neither condition matches, so no row is collapsed. For
        // example, pointType 1 with an item of type 0 goes to the else branch and is shown.
        if ((pointType == 1 && item.type == 1) || (item.type == 0 && pointType ==0)) {
            LogUtil.debug("wtf man ",holder.layoutPosition.toString())
            // collapse the item completely
            holder.setGone(R.id.rl_itemview,true)
            // Hiding rl_itemview alone would leave the row's slot in place; shrinking the item
            // view to 0 by 0 removes the space the row takes.
            val params: ViewGroup.MarginLayoutParams = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams
            params.width = 0
            params.height = 0
            holder.itemView.setLayoutParams(params)
        }else {
            holder.setGone(R.id.rl_itemview,false)
            // The other branch may have shrunk a recycled item to 0x0, so the item view's size is
            // set back along with its margin.
            val params: ViewGroup.MarginLayoutParams = model.layoutParams as RecyclerView.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The 13 is applied as raw pixels, not converted from dp.
            params.topMargin = 13
            model.layoutParams = params
            holder.setGone(R.id.tv_count,false)
            holder.setText(R.id.tv_count, "${item.total}个视频")
            // With selectedPosition 0, only the row at layout position 0 gets the tinted
            // backgrounds and the visible select icon; the other rows are reset to the plain
            // background.
            if (selectedPosition == holder.layoutPosition) {
                tvTips.setBackgroundResource(R.drawable.shape_r4_1a522b0f)
                tvCount.setBackgroundResource(R.drawable.shape_r4_1a522b0f)
                tvSelect.visibility = View.VISIBLE

            } else {

                tvTips.setBackgroundResource(R.drawable.shape_r4_1affffff)
                tvCount.setBackgroundResource(R.drawable.shape_r4_1affffff)
                tvSelect.visibility = View.GONE
            }
            // The integral icon is hidden for type 0 and shown for every other type. Type 1 also
            // takes its name color from resources, while other types use a fixed color.
            holder.setGone(R.id.iv_integral, item.type == 0)
            if (item.type == 1) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_ffd583))
            }else {
                tvName.setTextColor(0xe6ffffff.toInt())
            }

        }
    }
}
