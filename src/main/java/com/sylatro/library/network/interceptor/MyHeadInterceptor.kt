/*
 * Adds the app's common headers to every outgoing request and then passes it on. The Authorization
 * bearer comes from MMKV: the refresh token for refresh_token URLs, the access token for all
 * others, and no header when the stored value is null. Other headers carry a client version chosen
 * by URL, a timestamp, a JSON pure-mode flag, a JSON device description and a fixed language.
 */
package com.sylatro.library.network.interceptor

import android.os.Build
import com.sylatro.library.TimeUtils
import com.sylatro.library.base.BaseApp.Companion.getAppContext
import com.sylatro.library.util.Constants
import com.sylatro.library.util.DeviceUtil
import com.sylatro.library.util.MMKVUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 同时用于自定义公共header的添加
 */
class MyHeadInterceptor : Interceptor {
    /**
     * Matching is by substring anywhere in the full URL string, including host and query. Matching
     * URLs get client version 3096 and all others get 3095.
     */
    fun isWhitelistedPath(url: String): Boolean {
        return url.contains("v1/user/playback/list")
                || url.contains("v1/user/movie_collect/list")
                || url.contains("v1/user/movie_collect/delete")
                || url.contains("v1/user/playback/delete")
                || url.contains("v1/movie/detail")
                || url.contains("v1/movie/index_recommend")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request_url = chain.request().url.toString()
        val clientVersion: String = if (isWhitelistedPath(request_url)) {
            "3096"
        } else {
            "3095"
        }

        val builder: Request.Builder = chain.request().newBuilder()

        val request_url1 = chain.request().url.toString()
        // addHeader appends rather than replaces, so a header the original request already has
        // will be sent twice.
        if (request_url1.contains("v1/user/refresh_token")) {
            if (MMKVUtil.refreshToken != null) {
                builder.addHeader(
                    "Authorization",
                    "Bearer " + MMKVUtil.refreshToken
                )
                    .build()
            }

        } else {
            if (MMKVUtil.token != null) {
                builder.addHeader(
                    "Authorization",
                    "Bearer " + MMKVUtil.token
                )
                    .build()
            }

        }
        val request_url2 = chain.request().url.toString()
        // URLs containing v1/room/ are additionally marked as JSON requests.
        if (request_url2.contains("v1/room/")) {
            builder.addHeader("Content-Type", "application/json")
                .build()
        }


        builder
            .addHeader("User-Agent", "Android")
            .build()
        builder.addHeader("Accept", "application/prs.55App.v2+json")
            .build()
        builder.addHeader("timestamp", TimeUtils.getTimestamp().toString())
            .build()


        // A null from MMKV counts as false, so the value sent is {"pure-mode":0} unless the flag
        // is stored as true.
        var ischild: Boolean? = MMKVUtil.getBoolean("ischild")
        if (ischild == null) {
            ischild = false
        }
        builder.addHeader(
                "X-Client-Setting",
                "{\"pure-mode\":" + (if (ischild) 1 else 0) + "}"
            )
        // The JSON is built by concatenation: system_version is the unquoted SDK integer, and the
        // device id, brand, model and version name are quoted strings.
        builder.addHeader(
                "X-Client-UUID",
                "{\"device_id\":\"" + MMKVUtil.deviceId + "\", \"type\":1," +
                        "\"brand\":\"" + Build.BRAND + "\", \"model\":\"" + Build.MODEL + "\", " +
                        "\"system_version\":" + Build.VERSION.SDK_INT + ", " +
                        "\"sdk_version\":\"" + DeviceUtil.getVersionName(getAppContext()) + "\"}"
            )
        builder.addHeader("X-Client-Version", clientVersion)


        // This header carries the number returned by Constants.getTimeOffset.
        builder.addHeader("X-App-Version", Constants.getTimeOffset().toString())


        //设置系统语言类型
        builder.addHeader("X-App-Lang", "zh_CN")
        // Only this final build() reaches the chain, and it carries every header added above.
        return chain.proceed(builder.build())
    }
}
