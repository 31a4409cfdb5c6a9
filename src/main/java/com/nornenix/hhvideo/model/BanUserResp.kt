/*
 * Pairs an is_ban Int with an array of user_ids, both immutable.
 */
package com.nornenix.hhvideo.model

data class BanUserResp(
    val is_ban: Int,
    val user_ids: Array<Int>
)
