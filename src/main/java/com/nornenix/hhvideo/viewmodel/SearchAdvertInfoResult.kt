/*
 * Turns the advert-info response text into the view model's advert list, and publishes an empty
 * list when the response is null or empty.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.model.AdsBean
import java.nio.charset.Charset

class SearchAdvertInfoResult(private val viewModel: SearchViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        if (TextUtils.isEmpty(it)) {
            viewModel.adsList.value = mutableListOf()
        } else {
            // The decodeHex bytes are read with the platform default charset, passed to
            // AESUtils.decryptAes, and then parsed by Gson as List<AdsBean>.
            viewModel.adsList.value = viewModel.gson.fromJson(AESUtils.decryptAes(String(it.decodeHex(), Charset.defaultCharset())), object : TypeToken<List<AdsBean>>() {}.type)
        }
    }
}
