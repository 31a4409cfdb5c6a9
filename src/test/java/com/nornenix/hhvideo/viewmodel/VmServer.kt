package com.nornenix.hhvideo.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.nornenix.hhvideo.AppServerSettings
import com.nornenix.hhvideo.network.Api
import com.nornenix.hhvideo.network.NetworkApi
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.config.sessionUrl
import org.robolectric.Shadows.shadowOf
import stub.server.HhServer

/** Starts the replacement server and points the app's API service at it. */
fun startServer(): HhServer {
    val server = HhServer().start()
    AppServerSettings.pointAt(server)
    sessionUrl = server.apiUrl()
    service = NetworkApi.instance.getApi(Api::class.java, server.apiUrl())
    return server
}

/** Runs the main looper until [live] holds a value other than [old]. */
fun <T> await(live: LiveData<T>, old: T? = null): T? {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        live.value?.let { if (it != old) return it }
        Thread.sleep(20)
    }
    return live.value
}
