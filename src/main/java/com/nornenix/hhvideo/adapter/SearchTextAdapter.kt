/*
 * Lists autocomplete suggestions and colors the first case-sensitive occurrence of searchData
 * inside each name. The name is shown unchanged when searchData is empty or not contained in it.
 */
package com.nornenix.hhvideo.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.SearchCompleteBean

class SearchTextAdapter(mData: MutableList<SearchCompleteBean>,var searchData:String="") : BaseQuickAdapter<SearchCompleteBean, BaseViewHolder>(R.layout.adapter_search_text_item,mData) {
    override fun convert(helper: BaseViewHolder, item: SearchCompleteBean) {
        val titleTv = helper.getView<TextView>(R.id.titleTv)

        if(searchData.isEmpty()||!item.name.contains(searchData)){
            titleTv.text=item.name
        }else{
            val spanString=SpannableString(item.name)
            val span=ForegroundColorSpan(Color.parseColor("#F54100"))
            // contains has just confirmed a match, so indexOf never returns -1 here. For example,
            // query "ma" in "drama" spans indices 3 to 5.
            val index=item.name.indexOf(searchData)
            spanString.setSpan(span,index,index+searchData.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTv.text=spanString
        }

    }

}
