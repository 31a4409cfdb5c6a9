/*
 * Glide bitmap transformation that center-crops the source to the output aspect ratio and draws it
 * with rounded corners, with each corner optionally left square. transform works out the crop
 * size, scales the radius to match, and paints the source through a shader into a pooled bitmap.
 * updateDiskCacheKey, equals and hashCode all use the radius and the four flags, so Glide keeps
 * differently configured instances apart.
 */
package com.nornenix.hhvideo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest
import kotlin.text.Charsets

/**
 * Corners are rounded by default. Passing false for a flag paints that corner as a sharp square.
 * The radius is given relative to the output height and is rescaled in transform.
 */
class RoundedCornersTransform(context: Context, private var radius: Float, private val squareTopLeft:Boolean=true,private val squareTopRight:Boolean=true,private val squareBottomLeft:Boolean=true,private val squareBottomRight:Boolean=true): Transformation<Bitmap> {
    /**
     * Taken once from the Glide singleton. The output bitmap is drawn from this pool.
     */
    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool
    private val cacheId = RoundedCornersTransform::class.java.name

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val source = resource.get()

        var finalWidth: Int
        var finalHeight: Int
        // The crop keeps the output aspect ratio at source resolution. For a 1000x800 source and
        // 200x100 output, the crop is 1000x500. For a 1000x400 source, height 500 exceeds 400, so
        // the crop becomes 800x400.
        if (outWidth > outHeight) {
            // 横向输出：保留原图宽度，按输出宽高比计算裁剪高度
            finalWidth = source.width
            finalHeight = (source.width * (outHeight.toFloat() / outWidth)).toInt()

            if (finalHeight > source.height) {
                // 原图高度不足时，改为保留原图高度并按宽高比计算宽度
                finalHeight = source.height
                finalWidth = (finalHeight.toFloat() * (outWidth.toFloat() / outHeight)).toInt()
            }
        } else if (outWidth < outHeight) {
            // 用于纵向的镜像逻辑
            finalHeight = source.height
            finalWidth = (source.height * (outWidth.toFloat() / outHeight)).toInt()

            if (finalWidth > source.width) {
                finalWidth = source.width
                finalHeight = (finalWidth.toFloat() * (outHeight.toFloat() / outWidth)).toInt()
            }
        } else {
            // 输出是方形的，创造一个正方形位图
            finalWidth = source.height
            finalHeight = finalWidth
        }

        // 按裁剪高度与输出高度的比例缩放圆角半径
        val radius = this.radius * finalHeight.toFloat()/outHeight
        val bitmap = this.bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint =  Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val corners = radius
        // Integer half of the leftover size. Cropping 1000x800 to 1000x500 gives deltaY 150, and
        // the shader shift below centres the crop.
        val deltaX = (source.width - finalWidth) / 2
        val deltaY = (source.height - finalHeight) / 2
        if (deltaX != 0 || deltaY != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-deltaX).toFloat(), (-deltaY).toFloat())
            shader.setLocalMatrix(matrix)
        }

        paint.shader = shader
        paint.isAntiAlias = true
        val rectF = RectF(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())
        // The corner squares below reuse this shader, so they fill with the matching source
        // pixels.
        canvas.drawRoundRect(rectF, corners, corners, paint)
        // A false flag fills that corner's radius-sized square, which undoes the rounding there.
        if(!squareTopLeft){
            canvas.drawRect(0f,0f,radius,radius,paint)
        }
        if(!squareTopRight){
            canvas.drawRect(canvas.width-radius,0f,canvas.width.toFloat(),radius,paint)
        }
        if(!squareBottomLeft){
            canvas.drawRect(0f,canvas.height.toFloat()-radius,radius,canvas.height.toFloat(),paint)
        }
        if(!squareBottomRight){
            canvas.drawRect(canvas.width-radius,canvas.height-radius,canvas.width.toFloat(),canvas.height.toFloat(),paint)
        }
        // Wrapping the bitmap with the pool lets Glide return it to the pool on release.
        return BitmapResource.obtain(bitmap, bitmapPool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class name, radius and corner flags go into the key, so instances with different
        // settings keep separate disk cache entries.
        messageDigest.update((cacheId + radius + squareTopLeft + squareTopRight + squareBottomLeft + squareBottomRight).toByteArray(Charsets.UTF_8))
    }

    /**
     * Instances compare equal when radius and corner flags match, matching the cache key and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform && other.radius == radius && other.squareTopLeft == squareTopLeft && other.squareTopRight == squareTopRight && other.squareBottomLeft == squareBottomLeft && other.squareBottomRight == squareBottomRight
    }

    override fun hashCode(): Int {
        // cacheId is the same for every instance, so only the radius and the flags change the
        // hash.
        return listOf(cacheId, radius, squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight).hashCode()
    }
}
