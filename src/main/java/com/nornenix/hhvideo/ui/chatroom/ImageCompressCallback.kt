/*
 * Forwards Luban compression results to an optional picker callback: success passes the source and
 * the compressed file path, and failure passes the source with null.
 */
package com.nornenix.hhvideo.ui.chatroom

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.OnNewCompressListener

// 图片压缩结果的监听
class ImageCompressCallback(private val listener: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    override fun onStart() {
    }

    override fun onSuccess(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        listener?.onCallback(source, null)
    }
}
