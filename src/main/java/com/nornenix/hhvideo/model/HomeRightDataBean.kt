/*
 * Right-side entry of a home block: label text, type and route parameters.
 */
package com.nornenix.hhvideo.model

data class HomeRightDataBean(
    val text:String,
    val type : String,
    val data :RouteParams,
)
