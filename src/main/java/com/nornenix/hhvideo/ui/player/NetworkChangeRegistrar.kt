/*
 * Callback for a permission result. When granted, it builds a default NetworkRequest and registers
 * a NetworkChangeCallback for the activity with the connectivity service. When denied, it shows a
 * short toast instead.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.widget.Toast

internal class NetworkChangeRegistrar : (Boolean) -> Unit {
    /**
     * Must be set before invoke runs, since the granted and denied branches both read it.
     */
    lateinit var activity: VideoPlayerActivity4

    override fun invoke(isGranted: Boolean) {
        onPermissionResult(isGranted)
    }

    private fun onPermissionResult(it: Boolean) {
        if (it) {
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Any exception from registration is caught and printed, so a failure here does not
            // propagate to the caller.
            try {
                cm.registerNetworkCallback(request, NetworkChangeCallback(activity))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(activity, "当前暂无存储权限，请先允许。", Toast.LENGTH_SHORT).show()
        }
    }
}
