/*
 * Copies the episode name, ids and the preview and download flags captured at request time onto
 * the unlock response, then publishes it.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.MovieUnlockRequiredBean

class UnlockRequiredSuccessHandler(
    private val viewModel: PlayerViewModel,
    private val episodeName: String,
    private val episodeIds: String,
    private val finishPreview: Boolean,
    private val download: Boolean,
) : Function1<MovieUnlockRequiredBean?, Unit> {
    override fun invoke(data: MovieUnlockRequiredBean?) {
        // A null response skips the copy and is published as null.
        if (data != null) {
            data.episode_name = this.episodeName
            data.episode_ids = this.episodeIds
            data.isFinishPreview = this.finishPreview
            data.isDownload = this.download
        }
        this.viewModel.unlockRequired.value = data
    }
}
