package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog

/**
 * Plays the episode picked in the screen dialog; page is ignored and index selects the episode.
 */
class EpisodeSelectListener(private val activity: VideoPlayerLocalActivity3) : ScreenSelectDialog.OnSelectItemClickListener {
    override fun onSelect(page: Int, index: Int) {
        // With one episode or none, a pick does nothing.
        if (activity.episodeList.size > 1) {
            activity.setCurrentEpisodeIndex(index)
            activity.playEpisodeOf()
        }
    }
}
