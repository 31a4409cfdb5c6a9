/*
 * Open so subclasses can extend it; Serializable so instances can go through Java object
 * serialization.
 */
package com.nornenix.hhvideo.model

import java.io.Serializable

open class PlayResourceBean(
    val vodType: Int,
    val vodTypeName: String,
    val vod_id: String,
    val vod_name: String,
    val type: String,
    val typeName: String,
    val name: String
) : Serializable
