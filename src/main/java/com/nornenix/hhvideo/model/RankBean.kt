/*
 * Serializable multi-item entry holding a list of strings and a list of videos.
 */
package com.nornenix.hhvideo.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class RankBean(val type: Int) : Serializable, MultiItemEntity {
    /**
     * Item type is the constructor's type unchanged, e.g. TYPE_VIDEO yields 102.
     */
    override val itemType: Int get() {
        return type
    }

    companion object {
        public const val TYPE_TITLE = 101
        public const val TYPE_VIDEO = 102
    }

    var mTypeDatas: List<String> = ArrayList()
    var mVideoDatas: List<VideoBean> = ArrayList()
}
