package com.sylatro.library.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.sylatro.library.base.BaseApp

/**
 * Does nothing for a null string. Shows a short toast using BaseApp.context2.
 */
fun String?.showToast() {
    this?.let { Toast.makeText(BaseApp.context2, it, Toast.LENGTH_SHORT).show() }
}

/**
 * Resolves the string resource through BaseApp.context2 and shows it as a short toast.
 */
fun showStringToast(@StringRes res: Int) {
    Toast.makeText(BaseApp.context2,BaseApp.context2.resources.getString(res), Toast.LENGTH_SHORT).show()
}
