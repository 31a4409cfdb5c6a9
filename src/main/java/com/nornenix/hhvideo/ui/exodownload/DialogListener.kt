/*
 * Contract through which a page asks its host to dismiss a dialog.
 */
package com.nornenix.hhvideo.ui.exodownload

interface DialogListener {
    fun dismissDialog()
}
