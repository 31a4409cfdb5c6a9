/*
 * Requests advert info from the service, sending the parameters as a signed request body.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.network.service

internal suspend fun PlayerViewModel.fetchAdvertInfo(params: MutableMap<String, String>): BaseResponse<String> =
    service.getAdvertInfo(buildSignedRequestBody(params))
