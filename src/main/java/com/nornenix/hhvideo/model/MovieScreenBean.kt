/*
 * Groups SearchFilterBean filters with SortBean options; both lists can be reassigned.
 */
package com.nornenix.hhvideo.model

class MovieScreenBean(
    var filter: List<SearchFilterBean>,
    var sort: List<SortBean>
)
