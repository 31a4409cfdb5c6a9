/*
 * Feeds a banner carousel of recommended movies, where each page shows a rounded cover, a title, a
 * subtitle and an optional label, and tapping the cover routes by the item's type. onCreateHolder
 * stores the parent's context in a shared field, and onBindView and the click handler use that
 * field later, so binding relies on a holder having been created first.
 */
package com.nornenix.hhvideo.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.LayoutMovieBigimgBinding
import com.nornenix.hhvideo.model.HomeRecemdItemBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.utils.UIUtil
import com.youth.banner.adapter.BannerAdapter

class RecommdCarouselAdapter(data: List<HomeRecemdItemBean>) :
    BannerAdapter<HomeRecemdItemBean, RecommdCarouselAdapter.CarouselHolder>(data) {
    lateinit var mBinding: LayoutMovieBigimgBinding
    lateinit var mContext: Context
    private var blackColor = 0
    private var maskColor= 0
    private var topRadius = 0
    private var bottomRadius = 0
    override fun onBindView(holder: CarouselHolder?, data: HomeRecemdItemBean?, position: Int, size: Int) {
        GlideUtil.loadRoundedUrl(mContext, holder?.imageView, data?.movie_cover, 4)
        holder?.titleView?.text = data?.movie_name
        holder?.subtitleView?.text = data?.sub_title
        // INVISIBLE rather than GONE keeps the label's space, so pages with and without a label
        // keep the same layout.
        if (TextUtils.isEmpty(data?.label)){
            holder?.labelView?.visibility = View.INVISIBLE
        }else{
            holder?.labelView?.text = data?.label
            holder?.labelView?.visibility = View.VISIBLE
        }
        holder?.imageView?.setOnClickListener {
            itemCallback(data)
        }
    }

    /**
     * Type 1 opens the player with click as the video id, and type 3 opens click as a URL (empty
     * when null); any other type, or null data, does nothing.
     */
    private fun itemCallback(data: HomeRecemdItemBean?){
        val map = LinkedHashMap<String, String>()
        when (data?.type) {
            1 -> {
                map["id"] = data.click.toString()
                Router.openVideoPlayer(mContext, map)
            }
            3 -> {
                Router.openBrowser(mContext, data.click ?: "")
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): CarouselHolder {
        // This is overwritten each time a holder is created, and binding and routing use the most
        // recent parent's context.
        mContext = parent!!.context
        mBinding = LayoutMovieBigimgBinding.inflate(LayoutInflater.from(mContext), parent, false)
        blackColor = Color.parseColor("#000000")
        maskColor = Color.parseColor("#66000000")
        topRadius = UIUtil.dpToPxRounded(mContext, 30)
        bottomRadius = UIUtil.dpToPxRounded(mContext, 30)
        return CarouselHolder(mBinding.root)
    }

    class CarouselHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.image)
        var titleView: TextView = view.findViewById(R.id.title)
        var subtitleView: TextView = view.findViewById(R.id.subtitle)
        var labelView: TextView = view.findViewById(R.id.labeTv)
    }

}
