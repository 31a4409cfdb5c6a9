/*
 * Logs a debug line on success, ignoring the returned string list.
 */
package com.nornenix.hhvideo.viewmodel

import android.util.Log

internal object ReportSuccessHandler : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        Log.d("lakReport", "isCallOk")
    }
}
