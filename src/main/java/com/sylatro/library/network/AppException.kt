package com.sylatro.library.network

/**
 * The error every request callback receives: a server code with its message, or a local failure
 * mapped by [ExceptionHandle].
 */
class AppException(
    val errCode: Int,
    val errorMsg: String,
    throwable: Throwable? = null
) : Exception(errorMsg, throwable)
