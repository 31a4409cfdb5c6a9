/*
 * Fetches one page of videos for a channel type and publishes the result through vodList.
 * Responses arrive as hex text that is decoded, decrypted with AESUtils and parsed by Gson. Empty
 * responses and failures both publish an empty list, so observers always get a value.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.ext.request
import com.sylatro.library.util.aes.AESUtils
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.network.service
import java.nio.charset.Charset

class ChannelViewModel : BaseViewModel() {
    val vodList = MutableLiveData<List<VideoBean>>()

    fun requestVodList(typeId: Int, page: Int, pageSize: Int, isShowLoading: Boolean) {
        // LinkedHashMap keeps the keys in insertion order when they are passed to
        // buildSignedRequestBody.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["type_id"] = "$typeId"
        params["page"] = "$page"
        params["pageSize"] = "$pageSize"
        request(
            {
                service.getIndexVodList(buildSignedRequestBody(params))
            },
            {
                if (TextUtils.isEmpty(it)) {
                    vodList.value = ArrayList()
                } else {
                    val vodListHex = it.decodeHex()
                    val afterHex = String(vodListHex, Charset.defaultCharset())   // 加密的字符串
                    val decryptedString: String = AESUtils.decryptAes(afterHex)            // 解密的字符串

                    // The anonymous TypeToken keeps the List<VideoBean> element type, so Gson
                    // builds VideoBean objects rather than generic maps.
                    val encryptVodList = gson.fromJson<List<VideoBean>>(
                        decryptedString,
                        object : TypeToken<List<VideoBean>>() {}.type
                    ) // 解密后的视频列表
                    vodList.value = encryptVodList
                }
            },
            {
                // On failure the error message is shown and the list is still cleared.
                it.message.showToast()
                vodList.value = ArrayList()
            },
            isShowLoading
        )
    }
}
