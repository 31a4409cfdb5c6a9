/*
 * Mutable holder for access_token, token_type, expires_in and refresh_token.
 */
package com.nornenix.hhvideo.model

class RefreshTokenBean(
    var access_token: String,
    var token_type: String,
    var expires_in: Int,
    var refresh_token: String
)
