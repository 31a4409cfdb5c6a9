/*
 * Has the same shape as the topics request: it runs the map through encryptStringParams and calls
 * the recommendation endpoint for movieId.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

class PlayerViewModelRequestMovieRecommend(private val movieId: String,private val model: PlayerViewModel,private val map: MutableMap<String, String>) {
  suspend operator fun invoke() = service.getMovieRecommend(movieId, model.encryptStringParams(map))

}
