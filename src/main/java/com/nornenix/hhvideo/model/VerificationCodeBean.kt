/*
 * A data class that wraps a single mutable image string.
 */
package com.nornenix.hhvideo.model

data class VerificationCodeBean (
    var image:String
)
