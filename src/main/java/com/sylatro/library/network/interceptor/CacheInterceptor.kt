/*
 * Makes OkHttp answer from its cache when the device reports no network: before proceeding, the
 * request's cache control is replaced with FORCE_CACHE, and the response from the chain is then
 * returned to the caller.
 */
package com.sylatro.library.network.interceptor

import com.sylatro.library.base.BaseApp.Companion.getAppContext
import com.sylatro.library.util.NetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class CacheInterceptor @JvmOverloads constructor(private var maxStaleDays: Int = 7) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // With FORCE_CACHE, OkHttp serves only cached responses and answers with a 504 when
        // nothing usable is cached.
        if (!NetworkUtil.isNetworkAvailable(getAppContext())) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val originalResponse = chain.proceed(request)
        if (!NetworkUtil.isNetworkAvailable(getAppContext())) {
            val maxAge = 60 * 60
            originalResponse.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            // With the default of 7 days this is 60*60*24*7 = 604800 seconds.
            val maxStale = 60 * 60 * 24 * maxStaleDays
            originalResponse.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
        return originalResponse
    }
}
