package com.nornenix.hhvideo.model

import android.text.TextUtils

import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2

/**
 * This class has no members, so it carries no data.
 */
class VideoTaskItemExt

// The last matching item with a non-empty play path wins
fun List<VideoTaskItem2>.getLocalPath2(grourName: String): String {
    var path = ""
    for (item in this) {
        if (item.groupName == grourName && !TextUtils.isEmpty(item.playPath)) {
            // An empty string means no matching item had a play path.
            path = item.playPath ?: ""
        }
    }
    return path
}

// The last matching item with a non-empty play path wins
fun List<VideoTaskItem2>.getLocalName2(grourName: String): String {
    var name = ""
    for (item in this) {
        if (item.groupName == grourName && !TextUtils.isEmpty(item.playPath)) {
            // Picks the name from the same item getLocalPath2 would pick, so name and path stay
            // paired.
            name = item.typeName.orEmpty()
        }
    }
    return name
}

/**
 * Matches by group name alone, so any task in the same group counts as contained, whatever its
 * play path.
 */
fun List<VideoTaskItem2>.isDownContain2(item: VideoTaskItem2) = this.any { it.groupName == item.groupName }
