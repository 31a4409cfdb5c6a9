/*
 * Success callback that fills themeDetail on the given model. An empty body yields a default
 * ThemeDetailBean. Otherwise the hex text is decoded, decrypted with AESUtils and parsed with the
 * model's gson.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.model.ThemeDetailBean
import java.nio.charset.Charset

internal class ThemeDetailRequestSuccess(private val model: ThemeDetailViewModel) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The argument must be a String, because the cast throws for any other type.
        if (TextUtils.isEmpty(it as String)) {
            model.themeDetail.value = ThemeDetailBean()
        } else {
            val string = AESUtils.decryptAes(it.decodeHex().toString(Charset.defaultCharset()))
            model.themeDetail.value =
                model.gson.fromJson(string, object : TypeToken<ThemeDetailBean>() {}.type)
        }
    }
}
