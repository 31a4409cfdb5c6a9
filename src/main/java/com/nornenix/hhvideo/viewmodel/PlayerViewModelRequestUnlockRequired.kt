/*
 * Calls getUnlockRequired with the movie, the episodes and the source code directly on the view
 * model's repository. It bypasses the request helper, so no loading dialog or error callback is
 * involved, and any exception reaches the caller.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.MovieUnlockRequiredBean

/**
 * 直接通过 repository 查询解锁所需信息，repository 为空时返回 null
 */
class PlayerViewModelRequestUnlockRequired(
    private val model: PlayerViewModel,
    private val movieId: String,
    private val episodeIds: String,
    private val fromCode: String
) {
    suspend operator fun invoke(): com.nornenix.hhvideo.model.MovieUnlockRequiredBean? {
        return (model.getRepositoryOrNull()?: return null)
            .getUnlockRequired(movieId, episodeIds, fromCode)
    }
}
