package com.nornenix.hhvideo.model

/**
 * 收藏列表数据模型
 *
 * @property total 总数量
 * @property page 当前页
 * @property pageSize 每页数量
 * @property list 数据列表
 */
data class CollectBean(
    var total: Int = 0,
    var page: Int = 0,
    var pageSize: Int = 0,
    var list: MutableList<ColllectItemBean> = mutableListOf()
)
