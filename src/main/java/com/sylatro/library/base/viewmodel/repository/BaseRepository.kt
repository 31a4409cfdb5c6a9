/*
 * Gives repositories a request runner that turns any failure into null. It also gives them the
 * view model's signing helpers, borrowed from one private BaseViewModel.
 */
package com.sylatro.library.base.viewmodel.repository

import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.network.BaseResponse

/** Base of the repositories that [com.sylatro.library.base.viewmodel.BaseRepositoryViewModel] makes. */
open class BaseRepository {
    /**
     * Created on first use, which only a signing method triggers; apiCall never touches it.
     */
    private val signer by lazy { BaseViewModel() }

    /** Runs [block]: the answer's data when it succeeds, else null (a failed answer or an error). */
    suspend fun <T> apiCall(block: suspend () -> BaseResponse<T>): T? =
        runCatching { block() }.getOrNull()?.takeIf { it.isSucces() }?.getResponseData()

    /** The params encrypted into pack and signature, as the view models send them. */
    fun signParams(params: MutableMap<String, String>) = signer.encryptStringParams(params)

    fun buildRequestBody(params: MutableMap<String, String>) = signer.buildSignedRequestBody(params)
}
