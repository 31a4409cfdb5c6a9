/*
 * Suspending request block that fetches user recommended movies, passing the stored query map
 * through the view model's encryptStringParams first.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.network.service

class UserRecommendRequest(
    private val viewModel: PlayerViewModel,
    private val queryParams: MutableMap<String, String>,
) : suspend () -> BaseResponse<MutableList<RecommendListBean>> {
    override suspend fun invoke(): BaseResponse<MutableList<RecommendListBean>> {
        // The stored map reference is read only when invoked, so edits made to it before then are
        // sent.
        return service.getUserRecommendMovies(this.viewModel.encryptStringParams(this.queryParams))
    }
}
