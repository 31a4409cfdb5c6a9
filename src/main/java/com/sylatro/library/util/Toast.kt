package com.sylatro.library.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.sylatro.library.base.BaseApp

/**
 * Does nothing for a null string. Shows a short toast using BaseApp.getAppContext().
 */
fun String?.showToast() {
    this?.let { Toast.makeText(BaseApp.getAppContext(), it, Toast.LENGTH_SHORT).show() }
}

/**
 * Resolves the string resource through BaseApp.getAppContext() and shows it as a short toast.
 */
fun showStringToast(@StringRes res: Int) {
    Toast.makeText(BaseApp.getAppContext(),BaseApp.getAppContext().resources.getString(res), Toast.LENGTH_SHORT).show()
}

/**
 * The call form most screens use: the same short toast as [String.showToast].
 */
@JvmName("showToastText")
fun showToast(content: String?) = content.showToast()
