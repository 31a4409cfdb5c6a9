/*
 * Asks the service for a parse URL using encrypted parameters and returns the response as a
 * ParseBean.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.ParseBean
import com.nornenix.hhvideo.network.service

internal suspend fun PlayerViewModel.fetchLwingyi(params: MutableMap<String, String>): BaseResponse<ParseBean> =
    service.getParseUrl(encryptStringParams(params))
