/*
 * Binds search results into detailed rows: a rounded cover, a title with the first match of
 * searchData highlighted, a type/year/tags line, an optional label, a cast line, a blurb, update
 * info and a favorite toggle. Taps on the row or the play button go to onItemClick. Favorite taps
 * pass through Clickutils.isClickAllowed before reaching onCollectClick with the row position.
 * toggleCollect flips that item's stored is_collect flag and rebinds only that row, so the
 * favorite icon and text follow the new state. LoadMoreModule adds the library's load-more paging
 * support.
 */
package com.nornenix.hhvideo.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ResultItemBean
import com.nornenix.hhvideo.utils.Clickutils

/**
 * searchData is read only while binding, so rows already bound keep their old highlight until they
 * are rebound.
 */
class SearchResultAdapter(
    mData: MutableList<ResultItemBean>,
    private val buttonClick: OnButtonClick,
    var searchData:String="") : BaseQuickAdapter<ResultItemBean, BaseViewHolder>(R.layout.adapter_search_result_item, mData),
    LoadMoreModule {
    /**
     * The position passed to onCollectClick is the same index that toggleCollect takes.
     */
    interface OnButtonClick {
        fun onItemClick(item: ResultItemBean)
        fun onCollectClick(item: ResultItemBean, position: Int)
    }


    override fun convert(helper: BaseViewHolder, item: ResultItemBean) {
        val iconImg = helper.getView<ImageView>(R.id.iconImg)

        // A null or blank cover loads the bundled default image instead. Both branches use a
        // corner radius of 4.
        if (item.cover == null ||item.cover.isNullOrBlank()) {
            GlideUtil.loadRoundedResource(context, iconImg, R.drawable.ic_default_big,4)
        } else {
            GlideUtil.loadRoundedUrl(context, iconImg, item.cover,4)
        }
        val titleTv = helper.getView<TextView>(R.id.titleTv)


        // Matching is case-sensitive and only the first occurrence is colored. For example, query
        // "ab" in "xabyab" colors indices 1 up to 3, with 3 excluded.
        if(searchData.isEmpty()||!item.name.contains(searchData)){
            titleTv.text=item.name
        }else{
            val spanString=SpannableString(item.name)
            val span=ForegroundColorSpan(Color.parseColor("#F54100"))
            val index=item.name.indexOf(searchData)
            spanString.setSpan(span,index,index+searchData.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTv.text=spanString
        }


        // For year 2020 and tags A and B this builds "type_name / 2020 / A / B". Each part after
        // the type name is preceded by " / ", and the last tag gets no trailing separator.
        val typeString = StringBuilder(item.type_name)

        if (!item.year.isNullOrBlank()) {
            typeString.append(" / " + item.year)
        }

        if (item.tags != null && item.tags.size > 0) {
            typeString.append(" / ")
            for ((index,bean) in item.tags.withIndex()) {
                if(index==item.tags.size-1) typeString.append(bean.name)
                else  typeString.append(bean.name + " / ")
            }
        }
        val labeTv=helper.getView<TextView>(R.id.labeTv)
        // The label view is hidden or shown on every bind so a recycled row never keeps another
        // item's label.
        if (item.label==null||item.label.isNullOrBlank()) {
            labeTv.visibility=View.GONE
        } else {
            labeTv.text=item.label
            labeTv.visibility=View.VISIBLE
        }

        // Member names are joined with " / " the same way. A null or empty list leaves the builder
        // empty, which selects the placeholder text below.
        val memberString = StringBuilder()
        if (item.members != null && item.members.size > 0) {
            for ((index,bean) in item.members.withIndex()) {
                if(index==item.members.size-1) memberString.append(bean.name)
                else  memberString.append(bean.name + " / ")
            }
        }

        helper.setText(R.id.typeTv, typeString)
        if (TextUtils.isEmpty(memberString)) {
            helper.setText(R.id.memberTv, "暂无演职人员信息")
        } else {
            helper.setText(R.id.memberTv, memberString)
        }
        helper.setText(R.id.blurbTv, item.blurb)
        helper.setText(R.id.tvDynamic, item.dynamic )

        val llPlay = helper.getView<LinearLayout>(R.id.llPlay)
        val llFav = helper.getView<LinearLayout>(R.id.llFav)
        val ivFav = helper.getView<ImageView>(R.id.ivFav)
        val tvFav = helper.getView<TextView>(R.id.tvFav)

        if (item.is_collect) {
            ivFav.setImageResource(R.drawable.ic_player_save_select)
            tvFav.text = "已收藏"
        } else {
            ivFav.setImageResource(R.drawable.ic_player_save_normal)
            tvFav.text = "收藏"
        }
        // The play button and the whole row root both call onItemClick with the same item.
        llPlay.setOnClickListener {
            buttonClick?.onItemClick(item)
        }
        helper.getView<ViewGroup>(R.id.searchresultroot).setOnClickListener {
            buttonClick?.onItemClick(item)
        }
        llFav.setOnClickListener {
            if (Clickutils.isClickAllowed()) {
                // helper.layoutPosition is read when the click happens, not at bind time, so it
                // gives the row's current position.
                buttonClick?.onCollectClick(item,helper.layoutPosition)
            }

        }

    }

    fun toggleCollect(position: Int) {
        // Positions at or past itemCount are ignored and nothing is rebound.
        if (itemCount <= position) {
            return
        }
        getItem(position).let {
            it.is_collect = !it.is_collect
        }
        // Rebinding this one row redraws the favorite icon and text from the flipped flag.
        notifyItemChanged(position)
    }
}
