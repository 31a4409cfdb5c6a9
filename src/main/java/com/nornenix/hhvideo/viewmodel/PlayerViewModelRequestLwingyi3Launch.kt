/*
 * Starts the play-address request through the request helper with a loading dialog. fetchLwingyi
 * supplies the data, success stores the result as the non-download parse value, and an error
 * clears the unlock result.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.ext.request
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中带加载框请求播放地址
 */
class PlayerViewModelRequestLwingyi3Launch(
    private val model: PlayerViewModel,
    private val map: MutableMap<String, String>
) {
    operator fun invoke(scope: CoroutineScope) {
        model.request(
            block = {
                model.fetchLwingyi(map)
            },
            success = {
                PlayerViewModelRequestParseSuccess(false, model)(it)
            },
            error = {
                PlayerViewModelRequestLwingyi3LaunchError(model)(it)
            },
            isShowDialog = true
        )
    }

}
