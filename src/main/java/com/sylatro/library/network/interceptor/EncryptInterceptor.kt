/*
 * Decrypts response bodies that the server flags as encrypted, and stores the text of selected GET
 * responses in MMKV. intercept proceeds with the request first and reads the whole body through
 * parseContent. If the X-App-Data-Encrypt header is "1", the body is replaced with the
 * AES-decrypted, unicode-decoded text under the original media type. The resulting text, decrypted
 * or plain, is then saved under its encoded path when the call qualifies.
 */
package com.sylatro.library.network.interceptor

import android.util.Log
import com.sylatro.library.ext.decodeUnicode
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.aes.AESUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import java.io.IOException
import java.nio.charset.Charset

//解码拦截器
class EncryptInterceptor : Interceptor {
    /**
     * These are matched exactly against the encoded URL path, which is also used as the MMKV key.
     */
    private val cachePaths =
        hashSetOf("/api/v1/advert/config", "/api/v1/app/config", "/api/v1/movie/index_recommend")


    class ParsedContent(val content: String, val mediaType: MediaType?)

    @Throws(IOException::class)
    fun parseContent(response: Response): ParsedContent {
        val body: ResponseBody = response.body!!
        val source: BufferedSource = body.source()
        // Requesting Long.MAX_VALUE loads the whole body into the buffer. Reading a clone leaves
        // those bytes unread, so the response can still be returned and consumed downstream.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer()

        //获取响应编码
        var charset = Charset.defaultCharset()
        val contentType = body.contentType()
        if (contentType != null) {
            // The platform default charset is kept when the content type names none.
            charset = contentType.charset(charset)
        }
        val s = buffer.clone().readString(charset)

        return ParsedContent(s, contentType)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val encrypt = chain.request().headers
        val isEncrypt = "1" == response.headers["X-App-Data-Encrypt"]
        var bodyString: String?

        if (isEncrypt) {

            val parsedContent = parseContent(response)
            val decodeBody = AESUtils.decryptAes(parsedContent.content)
            bodyString = decodeUnicode(decodeBody)


            // A null decrypted text becomes an empty body rather than failing.
            val body = ResponseBody.create(parsedContent.mediaType, bodyString ?: "")
            response = response.newBuilder().body(body).build()
        } else {
            bodyString = parseContent(response).content
        }
        val encodePath = chain.request().url.encodedPath
        // All conditions must hold, so an empty body, a non-200 code or a path outside cachePaths
        // skips storage.
        if (chain.request().method == "GET" && cachePaths.contains(encodePath) && bodyString != null && bodyString.length > 0 && response.code == 200) {
            //进行本地缓存
            Log.e("xxxx", "缓存encodePath:$encodePath,bodyString=$bodyString")
            MMKVUtil.putString(encodePath, bodyString)
        }

        return response
    }
}
