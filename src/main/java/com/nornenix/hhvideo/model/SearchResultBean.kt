/*
 * Mutable page of ResultItemBean entries with total, page, pageSize and res_type; the list
 * defaults to empty.
 */
package com.nornenix.hhvideo.model

class SearchResultBean(
    var total: Int,
    var page: Int,
    var pageSize: Int,
    var res_type: String,
    var list: List<ResultItemBean> = ArrayList()
) {

}
