/*
 * Turns base64 image text into a Bitmap for display.
 */
package com.nornenix.hhvideo.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtils {
    /** Decodes a base64 image, with or without a "data:image/...;base64," prefix; null if unreadable. */
    fun base64ToBitmap(base64: String): Bitmap? {
        val bytes = try {
            // substringAfter returns the whole string when "base64," is absent, so bare base64 is
            // decoded as it is.
            Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
