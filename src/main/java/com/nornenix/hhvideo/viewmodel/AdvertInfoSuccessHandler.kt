/*
 * Turns an advert response string into a list of AdsBean on the view model, or an empty list when
 * the string is empty.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.model.AdsBean
import java.nio.charset.Charset

internal class AdvertInfoSuccessHandler : (String) -> Unit {
    /**
     * Must be assigned before invoke runs; its gson instance does the parsing.
     */
    lateinit var viewModel: PlayerViewModel
    override fun invoke(it: String) {
        if (!TextUtils.isEmpty(it)) {
            // The payload arrives hex-encoded and encrypted
            val content = AESUtils.decryptAes(String(it.decodeHex(), Charset.defaultCharset()))
            viewModel.ads.value = viewModel.gson.fromJson(content, object : TypeToken<List<AdsBean>>() {}.type)
        } else {
            // Empty input replaces any previous adverts with an empty list.
            viewModel.ads.value = ArrayList()
        }
    }
}
