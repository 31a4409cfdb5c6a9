/*
 * Success handler that decodes a hex, AES-encrypted response into a UserInfoBean and sets it on
 * the view model's loginUserInfoData.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.model.UserInfoBean
import java.nio.charset.Charset

private class LoginMailCodeSuccess(private val model: LoginViewModel) : (String) -> Unit {
    override fun invoke(result: String) {
        if (!TextUtils.isEmpty(result)) {
            // Bytes become text in the default charset before decryption; an empty result
            // publishes nothing.
            val decipher = AESUtils.decryptAes(String(result.decodeHex(), Charset.defaultCharset()))
            model.loginUserInfoData.value = model.gson.fromJson(decipher, UserInfoBean::class.java)
        }
    }
}
