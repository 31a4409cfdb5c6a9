/*
 * Listener for selections in the screen dialog. Only when the activity has more than one play
 * resource does it select the resource at areaIndex on the view model and then call
 * playNextEpisode.
 */
package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog

class ResourceSelectListener(private val activity: VideoPlayerActivity4) :
        ScreenSelectDialog.OnSelectItemClickListener {
    override fun onItemSelected(index: Int, areaIndex: Int) {
        // With one or zero resources, the selection is ignored.
        if (activity.getPlayResources().size > 1) {
            (activity.viewModel as PlayerViewModel).selectResource(areaIndex)
            activity.playNextEpisode()
        }
    }
}
