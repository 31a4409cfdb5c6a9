package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.network.getService

class UserRecommendRequest(
    private val viewModel: PlayerViewModel,
    private val queryParams: Map<String, String>,
) : suspend () -> BaseResponse<List<RecommendListBean>> {
    override suspend fun invoke(): BaseResponse<List<RecommendListBean>> {
        // Parameters pass through encryptStringParams before the call; the raw map is never sent
        // as is.
        return getService().getUserMovieRecommendAlt(this.viewModel.encryptStringParams(this.queryParams))
    }
}
