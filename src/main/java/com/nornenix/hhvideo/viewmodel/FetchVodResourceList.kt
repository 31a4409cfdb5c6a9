package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.getService

/**
 * Signs the same kind of map used for getVideoInfo before posting the resource list request.
 */
suspend fun PlayResourceViewModel.fetchVodResourceList(dataMap: Map<String, String>) =
    getService().getVodResourceList(this.buildSignedRequestBody(dataMap))
