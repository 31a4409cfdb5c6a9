/*
 * Fetches barrage entries for one video and index as BarrageBean lists keyed by integer, sending
 * encrypted parameters.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.network.service
import com.tencent.liteav.demo.superplayer.model.BarrageBean

internal suspend fun PlayerViewModel.fetchBarrage(videoId: String, index: String, params: MutableMap<String, String>): BaseResponse<Map<Int, List<BarrageBean>>> =
    service.getDanmus(videoId, index, encryptStringParams(params))
