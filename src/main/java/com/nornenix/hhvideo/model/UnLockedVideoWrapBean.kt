/*
 * UnLockedVideoBean list, null by default, so check before use.
 */
package com.nornenix.hhvideo.model

data class UnLockedVideoWrapBean(
        var list: MutableList<UnLockedVideoBean>? = null
)
