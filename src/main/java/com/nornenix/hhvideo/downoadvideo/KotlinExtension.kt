/*
 * Two extension helpers: byte counts into size text, and JSON into a MediaItemTag.
 */
package com.nornenix.hhvideo.downoadvideo

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import java.text.DecimalFormat

/**
 * Divides by 1024 per step and prints the largest unit above 1 with two decimals, so 1536 gives k
 * = 1.5 and "1.50 KB".
 */
fun Long.formatSize():String{
    val b = this.toDouble()
    val k = (b / 1024f)
    val m = (k / 1024f)
    val g = (m / 1024f)
    val t = (g / 1024f)
    val format = DecimalFormat("0.00")
    // Values under 1 KB stay in bytes, so 500 prints as "500.00 Bytes".
    return "${when{
        t > 1f -> format.format(t).plus(" TB")
        g > 1f -> format.format(g).plus(" GB")
        m > 1f -> format.format(m).plus(" MB")
        k > 1f -> format.format(k).plus(" KB")
        else -> {
            format.format(b).plus(" Bytes")
        }
    }}"
}
/**
 * Parses this JSON string into a MediaItemTag with Gson; malformed JSON makes
 * Gson throw.
 */
fun String.parseMediaItemTag():MediaItemTag{
    val fromJson = Gson().fromJson<MediaItemTag>(
        this,
        object : TypeToken<MediaItemTag>() {}.type
    )
    return fromJson
}
