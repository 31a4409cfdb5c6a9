/*
 * Holds one playable video entry whose annotated fields map JSON keys, and is Serializable so it
 * can be passed whole; itemName and videoUrl each fall back from one field to another when the
 * first is empty.
 */
package com.nornenix.hhvideo.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoItemBean(
    val item: String = "",
    var src: String = "",
    var playUrl: String = "",
    var vodType: Int = 1,
    @SerializedName("vodTypeName")
    var vodTypeName: String = "",
    @SerializedName("vod_id")
    var vod_id: String = "",

    @SerializedName("vod_name")
    var vod_name: String = "",
    var type: String = "",
    @SerializedName("typeName")
    var typeName: String = "",
    var name: String = "",
    var url: String = "",
    @SerializedName("vod_url")
    var vodUrl: String = "",
    @SerializedName("is_parse")
    var isParse: Int = 1,

    var user_agent: String = "",

    var headers: List<HeaderBean>,

    var isDownloading: Boolean = false
) : Serializable {
    //视频标题
    val itemName: String
        get() = if (TextUtils.isEmpty(item)) {
            // An empty item falls back to name; for example, item "" and name "EP1" yields "EP1".
            name
        } else {
            item
        }

    //播放地址：优先使用 vodUrl，为空时使用 src
    val videoUrl: String
        get() = if (!TextUtils.isEmpty(vodUrl)) {
            vodUrl
        } else {
            src
        }

}
