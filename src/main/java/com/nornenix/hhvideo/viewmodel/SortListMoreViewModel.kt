/*
 * Fetches one page of videos for a type id and publishes it as sortVideoList. The hex response is
 * decoded, decrypted with AESUtils and parsed from JSON with gson.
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

class SortListMoreViewModel: BaseViewModel() {

    var sortVideoList: MutableLiveData<List<VideoBean>> =
        MutableLiveData<List<VideoBean>>()
        private set

    fun requestSortMoreData(typeId: Int, page: Int, pageSize: Int, open: Boolean = true) {
        val params = mutableMapOf("type_id" to typeId.toString(), "page" to page.toString(), "pageSize" to pageSize.toString())
        request({ service.getIndexVodRecList(buildSignedRequestBody(params)) }, {
            // An empty body publishes an empty list instead of skipping the update, so observers
            // still receive a value.
            if (TextUtils.isEmpty(it)) {
                sortVideoList.value = arrayListOf()
            } else {
                val string = AESUtils.decryptAes(it.decodeHex().toString(Charset.defaultCharset()))
                sortVideoList.value = gson.fromJson(string,object : TypeToken<List<VideoBean>>(){}.type)
            }
        }, {
            // On failure the message is shown and an empty list is published, which matches the
            // empty-body case.
            it.message.showToast()
            sortVideoList.value = arrayListOf()
        }, isShowDialog = open)
    }
}
