package com.nornenix.hhvideo.ui.player

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.widget.Toast

/**
 * Permission callback that registers a network watcher; activity must be set before invoke, or the
 * lateinit read throws.
 */
class NetworkChangeRequester : (Boolean) -> Unit {
    lateinit var activity: VideoPlayerActivity3
    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // An empty request with no added filters is used for the network callback.
            val request = NetworkRequest.Builder()
                .build()
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Registration failures are caught and only printed, so playback continues without
            // network-change prompts.
            try {
                val callback = NetworkChangeCallback(activity)
                connectivityManager.registerNetworkCallback(request,callback)
                val owner = activity
                owner.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
                    override fun onActivityStarted(a: Activity) {}
                    override fun onActivityResumed(a: Activity) {}
                    override fun onActivityPaused(a: Activity) {}
                    override fun onActivityStopped(a: Activity) {}
                    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
                    override fun onActivityDestroyed(a: Activity) {
                        if (a === owner) {
                            connectivityManager.unregisterNetworkCallback(callback)
                            owner.application.unregisterActivityLifecycleCallbacks(this)
                        }
                    }
                })
            }catch (exception:Exception){
                exception.printStackTrace()
            }
        } else {
            // On denial only a toast is shown and no callback is registered.
            Toast.makeText(activity, "当前暂无存储权限，请先允许。", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun invoke(p1: Boolean) {
        onPermissionResult(p1)
    }
    
}
