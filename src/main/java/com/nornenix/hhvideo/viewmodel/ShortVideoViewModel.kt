/*
 * Loads short-video data through three requests and publishes each result to LiveData. The display
 * list goes through requestState into a ResultState holder. The paged list and the single video
 * resource arrive as hex text that is turned into bytes, read as a string, decrypted with AESUtils
 * and parsed by gson into beans. Every parameter map is passed through buildSignedRequestBody
 * before the service call.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.ext.request
import com.sylatro.library.ext.requestState
import com.sylatro.library.network.ResultState
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.model.ShortVideoAllBean
import com.nornenix.hhvideo.model.ShortVideoBean
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.network.Api
import com.nornenix.hhvideo.network.NetworkApi
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.config.shortUrl
import java.nio.charset.Charset

class ShortVideoViewModel : BaseViewModel() {

    var shortVideoList = MutableLiveData<List<ShortVideoBean>>()
        private set

    var shortVideoAllResult = MutableLiveData<ResultState<ShortVideoAllBean>>()
        private set

    val videoResource = MutableLiveData<VideoBean>()
    val resultCode = MutableLiveData<Int>()

    fun requestShortVideoDisplayList(type: Int, load: Boolean = true) {
        // A new Api is fetched against shortUrl on each call, instead of the service object that
        // the other two requests use.
        val api = NetworkApi.instance.getApi(Api::class.java, shortUrl)
        requestState({ api.getShortVideoDisplay(type) },
            shortVideoAllResult, load
        )
    }


    /**短视频列表 分页 下拉加载数据*/
    fun requestShortVideoList(limit: Int, isLoad: Boolean) {
        val params =
            mutableMapOf("limit" to limit.toString())

        request({ service.getShortVideoList(buildSignedRequestBody(params)) }, {
            if (!TextUtils.isEmpty(it)) {
                // An empty response leaves shortVideoList unchanged, so observers get no update.
                // Otherwise the hex text becomes bytes, those bytes are read with the platform
                // default charset, and the result is decrypted before parsing.
                val string = AESUtils.decryptAes(it.decodeHex().toString(Charset.defaultCharset()))
                LogUtil.debugHttp("----------------$string")
                shortVideoList.value =
                    gson.fromJson(string, object : TypeToken<List<ShortVideoBean>>() {}.type)
            }
        }, ShortVideoRequestError, isLoad)
    }

    /**
     * @param vod_id 视频ID
     */
    fun requestVideoResource(vod_id: String, type: String) {
        val params =
            mutableMapOf("vod_id" to vod_id, "type" to type)

        request({ service.getVideoInfo(buildSignedRequestBody(params)) }, {
            if (!TextUtils.isEmpty(it)) {
                val string = AESUtils.decryptAes(it.decodeHex().toString(Charset.defaultCharset()))
                videoResource.value = gson.fromJson(string, VideoBean::class.java)
            }

        }, {
            // Only error code 40000 is published to resultCode. Every other failure is dropped
            // with no toast and no state change.
            if (it.errCode == 40000) {
                resultCode.value = 40000
            }
        })
    }

}
