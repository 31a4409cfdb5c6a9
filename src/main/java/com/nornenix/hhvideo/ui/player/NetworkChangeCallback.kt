/*
 * Watches for a network becoming available and, when it is a mobile connection, shows a
 * mobile-data notice on the player's loading state. Two seconds later it posts message 103 to the
 * activity's countdownHandler.
 */
package com.nornenix.hhvideo.ui.player

import android.net.ConnectivityManager
import android.net.Network

import com.sylatro.library.util.NetworkUtil

class NetworkChangeCallback(private val activity: VideoPlayerActivity3) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        if (NetworkUtil.isMobileConnected(activity)) {
            // 蜂窝网络
            activity.runOnUiThread {
                // 提示用户正在使用移动网络
                activity.setLoadingState(PlayLoadingAnimation.NORMAL, "当前正在使用移动网络播放")
            }
            activity.countdownHandler.sendEmptyMessageDelayed(103, 2000)
        }
    }


}
