/*
 * Same as its counterpart: a non-null picker result goes to handleMediaResult, while null results
 * and cancel do nothing.
 */
package com.nornenix.hhvideo.ui.chatroom

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class MediaResultCallbackTwo(private val fragment: ChatFragment) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia?>?) {
        result?.let { fragment.handleMediaResult(it) }
    }

    override fun onCancel() {
    }
}
