/*
 * Acts as a (Boolean) -> Unit permission callback. On a grant, it registers a network callback for
 * the activity and unregisters it when the activity is destroyed. On a denial, it shows a short
 * toast. activity must be assigned before invoke runs.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NetworkChangeRequester : (Boolean) -> Unit {
    lateinit var activity: VideoPlayerActivity3
    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // The builder gets no extra criteria, so the request uses the builder's default
            // capabilities.
            val request = NetworkRequest.Builder()
                .build()
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The destroy observer is added only after registration succeeds. If registration
            // throws, the trace is printed and nothing needs unregistering.
            try {
                val callback = NetworkChangeCallback(activity)
                connectivityManager.registerNetworkCallback(request,callback)
                activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        connectivityManager.unregisterNetworkCallback(callback)
                    }
                })
            }catch (exception:Exception){
                exception.printStackTrace()
            }
        } else {
            Toast.makeText(activity, "当前暂无存储权限，请先允许。", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * invoke forwards to onPermissionResult so an instance can be passed wherever a Boolean
     * callback function is expected.
     */
    override fun invoke(p1: Boolean) {
        onPermissionResult(p1)
    }
    
}
