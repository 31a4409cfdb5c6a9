/*
 * Holds a user's id, an optional nickname and avatar, and a changeable level.
 */
package com.nornenix.hhvideo.model

data class UserBean(
    val id: Int,  //用户id
    val nickname: String?, //用户名
    val avatar: String?,  //头像
    var level: String
)
