/*
 * Turns the system's default-network callbacks into a cold Flow of ConnectivityObserver statuses.
 * Each collection registers its own callback and unregisters it when collection ends.
 */
package com.sylatro.library.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.sylatro.library.ext.ConnectivityObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 *@description 使用系统连接管理器检查设备的联网状态
 *android.permission.ACCESS_NETWORK_STATE
 */
class ConnectivityHelper(private val context: Context) : ConnectivityObserver {

    /**
     * Looked up once when the helper is built, then shared by every collection of observe.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Nothing is registered until the flow is collected, and each collector gets a separate
     * callback.
     */
    override fun observe(): Flow<ConnectivityObserver.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend, so it can be called from the system callback, and its
                // result is ignored.
                trySend(ConnectivityObserver.Status.Available)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityObserver.Status.Lost)
            }

            override fun onUnavailable() {
                trySend(ConnectivityObserver.Status.Unavailable)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)

        // Suspends until the collector cancels, then unregisters so the callback does not outlive
        // the flow.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
