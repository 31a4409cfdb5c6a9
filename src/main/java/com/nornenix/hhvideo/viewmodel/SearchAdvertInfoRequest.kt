/*
 * Supplies the suspend block that fetches advert info, signing the caller's parameter map through
 * the view model before the service call.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.network.service

class SearchAdvertInfoRequest(private val model: SearchViewModel, private val params: MutableMap<String, String>) : suspend () -> BaseResponse<String> {
    override suspend fun invoke(): BaseResponse<String> {
        return service.getAdvertInfo(model.buildSignedRequestBody(params))
    }
}
