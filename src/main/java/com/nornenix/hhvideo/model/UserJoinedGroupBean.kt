/*
 * A data class that pairs a group_id with an online_num count.
 */
package com.nornenix.hhvideo.model

data class UserJoinedGroupBean(var online_num :Int,var group_id:String)
