/*
 * Adapts a reply to BaseResponse: success means errorCode equals zero, regardless of the success
 * field, and msg rather than errorMsg is the reported message.
 */
package com.nornenix.hhvideo.model

import com.sylatro.library.network.BaseResponse

data class ApiResponse<T>(
    val success: Boolean,
    val errorCode: Int,
    val msg: String,
    val errorMsg: String,
    val data: T,
    val url: String
) : BaseResponse<T>() {

    override fun isSucces(): Boolean {
        return errorCode == 0
    }

    override fun getResponseCode(): Int {
        return errorCode
    }

    override fun getResponseMsg(): String {
       return msg
    }

    override fun getResponseData(): T {
        return data
    }
}
