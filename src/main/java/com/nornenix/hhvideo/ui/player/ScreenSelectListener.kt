/*
 * Handles picks from ScreenSelectDialog by storing the picked position as the play index and
 * calling playNext. The tag is ignored, and when the episode list has one entry or none, the pick
 * does nothing.
 */
package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog

class ScreenSelectListener(private val activity:VideoPlayerActivity3) : ScreenSelectDialog.OnSelectItemClickListener {
    override fun onSelect(tag: Int, position: Int) {
        if (activity.getEpisodeList().size > 1) {
            activity.viewModel.index = position
            activity.playNext()
        }
    }
}
