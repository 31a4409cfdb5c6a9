/*
 * Holds one page of flow detail rows, plus summaries for today, yesterday and this week and a
 * percentage compared with last week.
 */
package com.nornenix.hhvideo.model

data class UserFlowBean(
    var total: Int, //总行数
    var page: Int, //页面
    var pageSize: Int, //每页条数
    var list: MutableList<FlowDetailsBean> = mutableListOf(), //列表
    var today: DayFlowBean,
    var yesterday: DayFlowBean,
    var thisweek: DayFlowBean,
    var compare_lastweek_percent: PercentageBean,
)
