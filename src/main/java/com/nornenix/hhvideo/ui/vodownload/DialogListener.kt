package com.nornenix.hhvideo.ui.vodownload

/**
 * Implemented by DownListActivity2; declares no members yet.
 */
interface DialogListener{

}
