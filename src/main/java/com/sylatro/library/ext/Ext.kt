/*
 * Small shared extensions: JSON conversion, hex and escape decoding, one app-wide loading dialog
 * held in a file-level field, and a duration formatter.
 */
package com.sylatro.library.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.sylatro.library.util.DialogLoadingUtil
import com.sylatro.library.util.GsonUtil

fun Any?.toJson(): String = GsonUtil.toJson(this)

/** Hex text (two digits a byte) to its bytes. */
fun String.decodeHex(): ByteArray {
    require(length % 2 == 0) { "odd length hex text" }
    // For example, "0aff" splits into "0a" and "ff", giving bytes 10 and −1. A pair that is not
    // hex throws NumberFormatException.
    return chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}

/** Turns the `\uXXXX` escapes in [text] into their characters. */
fun decodeUnicode(text: String?): String? {
    if (text == null) return null
    // Each four-digit escape becomes one character; the rest of the text is copied as it is.
    return Regex("\\\\u([0-9a-fA-F]{4})").replace(text) { it.groupValues[1].toInt(16).toChar().toString() }
}

private var loadingDialog: DialogLoadingUtil? = null

/** Shows the app's one loading dialog over this fragment's activity. */
fun Fragment.showLoading(cancelable: Boolean) {
    activity?.showLoading(cancelable)
}

fun Activity.showLoading(cancelable: Boolean) {
    // A new call closes and replaces the dialog on screen, so only one is ever tracked.
    loadingDialog?.dismissDialog()
    loadingDialog = DialogLoadingUtil(this, false, cancelable).also { it.showDialog() }
}

fun dismissLoading() {
    loadingDialog?.dismissDialog()
    loadingDialog = null
}

/** A duration in milliseconds as mm:ss, or HH:mm:ss from an hour up. */
fun Long.formatDuration(): String {
    val seconds = this / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    // For example, 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s and gives 01:02:05; 65,000 ms
    // gives 01:05.
    return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
}
