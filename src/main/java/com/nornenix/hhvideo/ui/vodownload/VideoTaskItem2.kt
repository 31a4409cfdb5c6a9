/*
 * Holds one download task as a data class of nullable, mutable fields. url is the only parameter
 * without a default, so every construction must pass it. Progress fields start at zero, taskState
 * starts at 1 and playType starts at 0.
 */
package com.nornenix.hhvideo.ui.vodownload

data class VideoTaskItem2(
    var uId: String? = null,
    var coverUrl:String?=null,
    var coverPath:String?=null,
    var title:String?=null,
    var groupName:String?=null,
    var movieId:String?=null,
    var typeName:String?=null,
    var playFromName:String?=null,
    var playPath:String?=null,
    var percent:Float?=0F,
    var url:String?,
    var taskState:Int?=1,
    var speed:Float?=0F,
    var downSize:Long?=0L,
    var totalSize:Long?=0L,
    var episodeId:String?=null,
    var createDownloadTime:Long? = null,
    var playType:Int?=0,
    var duration:Long?=null,
    var fileSize:Long?=null,
    var size:Long?=null,
    var isHls:Boolean?=null,
    var quality:String?=null,
    var playUrl:String?=null,
    var dirPath:String?=null,
    var videoCategory:Int?=null,
    var downloadableNum:Int?=null
){
    /**
     * This replaces the generated text form with one that prints only the fields up to playType,
     * labelling several of them with an m prefix. The generated equals and hashCode still compare
     * every constructor property, including duration and later ones.
     */
    override fun toString(): String {
        return "VideoTaskItem2(uId=$uId, mCoverUrl=$coverUrl, mCoverPath=$coverPath, mTitle=$title, mGroupName=$groupName, mMovieId=$movieId, mTypeName=$typeName, mPlayFromName=$playFromName, playPath=$playPath, percent=$percent, url=$url, taskState=$taskState, speed=$speed, downSize=$downSize, totalSize=$totalSize, episodeId=$episodeId, createDownloadTime=$createDownloadTime, playType=$playType)"
    }
}
