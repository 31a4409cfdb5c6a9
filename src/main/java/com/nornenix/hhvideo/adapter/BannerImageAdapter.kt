/*
 * Supplies banner pages by inflating the top home banner layout and wrapping its root in an
 * ImageHolder; the adapter starts with no data list, as the null passed to BannerAdapter shows.
 */
package com.nornenix.hhvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ItemTopHomeBannerBinding
import com.nornenix.hhvideo.model.HomeRecemdItemBean
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter protected constructor() : BannerAdapter<HomeRecemdItemBean, BannerImageAdapter.ImageHolder>(null) {
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.image)
    }

    lateinit var binding: ItemTopHomeBannerBinding
    lateinit var context: Context

    override fun onBindView(holder: ImageHolder?, data: HomeRecemdItemBean?, position: Int, size: Int) {
    }

    /**
     * The binding and context fields are overwritten on each call, so they refer only to the most
     * recently created page; parent must be non-null or the !! throws.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        context = parent!!.context
        binding = ItemTopHomeBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ImageHolder(binding.root)
    }
}
