/*
 * Calls getThemeInfo with the parameter map passed through buildSignedRequestBody and returns the
 * raw response.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.network.service

/** 请求专题详情 */
internal suspend fun ThemeDetailViewModel.requestThemeDetail(params: MutableMap<String, String>): BaseResponse<String> {
    return service.getThemeInfo(buildSignedRequestBody(params))
}
