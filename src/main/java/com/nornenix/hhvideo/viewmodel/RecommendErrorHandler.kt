/*
 * On failure, publishes an empty recommend response so that observers still get a value.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.nornenix.hhvideo.model.RecommendResponseBean

class RecommendErrorHandler : Function1<AppException, Unit> {
    /**
     * Assign before invoke, or the lateinit read throws.
     */
    lateinit var viewModel: PlayerViewModel

    override fun invoke(p1: AppException) {
        this.viewModel.recommend.value = RecommendResponseBean()
    }
}
