/*
 * Sends the unlock call with a body made by buildSignedRequestBody, unlike the topics and
 * recommendation requests, which pass encryptStringParams output.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

class PlayerViewModelRequestMovieUnlockRequest(private val model: PlayerViewModel,private val map: MutableMap<String, String>) {
  suspend operator fun invoke() = service.unlockMovie(model.buildSignedRequestBody(map))

}
