/*
 * Binds "guess you like" cards in a grid. Each card shows a cover (a default drawable when the URL
 * is blank), a name, a type, an optional label and a dynamic text. The cover height is derived
 * from the screen width stored in MMKV. Checkbox icons appear only when isSelected is true, and
 * their state is looked up in mSelectedArray by adapter position.
 */
package com.nornenix.hhvideo.adapter

import android.util.SparseArray
import android.view.View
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
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.utils.UIUtil

/**
 * 猜你喜歡列表適配器
 *
 */
class MayLikeAdapter protected constructor()
    : BaseQuickAdapter<RecommendListBean, BaseViewHolder>(R.layout.adapter_collect, null) , LoadMoreModule {

     private var isSelected:Boolean = false
     /**
      * Keyed by adapter position. It must be assigned before isSelected becomes true, because
      * convert reads it only in that mode.
      */
     private lateinit var mSelectedArray: SparseArray<Boolean?>

    override fun convert(holder: BaseViewHolder, item: RecommendListBean) {
        val imgIcon = holder.getView<ImageView>(R.id.iconImg)
        val mTvTitle = holder.getView<TextView>(R.id.titleTv)
        val mTvTyoe = holder.getView<TextView>(R.id.typeTv)
        val mTvDynamic = holder.getView<TextView>(R.id.dynamicTv)
        val mTvLable = holder.getView<TextView>(R.id.labeTv)
        if (item.cover.isNullOrBlank()) {
            GlideUtil.loadRoundedResource(context, imgIcon, R.drawable.ic_default_big, 4)
        } else {
            GlideUtil.loadRoundedUrl(context, imgIcon, item.cover, 4)
        }
        // The stored screen width is in pixels. When it is null, the image keeps its layout
        // height.
        val windowWidth = MMKVUtil.getInt(Constants.getScreenWidthKey())
        if (windowWidth != null) {
            //(srcW/srcH)=(dstW/dstH)
            val imgHeight = (windowWidth-UIUtil.dpToPxCached(context, 48))/3 *153 /114
            val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                imgHeight)
            imgIcon.layoutParams = param
        }

        mTvTitle.setText(item.name)
        mTvTyoe.setText(item.type_name)
        if (item.label.isNullOrBlank()) {
            mTvLable.visibility = View.GONE
        }else {
            mTvLable.setText(item.label)
            mTvLable.visibility = View.VISIBLE
            // Truncation happens only when a label exists, and it rewrites item.dynamic itself.
            // "abcdefgh" becomes "abcde...", and later binds keep that same value.
            if (item.dynamic.length > 5) {
                item.dynamic=item.dynamic.substring(0, 5)+"..."
            }

        }
        mTvDynamic.setText(item.dynamic)
        val iv_checked:ImageView=holder.getView<ImageView>(R.id.iv_checked)
        val iv_checked1:ImageView=holder.getView<ImageView>(R.id.iv_checked1)
        if (isSelected){
            // A position counts as checked only if its key exists and maps to true. Then the
            // filled icon iv_checked1 shows instead of iv_checked.
            if (mSelectedArray!!.indexOfKey(holder.adapterPosition) >= 0 && mSelectedArray!!.get(holder.adapterPosition)!!) {
                iv_checked.visibility=View.INVISIBLE
                iv_checked1.visibility=View.VISIBLE

            } else {
                iv_checked.visibility=View.VISIBLE
                iv_checked1.visibility=View.INVISIBLE
            }
        }else{
            iv_checked.visibility=View.INVISIBLE
            iv_checked1.visibility=View.INVISIBLE
        }
    }

 }
