/*
 * Group record with a fixed id and type, plus editable name, avatar and extend.
 */
package com.nornenix.hhvideo.model

data class GroupInfo (

    val id: String,
    var name: String,
    var avatar: String,
    val type: String,
    var extend: Extend,
)
