/*
 * Captures a view into a bitmap and inserts it into the shared image collection, answering whether
 * the write succeeded.
 */
package com.nornenix.hhvideo.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.MediaStore
import android.view.View

/**
 * Saves what a view shows as a PNG in the gallery's Pictures folder.
 */
class ShareUtils(private val context: Context) {

    fun saveView(view: View): Boolean {
        // A view not yet laid out has zero size, and createBitmap rejects zero dimensions, so each
        // side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // draw renders what the view currently shows onto the bitmap.
        view.draw(Canvas(bitmap))
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // False when the resolver gives no stream; otherwise the result of compress, with use
        // closing the stream.
        return resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
    }
}
