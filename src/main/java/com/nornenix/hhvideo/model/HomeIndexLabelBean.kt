/*
 * Label pair of type id and renameable name; being a plain class, equality compares identity.
 */
package com.nornenix.hhvideo.model

class HomeIndexLabelBean(
    val type_id: Int,
    var type_name: String,
)
