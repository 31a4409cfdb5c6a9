/*
 * Pairs a channel string with its AdvertDataBean advert data.
 */
package com.nornenix.hhvideo.model

data class HomeAdverDataBean(
    val channel: String,
    val data: AdvertDataBean,
)
