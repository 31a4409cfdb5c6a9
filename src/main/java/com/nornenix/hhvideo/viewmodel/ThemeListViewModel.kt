/*
 * Requests one page of theme entries, decodes the reply and posts the resulting list to the
 * themeList LiveData that observers read. The error callback is the caller's own and defaults to a
 * no-op.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.ext.request
import com.sylatro.library.network.AppException
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.model.ThemeListBean
import com.nornenix.hhvideo.network.service
import java.nio.charset.Charset

class ThemeListViewModel: BaseViewModel() {

    val themeList = MutableLiveData<List<ThemeListBean>>()

    /**
     * A failed request is handed to the error callback.
     */
    fun requestThemeListData(page: Int, pageSize: Int, error: (AppException) -> Unit = {}) {

        // Both paging values are sent as text, e.g. page 2 with pageSize 20 becomes {page=2,
        // pageSize=20} before being signed into the request body.
        val params: MutableMap<String, String> = mutableMapOf()
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()

        request(
            { service.getThemeList(buildSignedRequestBody(params)) },
            {
                // An empty or null reply still publishes an empty list, so observers get an update
                // instead of nothing.
                if (TextUtils.isEmpty(it))
                    themeList.value = arrayListOf()
                else
                    // The response is a hex-encoded AES-encrypted JSON list
                    themeList.value = gson.fromJson(
                        AESUtils.decryptAes(it.decodeHex().toString(Charset.defaultCharset())),
                        object : TypeToken<List<ThemeListBean>>() {}.type
                    )
            },
            error,
            false
        )
    }

}
