/*
 * Turns any Throwable into an AppException with one of the local codes below, keeping the original
 * as the cause, so request callbacks see a single error type.
 */
package com.sylatro.library.network

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

/**
 * Maps what a request throws to an [AppException] with a local code.
 */
object ExceptionHandle {
    const val UNKNOWN = 10000
    const val PARSE_ERROR = 10001
    const val NETWORK_ERROR = 10002
    const val HTTP_ERROR = 10003
    const val SSL_ERROR = 10005
    const val TIMEOUT_ERROR = 10006

    @JvmStatic
    fun handleException(e: Throwable?): AppException = when (e) {
        // Branches are tested top to bottom and the first matching type decides the code. A null
        // throwable gets UNKNOWN with no cause.
        null -> AppException(UNKNOWN, "请求失败，请稍后再试")
        is AppException -> e
        is HttpException -> AppException(HTTP_ERROR, "网络连接错误 (${e.code()})", e)
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
            AppException(PARSE_ERROR, "解析错误，请稍后再试", e)
        is ConnectException, is UnknownHostException ->
            AppException(NETWORK_ERROR, "网络连接异常，请检查网络", e)
        is SSLException -> AppException(SSL_ERROR, "证书出错，请稍后再试", e)
        is SocketTimeoutException -> AppException(TIMEOUT_ERROR, "网络连接超时，请稍后重试", e)
        else -> AppException(UNKNOWN, "请求失败，请稍后再试", e)
    }
}
