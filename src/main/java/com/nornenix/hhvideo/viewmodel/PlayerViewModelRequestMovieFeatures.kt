/*
 * Suspends on the topics endpoint for topicId, passing the query map through the view model's
 * encryptStringParams first.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

class PlayerViewModelRequestMovieFeatures(private val topicId: String,private val model: PlayerViewModel,private val map: MutableMap<String, String>) {
  suspend operator fun invoke() = service.getMovieTopics(topicId, model.encryptStringParams(map))

}
