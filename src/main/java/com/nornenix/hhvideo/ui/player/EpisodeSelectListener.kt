/*
 * Plays the episode picked in the selection dialog, but only when the episode list holds more than
 * one entry.
 */
package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog

class EpisodeSelectListener(var activity: VideoPlayerActivity3) :
    ScreenSelectDialog.OnSelectItemClickListener {
    override fun onSelect(index: Int, position: Int) {
        if (activity.getEpisodeList().size > 1) {
            // Only position is used; the index argument is ignored.
            activity.viewModel.index = position
            activity.playNext()
        }
    }
}
