package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

private class LoginMailCodeRequest(
    private val model: LoginViewModel,
    private val map: Map<String, String>
) {
    /**
     * buildRequestBody is a member extension of the view model, so it is called inside
     * with(model).
     */
    suspend operator fun invoke() = service.sendLoginMailCode(with(model) { map.buildRequestBody() })
}
