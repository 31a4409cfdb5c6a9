/*
 * Holds a user's profile as a mutable class in which every property has a default value.
 */
package com.nornenix.hhvideo.model

/**
 * Defaults allow construction with no arguments; id and status start at -1, integral at 0, and
 * social_accounts at null.
 */
class UserInfoBean(
    var id :Int=-1,
    var username :String="",
    var nickname :String="",
    var phone :String="",
    var email :String="",
    var portrait :String="",
    var avatar :String="",
    var status :Int=-1,
    var login_ip :String="",
    var login_addr : String="",
    var create_time :String="",
    var integral :Int=0,
    var invite_user_num :Int=0,
    var social_accounts : SocialListBean?=null,
    var level :String="",
    var dm_style:Int = 0
)
