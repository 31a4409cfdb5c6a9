/*
 * Adapts a Glide bitmap load to a single callback that gets the bitmap on success or null on
 * failure.
 */
package com.nornenix.hhvideo.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class LocalBitmapTarget(
    private val callback: (Bitmap?) -> Unit,
) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Keeps the base class's failure handling before reporting null.
        super.onLoadFailed(errorDrawable)
        callback(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }
}
