/*
 * Mutable titled list of RankingItemBean entries; both fields have defaults, allowing a
 * no-argument constructor.
 */
package com.nornenix.hhvideo.model

class SearchRankingBean(
    var title:String="",
    var list: List<RankingItemBean>  = ArrayList()
) {

}
