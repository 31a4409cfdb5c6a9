/*
 * Holds a username, flags and strings for email and phone, a session token and an id.
 */
package com.nornenix.hhvideo.model

/**
 * Every parameter has a default, with id at -1, so Kotlin also generates a no-argument
 * constructor.
 */
class UserForgetInitBean(
    var username: String = "",
    var email: Boolean = false,
    var phone: Boolean = false,
    var phone_str: String = "",
    var email_str: String = "",
    var session_token: String = "",
    var id: Int = -1
)
