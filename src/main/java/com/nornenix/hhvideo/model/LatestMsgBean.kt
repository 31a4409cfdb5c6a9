/*
 * Wraps the latest messages as one array of IMMessage values.
 */
package com.nornenix.hhvideo.model

data class LatestMsgBean(
    val messages: Array<IMMessage>
)
