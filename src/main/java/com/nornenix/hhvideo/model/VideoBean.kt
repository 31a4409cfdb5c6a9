/*
 * Holds one video's display fields, read from JSON through Gson's SerializedName keys, together
 * with playback state such as the chosen resource, resume seconds, progress and duration.
 * getHistoryTime turns the resume point into display text, and equals treats two beans with the
 * same vodName as equal.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName
import com.sylatro.library.ext.formatDuration
import java.io.Serializable

/**
 * 描述：负责视频展示用的
 */
data class VideoBean(
    @SerializedName("vod_pic") var vodPic: String = "",//封面图
    @SerializedName("vod_id") var vodId: String = "",//视频ID
    @SerializedName("vod_name") var vodName: String = "",
    //视频名称
    @SerializedName("vod_douban_score") var vodScore: String = "",
    //影片评分
    @SerializedName("blurb") var blurb: String = "",
    @SerializedName("className") var className: String = "",
    @SerializedName("area") var area: String = "",
    @SerializedName("year") var year: String = "",
    @SerializedName("type_id") var typeId: String = "",
    @SerializedName("type_id_1") var type_id_1: String = "",
    @SerializedName("director") var director: String = "",
    @SerializedName("actor") var actor: String = "",
    @SerializedName("pubdate") var pubdate: String = "",

    @SerializedName("is_collection") var is_collection: Int = 0,

    var list: MutableList<VideoItemBean> = mutableListOf(),


    var playPosition: Int = 0,//播放位置
    //资源列表
    var mResourceList: MutableList<VideoItemBean> = mutableListOf(),
    //资源包裹的位置
    var resourcesPosition: Int = 0,

    //已播放位置（秒）
    var currentPosition: Int = 0,
    //进度条位置进度
    var progress: Int = 0,

    var duration: Int = 0,            //视频本身总长度
    var vodType: Int = 1,

    ) : Serializable {

    /**
     * Converts the resume point from seconds to milliseconds before calling formatDuration, so 90
     * seconds is passed as 90000; a position of zero returns an empty string, so no time is shown.
     */
    fun getHistoryTime(): String {
        if (currentPosition == 0) {
            return ""
        } else {
            return currentPosition.toLong().times(1000).formatDuration()
        }
    }

    override fun equals(other: Any?): Boolean {
        var bean = other as VideoBean
        if (this.vodName == bean.vodName) {
            return true
        } else if (this.vodName == bean.vodName) {
            return true
        }
        // When the names differ, it falls back to reference identity.
        return super.equals(other)
    }

}
