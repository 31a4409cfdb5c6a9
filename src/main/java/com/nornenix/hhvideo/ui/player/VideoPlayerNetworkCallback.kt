/*
 * Watches for a network becoming available. When the new connection is mobile data, it shows a
 * notice in the player's loading view on the UI thread and sends message 103 to the UI handler two
 * seconds later.
 */
package com.nornenix.hhvideo.ui.player

import android.net.ConnectivityManager
import android.net.Network

import com.sylatro.library.util.NetworkUtil

internal class VideoPlayerNetworkCallback(private val activity: VideoPlayerActivity) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        if (NetworkUtil.isMobileConnected(activity)) {
            // Network callbacks run off the main thread, so the view update is posted to the UI
            // thread.
            activity.runOnUiThread { showMobileDataToast(activity) }
            getUiHandler(activity).sendEmptyMessageDelayed(103, 2000)
        }
    }

    private fun showMobileDataToast(activity: VideoPlayerActivity) {
        activity.showPlayLoading(PlayLoadingAnimation.NORMAL, "当前正在使用移动网络播放")
    }
}
