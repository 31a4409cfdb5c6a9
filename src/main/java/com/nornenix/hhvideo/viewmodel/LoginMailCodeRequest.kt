package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

private class LoginMailCodeRequest(
    private val model: LoginViewModel,
    private val map: MutableMap<String, String>
) {
    /** The map is signed into the body by the view model's buildSignedRequestBody. */
    suspend operator fun invoke() = service.sendLoginMailCode(model.buildSignedRequestBody(map))
}
