/*
 * Configures the shared HTTP stack: one lazily created instance adds header, cache and encryption
 * interceptors and timeouts to the OkHttp builder it is given, and a Gson converter to the
 * Retrofit builder.
 */
package com.nornenix.hhvideo.network

import com.google.gson.GsonBuilder
import com.sylatro.library.network.BaseNetworkApi
import com.sylatro.library.network.interceptor.CacheInterceptor
import com.sylatro.library.network.interceptor.EncryptInterceptor
import com.sylatro.library.network.interceptor.MyHeadInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkApi : BaseNetworkApi() {

    companion object {

        /**
         * Synchronized lazy initialization gives exactly one instance, even if several threads
         * touch it first at the same time.
         */
        val instance: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {

        // OkHttp runs application interceptors in the order added, so the header step sees the
        // request before the cache and encryption steps.
        builder.addInterceptor(MyHeadInterceptor())
        builder.addInterceptor(CacheInterceptor())
        builder.addInterceptor(EncryptInterceptor())

        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().create()
            )
        )
        return builder
    }
}
