/*
 * Builds a fresh Api client on each call for any base URL, using default Gson and none of
 * NetworkApi's interceptors or timeouts.
 */
package com.nornenix.hhvideo.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    fun createApi(baseUrl: String): Api {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }
}
