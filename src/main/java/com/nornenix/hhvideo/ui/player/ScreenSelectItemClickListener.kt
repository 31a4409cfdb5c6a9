/*
 * Handles item taps in ScreenSelectDialog by switching the activity to the tapped episode and
 * refreshing the teleplay list; groupIndex is ignored.
 */
package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog

class ScreenSelectItemClickListener(private val activity: VideoPlayerActivity) : ScreenSelectDialog.OnSelectItemClickListener {
    override fun onSelectItemClick(groupIndex: Int, itemIndex: Int) {
        // With one or no play resources there is nothing to switch to, so the tap does nothing.
        if (activity.playResourceList.size > 1) {
            activity.viewModel.selectEpisode(itemIndex)
            refreshTeleplay(activity)
        }
    }

}
