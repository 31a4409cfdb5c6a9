/*
 * request and apiCall read only these four methods: isSucces picks the path taken, and the code
 * and message feed AppException.
 */
package com.sylatro.library.network

/**
 * The envelope every API answer is parsed into; the app's model says which fields carry the code,
 * the message and the data.
 */
abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String

    abstract fun getResponseData(): T
}
