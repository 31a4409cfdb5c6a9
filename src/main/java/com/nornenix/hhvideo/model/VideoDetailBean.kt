package com.nornenix.hhvideo.model

//解析的详情bean
class VideoDetailBean(

    var id: String, //视频Id
    var name: String, //视频名称
    var hot: String, //热度
    var year: String, //年
    var area: String, //地区
    var dynamic: String, //动态描述：第10集...
    var cover: String, //封面地址
    var content: String, //简介
    var type_name: String, //分类名称
    var is_collect: Boolean, //是否已收藏
    var tags: List<Tag> = ArrayList(),  //标签列表
    var members: List<MembersItemBean> = ArrayList(),  //演员列表
    var recommendList: List<RecommendListBean> = ArrayList(), //推荐视频列表
    var play_from: List<PlayResourceListBean> = ArrayList(), //视频播放资源列表
    var playPosition:Int, //播放进度
    var last_playback: PlayBackBean, //最近一次播放信息
    var type_id:Int, //影片分类
    var popularity_score:Int,  //热度
    var has_related_topics:Boolean,
    var comments_count:String //评论总数
)
