/*
 * Immutable value pairing an index with a list of KVData entries, compared by value.
 */
package com.nornenix.hhvideo.model

data class RouteParams(
    val index: Int,
    val params: List<KVData>
)
