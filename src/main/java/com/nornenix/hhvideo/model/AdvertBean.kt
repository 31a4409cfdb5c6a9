/*
 * Models one advert entry for multi-type list adapters, keyed by itemType.
 */
package com.nornenix.hhvideo.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only itemType is mutable; it defaults to 1.
 */
data class AdvertBean(val type: Int,//广告形式
                      val location_id: Int,//广告位置
                      val channel: String,
                      val remarks: String, //广告名
                      val data: DataBean,//广告列表
                      override var itemType: Int=1):
        MultiItemEntity
