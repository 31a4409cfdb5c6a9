/*
 * Loading, Success and Error wrap a request's outcome. The companion factories return the base
 * type, so their results fit a MutableLiveData<ResultState<T>> for any T.
 */
package com.sylatro.library.network

/**
 * A request's state as a LiveData value: loading, its data, or its error.
 */
sealed class ResultState<out T> {
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()

    companion object {
        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }
}
