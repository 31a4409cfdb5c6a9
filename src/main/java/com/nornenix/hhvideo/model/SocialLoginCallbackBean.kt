/*
 * Holds a social login result; the RefreshTokenBean token has no default and must be passed.
 */
package com.nornenix.hhvideo.model

class SocialLoginCallbackBean(
     var status: String = "",
     var token: RefreshTokenBean,
     var social_id: String = "",
     var message: String = ""
)
