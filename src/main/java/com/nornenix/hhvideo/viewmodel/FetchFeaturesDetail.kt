/*
 * Loads the features detail for an id from the service, encrypting the string parameters before
 * they are sent.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.FeaturesDetailBean
import com.nornenix.hhvideo.network.service

internal suspend fun PlayerViewModel.fetchFeaturesDetail(id: String, params: MutableMap<String, String>): BaseResponse<FeaturesDetailBean> =
    service.getFeaturesDetail(id, encryptStringParams(params))
