/*
 * Holds the LiveData that screens observe for play resources, video details and one business error
 * code. requestVideoResource fills videoInfo from getVideoInfo. RequestVodResourceList2 and
 * RequestVodResourceList3 set playResources.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.ext.request
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.model.PlayResourceBean
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.network.service
import java.nio.charset.Charset

class PlayResourceViewModel : BaseViewModel() {
    /**
     * Gets an empty list when the response is empty or the request fails.
     */
    val playResources = MutableLiveData<List<PlayResourceBean>>()
    val videoInfo = MutableLiveData<VideoBean>()

    val resultCode = MutableLiveData<Int>()

    fun requestVideoResource(vod_id: String, type: String) {
        val dataMap = mutableMapOf<String, String>()
        dataMap["vod_id"] = vod_id
        dataMap["type"] = type
        request(
            { service.getVideoInfo(buildSignedRequestBody(dataMap)) },
            {
                // 网络请求成功后回调
                if (!TextUtils.isEmpty(it)) {
                    // The response is hex text: it is decoded to bytes, read with the default
                    // charset, then AES-decrypted into JSON.
                    val aesDecrypted = AESUtils.decryptAes(String(it.decodeHex(), Charset.defaultCharset()))
                    LogUtil.debugHttp("----------/api/getVideoInfo----------- $aesDecrypted")
                    videoInfo.value = gson.fromJson(aesDecrypted, VideoBean::class.java)
                }
            },
            { err ->
                // 把业务错误码 40000 转发给界面
                if (err.errCode == 40000) {
                    // Other error codes leave resultCode unchanged, so the screen only sees 40000.
                    resultCode.value = 40000
                }
            },
        )
    }

}
