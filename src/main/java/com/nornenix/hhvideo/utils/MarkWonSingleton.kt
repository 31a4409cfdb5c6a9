package com.nornenix.hhvideo.utils

import com.sylatro.library.ext.appContext

import io.noties.markwon.Markwon

object MarkWonSingleton {
    /**
     * Built on first access with the application context and reused afterwards.
     */
    val markwon: Markwon by lazy { Markwon.create(appContext) }

}
