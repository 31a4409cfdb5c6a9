/*
 * Gathers the advert for every screen placement into one configuration object, holding one
 * AdvertBean per named slot.
 */
package com.nornenix.hhvideo.model

/**
 * All nineteen slots are non-null with no defaults, so every placement must be supplied at
 * construction. Data class equality compares each slot's AdvertBean in turn, and copy can swap a
 * single slot while keeping the rest.
 */
data class AdvertConfig(val index_popup: AdvertBean,//首页弹窗
                        val search_input_under: AdvertBean,//搜索输入框下部
                        val screen_index: AdvertBean,//开屏
                        val player_episode_up: AdvertBean,//播放页播放列表上部
                        val player_recommend_up: AdvertBean,//播放页推荐列表上部
                        val search_result_up: AdvertBean,//搜索结果上部
                        val play_record_up: AdvertBean,//播放记录上部
                        val downloaded_up: AdvertBean,//下载/离线/已下载
                        val collect_up: AdvertBean,//我的收藏上部
                        val projection_up: AdvertBean,
                        val player_pause: AdvertBean,//视频暂停
                        val notice_up: AdvertBean,//通知公告上部
                        val zhuiju_weektable_under: AdvertBean,//追剧/周更时间表下部
                        val zhuiju_collect_top: AdvertBean,//追剧页面顶部视频收藏位置
                        val ranking: AdvertBean,//排行榜
                        val topic_movies_top: AdvertBean,//专题电影顶部
                        val task_count_under: AdvertBean,//总任务底部
                        val user_index: AdvertBean,//用户中心
                        val start: AdvertBean)//启动页
