package com.nornenix.hhvideo.ui.player

import android.net.ConnectivityManager
import android.net.Network
import com.sylatro.library.util.NetworkUtil

class NetworkChangeCallback(private val activity:VideoPlayerActivity2):ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Only mobile connections trigger the notice. Other networks do nothing here.
        if(NetworkUtil.isMobileConnected(activity!!)){
            // Network callbacks are not delivered on the main thread, so the UI change is posted
            // to it.
            activity.runOnUiThread {
                showMobileNotice(activity)
            }
            // Message 103 is sent 2000 ms after the notice.
            activity.mainHandler.sendEmptyMessageDelayed(103,2000)
        }
    }
    private fun showMobileNotice(activity: VideoPlayerActivity2){
        activity.showPlayLoading(PlayLoadingAnimation.NORMAL,"当前正在使用移动网络播放")
    }
}
