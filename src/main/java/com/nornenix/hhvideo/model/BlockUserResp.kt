/*
 * Pairs a type Int with an array of user_ids, shaped like BanUserResp.
 */
package com.nornenix.hhvideo.model

data class BlockUserResp(
    val type: Int,
    val user_ids: Array<Int>
)
