/*
 * Callers collect observe() and react to each Status the implementation emits.
 */
package com.sylatro.library.ext

import kotlinx.coroutines.flow.Flow

/** A source of the device's network state. */
interface ConnectivityObserver {

    fun observe(): Flow<Status>

    enum class Status {
        Available, Unavailable, Losing, Lost
    }
}
