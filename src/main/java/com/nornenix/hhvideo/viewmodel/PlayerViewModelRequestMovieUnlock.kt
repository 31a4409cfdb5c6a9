/*
 * Builds the unlock parameters from the movie, the episode list and the source code, then runs the
 * unlock through the request helper with a loading dialog. Success hands the bean to the success
 * callback along with the download flag, and errors go to the failure callback.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.ext.request

class PlayerViewModelRequestMovieUnlock(private val movieId: String, private val episodeIds: String, private val fromCode: String, private val model: PlayerViewModel, private val download: Boolean) {

    suspend operator fun invoke() {
        val params = mutableMapOf<String, String>()
        params["movie_id"] = movieId
        // The episode list is sent whole here, unlike the play request, which keeps only the first
        // comma-separated id.
        params["episode_ids"] = episodeIds
        params["from_code"] = fromCode
        model.request(
            block = {
                PlayerViewModelRequestMovieUnlockRequest(model, params)()
            },
            success = {
                PlayerViewModelRequestMovieUnlockSuccess(model, download)(it)
            },
            error = {
                PlayerViewModelRequestMovieUnlockFailure(model)(it)
            },
            isShowDialog = true
        )
    }


}
