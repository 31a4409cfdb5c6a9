/*
 * Holds login results; expires_in is a String and must be parsed before use.
 */
package com.nornenix.hhvideo.model

data class LoginBean (
    val id:String,
    val token:String,
    val token_type:String,
    val expires_in:String
)
