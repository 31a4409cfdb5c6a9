/*
 * Data for one home block: its layout, title, right-side action, items and advert data.
 */
package com.nornenix.hhvideo.model

data class HomeRecomdBean(
    val layout: String,
    val title: String,
    val right : HomeRightDataBean,
    val list : List<HomeRecemdItemBean>,
    val data : HomeAdverDataBean,
)
