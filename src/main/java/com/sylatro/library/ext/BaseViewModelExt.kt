/*
 * Runs network calls for view models and hands the outcome to the UI. request is the core
 * coroutine with callbacks. requestState funnels the same outcome into a LiveData of ResultState,
 * which parseState on an activity or fragment unwraps into the loading dialog and the success or
 * error handler.
 */
package com.sylatro.library.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.network.AppException
import com.sylatro.library.network.BaseResponse
import com.sylatro.library.network.ExceptionHandle
import com.sylatro.library.network.ResultState
import com.sylatro.library.util.MMKVUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Answer codes that mean the login session is over. */
val SESSION_OVER_CODES = setOf(1001, 1003, 2000, 2001, 2002)

/**
 * Runs [block] on the IO dispatcher in the view model's scope and hands its answer on: the data
 * of a successful answer to [success]; a failed answer to [failure] when given, else to [error]
 * as an [AppException]; anything thrown to [error] through [ExceptionHandle]; a cancelled request
 * reaches neither. With [checkLogin], a session-over code first clears the stored login.
 * [isShowDialog] shows the loading dialog for the time of the request.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    failure: ((BaseResponse<T>) -> Unit)? = null,
    checkLogin: Boolean = true
): Job {
    return viewModelScope.launch {
        // viewModelScope runs on the main thread, so the dialog is requested before the switch to
        // IO starts the call.
        if (isShowDialog) loadingChange.showDialog.value = true
        try {
            val response = withContext(Dispatchers.IO) { block() }
            if (response.isSucces()) {
                success(response.getResponseData())
            } else {
                // The stored login is cleared before the failure is reported, so a handler sees
                // the session as already over. For example, code 1001 with checkLogin true clears
                // the login flag, token and refresh token, then reaches failure or error.
                if (checkLogin && response.getResponseCode() in SESSION_OVER_CODES) {
                    MMKVUtil.setLogin(false)
                    MMKVUtil.setToken("")
                    MMKVUtil.setRefreshToken("")
                }
                if (failure != null) {
                    failure(response)
                } else {
                    error(AppException(response.getResponseCode(), response.getResponseMsg()))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so the coroutine ends as cancelled instead of falling into the Throwable
            // branch and reaching error.
            throw e
        } catch (e: Throwable) {
            error(ExceptionHandle.handleException(e))
        } finally {
            // Runs after success, failure, error and cancellation alike, so a dialog shown here is
            // closed in every case.
            if (isShowDialog) loadingChange.dismissDialog.value = true
        }
    }
}

/**
 * Like [request], but posts the request's [ResultState] into [resultState].
 */
fun <T> BaseViewModel.requestState(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    // Set at once, before the coroutine starts, and only when isShowDialog is true. request is
    // called without isShowDialog, so the view model's own dialog LiveData is not used here.
    if (isShowDialog) resultState.value = ResultState.onAppLoading(loadingMessage)
    // A failed answer also becomes Error, because no failure callback is passed and request then
    // builds an AppException from the answer's code and message.
    return request(block, { resultState.value = ResultState.onAppSuccess(it) },
        { resultState.value = ResultState.onAppError(it) })
}

/**
 * Hands a [ResultState] on: loading shows the loading dialog; data goes to [onSuccess] and an error
 * to [onError], each after the dialog is closed.
 */
fun <T> Activity.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    // Loading always opens a dialog that cannot be cancelled.
    when (resultState) {
        is ResultState.Loading -> showLoading(false)
        is ResultState.Success -> { dismissLoading(); onSuccess(resultState.data) }
        is ResultState.Error -> { dismissLoading(); onError?.invoke(resultState.error) }
    }
}

/** [parseState] for a fragment. */
fun <T> Fragment.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    // Same mapping as the activity version; the dialog is shown over the fragment's activity.
    when (resultState) {
        is ResultState.Loading -> showLoading(false)
        is ResultState.Success -> { dismissLoading(); onSuccess(resultState.data) }
        is ResultState.Error -> { dismissLoading(); onError?.invoke(resultState.error) }
    }
}
