/*
 * Holds one app-wide Markwon instance, built lazily from the application context.
 */
package com.nornenix.hhvideo.utils

import com.sylatro.library.base.BaseApp

import io.noties.markwon.Markwon

object MarkWonSingleton {
    val markwon: Markwon by lazy { Markwon.create(BaseApp.getAppContext()) }

}
