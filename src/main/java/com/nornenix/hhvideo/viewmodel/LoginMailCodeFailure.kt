/*
 * Failure handler for a BaseResponse<String> that passes its response message to the view model's
 * showToast.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse

private class LoginMailCodeFailure(private val model: LoginViewModel) :
    (BaseResponse<String>) -> Unit {
    override fun invoke(result: BaseResponse<String>) {
        model.showToast(result.getResponseMsg())
    }
}
