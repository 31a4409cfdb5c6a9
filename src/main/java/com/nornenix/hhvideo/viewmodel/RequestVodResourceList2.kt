/*
 * Success callback that turns a hex-encoded, AES-encrypted response into the play resource list
 * and publishes it.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.util.aes.AESUtils
import java.nio.charset.Charset

/**
 * 请求资源播放列表成功
 */
internal class RequestVodResourceList2(private val viewModel: PlayResourceViewModel) : (String) -> Unit {
    override fun invoke(s: String) {
        // 网络请求成功后回调
        if (TextUtils.isEmpty(s)) {
            // An empty body still publishes an empty list, so observers are notified.
            viewModel.playResources.value = ArrayList()
        } else {
            val aesDecrypted = AESUtils.decryptAes(String(s.decodeHex(), Charset.defaultCharset()))
            viewModel.playResources.value =
                viewModel.gson.fromJson(aesDecrypted, RequestVodResourceList2Token().type)
        }
    }

}
