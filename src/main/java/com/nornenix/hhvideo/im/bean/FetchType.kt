/*
 * Pairs two fetch directions with the lowercase strings carried in value.
 */
package com.nornenix.hhvideo.im.bean

enum class FetchType(val value: String ) {
    GREATER("greater"),
    LESSER("lesser")
}
