package com.nornenix.hhvideo.ui.vodownload

/**
 * Implemented by DownListActivity2; told when a page starts and finishes deleting downloads.
 */
interface DialogListener{
    fun onDeleteStart() {}

    fun onDeleteFinished() {}
}
