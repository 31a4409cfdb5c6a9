/*
 * Lists cast and crew with a role heading: type 2 is "导演", 3 is "编剧", 1 is "演员". The heading shows
 * only on the first row of each run of equal types, found by comparing with the previous entry in
 * data.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.MembersItemBean

/**
 * 演职人员适配器
 *
 */
class MemberslAdapter(mData: MutableList<MembersItemBean>) : BaseQuickAdapter<MembersItemBean, BaseViewHolder>(
    R.layout.item_videoplay_members,
    mData) {

    override fun convert(holder: BaseViewHolder, item: MembersItemBean) {
        var mTvTitle = holder.getView<TextView>(R.id.tv_type)
        var mTvContent = holder.getView<TextView>(R.id.tv_name)
        // For types [2,2,1,1] the headings show at rows 0 and 2 and are hidden at rows 1 and 3. A
        // type other than 1, 2 or 3 sets neither the text nor the visibility of tv_type.
        if(item.type == 2){
            mTvTitle.setText("导演")
            if(holder.layoutPosition-1>=0 && data[holder.layoutPosition-1].type==2){
                mTvTitle.visibility =View.GONE
            }  else {
                mTvTitle.visibility =View.VISIBLE
            }
        }else if(item.type == 3){
            mTvTitle.setText("编剧")
            if(holder.layoutPosition-1>=0 && data[holder.layoutPosition-1].type==3){
                mTvTitle.visibility =View.GONE
            }  else {
                mTvTitle.visibility =View.VISIBLE
            }
        }else if(item.type == 1){
            mTvTitle.setText("演员")
            if(holder.layoutPosition-1>=0 && data[holder.layoutPosition-1].type==1){
                mTvTitle.visibility =View.GONE
            }  else {
                mTvTitle.visibility =View.VISIBLE
            }
        }
        mTvContent.setText(item.name)
    }
}
