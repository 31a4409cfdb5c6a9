/*
 * Sends the map through buildSignedRequestBody to service.getVodResourceList and returns the
 * result.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

suspend fun PlayResourceViewModel.fetchVodResourceList(dataMap: MutableMap<String, String>) =
    service.getVodResourceList(this.buildSignedRequestBody(dataMap))
